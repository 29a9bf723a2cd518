/*
 * Bundles a spawn time with the color and line it spawns on.
 */
package com.JallaLor.SpinItUpDemo;

public class SpawnInfo 
{
	float timeToSpawn;
	int color;
	int line;
	
	SpawnInfo(float time, int Color, int Line)
	{
		timeToSpawn = time;
		color		= Color;
		line		= Line;
	}
}

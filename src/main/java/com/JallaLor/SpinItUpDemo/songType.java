/*
 * Names the songs; SongUnlock stores unlock flags for TUTORIAL and TRIBUTE.
 */
package com.JallaLor.SpinItUpDemo;

enum songType
{
	TUTORIAL,
	EUPHORIA,
	TRIBUTE,
	THISISWHEN,
	CASEOFDRAW,
	RUNNINGTHROUGHME,
	VENORMAX,
	MENTAL,
	BIRDMAN,
	CRYSTALS,
	SNOWBURNER,
}

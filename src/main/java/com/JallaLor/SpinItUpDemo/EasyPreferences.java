package com.JallaLor.SpinItUpDemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the game's stored values (tokens, unlocks, achievements, high scores) in one
 * SharedPreferences file, so a value written by one screen is seen by every later one.
 */
public class EasyPreferences 
{
	SharedPreferences myPrefs;
	
	EasyPreferences(Context context, String preferenceFile)
	{
		myPrefs = context.getSharedPreferences(preferenceFile, Context.MODE_PRIVATE);
	}
	
	public int GetInt(String key, int defaultValue)
	{
		return myPrefs.getInt(key, defaultValue);
	}
	
	public String GetString(String key, String defaultValue)
	{
		return myPrefs.getString(key, defaultValue);
	}
	
	public void InputValue(String key, int value)
	{
		myPrefs.edit().putInt(key, value).commit();
	}
	
	public void InputValue(String key, String value)
	{
		myPrefs.edit().putString(key, value).commit();
	}
}

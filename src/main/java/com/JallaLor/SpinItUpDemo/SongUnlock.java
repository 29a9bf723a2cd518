package com.JallaLor.SpinItUpDemo;

import android.content.Context;

public class SongUnlock 
{
	EasyPreferences 	myPref;	
	int 				mediumPrice;
	int					hardPrice;
	int					tokens;
	int					tutorial;
	int					tribute;
	
	SongUnlock(Context context)
	{
		// Set up EasyPreferences and get the stored data
		myPref 		= new EasyPreferences(context, "SpinItUpPreferences");
		
		// Set up our variables
		mediumPrice = 9;
		hardPrice	= 15;
		tokens		= 0;
		tutorial	= myPref.GetInt("Tutorial", 0);
		tribute		= myPref.GetInt("Tribute", 0);
	}
	
	
	/**
	 * addTokens: 	called when we earn tokens
	 * @param difficulty: 	1=easy, 2=medium, 3=hard, adds 1,2,3 tokens, respectively
	 */
	public void addTokens(int difficulty)
	{
		// Reads the stored total rather than the tokens field, so earnings add to what was saved.
		// A difficulty outside 1 to 3 adds nothing, but the unchanged total is still written back.
		int newTokenAmount = myPref.GetInt("Tokens", 0);
		
		switch(difficulty)
		{
			case (1):
			{
				newTokenAmount++;
				break;
			}
			case (2):
			{
				newTokenAmount += 2;
				break;
			}
			case (3):
			{
				newTokenAmount += 3;
				break;
			}
		}
		
		myPref.InputValue("Tokens", newTokenAmount);
	}
	
	
	/**
	 * CanIBuy: 	Check if we can buy a song
	 */
	public boolean CanIBuy(songType song)
	{
		tokens = myPref.GetInt("Tokens", 0);
		boolean result = false;
		
		switch(song)
		{
			case TRIBUTE:
				// Only TRIBUTE can be bought, and only after the tutorial is unlocked. This reads
				// the cached field, not the stored value. Every other song gives false.
				if(tutorial == 1) {result = true;}
				break;
		}
		
		return result;
	}
	
	
	/**
	 * UnlockSong: 	Unlocks a song so it becomes playable
	 */
	public void UnlockSong(songType song)
	{
		tokens = myPref.GetInt("Tokens", 0);
		
		switch(song)
		{
			case TUTORIAL: 
			{
				// The cached field is set along with the stored value so CanIBuy sees the unlock
				// straight away.
				tutorial = 1;
				myPref.InputValue("Tutorial", 1);
				break;
			}
			case TRIBUTE:
			{
				tribute = 1;
				myPref.InputValue("Tribute", 1);
				break;
			}
		}
		
		myPref.InputValue("Tokens", tokens);
	}
}

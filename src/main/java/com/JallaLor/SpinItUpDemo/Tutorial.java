/*
 * Walks through a fixed script of tutorial messages, all shown through one reused Toast. Update is
 * called repeatedly with dt in milliseconds and advances one step each time the accumulated time
 * passes the target. Steps that change position or flags also set isPaused and isDone, which
 * outside code can read.
 */
package com.JallaLor.SpinItUpDemo;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class Tutorial 
{
	Context mContext;
	/**
	 * Not set in the constructor, so it starts at the field default of 0.
	 */
	float mTimer;					// Our timer
	/**
	 * Starts at 0 so the first positive dt fires step 1 at once; each later step sets it to 5.
	 */
	int   mTargetTime;				// Our timer's delay (5 seconds)
	int   mStep;					// Which step we're on
	boolean isPaused = false;		// If we're waiting on a user action
	boolean isDone   = false;		// Tutorial complete
	Toast mDisplay;
	
	Tutorial(Context context)
	{
		mContext			= context;
		mTargetTime			= 0;
		mStep				= 0;
		// Created once and reused by every step; the placeholder text is replaced before the Toast
		// is first shown.
		mDisplay 	        = Toast.makeText(mContext, "Blank", Toast.LENGTH_LONG);
	}
	
	
	/**
	 * Keeps whatever gravity the caller last set on the shared Toast.
	 */
	public void setDisplay(String message)
	{
		mDisplay.setText(message);
		mDisplay.show();
	}
	
	
	public void Update(float dt)
	{
		// Converts milliseconds to seconds, e.g. dt=16 adds 0.016.
		mTimer += (dt/1000);
		
		// The comparison is strict: with 16 ms frames, 312 updates give 4.992 and the 313th gives
		// 5.008, which fires.
		if(mTimer > mTargetTime)
		{
			// Any time past the target is dropped, not carried into the next step.
			mTimer = 0;
			mTargetTime = 5;
			// Keeps counting past 23, where no case matches, so nothing more is shown.
			mStep++;
			
			// Tutorial piece
			switch(mStep)
			{
				// welcome message
				case 1: 
					// Centered messages mark paused stretches; bottom-centered ones mark steps
					// that clear isPaused.
					mDisplay.setGravity(Gravity.CENTER, 0, 0);
					setDisplay("Welcome to Spin it Up!");
					isPaused = true;
					break;
					
				case 2: setDisplay("This tutorial will teach you how to play.");
					break;
					
				case 3: setDisplay("Drag your finger up and down the screen.");
					break;
					
				case 4: setDisplay("This is how you spin the disk.");
					break;
					
				case 5: setDisplay("Match the color of the note with the color on the disk.");
					break;
					
				case 6: 
					mDisplay.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					setDisplay("Match the red note.");
					isPaused = false;
					break;
					
				case 7: 
					mDisplay.setGravity(Gravity.CENTER, 0, 0); 
					setDisplay("Matching notes increases your score (TOP LEFT)."); 
					isPaused = true;
					break;
					
				case 8: setDisplay("It also increases your note streak (TOP RIGHT)."); 
					break;
				 	
				case 9: setDisplay("Match 10 notes consecutively and your multiplier goes up (CENTER LEFT)."); 
					break;
					
				case 10: setDisplay("If you miss a note, your multiplier and note streak will reset."); 
					break;
					
				case 11: 
					mDisplay.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); 
					setDisplay("Match the yellow notes."); 
					isPaused = false;
					break;
					
				case 12: setDisplay("Matching notes will give you power (CENTER RIGHT)!");
					break;
					
				case 13: setDisplay("Get full power and you can activate Spin It Up Mode!");
					break;
					
				case 14: setDisplay("Activate it by shaking your phone up and down."); 
					break;
					
				case 15: setDisplay("Now, your multiplier doubles and doesn't reset when you miss."); 
					break;
					
				case 16: setDisplay("...Until you run out of power, that is."); 
					break;
					
				case 17: 
					mDisplay.setGravity(Gravity.CENTER, 0, 0); 
					setDisplay("Tap the stars in the difficulty screen to change the difficulty.");
					isPaused = true;
					break;
					
				case 18: setDisplay("Get 60% on EASY difficulty and get 1 Token."); 
					break;
					
				case 19: setDisplay("Get 60% on MEDIUM difficulty and get 2 Tokens."); 
					break;
					
				case 20: setDisplay("Get 60% on HARD difficulty and get 3 Tokens!"); 
					break;
					
				case 21: setDisplay("Use Tokens to buy more songs.");
					break;
					
				case 22: setDisplay("Complete challenges and get achievements.");
					break;
					
				case 23: 
					setDisplay("Good luck. Have fun.");
					// The final step sets isDone and clears isPaused together.
					isDone = true;
					isPaused = false;
					break;
			}
		}
	}
}

/*
 * Awards one-time achievements during play. Each method reads a flag from the preference file
 * through EasyPreferences. When the flag is not yet 1, the method writes 1 and shows an
 * AlertDialog with the trophy icon, so a later call that finds the flag at 1 shows nothing.
 * Callers pass in the game's current state (tutorial end, song ID, score percentage or streak),
 * and the stored Context is used to build every dialog.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AchTool 
{
	/**
	 * Holds the ach_* flags: GetInt falls back to 0 for a key that was never written, and 1 means
	 * earned.
	 */
	EasyPreferences myPref;
	Context myContext;
	
// Save the context to this tool, create the Easy Preferences
	AchTool(Context context, String preferenceFile)
	{
		myContext = context;
		myPref = new EasyPreferences(context, preferenceFile);
	}
	
	public void completedTutorial()
	{
// Retrieve if this has been completed already, and only do the following if it hasn't
		if(myPref.GetInt("ach_CompletedTutorial", 0) != 1)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
			builder.setTitle("Achievement");
			builder.setMessage("You got: Let's Spin It Up!");
			builder.setCancelable(true);
			// The Ok button only dismisses the dialog; closing it changes no state.
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();
			           }
			       });
			
			AlertDialog alert = builder.create();
			alert.setIcon(R.drawable.trophy);
			alert.show();
			
			myPref.InputValue("ach_CompletedTutorial", 1);
		}
	}
	
	public void passedHardSong(int songID)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
		builder.setCancelable(true);
		builder.setTitle("Achievement!");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
		           public void onClick(DialogInterface dialog, int id) 
		           {
		                dialog.cancel();
		           }
		       });
		// display and msg are set only by a case whose flag was still unset. Any other songID, or
		// a flag already earned, leaves display false, so the prebuilt dialog is never shown.
		boolean display = false;
		String msg = "Empty";
// for each song, you'd have a case/switch
		switch(songID)
		{
		case 2: // Tribute
			if(myPref.GetInt("ach_PassedTribute", 0) != 1)
			{
				msg = "You got: Pain Tribute!";
				display = true;
				myPref.InputValue("ach_PassedTribute", 1);
			}
			break;
		}
		
		if(display)
		{
			builder.setMessage(msg);
			AlertDialog alert = builder.create();
			alert.setIcon(R.drawable.trophy);
			alert.show();
		}
	}
	
	public void perfectSong(int songID, float percent)
	{
		// Only an exact value of 100 counts; a percent of 99.9 shows and records nothing.
		if(percent == 100)
		{
			boolean display = false;
			String msg = "Empty";
			AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
			builder.setCancelable(true);
			builder.setTitle("Achievement!");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();
			           }
			       });
			
			switch(songID)
			{
			case 2: // Tribute
				if(myPref.GetInt("ach_PerfectTribute", 0) != 1)
				{
					display = true;
					msg = "You Got: The Gods Are Pleased!";
					myPref.InputValue("ach_PerfectTribute", 1);
				}
				break;
				
			}
			
			if(display)
			{
				builder.setMessage(msg);
				AlertDialog alert = builder.create();
				alert.setIcon(R.drawable.trophy);
				alert.show();
			}
		}
	}
	
	public void streakingItUp(int streak)
	{
		// The thresholds nest, so one call can unlock several tiers. Each tier writes its own
		// flag, but setMessage replaces the text, so the dialog shows only the highest newly
		// earned tier. For example, a first streak of 120 sets ach_Combo50 and ach_Combo100 and
		// shows "Turn Of The Century!".
		if(streak >= 50)
		{
			boolean display = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
			builder.setCancelable(true);
			builder.setTitle("Achievement!");
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
			{
			           public void onClick(DialogInterface dialog, int id) 
			           {
			                dialog.cancel();
			           }
			       });
			if(myPref.GetInt("ach_Combo50", 0) != 1)
			{
				display = true;
				builder.setMessage("50 Is The New 40!");
				myPref.InputValue("ach_Combo50", 1);
			}
			
			if(streak >= 100)
			{
				if(myPref.GetInt("ach_Combo100", 0) != 1)
				{
					display = true;
					builder.setMessage("Turn Of The Century!");
					myPref.InputValue("ach_Combo100", 1);
				}
				
				if(streak >= 150)
				{
					if(myPref.GetInt("ach_Combo150", 0) != 1)
					{
						display = true;
						builder.setMessage("Keep Truckin");
						myPref.InputValue("ach_Combo150", 1);
					}
					
					if(streak >= 200)
					{
						if(myPref.GetInt("ach_Combo200", 0) != 1)
						{
							display = true;
							builder.setMessage("Do Not Pass Go!");
							myPref.InputValue("ach_Combo200", 1);
						}
					}
				}
			}
			
			if(display)
			{
				AlertDialog alert = builder.create();
				alert.setIcon(R.drawable.trophy);
				alert.show();
			}
		}
	}
}

/*
 * Builds the achievements screen. After inflating its layout, it opens the SpinItUpPreferences
 * file and adds one row per listed achievement to a vertical list. Each row is a RelativeLayout
 * holding a title, a description and a trophy image, all styled from the stored flag: 0 or unset
 * gives gray text and the empty trophy, and any other value gives yellow text and the full trophy.
 * The list is fixed in onCreate, so a flag shows here only if it has its own addAchievement call
 * with the same key.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Achievements extends Activity 
{
	private LinearLayout screen;
	private ImageView titleScreen;
	private LinearLayout ll;
	private EasyPreferences myPref;
	/**
	 * Drawable IDs chosen in onCreate and read by every addAchievement call.
	 */
	int background;
	int title;
	int incompleteIcon;
	int completedIcon;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.achievements);
		// Views are looked up only after setContentView, because findViewById returns null before
		// the layout is inflated.
		ll = (LinearLayout) findViewById(R.id.AchList);
		screen = (LinearLayout) findViewById(R.id.achievementscreen);
		titleScreen = (ImageView) findViewById(R.id.AchScreenTitle);
		background = R.drawable.pickatrakbg;
		title = R.drawable.titleach;
		incompleteIcon = R.drawable.nontrophy;
		completedIcon = R.drawable.trophy;

		// Initialize EasyPreference
		setPreferences(getBaseContext(), "SpinItUpPreferences");

		
		/* Add Achievements*/
		addAchievement("ach_CompletedTutorial", "Let's Spin it Up!", "Complete the tutorial.", 0);
		// Rows appear in call order. myPref must already exist at this point, because each row
		// reads its flag while it is built.
		addAchievement("ach_Combo50", "50 Is The New 40!", "Get a combo streak of 50 notes.", 0);
		addAchievement("ach_Combo100", "Turn Of The Century!", "Get a combo streak of 100 notes.", 0);
		addAchievement("ach_Combo150", "Keep Truckin!", "Get a combo streak of 150 notes.", 0);
		addAchievement("ach_Combo200", "Do Not Pass Go!", "Get a combo streak of 200 notes.", 0);
		addAchievement("ach_PassedTribute", "Pain Tribute!", "You passed Tribute on Hard!", 0);
		addAchievement("ach_PerfectTribute", "The Gods Are Pleased!", "Get 100% on Tribute.", 0);

		screen.setBackgroundResource(background);
		titleScreen.setImageResource(title);
		
	}


	private void setPreferences(Context theContext, String preferenceFile)
	{
		myPref = new EasyPreferences(theContext, preferenceFile);
	}

	
	/**
	 * prefString is the flag key, read with default 0, so an achievement that was never recorded
	 * shows as incomplete.
	 */
	private void addAchievement(String prefString, String title, String desc, int encExists)
	{
		RelativeLayout ach = new RelativeLayout(this);
		ach.setPadding(5, 0, 0, 10);
		ach.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
// Title
		TextView achTitle = new TextView(this);
		// The fixed ID 1 lets the description's BELOW rule find the title. IDs only need to be
		// distinct among the views inside one RelativeLayout.
		achTitle.setId(1);
		achTitle.setMaxHeight(20);
		achTitle.setMaxLines(1);
		achTitle.setText(title);
		achTitle.setTextSize(20);
		
		// Checks if achievement is complete or not. Displays differently.
		if(myPref.GetInt(prefString, 0) == 0)
		{
			achTitle.setTextColor(Color.GRAY);
		}
		else
			achTitle.setTextColor(Color.YELLOW);
		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		achTitle.setLayoutParams(params1);
		
// Trophy
		ImageView achTrophy = new ImageView(this);
		achTrophy.setMaxHeight(40);
		// The trophy's ID is the key length; for example, "ach_Combo50" gives 11. For every key
		// used here this differs from the title's 1, so the LEFT_OF rule can target the trophy.
		achTrophy.setId(prefString.length());
		
		// Checks if achievement is complete or not. Displays either incomplete or complete icon.
		if(myPref.GetInt(prefString, 0) == 0)
		{
			achTrophy.setImageResource(incompleteIcon);
		}
		else
		achTrophy.setImageResource(completedIcon);
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		achTrophy.setLayoutParams(params2);
		
// Description
		TextView achDescription = new TextView(this);
		achDescription.setMaxHeight(40);
		achDescription.setText(desc);
		
		// Checks if achievement is complete or not. Displays differently.
		if(myPref.GetInt(prefString, 0) == 0)
		{
			achDescription.setTextColor(Color.GRAY);
		}
		else
			achDescription.setTextColor(Color.YELLOW);
		
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Placing the description left of the trophy and below the title keeps long text from
		// running under the icon.
		params3.addRule(RelativeLayout.LEFT_OF, achTrophy.getId());
		params3.addRule(RelativeLayout.BELOW, achTitle.getId());
		achDescription.setLayoutParams(params3);
		
// Add all views to layout
		ach.addView(achTitle);
		ach.addView(achDescription);
		ach.addView(achTrophy);
		ll.addView(ach);
	}
}

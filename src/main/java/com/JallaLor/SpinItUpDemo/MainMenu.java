/*
 * Shows the start screen and routes both image buttons through one click handler: Play starts
 * SongSelect and Achievements starts the Achievements screen.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * The start screen. Play opens song selection and Achievements the achievement list.
 */
public class MainMenu extends Activity implements View.OnClickListener
{
	ImageView Play;
	ImageView Ach;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Play = (ImageView)findViewById(R.id.Play);
		Ach = (ImageView)findViewById(R.id.Achievements);
		Play.setOnClickListener(this);
		Ach.setOnClickListener(this);
	}

	@Override
	public void onClick(View src) 
	{
		// Dispatches on the tapped view's id. Any other id falls through and does nothing, and
		// this screen stays open below the one it started.
		switch(src.getId())
		{
			case R.id.Play:
				startActivity(new Intent(src.getContext(), SongSelect.class));
				break;
			case R.id.Achievements:
				startActivity(new Intent(src.getContext(), Achievements.class));
				break;
		}
	}
}

/*
 * Shows the song confirmation screen before play. It reads SongID and Name from the launching
 * intent, shows the song art, and lets the player pick a difficulty and a name before starting
 * GameScene or opening the high-score screen. SongID 0 is the tutorial: it hides the name box,
 * stars, difficulty view, artist and high-score button and wires only Back and Start, so the
 * tutorial always starts at difficulty 1. Every wired button goes through the single onClick,
 * which switches on the view ID.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class DifficultySelect extends Activity implements View.OnClickListener
{
	ImageView mStar1;
	ImageView mStar2;
	ImageView mStar3;
	ImageView Start;
	ImageView HighScore;
	ImageView Back;
	ImageView diffView;
	ImageView chosenSong;
	ImageView artist;
	EditText playerName;
	
	/**
	 * Difficulty from 1 to 3, sent as the "diff" extra; only the star buttons change it.
	 */
	int currentDifficulty = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
// get the name from the previous screen
		String tempName = getIntent().getStringExtra("Name").toString();
		
		if(getIntent().getIntExtra("SongID", 0) == 0) 
		{
			setContentView(R.layout.songconfirmation);
			playerName = (EditText)findViewById(R.id.playername);
			playerName.setVisibility(View.INVISIBLE);
			mStar1 = (ImageView)findViewById(R.id.StarOne);
			mStar1.setVisibility(View.INVISIBLE);
			mStar2 = (ImageView)findViewById(R.id.StarTwo);
			mStar2.setVisibility(View.INVISIBLE);
			mStar3 = (ImageView)findViewById(R.id.StarThree);
			mStar3.setVisibility(View.INVISIBLE);
			diffView = (ImageView)findViewById(R.id.difficultyView);
			diffView.setVisibility(View.INVISIBLE);
			chosenSong = (ImageView)findViewById(R.id.songchoice);
			artist = (ImageView)findViewById(R.id.artist);
			artist.setVisibility(View.INVISIBLE);
			Start = (ImageView)findViewById(R.id.start);
			Back = (ImageView)findViewById(R.id.back);
			HighScore = (ImageView)findViewById(R.id.highscorebutton);
			HighScore.setVisibility(View.INVISIBLE);
			Back.setOnClickListener(this);
			Start.setOnClickListener(this);
		} 
		else 
		{
			setContentView(R.layout.songconfirmation);
			playerName = (EditText)findViewById(R.id.playername);
			mStar1 = (ImageView)findViewById(R.id.StarOne);
			mStar2 = (ImageView)findViewById(R.id.StarTwo);
			mStar3 = (ImageView)findViewById(R.id.StarThree);
			chosenSong = (ImageView)findViewById(R.id.songchoice);
			artist = (ImageView)findViewById(R.id.artist);
			diffView = (ImageView)findViewById(R.id.difficultyView);
			Start = (ImageView)findViewById(R.id.start);
			Back = (ImageView)findViewById(R.id.back);
			HighScore = (ImageView)findViewById(R.id.highscorebutton);
			Back.setOnClickListener(this);
			Start.setOnClickListener(this);
			HighScore.setOnClickListener(this);
			mStar1.setOnClickListener(this);
			mStar2.setOnClickListener(this);
			mStar3.setOnClickListener(this);
			// The first star is lit here to match the starting currentDifficulty of 1.
			playerName.setText(tempName);
			mStar1.setImageResource(R.drawable.star);
			mStar2.setImageResource(R.drawable.nonstar);
			mStar3.setImageResource(R.drawable.nonstar);
		}

// switch for all songs. ID is for the song, and var location depends on which song
		switch(getIntent().getIntExtra("SongID", 0)){
		case 0: //tutorial song
			chosenSong.setBackgroundResource(R.drawable.tutorial);
			break;
		case 2: //Tribute Song
			chosenSong.setBackgroundResource(R.drawable.tribute);
			artist.setBackgroundResource(R.drawable.blarsa);
			break;
		}
	}

	@Override
	public void onClick(View src) 
	{
		// playerName is looked up in both branches of onCreate (hidden for the tutorial), so this
		// read works in either mode.
		String temp = playerName.getText().toString();
		
		switch(src.getId())
		{
			case R.id.back:
				
				finish();
				break;
				
			case R.id.start:
				Intent startGame = new Intent(src.getContext(), GameScene.class);
				// SongID and Time are forwarded unchanged from this screen's own intent,
				// defaulting to 0.
				startGame.putExtra("SongID", getIntent().getIntExtra("SongID", 0));
				startGame.putExtra("Time", getIntent().getIntExtra("Time", 0));
				startGame.putExtra("diff", this.currentDifficulty);
				// An empty name box is sent as "Anonymous".
				if(temp.length() != 0)
					startGame.putExtra("Name", playerName.getText().toString());
				else
					startGame.putExtra("Name", "Anonymous");
				startActivity(startGame);
				break;
				
			case R.id.highscorebutton:
				Intent highScores = new Intent(src.getContext(), HighScoreScreen.class);
				highScores.putExtra("SongChoice", getIntent().getIntExtra("SongID", 0));
				highScores.putExtra("Mode", 1);
				startActivity(highScores);
				break;
				
			// Each star sets the difficulty to its own number and lights every star up to it. For
			// example, StarTwo gives 2, with stars one and two lit.
			case R.id.StarOne:
				currentDifficulty = 1;
				mStar1.setImageResource(R.drawable.star);
				mStar2.setImageResource(R.drawable.nonstar);
				mStar3.setImageResource(R.drawable.nonstar);
				break;
			case R.id.StarTwo:
				currentDifficulty = 2;
				mStar1.setImageResource(R.drawable.star);
				mStar2.setImageResource(R.drawable.star);
				mStar3.setImageResource(R.drawable.nonstar);
				break;
			case R.id.StarThree:
				currentDifficulty = 3;
				mStar1.setImageResource(R.drawable.star);
				mStar2.setImageResource(R.drawable.star);
				mStar3.setImageResource(R.drawable.star);
				break;
		}
	}
}

/*
 * Shows the results of a finished song and then hands off to the high-score list. onCreate reads
 * percent hit, total score, longest combo and difficulty from the launching Intent, draws each
 * number as a row of digit images, and picks a letter grade from the percent. For a grade of D or
 * better it adds tokens and may record achievements. A tap or the back key then starts
 * HighScoreScreen with Mode 0, which makes that screen merge the score into the stored list, and
 * forwards the song choice, score and name this screen was given.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScoreScreen extends Activity implements View.OnTouchListener {
	RelativeLayout page;
	/**
	 * Digit slots are filled left to right from the number's most significant digit; a number
	 * shorter than its row leaves the remaining slots as the layout set them.
	 */
	ImageView dStreakOne, dStreakTwo, dStreakThree, dHitOne, dHitTwo, dHitThree, dScoreOne, dScoreTwo, dScoreThree, dScoreFour, dScoreFive, dScoreSix, letterGrade;
	float PercentHit;
	int HighestCombo;
	int TotalScore;
	/**
	 * Set in onCreate only when the grade is D or better; it gates the token and hard-song
	 * achievement awards.
	 */
	boolean gotTokens;
	int mDifficulty;
	EasyPreferences myPref;
	SongUnlock songs;
    AchTool ach;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back launches the same high-score Intent as a tap, but without finish(); the event is
		// still passed to super.onKeyDown afterward.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{
			Intent HighScore = new Intent(getBaseContext(), HighScoreScreen.class);
			HighScore.putExtra("SongChoice",getIntent().getIntExtra("SongChoice", 0));
			HighScore.putExtra("Score", getIntent().getIntExtra("Score",0));
			HighScore.putExtra("Name", getIntent().getStringExtra("Name"));
			HighScore.putExtra("Mode", 0);
			startActivity(HighScore);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scorescreen);
		PercentHit = getIntent().getFloatExtra("Percent",0);
		TotalScore = getIntent().getIntExtra("Score",0);
		HighestCombo = getIntent().getIntExtra("Combo",0);
		myPref = new EasyPreferences(getBaseContext(),"SpinItUpPreferences");
		ach=new AchTool(getBaseContext(),"SpinItUpPreferences");
    	ach.myContext=ScoreScreen.this;
	    songs=new SongUnlock(getBaseContext());
	    gotTokens=false;
	    // Defaults to 1 when the Intent carries no difficulty; 3 is the only value that triggers
	    // the hard-song achievement checks below.
	    mDifficulty=getIntent().getIntExtra("Difficulty", 1);
		page=(RelativeLayout)findViewById(R.layout.scorescreen);
		letterGrade=(ImageView)findViewById(R.id.LetterGrade);
		dStreakOne=(ImageView)findViewById(R.id.StreakDigitOne);
		dStreakTwo=(ImageView)findViewById(R.id.StreakDigitTwo);
		dStreakThree=(ImageView)findViewById(R.id.StreakDigitThree);
		dHitOne=(ImageView)findViewById(R.id.PercentDigitOne);
		dHitTwo=(ImageView)findViewById(R.id.PercentDigitTwo);
		dHitThree=(ImageView)findViewById(R.id.PercentDigitThree);
		dScoreOne=(ImageView)findViewById(R.id.ScoreDigitOne);
		dScoreTwo=(ImageView)findViewById(R.id.ScoreDigitTwo);
		dScoreThree=(ImageView)findViewById(R.id.ScoreDigitThree);
		dScoreFour=(ImageView)findViewById(R.id.ScoreDigitFour);
		dScoreFive=(ImageView)findViewById(R.id.ScoreDigitFive);
		dScoreSix=(ImageView)findViewById(R.id.ScoreDigitSix);
		
		// Each character minus 48, the code of '0', gives its digit value. For example, a combo of
		// 42 puts the four image in dStreakOne and the two image in dStreakTwo. Only three slots
		// exist, so a longer combo shows just its leading three digits.
		String streak = Integer.toString(HighestCombo);
		for (int i=0; i<streak.length();i++) {
			int temp=streak.charAt(i)-48;
			int number=0;
			
			switch(temp) {
				case 0:
					number = R.drawable.zero;
					break;
				case 1:
					number =  R.drawable.one;
					break;
				case 2:
					number =  R.drawable.two;
					break;
				case 3:
					number =  R.drawable.three;
					break;
				case 4:
					number =  R.drawable.four;
					break;
				case 5:
					number =  R.drawable.five;
					break;
				case 6:
					number =  R.drawable.six;
					break;
				case 7:
					number =  R.drawable.seven;
					break;
				case 8:
					number =  R.drawable.eight;
					break;
				case 9:
					number =  R.drawable.nine;
					break;
				default:
					break;
				
			}
			if (i==0) dStreakOne.setImageResource(number);
			if (i==1) dStreakTwo.setImageResource(number);
			if (i==2) dStreakThree.setImageResource(number);
		}
		
		// The cast drops the fraction, so 87.6 displays as 87, while the grade below still
		// compares the unrounded float.
		int statsPercentHit = (int)PercentHit;
		String hit = Integer.toString(statsPercentHit);
		for (int i=0; i<hit.length();i++) {
			int temp=hit.charAt(i)-48;
			int number=0;
			
			switch(temp) {
				case 0:
					number = R.drawable.zero;
					break;
				case 1:
					number =  R.drawable.one;
					break;
				case 2:
					number =  R.drawable.two;
					break;
				case 3:
					number =  R.drawable.three;
					break;
				case 4:
					number =  R.drawable.four;
					break;
				case 5:
					number =  R.drawable.five;
					break;
				case 6:
					number =  R.drawable.six;
					break;
				case 7:
					number =  R.drawable.seven;
					break;
				case 8:
					number =  R.drawable.eight;
					break;
				case 9:
					number =  R.drawable.nine;
					break;
				default:
					break;
				
			}
			if (i==0) dHitOne.setImageResource(number);
			if (i==1) dHitTwo.setImageResource(number);
			if (i==2) dHitThree.setImageResource(number);
			
		}
		
		// Six slots cover scores up to 999999; digits past the sixth are not drawn.
		String score = Integer.toString(TotalScore);
		for (int i=0; i<score.length();i++) {
			int temp=score.charAt(i)-48;
			int number=0;
			
			switch(temp) {
				case 0:
					number = R.drawable.zero;
					break;
				case 1:
					number =  R.drawable.one;
					break;
				case 2:
					number =  R.drawable.two;
					break;
				case 3:
					number =  R.drawable.three;
					break;
				case 4:
					number =  R.drawable.four;
					break;
				case 5:
					number =  R.drawable.five;
					break;
				case 6:
					number =  R.drawable.six;
					break;
				case 7:
					number =  R.drawable.seven;
					break;
				case 8:
					number =  R.drawable.eight;
					break;
				case 9:
					number =  R.drawable.nine;
					break;
				default:
					break;
				
			}
			if (i==0) dScoreOne.setImageResource(number);
			if (i==1) dScoreTwo.setImageResource(number);
			if (i==2) dScoreThree.setImageResource(number);
			if (i==3) dScoreFour.setImageResource(number);
			if (i==4) dScoreFive.setImageResource(number);
			if (i==5) dScoreSix.setImageResource(number);
			
		}
		// Thresholds are checked from highest down, so the first match wins. For example, 89.9
		// fails 90 but passes 80 and gets a B, even though the display shows 89. Anything under 60
		// keeps grade 0 and falls to the F image.
		int grade=0;
		if (PercentHit>=90) {
			grade=90;
		}else if(PercentHit>=80){
			grade=80;
		}else if(PercentHit>=70){
			grade=70;
		}else if(PercentHit>=60){
			grade=60;
		}
		switch (grade) {
			case 60://D
				gotTokens=true;
				letterGrade.setImageResource(R.drawable.dletter);
				break;
			case 70://C
				gotTokens=true;
				letterGrade.setImageResource(R.drawable.cletter);
				break;
			case 80://B
				gotTokens=true;
				letterGrade.setImageResource(R.drawable.bletter);
				break;
			case 90://A
				gotTokens=true;
				letterGrade.setImageResource(R.drawable.aletter);
				break;
			default:
				letterGrade.setImageResource(R.drawable.fletter);
			break;
		}
		// Only passing grades reach this block. On difficulty 3 both achievement checks also get
		// the song choice from the Intent, and perfectSong receives the raw float percent rather
		// than the truncated display value.
		if (gotTokens)
		{
			songs.addTokens(mDifficulty);                                                    
			if (mDifficulty==3)
			{
				ach.passedHardSong(getIntent().getIntExtra("SongChoice",0));
				ach.perfectSong(getIntent().getIntExtra("SongChoice",0),PercentHit);
			}
		}
    	// The combo achievement check sits outside the grade branch, so it runs on every result,
    	// pass or fail.
    	ach.streakingItUp(HighestCombo);
	}
	@Override
	public boolean onTouch(View v, MotionEvent me) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent me)
	{
		switch(me.getAction())
	    	{
	    	
	    	// Only a touch-down acts. Unlike the back-key path, finish() closes this screen once
	    	// the high-score screen has been started.
	    	case MotionEvent.ACTION_DOWN:
	    	{
	    		Intent HighScore = new Intent(getBaseContext(), HighScoreScreen.class);
    			HighScore.putExtra("SongChoice",getIntent().getIntExtra("SongChoice", 0));
    			HighScore.putExtra("Score", getIntent().getIntExtra("Score",0));
    			HighScore.putExtra("Name", getIntent().getStringExtra("Name"));
    			HighScore.putExtra("Mode", 0);
    			startActivity(HighScore);
    			finish();
	    		break;
	    	}
	      
	    	
	    	
	    	}
		return super.onTouchEvent(me);
	}
}

package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the ten stored high scores and, when opened with Mode 0, first inserts the incoming score
 * and saves the list.
 */
public class HighScoreScreen extends Activity implements View.OnTouchListener {

	EasyPreferences myPref;
	int inSong, inMode, inScore;
	String inName, filePath;
	String[] highScoreList;
	SongUnlock songs;
@Override
	
public boolean onKeyDown(int keyCode, KeyEvent event) {
	
	// Only Mode 0 returns to song selection. super still runs, so back keeps its default handling
	// as well.
	if (getIntent().getIntExtra("Mode",0)==0)
	{
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK)
		{
		Intent songSelect = new Intent(getBaseContext(), SongSelect.class);
		// CLEAR_TOP goes back to an existing SongSelect rather than stacking another one on top of
		// the score screens.
		songSelect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		songSelect.putExtra("Name", inName);
		startActivity(songSelect);
		} 
	}
	
			
	return super.onKeyDown(keyCode, event);
	
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inSong must be set before ReadInHighScores, whose switch reads it.
		inMode=getIntent().getIntExtra("Mode", 0);
		inScore=getIntent().getIntExtra("Score", 0);
		inSong=getIntent().getIntExtra("SongChoice", 0);
		inName=getIntent().getStringExtra("Name");
		myPref=new EasyPreferences(getBaseContext(),"SpinItUpPreferences");
		songs=new SongUnlock(getBaseContext());
		
		// The stored text is name,score pairs: 20 items, with names at even indexes and scores at
		// odd ones. split drops the trailing empty item left by the final comma.
		highScoreList=ReadInHighScores(getBaseContext()).split(",");
		// Insert before the layout is filled so the new score shows at once.
		if (inMode==0)
		{
			UpdateHighScoreList(highScoreList,inScore,inName);
		}
		setContentView(R.layout.highscorescreen);
		SetUpLayout(highScoreList);
	}
	
	private String ReadInHighScores(Context c)
	{
		switch(inSong)
		{
		case 0:
			break;
		case 2:
				filePath="tributehighscores.txt";
			break;
		}
		
		// The default is used when nothing is stored under filePath yet. Only song 2, Tribute, sets
		// filePath here; other songs leave it unchanged.
		return myPref.GetString(filePath, "Spin It Up,1000,Spin It Up,900,Spin It Up,800,Spin I tUp,700,Spin It Up,600,Spin It Up,500,Spin It Up,400,Spin It Up,300,Spin I tUp,200,Spin It Up,100");
	}
	
	private void UpdateHighScoreList(String[] list, int newHighScore, String Name)
	{
		String newData = "";
		for (int i=1;i<=19;i+=2) // Starts at index 1 (every other item). Loops to index 19 because that's the last highscore.
		{
			String tempstring=list[i];
			int tempHighScore=Integer.parseInt(tempstring);
			// The comparison is strict, so a score equal to a stored one ranks below it. A score
			// not above the tenth is not inserted, but the list is still written back.
			if (newHighScore>tempHighScore)
			{
				RefactorArray(list,i,newHighScore,Name); //Calls method to refactor array
				i=20; // Only want it to calculate this once. This will break the loop.
			}
		}
		for (int i=0;i<20;i++)
		{
			newData=newData + list[i] + ","; // Rewrites the String, adding a comma between each item. The last part of the ReadIn String puts it in correct format
		}
		myPref.InputValue(filePath, newData);
	}
	
	/**
	 * Puts the score at index location and the name at location-1, shifting every lower pair down
	 * one slot so the old tenth pair falls off. Example on the default list: 750 gets location 7
	 * (the 700). The 700 moves to index 9, the 100 at index 19 is dropped, and 750 lands at index
	 * 7.
	 */
	private void RefactorArray(String[] list, int location, int newHighScore, String Name)
	{
		// Walking from the bottom copies each entry before its slot is overwritten.
		for (int i=18;i>=location-1;i-=2)
		{
			
			if (i!=location-1) // Keeps it from overwriting the new name position
			{
				list[i]=list[i-2]; // Shifts the names down
			}
			else
			{
				list[i]=Name;
			}
		}
		for (int i=19;i>=location;i-=2)
		{
			
			if (i!=location) // Keeps it from overwriting the new score position
			{
				list[i]=list[i-2]; // Shifts the scores down
			}
			else
			{
				list[i]=String.valueOf(newHighScore); // Inserts new score
			}
		}
	}
	
	private void SetUpLayout(String[] list)
	{
		TextView 
		// Top-Left Article
		SongTitle=(TextView)findViewById(R.id.SongTitle),
		// Center Articles
		Score1=(TextView)findViewById(R.id.FirstScore),Score2=(TextView)findViewById(R.id.SecondScore),
		Score3=(TextView)findViewById(R.id.ThirdScore),Score4=(TextView)findViewById(R.id.FourthScore),
		Score5=(TextView)findViewById(R.id.FifthScore),Score6=(TextView)findViewById(R.id.SixthScore),
		Score7=(TextView)findViewById(R.id.SeventhScore),Score8=(TextView)findViewById(R.id.EightScore),
		Score9=(TextView)findViewById(R.id.NinethScore),Score10=(TextView)findViewById(R.id.TenthScore),
		ScoreName1=(TextView)findViewById(R.id.FirstName),ScoreName2=(TextView)findViewById(R.id.SecondName),
		ScoreName3=(TextView)findViewById(R.id.ThirdName),ScoreName4=(TextView)findViewById(R.id.FourthName),
		ScoreName5=(TextView)findViewById(R.id.FifthName),ScoreName6=(TextView)findViewById(R.id.SixthName),
		ScoreName7=(TextView)findViewById(R.id.SeventhName),ScoreName8=(TextView)findViewById(R.id.EighthName),
		ScoreName9=(TextView)findViewById(R.id.NinethName),ScoreName10=(TextView)findViewById(R.id.TenthName);
		
		
		// Only song 2 sets a title; other songs keep the layout's text.
		switch(inSong)
		{
			case 2:
			
				SongTitle.setText("Tribute"); // Sets title at top.
				
				break;
			default:
		
				break;
		}
		
		ScoreName1.setText("1." + list[0]); ScoreName2.setText("2." + list[2]); ScoreName3.setText("3." + list[4]); ScoreName4.setText("4." + list[6]); ScoreName5.setText("5." + list[8]);
		ScoreName6.setText("6." + list[10]); ScoreName7.setText("7." + list[12]);ScoreName8.setText("8." + list[14]);ScoreName9.setText("9." + list[16]);ScoreName10.setText("10." + list[18]);
		Score1.setText("" + list[1]); Score2.setText("" + list[3]); Score3.setText("" + list[5]); Score4.setText("" + list[7]); Score5.setText("" + list[9]);
		Score6.setText("" + list[11]); Score7.setText("" + list[13]); Score8.setText("" + list[15]); Score9.setText("" + list[17]); Score10.setText("" + list[19]);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent me)
	{
		switch(me.getAction())
    	{
    	
    	case MotionEvent.ACTION_DOWN:
    	{
    		// A touch in Mode 0 leaves the same way as back; other modes ignore it.
    		if (getIntent().getIntExtra("Mode",0)==0)
    		{
    			
    			Intent songSelect = new Intent(getBaseContext(), SongSelect.class);
    			songSelect.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			songSelect.putExtra("Name", inName);
    			startActivity(songSelect);
    		} 
    		
    		break;
    	}
      
    	
    	
    	}
		return super.onTouchEvent(me);
	}
	
}

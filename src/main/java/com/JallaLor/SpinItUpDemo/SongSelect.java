/*
 * Shows the song choices and the stored token count, then starts DifficultySelect with the extras
 * of the picked song. onCreate builds the helpers the other methods use: SongUnlock decides
 * whether the second song is drawn locked and whether clicking it opens a dialog, and
 * EasyPreferences supplies the "Tokens" count that onStart and onResume redraw. onClick passes a
 * song id, a time value and the player name to the next screen.
 */
package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SongSelect extends Activity implements View.OnClickListener{

    ImageView Tut, Song2;
    EasyPreferences myPref;
    TextView mTokenCount;
    AchTool ach;
    SongUnlock songs; 
    /**
     * Stays empty unless onNewIntent delivers a "Name" extra, because onCreate does not read it
     * from the launching intent.
     */
    String name = "";


    
    
    protected void onNewIntent(Intent intent) 
    {
        super.onNewIntent(intent);

        if (intent.getStringExtra("Name") != null)
    		{
    			name = intent.getStringExtra("Name");
    		}
    }
    
    /**
     * Relies on myPref having been set in onCreate, which Android runs before onStart and
     * onResume; both re-read "Tokens" so the count is current when the screen comes back.
     */
    protected void onStart()
    {
    	super.onStart();
    	mTokenCount = (TextView)findViewById(R.id.TokenCount);
    	int temp = myPref.GetInt("Tokens", 0);
    	mTokenCount.setText("x " + temp);
    }
    
    protected void onResume()
    {
    	super.onResume();
    	mTokenCount = (TextView)findViewById(R.id.TokenCount);
    	int temp = myPref.GetInt("Tokens", 0);
    	mTokenCount.setText("x " + temp);
    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songs = new SongUnlock(getBaseContext());
       
        setContentView(R.layout.songselect);
        
        Tut = (ImageView)findViewById(R.id.Tutorial);
        Tut.setImageResource(R.drawable.tutorial);
        Song2 = (ImageView)findViewById(R.id.SongTwo);
        if (songs.tribute != 1 )
        	Song2.setImageResource(R.drawable.lockedtribute);
        else
        	Song2.setImageResource(R.drawable.tribute);
        
        Tut.setOnClickListener(this);
        Song2.setOnClickListener(this);
        ach = new AchTool(getBaseContext(), "SpinItUpPreferences");
        // Gives AchTool this activity itself, in addition to the base context passed to its
        // constructor.
        ach.myContext = this;
        myPref = new EasyPreferences(getBaseContext(), "SpinItUpPreferences");
        
        mTokenCount = (TextView)findViewById(R.id.TokenCount);
    	int temp = myPref.GetInt("Tokens", 0);
    	mTokenCount.setText("x " + temp);
    	
    	// The tutorial achievement is granted only when the launching intent marks the tutorial as
    	// done and the stored "ach_CompletedTutorial" flag is not already 1.
    	if (getIntent().getBooleanExtra("TutorialDone", false))
    	{
    		if (myPref.GetInt("ach_CompletedTutorial", 0) != 1){
    			ach.completedTutorial();
    		}
    	}
    	
    }

    @Override
    public void onClick(View src)
    {
    	int temp = 0;
    	int time = 0;
    	boolean songAvailable = false;
    	switch(src.getId())
    	{
    		case R.id.Tutorial:
    			temp = 0;
    			time = 38;
    			songAvailable = true;
    			break;
    		case R.id.SongTwo:
    			// A locked song shows the dialog and leaves songAvailable false, so no activity is
    			// started.
    			if (songs.tribute != 1)
    			{
    				AlertDialog.Builder builder = new AlertDialog.Builder(this);
        		    builder.setTitle("Tribute");
        		    builder.setMessage("You must first complete the tutorial stage to unlock this song.");
        		    builder.setCancelable(true);
        		    builder.setPositiveButton(
        		        "Ok",
        		        new DialogInterface.OnClickListener() {
        		            public void onClick(DialogInterface dialog, int id) {
        		                dialog.cancel();
        		            }
        		        });

        		    AlertDialog alert = builder.create();
			        alert.setIcon(R.drawable.token);
			        alert.show();
    			}
    			else
    			{
    				temp = 2;
        			time = 93;
        			songAvailable = true;
    			}
    			break;
    	}
    	// songAvailable is true only for the tutorial and for an unlocked second song; only then
    	// is DifficultySelect launched.
    	if (songAvailable)
    	{
	    	Intent difficultySelect = new Intent(src.getContext(), DifficultySelect.class);
	        difficultySelect.putExtra("SongID", temp);
	        difficultySelect.putExtra("Time", time);
	        difficultySelect.putExtra("Name", name);
	        startActivity(difficultySelect);
    	}
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {    	
        // Back opens MainMenu with FLAG_ACTIVITY_CLEAR_TOP only when the Mode extra is 0 or
        // absent; super.onKeyDown runs in every case, so the default key handling still follows.
        if (getIntent().getIntExtra("Mode", 0) == 0)
        {
	        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
	        {
	        	Intent menu = new Intent(getBaseContext(), MainMenu.class);
				menu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(menu);
	    	}
        }
    	return super.onKeyDown(keyCode, event);
    }
    
}

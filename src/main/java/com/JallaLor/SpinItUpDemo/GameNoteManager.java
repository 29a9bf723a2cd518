package com.JallaLor.SpinItUpDemo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Queue;

//This class is where it all comes together as far as gameplay. We're telling our manager to
//load up the songs from our "SongCharts" object, which will take them and create them as objects that we can parse through
//and pull up. We do this while keeping time and then checking agaisnt the notes that are pulled up to see if it's the right note,
//if it's in the right order, if it was hit, so on and so forth.
public class GameNoteManager {
	SongCharts SongChart;
	
	//The notes that are inactive in this chart. Don't worry about modifying them
	List<String> NoteChart;
	//The notes that are active. The ones that will be printed/checked
	List<GameNote> ActiveNotes;
	
	ListIterator<GameNote> noteIter;
	
	boolean mRedHit = false;
	boolean mBlueHit = false;
	boolean mGreenHit = false;
	boolean mYellowHit = false;
	boolean isActivityStarted = false;
	boolean isSpinItUpMode = false;
	boolean wasSpinItUpMode = false;
	boolean noteSpawned;
	
	int score;
	int combo;
	int multiplier;
	int mDifficulty;
	int mSongLength;
	int mSong;
	int noteCounter;
	int SpinItUpModeCounter;
	int highestCombo;
	
	Queue<SpawnInfo> SpawnTimes;
	
	GameLines gameLines;
	
	String mPlayerName;
	
	float DT;
	float Time;
	float notesHit;
	float notesMissed;
	
	Context mContext;
	Context mActivityContext;
	SongUnlock mSongs;
	
	Bitmap redNote;
	Bitmap blueNote;
	Bitmap yellowNote;
	Bitmap greenNote;
	
	Bitmap mZero, mOne, mTwo, mThree, mFour, mFive, mSix, mSeven, mEight, mNine;
	Bitmap blueOne, blueX, orangeTwo, orangeX, redThree, redX, pinkFour, pinkX, greenFive, greenX, yellowSix, yellowX, purpleEight, purpleX, whiteTen, whiteX;
	Bitmap mNormalBar0, mNormalBar1, mNormalBar2, mNormalBar3, mNormalBar4, mNormalBar5;
	Bitmap mSpecialBar0, mSpecialBar1, mSpecialBar2, mSpecialBar3, mSpecialBar4, mSpecialBar5;
	
	/**
	 * noteCounter starts at 3 so that notes due on the first spawning frame are shown.
	 */
	GameNoteManager(Resources pR, int pSong, int pDifficulty, Context pContext, String pName, int pSongLength, Context pActivityContext){
		
		mContext = pContext;
		mPlayerName = pName;
		mSongLength = pSongLength;
		mActivityContext = pActivityContext;
		mSong = pSong;
		mDifficulty = pDifficulty;
		mSongs = new SongUnlock(pContext);
		
		SongChart = new SongCharts();
		NoteChart = new LinkedList<String>();
		ActiveNotes = new LinkedList<GameNote>();
		SpawnTimes = new LinkedList<SpawnInfo>();
		
		gameLines = new GameLines(160,240, pR);

		notesHit = 0;
		notesMissed = 0;
		highestCombo = 0;
		noteCounter = 3;
		SpinItUpModeCounter = 0;
		CreateSongChart(pSong);		
		// The spawn queue is the chart's own queue and replaces the empty list made above.
		SpawnTimes = SongChart.getNoteQueue();
		
		redNote = BitmapFactory.decodeResource(pR, R.drawable.rednote);
		blueNote = BitmapFactory.decodeResource(pR, R.drawable.bluenote);
		yellowNote = BitmapFactory.decodeResource(pR, R.drawable.yellownote);
		greenNote = BitmapFactory.decodeResource(pR, R.drawable.greennote);
		
		mZero = BitmapFactory.decodeResource(pR, R.drawable.zero);	
		mOne = BitmapFactory.decodeResource(pR, R.drawable.one);
		mTwo = BitmapFactory.decodeResource(pR, R.drawable.two);
		mThree = BitmapFactory.decodeResource(pR, R.drawable.three);
		mFour = BitmapFactory.decodeResource(pR, R.drawable.four);
		mFive = BitmapFactory.decodeResource(pR, R.drawable.five);
		mSix = BitmapFactory.decodeResource(pR, R.drawable.six);
		mSeven = BitmapFactory.decodeResource(pR, R.drawable.seven);
		mEight = BitmapFactory.decodeResource(pR, R.drawable.eight);
		mNine = BitmapFactory.decodeResource(pR, R.drawable.nine);
		
		blueOne = BitmapFactory.decodeResource(pR, R.drawable.oneblue);
		blueX = BitmapFactory.decodeResource(pR, R.drawable.bluex);
		orangeTwo = BitmapFactory.decodeResource(pR, R.drawable.twoorange);
		orangeX = BitmapFactory.decodeResource(pR, R.drawable.orangex);
		redThree = BitmapFactory.decodeResource(pR, R.drawable.threered);
		redX = BitmapFactory.decodeResource(pR, R.drawable.redx);
		pinkFour = BitmapFactory.decodeResource(pR, R.drawable.fourpink);
		pinkX = BitmapFactory.decodeResource(pR, R.drawable.pinkx);
		greenFive = BitmapFactory.decodeResource(pR, R.drawable.fivegreen);
		greenX = BitmapFactory.decodeResource(pR, R.drawable.greenx);
		yellowSix = BitmapFactory.decodeResource(pR, R.drawable.sixyellow);
		yellowX = BitmapFactory.decodeResource(pR, R.drawable.yellowx);
		purpleEight = BitmapFactory.decodeResource(pR, R.drawable.eightpurple);
		purpleX = BitmapFactory.decodeResource(pR, R.drawable.purplex);
		whiteTen = BitmapFactory.decodeResource(pR, R.drawable.tenwhite);
		whiteX = BitmapFactory.decodeResource(pR, R.drawable.whitex);
		
		mNormalBar0 = BitmapFactory.decodeResource(pR, R.drawable.nb0of5);
		mNormalBar1 = BitmapFactory.decodeResource(pR, R.drawable.nb1of5);
		mNormalBar2 = BitmapFactory.decodeResource(pR, R.drawable.nb2of5);
		mNormalBar3 = BitmapFactory.decodeResource(pR, R.drawable.nb3of5);
		mNormalBar4 = BitmapFactory.decodeResource(pR, R.drawable.nb4of5);
		mNormalBar5 = BitmapFactory.decodeResource(pR, R.drawable.nb5of5);
		mSpecialBar0 = BitmapFactory.decodeResource(pR, R.drawable.sb0of5);
		mSpecialBar1 = BitmapFactory.decodeResource(pR, R.drawable.sb1of5);
		mSpecialBar2 = BitmapFactory.decodeResource(pR, R.drawable.sb2of5);
		mSpecialBar3 = BitmapFactory.decodeResource(pR, R.drawable.sb3of5);
		mSpecialBar4 = BitmapFactory.decodeResource(pR, R.drawable.sb4of5);
		mSpecialBar5 = BitmapFactory.decodeResource(pR, R.drawable.sb5of5);
			
		Time = 0.0f;
		score = 0;
		multiplier = 1;
	}
	
	/**
	 * Only choices 0 and 2 load a chart. Any other value leaves SongChart as it was constructed.
	 */
	public void CreateSongChart(int SongChoice){
		
		
		switch(SongChoice){
		case 0: 
			this.SongChart.CreateSong(.10f, SongChart.SongNoteCharts.get("Tutorial"));
			break;

		case 2:
			this.SongChart.CreateSong(.45f, SongChart.SongNoteCharts.get("Tribute"));
			break;
		}
		
	}
	
	public void Update(float dt){
		// Frame time arrives in milliseconds. Time, the spawn times and note speed are in seconds,
		// and mSongLength is compared against Time as seconds.
		dt = dt/1000;
		//Determine active notes
		Time += dt;
		//If it is time, you will construct the GameNote object and insert it into ActiveNotes
		if(SpawnTimes.peek() != null){
			// Every note whose time has passed leaves the queue this frame, shown or not, so
			// skipped notes never build up.
			while(SpawnTimes.peek() != null && Time > SpawnTimes.peek().timeToSpawn){
				noteSpawned = true;
				
				if(noteCounter == 3)
				{
					if(SpawnTimes.peek().color == Color.RED)
						ActiveNotes.add(new GameNote(SpawnTimes.peek().line, SpawnTimes.peek().color, redNote));
					else if(SpawnTimes.peek().color == Color.BLUE)
						ActiveNotes.add(new GameNote(SpawnTimes.peek().line, SpawnTimes.peek().color, blueNote));
					else if(SpawnTimes.peek().color == Color.YELLOW)
						ActiveNotes.add(new GameNote(SpawnTimes.peek().line, SpawnTimes.peek().color, yellowNote));
					else
						ActiveNotes.add(new GameNote(SpawnTimes.peek().line, SpawnTimes.peek().color, greenNote));
				}
				SpawnTimes.poll();
			}
			
			if(noteSpawned)
			{
				// The counter steps once per frame that had due notes and resets when it drops
				// below mDifficulty. Difficulty 1 shows notes on one such frame in three, 2 on one
				// in two, and 3 on every one.
				noteCounter--;
				noteSpawned = false;
				if(noteCounter < mDifficulty)
					noteCounter = 3;
			}
		}
		


		
		//Apply LIST interator in search for notes that are not hit or fallen;
		noteIter = ActiveNotes.listIterator();
		
		while (noteIter.hasNext()) {
			GameNote tempNote;
			//This function is necessary since the update method returns true when the note has gone past the bottom of the screen
			//Thus, the "previousIndex" function coupled with the note's //GET method solves the problem and tells us the
			//note that actually crossed the bottom and not the notes that were in its place as the iterator removed.
			if (noteIter.next().Update(dt)) {
				// This reads the note just returned by next() before remove() shifts the list.
				tempNote = ActiveNotes.get(noteIter.previousIndex());
				// A note scores only if its colour equals its line's colour on the frame it passes
				// the bottom.
				if(tempNote.noteColor == gameLines.getLineColor(tempNote.Line)){
					this.notesHit++;
					
					
					score += multiplier * 50;
					combo++;
					
					

					if(combo > this.highestCombo)
						highestCombo = combo;

					
					if(isSpinItUpMode){
						int temp;
						//Deals with the fact that we might start as a number lower than your multiplier
						temp = combo/10;
						
						// In Spin It Up mode the result is always 4, 6, 8 or 10. It is combo/10
						// doubled when that lies above the current multiplier and under 5,
						// otherwise 10.
						if(temp > multiplier && temp < 5){
							multiplier = temp;
						}
						else{
							multiplier = 5;
						}
						
						if (multiplier < 1){
							multiplier = 1;
						}
						multiplier = multiplier * 2;
						if(multiplier > 10){
							multiplier = 10;	
						}
						
						
						
						// Each note in the mode, hit or missed, drains 4, so a full bar of 100
						// lasts 25 notes.
						SpinItUpModeCounter-= 4;
						
						if(SpinItUpModeCounter <= 0 )
						{
							// Only a hit that ends the mode sets wasSpinItUpMode. A miss that ends
							// it does not.
							wasSpinItUpMode = true;
							isSpinItUpMode = false;
						}
					}
					else
					{
						// Combo 0-9 gives 1, 10-19 gives 2, and so on up to 5 from combo 40.
						multiplier = (combo / 10) + 1;
						
						if(multiplier > 5)
							multiplier = 5;
						
						// The bar fills by the current multiplier per hit, so it fills faster as
						// the combo builds. 100 is the level performCheck requires.
						SpinItUpModeCounter+= multiplier;
						
						if(SpinItUpModeCounter >= 100)
							SpinItUpModeCounter = 100;
					}
					
					//We don't want the note still in the LIST, so remove it
					noteIter.remove();

					
					
					if(tempNote.noteColor == Color.RED)
						mRedHit = true;
					else if(tempNote.noteColor == Color.BLUE)
						mBlueHit = true;
					else if(tempNote.noteColor == Color.GREEN)
						mGreenHit = true;
					else
						mYellowHit = true;
					
				
				}
				else{
					combo = 0;

					// A miss inside the mode keeps the multiplier. Outside the mode a miss resets
					// it to 1.
					if(isSpinItUpMode)
					{
						SpinItUpModeCounter-= 4;
						
						if(SpinItUpModeCounter <= 0 )
							isSpinItUpMode = false;
					}
					else{
						multiplier = 1;
					}
					
					noteIter.remove();
					notesMissed++;

				}
			}
		}
		
		
		//Once the song time is over, leave the game screen
		if(Time > mSongLength){
			if(mSong == 0){
				if (!isActivityStarted) {
					Intent backToSongs = new Intent(mContext, SongSelect.class);
					backToSongs.putExtra("TutorialDone",true);
					mSongs.UnlockSong(songType.TUTORIAL);
					mSongs.UnlockSong(songType.TRIBUTE);
					isActivityStarted = true;
					mActivityContext.startActivity(backToSongs);
				}
			}
			else{
			//Otherwise show the score screen with the results
			
				if(!isActivityStarted){
					float TotalNotes = notesHit + notesMissed;
					
					float percentHit = ((notesHit/TotalNotes) * 100);
					
					Intent endGame = new Intent(mContext, ScoreScreen.class);
					
					endGame.putExtra("Score", score);
					endGame.putExtra("Percent", percentHit);
					endGame.putExtra("Combo", highestCombo);
					endGame.putExtra("Name", mPlayerName);
					endGame.putExtra("SongChoice", mSong);
					endGame.putExtra("Difficulty", mDifficulty);
					isActivityStarted = true;
			
					mActivityContext.startActivity(endGame);
				}
			}
		}
	}
	
	
	
	public void DrawScoreAndMultiplier(Canvas canvas){
		String scoreStr = Integer.toString(score);
		
		for(int i = 0; i < scoreStr.length(); i++){
			canvas.save();
			Bitmap bmp = mZero;
			// Subtracting 48, the character code of '0', turns each digit character into its
			// value.
			int number = (scoreStr.charAt(i)) - 48;
			
			
			
			switch(number){
			case 0:
				bmp = mZero;
				break;
			case 1:
				bmp = mOne;
				break;
			case 2:
				bmp = mTwo;
				break;
			case 3:
				bmp = mThree;
				break;
			case 4:
				bmp = mFour;
				break;
			case 5:
				bmp = mFive;
				break;
			case 6:
				bmp = mSix;
				break;
			case 7:
				bmp = mSeven;
				break;
			case 8:
				bmp = mEight;
				break;
			case 9:
				bmp = mNine;
				break;
			default:
				break;
			}
			
			// Digits are laid 15 pixels apart starting at x 0. The combo uses the same spacing
			// starting at x 275.
			canvas.translate(15*i, 20);
			canvas.drawBitmap(bmp, 0, 0, null);
			canvas.restore();
		}
		

		String comboStr = Integer.toString(this.combo);
		
		for(int i = 0; i < comboStr.length(); i++){
			canvas.save();
			Bitmap bmp = mZero;
			int number = (comboStr.charAt(i)) - 48;
			
			
			
			switch(number){
			case 0:
				bmp = mZero;
				break;
			case 1:
				bmp = mOne;
				break;
			case 2:
				bmp = mTwo;
				break;
			case 3:
				bmp = mThree;
				break;
			case 4:
				bmp = mFour;
				break;
			case 5:
				bmp = mFive;
				break;
			case 6:
				bmp = mSix;
				break;
			case 7:
				bmp = mSeven;
				break;
			case 8:
				bmp = mEight;
				break;
			case 9:
				bmp = mNine;
				break;
			default:
				break;
			}
			
			canvas.translate(15*i+275, 20);
			canvas.drawBitmap(bmp, 0, 0, null);
			canvas.restore();
		}
		//Now we have to deal with the custom counter/number image
		
		//Set up the counter info:
		Bitmap multi = blueOne;
		Bitmap multiX = blueX;
		
		// Multipliers with no image of their own, 7 and 9, keep the blue 1 images.
		switch(multiplier)
		{
		case 1:
			multi = blueOne; 
			multiX = blueX;
			break;
		case 2:
			multi = orangeTwo; 
			multiX = orangeX;
			break;
		case 3:
			multi = redThree; 
			multiX = redX;
			break;
		case 4:
			multi = pinkFour; 
			multiX = pinkX;
			break;
		case 5:
			multi = greenFive; 
			multiX = greenX;
			break;
		case 6:
			multi = yellowSix; 
			multiX = yellowX;
			break;
		case 8:
			multi = purpleEight; 
			multiX = purpleX;
			break;
		case 10:
			multi = whiteTen; 
			multiX = whiteX;
			break;
		
		}
		
		canvas.save();
		canvas.translate(0, 230);
		canvas.drawBitmap(multiX, 0, 0, null);
		canvas.translate(30, 0);
		canvas.drawBitmap(multi, 0, 0, null);
		canvas.restore();
		
		
		
	}
	
	public void DrawSpinItUpBar(Canvas canvas){
		
		
		
		if(isSpinItUpMode)
		{
			//Draw light version
			canvas.save();
			canvas.translate(300, 200);
			
			Bitmap temp = mSpecialBar0;
			
			// There is one segment per 20 points. A counter of 45 shows bar 2, and 100 shows the
			// full bar.
			if(SpinItUpModeCounter >= 20){
			temp = mSpecialBar1;
			if(SpinItUpModeCounter >= 40){
			temp = mSpecialBar2;
			if(SpinItUpModeCounter >= 60){
			temp = mSpecialBar3;
			if(SpinItUpModeCounter >= 80){
			temp = mSpecialBar4;
			if(SpinItUpModeCounter >= 100){
			temp = mSpecialBar5;
			
			}}}}}
			canvas.drawBitmap(temp, 0, 0, null);
			canvas.restore();
		}

		else
		{
			//Draw dark ver
			canvas.save();
			canvas.translate(300, 200);
			
			Bitmap temp = mNormalBar0;
			
			if(SpinItUpModeCounter >= 20){
			temp = mNormalBar1;
			if(SpinItUpModeCounter >= 40){
			temp = mNormalBar2;
			if(SpinItUpModeCounter >= 60){
			temp = mNormalBar3;
			if(SpinItUpModeCounter >= 80){
			temp = mNormalBar4;
			if(SpinItUpModeCounter >= 100){
			temp = mNormalBar5;
			
			}}}}}
			
			canvas.drawBitmap(temp, 0, 0, null);
			canvas.restore();
		
		}

	}
		
	/**
	 * Notes are drawn last so they appear over the lines and the score display.
	 */
	public void Draw(Canvas canvas){
		gameLines.Draw(canvas);
		this.DrawScoreAndMultiplier(canvas);
		this.DrawSpinItUpBar(canvas);
		
		noteIter = ActiveNotes.listIterator();
		
		while (noteIter.hasNext()) {
			noteIter.next().Draw(canvas);	
		}
	}
}

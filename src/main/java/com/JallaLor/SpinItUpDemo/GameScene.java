package com.JallaLor.SpinItUpDemo;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Window;

public class GameScene extends Activity implements SensorEventListener {
	SensorManager mSensorMgr;
	float mLastX , mLastY , mLastZ;
	float mNewX , mNewY , mNewZ;
	long mNewTimeStamp , mLastUpdate;
	static final float SHAKE_THRESHOLD = 1500.0f;
	
	String mPlayerName;
	int SongChoice;
	int DifficultyValue;
	int SongTime;
	
	Game mGame;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Load up the difficulty level and the Song choice in their new variables
		SongChoice = this.getIntent().getIntExtra("SongID", 0);
		DifficultyValue = this.getIntent().getIntExtra("diff", 0);
		SongTime = this.getIntent().getIntExtra("Time", 0);
		mPlayerName = this.getIntent().getStringExtra("Name");
		
		mLastX = 0;
		mLastY = 0;
		mLastZ = 0;
		mNewX = 0;
		mNewY = 0;
		mNewZ = 0;
		// Starting at -1 lets the first reading pass the 100 ms gate.
		mLastUpdate = -1;
		
		mSensorMgr = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		// registerListener returns false when the listener could not be registered.
		boolean supported = mSensorMgr.registerListener(this,mSensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0),SensorManager.SENSOR_DELAY_GAME);
		if(!supported)
			mSensorMgr.unregisterListener(this, mSensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0));
		
		mGame = new Game(this, SongChoice, DifficultyValue, SongTime, mPlayerName);

		// setContentView has to come after requestWindowFeature above, because Android rejects
		// window features once content is set.
		setContentView(mGame);
	}
	
	@Override
	protected void onPause()
	{
		if(mSensorMgr != null)
		{
			mSensorMgr.unregisterListener(this, mSensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0));
			// Setting the manager to null lets a later onPause skip the unregister.
			mSensorMgr = null;
		}
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// onPause drops the manager, so a resumed game registers for shakes again.
		if(mSensorMgr == null)
		{
			mSensorMgr = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
			mSensorMgr.registerListener(this,mSensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0),SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// surfaceDestroyed only stops the song, so its player is released once the game is gone.
		if(mGame.song != null)
		{
			mGame.song.release();
			mGame.song = null;
		}
		super.onDestroy();
	}
	

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	public void onSensorChanged(SensorEvent event) {
		
		switch(event.sensor.getType())
		{
		case Sensor.TYPE_ACCELEROMETER:
			{
			mNewTimeStamp = System.currentTimeMillis();
			// Readings are taken at most every 100 ms, so timeDiff is always above 100.
			if((mNewTimeStamp - mLastUpdate) > 100){
				
				long timeDiff = mNewTimeStamp - mLastUpdate;
				mLastUpdate = mNewTimeStamp;
				
				mNewX = event.values[0];
				mNewY = event.values[1];
				mNewZ = event.values[2];
				
				// This is the change summed across all three axes, per millisecond, times 10000. A
				// change of 15 over 100 ms gives exactly 1500, the threshold, which must be
				// exceeded.
				float speed = Math.abs(mNewX + mNewY + mNewZ - mLastX - mLastY - mLastZ) / timeDiff * 10000;
				
				if(speed > SHAKE_THRESHOLD)
				{
					//A shake was detected, so check whether Spin It Up mode can start
					this.performCheck();
				}
				
				mLastX = mNewX;
				mLastY = mNewY;
				mLastZ = mNewZ;
			}
		break;
			}
		}
		
	}
	
	public void performCheck(){
		
		//We're doing this to make sure that gameNoteManager exists. The first couple seconds will be empty
		//The game will load it up, then we prepare to rock!
		if(mGame.drawThread.gameNoteManager != null && mGame.drawThread.gameNoteManager.SpinItUpModeCounter >= 100){
			mGame.drawThread.gameNoteManager.isSpinItUpMode = true;
		}
}
}

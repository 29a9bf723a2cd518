package com.JallaLor.SpinItUpDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView for one song. It owns the draw thread and the MediaPlayer, and turns touch drags
 * into circle rotation.
 */
class Game extends SurfaceView implements SurfaceHolder.Callback
{	
	/** Handle to the application context. */
	Context gameContext;
	
	/* The thread that actually draws the animation */
	public DrawThread drawThread;
	/* Runs drawThread's loop for one surface. A Thread starts only once, so each surface gets a new one. */
	Thread drawLoop;
	private Bitmap background;
	MediaPlayer song;
	
	boolean songStarted;
	float songStartTime;

	protected MotionEvent downStart; // Used to detect the angles at which the
										// player touches the screen and compares it with the
										// last position (from downStart) to see the relative angle. 
	
	// The 3 components required to determine and display a game with its song and difficulty.
	int mSong; // The ID of the song to be played.
	int mDifficulty; // Determines difficulty overall. Currently can be 1, 2, or 3. 
	int mSongLength; // The time the song should last.
	
	public Game(Context context, int pSong, int pDifficulty, int pSongLength, String pName) 
	{
		super(context);
	
		// adding the callback (this) to the surface holder to intercept events
		getHolder().addCallback(this);
		
		gameContext = context;	
		mSong = pSong;
		mDifficulty = pDifficulty;
		mSongLength = pSongLength;
		// create thread only; it's started in surfaceCreated()
		drawThread = new DrawThread(getHolder(), this, getResources(), mSong, mDifficulty, pName, pSongLength, context);

		setFocusable(true); // make sure we get key events
		
		// A start time of 0 means the tutorial's songTimer fires on the first frame, only setting
		// the flag since there is no player.
		songStartTime = 0;
		songStarted = false;
		
		CreateSong(mSong, context);

		downStart = null;

		// Only IDs 0 and 2 load a background, and onDraw needs it to be non-null.
		switch (mSong)
		{
			case 0: // Tutorial
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
				break;
			case 2: // Tribute
				background = BitmapFactory.decodeResource(getResources(), R.drawable.bg7);
				break;
			default:
				break;
		}
	}
	
	public void songTimer()
	{
		// Called every frame from the draw thread. songStarted makes sure start() runs at most
		// once.
		if (SystemClock.uptimeMillis() > songStartTime && songStarted == false)
		{
			if (song != null) // Is NULL when the tutorial song is being played.
				song.start();
			songStarted = true;
		}
	}
	
	public void CreateSong(int songChoice, Context context)
	{
		// Uses a switch statement to depending on the number passed in. 
		// Each song might have a different set delay from the start of the animation.
		switch (songChoice)
		{
			case 0: // Tutorial!
				song = null;
				break;
			case 2: // Tribute!
				song = MediaPlayer.create(context, R.raw.blarsatribute);
				// Playback begins 2300 ms after this Game is built, not when the surface appears.
				songStartTime = SystemClock.uptimeMillis() + 2300; 
				break;
			default:
				break;
		}
	}	

	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean result = false;
		int action = event.getAction();
		switch (action)
			{
				case MotionEvent.ACTION_DOWN:
					// obtain() copies the event, because the framework may reuse the original
					// after this call returns.
					downStart = MotionEvent.obtain(event);
					result = true;
					break;
				case MotionEvent.ACTION_UP:
					result = true;
					break;
				case MotionEvent.ACTION_MOVE:
					// Relies on downStart having been set by a preceding ACTION_DOWN.
					float offsetX = event.getX() - downStart.getX();
					float offsetY = event.getY() - downStart.getY();
					
					// Game circle rotation occurs depending on the direction the finger is moved. A simple check determines the location the circle was compared to the touch.
					if (Math.abs(offsetX) < Math.abs(offsetY)) // Dependant on Y
					{
						// Determines which side the user scrolled.
						if (event.getX() > drawThread.gameCircle.x)
							drawThread.gameCircle.Rotation += (offsetY);
						else // This rotates it according to the touch event. If this is on the right, then move one way, and move the other way if on the left.
							drawThread.gameCircle.Rotation -= (offsetY);
					} 
					else
					// Determines what direction the finger is moving.
					{	
						if (event.getY() > drawThread.gameCircle.y)
							drawThread.gameCircle.Rotation -= (offsetX);
						else // This rotates it according to the touch event. If this is on the top, then move one way, and move the other way if on the bottom.
							drawThread.gameCircle.Rotation += (offsetX);
					}
					
					// The downStart variable must be changed every time so that there is a 
					// correct point for the next move event. Without this the game circle
					// turns too fast or too slow depending on less or greater pixel sizes/touch areas
					// of the player's screen.
					this.downStart = MotionEvent.obtain(event);
					
					// This makes all the gameLines rotate as well, so that the lines are always 
					// connected. Without this line notes will be off from their gameLines.
					drawThread.gameNoteManager.gameLines.Update(drawThread.gameCircle.Rotation);
					result = true;
					break;
			}
	// Actions other than down, move and up, such as cancel, return false.
	return result;
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{	
		canvas.drawBitmap(background, 0, 0, null);
	}

	/* Callback invoked when the surface dimensions change. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	/* Callback invoked when the Surface has been created and is ready to be used. */
	public void surfaceCreated(SurfaceHolder holder) 
	{
		// start the surface thread when surface created
		drawThread.setRunning(true);
		drawLoop = new Thread(drawThread);
		drawLoop.start();
	}

	/* Callback invoked when the Surface has been destroyed and must no longer be touched. */
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		boolean retry = true;
		
		// WARNING: Always remember to stop anything that can make you leak
		if (song != null)
			song.stop();
		
		drawThread.setRunning(false);
		// join is retried until it succeeds, so the surface is never released while the thread may
		// still draw. Interrupts are ignored.
		while (retry) 
		{
			try 
			{
				drawLoop.join();
				retry = false;
			} catch (InterruptedException e) {}
		}
	}
}

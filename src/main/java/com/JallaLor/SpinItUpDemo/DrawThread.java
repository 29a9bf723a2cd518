/*
 * Runs the frame loop on its own thread while _run is true. Each pass locks the canvas, advances
 * the notes by the time since the last pass, and hands hit flags to the game circle. It then draws
 * background, notes and circle in that order, so later ones sit on top. Game wraps this object in
 * a Thread when the surface appears and later calls setRunning(false) and joins. For song 0, a
 * Tutorial can pause note updates.
 */
package com.JallaLor.SpinItUpDemo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

class DrawThread extends Thread 
{
	private long dt;
	private SurfaceHolder surfaceHolder;
	private Game gameScene;
	protected GameCircle gameCircle;
	protected GameNoteManager gameNoteManager;
	Resources mResources;
	Tutorial mTut;
	
	private long pastTime;
	boolean isTutorial;
	private boolean _run = false;

	public DrawThread(SurfaceHolder surfaceholder, Game scene, Resources pR, int pSong, int pDifficulty, String pName, int pSongLength, Context pActivityContext)
	{
		mResources = pR;
		mTut = new Tutorial(pActivityContext);
		surfaceHolder = surfaceholder;
		gameScene = scene;
		gameCircle = new GameCircle(mResources);
		gameNoteManager = new GameNoteManager(pR, pSong, pDifficulty, scene.getContext(), pName, pSongLength, pActivityContext);
		pastTime = SystemClock.uptimeMillis();
		if (pSong == 0)
			this.isTutorial = true;
	}

	public void setRunning(boolean run)
	{
		_run = run;
	}
	
	public SurfaceHolder getSurfaceHolder() 
	{
		return surfaceHolder;
	}

	@Override
	public void run() 
	{	
		Canvas c;
		while (_run) 
		{
			c = null;
			try 
			{
				c = surfaceHolder.lockCanvas(null);
				synchronized (surfaceHolder) 
				{
					long newTime = SystemClock.uptimeMillis();
					// dt is the time in milliseconds between passes; for example, a pass from 1000
					// to 1016 gives 16. pastTime advances even while the tutorial is paused, so
					// the paused time never arrives later as one large step.
					dt = (newTime - pastTime);
					if (!mTut.isPaused)
					{					
						gameNoteManager.Update(dt);
						
						// Each hit flag is moved and cleared here. GameCircle draws that highlight
						// once and then clears its own copy.
						if (gameNoteManager.mRedHit)
						{
							gameCircle.mRedHit = true;
							gameNoteManager.mRedHit = false;
						}
						if (gameNoteManager.mBlueHit)
						{
							gameCircle.mBlueHit = true;
							gameNoteManager.mBlueHit = false;
						}
						if (gameNoteManager.mGreenHit)
						{
							gameCircle.mGreenHit = true;
							gameNoteManager.mGreenHit = false;
						}
						if (gameNoteManager.mYellowHit)
						{
							gameCircle.mYellowHit = true;
							gameNoteManager.mYellowHit = false;
						}
					}
					
					gameScene.songTimer();
					gameScene.onDraw(c);
					gameNoteManager.Draw(c);
					gameCircle.Draw(c);

					if(isTutorial)
					{
						mTut.Update(dt);
						
						if(mTut.isDone)
						{
							// Once the tutorial reports it is done, mSongLength becomes 3 and
							// tutorial updates stop.
							gameNoteManager.mSongLength = 3;
							isTutorial = false;
						}
					}

					pastTime = newTime;
				}
			} 
			finally 
			{
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) 
				{
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}

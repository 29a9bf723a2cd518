package com.JallaLor.SpinItUpDemo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the rotating disk, the fixed centre and per-hit highlights at a fixed screen position of
 * (160, 410).
 */
public class GameCircle 
{	
	
	/* The x and y coordinates of where the game circle is located.
	 * Rotation is the float value which determines how many degrees this circle is rotated. */
	int x, y;
	/**
	 * Rotation is in degrees and is never wrapped. Canvas.rotate accepts any value.
	 */
	float Rotation;

	Paint AA;
	Bitmap myBitmap;
	Bitmap redhit;
	Bitmap bluehit;
	Bitmap yellowhit;
	Bitmap greenhit;
	boolean mRedHit;
	boolean mBlueHit;
	boolean mGreenHit;
	boolean mYellowHit;
	Bitmap circleStand;
	// Bitmap initializations. x and y are the Game Circle's position.
	GameCircle(Resources theResources)
	{
		this.myBitmap = BitmapFactory.decodeResource(theResources, R.drawable.disk);
		this.redhit = BitmapFactory.decodeResource(theResources, R.drawable.rednotehit);
		this.bluehit = BitmapFactory.decodeResource(theResources, R.drawable.bluenotehit);
		this.yellowhit = BitmapFactory.decodeResource(theResources, R.drawable.yellownotehit);
		this.greenhit = BitmapFactory.decodeResource(theResources, R.drawable.greennotehit);
		this.circleStand = BitmapFactory.decodeResource(theResources, R.drawable.centerdisk);
		Rotation = 0;
		x = 160; // Sets main game circle position.
		y = 410;
		AA = new Paint();
		AA.setAntiAlias(true);
	}
	
	/* Change the game circle's rotation angle. */
	public void Update(float rot)
	{
		Rotation += rot;
	}
	
	/* Just draw the bitmap circle at the coordinates defined and 
	 * rotated by 'rotation' degrees. */
	public void Draw(Canvas canvas)
	{
		// Draw the outside ring which rotates.
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(Rotation);
		// The -96 offset centres the bitmap on (x, y) when it is 192 px square.
		canvas.drawBitmap(myBitmap, -96, -96, AA);
		canvas.restore();
		
		// Draw the circle inside which is stationary.
		canvas.save();
		canvas.translate(x, y);
		// The centre is drawn before rotate, so it stays stationary while the ring turns.
		canvas.drawBitmap(circleStand, -96, -96, AA);
		// Hit highlights rotate along with the outer ring.
		canvas.rotate(Rotation);
		// Each flag is cleared once drawn, so a highlight shows for exactly one frame per hit.
		if (mRedHit)
		{
			canvas.drawBitmap(redhit, -96, -96, null);
			mRedHit = false;
		}
		if (mBlueHit)
		{
			canvas.drawBitmap(bluehit, -96, -96, null);
			mBlueHit = false;
		}
		if (mGreenHit)
		{
			canvas.drawBitmap(greenhit, -96, -96, null);
			mGreenHit = false;
		}
		if (mYellowHit)
		{
			canvas.drawBitmap(yellowhit, -96, -96, null);
			mYellowHit = false;
		}
		canvas.restore();
	}

}

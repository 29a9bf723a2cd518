package com.JallaLor.SpinItUpDemo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

//This is the class for the three colour lines the notes fall onto
public class GameLines {
	int X;
	int Y;
	
	int LeftLineColor;
	int MiddleLineColor;
	int RightLineColor;
	
	Bitmap line;
	
	GameLines(int x, int y, Resources pR){
		this.X = x;
		this.Y = y;
		
		line = BitmapFactory.decodeResource(pR, R.drawable.line);
		
		LeftLineColor = Color.YELLOW;
		MiddleLineColor = Color.RED;
		RightLineColor = Color.RED;
	}
	
	/**
	 * Line numbers run 1 to 3, left to right, the same numbering GameNote uses. Any other value
	 * returns 0.
	 */
	public int getLineColor(int line){
		int color = 0;
		
		switch(line){
		case 1:
				color = LeftLineColor;
			break;
		case 2:
				color = MiddleLineColor;
			break;
		case 3:
				color = RightLineColor;
			break;
		}

		return color;
	}
	
	/**
	 * Each copy is centred on its point by offsetting half the bitmap size. Each translate is
	 * undone before the next copy is drawn.
	 */
	public void Draw(Canvas canvas){
		
		canvas.translate(X+40, Y);
		canvas.drawBitmap(line, -line.getWidth()/2, -line.getHeight()/2, null);
		canvas.translate(-(X+40), -Y);
		
		canvas.translate(X, Y);
		canvas.drawBitmap(line, -line.getWidth()/2, -line.getHeight()/2, null);
		canvas.translate(-X, -Y);
		
		canvas.translate(X-40, Y);
		canvas.drawBitmap(line, -line.getWidth()/2, -line.getHeight()/2, null);
		canvas.translate(-(X-40), -Y);
		
		
	}
	
		public void Update(float rotation) {
		//strategy: to determine which section we are in, we determine if it's (Looking at rotVal):
			while(rotation < 0)
				rotation += 360;
			while(rotation > 360)
				rotation -= 360;
		//  in: yellow = 0 - 90
		//      green   = 90 - 180
		//      blue    = 180 - 270
		//      red     = 270 - 360

		//this lets the user line up with the lines and know when they're in the right order
		//start manipulating middle line, until others are in order also
		//Hint:  For middle line, grab rotVal as is.
		//		 For left line, grab rotVal + 25
		//		 For right line, grab rotVal - 25
		//But, remember that if rotVal+25 > 360, to subtract 360.
		
		//For the Middle Line:
		
		float tempRot = rotation;
		
		// Each band includes only its upper bound, so a rotation of exactly 0 falls to the else
		// branch and shows red, as 360 does.
		if(tempRot > 0 && tempRot <= 90){
			MiddleLineColor = Color.YELLOW;
		}
		else if(tempRot  > 90 && tempRot <= 180){
			MiddleLineColor = Color.GREEN;
		}
		else if(tempRot > 180 && tempRot <= 270){
			MiddleLineColor = Color.BLUE;
		}
		else{
			MiddleLineColor = Color.RED;
		}
		
		//Now for the Left Line
		tempRot = rotation + 25;
		
		// The left line reads 25 degrees ahead. Rotation 350 gives 375, which wraps to 15, so the
		// left line shows yellow.
		if(tempRot > 360)
			tempRot -= 360;
		
		if(tempRot > 0 && tempRot <= 90){
			LeftLineColor = Color.YELLOW;
		}
		else if(tempRot  > 90 && tempRot <= 180){
			LeftLineColor = Color.GREEN;
		}
		else if(tempRot > 180 && tempRot <= 270){
			LeftLineColor = Color.BLUE;
		}
		else{
			LeftLineColor = Color.RED;
		}
		
		//Now for the Right Line
		tempRot = rotation - 25;
		
		
		if(tempRot > 0 && tempRot <= 90){
			RightLineColor = Color.YELLOW;
		}
		else if(tempRot  > 90 && tempRot <= 180){
			RightLineColor = Color.GREEN;
		}
		else if(tempRot > 180 && tempRot <= 270){
			RightLineColor = Color.BLUE;
		}
		else{
			RightLineColor = Color.RED;
		}
		
			
		

	}

	

}

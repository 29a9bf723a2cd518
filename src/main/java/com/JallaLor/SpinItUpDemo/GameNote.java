package com.JallaLor.SpinItUpDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

//The class for generating the falling note object.

public class GameNote {
	int Line;
	int noteColor;
	float X;
	float Y;
	
	Bitmap myBitmap;
	
	//The line is only to determine its X axis.
	GameNote(int line, int color, Bitmap bitmap){
		Line = line;
		noteColor = color;
		myBitmap = bitmap;
		
		X = (line * 40) + 80;
		Y = 0;
	}
	
	public boolean Update(float dt){
		// dt is in seconds. At 162.5 pixels per second a note passes 325, and is reported as done,
		// after 2 seconds.
		Y+= (162.5f) * dt;
		
		if(Y > 325){
			return true;
		}
		
		return false;
	}
	
	public void Draw(Canvas canvas){
		canvas.translate(X, Y);
		canvas.drawBitmap(myBitmap, -myBitmap.getWidth()/2, -myBitmap.getHeight()/2, null);
		canvas.translate(-X, -Y);
	}
	
}

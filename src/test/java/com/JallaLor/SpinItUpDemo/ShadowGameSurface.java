package com.JallaLor.SpinItUpDemo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Test shadow that plays the device's drawing surface: its holder hands the draw thread a Canvas
 * over a 320x480 Bitmap, one frame each time the test allows one.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	final FrameHolder holder = new FrameHolder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	static class FrameHolder extends FakeSurfaceHolder {
		final Semaphore allowed = new Semaphore(0);
		final Semaphore drawn = new Semaphore(0);
		final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));

		@Override
		public Canvas lockCanvas(Rect dirty) {
			allowed.acquireUninterruptibly();
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas c) {
			drawn.release();
		}
	}
}

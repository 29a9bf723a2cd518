/*
 * Runs GameScene end to end under Robolectric, started with the intent extras DifficultySelect
 * sends. ShadowGameSurface gives the scene a holder whose two semaphores make the test and the
 * draw thread take turns: play advances the shadow clock, lets one frame through lockCanvas and
 * waits for its unlockCanvasAndPost. Touches go through dispatchTouchEvent and tilt through the
 * shadow sensor manager. Results are read from the draw thread's note manager, the media player's
 * shadow state, toasts and the next started activity.
 */
package com.JallaLor.SpinItUpDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** GameScene as DifficultySelect starts it, the test playing the accelerometer, surface and clock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
public class GameSceneTest {
	SensorManager sensors;
	Sensor accelerometer;
	ActivityController<GameScene> controller;
	GameScene scene;
	ShadowGameSurface.FrameHolder holder;

	@Before
	public void setUp() {
		// The accelerometer is added to the shadow sensor manager. The tribute song's raw resource
		// gets media info so the shadow media player can prepare it.
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.JallaLor.SpinItUpDemo/" + R.raw.blarsatribute),
				new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void stopDrawing() {
		// With about a million permits released, lockCanvas no longer waits, so the draw thread
		// can run on to where surfaceDestroyed stops it. Otherwise it would stay blocked on
		// allowed.
		if (scene != null && scene.mGame.drawLoop.isAlive()) {
			holder.allowed.release(1 << 20);
			scene.mGame.surfaceDestroyed(holder);
		}
	}

	void start(int song, int time, int difficulty, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScene.class)
				.putExtra("SongID", song).putExtra("Time", time).putExtra("diff", difficulty).putExtra("Name", name);
		// setup() takes the activity through its start-up lifecycle. The surface callback is then
		// called by hand with the shadow's holder, and from then on the draw thread draws one
		// frame per permit.
		controller = Robolectric.buildActivity(GameScene.class, intent).setup();
		scene = controller.get();
		holder = ((ShadowGameSurface) Shadow.extract(scene.mGame)).holder;
		scene.mGame.surfaceCreated(holder);
	}

	/** Lets the draw thread draw the given frames, each one the given milliseconds after the last. */
	void play(int frames, long millis) throws InterruptedException {
		for (int i = 0; i < frames; i++) {
			// The clock moves before the permit is released, so each frame sees exactly the given
			// gap. The five-second wait fails the test instead of hanging when the thread has
			// stopped.
			ShadowSystemClock.advanceBy(millis, TimeUnit.MILLISECONDS);
			holder.allowed.release();
			assertTrue("the draw thread stopped", holder.drawn.tryAcquire(5, TimeUnit.SECONDS));
		}
	}

	void drag(float x, float fromY, float toY) {
		long now = SystemClock.uptimeMillis();
		// Down, move and up share one x and only y changes. In the tribute test a 45-pixel move
		// turns the disk 45 degrees.
		scene.mGame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
		scene.mGame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, toY, 0));
		scene.mGame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** An accelerometer reading a little over the 100 ms that GameScene waits between readings. */
	void reading(float x) throws InterruptedException {
		Thread.sleep(110);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0, 0}).build());
	}

	@Test
	public void tributePlaysToItsScoreScreen() throws InterruptedException {
		start(2, 93, 3, "Ann");
		GameNoteManager notes = scene.mGame.drawThread.gameNoteManager;
		// A drag down on the right of the disk turns it 45 degrees: every line shows yellow.
		drag(250, 300, 345);
		assertEquals(45f, scene.mGame.drawThread.gameCircle.Rotation, 0f);
		for (int line = 1; line <= 3; line++)
			assertEquals(Color.YELLOW, notes.gameLines.getLineColor(line));

		// After 22 frames of 100 ms the song is prepared but not started, yet notes already fall.
		// Two frames later, at 2.4 s, it has started.
		play(22, 100);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(scene.mGame.song).getState());
		assertFalse(notes.ActiveNotes.isEmpty());
		play(2, 100);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(scene.mGame.song).getState());

		// 924 frames make 92.4 s, still under the song's 93, so no screen opens. Ten more frames
		// pass 93, and ScoreScreen starts with the run's results.
		play(900, 100);
		assertEquals(null, shadowOf(scene).getNextStartedActivity());
		play(10, 100);
		Intent end = shadowOf(scene).getNextStartedActivity();
		assertEquals(ScoreScreen.class.getName(), end.getComponent().getClassName());
		assertEquals("Ann", end.getStringExtra("Name"));
		assertEquals(2, end.getIntExtra("SongChoice", 0));
		assertEquals(3, end.getIntExtra("Difficulty", 0));
		assertEquals(notes.score, end.getIntExtra("Score", -1));
		assertTrue(notes.score > 0 && notes.notesMissed > 0);
		assertEquals(100 * notes.notesHit / (notes.notesHit + notes.notesMissed), end.getFloatExtra("Percent", -1), 0.001f);
		assertEquals(notes.highestCombo, end.getIntExtra("Combo", -1));
	}

	@Test
	public void aShakeStartsSpinItUpModeOnlyWithTheBarFull() throws InterruptedException {
		start(2, 93, 2, "Ann");
		GameNoteManager notes = scene.mGame.drawThread.gameNoteManager;
		// A shake is judged between successive readings and needs the bar at 100. A move from 0 to
		// 100 with the bar at 99 does nothing, and 100 to 101 at 100 does nothing. Only 101 to 0
		// at 100 starts the mode.
		reading(0);
		notes.SpinItUpModeCounter = 99;
		reading(100);
		assertFalse(notes.isSpinItUpMode);
		notes.SpinItUpModeCounter = 100;
		reading(101);
		assertFalse(notes.isSpinItUpMode);
		reading(0);
		assertTrue(notes.isSpinItUpMode);
	}

	@Test
	public void aGameLeftAndResumedGoesOnDrawingAndFeelingShakes() throws InterruptedException {
		start(2, 93, 2, "Ann");
		GameNoteManager notes = scene.mGame.drawThread.gameNoteManager;
		play(30, 100);
		// The screen goes away. The draw thread may draw the one frame let through before it ends.
		scene.mGame.drawThread.setRunning(false);
		// The released permit lets the thread, possibly blocked in lockCanvas, finish one frame
		// and see that it should stop. The permits drained afterwards make the next play count
		// from zero.
		holder.allowed.release();
		controller.pause().stop();
		scene.mGame.surfaceDestroyed(holder);
		holder.allowed.drainPermits();
		holder.drawn.drainPermits();

		controller.restart().resume();
		scene.mGame.surfaceCreated(holder);
		float before = notes.Time;
		play(5, 100);
		// Five frames add exactly 0.5 s, so the pause neither loses nor adds time. The shake below
		// shows the sensor listener works again after resume.
		assertEquals(before + 0.5f, notes.Time, 0.001f);
		reading(0);
		notes.SpinItUpModeCounter = 100;
		reading(100);
		assertTrue(notes.isSpinItUpMode);
	}

	@Test
	public void tutorialShowsItsStepsThenUnlocksTributeOnSongSelect() throws InterruptedException {
		start(0, 38, 1, "Anonymous");
		GameNoteManager notes = scene.mGame.drawThread.gameNoteManager;
		play(1, 100);
		assertEquals("Welcome to Spin it Up!", ShadowToast.getTextOfLatestToast());
		float pausedAt = notes.Time;
		// While the first steps are shown the note clock stands still: 209 frames later Time is
		// where it was.
		play(209, 100);
		assertEquals("Match the color of the note with the color on the disk.", ShadowToast.getTextOfLatestToast());
		assertEquals(pausedAt, notes.Time, 0f);
		play(50, 100);
		assertEquals("Match the red note.", ShadowToast.getTextOfLatestToast());
		assertTrue(notes.Time > pausedAt);

		Intent back = null;
		// The tutorial's end is found by polling for a started activity after each frame, for up
		// to 1500 frames.
		for (int i = 0; i < 1500 && back == null; i++) {
			play(1, 100);
			back = shadowOf(scene).getNextStartedActivity();
		}
		assertEquals(SongSelect.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("TutorialDone", false));
		assertEquals("Good luck. Have fun.", ShadowToast.getTextOfLatestToast());
		assertEquals(23, ShadowToast.shownToastCount());
		assertTrue(scene.mGame.drawThread.mTut.isDone);

		// A SongSelect opened with the returned intent shows tribute unlocked and awards the
		// tutorial achievement. A second one with the same intent shows no further dialog.
		SongSelect select = Robolectric.buildActivity(SongSelect.class, back).setup().get();
		assertEquals(R.drawable.tribute, shadowOf(((ImageView) select.findViewById(R.id.SongTwo)).getDrawable()).getCreatedFromResId());
		assertEquals("You got: Let's Spin It Up!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		Robolectric.buildActivity(SongSelect.class, back).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}

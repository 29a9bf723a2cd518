/*
 * Walks the menu screens as the app reaches them. Each test builds an activity from the intent its
 * caller would send, taps its views, and checks what it shows, what it stores through
 * EasyPreferences and the intent it starts next. Helpers read a view's drawable resource or text,
 * take the next started intent and check its target, send a bare touch-down, and press Back.
 * Within a test, stored tokens and high-score tables carry from screen to screen.
 */
package com.JallaLor.SpinItUpDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Song select, difficulty, score, high score and achievement screens, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	Context context;
	EasyPreferences prefs;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		prefs = new EasyPreferences(context, "SpinItUpPreferences");
	}

	static int imageOf(Activity activity, int id) {
		// Returns the resource id the ImageView's drawable was created from, so images compare as
		// R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String textOf(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Intent next(Activity activity, Class<?> screen) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
		// next one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void touch(Activity activity) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at (100, 100); the score and high-score screens react to it
		// without a matching up.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
	}

	static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void songSelectShowsTokensKeepsTributeLockedAndStartsTheTutorial() {
		prefs.InputValue("Tokens", 4);
		SongSelect select = Robolectric.buildActivity(SongSelect.class).setup().get();
		assertEquals("x 4", textOf(select, R.id.TokenCount));
		// Four tokens alone leave tribute locked; the tutorial is what unlocks it.
		assertEquals(R.drawable.lockedtribute, imageOf(select, R.id.SongTwo));

		select.findViewById(R.id.SongTwo).performClick();
		assertEquals("You must first complete the tutorial stage to unlock this song.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(select).getNextStartedActivity());

		select.findViewById(R.id.Tutorial).performClick();
		Intent pick = next(select, DifficultySelect.class);
		assertEquals(0, pick.getIntExtra("SongID", -1));
		assertEquals(38, pick.getIntExtra("Time", -1));

		back(select);
		// Back opens MainMenu with FLAG_ACTIVITY_CLEAR_TOP, so an existing menu in the task comes
		// forward with the screens above it cleared.
		assertTrue((next(select, MainMenu.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void difficultyScreenForTheTutorialHidesItsChoicesAndStartsAsAnonymous() {
		Intent intent = new Intent(context, DifficultySelect.class).putExtra("SongID", 0).putExtra("Time", 38).putExtra("Name", "");
		DifficultySelect screen = Robolectric.buildActivity(DifficultySelect.class, intent).setup().get();
		// Song 0 is the tutorial, so the name field, stars, difficulty label, artist and
		// high-score button are all hidden.
		for (int id : new int[] {R.id.playername, R.id.StarOne, R.id.StarTwo, R.id.StarThree, R.id.difficultyView, R.id.artist, R.id.highscorebutton})
			assertEquals(View.INVISIBLE, screen.findViewById(id).getVisibility());

		screen.findViewById(R.id.start).performClick();
		Intent game = next(screen, GameScene.class);
		assertEquals(0, game.getIntExtra("SongID", -1));
		assertEquals(38, game.getIntExtra("Time", -1));
		// With no stars shown, the tutorial starts at difficulty 1, and the empty name becomes
		// Anonymous.
		assertEquals(1, game.getIntExtra("diff", -1));
		assertEquals("Anonymous", game.getStringExtra("Name"));
	}

	@Test
	public void difficultyScreenForTributeSetsStarsAndStartsWithTheTypedName() {
		Intent intent = new Intent(context, DifficultySelect.class).putExtra("SongID", 2).putExtra("Time", 93).putExtra("Name", "Ann");
		DifficultySelect screen = Robolectric.buildActivity(DifficultySelect.class, intent).setup().get();
		assertEquals("Ann", textOf(screen, R.id.playername));
		screen.findViewById(R.id.StarThree).performClick();
		assertEquals(R.drawable.star, imageOf(screen, R.id.StarThree));
		// Stars fill up to the one tapped: tapping the second after the third empties the third,
		// and the game starts at difficulty 2.
		screen.findViewById(R.id.StarTwo).performClick();
		assertEquals(R.drawable.star, imageOf(screen, R.id.StarTwo));
		assertEquals(R.drawable.nonstar, imageOf(screen, R.id.StarThree));

		((EditText) screen.findViewById(R.id.playername)).setText("Bo");
		screen.findViewById(R.id.start).performClick();
		Intent game = next(screen, GameScene.class);
		assertEquals(2, game.getIntExtra("SongID", -1));
		assertEquals(93, game.getIntExtra("Time", -1));
		assertEquals(2, game.getIntExtra("diff", -1));
		assertEquals("Bo", game.getStringExtra("Name"));

		screen.findViewById(R.id.highscorebutton).performClick();
		Intent scores = next(screen, HighScoreScreen.class);
		// Mode 1 opens the table only to view it; the score screen sends Mode 0 to insert a score.
		assertEquals(1, scores.getIntExtra("Mode", -1));
		assertEquals(2, scores.getIntExtra("SongChoice", -1));
		screen.findViewById(R.id.back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void scoreScreenShowsTheResultPaysTokensAndHandsTheScoreOn() {
		Intent intent = new Intent(context, ScoreScreen.class).putExtra("Score", 12345).putExtra("Percent", 85.5f)
				.putExtra("Combo", 120).putExtra("Name", "Ann").putExtra("SongChoice", 2).putExtra("Difficulty", 3);
		ScoreScreen screen = Robolectric.buildActivity(ScoreScreen.class, intent).setup().get();
		// 85.5 percent grades B. Digits are read left to right: 120 gives one and zero in the
		// first and third streak slots, 85.5 gives eight and five, and 12345 gives three and five
		// in the third and fifth score slots.
		assertEquals(R.drawable.bletter, imageOf(screen, R.id.LetterGrade));
		assertEquals(R.drawable.one, imageOf(screen, R.id.StreakDigitOne));
		assertEquals(R.drawable.zero, imageOf(screen, R.id.StreakDigitThree));
		assertEquals(R.drawable.eight, imageOf(screen, R.id.PercentDigitOne));
		assertEquals(R.drawable.five, imageOf(screen, R.id.PercentDigitTwo));
		assertEquals(R.drawable.three, imageOf(screen, R.id.ScoreDigitThree));
		assertEquals(R.drawable.five, imageOf(screen, R.id.ScoreDigitFive));
		// The run passes tribute, and its combo of 120 earns the 100 streak but not the 150 one;
		// 85.5 is not perfect.
		assertEquals(1, prefs.GetInt("ach_PassedTribute", 0));
		assertEquals(0, prefs.GetInt("ach_PerfectTribute", 0));
		assertEquals(1, prefs.GetInt("ach_Combo100", 0));
		assertEquals(0, prefs.GetInt("ach_Combo150", 0));

		touch(screen);
		Intent scores = next(screen, HighScoreScreen.class);
		assertEquals(0, scores.getIntExtra("Mode", -1));
		assertEquals(12345, scores.getIntExtra("Score", -1));
		assertEquals("Ann", scores.getStringExtra("Name"));
		assertEquals(2, scores.getIntExtra("SongChoice", -1));
		assertTrue(screen.isFinishing());

		SongSelect select = Robolectric.buildActivity(SongSelect.class).setup().get();
		assertEquals("x 3", textOf(select, R.id.TokenCount));
	}

	@Test
	public void highScoresPlaceTheScoreAndHandTheNameBackToTheOpenSongSelect() throws Exception {
		Intent intent = new Intent(context, HighScoreScreen.class).putExtra("Mode", 0).putExtra("Score", 750)
				.putExtra("Name", "Ann").putExtra("SongChoice", 2);
		HighScoreScreen screen = Robolectric.buildActivity(HighScoreScreen.class, intent).setup().get();
		assertEquals("Tribute", textOf(screen, R.id.SongTitle));
		assertEquals("4.Ann", textOf(screen, R.id.FourthName));
		assertEquals("750", textOf(screen, R.id.FourthScore));
		assertEquals("700", textOf(screen, R.id.FifthScore));
		assertEquals("200", textOf(screen, R.id.TenthScore));
		// The table is stored as one comma-separated string of name and score pairs, highest
		// first, under the key tributehighscores.txt.
		assertTrue(prefs.GetString("tributehighscores.txt", "").startsWith("Spin It Up,1000,Spin It Up,900,Spin It Up,800,Ann,750,"));

		touch(screen);
		Intent handBack = next(screen, SongSelect.class);
		assertTrue((handBack.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// SongSelect is singleTop in the manifest, so with FLAG_ACTIVITY_CLEAR_TOP the open
		// SongSelect gets this intent through newIntent. The test does that step itself on a fresh
		// SongSelect.
		ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(context, SongSelect.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
		// Tribute is unlocked here so the tap below reaches DifficultySelect instead of the
		// locked-song dialog.
		new SongUnlock(context).UnlockSong(songType.TRIBUTE);
		ActivityController<SongSelect> select = Robolectric.buildActivity(SongSelect.class).setup();
		select.newIntent(handBack);
		select.get().findViewById(R.id.SongTwo).performClick();
		Intent pick = next(select.get(), DifficultySelect.class);
		assertEquals(2, pick.getIntExtra("SongID", -1));
		assertEquals(93, pick.getIntExtra("Time", -1));
		// The name carried back by the high-score screen is the one SongSelect forwards to
		// DifficultySelect.
		assertEquals("Ann", pick.getStringExtra("Name"));

		Intent view = new Intent(context, HighScoreScreen.class).putExtra("Mode", 1).putExtra("SongChoice", 2);
		// Mode 1 reads the stored table, so Ann's 750 is still fourth, and a touch here starts no
		// screen.
		HighScoreScreen stored = Robolectric.buildActivity(HighScoreScreen.class, view).setup().get();
		assertEquals("4.Ann", textOf(stored, R.id.FourthName));
		assertEquals("750", textOf(stored, R.id.FourthScore));
		touch(stored);
		assertNull(shadowOf(stored).getNextStartedActivity());
	}

	@Test
	public void achievementsListSevenRowsWithTheEarnedOnesYellow() {
		prefs.InputValue("ach_Combo50", 1);
		Achievements screen = Robolectric.buildActivity(Achievements.class).setup().get();
		ViewGroup list = (ViewGroup) screen.findViewById(R.id.AchList);
		assertEquals(7, list.getChildCount());
		for (int row = 0; row < 7; row++) {
			ViewGroup achievement = (ViewGroup) list.getChildAt(row);
			// Only ach_Combo50 is stored, and it belongs to the second row. Each row holds its
			// title text first and its trophy image third.
			boolean earned = row == 1;
			assertEquals(earned ? Color.YELLOW : Color.GRAY, ((TextView) achievement.getChildAt(0)).getCurrentTextColor());
			assertEquals(earned ? R.drawable.trophy : R.drawable.nontrophy,
					shadowOf(((ImageView) achievement.getChildAt(2)).getDrawable()).getCreatedFromResId());
		}
	}
}

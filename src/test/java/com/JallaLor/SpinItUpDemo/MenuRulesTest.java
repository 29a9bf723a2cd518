/*
 * Checks the numbers behind the menus through real screens, SongUnlock and AchTool, reading
 * results back from the SpinItUpPreferences file with EasyPreferences. Values stored by one screen
 * stay for the rest of the test, so tokens and high scores build up across the screens a test
 * opens in turn.
 */
package com.JallaLor.SpinItUpDemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The rules the menus rest on: grades and tokens, high-score insertion and streak achievements. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	Context context;
	EasyPreferences prefs;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		prefs = new EasyPreferences(context, "SpinItUpPreferences");
	}

	@Test
	public void gradesFollowThePercentAndOnlyDOrBetterPaysTokensByDifficulty() {
		// Grade boundaries: 90 is an A, 89.9 a B, 70 a C, 60 a D and 59.9 an F.
		float[] percents = {90f, 89.9f, 70f, 60f, 59.9f};
		int[] letters = {R.drawable.aletter, R.drawable.bletter, R.drawable.cletter, R.drawable.dletter, R.drawable.fletter};
		int[] difficulties = {1, 2, 3, 4, 3};
		// Tokens add up across the loop. Difficulty 1 pays 1, 2 pays 2 and 3 pays 3, for 6 in all;
		// difficulty 4 and the F at 59.9 pay nothing.
		int[] tokens = {1, 3, 6, 6, 6};
		for (int i = 0; i < percents.length; i++) {
			Intent intent = new Intent(context, ScoreScreen.class).putExtra("Percent", percents[i])
					.putExtra("Difficulty", difficulties[i]).putExtra("SongChoice", 2);
			Activity screen = Robolectric.buildActivity(ScoreScreen.class, intent).setup().get();
			assertEquals(letters[i], MenuScreensTest.imageOf(screen, R.id.LetterGrade));
			assertEquals(tokens[i], prefs.GetInt("Tokens", 0));
		}
		assertEquals(0, prefs.GetInt("ach_PerfectTribute", 0));
		// Only a 100 percent run sets the perfect-tribute flag; the 90 above did not.
		Intent perfect = new Intent(context, ScoreScreen.class).putExtra("Percent", 100f).putExtra("Difficulty", 3).putExtra("SongChoice", 2);
		Robolectric.buildActivity(ScoreScreen.class, perfect).setup();
		assertEquals(1, prefs.GetInt("ach_PerfectTribute", 0));
	}

	HighScoreScreen place(int score, String name) {
		Intent intent = new Intent(context, HighScoreScreen.class).putExtra("Mode", 0).putExtra("Score", score)
				.putExtra("Name", name).putExtra("SongChoice", 2);
		return Robolectric.buildActivity(HighScoreScreen.class, intent).setup().get();
	}

	static String row(Activity screen, int nameId, int scoreId) {
		return MenuScreensTest.textOf(screen, nameId) + " " + MenuScreensTest.textOf(screen, scoreId);
	}

	@Test
	public void aHighScoreShiftsTheLowerOnesDownRanksBelowATieAndPushesTheTenthOff() {
		// The stored table starts at 1000 and falls by 100 a row. 5000 goes first and the 100 at
		// the bottom drops off, leaving 200 tenth.
		HighScoreScreen screen = place(5000, "Ann");
		assertEquals("1.Ann 5000", row(screen, R.id.FirstName, R.id.FirstScore));
		assertEquals("2.Spin It Up 1000", row(screen, R.id.SecondName, R.id.SecondScore));
		assertEquals("10.Spin I tUp 200", row(screen, R.id.TenthName, R.id.TenthScore));

		// Bo's 800 ties the fourth row and goes below it, so 200 falls off and 300 becomes tenth.
		screen = place(800, "Bo");
		assertEquals("4.Spin It Up 800", row(screen, R.id.FourthName, R.id.FourthScore));
		assertEquals("5.Bo 800", row(screen, R.id.FifthName, R.id.FifthScore));
		assertEquals("10.Spin It Up 300", row(screen, R.id.TenthName, R.id.TenthScore));

		// Cy's 300 ties the tenth row, ranks below it and falls off, so the table is unchanged.
		screen = place(300, "Cy");
		assertEquals("10.Spin It Up 300", row(screen, R.id.TenthName, R.id.TenthScore));
		assertEquals("9.Spin It Up 400", row(screen, R.id.NinethName, R.id.NinethScore));
	}

	@Test
	public void addTokensPaysOneTwoOrThreeByDifficulty() {
		SongUnlock songs = new SongUnlock(context);
		// Difficulties 0 and 4 pay nothing, so the running total ends at 6.
		int[] paid = {0, 1, 2, 3, 0};
		int total = 0;
		for (int difficulty = 0; difficulty <= 4; difficulty++) {
			songs.addTokens(difficulty);
			total += paid[difficulty];
			assertEquals(total, prefs.GetInt("Tokens", 0));
		}
	}

	@Test
	public void streakAchievementsNestSoOneStreakEarnsEveryThresholdBelowItOnce() {
		Activity screen = Robolectric.buildActivity(MainMenu.class).setup().get();
		AchTool ach = new AchTool(screen, "SpinItUpPreferences");
		ach.streakingItUp(49);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// A streak of 100 stores ach_Combo50 along with the 100 achievement, but not 150, and
		// shows one dialog. 200 adds the 150 flag and a second dialog. The repeat of 200 shows
		// none, which leaves two.
		ach.streakingItUp(100);
		assertEquals("Turn Of The Century!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, prefs.GetInt("ach_Combo50", 0));
		assertEquals(0, prefs.GetInt("ach_Combo150", 0));
		ach.streakingItUp(200);
		assertEquals("Do Not Pass Go!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, prefs.GetInt("ach_Combo150", 0));
		ach.streakingItUp(200);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}

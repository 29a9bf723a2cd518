/*
 * Drives GameNoteManager and its helpers directly, without a running GameScene, to pin the play
 * rules to numbers. Each note test builds a manager for the tribute song at difficulty 3, empties
 * its queued spawns and pushes notes straight into ActiveNotes, so one Update decides a single hit
 * or miss. Line colours are read from gameLines after a disk rotation, charts from
 * SongCharts.CreateSong, and thinning from the notes spawned over six updates.
 */
package com.JallaLor.SpinItUpDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that play rests on: scoring, multiplier, Spin It Up, line colours, charts and thinning. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	Context context;
	GameNoteManager notes;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		notes = manager(3);
	}

	/**
	 * Builds a manager with the arguments GameScene uses for the tribute song (song 2, time 93,
	 * name Ann), then clears SpawnTimes so only notes the test adds take part.
	 */
	GameNoteManager manager(int difficulty) {
		GameNoteManager manager = new GameNoteManager(context.getResources(), 2, difficulty, context, "Ann", 93, context);
		manager.SpawnTimes.clear();
		return manager;
	}

	/** A note that passes the bottom on the next frame. */
	void arrive(int line, int color) {
		GameNote note = new GameNote(line, color, null);
		note.Y = 325;
		notes.ActiveNotes.add(note);
		notes.Update(10);
	}

	@Test
	public void hitsScoreFiftyTimesTheMultiplierWhichClimbsPerTenAndAMissResets() {
		arrive(2, Color.RED); // the middle line starts red
		assertEquals(50, notes.score);
		assertEquals(1, notes.combo);
		assertEquals(1, notes.SpinItUpModeCounter);
		assertTrue(notes.mRedHit);
		notes.combo = 9;
		arrive(2, Color.RED);
		assertEquals(2, notes.multiplier);
		// The score reads 100, not 150: this hit adds 50 at the old multiplier of 1, and only then
		// does combo 10 raise it to 2.
		assertEquals(100, notes.score);
		assertEquals(3, notes.SpinItUpModeCounter);
		notes.combo = 60;
		arrive(2, Color.RED);
		// At one step per ten, combo 61 would give 7; the multiplier stops at 5.
		assertEquals(5, notes.multiplier);
		assertEquals(61, notes.highestCombo);

		arrive(1, Color.RED); // the left line starts yellow
		assertEquals(0, notes.combo);
		assertEquals(1, notes.multiplier);
		assertEquals(1f, notes.notesMissed, 0f);
		assertTrue(notes.ActiveNotes.isEmpty());
	}

	@Test
	public void spinItUpModeDoublesTheMultiplierKeepsItOnAMissAndDrainsFourANote() {
		notes.isSpinItUpMode = true;
		// In Spin It Up mode the counter drains four per note. It goes from 8 to 4 after the first
		// hit and to 0 after the second, which ends the mode and sets wasSpinItUpMode.
		notes.SpinItUpModeCounter = 8;
		notes.multiplier = 2;
		notes.combo = 29;
		arrive(2, Color.RED);
		assertEquals(6, notes.multiplier);
		notes.combo = 0;
		arrive(2, Color.RED);
		assertEquals(10, notes.multiplier);
		assertEquals(0, notes.SpinItUpModeCounter);
		assertFalse(notes.isSpinItUpMode);
		assertTrue(notes.wasSpinItUpMode);

		notes.isSpinItUpMode = true;
		notes.SpinItUpModeCounter = 4;
		arrive(1, Color.RED);
		// Outside the mode a miss resets the multiplier to 1, but here it stays 10. The drain from
		// 4 to 0 still ends the mode.
		assertEquals(10, notes.multiplier);
		assertFalse(notes.isSpinItUpMode);
	}

	void assertLines(float rotation, int left, int middle, int right) {
		notes.gameLines.Update(rotation);
		assertEquals(left, notes.gameLines.getLineColor(1));
		assertEquals(middle, notes.gameLines.getLineColor(2));
		assertEquals(right, notes.gameLines.getLineColor(3));
	}

	@Test
	public void linesReadTheDiskTwentyFiveDegreesApartAndWrap() {
		// Rotations 0 and 350 give the same colours, and -1000 lies more than two turns below
		// zero, so any angle is wrapped into one turn. A line number outside 1 to 3 reads 0.
		assertLines(45, Color.YELLOW, Color.YELLOW, Color.YELLOW);
		assertLines(100, Color.GREEN, Color.GREEN, Color.YELLOW);
		assertLines(200, Color.BLUE, Color.BLUE, Color.GREEN);
		assertLines(0, Color.YELLOW, Color.RED, Color.RED);
		assertLines(350, Color.YELLOW, Color.RED, Color.RED);
		assertLines(-280 - 720, Color.GREEN, Color.YELLOW, Color.YELLOW);
		assertEquals(0, notes.gameLines.getLineColor(4));
	}

	void assertNote(SongCharts chart, float time, int color, int line) {
		SpawnInfo info = chart.getNoteQueue().poll();
		assertEquals(time, info.timeToSpawn, 0.001f);
		assertEquals(color, info.color);
		assertEquals(line, info.line);
	}

	@Test
	public void chartsPlaceLettersOnLinesAndDigitsPause() {
		SongCharts chart = new SongCharts();
		chart.CreateSong(0.5f, Arrays.asList("R", "OG", "3", "YxB", "G2Y"));
		assertNote(chart, 0.5f, Color.RED, 1);
		assertNote(chart, 1.0f, Color.GREEN, 2);
		assertNote(chart, 3.0f, Color.YELLOW, 1);
		assertNote(chart, 3.0f, Color.BLUE, 3);
		assertNote(chart, 3.5f, Color.GREEN, 1);
		assertNote(chart, 4.0f, Color.YELLOW, 2);
		assertTrue(chart.getNoteQueue().isEmpty());
		// A second CreateSong starts its timing from zero again, so its first row lands at 0.5.
		chart.CreateSong(0.5f, Arrays.asList("R"));
		assertNote(chart, 0.5f, Color.RED, 1);

		GameNoteManager tribute = new GameNoteManager(context.getResources(), 2, 3, context, "Ann", 93, context);
		assertEquals(0.45f, tribute.SpawnTimes.peek().timeToSpawn, 0.001f);
		assertEquals(3, tribute.SpawnTimes.peek().line);
	}

	@Test
	public void difficultyThinsTheSpawningFrames() {
		int[] shown = new int[4];
		for (int difficulty = 1; difficulty <= 3; difficulty++) {
			GameNoteManager manager = manager(difficulty);
			for (int i = 0; i < 6; i++)
				manager.SpawnTimes.add(new SpawnInfo(0.05f + i * 0.1f, Color.RED, 1));
			for (int i = 0; i < 6; i++)
				manager.Update(100);
			shown[difficulty] = manager.ActiveNotes.size();
		}
		// Six notes come due, 0.1 apart from 0.05. Difficulty 1 keeps 2 of them, difficulty 2
		// keeps 3 and difficulty 3 spawns all six.
		assertEquals(2, shown[1]);
		assertEquals(3, shown[2]);
		assertEquals(6, shown[3]);
	}
}

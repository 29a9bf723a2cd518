/*
 * Checks that the launcher intent opens MainMenu, and that its Play and Achievements taps start
 * SongSelect and Achievements.
 */
package com.JallaLor.SpinItUpDemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void launcherStartsMainMenuWhosePlayAndAchievementsOpenTheirScreens() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so this check fails if MainMenu is no longer
		// the launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());

		Activity menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
		menu.findViewById(R.id.Play).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so the second check sees
		// only the Achievements tap.
		assertEquals(SongSelect.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.Achievements).performClick();
		assertEquals(Achievements.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Checks MainActivity under Robolectric. It seeds the done flag for day index 2 before the screen
 * starts, then checks the day grid's labels and ticks. It also checks that a tap on each grid and
 * both button handlers start the expected screen with the expected extra.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsDaysDoneAndStartsTheChosenScreens() {
		// Written before setupActivity so that onResume finds it when it reads the ticks. commit()
		// writes synchronously.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.calrera.backchallenge.PREFS", 0).edit()
				.putBoolean("com.calrera.backchallenge.CHECKED2", true).commit();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView days = (GridView) activity.findViewById(R.id.main_days);
		assertEquals(30, days.getCount());
		// Labels count from 1, so position 29 reads Day 30.
		assertEquals("Day 30", days.getItemAtPosition(29));
		for (int i = 0; i < 30; i++)
			assertEquals(i == 2, days.isItemChecked(i));

		// The listener puts the position, not the id, into the DAY extra.
		days.performItemClick(days.getChildAt(4), 4, 4);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExerciseVideoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("com.calrera.backchallenge.DAY", -1));

		GridView exercises = (GridView) activity.findViewById(R.id.main_exercises);
		assertEquals("Crunch", exercises.getItemAtPosition(1));
		exercises.performItemClick(exercises.getChildAt(1), 1, 1);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(IndividualExerciseActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("com.calrera.backchallenge.VIDEO", -1));

		// Any view will do as the argument, since the handlers only take its context.
		activity.openFollowUs(days);
		assertEquals(FollowUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.openSetting(days);
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}

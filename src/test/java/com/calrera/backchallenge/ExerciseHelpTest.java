/*
 * Drives IndividualExerciseActivity and InstructionOverlayActivity under Robolectric. One test
 * checks the video, title and controls shown for each chosen exercise, and for a missing and an
 * out-of-range position. The other opens the instructions overlay from the workout at each step,
 * and from a single exercise, and checks its text. The helpers build a screen from an Intent, and
 * turn the Intent that a screen started last into a running overlay.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseHelpTest {

	private static IndividualExerciseActivity single(Intent intent) {
		// setup() runs create, start and resume, so the views hold what those callbacks set.
		return Robolectric.buildActivity(IndividualExerciseActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Opens the instructions from the given screen, as its Instructions text does.
	private static InstructionOverlayActivity overlay(Activity from) {
		from.findViewById(R.id.video_instruction).performClick();
		// The click only records the Intent on the shadow, so the overlay has to be built from
		// that Intent before its text can be read.
		return Robolectric.buildActivity(InstructionOverlayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	@Test
	public void playsTheChosenExerciseAlone() {
		int[] videos = {R.raw.sit_up, R.raw.crunch, R.raw.leg_raise, R.raw.plank};
		String[] titles = {"Sit up", "Crunch", "Leg raise", "Plank"};
		// Positions 0 to 3 follow the order of MainActivity's exercise grid.
		for (int position = 0; position < 4; position++) {
			IndividualExerciseActivity activity = single(new Intent().putExtra("com.calrera.backchallenge.VIDEO", position));
			assertEquals("android.resource://com.calrera.backchallenge/" + videos[position],
					shadowOf((VideoView) activity.findViewById(R.id.video_select)).getVideoURIString());
			assertEquals(titles[position], text(activity, R.id.video_layout_title));
			assertEquals(View.GONE, activity.findViewById(R.id.video_exercise).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.video_progressBar).getVisibility());
			assertEquals("Back", text(activity, R.id.video_back_button));
			activity.findViewById(R.id.video_back_button).performClick();
			assertTrue(activity.isFinishing());
		}
		// With no VIDEO extra the screen shows the first exercise, as position 0 would.
		assertEquals("Sit up", text(single(new Intent()), R.id.video_layout_title));
		// Position 7 is past the four exercises: no video is set and the title keeps the app name.
		IndividualExerciseActivity outOfRange = single(new Intent().putExtra("com.calrera.backchallenge.VIDEO", 7));
		assertNull(shadowOf((VideoView) outOfRange.findViewById(R.id.video_select)).getVideoURIString());
		assertEquals("Back Challenge", text(outOfRange, R.id.video_layout_title));
	}

	@Test
	public void showsTheInstructionsOfTheStepOrExercise() {
		ExerciseVideoActivity workout = Robolectric.setupActivity(ExerciseVideoActivity.class);
		String[] instructions = workout.getResources().getStringArray(R.array.instructions);
		assertEquals("Instructions", text(overlay(workout), R.id.help_text));
		// Maps each press to an instruction entry: presses 1 and 2 give entry 0, presses 3 and 4
		// give entry 1, presses 5 and 6 give entry 2, and press 7 gives entry 3. Before any press
		// the overlay shows only the heading.
		int[] entries = {0, 0, 1, 1, 2, 2, 3};
		for (int step = 1; step <= 7; step++) {
			// Advances the workout one step by calling its button handler directly, with the
			// button as the view.
			workout.changeVideoOfExercise(workout.findViewById(R.id.video_back_button));
			assertEquals(instructions[entries[step - 1]], text(overlay(workout), R.id.help_text));
		}
		// Position 2 shows entry 2, the same text the workout shows at presses 5 and 6.
		InstructionOverlayActivity fromSingle = overlay(single(new Intent().putExtra("com.calrera.backchallenge.VIDEO", 2)));
		assertEquals(instructions[2], text(fromSingle, R.id.help_text));
		fromSingle.findViewById(R.id.instruction_back_button).performClick();
		assertTrue(fromSingle.isFinishing());
	}
}

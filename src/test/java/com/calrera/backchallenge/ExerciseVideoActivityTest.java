/*
 * Steps ExerciseVideoActivity through a day's workout under Robolectric with its one button. After
 * each press it checks the video, title, prompt and button text, along with the timed rest, the
 * alert sound and the Intent to FinishActivity. A second test checks that pausing and resuming
 * during a rest releases the sound player and leaves the workout still able to move on. The
 * @Before hook runs before each test: it makes the notify sound known to the shadow player and
 * stores the shadow of each new MediaPlayer in a field the tests read.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ExerciseVideoActivityTest {

	private ShadowMediaPlayer sound;
	private ExerciseVideoActivity activity;

	@Before
	public void knowTheSound() {
		// ShadowMediaPlayer only prepares sources it has info for. This gives the notify sound a
		// 100000 ms length and no preparation delay, so it can reach STARTED.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.calrera.backchallenge/" + R.raw.notify),
				new ShadowMediaPlayer.MediaInfo(100000, 0));
		// Each new player overwrites the field, so the field holds the player created most
		// recently.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = shadow);
	}

	private ActivityController<ExerciseVideoActivity> start(Intent intent) {
		ActivityController<ExerciseVideoActivity> controller = Robolectric.buildActivity(ExerciseVideoActivity.class, intent).setup();
		activity = controller.get();
		return controller;
	}

	private void press() {
		Button button = (Button) activity.findViewById(R.id.video_back_button);
		button.performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_select)).getVideoURIString();
	}

	/**
	 * Moves the main looper's clock forward and runs any delayed posts that fall due, which is how
	 * a rest ends in these tests.
	 */
	private void idleSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void runsTheDaysEightSteps() {
		// Day index 3 matches RetrieveVariable's row {13, 15, 11, 26}: 13 sit ups, 15 crunches, 11
		// leg raises and 26 seconds of plank.
		start(new Intent().putExtra("com.calrera.backchallenge.DAY", 3));
		press();
		assertEquals("android.resource://com.calrera.backchallenge/" + R.raw.sit_up, video());
		assertEquals("Sit up", text(R.id.video_layout_title));
		assertEquals("Do 13 sit ups", text(R.id.video_exercise));
		press();
		assertEquals("Rest for 60 seconds", text(R.id.video_exercise));
		// 61 s passes the 60 s rest. After that the prompt changes, the button reads Ready and the
		// sound is playing.
		idleSeconds(61);
		assertEquals("Get ready for the next exercise", text(R.id.video_exercise));
		assertEquals("Ready", text(R.id.video_back_button));
		assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
		press();
		assertEquals("android.resource://com.calrera.backchallenge/" + R.raw.crunch, video());
		assertEquals("Do 15 crunches", text(R.id.video_exercise));
		press();
		press();
		assertEquals("android.resource://com.calrera.backchallenge/" + R.raw.leg_raise, video());
		assertEquals("Do 11 leg raises", text(R.id.video_exercise));
		press();
		assertEquals("Ready for the plank", text(R.id.video_back_button));
		press();
		assertEquals("android.resource://com.calrera.backchallenge/" + R.raw.plank, video());
		assertEquals("Finish", text(R.id.video_back_button));
		assertEquals("Do 26 seconds of plank", text(R.id.video_exercise));
		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.video_progressBar);
		// The progress bar's maximum is the plank length in seconds, 26 for day index 3.
		assertEquals(26, bar.getMax());
		press();
		Intent finish = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinishActivity.class.getName(), finish.getComponent().getClassName());
		// The day index passes on unchanged as NOOFDAY. Because getFlags is compared whole,
		// CLEAR_TOP must be the only flag set.
		assertEquals(3, finish.getIntExtra("com.calrera.backchallenge.NOOFDAY", -1));
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, finish.getFlags());
	}

	@Test
	public void aPauseAndResumeLeavesNoRestTimerOrPlayerBehind() {
		// With no DAY extra the activity uses day index 0, whose crunch count is 12.
		ActivityController<ExerciseVideoActivity> controller = start(new Intent());
		ShadowMediaPlayer first = sound;
		press();
		press();
		// Pausing mid-rest must release the first player, which ShadowMediaPlayer reports as the
		// END state.
		controller.pause().resume();
		assertEquals(ShadowMediaPlayer.State.END, first.getState());
		press();
		idleSeconds(61);
		assertEquals("Do 12 crunches", text(R.id.video_exercise));
		assertEquals("Next", text(R.id.video_back_button));
	}
}

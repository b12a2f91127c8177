/*
 * Checks FinishActivity and FollowUsActivity under Robolectric through the Intents they start. The
 * first test finishes day index 4 and reads back the preference that ticks that day on the home
 * grid. It then follows the share, on-screen back and system back paths. The second test presses
 * each social button and checks the browser Intent it starts.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FinishAndFollowUsTest {

	private static void assertHome(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The flags are compared whole, so CLEAR_TOP must be the only one. With it, a home screen
		// already running is brought back rather than stacked.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void finishRecordsTheDayAndSharesItOrGoesHome() {
		FinishActivity activity = Robolectric.buildActivity(FinishActivity.class,
				new Intent().putExtra("com.calrera.backchallenge.NOOFDAY", 4)).setup().get();
		SharedPreferences prefs = activity.getSharedPreferences("com.calrera.backchallenge.PREFS", 0);
		// The key ends in the day index, the same CHECKED plus index key that
		// MainActivity.onResume reads.
		assertTrue(prefs.getBoolean("com.calrera.backchallenge.CHECKED4", false));
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.finish_share).performClick();
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The share Intent sits inside the chooser Intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Back Challenge", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text counts from 1, so day index 4 is reported as day 5.
		assertEquals("I finished day 5 of the 30 day back challenge! http://bit.ly", share.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.finish_back).performClick();
		assertHome(shadow.getNextStartedActivity());
		// The system back key must lead home in the same way as the on-screen button.
		activity.onBackPressed();
		assertHome(shadow.getNextStartedActivity());

		// Without a NOOFDAY extra, FinishActivity records day index 0.
		Robolectric.setupActivity(FinishActivity.class);
		assertTrue(prefs.getBoolean("com.calrera.backchallenge.CHECKED0", false));
	}

	@Test
	public void followUsOpensTheSocialPages() {
		FollowUsActivity activity = Robolectric.setupActivity(FollowUsActivity.class);
		int[] buttons = {R.id.facebook_like_button, R.id.twitter_button};
		String[] pages = {"https://www.facebook.com", "https://twitter.com"};
		for (int i = 0; i < 2; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each page Intent needs both the VIEW action and the BROWSABLE category.
			assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
			assertEquals(pages[i], intent.getDataString());
		}
	}
}

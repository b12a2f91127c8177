/*
 * Checks under Robolectric that several screens end with an MMAdView as their layout's last child,
 * sized by screen width: 320x50 dp in the default configuration and 728x90 dp once the qualifiers
 * give an 800dp-wide screen.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

	// The banner is the layout's last child, at the bottom, centred, at the given size in dp.
	private static void assertBanner(Activity activity, int layout, int width, int height) {
		RelativeLayout rlayout = (RelativeLayout) activity.findViewById(layout);
		// Takes the last child because addLayout appends the banner after the layout's own views.
		MMAdView banner = (MMAdView) rlayout.getChildAt(rlayout.getChildCount() - 1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		float density = activity.getResources().getDisplayMetrics().density;
		// Compared in pixels and truncated as AdUtil truncates: for example, 728 dp at xhdpi
		// density 2.0 gives 1456.
		assertEquals((int) (width * density), params.width);
		assertEquals((int) (height * density), params.height);
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
	}

	@Test
	public void eachScreenCarriesItsBannerSizedForTheScreen() {
		assertBanner(Robolectric.setupActivity(ExerciseVideoActivity.class), R.id.exerciseVideo_layout, 320, 50);
		assertBanner(Robolectric.setupActivity(IndividualExerciseActivity.class), R.id.exerciseVideo_layout, 320, 50);
		assertBanner(Robolectric.setupActivity(FinishActivity.class), R.id.finish_layout, 320, 50);
		// Activities started from here on see an 800dp-wide screen, and 800 >= 728 selects the
		// large banner. It is set after the phone-sized checks because it changes the
		// configuration for the rest of the test.
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp-xhdpi");
		assertBanner(Robolectric.setupActivity(FollowUsActivity.class), R.id.followus_layout, 728, 90);
	}
}

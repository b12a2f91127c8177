package com.calrera.backchallenge;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;

/**
 * The banner ad of a screen, made in three calls: createBannerView, setAdSize, then addLayout.
 */
public class AdUtil {

	private static MMAdView adView;
	private static int adWidth, adHeight;

	public static void createBannerView(Activity activity) {
		adView = new MMAdView(activity);
		adView.setApid("YOUR_BANNER_APID");
		adView.setMMRequest(new MMRequest());
	}

	// The standard 320x50 banner on a phone, 728x90 where the screen is at least 728dp wide.
	public static void setAdSize(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		if(metrics.widthPixels / metrics.density >= 728){
			adWidth = 728;
			adHeight = 90;
		}else{
			adWidth = 320;
			adHeight = 50;
		}
	}

	// Adds the banner at the bottom of the layout, centred, at its size in pixels, and asks for an ad.
	public static void addLayout(Activity activity, RelativeLayout layout) {
		float density = activity.getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (adWidth * density),
				(int) (adHeight * density));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, params);
		adView.getAd();
	}
}

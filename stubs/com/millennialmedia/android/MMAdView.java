// Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt here): the banner view. There is
// no ad network, so a request gets no ad content and the view stays empty.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {

	public MMAdView(Context context) {
		super(context);
	}

	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void getAd() {
	}
}

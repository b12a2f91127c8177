// Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt here): the full-screen ad. There is
// no ad network, so a fetch gets no ad content, reports completion to its listener at once, and display()
// has nothing to show.
package com.millennialmedia.android;

import android.content.Context;

public class MMInterstitial implements MMAd {

	private RequestListener listener;

	public MMInterstitial(Context context) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setApid(String apid) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	public void fetch() {
		if (listener != null)
			listener.requestCompleted(this);
	}

	public boolean display() {
		return false;
	}
}

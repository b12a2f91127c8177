// Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt here): what an ad tells of its fetch.
package com.millennialmedia.android;

public interface RequestListener {

	void requestCompleted(MMAd ad);

	class RequestListenerImpl implements RequestListener {
		@Override
		public void requestCompleted(MMAd ad) {
		}
	}
}

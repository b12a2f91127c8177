// Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt here): an ad the SDK reports on.
package com.millennialmedia.android;

public interface MMAd {
}

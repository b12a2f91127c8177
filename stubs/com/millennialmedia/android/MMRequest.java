// Stand-in for the Millennial Media ad SDK (an ad service, not rebuilt here): an ad request, with no targeting.
package com.millennialmedia.android;

public class MMRequest {
}

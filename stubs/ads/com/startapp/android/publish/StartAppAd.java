// Stand-in for the StartApp ad SDK's StartAppAd. No network and no ad shown: its calls do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void onBackPressed() {
	}
}

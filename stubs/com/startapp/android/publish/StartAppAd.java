// Stand-in for the StartApp ad service (no registry serves it): shows no ads.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void showSlider(Context context) {
	}

	public void onPause() {
	}

	public void onResume() {
	}
}

// Stand-in for the Google Mobile Ads SDK: no ad service is asked. The ad loads on the main thread
// half a second after it is asked for, or fails when no ad unit id is set or a test sets noFill,
// and closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

	public static boolean noFill;
	private final Handler handler;
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.postDelayed(() -> {
			if (noFill || adUnitId == null || adUnitId.isEmpty()) {
				listener.onAdFailedToLoad(1); // the SDK's code for an invalid request
			} else {
				listener.onAdLoaded();
			}
		}, 500);
	}

	public void show() {
		// The SDK makes this call only when the user closes the ad.
		handler.post(listener::onAdClosed);
	}
}

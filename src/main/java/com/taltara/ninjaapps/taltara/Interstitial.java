/*
 * Reads on/off switches and a page address from string resources into static fields, then either
 * forwards straight to MainActivity or shows a full-screen interstitial ad first. MainActivity
 * reads these statics, so they hold their resource values only after this onCreate has run. When
 * started with the fromActivity extra, closing the ad only finishes this activity instead of
 * opening MainActivity again. The back key is swallowed until the ad has shown or failed to load.
 */
package com.taltara.ninjaapps.taltara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends Activity {

	public static boolean shouldBanner = false;
	public static boolean shouldInterstitialAtEnd = false;
	public static boolean shouldInterstitialAtStart = false;
	public static String url;
	public static final String FROM_ACTIVITY = "fromActivity";
	protected boolean adShown = false;
	private Bundle extras;
	public boolean isFromActivity = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A switch is on only when its resource text equals "on" ignoring case, so "ON" counts but
		// "yes" does not.
		shouldInterstitialAtStart = getResources().getText(R.string.interstial_start).toString().equalsIgnoreCase("on");
		shouldInterstitialAtEnd = getResources().getText(R.string.interstial_end).toString().equalsIgnoreCase("on");
		shouldBanner = getResources().getText(R.string.banner).toString().equalsIgnoreCase("on");
		url = getResources().getText(R.string.url).toString();
		extras = getIntent().getExtras();

		if (extras != null) {
			isFromActivity = extras.getBoolean(FROM_ACTIVITY, false);
		}

		// The ad is skipped only when the start switch is off and MainActivity did not launch this
		// screen.
		if ((!shouldInterstitialAtStart) && (!isFromActivity)) {
			startMain();
			finish();
		} else {
			setContentView(R.layout.activity_interestitial);


			final InterstitialAd ad = new InterstitialAd(this);
			ad.setAdUnitId(getResources().getText(R.string.interstitial_ad_unit_id).toString());

			AdRequest adRequest = new AdRequest.Builder().build();

			ad.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					ad.show();
					adShown = true;
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Setting adShown here frees the back key even though no ad appeared.
					adShown = true;
					// With no ad to show, go on as if it had been closed.
					onAdClosed();
				}

				@Override
				public void onAdClosed() {
					// MainActivity finished itself before launching this screen, so this path ends
					// without reopening it.
					if (!isFromActivity) {
						startMain();
					}

					finish();
				}


			});

			ad.loadAd(adRequest);

		}
	}

	protected void startMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back while the ad is still loading.
		if (keyCode == KeyEvent.KEYCODE_BACK && !adShown) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}

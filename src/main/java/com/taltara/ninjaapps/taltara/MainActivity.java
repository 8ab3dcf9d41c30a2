/*
 * Shows the page at Interstitial.url in a WebView, with a banner ad that is loaded or hidden
 * according to Interstitial.shouldBanner. Back walks the web history first. When no history is
 * left and the end switch is on, back opens Interstitial with fromActivity set and finishes this
 * activity. The banner's resume, pause and destroy calls follow the activity lifecycle, but only
 * when the banner was loaded.
 */
package com.taltara.ninjaapps.taltara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

	private AdView adView;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		WebView mywebview = findViewById(R.id.webView1);
		// Scale 1, together with overview mode and a wide viewport, shows the page zoomed out to
		// fit the screen width.
		mywebview.setInitialScale(1);
		mywebview.getSettings().setJavaScriptEnabled(true);
		mywebview.getSettings().setLoadWithOverviewMode(true);
		mywebview.getSettings().setUseWideViewPort(true);
		mywebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mywebview.setScrollbarFadingEnabled(false);
		mywebview.loadUrl(Interstitial.url);
		WebSettings webSettings = mywebview.getSettings();
		webSettings.getPluginState();
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setBuiltInZoomControls(true);
		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to a browser.
		mywebview.setWebViewClient(new WebViewClient());

		adView = findViewById(R.id.adView1);

		if (Interstitial.shouldBanner) {

			AdRequest adRequestBanner = new AdRequest.Builder().build();
			adView.loadAd(adRequestBanner);
		} else {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView mywebview = findViewById(R.id.webView1);

		// With history, back goes one page back and is consumed by the return true at the end.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mywebview.canGoBack()) {
			mywebview.goBack();
		} else {
			// With no history left, the end ad is launched, and the key still falls through to the
			// default handling.
			if (Interstitial.shouldInterstitialAtEnd && (keyCode == KeyEvent.KEYCODE_BACK)
					&& (mywebview.canGoBack() == false)) {
				Intent intent = new Intent(this, Interstitial.class);
				intent.putExtra(Interstitial.FROM_ACTIVITY, true);
				startActivity(intent);
				finish();
			}

			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shouldBanner check matches onCreate, where the banner is loaded only when the switch
		// is on.
		if (adView != null && Interstitial.shouldBanner) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null && Interstitial.shouldBanner) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null && Interstitial.shouldBanner) {
			adView.destroy();
		}
		super.onDestroy();
	}
}

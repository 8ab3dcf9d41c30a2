/*
 * Drives the app's two activities under Robolectric, where the interstitial ad answers on the main
 * looper: a load callback half a second after the request, then a close posted when it is shown.
 * Each test builds an activity, advances the paused main looper so those callbacks run, and checks
 * which activity starts next and whether the current one finishes. The static switches on
 * Interstitial and InterstitialAd are shared by every test in the run, which is why launch resets
 * noFill right after using it.
 */
package com.taltara.ninjaapps.taltara;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two screens as the app joins them, with the settings from strings.xml (all ads on).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/** Starts the app as a launcher does and follows it to the web page. */
	@Test
	public void launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Interstitial.class.getName(), launch.getComponent().getClassName());
		Interstitial start = Robolectric.buildActivity(Interstitial.class, launch).setup().get();
		// The ad has neither loaded nor closed before the looper runs, so no activity has been
		// started yet.
		assertNull(shadowOf(start).getNextStartedActivity());

		// Runs the delayed load and then the close that show posts, after which the start screen
		// is expected to hand over to MainActivity.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		Intent main = shadowOf(start).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(start.isFinishing());

		MainActivity page = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		WebView webView = page.findViewById(R.id.webView1);
		assertEquals(app.getString(R.string.url), shadowOf(webView).getLastLoadedUrl());
		assertNotNull(page.findViewById(R.id.adView1).getBackground());

		// With noFill set, the load fails, and the start screen is still expected to open the same
		// page.
		InterstitialAd.noFill = true;
		start = Robolectric.buildActivity(Interstitial.class, launch).setup().get();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		// Cleared at once because the flag is static and would make every later ad load fail.
		InterstitialAd.noFill = false;
		assertEquals(main.getComponent(), shadowOf(start).getNextStartedActivity().getComponent());
	}

	@Test
	public void backWaitsForTheStartAd() {
		Interstitial start = Robolectric.buildActivity(Interstitial.class).setup().get();
		// A back press while the ad is still loading is expected to be ignored, so the activity
		// stays open.
		pressBack(start);
		assertFalse(start.isFinishing());

		// The ad has loaded; its close is still to come.
		shadowOf(Looper.getMainLooper()).runOneTask();
		// After the load but before the close, back finishes the start screen without ever opening
		// the page.
		pressBack(start);
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void pageWithoutBanner() {
		Interstitial.shouldBanner = false;
		MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = page.findViewById(R.id.webView1);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(webView.getSettings().getLoadWithOverviewMode());
		assertTrue(webView.getSettings().getUseWideViewPort());
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		assertNotNull(shadowOf(webView).getWebViewClient());
		assertEquals(View.GONE, page.findViewById(R.id.adView1).getVisibility());
	}

	@Test
	public void backThroughThePageThenTheEndAd() {
		Interstitial.shouldInterstitialAtEnd = true;
		MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = page.findViewById(R.id.webView1);
		// Two history entries give the WebView a page to go back to, so the first back press
		// should call goBack once rather than leave.
		shadowOf(webView).pushEntryToHistory("http://localhost:8080/");
		shadowOf(webView).pushEntryToHistory("http://localhost:8080/next");
		pressBack(page);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(page.isFinishing());

		// The second press is expected to leave the page and start Interstitial with FROM_ACTIVITY
		// set.
		pressBack(page);
		Intent end = shadowOf(page).getNextStartedActivity();
		assertTrue(end.getBooleanExtra(Interstitial.FROM_ACTIVITY, false));
		assertTrue(page.isFinishing());
		Interstitial endAd = Robolectric.buildActivity(Interstitial.class, end).setup().get();
		// Once the end ad loads and closes, it finishes without reopening the page.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertTrue(endAd.isFinishing());
		assertNull(shadowOf(endAd).getNextStartedActivity());

		Interstitial.shouldInterstitialAtEnd = false;
		MainActivity last = Robolectric.buildActivity(MainActivity.class).setup().get();
		pressBack(last);
		assertTrue(last.isFinishing());
		assertNull(shadowOf(last).getNextStartedActivity());
	}

	/**
	 * Sends a down and then an up event, as a hardware key does, so handlers that act on either
	 * one are reached.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}

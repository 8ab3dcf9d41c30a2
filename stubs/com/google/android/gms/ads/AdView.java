// Stand-in for the Google Mobile Ads SDK: a banner that no ad service fills. Once loaded it is a
// plain solid bar, so that a person sees where the ad sits.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.DKGRAY);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}

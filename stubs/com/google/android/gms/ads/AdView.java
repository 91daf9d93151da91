/*
 * Stand-in for the ads SDK's banner view, which is not served here. It only takes the members the
 * app calls: it sits in the layout like the real banner and shows a plain placeholder once an ad
 * request is loaded. It fetches and shows no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Only sets text; the SDK fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		setText("Anuncio");
	}
}

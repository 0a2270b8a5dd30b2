// Stand-in for an ad SDK (the banner view of layout act_oyna): an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads the banner for the request: the stand-in has no ad to show. */
	public void loadAd(AdRequest adRequest) {
	}
}

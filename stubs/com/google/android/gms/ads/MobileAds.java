// Stand-in for an ad SDK (the ads initialiser): it reaches no network and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	/** Initialises the ads SDK, then tells the listener that it is done. */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Calls back synchronously here, while the real SDK calls back asynchronously.
		listener.onInitializationComplete(new InitializationStatus());
	}
}

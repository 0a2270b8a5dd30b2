// Stand-in for an ad SDK (MoPub's initialiser): it reaches no network and serves no ad.
package com.mopub.common;

import android.content.Context;

public class MoPub {

	/**
	 * Never calls the listener, unlike MoPub.
	 */
	public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
			SdkInitializationListener sdkInitializationListener) {
	}
}

// Stand-in for an ad SDK (the type of MoPub.initializeSdk's listener; the app passes none).
package com.mopub.common;

/**
 * Unlike MoPub's, it declares no onInitializationFinished().
 */
public interface SdkInitializationListener {
}

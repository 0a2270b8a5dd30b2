// Stand-in for an ad SDK (the initialisation status handed to its listener).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

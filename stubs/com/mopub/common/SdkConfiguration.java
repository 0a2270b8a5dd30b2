// Stand-in for an ad SDK (MoPub's configuration, built from the banner's ad unit id).
package com.mopub.common;

public class SdkConfiguration {

	private final String adUnitId;

	private SdkConfiguration(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static class Builder {

		private final String adUnitId;

		public Builder(String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public SdkConfiguration build() {
			return new SdkConfiguration(adUnitId);
		}
	}
}

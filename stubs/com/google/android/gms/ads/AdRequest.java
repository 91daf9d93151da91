/*
 * Stand-in for the ads SDK's ad request, which is not served here: a builder that takes test
 * devices and builds a request that the AdView stand-in accepts. It asks for no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The device is ignored, unlike the SDK.
		 */
		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

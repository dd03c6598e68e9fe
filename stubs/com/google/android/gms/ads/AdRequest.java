// Plain stand-in for the Google Mobile Ads SDK's AdRequest and its Builder: holds the test-device ids, sends nothing.
package com.google.android.gms.ads;

import e.g.b.c.e.a.np2;

public class AdRequest {
    /**
     * Ignores the builder; the SDK's AdRequest keeps the builder's request data.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        /** The request data; a.d is its set of test-device ids. */
        public final np2 a = new np2();

        public Builder addTestDevice(String deviceId) {
            a.d.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

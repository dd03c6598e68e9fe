// Stand-in for play-services-basement's Preconditions (not served): the one check the ad screens call.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}

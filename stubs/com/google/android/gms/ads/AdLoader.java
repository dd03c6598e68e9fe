// Plain stand-in for the Google Mobile Ads SDK's AdLoader: holds its context and the stand-in loader (the SDK's own obfuscated fields, which the code reaches where it inlined loadAd); the loader loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

import e.g.b.c.e.a.jn2;

public class AdLoader {
    public final Context a_4;
    public final jn2 b;

    public AdLoader(Context context, jn2 loader) {
        this.a_4 = context;
        this.b = loader;
    }
}

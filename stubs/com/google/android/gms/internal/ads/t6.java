// Stand-in for the ad service's loaded app-open ad: b holds the shown-ad handle and its callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.InterstitialHandle;

public final class t6
{
    public final InterstitialHandle b = new InterstitialHandle();

    public final void b(final Activity activity) {
        this.b.c(activity);
    }
}

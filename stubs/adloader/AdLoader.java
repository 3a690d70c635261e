// Stand-in for the ad service's loader. A load answers on the main looper, never inside the call:
// a well-formed unit id (ca-app-pub-<digits>/<digits>) loads an ad, any other fails with a load error.
package adloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.t6;

import interstitial.InterstitialHandle;

import java.util.regex.Pattern;

import A1.a_2;
import y1.m_2;

public final class AdLoader
{
    private static final Pattern UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");
    // the service's code for an invalid request
    public static final int ERROR_INVALID_REQUEST = 1;

    public static void loadInterstitial(final Context context, final String adUnitId, final a_2 callback) {
        load(adUnitId, callback, new InterstitialHandle());
    }

    public static void loadAppOpen(final Context context, final String adUnitId, final a_2 callback) {
        load(adUnitId, callback, new t6());
    }

    private static void load(final String adUnitId, final a_2 callback, final Object ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && UNIT_ID.matcher(adUnitId).matches()) {
                callback.c(ad);
            }
            else {
                callback.b(new m_2(ERROR_INVALID_REQUEST, "Invalid ad unit id: " + adUnitId));
            }
        });
    }
}

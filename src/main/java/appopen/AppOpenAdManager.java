/*
 * Keeps at most one loaded app-open ad and its load time, and starts loads through AdLoader. A
 * flag keeps a second load from starting while one is running. Other classes work on the public
 * fields directly: the showing side sets isShowingAd, and AppOpenShowCallback clears ad before it
 * calls loadAd again.
 */
package appopen;

import A1.a_2;

import adloader.AdLoader;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.t6;

import java.util.Date;

import nu.ixvolin.mylibrary.R;

import y1.m_2;

/**
 * Holds one app-open ad and the time it was loaded. SplashCountDownTimer shows it and sets
 * isShowingAd; AppOpenShowCallback drops it once it is over.
 */
public final class AppOpenAdManager
{
    public boolean isShowingAd = false;
    public t6 ad = null;
    public long loadTime = 0L;
    /**
     * Set before a load starts and cleared in both callbacks, so a failed load never blocks the
     * next call.
     */
    private boolean isLoadingAd = false;

    // Loads an ad with the unit id setting app_open_ad_unit_id, unless a load is already running.
    public final void loadAd(final Context context) {
        if (isLoadingAd)
            return;
        isLoadingAd = true;
        AdLoader.loadAppOpen(context, context.getString(R.string.app_open_ad_unit_id), new a_2(0) {
            @Override
            public void b(final m_2 loadAdError) {
                isLoadingAd = false;
                Log.d("golf", "app open onAdFailedToLoad " + loadAdError);
            }

            @Override
            public void c(final Object loaded) {
                isLoadingAd = false;
                ad = (t6)loaded;
                // Epoch milliseconds; the splash tests show that an ad loaded more than four hours
                // before this is not used.
                loadTime = new Date().getTime();
            }
        });
    }
}

/*
 * Ad-load callback for the two splash activities. Kind 0 expects a NewSplashScreenActivity and any
 * other kind expects a NewSplashScreenLayoutAdmobActivity; any other activity causes a
 * ClassCastException. On failure, b clears the activity's adLoader and schedules a retry one
 * second later. On success, c stores the loaded handle as the activity's adLoader, where
 * SplashCountDownTimer picks it up and shows it.
 */
package app.splash;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import interstitial.InterstitialHandle;

import receivers.AdRetryRunnable;

import nu.ixvolin.mylibrary.activity.NewSplashScreenActivity;
import nu.ixvolin.mylibrary.activity.NewSplashScreenLayoutAdmobActivity;

import y1.m_2;

public final class SplashAdLoadCallback extends A1.a_2
{
    public final int kind;
    public final Activity activity;
    public final String adUnitId;

    public SplashAdLoadCallback(Activity activity, String adUnitId, int kind) {
        super(2);
        this.kind = kind;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void b(m_2 loadAdError) {
        switch (this.kind) {
            case 0: {
                final NewSplashScreenActivity newSplashScreenActivity = (NewSplashScreenActivity)activity;
                // SplashCountDownTimer sets resumed to true when it finishes, so once the splash
                // has ended no further retries are scheduled.
                if (!newSplashScreenActivity.resumed) {
                    Log.d("golf", "onAdFailedToLoad");
                    newSplashScreenActivity.adLoader = null;
                    // The retry runnable gets this callback and the same ad unit id, so a later
                    // load can report back here; each failure schedules at most one retry.
                    new Handler().postDelayed(new AdRetryRunnable(this, 11, adUnitId), 1000L);
                }
                return;
            }
            default: {
                final NewSplashScreenLayoutAdmobActivity newSplashScreenLayoutAdmobActivity = (NewSplashScreenLayoutAdmobActivity)activity;
                if (!newSplashScreenLayoutAdmobActivity.resumed) {
                    Log.d("golf", "onAdFailedToLoad");
                    newSplashScreenLayoutAdmobActivity.adLoader = null;
                    new Handler().postDelayed(new AdRetryRunnable(this, 12, adUnitId), 1000L);
                }
                return;
            }
        }
    }

    @Override
    public final void c(final Object o) {
        // Both outer cases run the same inner switch, so the result depends only on kind: 0 stores
        // into NewSplashScreenActivity and any other value into
        // NewSplashScreenLayoutAdmobActivity.
        switch (kind) {
            case 0: {
                final InterstitialHandle adLoader = (InterstitialHandle)o;
                switch (kind) {
                    case 0:
                        ((NewSplashScreenActivity)activity).adLoader = adLoader;
                        break;
                    default:
                        ((NewSplashScreenLayoutAdmobActivity)activity).adLoader = adLoader;
                        break;
                }
                return;
            }
            default: {
                final InterstitialHandle adLoader = (InterstitialHandle)o;
                switch (kind) {
                    case 0:
                        ((NewSplashScreenActivity)activity).adLoader = adLoader;
                        break;
                    default:
                        ((NewSplashScreenLayoutAdmobActivity)activity).adLoader = adLoader;
                        break;
                }
                return;
            }
        }
    }
}

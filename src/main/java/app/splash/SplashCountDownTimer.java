/*
 * Countdown that drives three splash screens by kind: 0 for NewSplashScreenActivity, 1 for
 * NewSplashScreenLayoutAdmobActivity and any other value for SplashScreenOpenAdActivity. Each tick
 * tries to show an ad. Once one is shown, the activity's adShown is set, its splashTimer is
 * cancelled and the current time is saved as "last_millis". When the countdown ends with no ad
 * shown, onFinish launches the target screen directly. After a shown ad, SplashDismissCallback or
 * the open-ad callback moves on instead.
 */
package app.splash;

import callbacks.OpenAdCallback;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import appopen.AppOpenAdManager;
import appopen.AppOpenShowCallback;

import com.google.android.gms.internal.ads.t6;

import java.util.Calendar;
import java.util.Date;

import interstitial.InterstitialHandle;

import nu.ixvolin.mylibrary.activity.NewSplashScreenActivity;
import nu.ixvolin.mylibrary.activity.NewSplashScreenLayoutAdmobActivity;
import nu.ixvolin.mylibrary.activity.SplashScreenOpenAdActivity;
import nu.ixvolin.mylibrary.adopen.MyApplication;

public final class SplashCountDownTimer extends CountDownTimer
{
    public final int kind;
    public final Activity activity;

    public SplashCountDownTimer(final Activity activity, final long millisInFuture, final int kind) {
        // Ticks arrive about every 500 ms, so the remaining-time thresholds below are checked in
        // half-second steps.
        super(millisInFuture, 500L);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // Listing default first does not change which case is chosen; only values 0 and 1 leave
        // the open-ad branch.
        switch (kind) {
            default: {
                final SplashScreenOpenAdActivity splashScreenOpenAdActivity = (SplashScreenOpenAdActivity)activity;
                // If an ad was shown, its own callback moves on, so the timer must not launch the
                // target a second time.
                if (!splashScreenOpenAdActivity.adShown) {
                    splashScreenOpenAdActivity.launchTargetAndFinish();
                }
                break;
            }
            case 1: {
                final NewSplashScreenLayoutAdmobActivity newSplashScreenLayoutAdmobActivity = (NewSplashScreenLayoutAdmobActivity)activity;
                // resumed is set before launching so that SplashAdLoadCallback stops scheduling
                // load retries.
                newSplashScreenLayoutAdmobActivity.resumed = true;
                if (!newSplashScreenLayoutAdmobActivity.adShown) {
                    NewSplashScreenLayoutAdmobActivity.launchTargetAndFinish(newSplashScreenLayoutAdmobActivity);
                    break;
                }
                break;
            }
            case 0: {
                final NewSplashScreenActivity newSplashScreenActivity = (NewSplashScreenActivity)activity;
                newSplashScreenActivity.resumed = true;
                if (!newSplashScreenActivity.adShown) {
                    NewSplashScreenActivity.launchTargetAndFinish(newSplashScreenActivity);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        switch (kind) {
            default: {
                final SplashScreenOpenAdActivity splashScreenOpenAdActivity = (SplashScreenOpenAdActivity)activity;
                final Application application = splashScreenOpenAdActivity.getApplication();
                // Without MyApplication there is no open-ad manager, so the target is launched on
                // the first tick.
                if (!(application instanceof MyApplication)) {
                    splashScreenOpenAdActivity.launchTargetAndFinish();
                }
                else if (!splashScreenOpenAdActivity.adShown) {
                    final MyApplication myApplication = (MyApplication)application;
                    final OpenAdCallback openAdCallback = new OpenAdCallback(splashScreenOpenAdActivity);
                    final AppOpenAdManager manager = myApplication.appOpenAdManager;
                    boolean shown = false;
                    if (manager != null) {
                        // showing stays true only on the path that actually calls ad.b. It becomes
                        // false when a fresh ad is requested or when the manager is already
                        // showing one, so later ticks try again.
                        boolean showing = true;
                        if (!manager.isShowingAd) {
                            // an open ad is only shown while it is less than four hours old
                            if (manager.ad != null && new Date().getTime() - manager.loadTime < 14400000L) {
                                final t6 ad = manager.ad;
                                final AppOpenShowCallback showCallback = new AppOpenShowCallback(splashScreenOpenAdActivity, openAdCallback, manager);
                                // The show callback is set and isShowingAd is raised before ad.b
                                // runs, so events from this show reach this activity and a second
                                // tick cannot start another show.
                                ad.b.s = showCallback;
                                manager.isShowingAd = true;
                                ad.b(splashScreenOpenAdActivity);
                            }
                            else {
                                // When no ad is fresh, a load is requested; a later tick can show
                                // it if it arrives before the countdown ends.
                                manager.loadAd(splashScreenOpenAdActivity);
                                showing = false;
                            }
                        }
                        else {
                            showing = false;
                        }
                        shown = showing;
                    }
                    splashScreenOpenAdActivity.adShown = shown;
                    if (shown) {
                        // Cancelling stops onFinish from firing, so the only way forward is the ad
                        // callback.
                        splashScreenOpenAdActivity.splashTimer.cancel();
                        PreferenceManager.getDefaultSharedPreferences(splashScreenOpenAdActivity).edit().putLong("last_millis", Calendar.getInstance().getTimeInMillis()).apply();
                    }
                }
                break;
            }
            case 0: {
                Log.d("golf", "a = " + millisUntilFinished);
                // Kind 0 tries only once 4000 ms or less remain. For example, a 7000 ms timer
                // waits about 3 s, then checks on every tick whether SplashAdLoadCallback has
                // delivered an adLoader.
                if (millisUntilFinished <= 4000L) {
                    final NewSplashScreenActivity newSplashScreenActivity = (NewSplashScreenActivity)activity;
                    final InterstitialHandle adLoader = newSplashScreenActivity.adLoader;
                    if (adLoader != null) {
                        newSplashScreenActivity.adShown = true;
                        // The dismiss callback is attached before c shows the ad, so closing it
                        // launches the target.
                        adLoader.b(new SplashDismissCallback(newSplashScreenActivity, 0));
                        newSplashScreenActivity.adLoader.c(newSplashScreenActivity);
                        newSplashScreenActivity.splashTimer.cancel();
                        PreferenceManager.getDefaultSharedPreferences(newSplashScreenActivity).edit().putLong("last_millis", Calendar.getInstance().getTimeInMillis()).apply();
                    }
                    break;
                }
                break;
            }
            case 1: {
                Log.d("golf", "a = " + millisUntilFinished);
                // Kind 1 opens its window at 5000 ms. The first tick above 4000 ms shows the
                // progress bar and sets loaded, so this happens once. At 4500 ms the bar appears
                // and the ad shows too if a handle exists; at 3500 ms only the handle is checked.
                if (millisUntilFinished <= 5000L) {
                    final NewSplashScreenLayoutAdmobActivity newSplashScreenLayoutAdmobActivity = (NewSplashScreenLayoutAdmobActivity)activity;
                    InterstitialHandle adLoader;
                    if (!newSplashScreenLayoutAdmobActivity.loaded && millisUntilFinished > 4000L) {
                        final View progressBar = newSplashScreenLayoutAdmobActivity.progressBar;
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        newSplashScreenLayoutAdmobActivity.loaded = true;
                        adLoader = newSplashScreenLayoutAdmobActivity.adLoader;
                        if (adLoader == null) {
                            break;
                        }
                    }
                    else {
                        adLoader = newSplashScreenLayoutAdmobActivity.adLoader;
                        if (adLoader == null) {
                            break;
                        }
                    }
                    // Same show sequence as kind 0: mark as shown, attach the dismiss callback,
                    // show, cancel the timer and save the time.
                    newSplashScreenLayoutAdmobActivity.adShown = true;
                    adLoader.b(new SplashDismissCallback(newSplashScreenLayoutAdmobActivity, 1));
                    newSplashScreenLayoutAdmobActivity.adLoader.c(newSplashScreenLayoutAdmobActivity);
                    newSplashScreenLayoutAdmobActivity.splashTimer.cancel();
                    PreferenceManager.getDefaultSharedPreferences(newSplashScreenLayoutAdmobActivity).edit().putLong("last_millis", Calendar.getInstance().getTimeInMillis()).apply();
                    break;
                }
                break;
            }
        }
    }
}

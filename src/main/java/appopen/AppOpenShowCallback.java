/*
 * Ends an app-open ad's turn. Both overridden hooks run the same cleanup: it clears the shared
 * manager's ad and showing flag, hands control to the splash through OpenAdCallback, then asks the
 * manager for a fresh ad with the activity as its Context.
 */
package appopen;

import callbacks.OpenAdCallback;

import k3.Q_2;

import nu.ixvolin.mylibrary.activity.SplashScreenOpenAdActivity;

/**
 * Once the app-open ad closes or fails to show, the manager drops it, the splash opens its target
 * and the next ad is loaded.
 */
public final class AppOpenShowCallback extends Q_2
{
    public final SplashScreenOpenAdActivity activity;
    public final OpenAdCallback openAdCallback;
    public final AppOpenAdManager manager;

    public AppOpenShowCallback(final SplashScreenOpenAdActivity activity, final OpenAdCallback openAdCallback, final AppOpenAdManager manager) {
        this.activity = activity;
        this.openAdCallback = openAdCallback;
        this.manager = manager;
    }

    /**
     * The flags are cleared before onAdOver, so the manager is idle when the splash moves on.
     * loadAd comes last and does nothing if a load is already running.
     */
    private void adOver() {
        this.manager.ad = null;
        this.manager.isShowingAd = false;
        this.openAdCallback.onAdOver();
        this.manager.loadAd(this.activity);
    }

    @Override
    public final void F() {
        this.adOver();
    }

    @Override
    public final void G() {
        this.adOver();
    }
}

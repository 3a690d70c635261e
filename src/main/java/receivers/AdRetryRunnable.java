/*
 * Retries a failed interstitial load: run starts a fresh load through AdLoader with the callback's
 * activity and the stored unit id. It passes the same callback, which therefore receives this
 * load's outcome too.
 */
package receivers;

import adloader.AdLoader;

import app.splash.SplashAdLoadCallback;

/**
 * Loads the interstitial again for the callback's activity and unit id, with the same callback.
 * Kind 11 serves the image splash and 12 the layout splash; both load alike.
 */
public final class AdRetryRunnable implements Runnable
{
    public final SplashAdLoadCallback callback;
    public final int kind;
    public final String adUnitId;

    public AdRetryRunnable(final SplashAdLoadCallback callback, final int kind, final String adUnitId) {
        this.callback = callback;
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        AdLoader.loadInterstitial(this.callback.activity, this.adUnitId, this.callback);
    }
}

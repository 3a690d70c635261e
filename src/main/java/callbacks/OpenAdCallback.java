/*
 * Bridges the end of an app-open ad back to the splash activity, whose launchTargetAndFinish opens
 * the destination and closes the splash.
 */
package callbacks;

import nu.ixvolin.mylibrary.activity.SplashScreenOpenAdActivity;

/**
 * Told that the app-open ad is over, it opens the splash's target.
 */
public final class OpenAdCallback
{
    public final SplashScreenOpenAdActivity activity;

    public OpenAdCallback(final SplashScreenOpenAdActivity activity) {
        this.activity = activity;
    }

    public final void onAdOver() {
        this.activity.launchTargetAndFinish();
    }
}

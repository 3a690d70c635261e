/*
 * Ad event callback attached by SplashCountDownTimer just before a splash interstitial is shown. F
 * and G both launch the splash's target screen and finish it. Kind 0 uses NewSplashScreenActivity
 * and any other kind uses NewSplashScreenLayoutAdmobActivity; H does nothing.
 */
package app.splash;

import android.app.Activity;

import k3.Q_2;

import nu.ixvolin.mylibrary.activity.NewSplashScreenActivity;
import nu.ixvolin.mylibrary.activity.NewSplashScreenLayoutAdmobActivity;

public final class SplashDismissCallback extends Q_2
{
    public final int kind;
    public final Activity activity;

    public SplashDismissCallback(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void F() {
        switch (this.kind) {
            case 0: {
                NewSplashScreenActivity.launchTargetAndFinish((NewSplashScreenActivity)activity);
                return;
            }
            default: {
                NewSplashScreenLayoutAdmobActivity.launchTargetAndFinish((NewSplashScreenLayoutAdmobActivity)activity);
                return;
            }
        }
    }

    @Override
    public final void G() {
        switch (this.kind) {
            case 0: {
                NewSplashScreenActivity.launchTargetAndFinish((NewSplashScreenActivity)activity);
                return;
            }
            default: {
                NewSplashScreenLayoutAdmobActivity.launchTargetAndFinish((NewSplashScreenLayoutAdmobActivity)activity);
                return;
            }
        }
    }

    /**
     * H takes no action, so that event never causes navigation.
     */
    @Override
    public final void H() {
    }
}

/*
 * Shows a splash built from a caller-supplied layout, remembers the first ProgressBar found in
 * that layout, optionally starts loading an interstitial ad, and runs a 7-second countdown. Both
 * the ad callback and the countdown timer receive this activity with mode 1. When the splash ends,
 * launchTargetAndFinish starts either the activity from the "call_uri" intent URI or the app's
 * launcher intent, and then finishes. onPause stops the countdown, and onResume restarts it unless
 * adShown is true; the public fields let code outside the class read and update this state.
 */
package nu.ixvolin.mylibrary.activity;

import interstitial.InterstitialHandle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.net.URISyntaxException;

import app.splash.SplashAdLoadCallback;
import app.splash.SplashCountDownTimer;

import adloader.AdLoader;

@SuppressLint("CustomSplashScreen")
public class NewSplashScreenLayoutAdmobActivity extends Activity {
    public String callUri = null;
    public InterstitialHandle adLoader = null;
    public SplashCountDownTimer splashTimer = null;
    public boolean adShown=false;
    public boolean resumed;
    /**
     * This class never assigns loaded; it stays false unless other code changes it.
     */
    public boolean loaded = false;
    /**
     * Stays null when no layout is supplied or when the layout contains no ProgressBar.
     */
    public ProgressBar progressBar = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With the value -1, setContentView is never called and the activity shows no content.
        int  resId = intent.getIntExtra("layout_res_id", -1);
        callUri = intent.getStringExtra("call_uri");


        String id = intent.getStringExtra("interstitial_unit_id");
        if(id != null)
            AdLoader.loadInterstitial(this, id, new SplashAdLoadCallback(this,id,1));

        if(resId != -1) {

            // The layout is inflated with no parent, so it is not attached until setContentView is
            // called.
            View view = getLayoutInflater().inflate(resId, null);
            progressBar = findProgressBar(view);
            setContentView(view);
        }

        splashTimer = new SplashCountDownTimer(this, 7000L, 1);
        splashTimer.start();

    }

    /**
     * Searches the view tree depth-first in child order and returns the first ProgressBar reached,
     * or null if there is none. For example, a LinearLayout with children [TextView,
     * FrameLayout[ProgressBar]] returns the nested bar. If the root view is itself a ProgressBar,
     * it is returned directly.
     */
    public static ProgressBar findProgressBar(View view) {
        if (view instanceof ProgressBar)
            return (ProgressBar) view; // Found it!
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                ProgressBar result = findProgressBar(viewGroup.getChildAt(i));
                if (result != null)
                    return result; // Found it!
            }
        }
        return null;
    }


    /**
     * This variant behaves the same as the one in NewSplashScreenActivity. Any parse failure or
     * unresolvable URI falls back to the launcher intent, and the activity always finishes
     * afterwards.
     */
    public static void launchTargetAndFinish(final NewSplashScreenLayoutAdmobActivity splashScreenActivity) {
        // Start base intent in a normal way
        if (splashScreenActivity.callUri == null)
            splashScreenActivity.startActivity(splashScreenActivity.getPackageManager().getLaunchIntentForPackage(splashScreenActivity.getApplicationInfo().packageName));
        else {
            // callUri holds an intent URI; fall back to the launcher intent if it cannot be parsed
            // or does not resolve to an exported activity
            Intent baseIntent = null;
            try {
                baseIntent = exportedActivityIntent(splashScreenActivity, splashScreenActivity.callUri);
                if (baseIntent != null)
                    splashScreenActivity.startActivity(baseIntent);
                else
                    splashScreenActivity.startActivity(splashScreenActivity.getPackageManager().getLaunchIntentForPackage(splashScreenActivity.getApplicationInfo().packageName));

            } catch (URISyntaxException use) {
                splashScreenActivity.startActivity(splashScreenActivity.getPackageManager().getLaunchIntentForPackage(splashScreenActivity.getApplicationInfo().packageName));
            }
        }

        splashScreenActivity.finish();
    }

    /**
     * Clears the selector and strips the URI-grant flags, then returns null unless the intent
     * resolves to an exported activity.
     */
    private static Intent exportedActivityIntent(Activity activity, String uri) throws URISyntaxException {
        Intent intent = Intent.parseUri(uri, 0);
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
        if (info == null || !info.exported)
            return null;
        return intent;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The timer is cancelled here, and onResume starts it again.
        this.splashTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Unless an ad has taken over, the countdown starts over; cancelling first keeps the
        // start from onCreate from running a second countdown beside it.
        if (!adShown) {
            this.splashTimer.cancel();
            this.splashTimer.start();
        }
    }

}

/*
 * Shows a fixed splash layout with an optional background image, optionally starts loading an
 * interstitial ad, and runs a 7-second countdown. When the splash ends, launchTargetAndFinish
 * starts either the activity described by the "call_uri" intent URI or the app's own launcher
 * intent, then finishes. The ad callback and the countdown timer both receive this activity with
 * mode 0, and the fields are public so code outside the class can read and change them. onPause
 * stops the countdown, and onResume restarts it from the beginning unless adShown is true.
 */
package nu.ixvolin.mylibrary.activity;

import interstitial.InterstitialHandle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import java.net.URISyntaxException;

import nu.ixvolin.mylibrary.R;

import app.splash.SplashAdLoadCallback;
import app.splash.SplashCountDownTimer;

import adloader.AdLoader;

@SuppressLint("CustomSplashScreen")
public class NewSplashScreenActivity extends Activity {
    /**
     * Stays null when the launching intent has no "call_uri" extra, and launchTargetAndFinish then
     * opens the app's launcher activity.
     */
    public String callUri = null;
    public InterstitialHandle adLoader = null;
    public SplashCountDownTimer splashTimer = null;
    /**
     * This class never sets adShown to true itself; while it is false, each resume restarts the
     * full countdown.
     */
    public boolean adShown=false;
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The value -1 marks a missing extra, in which case the layout's own background is left
        // unchanged.
        int  backgroundRes = intent.getIntExtra("background_res", -1);
        callUri = intent.getStringExtra("call_uri");

        String id = intent.getStringExtra("interstitial_unit_id");
        // Ad loading starts only when a unit id is supplied; the callback receives this activity,
        // the id and mode 0.
        if(id != null)
            AdLoader.loadInterstitial(this, id, new SplashAdLoadCallback(this,id,0));


        setContentView(R.layout.activity_splash);
        ImageView splashBackground = findViewById(R.id.log);
        // The null check covers a layout that has no view with the id log.
        if(splashBackground != null && backgroundRes != -1)
            splashBackground.setBackgroundResource(backgroundRes);

        // The countdown must exist before onPause or onResume run, because both call it without a
        // null check.
        splashTimer = new SplashCountDownTimer(this, 7000L, 0);
        splashTimer.start();

    }


    /**
     * The method is static and takes the activity as a parameter, so other code can end the splash
     * by passing it in.
     */
    public static void launchTargetAndFinish(final NewSplashScreenActivity splashScreenActivity) {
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
     * The intent URI is parsed with no flags and its selector is cleared, so resolution uses only
     * the intent itself. The four URI-grant flags are stripped, so the started activity receives
     * no URI permissions from this intent. The method returns null unless the intent resolves to
     * an activity marked exported. For example, a URI naming a non-exported activity yields null,
     * and the caller then falls back to the launcher intent.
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

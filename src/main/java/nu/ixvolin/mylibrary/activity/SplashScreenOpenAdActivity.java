package nu.ixvolin.mylibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import java.net.URISyntaxException;

import nu.ixvolin.mylibrary.R;

import app.splash.SplashCountDownTimer;

/**
 * Unlike the other splashes, this one requests no interstitial and uses a 6000 ms countdown.
 */
@SuppressLint("CustomSplashScreen")
public class SplashScreenOpenAdActivity extends Activity {
    public static final int ZERO = 0;
    public String callUri = null;

    public SplashCountDownTimer splashTimer = null;
    public boolean adShown=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // -1 means the extra is absent, and the layout's own background is kept.
        int  backgroundRes = intent.getIntExtra("background_res", -1);
        callUri = intent.getStringExtra("call_uri");


        setContentView(R.layout.activity_splash);
        ImageView splashBackground = findViewById(R.id.log);
        if(splashBackground != null && backgroundRes != -1)
            splashBackground.setBackgroundResource(backgroundRes);

        // 6000 ms countdown, started once the content view is in place.
        splashTimer = new SplashCountDownTimer(this, 6000L, 2);
        splashTimer.start();

    }


    /**
     * Starts the call_uri target if it parses and resolves to an exported activity, otherwise the
     * app's launch intent. The splash always finishes.
     */
    public final void launchTargetAndFinish() {
        // Start base intent in a normal way
        if (callUri == null)
            startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName));
        else {
            // callUri holds an intent URI; fall back to the launcher intent if it cannot be parsed
            // or does not resolve to an exported activity
            Intent baseIntent = null;
            try {
                baseIntent = exportedActivityIntent(this, callUri);
                if (baseIntent != null)
                    startActivity(baseIntent);
                else
                    startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName));

            } catch (URISyntaxException use) {
                startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName));
            }
        }

        finish();
    }

    /**
     * Returns null unless the parsed intent resolves to an exported activity. The selector and URI
     * grant flags are stripped first so the check matches what gets started.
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
        splashTimer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Unless an ad has taken over, the countdown starts over; cancelling first keeps the
        // start from onCreate from running a second countdown beside it.
        if (!adShown) {
            splashTimer.cancel();
            splashTimer.start();
        }
    }

}

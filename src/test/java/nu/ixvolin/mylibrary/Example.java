/*
 * Drives the whole host-app path under Robolectric. It registers a host screen and the store
 * package, seeds a launch count, and starts the image splash with a call_uri for the host screen.
 * It then lets seven seconds of main-looper time pass so the splash shows its interstitial and
 * starts the target. Finally it builds that target and prints what the review and update requests
 * returned, printing rather than asserting.
 */
package nu.ixvolin.mylibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.time.Duration;

import nu.ixvolin.mylibrary.activity.NewSplashScreenActivity;
import nu.ixvolin.mylibrary.activity.NuKobAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import review.ReviewData;

/**
 * The start: a host app whose launcher screen extends NuKobAppCompatActivity opens through the
 * image splash. Run it with mvn -B -q test -Dtest=Example; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    // The host app's own screen.
    public static class MainActivity extends NuKobAppCompatActivity {
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: MainActivity is its exported launcher, and the device has the Play Store.
        ActivityInfo main = new ActivityInfo();
        main.packageName = app.getPackageName();
        main.name = MainActivity.class.getName();
        // Only an exported target is opened from call_uri; SplashScreensTest shows a non-exported
        // one falling back to the launcher.
        main.exported = true;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName mainName = new ComponentName(app, MainActivity.class);
        // The MAIN/LAUNCHER filter makes MainActivity the launcher the splash falls back to.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mainName, launcher);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        // The user has opened the app ten times before.
        app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 10).commit();

        Intent intent = new Intent(app, NewSplashScreenActivity.class)
                .putExtra("background_res", R.color.splash_placeholder)
                .putExtra("interstitial_unit_id", "ca-app-pub-1234567890/987654")
                .putExtra("call_uri", new Intent().setComponent(mainName).toUri(Intent.URI_INTENT_SCHEME));
        NewSplashScreenActivity splash = Robolectric.buildActivity(NewSplashScreenActivity.class, intent).setup().get();
        // Seven seconds cover the three-second point at which the image splash shows the
        // interstitial and starts its target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Takes the intent the splash started; it would be null if nothing had been started yet.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash: interstitial shown = " + splash.adShown + ", opened " + opened.getComponent().getClassName());

        // Starting MainActivity with that same intent triggers the review and update requests
        // during setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        // Runs the queued task callbacks so reviewInfo and the update log line exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ReviewData review = (ReviewData) activity.reviewInfo;
        System.out.println("review request answered: skipFlow = " + review.skipFlow + ", " + review.confirmationIntent);
        // The update answer is visible only through the golf log line that DispatchCallback
        // writes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("golf")) {
            if (item.msg.startsWith("update available")) {
                System.out.println("update request answered: " + item.msg);
            }
        }
    }
}

/*
 * Exercises the three splash activities under Robolectric with a fake host. registerHost adds a
 * launcher activity and an exported target, and each splash is started with a call_uri for that
 * target. Main-looper time is then advanced in fixed steps to check when the interstitial or
 * app-open ad is shown and when the target or the launcher is started. setUp rewrites the static
 * launcher and target fields, which the assertions read.
 */
package nu.ixvolin.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import appopen.AppOpenAdManager;

import com.google.android.gms.internal.ads.t6;

import java.time.Duration;

import nu.ixvolin.mylibrary.R;
import nu.ixvolin.mylibrary.adopen.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    static final String UNIT_ID = "ca-app-pub-1234567890/987654";
    static ComponentName launcher;
    static ComponentName target;

    // The host app's part: its launcher activity, and an exported activity that call_uri may open.
    static void registerHost(Context context, String targetClass) {
        String pkg = context.getPackageName();
        launcher = new ComponentName(pkg, "host.Launcher");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        target = new ComponentName(pkg, targetClass);
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = targetClass;
        // Exported, so the splash accepts it as a call_uri target; the hidden-target test leaves
        // this false.
        info.exported = true;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(info);
    }

    static String uriOf(ComponentName component) {
        return new Intent().setComponent(component).toUri(Intent.URI_INTENT_SCHEME);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ComponentName opened(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call sees only starts since the
        // previous one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent();
    }

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        registerHost(context, "host.Target");
    }

    Intent splash(Class<?> type) {
        return new Intent(context, type).putExtra("call_uri", uriOf(target));
    }

    static long failedLoads() {
        // Exact match on onAdFailedToLoad, so the app-open manager's longer failure message is not
        // counted.
        return ShadowLog.getLogsForTag("golf").stream().filter(l -> l.msg.equals("onAdFailedToLoad")).count();
    }

    @Test
    public void imageSplashShowsInterstitialThenOpensTarget() {
        Intent intent = splash(NewSplashScreenActivity.class)
                .putExtra("background_res", android.R.color.black)
                .putExtra("interstitial_unit_id", UNIT_ID);
        NewSplashScreenActivity activity = Robolectric.buildActivity(NewSplashScreenActivity.class, intent).setup().get();
        ImageView log = activity.findViewById(R.id.log);
        // background_res is applied to the log image view; the framework's black is the opaque
        // 0xFF000000.
        assertEquals(0xFF000000, ((ColorDrawable) log.getBackground()).getColor());

        // At 2.9 s the loader exists but nothing has been shown, and the splash is still open.
        idle(2900);
        assertNotNull(activity.adLoader);
        assertTrue(!activity.adShown && !activity.isFinishing());
        // By 3 s the interstitial is shown, the target started and the splash finishing.
        idle(100);
        assertTrue(activity.adShown);
        assertEquals(target, opened(activity));
        assertTrue(activity.isFinishing());
        // Showing the splash leaves last_millis in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("last_millis"));
    }

    @Test
    public void failedLoadIsRetriedUntilTimeIsUp() {
        // An invalid unit id makes every load fail, so the failure count tracks the retries.
        Intent intent = splash(NewSplashScreenActivity.class).putExtra("interstitial_unit_id", "not-a-unit");
        NewSplashScreenActivity activity = Robolectric.buildActivity(NewSplashScreenActivity.class, intent).setup().get();
        idle(3500);
        // Four failed loads within 3.5 s: the first load plus three retries.
        assertEquals(4, failedLoads());
        idle(4000);
        // By 7.5 s the splash, still resumed, has opened the target without an ad.
        assertTrue(activity.resumed);
        assertEquals(target, opened(activity));
        long failed = failedLoads();
        idle(5000);
        // No further failures after the target opens, so retries stop with the splash.
        assertEquals(failed, failedLoads());
    }

    @Test
    public void targetThatIsNotExportedOrDoesNotParseFallsBackToLauncher() {
        ActivityInfo hidden = new ActivityInfo();
        hidden.packageName = context.getPackageName();
        hidden.name = "host.Hidden";
        shadowOf(context.getPackageManager()).addOrUpdateActivity(hidden);
        // One URI names a non-exported activity, the other does not parse as an intent; both must
        // fall back to the launcher.
        String[] uris = {uriOf(new ComponentName(context.getPackageName(), "host.Hidden")), "intent:#Intent;nonsense;end"};
        for (String uri : uris) {
            Intent intent = new Intent(context, NewSplashScreenActivity.class).putExtra("call_uri", uri);
            NewSplashScreenActivity activity = Robolectric.buildActivity(NewSplashScreenActivity.class, intent).setup().get();
            // With no unit id, seven seconds let the splash time out and move on.
            idle(7000);
            assertEquals(launcher, opened(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void layoutSplashShowsProgressBarOnceThenAd() {
        // The framework's progress_dialog layout supplies a progress bar, so the test needs no
        // layout of its own.
        int layout = context.getResources().getIdentifier("progress_dialog", "layout", "android");
        Intent intent = splash(NewSplashScreenLayoutAdmobActivity.class).putExtra("layout_res_id", layout);
        NewSplashScreenLayoutAdmobActivity activity = Robolectric.buildActivity(NewSplashScreenLayoutAdmobActivity.class, intent).setup().get();
        assertNotNull(activity.progressBar);
        activity.progressBar.setVisibility(View.GONE);
        idle(2000);
        // Hidden by the test, the bar is shown again by 2 s.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        activity.progressBar.setVisibility(View.GONE);
        idle(500);
        // Hidden again, it stays hidden, so the bar is shown only once.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        idle(4500);
        // Without a unit id the target opens by 7 s with no ad.
        assertEquals(target, opened(activity));

        // The same intent with a unit id: this splash shows the ad at 2 s, where the image splash
        // waits 3 s.
        intent.putExtra("interstitial_unit_id", UNIT_ID);
        activity = Robolectric.buildActivity(NewSplashScreenLayoutAdmobActivity.class, intent).setup().get();
        idle(1900);
        assertNull(opened(activity));
        idle(100);
        assertTrue(activity.adShown);
        assertEquals(target, opened(activity));
    }

    @Test
    public void splashPausedBeforeTimeIsUpGoesOnWhenResumed() {
        Class<?>[] types = {NewSplashScreenActivity.class, NewSplashScreenLayoutAdmobActivity.class, SplashScreenOpenAdActivity.class};
        for (Class<?> type : types) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type.asSubclass(Activity.class), splash(type)).setup();
            // Paused before its time is up, none of the three splash types opens anything, even
            // after 10 s.
            controller.pause();
            idle(10000);
            assertNull(opened(controller.get()));
            // Once resumed, each opens the target within the next 7 s.
            controller.resume();
            idle(7000);
            assertEquals(target, opened(controller.get()));
        }
    }

    @Test
    public void appOpenSplashLoadsShowsAdThenOpensTargetAndLoadsNext() {
        // The application under test is MyApplication, whose onCreate made the manager.
        AppOpenAdManager manager = ((MyApplication) context).appOpenAdManager;
        assertNotNull(manager);
        SplashScreenOpenAdActivity activity = Robolectric.buildActivity(SplashScreenOpenAdActivity.class, splash(SplashScreenOpenAdActivity.class)).setup().get();
        // Running pending main-looper work lets the first load finish, setting ad and loadTime.
        idle(0);
        t6 first = manager.ad;
        assertNotNull(first);
        assertNotEquals(0L, manager.loadTime);
        idle(500);
        assertTrue(activity.adShown);
        // first.b.s is set once this fresh ad has been used; the stale test below expects it to
        // stay null.
        assertNotNull(first.b.s);
        assertEquals(target, opened(activity));
        assertTrue(activity.isFinishing());
        // After the ad ends the showing flag is clear, and a different ad has been loaded for next
        // time.
        assertTrue(!manager.isShowingAd && manager.ad != null && manager.ad != first);
    }

    @Test
    public void appOpenAdOverFourHoursOldIsNotShown() {
        AppOpenAdManager manager = ((MyApplication) context).appOpenAdManager;
        t6 stale = new t6();
        manager.ad = stale;
        // One millisecond past four hours old.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600_000L - 1;
        SplashScreenOpenAdActivity activity = Robolectric.buildActivity(SplashScreenOpenAdActivity.class, splash(SplashScreenOpenAdActivity.class)).setup().get();
        idle(500);
        // The stale ad is left unused, yet adShown is true and the target still opens.
        assertNull(stale.b.s);
        assertTrue(activity.adShown);
        assertEquals(target, opened(activity));
    }

    @Test
    @Config(application = Application.class)
    public void appOpenSplashWithAnotherApplicationOpensTargetAtFirstTick() {
        SplashScreenOpenAdActivity activity = Robolectric.buildActivity(SplashScreenOpenAdActivity.class, splash(SplashScreenOpenAdActivity.class)).setup().get();
        idle(0);
        // A plain Application has no AppOpenAdManager, and the splash opens the target at the
        // first tick.
        assertSame(Application.class, activity.getApplication().getClass());
        assertEquals(target, opened(activity));
        assertTrue(activity.isFinishing());
    }
}

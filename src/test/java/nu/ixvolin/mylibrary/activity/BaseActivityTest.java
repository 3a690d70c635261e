/*
 * Checks the base activity's review and update requests at launch under Robolectric, with
 * PlayStore as the store the tests control. Whether the store package is installed, and which
 * version it offers, decide the outcome. Each test seeds launch_count in the apprater preferences,
 * builds a HostActivity and idles the main looper so the requests finish. It then inspects the
 * activity's review and update fields, the log, started intents and shown dialogs.
 */
package nu.ixvolin.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.install.zza;

import dialogs.InstallProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import playstore.PlayStore;

import review.ReviewData;

import update.UpdateComponentHolder;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    // The host app's own screen.
    public static class HostActivity extends NuKobAppCompatActivity {
    }

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the update component is kept per process, and each test has a new application
        UpdateComponentHolder.component = null;
        // Version 0 offers no update, so only tests that raise it see an update flow.
        PlayStore.setAvailableVersion(context.getPackageName(), 0);
    }

    /**
     * Without this package both requests fail, as withoutPlayStoreBothRequestsFail shows.
     */
    void installPlayStore() {
        PackageInfo store = new PackageInfo();
        store.packageName = PlayStore.PACKAGE_NAME;
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    HostActivity launch(long launchCount) {
        // The count must be stored before the activity is built, since it is read during setup.
        prefs().edit().putLong("launch_count", launchCount).commit();
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Task results are delivered on the main looper, so they arrive only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static boolean logged(String tag, String message) {
        // Substring match over every message logged under the tag in this run.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(message));
    }

    @Test
    public void reviewInfoIsRequestedOnlyPastTenLaunches() {
        installPlayStore();
        // At 9 launches no review manager is created at all.
        HostActivity activity = launch(9);
        assertNull(activity.reviewManager);

        activity = launch(10);
        assertNotNull(activity.reviewManager);
        ReviewData info = (ReviewData) activity.reviewInfo;
        assertNotNull(info.confirmationIntent);
        assertFalse(info.skipFlow);
        // No request is left waiting on the service connection once the review info is back.
        assertTrue(activity.reviewManager.service.connection.pendingTasks.isEmpty());
    }

    @Test
    public void withoutPlayStoreBothRequestsFail() {
        // An update is offered but the store package is missing, so the update request fails too
        // and no flow is launched.
        PlayStore.setAvailableVersion(context.getPackageName(), 5);
        HostActivity activity = launch(10);
        assertNull(activity.reviewInfo);
        assertTrue(logged("golf", "error = errors.ServiceError: Review Error(-1)"));
        assertTrue(logged("PlayCore", "onError(-9)"));
        assertFalse(logged("golf", "update available"));
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void backPastTenRunsReviewFlowThenResetsAndGoesBack() {
        installPlayStore();
        HostActivity activity = launch(10);
        // Past ten launches, back starts the review flow in a wrapper activity instead of
        // finishing straight away.
        activity.onBackPressed();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        PlayCoreDialogWrapperActivity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).setup().get();
        assertNotNull(shadowOf(wrapper).getLastIntentSenderRequest());
        // onActivityResult is protected, so reflection is used to deliver a RESULT_OK from the
        // flow.
        ReflectionHelpers.callInstanceMethod(Activity.class, wrapper, "onActivityResult",
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, null));
        assertTrue(wrapper.isFinishing());
        // The wrapper's completion reaches the host on the main looper; after it the count is back
        // at 0 and the host finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs().getLong("launch_count", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithSkipFlowResetsAtOnceAndBackUpToTenIsPlain() {
        HostActivity activity = launch(10);
        // The store is not installed here, so the review objects are set by hand; with skipFlow
        // true, back opens nothing.
        activity.reviewManager = new review.ReviewClient(new review.ReviewService(context));
        activity.reviewInfo = new ReviewData(null, true);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs().getLong("launch_count", -1));
        assertTrue(activity.isFinishing());

        // Below ten, back neither resets nor opens a flow: the stored count goes from 9 to 10 and
        // the activity finishes.
        activity = launch(9);
        activity.reviewInfo = new ReviewData(null, true);
        activity.onBackPressed();
        assertEquals(10, prefs().getLong("launch_count", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void availableUpdateStartsFlexibleFlowForResult() {
        installPlayStore();
        HostActivity activity = launch(0);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        PlayStore.setAvailableVersion(context.getPackageName(), 2);
        activity = launch(0);
        // DispatchCallback passes 1103 as the request code when it starts the update flow.
        assertEquals(1103, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void installProgressShowsPercentCompletesAndDismisses() {
        installPlayStore();
        PlayStore.setAvailableVersion(context.getPackageName(), 2);
        HostActivity activity = launch(0);
        // A cancelled result shows no dialog; only RESULT_OK under 1103 opens the progress dialog.
        activity.onActivityResult(1103, Activity.RESULT_CANCELED, null);
        assertNull(ShadowDialog.getLatestDialog());

        activity.onActivityResult(1103, Activity.RESULT_OK, null);
        InstallProgressDialog dialog = (InstallProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A report with zero totals leaves progressText unset, so no percentage is shown.
        activity.updateManager.listenerRegistry.report(new zza(2, 0L, 0L));
        assertNull(dialog.progressText);
        activity.updateManager.listenerRegistry.report(new zza(2, 3_000_000L, 12_000_000L));
        // 3,000,000 of 12,000,000 bytes reads as 25%.
        assertEquals("25%", ((TextView) dialog.findViewById(2131231205)).getText().toString());
        activity.updateManager.listenerRegistry.report(new zza(11, 12_000_000L, 12_000_000L));
        // After this report the store no longer offers the update, yet the dialog stays up until a
        // later report closes it.
        assertFalse(PlayStore.requestUpdateInfo(context, context.getPackageName()).updateAvailable());
        assertTrue(dialog.isShowing());
        activity.updateManager.listenerRegistry.report(new zza(6, 0L, 0L));
        assertFalse(dialog.isShowing());

        // A second RESULT_OK opens a new dialog, which the report with status 5 dismisses.
        activity.onActivityResult(1103, Activity.RESULT_OK, null);
        Dialog failed = ShadowDialog.getLatestDialog();
        activity.updateManager.listenerRegistry.report(new zza(5, 0L, 0L));
        assertFalse(failed.isShowing());
    }
}

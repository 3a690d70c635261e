/*
 * Serves as a base activity that combines an in-app review prompt, driven by a counter named
 * launch_count in the "apprater" preferences, with an update check. onCreate reads the stored
 * count plus one, and above 10 it asks the review service for review info; the result goes to
 * OnTaskCompleteListener in mode 1. onCreate then builds or reuses the shared UpdateComponent and
 * requests update info, with successful results dispatched on the main thread. Each back press
 * increments and saves the count. Above 10, when the review client and review info are both
 * present, the review flow starts instead of the normal back navigation. resetLaunchCountAndBack
 * sets the count back to zero and performs the default back action.
 */
package nu.ixvolin.mylibrary.activity;

import logging.UpdateLogger;

import update.AppUpdater;
import update.UpdateComponentHolder;
import update.UpdateRequest;
import update.UpdateService;

import updateservice.UpdateConnection;

import review.ReviewClient;
import review.ReviewData;
import review.ReviewResultReceiver;
import review.ReviewService;
import review.ReviewToken;

import reviewservice.ReviewConnection;
import reviewservice.ReviewRequest;

import errors.ServiceError;

import listeners.PendingTaskRemover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.splash.InstallProgressListener;
import app.splash.OnTaskCompleteListener;

import callbacks.DispatchCallback;

import com.google.android.gms.internal.ads.cE;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import compat.CompatActivity;

import components.UpdateComponent;

import dialogs.InstallProgressDialog;

import modules.ContextModule;

import playcore.PlayCoreHelper;

import tasks.PendingTask;
import tasks.TaskExecutors;
import tasks.TaskSource;

public abstract class NuKobAppCompatActivity extends CompatActivity {


    /**
     * This class never assigns reviewInfo; onBackPressed starts the review flow only after other
     * code has set it.
     */
    public ReviewToken reviewInfo = null;
    public ReviewClient reviewManager = null;

    public static final int ZERO = 0;
    public AppUpdater updateManager = null;


    /**
     * The count is written as 0, so the next back press saves 1. callSuperOnBackPressed then skips
     * this class's counting logic in onBackPressed.
     */
    public static void resetLaunchCountAndBack(final NuKobAppCompatActivity appCompatActivity) {
        Log.d("golf", "flow.addOnCompleteListener");
        SharedPreferences.Editor editor = appCompatActivity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
        if (editor != null) {

            editor.putLong("launch_count", 0);
            editor.apply();
        }
        appCompatActivity.callSuperOnBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1103 with RESULT_OK is handled. Any exception thrown while showing the
        // dialog or registering the listener is caught and ignored.
        if (requestCode == 1103) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    final InstallProgressDialog progressInstallDialog = new InstallProgressDialog(NuKobAppCompatActivity.this);
                    progressInstallDialog.listener = null;
                    progressInstallDialog.show();

                    // The lock on updateManager guards its listener registry while the progress
                    // listener is added.
                    synchronized(updateManager) {
                        updateManager.listenerRegistry.register(new InstallProgressListener(this,progressInstallDialog) );
                    }


                } catch (Exception e)
                {    }
            }
        }
    }

    @Override
    public final void onBackPressed() {

        SharedPreferences remindLaunchSP = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor remindLaunchSPEditor = remindLaunchSP.edit();
        // The count is saved before the threshold check. For example, a stored 10 becomes 11,
        // which is greater than 10, so the review path runs if both the client and the info exist.
        // A stored 9 becomes 10, and the normal back action runs.
        long count = remindLaunchSP.getLong("launch_count", ZERO) + 1;
        remindLaunchSPEditor.putLong("launch_count", count);
        remindLaunchSPEditor.apply();

        if ((count > 10) && (reviewManager!=null) && (reviewInfo!=null)) {
            ReviewData reviewData = (ReviewData)( this.reviewInfo);
            PendingTask task;
            // When skipFlow is set, no dialog activity is started and the task comes from
            // cE.t(null).
            if (reviewData.skipFlow) {
                task = cE.t(null);
            } else {
                // The wrapper activity receives the confirmation intent, the current system UI
                // visibility, and a result receiver built from the client's handler and this
                // TaskSource. The task is taken from that same TaskSource.
                Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewData.confirmationIntent);
                intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource taskCompletionSource = new TaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskCompletionSource));
                startActivity(intent);
                task = taskCompletionSource.task;
            }
            // The back action does not happen on this path; the mode 0 listener receives the
            // task's completion instead.
            task.addOnCompleteListener(new OnTaskCompleteListener(this, 0));


        }
        else
            super.onBackPressed();

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check app rating
        SharedPreferences remindLaunchSP = getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Check for number of launches
        long count = remindLaunchSP.getLong("launch_count", ZERO) + 1;
        // Review info is requested once the count is past maxCount.
        int maxCount=10;
        Log.d("golf","super.onCreate launch_count = " + count + ", APP_LAUNCH_COUNT_TO_SHOW_REVIEW =" + maxCount );
        if (count > maxCount) {

            // Create manager instance.
            Context applicationContext = this.getApplicationContext();
            // Falls back to the activity itself when there is no application context.
            if (applicationContext == null)
                applicationContext = this;

            reviewManager = new ReviewClient(new ReviewService(applicationContext));
            ReviewService reviewService = reviewManager.service;
            PlayCoreHelper logger=ReviewService.logger;
            logger.info("requestInAppReview (%s)", new Object[] {reviewService.packageName});

            PendingTask task;
            // A missing connection produces an already-failed task carrying ServiceError(-1, 2),
            // logged only when PlayCore error logging is enabled.
            if (reviewService.connection == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", PlayCoreHelper.format((String) logger.value, "Play Store app is either not installed or not the official version", new Object[0]));
                }

                task = cE.s(new ServiceError(-1, 2));
            } else {
                TaskSource taskCompletionSource = new TaskSource();
                ReviewConnection connection = reviewService.connection;
                ReviewRequest reviewRequest = new ReviewRequest(reviewService, taskCompletionSource, taskCompletionSource, 2);
                // The task source is added to the pending list under the connection lock, and a
                // PendingTaskRemover is attached to the task's completion.
                synchronized(connection.lock) {
                    connection.pendingTasks.add(taskCompletionSource);
                    taskCompletionSource.task.addOnCompleteListener(new PendingTaskRemover(connection, taskCompletionSource, 2));

                }

                synchronized(connection.lock) {
                    // Every request increments bindCount; when the previous value was above 0, the
                    // only extra effect is a debug log.
                    if (connection.bindCount.getAndIncrement() > 0) {
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayCoreHelper.format((String) connection.logger.value, "Already connected to the service.", new Object[0]));
                        }
                    }
                }

                // The request is posted to the connection's handler, wrapping reviewRequest
                // together with the task source.
                connection.getHandler().post(new ReviewRequest(connection, taskCompletionSource, reviewRequest, 0));
                task=taskCompletionSource.task;
            }
            task.addOnCompleteListener(new OnTaskCompleteListener(this, 1));
        }

        // Checking for update

        UpdateComponent component;
        // The class lock ensures only one shared UpdateComponent is built, even when several
        // activities run onCreate at the same time; later calls reuse the stored component.
        synchronized(UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                PlayCoreHelper componentBuilder = new PlayCoreHelper(0);
                Context ctx = getApplicationContext();
                if (ctx == null)
                    ctx = this;
                componentBuilder.value = new ContextModule(ctx,6);
                UpdateComponentHolder.component = componentBuilder.build();
            }

            component = UpdateComponentHolder.component;
        }
        updateManager = component.managerProvider.get();

        UpdateConnection updateConnection;
        {
            String packageName = updateManager.context.getPackageName();
            UpdateService updateService = updateManager.service;
            updateConnection = updateService.connection;
            PendingTask task;
            // A missing update connection yields a failed task carrying ServiceError(-9, 1), after
            // logging onError(-9).
            if (updateConnection == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore", UpdateLogger.format(UpdateService.logger.tag, "onError(%d)", new Object[] {-9}));
                }
                task = cE.s(new ServiceError(-9, 1));
            } else {
                UpdateService.logger.info("requestUpdateInfo(%s)", new Object[] {packageName});
                TaskSource taskCompletionSource = new TaskSource();
                UpdateRequest infoRequest = new UpdateRequest(updateService, taskCompletionSource, packageName, taskCompletionSource);
                updateConnection.getHandler().post(new UpdateRequest(updateConnection, taskCompletionSource, taskCompletionSource, infoRequest, 2));
                task = taskCompletionSource.task;
            }
            // Only a success listener is attached, running on the main-thread executor, so a
            // failed update request has no handler here.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DispatchCallback(17,this));
        }

    }

    // Lets the static helper run the default back handling without the review check
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

}

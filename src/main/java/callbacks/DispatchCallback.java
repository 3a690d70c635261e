/*
 * Receives the finished update-info task and reads its UpdateInfo result. Only when an update is
 * available does it ask the activity's update manager to start the flow, so a later result comes
 * back to the activity under that request code.
 */
package callbacks;

import android.content.IntentSender;
import android.util.Log;

import l2.c_2;

import nu.ixvolin.mylibrary.activity.NuKobAppCompatActivity;

import tasks.PendingTask;

import update.UpdateInfo;

/**
 * The success listener of the update-info task. It serves kind 17: when an update is available it
 * starts the flexible update flow for result with request code 1103.
 */
public final class DispatchCallback implements c_2
{
    public final int kind;
    public final NuKobAppCompatActivity activity;

    public DispatchCallback(final int kind, final NuKobAppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(final PendingTask task) {
        // g() yields the task's result; the cast assumes the task carries an UpdateInfo.
        final UpdateInfo updateInfo = (UpdateInfo)task.g();
        Log.d("golf", "update available = " + updateInfo.updateAvailable());
        if (updateInfo.updateAvailable()) {
            try {
                this.activity.updateManager.startUpdateFlowForResult(updateInfo, this.activity, 1103);
            }
            catch (IntentSender.SendIntentException ex) {
                ex.printStackTrace();
            }
        }
    }
}

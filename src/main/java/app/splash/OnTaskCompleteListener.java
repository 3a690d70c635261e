/*
 * Completion listener for a pending task whose behaviour is chosen by the kind passed at
 * construction. For any non-zero kind, a successful task's result is stored on the activity as
 * reviewInfo. A failure only logs the task's error and leaves reviewInfo unchanged.
 */
package app.splash;

import android.util.Log;

import nu.ixvolin.mylibrary.activity.NuKobAppCompatActivity;

import review.ReviewToken;

import tasks.PendingTask;

/**
 * With kind 0 the activity's resetLaunchCountAndBack runs whatever the task outcome. Other kinds
 * read the task result and never call it.
 */
public final class OnTaskCompleteListener implements l2.c_2
{
    public final int kind;
    public final NuKobAppCompatActivity activity;

    public OnTaskCompleteListener(NuKobAppCompatActivity nuKobAppCompatActivity, int kind) {
        this.kind = kind;
        this.activity = nuKobAppCompatActivity;
    }

    @Override
    public final void a(final PendingTask task) {
        switch (this.kind) {
            case 0: {
                NuKobAppCompatActivity.resetLaunchCountAndBack(activity);
                return;
            }
            default: {
                // i() decides success; g() gives the result, cast to ReviewToken, and f() gives
                // the error that is logged.
                if (task.i()) {
                    Log.d("golf", "task.isSuccessful");
                    activity.reviewInfo = (ReviewToken)task.g();
                    return;
                }
                Log.d("golf", "error = " + task.f());
                return;
            }
        }
    }
}

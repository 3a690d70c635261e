// Replacement of Play Core's app update manager: asks the Play Store through service, starts the
// update flow for result, and completes a downloaded update (a).
package update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import playstore.PlayStore;

public final class AppUpdater
{
    public final Context context;
    public final UpdateService service;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public AppUpdater(final Context context) {
        this.context = context;
        this.service = new UpdateService(context);
    }

    public final void a() {
        // Only drops the offer, unlike Play Core's completeUpdate, which also restarts the app to
        // install.
        PlayStore.completeUpdate(this.context.getPackageName());
    }

    public final void startUpdateFlowForResult(final UpdateInfo info, final Activity activity, final int requestCode) throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(info.flexibleUpdateIntent.getIntentSender(), requestCode, null, 0, 0, 0);
    }
}

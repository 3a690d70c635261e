// Replacement of Play Core's update service. connection is null when the Play Store app is not
// installed.
package update;

import android.content.Context;

import logging.UpdateLogger;

import playstore.PlayStore;

import updateservice.UpdateConnection;

public final class UpdateService
{
    public static final UpdateLogger logger = new UpdateLogger("AppUpdateService");
    public final Context context;
    public final UpdateConnection connection;

    public UpdateService(final Context context) {
        this.context = context;
        this.connection = PlayStore.isInstalled(context) ? new UpdateConnection() : null;
    }
}

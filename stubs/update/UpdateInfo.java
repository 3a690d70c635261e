// Replacement of Play Core's update info: the version offered and the Play Store's intent for the
// flexible update flow, null when no update is available.
package update;

import android.app.PendingIntent;

public final class UpdateInfo
{
    public final int availableVersionCode;
    public final PendingIntent flexibleUpdateIntent;

    public UpdateInfo(final int availableVersionCode, final PendingIntent flexibleUpdateIntent) {
        this.availableVersionCode = availableVersionCode;
        this.flexibleUpdateIntent = flexibleUpdateIntent;
    }

    public final boolean updateAvailable() {
        return this.flexibleUpdateIntent != null;
    }
}

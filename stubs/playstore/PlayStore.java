// Stand-in for the Play Store app (com.android.vending), which answers the review and update
// requests. It counts as installed when the PackageManager knows its package. It offers an update
// only once a test's own call sets an available version; completing the update installs it.
package playstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import review.ReviewData;

import update.UpdateInfo;

public final class PlayStore
{
    public static final String PACKAGE_NAME = "com.android.vending";
    private static final Map<String, Integer> availableVersions = new HashMap<>();

    public static boolean isInstalled(final Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    public static ReviewData requestReviewInfo(final Context context, final String packageName) {
        return new ReviewData(storeIntent(context, "review", packageName), false);
    }

    // Offers versionCode of packageName as an update; 0 offers none.
    public static synchronized void setAvailableVersion(final String packageName, final int versionCode) {
        if (versionCode > 0) {
            availableVersions.put(packageName, versionCode);
        }
        else {
            availableVersions.remove(packageName);
        }
    }

    public static synchronized UpdateInfo requestUpdateInfo(final Context context, final String packageName) {
        final Integer available = availableVersions.get(packageName);
        if (available == null) {
            return new UpdateInfo(0, null);
        }
        return new UpdateInfo(available, storeIntent(context, "update", packageName));
    }

    // The offered version is installed, so no update is offered any more.
    public static synchronized void completeUpdate(final String packageName) {
        availableVersions.remove(packageName);
    }

    // The store's own screen for action on packageName.
    private static PendingIntent storeIntent(final Context context, final String action, final String packageName) {
        final Intent intent = new Intent(PACKAGE_NAME + "." + action).setPackage(PACKAGE_NAME).putExtra("package_name", packageName);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

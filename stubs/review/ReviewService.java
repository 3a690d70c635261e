// Replacement of Play Core's review service. connection is null when the Play Store app is not
// installed.
package review;

import android.content.Context;

import playcore.PlayCoreHelper;
import playstore.PlayStore;
import reviewservice.ReviewConnection;

public final class ReviewService
{
    public static final PlayCoreHelper logger = new PlayCoreHelper(1);
    public final Context context;
    public final String packageName;
    public final ReviewConnection connection;

    static {
        logger.value = "ReviewService";
    }

    public ReviewService(final Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.connection = PlayStore.isInstalled(context) ? new ReviewConnection() : null;
    }
}

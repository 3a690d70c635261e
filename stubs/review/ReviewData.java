// Replacement of Play Core's review info: the Play Store's confirmation intent, and skipFlow when no
// dialog is to be shown.
package review;

import android.app.PendingIntent;

public final class ReviewData implements ReviewToken
{
    public final PendingIntent confirmationIntent;
    public final boolean skipFlow;

    public ReviewData(final PendingIntent confirmationIntent, final boolean skipFlow) {
        this.confirmationIntent = confirmationIntent;
        this.skipFlow = skipFlow;
    }
}

// Replacement of Play Core's review manager: its service, and the main-looper handler that the
// review flow's result arrives on.
package review;

import android.os.Handler;
import android.os.Looper;

public final class ReviewClient
{
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(final ReviewService service) {
        this.service = service;
    }
}

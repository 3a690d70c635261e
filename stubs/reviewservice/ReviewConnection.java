// Replacement of Play Core's connection to the Play Store's review service: the tasks waiting on it,
// and the handler its requests run on (the main looper's, here).
package reviewservice;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import playcore.PlayCoreHelper;
import review.ReviewService;
import tasks.TaskSource;

public final class ReviewConnection
{
    public final Object lock = new Object();
    public final List<TaskSource> pendingTasks = new ArrayList<>();
    public final AtomicInteger bindCount = new AtomicInteger();
    public final PlayCoreHelper logger = ReviewService.logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final Handler getHandler() {
        return this.handler;
    }
}

// Replacement of Play Core's review requests by kind: 2 asks the Play Store for review info and sets
// the task's result; 0 runs such a request over the connection.
package reviewservice;

import playstore.PlayStore;
import review.ReviewService;
import tasks.TaskSource;

public final class ReviewRequest implements Runnable
{
    private final ReviewService service;
    private final TaskSource source;
    private final ReviewRequest request;
    public final int kind;

    public ReviewRequest(final ReviewService service, final TaskSource source, final TaskSource resultSource, final int kind) {
        this.service = service;
        this.source = resultSource;
        this.request = null;
        this.kind = kind;
    }

    public ReviewRequest(final ReviewConnection connection, final TaskSource source, final ReviewRequest request, final int kind) {
        this.service = null;
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.request.run();
            return;
        }
        this.source.setResult(PlayStore.requestReviewInfo(this.service.context, this.service.packageName));
    }
}

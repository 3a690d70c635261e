// Replacement of Play Core's review flow receiver: completes the flow's task when the result comes.
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

public final class ReviewResultReceiver extends ResultReceiver
{
    private final TaskSource source;

    public ReviewResultReceiver(final Handler handler, final TaskSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected final void onReceiveResult(final int resultCode, final Bundle resultData) {
        this.source.setResult(null);
    }
}

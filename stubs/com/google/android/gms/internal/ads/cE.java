// Replacement of Play Core's finished tasks: t gives a task that succeeded, s one that failed.
package com.google.android.gms.internal.ads;

import tasks.PendingTask;
import tasks.TaskSource;

public final class cE
{
    public static PendingTask t(final Object result) {
        final TaskSource source = new TaskSource();
        source.setResult(result);
        return source.task;
    }

    public static PendingTask s(final Exception exception) {
        final TaskSource source = new TaskSource();
        source.setException(exception);
        return source.task;
    }
}

// Replacement of Play Core's listener that drops a completed task from its connection's pending
// tasks (kind 2, the review connection).
package listeners;

import l2.c_2;

import reviewservice.ReviewConnection;

import tasks.PendingTask;
import tasks.TaskSource;

public final class PendingTaskRemover implements c_2
{
    private final ReviewConnection connection;
    private final TaskSource source;

    public PendingTaskRemover(final ReviewConnection connection, final TaskSource source, final int kind) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public final void a(final PendingTask task) {
        synchronized (this.connection.lock) {
            this.connection.pendingTasks.remove(this.source);
        }
    }
}

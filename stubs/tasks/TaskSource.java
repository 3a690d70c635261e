// Replacement of Play Core's task completion source: sets its task's result or exception once.
package tasks;

public final class TaskSource
{
    public final PendingTask task = new PendingTask();

    public final boolean setResult(final Object result) {
        return this.task.complete(result, null);
    }

    public final boolean setException(final Exception exception) {
        return this.task.complete(null, exception);
    }
}

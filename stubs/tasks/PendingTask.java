// Replacement of Play Core's task: completes once, with a result or an exception, and runs each
// listener once it is complete, also one added after completion.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import l2.c_2;

public final class PendingTask
{
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * Here the listener runs on the completing thread, or on the caller's once the task is
     * complete, unlike Play Core's task, which posts it to the main thread.
     */
    public final PendingTask addOnCompleteListener(final c_2 listener) {
        return this.add(() -> listener.a(this));
    }

    // The listener runs on executor, and only when the task succeeded.
    public final PendingTask addOnSuccessListener(final Executor executor, final c_2 listener) {
        return this.add(() -> {
            if (this.i()) {
                executor.execute(() -> listener.a(this));
            }
        });
    }

    private PendingTask add(final Runnable listener) {
        synchronized (this) {
            if (!this.complete) {
                this.listeners.add(listener);
                return this;
            }
        }
        listener.run();
        return this;
    }

    // Returns false when the task was already complete.
    final boolean complete(final Object result, final Exception exception) {
        synchronized (this) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.result = result;
            this.exception = exception;
        }
        for (final Runnable listener : this.listeners) {
            listener.run();
        }
        return true;
    }

    public final synchronized Exception f() {
        return this.exception;
    }

    public final synchronized Object g() {
        return this.result;
    }

    public final synchronized boolean i() {
        return this.complete && this.exception == null;
    }
}

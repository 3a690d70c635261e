// Replacement of Play Core's task listener: a runs with the task once it is complete.
package l2;

import tasks.PendingTask;

public interface c_2
{
    void a(PendingTask task);
}

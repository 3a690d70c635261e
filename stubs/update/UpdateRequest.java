// Replacement of Play Core's update-info requests: the request asks the Play Store for the package's
// update info and sets the task's result; kind 2 runs such a request over the connection.
package update;

import playstore.PlayStore;

import tasks.TaskSource;

import updateservice.UpdateConnection;

public final class UpdateRequest implements Runnable
{
    private final UpdateService service;
    private final TaskSource source;
    private final String packageName;
    private final UpdateRequest request;

    public UpdateRequest(final UpdateService service, final TaskSource source, final String packageName, final TaskSource resultSource) {
        this.service = service;
        this.source = resultSource;
        this.packageName = packageName;
        this.request = null;
    }

    public UpdateRequest(final UpdateConnection connection, final TaskSource source, final TaskSource resultSource, final UpdateRequest request, final int kind) {
        this.service = null;
        this.source = source;
        this.packageName = null;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request != null) {
            this.request.run();
            return;
        }
        this.source.setResult(PlayStore.requestUpdateInfo(this.service.context, this.packageName));
    }
}

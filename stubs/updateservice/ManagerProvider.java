// Replacement of Play Core's update manager provider: get gives the one AppUpdater.
package updateservice;

import modules.ContextModule;

import update.AppUpdater;

public final class ManagerProvider
{
    private final ContextModule module;
    private AppUpdater updater;

    public ManagerProvider(final ContextModule module) {
        this.module = module;
    }

    public final synchronized AppUpdater get() {
        if (this.updater == null) {
            this.updater = new AppUpdater(this.module.context);
        }
        return this.updater;
    }
}

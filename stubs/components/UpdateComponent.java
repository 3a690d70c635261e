// Replacement of Play Core's update component: it provides the AppUpdater.
package components;

import modules.ContextModule;

import updateservice.ManagerProvider;

public final class UpdateComponent
{
    public final ManagerProvider managerProvider;

    public UpdateComponent(final ContextModule module) {
        this.managerProvider = new ManagerProvider(module);
    }
}

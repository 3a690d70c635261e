// Replacement of Play Core's context module (kind 6, the update component's).
package modules;

import android.content.Context;

public final class ContextModule
{
    public final Context context;

    public ContextModule(final Context context, final int kind) {
        this.context = context;
    }
}

// Replacement of two Play Core helpers by kind: 0 builds the update component from the ContextModule
// in value; the others are loggers whose tag is in value.
package playcore;

import android.util.Log;

import components.UpdateComponent;

import java.util.Locale;

import modules.ContextModule;

public final class PlayCoreHelper
{
    public Object value;

    // kind 0 builds the component, the others log; value tells them apart
    public PlayCoreHelper(final int kind) {
    }

    public static String format(final String tag, final String message, final Object[] args) {
        final String text = (args.length > 0) ? String.format(Locale.US, message, args) : message;
        return tag + " : " + text;
    }

    public static void info(final String tag, final String message, final Object[] args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, message, args));
        }
    }

    public final void info(final String message, final Object[] args) {
        info((String)this.value, message, args);
    }

    public final UpdateComponent build() {
        return new UpdateComponent((ContextModule)this.value);
    }
}

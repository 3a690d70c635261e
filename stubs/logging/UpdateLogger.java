// Replacement of Play Core's update logger: tag, format and info.
package logging;

import playcore.PlayCoreHelper;

public final class UpdateLogger
{
    public final String tag;

    public UpdateLogger(final String tag) {
        this.tag = tag;
    }

    public static String format(final String tag, final String message, final Object[] args) {
        return PlayCoreHelper.format(tag, message, args);
    }

    public final void info(final String message, final Object[] args) {
        PlayCoreHelper.info(this.tag, message, args);
    }
}

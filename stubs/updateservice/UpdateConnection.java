// Replacement of Play Core's connection to the Play Store's update service: the handler its requests
// run on (the main looper's, here).
package updateservice;

import android.os.Handler;
import android.os.Looper;

public final class UpdateConnection
{
    private final Handler handler = new Handler(Looper.getMainLooper());

    public final Handler getHandler() {
        return this.handler;
    }
}

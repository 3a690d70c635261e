// Stand-in for the ad service's loaded full-screen ad. Shown, it reports shown at once and closed on
// the next main-looper turn; shown again, it reports failed to show.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import k3.Q_2;

public final class InterstitialHandle
{
    // the show callback
    public Q_2 s;
    private boolean shown;

    public final void b(final Q_2 callback) {
        this.s = callback;
    }

    public final void c(final Activity activity) {
        final Q_2 callback = this.s;
        if (this.shown) {
            if (callback != null) {
                callback.G();
            }
            return;
        }
        this.shown = true;
        if (callback != null) {
            callback.H();
            new Handler(Looper.getMainLooper()).post(callback::F);
        }
    }
}

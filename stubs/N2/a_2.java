// Replacement of Play Core's install state listener.
package N2;

import com.google.android.play.core.install.zza;

public interface a_2
{
    void a(zza state);
}

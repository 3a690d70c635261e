// Replacement of Play Core's install state listener registry: a state reported to it reaches every
// registered listener.
package update;

import com.google.android.play.core.install.zza;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import N2.a_2;

public final class ListenerRegistry
{
    private final Set<a_2> listeners = new LinkedHashSet<>();

    public final synchronized void register(final a_2 listener) {
        this.listeners.add(listener);
    }

    public final void report(final zza state) {
        final List<a_2> registered;
        synchronized (this) {
            registered = new ArrayList<>(this.listeners);
        }
        for (final a_2 listener : registered) {
            listener.a(state);
        }
    }
}

/*
 * Map that implements java.util.Map on the array storage of k_2. The entrySet, keySet and values
 * views are built lazily through one a_2 adapter of kind 0. Each view is cached on that adapter,
 * so repeated calls return the same objects.
 */
package p;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class b_2 extends k_2 implements Map
{
    public a_2 z;

    public b_2() {
    }

    public b_2(final int capacity) {
        super(0);
        // A capacity of 0 takes d_2's shared arrays instead of allocating; any other value is
        // passed to a.
        if (capacity == 0) {
            this.s = d_2.a;
            this.t = d_2.b;
        }
        else {
            this.a(capacity);
        }
        this.u = 0;
    }

    public b_2(final k_2 map) {
        super(map);
    }

    @Override
    public final Set entrySet() {
        if (this.z == null) {
            // The adapter is created on first use and shared by all three view methods.
            this.z = new a_2(0, this);
        }
        final i.d_2 collections = this.z;
        if (collections.a == null) {
            collections.a = new h_2(collections, 0);
        }
        return collections.a;
    }

    @Override
    public final Set keySet() {
        if (this.z == null) {
            this.z = new a_2(0, this);
        }
        final i.d_2 collections = this.z;
        if (collections.b == null) {
            collections.b = new h_2(collections, 1);
        }
        return collections.b;
    }

    @Override
    public final void putAll(final Map map) {
        // b receives the current count plus the incoming count, for example 3 + 5 = 8, before each
        // entry is put in turn.
        this.b(map.size() + this.u);
        for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.z == null) {
            this.z = new a_2(0, this);
        }
        final i.d_2 collections = this.z;
        if (collections.c == null) {
            collections.c = new j_2(collections);
        }
        return collections.c;
    }
}

/*
 * Values view of a d_2 store as a Collection. Iteration and removal reuse an h_2 kind 2 iterator,
 * so removing a value deletes its whole entry.
 */
package p;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values view over i.d_2. Removing through the iterator removes the entry from the map.
 */
public final class j_2 extends AbstractCollection
{
    public final i.d_2 collections;

    public j_2(final i.d_2 collections) {
        this.collections = collections;
    }

    @Override
    public final boolean contains(final Object o) {
        // h returns the index of a matching value or a negative number, so membership is answered
        // without iterating here.
        return this.collections.h(o) >= 0;
    }

    @Override
    public final Iterator iterator() {
        return new h_2(this.collections, 2).iterator();
    }

    @Override
    public final int size() {
        return this.collections.f();
    }
}

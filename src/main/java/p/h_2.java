/*
 * Presents the entries, keys or values of a d_2 store as a Set by walking indices 0 to size-1 and
 * reading each slot through d(index, offset). Nothing is copied: size and hasNext read the live
 * count, and the iterator's remove and Entry.setValue write straight to the store, so the view
 * follows the current contents.
 */
package p;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A view over i.d_2 by kind: 0 the entries, 1 the keys, 2 the values (read for j_2). Removing
 * through the iterator removes from the collection.
 */
public final class h_2 extends AbstractSet
{
    public final i.d_2 collections;
    public final int kind;

    public h_2(final i.d_2 collections, final int kind) {
        this.collections = collections;
        this.kind = kind;
    }

    @Override
    public final boolean contains(final Object o) {
        // Keys have an index lookup through g; entry and value views fall back to AbstractSet's
        // linear scan through the iterator.
        if (this.kind == 1) {
            return this.collections.g(o) >= 0;
        }
        return super.contains(o);
    }

    @Override
    public final Iterator iterator() {
        return new Iterator() {
            int next;
            int last = -1;

            @Override
            public boolean hasNext() {
                return this.next < h_2.this.collections.f();
            }

            @Override
            public Object next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                // last remembers the slot just returned so remove can delete it, while next moves
                // on to the following slot.
                this.last = this.next++;
                switch (h_2.this.kind) {
                    case 0: {
                        return new Entry(this.last);
                    }
                    case 1: {
                        return h_2.this.collections.d(this.last, 0);
                    }
                    default: {
                        return h_2.this.collections.d(this.last, 1);
                    }
                }
            }

            @Override
            public void remove() {
                // Before any next, or after a second remove, last is -1 and the call is rejected.
                if (this.last < 0) {
                    throw new IllegalStateException();
                }
                h_2.this.collections.j(this.last);
                // Removal shifts later elements down one slot, so the next element now sits at
                // last, and stepping back keeps it from being skipped. Example: after index 1 is
                // returned, next is 2; remove sets it back to 1.
                this.next = this.last;
                this.last = -1;
            }
        };
    }

    @Override
    public final int size() {
        return this.collections.f();
    }

    // An entry whose setValue writes through to the map.
    final class Entry extends AbstractMap.SimpleEntry
    {
        final int index;

        Entry(final int index) {
            // Key and value are read once here, so the entry holds the values it had when it was
            // created, until setValue.
            super(h_2.this.collections.d(index, 0), h_2.this.collections.d(index, 1));
            this.index = index;
        }

        @Override
        public Object setValue(final Object value) {
            // Updates this entry's own copy, then writes to the store and returns the value k
            // reports as replaced.
            super.setValue(value);
            return h_2.this.collections.k(this.index, value);
        }
    }
}

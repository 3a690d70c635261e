/*
 * Set stored in two parallel arrays: s holds hashes in the order d_2.a searches, t holds the
 * elements at the same positions, and u counts them. A lookup searches the hashes, then scans
 * neighbours that share the hash. A miss returns the bitwise complement of the insertion slot,
 * which add uses directly. Growing or shrinking copies into new arrays. Arrays of length 4 and 8
 * are recycled through two static chains of up to ten entries each, guarded by the class lock.
 */
package p;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class c_2 implements Collection, Set
{
    /**
     * Shared empty hash array used by every empty set; it is never pooled, because its length is
     * 0.
     */
    public static final int[] w;
    public static final Object[] x;
    /**
     * Head of the chain of spare length-4 arrays; z counts them.
     */
    public static Object[] y;
    public static int z;
    /**
     * Head of the chain of spare length-8 arrays; B counts them.
     */
    public static Object[] A;
    public static int B;
    public Object[] t;
    /**
     * Adapter of kind 1, created by iterator on first use.
     */
    public a_2 v;
    public int[] s;
    /**
     * Slots at u and beyond in s and t are unused.
     */
    public int u;

    static {
        w = new int[0];
        x = new Object[0];
    }

    public c_2(final int capacity) {
        if (capacity == 0) {
            this.s = c_2.w;
            this.t = c_2.x;
        }
        else {
            this.b(capacity);
        }
        this.u = 0;
    }

    // Keeps up to ten spare array pairs of size 4 and of size 8 for reuse.
    public static void c(final int[] hashes, final Object[] array, final int size) {
        // A pooled Object array doubles as a chain node. Slot 0 links to the previous head, slot 1
        // keeps the matching hash array, and slots 2 to size-1 are nulled so the pooled array
        // holds no elements.
        if (hashes.length == 8) {
            synchronized (c_2.class) {
                if (c_2.B < 10) {
                    array[0] = c_2.A;
                    array[1] = hashes;
                    for (int j = size - 1; j >= 2; --j) {
                        array[j] = null;
                    }
                    c_2.A = array;
                    ++c_2.B;
                }
            }
        }
        else if (hashes.length == 4) {
            synchronized (c_2.class) {
                if (c_2.z < 10) {
                    array[0] = c_2.y;
                    array[1] = hashes;
                    for (int k = size - 1; k >= 2; --k) {
                        array[k] = null;
                    }
                    c_2.y = array;
                    ++c_2.z;
                }
            }
        }
    }

    /**
     * A null element is looked up with hash 0 through m. Any other element uses its hashCode
     * through h.
     */
    @Override
    public final boolean add(final Object o) {
        int hash;
        int index;
        if (o == null) {
            index = this.m();
            hash = 0;
        }
        else {
            hash = o.hashCode();
            index = this.h(hash, o);
        }
        if (index >= 0) {
            // The element is already present, so the set stays unchanged.
            return false;
        }
        final int insertAt = ~index;
        final int size = this.u;
        final int[] hashes = this.s;
        if (size >= hashes.length) {
            int newSize;
            // Capacity grows from 4 to 8, then by half each time: 8 becomes 12 and 12 becomes 18.
            if (size >= 8) {
                newSize = size + (size >> 1);
            }
            else if (size >= 4) {
                newSize = 8;
            }
            else {
                newSize = 4;
            }
            final Object[] array = this.t;
            this.b(newSize);
            final int[] newHashes = this.s;
            if (newHashes.length > 0) {
                System.arraycopy(hashes, 0, newHashes, 0, hashes.length);
                System.arraycopy(array, 0, this.t, 0, array.length);
            }
            // The old arrays are offered to the pool only after their contents have been copied
            // out.
            c(hashes, array, this.u);
        }
        final int currentSize = this.u;
        // The tail is shifted right by one in both arrays so s and t stay aligned.
        if (insertAt < currentSize) {
            final int[] currentHashes = this.s;
            System.arraycopy(currentHashes, insertAt, currentHashes, insertAt + 1, currentSize - insertAt);
            final Object[] currentArray = this.t;
            System.arraycopy(currentArray, insertAt, currentArray, insertAt + 1, this.u - insertAt);
        }
        this.s[insertAt] = hash;
        this.t[insertAt] = o;
        ++this.u;
        return true;
    }

    /**
     * Space for the combined count is reserved in one step. Duplicates are then rejected by add,
     * which can leave spare slots.
     */
    @Override
    public final boolean addAll(final Collection collection) {
        final int needed = this.u + collection.size();
        final int[] hashes = this.s;
        final int length = hashes.length;
        boolean changed = false;
        if (length < needed) {
            final Object[] array = this.t;
            this.b(needed);
            final int size = this.u;
            if (size > 0) {
                System.arraycopy(hashes, 0, this.s, 0, size);
                System.arraycopy(array, 0, this.t, 0, this.u);
            }
            c(hashes, array, this.u);
        }
        final Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            changed |= this.add(iterator.next());
        }
        return changed;
    }

    // Takes arrays of size 4 or 8 from the spare caches when possible.
    public final void b(final int size) {
        // b swaps in new arrays without copying, so callers must keep the old ones and copy them,
        // as add, addAll and q do. If the length-8 chain is empty, the size-4 check fails and new
        // arrays are allocated.
        if (size == 8) {
            synchronized (c_2.class) {
                final Object[] cached = c_2.A;
                if (cached != null) {
                    this.t = cached;
                    c_2.A = (Object[])cached[0];
                    this.s = (int[])cached[1];
                    // The popped node's link slots are cleared before use; its other slots were
                    // nulled when it was pooled.
                    cached[1] = (cached[0] = null);
                    --c_2.B;
                    return;
                }
            }
        }
        if (size == 4) {
            synchronized (c_2.class) {
                final Object[] cached = c_2.y;
                if (cached != null) {
                    this.t = cached;
                    c_2.y = (Object[])cached[0];
                    this.s = (int[])cached[1];
                    cached[1] = (cached[0] = null);
                    --c_2.z;
                    return;
                }
            }
        }
        this.s = new int[size];
        this.t = new Object[size];
    }

    @Override
    public final void clear() {
        // An empty set is left alone, so the shared empty arrays never reach the pool.
        if (this.u != 0) {
            c(this.s, this.t, this.u);
            this.s = c_2.w;
            this.t = c_2.x;
            this.u = 0;
        }
    }

    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) >= 0;
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        final Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Compares with any Set by size and then by membership of each element. A
        // NullPointerException or ClassCastException from the other set's contains counts as not
        // equal.
        if (o instanceof Set) {
            final Set set = (Set)o;
            if (this.u != set.size()) {
                return false;
            }
            int n = 0;
            try {
                while (n < this.u) {
                    if (!set.contains(this.t[n])) {
                        return false;
                    }
                    ++n;
                }
                return true;
            }
            catch (NullPointerException | ClassCastException ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns -1 for an empty set, meaning insert at slot 0.
     */
    public final int h(final int hash, final Object o) {
        final int size = this.u;
        if (size == 0) {
            return -1;
        }
        final int index = d_2.a(size, hash, this.s);
        // A negative result from d_2.a means no stored hash matches, and it is returned as is for
        // add to complement.
        if (index < 0) {
            return index;
        }
        if (o.equals(this.t[index])) {
            return index;
        }
        // On a miss, the result is the complement of the slot just after the run of equal hashes.
        // For hashes [3,5,5,9] and a new object with hash 5, the forward scan stops at 3 and
        // returns ~3 = -4, so add inserts at 3.
        int end;
        for (end = index + 1; end < size && this.s[end] == hash; ++end) {
            if (o.equals(this.t[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.s[i] == hash; --i) {
            if (o.equals(this.t[i])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Sums the stored hashes, with null counting as 0, which wraps on overflow. This matches the
     * Set rule that the hash is the sum of the element hashes.
     */
    @Override
    public final int hashCode() {
        final int[] hashes = this.s;
        final int size = this.u;
        int n = 0;
        for (int i = 0; i < size; ++i) {
            n += hashes[i];
        }
        return n;
    }

    public final int indexOf(final Object o) {
        int index;
        // Null cannot call hashCode, so it goes through m, which searches hash 0 by identity with
        // null.
        if (o == null) {
            index = this.m();
        }
        else {
            index = this.h(o.hashCode(), o);
        }
        return index;
    }

    @Override
    public final boolean isEmpty() {
        return this.u <= 0;
    }

    @Override
    public final Iterator iterator() {
        // The view is built once through the kind-1 adapter and reused by later calls.
        if (this.v == null) {
            this.v = new a_2(1, this);
        }
        final i.d_2 collections = this.v;
        if (collections.b == null) {
            collections.b = new h_2(collections, 1);
        }
        return collections.b.iterator();
    }

    public final int m() {
        final int size = this.u;
        if (size == 0) {
            return -1;
        }
        final int index = d_2.a(size, 0, this.s);
        if (index < 0) {
            return index;
        }
        // Non-null elements with hash 0 share the same run of hashes, so each one is checked for
        // null.
        if (this.t[index] == null) {
            return index;
        }
        int end;
        for (end = index + 1; end < size && this.s[end] == 0; ++end) {
            if (this.t[end] == null) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.s[i] == 0; --i) {
            if (this.t[i] == null) {
                return i;
            }
        }
        return ~end;
    }

    public final void q(final int index) {
        final Object[] array = this.t;
        final int size = this.u;
        // Removing the only element, or working on an empty set, hands the arrays to the pool and
        // switches to the shared empty arrays.
        if (size <= 1) {
            c(this.s, array, size);
            this.s = c_2.w;
            this.t = c_2.x;
            this.u = 0;
        }
        else {
            final int[] hashes = this.s;
            // shrink the storage once it is less than a third full
            if (hashes.length > 8 && size < hashes.length / 3) {
                int newSize;
                // For example, capacity 30 with 9 elements shrinks, because 9 < 10, to new arrays
                // of length 9 + 4 = 13 that hold the remaining 8.
                if (size > 8) {
                    newSize = size + (size >> 1);
                }
                else {
                    newSize = 8;
                }
                this.b(newSize);
                --this.u;
                // The elements before and after the removed slot are copied into the new arrays,
                // which closes the gap.
                if (index > 0) {
                    System.arraycopy(hashes, 0, this.s, 0, index);
                    System.arraycopy(array, 0, this.t, 0, index);
                }
                final int remaining = this.u;
                if (index < remaining) {
                    System.arraycopy(hashes, index + 1, this.s, index, remaining - index);
                    System.arraycopy(array, index + 1, this.t, index, this.u - index);
                }
            }
            else {
                final int last = size - 1;
                this.u = last;
                if (index < last) {
                    System.arraycopy(hashes, index + 1, hashes, index, last - index);
                    final Object[] current = this.t;
                    System.arraycopy(current, index + 1, current, index, this.u - index);
                }
                // The vacated last slot is cleared so the removed element is not held.
                this.t[this.u] = null;
            }
        }
    }

    @Override
    public final boolean remove(final Object o) {
        final int index = this.indexOf(o);
        if (index >= 0) {
            this.q(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        final Iterator iterator = collection.iterator();
        boolean remove = false;
        while (iterator.hasNext()) {
            remove |= this.remove(iterator.next());
        }
        return remove;
    }

    /**
     * Walking backward means removing slot i never shifts elements that are still to be visited.
     */
    @Override
    public final boolean retainAll(final Collection collection) {
        boolean changed = false;
        for (int i = this.u - 1; i >= 0; --i) {
            if (!collection.contains(this.t[i])) {
                this.q(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.u;
    }

    @Override
    public final Object[] toArray() {
        final int size = this.u;
        final Object[] array = new Object[size];
        System.arraycopy(this.t, 0, array, 0, size);
        return array;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        if (array.length < this.u) {
            // A too-small array is replaced by a new one of the same component type.
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), this.u);
        }
        System.arraycopy(this.t, 0, array, 0, this.u);
        // A larger array gets a null just after the last element, as the Collection contract asks.
        if (array.length > this.u) {
            array[this.u] = null;
        }
        return array;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        // Reserves about 14 characters per element.
        final StringBuilder sb = new StringBuilder(this.u * 14);
        sb.append('{');
        for (int i = 0; i < this.u; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object value = this.t[i];
            // The set printing itself would recurse without end, so it is shown as "(this Set)".
            if (value != this) {
                sb.append(value);
            }
            else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}

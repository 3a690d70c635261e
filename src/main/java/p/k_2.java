/*
 * Implements a compact map on two parallel arrays. A binary search on the sorted hashes in s finds
 * a run of equal hashes, then a scan of the keys in t picks the exact key. put shifts the tail
 * right to keep s sorted and grows the arrays in steps, while j shifts it left and nulls the freed
 * pair. Every other operation reads only the first u slots, so s, t and u must always change
 * together.
 */
package p;

import java.util.Map;
import java.util.Objects;

/**
 * The storage of b_2: each key's hash in s, sorted, with the key at t[2i] and its value at
 * t[2i+1], and only the first u entries in use. Keys with equal hashes sit next to each other.
 */
public class k_2
{
    public int[] s;
    public Object[] t;
    /**
     * Slots from u onward are unused: after removals s may keep stale hashes there, while the
     * matching pairs in t are null.
     */
    public int u;

    public k_2() {
        // Empty maps share the static empty arrays, so the first put always grows, to 4.
        this.s = d_2.a;
        this.t = d_2.b;
    }

    public k_2(final int capacity) {
        // Capacity 0 shares the empty arrays; a negative capacity reaches a(), where the array
        // allocation throws NegativeArraySizeException.
        if (capacity == 0) {
            this.s = d_2.a;
            this.t = d_2.b;
        }
        else {
            this.a(capacity);
        }
    }

    public k_2(final k_2 map) {
        this();
        if (map != null) {
            // Sizes the arrays to exactly map.u entries before the copy; a null map leaves this
            // map empty.
            this.b(map.u);
            System.arraycopy(map.s, 0, this.s, 0, map.u);
            // The shift doubles the count, since t holds two slots per entry.
            System.arraycopy(map.t, 0, this.t, 0, map.u << 1);
            this.u = map.u;
        }
    }

    // Allocates room for size entries; the old contents are dropped.
    public final void a(final int size) {
        // Callers that need the old contents must keep the old arrays first, as b does.
        this.s = new int[size];
        this.t = new Object[size << 1];
    }

    // Grows to hold at least size entries, keeping the contents.
    public final void b(final int size) {
        final int[] hashes = this.s;
        // Only grows: a request at or below the current length leaves the arrays untouched.
        if (hashes.length < size) {
            final Object[] array = this.t;
            this.a(size);
            System.arraycopy(hashes, 0, this.s, 0, this.u);
            System.arraycopy(array, 0, this.t, 0, this.u << 1);
        }
    }

    public void clear() {
        // Drops the arrays instead of nulling slots, so the next put allocates afresh at 4.
        this.s = d_2.a;
        this.t = d_2.b;
        this.u = 0;
    }

    public boolean containsKey(final Object key) {
        return this.e(key) >= 0;
    }

    public boolean containsValue(final Object value) {
        return this.g(value) >= 0;
    }

    /**
     * Returns the index of key, null included, or the bitwise complement of where it would be
     * inserted, after any keys with an equal hash.
     */
    public final int e(final Object key) {
        // Null keys hash to 0, the same value put stores for them.
        final int hash = (key == null) ? 0 : key.hashCode();
        final int size = this.u;
        // With no entries, -1 is ~0, so the insert slot is 0.
        if (size == 0) {
            return -1;
        }
        final int index = d_2.a(size, hash, this.s);
        if (index < 0) {
            return index;
        }
        // The binary search may land anywhere inside a run of equal hashes, so neighbours on both
        // sides are checked before giving up.
        if (Objects.equals(key, this.t[index << 1])) {
            return index;
        }
        int end;
        for (end = index + 1; end < size && this.s[end] == hash; ++end) {
            if (Objects.equals(key, this.t[end << 1])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && this.s[i] == hash; --i) {
            if (Objects.equals(key, this.t[i << 1])) {
                return i;
            }
        }
        // end is the first slot past the run, so a new key goes after keys with the same hash.
        // Example: hashes {3, 5, 5, 9}, a missing key with hash 5. The forward scan stops at end 3
        // and -4 (~3) is returned, so put inserts at 3.
        return ~end;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Equal to any Map with the same mappings, as the Map contract says.
        if (o instanceof Map) {
            final Map map = (Map)o;
            if (this.u != map.size()) {
                return false;
            }
            try {
                for (int i = 0; i < this.u; ++i) {
                    final Object key = this.t[i << 1];
                    final Object value = this.t[(i << 1) + 1];
                    final Object other = map.get(key);
                    // A null value needs containsKey to tell a null mapping from an absent key.
                    if (value == null ? (other != null || !map.containsKey(key)) : !value.equals(other)) {
                        return false;
                    }
                }
                return true;
            }
            catch (NullPointerException | ClassCastException ex) {
                // Another map may throw on a null key or a key of the wrong type; that counts as
                // not equal.
                return false;
            }
        }
        return false;
    }

    // Returns the index of the first entry holding value, or -1.
    public final int g(final Object value) {
        for (int i = 0; i < this.u; ++i) {
            if (Objects.equals(value, this.t[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    public Object get(final Object key) {
        final int index = this.e(key);
        // A null result means either no key or a key mapped to null; containsKey tells them apart.
        return (index >= 0) ? this.t[(index << 1) + 1] : null;
    }

    @Override
    public int hashCode() {
        // The sum of key hash XOR value hash over the entries, as the Map contract says.
        int n = 0;
        for (int i = 0; i < this.u; ++i) {
            // s[i] already holds the key's hash, 0 for null, so keys are not hashed again.
            n += this.s[i] ^ Objects.hashCode(this.t[(i << 1) + 1]);
        }
        return n;
    }

    public boolean isEmpty() {
        return this.u <= 0;
    }

    // Removes the entry at index and returns its value.
    public final Object j(final int index) {
        final Object value = this.t[(index << 1) + 1];
        final int last = this.u - 1;
        // Removing the last entry needs no shift.
        if (index < last) {
            System.arraycopy(this.s, index + 1, this.s, index, last - index);
            System.arraycopy(this.t, (index + 1) << 1, this.t, index << 1, (last - index) << 1);
        }
        // Nulls the vacated pair so removed keys and values are no longer referenced. s[last]
        // keeps its stale hash, which lookups ignore because they stop at u.
        this.t[last << 1] = null;
        this.t[(last << 1) + 1] = null;
        this.u = last;
        return value;
    }

    // Replaces the value at index and returns the old one.
    public final Object k(final int index, final Object value) {
        final int slot = (index << 1) + 1;
        final Object old = this.t[slot];
        this.t[slot] = value;
        return old;
    }

    public Object put(final Object key, final Object value) {
        int index = this.e(key);
        if (index >= 0) {
            // An existing key keeps its slot and hash; only the value changes, and the old value
            // is returned.
            return this.k(index, value);
        }
        index = ~index;
        final int size = this.u;
        // Growth happens only when every slot is used. Example: 8 full entries grow to 12, and 12
        // grow to 18.
        if (size >= this.s.length) {
            // the same growth as c_2: to 4, then 8, then by half
            this.b((size >= 8) ? (size + (size >> 1)) : ((size >= 4) ? 8 : 4));
        }
        // Moves the tail one slot right in both arrays to open the insert slot and keep s sorted.
        if (index < size) {
            System.arraycopy(this.s, index, this.s, index + 1, size - index);
            System.arraycopy(this.t, index << 1, this.t, (index + 1) << 1, (size - index) << 1);
        }
        this.s[index] = (key == null) ? 0 : key.hashCode();
        this.t[index << 1] = key;
        this.t[(index << 1) + 1] = value;
        ++this.u;
        // A new key returns null, and so does replacing a null value, so a null result alone
        // doesn't show the key was absent.
        return null;
    }

    public Object remove(final Object key) {
        final int index = this.e(key);
        // A missing key returns null and leaves the map unchanged.
        return (index >= 0) ? this.j(index) : null;
    }

    public int size() {
        return this.u;
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        // The capacity is only an initial estimate; the builder grows as needed.
        final StringBuilder sb = new StringBuilder(this.u * 28);
        sb.append('{');
        for (int i = 0; i < this.u; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object key = this.t[i << 1];
            // A map that holds itself prints a marker instead of recursing into its own toString.
            sb.append((key != this) ? key : "(this Map)");
            sb.append('=');
            final Object value = this.t[(i << 1) + 1];
            sb.append((value != this) ? value : "(this Map)");
        }
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Abstract bridge between an index-based map store and the views in p. Subclasses supply size,
 * lookup, read, replace and remove by index, and h_2 and j_2 call only these methods, so every
 * view reads and writes the same store.
 */
package i;

import p.b_2;
import p.h_2;
import p.j_2;

/**
 * The storage operations behind the entry, key and value views, which are created on first use and
 * cached in a, b and c.
 */
public abstract class d_2
{
    public h_2 a;
    public h_2 b;
    public j_2 c;

    // removes every element
    public abstract void c();

    // the key (offset 0) or value (offset 1) at index
    public abstract Object d(int index, int offset);

    public abstract b_2 e();

    // the size
    public abstract int f();

    // the index of a key, negative when absent
    public abstract int g(Object o);

    // the index of a value, negative when absent
    public abstract int h(Object o);

    public abstract void i(Object key, Object value);

    // removes the element at index
    public abstract void j(int index);

    // replaces the value at index and returns the old one
    public abstract Object k(int index, Object o);
}

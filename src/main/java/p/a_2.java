/*
 * Adapter that exposes a b_2 map (d == 0) or a c_2 set (any other d) through i.d_2's abstract
 * operations, so the shared views h_2 and j_2 can read and change either store. Every method
 * switches on d and casts e to the matching type. Map-only operations throw for the set.
 */
package p;

public final class a_2 extends i.d_2
{
    public final int d;
    public final Object e;

    public a_2(int d, final Object e) {
        this.d = d;
        this.e = e;
    }

    @Override
    public final void c() {
        switch (this.d) {
            default: {
                ((c_2)this.e).clear();
                break;
            }
            case 0: {
                ((b_2)this.e).clear();
            }
        }
    }

    @Override
    public final Object d(final int index, final int offset) {
        switch (d) {
            default: {
                return ((c_2)e).t[index];
            }
            case 0: {
                // The map stores two slots per entry in t, so index 3 with offset 1 reads t[7];
                // the set ignores offset.
                return ((b_2)e).t[(index << 1) + offset];
            }
        }
    }

    @Override
    public final b_2 e() {
        switch (this.d) {
            default: {
                // The set has no map form, so views that need one get an
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("not a map");
            }
            case 0: {
                return (b_2)this.e;
            }
        }
    }

    @Override
    public final int f() {
        switch (d) {
            default: {
                // u is the element count in both stores.
                return ((c_2)e).u;
            }
            case 0: {
                return ((b_2)e).u;
            }
        }
    }

    @Override
    public final int g(final Object o) {
        switch (d) {
            default: {
                return ((c_2)e).indexOf(o);
            }
            case 0: {
                return ((b_2)e).e(o);
            }
        }
    }

    @Override
    public final int h(final Object o) {
        switch (d) {
            default: {
                // The set has a single search, so h uses the same lookup as g.
                return ((c_2)e).indexOf(o);
            }
            case 0: {
                return ((b_2)e).g(o);
            }
        }
    }

    @Override
    public final void i(final Object key, final Object value) {
        switch (this.d) {
            default: {
                ((c_2)this.e).add(key);
                break;
            }
            case 0: {
                ((b_2)this.e).put(key, value);
            }
        }
    }

    @Override
    public final void j(final int index) {
        switch (this.d) {
            default: {
                ((c_2)this.e).q(index);
                break;
            }
            case 0: {
                ((b_2)this.e).j(index);
            }
        }
    }

    @Override
    public final Object k(final int index, final Object o) {
        switch (this.d) {
            default: {
                throw new UnsupportedOperationException("not a map");
            }
            case 0: {
                return ((b_2)this.e).k(index, o);
            }
        }
    }
}

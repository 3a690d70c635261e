// Stand-in for the ad service's load callback: b on a failed load, c with the loaded ad.
package A1;

import y1.m_2;

public abstract class a_2
{
    // kind picks the ad format in the service; the stand-in loads every format alike
    public a_2(final int kind) {
    }

    public abstract void b(m_2 loadAdError);

    public abstract void c(Object ad);
}

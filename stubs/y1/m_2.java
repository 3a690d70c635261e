// Stand-in for the ad service's load error: a code and a message.
package y1;

public final class m_2
{
    public final int a;
    public final String b;

    public m_2(final int code, final String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public final String toString() {
        return "LoadAdError(" + this.a + ", " + this.b + ")";
    }
}

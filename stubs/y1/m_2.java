// Stand-in for the ad service's load error: a code and a message.
package y1;

public final class m_2
{
    public final int code;
    public final String message;

    public m_2(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        // Prints only the code and message, whereas the Mobile Ads SDK's LoadAdError prints a JSON
        // object that also holds the domain, cause and response info.
        return "LoadAdError(" + this.code + ", " + this.message + ")";
    }
}

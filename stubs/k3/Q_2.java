// Stand-in for the ad service's full-screen show callback: F closed, G failed to show, H shown.
package k3;

public abstract class Q_2
{
    public void F() {
    }

    public void G() {
    }

    public void H() {
    }
}

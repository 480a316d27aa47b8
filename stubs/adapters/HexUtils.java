// Stand-in for the view-animation library's listener of one animation (not served).
package adapters;

public abstract class HexUtils {
    public abstract void onAnimationStart();

    public abstract void onAnimationEnd();
}

// Stand-in for the view-animation library's listener of a whole set (not served).
package animator;

public interface ViewClickListener {
    void onAnimationStart();

    void onAnimationEnd();
}

package binding;

import android.view.View;

/**
 * View binding of the print preview page (R.layout.fragment_print_set): the scrolling root, the
 * container that holds the built pages and the progress shown while they are built.
 */
public final class PrintBinding {
    public final View root;
    public final View scrollView;
    public final View container;
    public final View progress;

    public PrintBinding(View root, View scrollView, View container, View progress) {
        this.root = root;
        this.scrollView = scrollView;
        this.container = container;
        this.progress = progress;
    }
}

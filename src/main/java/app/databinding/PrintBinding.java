package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.pritaria.jalnovia.global.R;

/**
 * View binding of the print screens' layout (R.layout.print): the root, the pager of pages, its
 * tabs and the print button.
 */
public final class PrintBinding {
    public final View root;
    public final View viewPager;
    public final View tabs;
    public final View fab;

    public PrintBinding(View root) {
        this.root = root;
        this.viewPager = root.findViewById(R.id.viewPager);
        this.tabs = root.findViewById(R.id.tabs);
        this.fab = root.findViewById(R.id.fab);
    }

    public static PrintBinding inflate(LayoutInflater inflater) {
        return new PrintBinding(inflater.inflate(R.layout.print, null, false));
    }
}

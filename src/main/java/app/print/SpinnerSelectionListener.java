/*
 * Routes a MaterialSpinner selection into one field of the owning fragment's PrintSetViewModel,
 * chosen by selector: 0 sets columnCount, 1 sets leftMargin, and any other value sets topMargin.
 * The selected item is cast to Integer, so a spinner whose items are not Integers throws
 * ClassCastException on selection.
 */
package app.print;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSelectionListener implements MaterialSpinner.OnItemSelectedListener<Object> {

    public final PrintSettingsFragment owner;
    public final int selector;

    public SpinnerSelectionListener(PrintSettingsFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }


    @Override
    public final void onItemSelected(int number, Object o) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        switch (selector) {
            case 0:
                owner.getViewModel().columnCount.setValue((Integer) o);
                break;

            case 1:
                owner.getViewModel().leftMargin.setValue((Integer) o);
                break;

            default:
                owner.getViewModel().topMargin.setValue((Integer) o);
                break;
        }
    }
}

/*
 * Routes a spinner selection in PrintSettingsFragment to one field of that fragment's view model,
 * picked by kind: 0 sets orientation, 1 the right margin, and anything else the bottom margin.
 * Every branch writes with setValue, so the callback must arrive on the main thread.
 */
package app.print;

import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import kotlin.jvm.internal.Intrinsics;

/**
 * 打印设置页面下拉框选择监听器
 */
public final class SpinnerSelectListener implements MaterialSpinner.OnItemSelectedListener<Object> {
    public final int kind;

    public final PrintSettingsFragment owner;

    public SpinnerSelectListener(PrintSettingsFragment printSettingsFragment, int kind) {
        super();

        this.kind = kind;
        this.owner = printSettingsFragment;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        switch (kind) {
            case 0:{
                PrintSettingsFragment printSettingsFragment = owner;
                int printSettingsFragmentDEFAULT_INDEX = PrintSettingsFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(printSettingsFragment, "this$0");
                // Position 0 means portrait; any other position, such as 1, stores false for
                // landscape.
                printSettingsFragment.getViewModel().isPortrait.setValue(position == 0);
                return;
            }
            case 1: {
                PrintSettingsFragment printSettingsFragment = owner;
                int printSettingsFragmentDEFAULT_INDEX = PrintSettingsFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(printSettingsFragment, "this$0");
                // The spinner's items must be Integers or the cast throws ClassCastException; a
                // null item is stored as null.
                printSettingsFragment.getViewModel().rightMargin.setValue((Integer) item);
                return;
            }
            // Any kind other than 0 and 1 selects the bottom margin, under the same Integer rule
            // as the right margin.
            default:
                PrintSettingsFragment printSettingsFragment = owner;
                int printSettingsFragmentDEFAULT_INDEX = PrintSettingsFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(printSettingsFragment, "this$0");
                printSettingsFragment.getViewModel().bottomMargin.setValue((Integer) item);
        }
    }
}

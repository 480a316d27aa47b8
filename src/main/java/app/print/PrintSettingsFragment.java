/*
 * Builds the print settings screen. It inflates the layout, checks that each required child view
 * exists and wraps the views in a PrintSettingViews binding. It then fills the spinners with fixed
 * value lists and attaches listeners that write selections into a PrintSetViewModel. The view
 * model comes lazily from ViewModelLazy, with its store, factory and creation extras all taken
 * from the host activity, so it is scoped to the activity rather than to this fragment. An
 * optional "section_number" argument picks a summary text and hides the margins layout. The
 * binding is set only between onCreateView and onDestroyView.
 */
package app.print;

import kotlin.collections.CollectionsKt;

import app.excel.ResourceHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.pritaria.jalnovia.global.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.List;

import print.settings.layout.PrintSettingViews;



import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class PrintSettingsFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The view model is resolved on the first getValue(). Each of the three providers calls
     * requireActivity(), so that first access must happen while the fragment is attached, or it
     * throws IllegalStateException.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PrintSetViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(this));

    /**
     * Non-null only between a successful onCreateView and onDestroyView, and it holds views of the
     * current hierarchy only.
     */
    public PrintSettingViews binding;


    /**
     * After the first call this returns the instance cached by ViewModelLazy, which is kept in the
     * activity's store.
     */
    public final PrintSetViewModel getViewModel() {
        return (PrintSetViewModel) viewModel.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot false, the returned root is the layout's own top view, which is later
        // cast to LinearLayout; the container only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        // Set just before each break out of the lookup block, and read only by the throw that
        // follows the block.
        int missingId;
        // every required child view must exist, otherwise the id of the first missing one is reported
        lookup:
        {
            MaterialSpinner bottom = (MaterialSpinner) root.findViewById(R.id.bottom);
            if (bottom == null) {
                missingId = R.id.bottom;
                break lookup;
            }
            // The cast happens after the first lookup, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            LinearLayout rootLayout = (LinearLayout) root;
            MaterialSpinner grid = (MaterialSpinner) root.findViewById(R.id.grid);
            if (grid == null) {
                missingId = R.id.grid;
                break lookup;
            }
            MaterialSpinner left = (MaterialSpinner) root.findViewById(R.id.left);
            if (left == null) {
                missingId = R.id.left;
                break lookup;
            }
            LinearLayout printCount = (LinearLayout) root.findViewById(R.id.print_count);
            if (printCount == null) {
                missingId = R.id.print_count;
                break lookup;
            }
            MaterialSpinner printDirect = (MaterialSpinner) root.findViewById(R.id.print_direct);
            if (printDirect == null) {
                missingId = R.id.print_direct;
                break lookup;
            }
            SwitchMaterial result = (SwitchMaterial) root.findViewById(R.id.result);
            if (result == null) {
                missingId = R.id.result;
                break lookup;
            }
            MaterialSpinner right = (MaterialSpinner) root.findViewById(R.id.right);
            if (right == null) {
                missingId = R.id.right;
                break lookup;
            }
            // This view is only checked for presence and is not passed into PrintSettingViews.
            if ((LinearLayout) root.findViewById(R.id.show_result) == null) {
                missingId = R.id.show_result;
                break lookup;
            }
            TextView showResultTitle = (TextView) root.findViewById(R.id.show_result_title);
            if (showResultTitle == null) {
                missingId = R.id.show_result_title;
                break lookup;
            }
            MaterialSpinner top = (MaterialSpinner) root.findViewById(R.id.top);
            if (top == null) {
                missingId = R.id.top;
                break lookup;
            }

            // The found views are passed by position, so reordering these arguments changes which
            // view each binding field used below refers to.
            binding = new PrintSettingViews(rootLayout, bottom, grid, left, printCount,
                    printDirect, result, right, showResultTitle, top);
            Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");

            Intrinsics.checkNotNull(binding);
            // Items are 1, 2, 4 and 8, and index 2 preselects 4. The listener is attached only
            // after the preselection, so the initial value goes through no listener set here.
            // Selector 0 makes a later choice set columnCount.
            binding.colorSpinner.setItems(CollectionsKt.listOf(new Integer[]{1, 2, 4, 8}));
            Intrinsics.checkNotNull(binding);
            binding.colorSpinner.setSelectedIndex(2);
            Intrinsics.checkNotNull(binding);
            binding.colorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,0));

            Intrinsics.checkNotNull(binding);
            // Two labels come from ResourceHelper.getString2, and index 0 preselects the first.
            // SpinnerSelectListener is a different class from SpinnerSelectionListener.
            binding.orientationSpinner.setItems(CollectionsKt.listOf(new String[]{ResourceHelper.getString2(R.string.vertical),
                    ResourceHelper.getString2(R.string.hori)}));
            Intrinsics.checkNotNull(binding);
            binding.orientationSpinner.setSelectedIndex(0);
            Intrinsics.checkNotNull(binding);
            binding.orientationSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this,0));

            // This one list of 0, 10, 20 and 40 feeds the next four spinners, and each of them
            // preselects index 1, which is 10.
            List<Integer> values = CollectionsKt.listOf(new Integer[]{0, 10, 20, 40});

            Intrinsics.checkNotNull(binding);
            binding.duplexSpinner.setItems(values);
            Intrinsics.checkNotNull(binding);
            binding.duplexSpinner.setSelectedIndex(1);
            Intrinsics.checkNotNull(binding);
            // For example, picking index 3 here passes 40 to selector 1, which sets leftMargin to
            // 40.
            binding.duplexSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,1));

            Intrinsics.checkNotNull(binding);
            binding.topMarginSpinner.setItems(values);
            Intrinsics.checkNotNull(binding);
            binding.topMarginSpinner.setSelectedIndex(1);
            Intrinsics.checkNotNull(binding);
            binding.topMarginSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this,1));

            Intrinsics.checkNotNull(binding);
            binding.rightMarginSpinner.setItems(values);
            Intrinsics.checkNotNull(binding);
            binding.rightMarginSpinner.setSelectedIndex(1);
            Intrinsics.checkNotNull(binding);
            // Selector 2 falls into the default branch of SpinnerSelectionListener, so this
            // spinner's choice is written to topMargin.
            binding.rightMarginSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,2));

            Intrinsics.checkNotNull(binding);
            binding.paperSizeSpinner.setItems(values);
            Intrinsics.checkNotNull(binding);
            binding.paperSizeSpinner.setSelectedIndex(1);
            Intrinsics.checkNotNull(binding);
            binding.paperSizeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this,2));

            Intrinsics.checkNotNull(binding);

            boolean showTotal;
            Boolean b;
            // If the view model holds no value yet, the switch starts checked; otherwise it
            // mirrors the stored Boolean. Its change listener is attached afterwards, so this
            // initial setChecked reaches no listener set here.
            showTotal = ((b = getViewModel().showTotal.getValue()) == null) ? true : b;
            binding.showTotalSwitch.setChecked(showTotal);

            Intrinsics.checkNotNull(binding);

            binding.showTotalSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

            Bundle bundle = getArguments();
            // With no arguments bundle, sn stays null. A bundle that lacks the key makes getInt
            // return 0, which lands in the default branch. Both cases return with the summary text
            // and marginsLayout untouched.
            Integer sn = (bundle != null)? bundle.getInt("section_number") : null;

            if (sn == null) {
                return rootLayout;
            }
            // Only 1 and 2 set a summary text and go on to hide marginsLayout; any other number
            // returns early.
            switch (sn) {
                case 1:
                    Intrinsics.checkNotNull(binding);
                    binding.summaryText.setText(R.string.print_show_sn);
                    break;
                case 2:
                    Intrinsics.checkNotNull(binding);
                    binding.summaryText.setText(R.string.print_combine_material);
                    break;
                default:
                    return rootLayout;
            }

            Intrinsics.checkNotNull(binding);
            Intrinsics.checkNotNullExpressionValue(binding.marginsLayout, "binding.printCount");
            // GONE also drops the layout's space, so in sections 1 and 2 the rest of the screen
            // closes up around it.
            binding.marginsLayout.setVisibility(View.GONE);
            return rootLayout;
        }
        // Reached only through a break in the lookup block. The message gives the full resource
        // name of the first missing id, in the form package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views, because the fragment can outlive its view
        // hierarchy.
        binding = null;
    }
}

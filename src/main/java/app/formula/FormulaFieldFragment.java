/*
 * Fragment that shows a list of formula field names as flow-laid chips, with a button that adds
 * another field. The list is restored from the saved state bundle under "mFields" when present.
 * The adapter is handed this same list object, and the state is written out again through
 * BundleStore on save.
 */
package app.formula;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.flow.FlowLayoutManager;

import java.util.ArrayList;

import app.click.FormulaFieldAdapter;
import app.decor.SpacingDecoration;
import app.excel.BundleStore;
import print.ViewClickListener;

public class FormulaFieldFragment extends Fragment {

    public static final int initialValue = 0;
    public ArrayList<String> fields = new ArrayList<>();
    public RecyclerView fieldRecycler;
    public FormulaFieldAdapter fieldAdapter;
    public View rootView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_formula_field, container, false);
        // Without saved state, fragmentData is null and the list created at declaration is kept.
        Bundle fragmentData = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (fragmentData != null) {
            fields = (ArrayList<String>) fragmentData.getSerializable("mFields");
        }

        this.fieldRecycler = rootView.findViewById(R.id.formula_field_recycler);
        // Mode 6 of ViewClickListener handles the add-field button.
        rootView.findViewById(R.id.formula_add_field_btn).setOnClickListener(new ViewClickListener(this, 6));

        this.fieldAdapter = new FormulaFieldAdapter(getContext());
        // The adapter shares the list object itself, so changes made to fields show up after
        // notifyDataSetChanged.
        this.fieldAdapter.items = this.fields;
        this.fieldAdapter.notifyDataSetChanged();
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        fieldRecycler.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(10)));
        fieldRecycler.setLayoutManager(layoutManager);
        fieldRecycler.setAdapter(fieldAdapter);
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fields are saved through BundleStore with a FieldInputCallback bound to this
        // fragment.
        BundleStore.save(outState, this, true, new FieldInputCallback(this));
    }

}

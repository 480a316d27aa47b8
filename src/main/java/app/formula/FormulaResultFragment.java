/*
 * Shows a list of FormulaBean results in a RecyclerView and keeps that list across state restores.
 * getResults returns the adapter's live list. Tapped items open a FormulaDialogFragment with the
 * bean and its index.
 */
package app.formula;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.click.FormulaResultAdapter;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.dispatch2.Dispatcher;
import app.excel.BundleStore;
import app.excel.ResourceHelper;
import app.model.FormulaBean;
import print.ViewClickListener;
import app.ui2.ActionHandler;

public class FormulaResultFragment extends Fragment {

    public View rootView;
    public RecyclerView resultRecycler;
    public FormulaResultAdapter resultAdapter;
    /**
     * This starts empty and is replaced by the restored list before the adapter is built.
     */
    public ArrayList<FormulaBean> resultList = new ArrayList<>();
    public static final int DEFAULT_CODE = 0;

    public final List<FormulaBean> getResults() {
        if (resultAdapter != null) {
            return resultAdapter.results;
        } else {
            // Without an adapter the page state is lost; ask the user to leave the page.
            BaseDialog baseDialog = new BaseDialog(getActivity());
            // The dialog cannot be closed by touching outside or by cancelling, so its only
            // button, routed through EventRouter(this, 9), is the way out. The caller still gets
            // an empty list.
            baseDialog.inflateViews();
            baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
            baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.page_dead_tip));
            baseDialog.dialog.setCanceledOnTouchOutside(false);
            baseDialog.disableCancel();
            baseDialog.setPositiveButton(ResourceHelper.getString2(R.string.exit_current_page), new EventRouter(this, 9));
            baseDialog.show();
        }
        return new ArrayList<>();
    }

    public final void showItemDialog(final FormulaBean bean, final int index) {
        FormulaDialogFragment fragment = new FormulaDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog reads the bean under "a" and its index under "b". Dispatcher(2, this, bean)
        // is set as its owner.
        bundle.putParcelable("a", bean);
        bundle.putInt("b", index);
        fragment.setArguments(bundle);
        fragment.owner = new Dispatcher(2, this, bean);
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_formula_result, container, false);

        Bundle bundle = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (bundle != null) {
            // A restored list replaces the empty default before the adapter exists, so the adapter
            // shows it.
            resultList = bundle.getParcelableArrayList("mList");
        }

        View add = rootView.findViewById(R.id.formula_add_formula_btn);
        add.setOnClickListener(new ViewClickListener(this, 7));
        resultRecycler = rootView.findViewById(R.id.formula_result_recycler);
        resultAdapter = new FormulaResultAdapter(getActivity());
        // The adapter holds the same list object as resultList, so changes made through the
        // adapter show up in both.
        resultAdapter.results = resultList;
        resultAdapter.notifyDataSetChanged();
        resultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        resultRecycler.setAdapter(resultAdapter);
        // FieldCallbackAdapter is set as the adapter's listener after the adapter is attached to
        // the RecyclerView.
        resultAdapter.listener = new FieldCallbackAdapter(this);
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state is written through BundleStore, with ActionHandler(this, 5) as the writer.
        BundleStore.save(outState, this, true, new ActionHandler(this, 5));
    }
}

/*
 * Shows an editable list of materials inside its host activity, whose kind decides two things.
 * Under ComputeActivity the width field is left hidden and the list is saved under a separate key.
 * A row is added or edited through showMaterialDialog, which hands the dialog's fields to
 * InputConfirmListener. The list is kept in MMKV when state is saved and read back when the view
 * is built. Rows can also arrive from another screen's result.
 */
package app.jalnovia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.adapter.MaterialAdapter;
import com.pritaria.jalnovia.global.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.click.TaggedClickListener;

import app.model.Material;

import app.settings.ComputeActivity;

import app.excel.ResourceHelper;
import app.excel.BundleStore;
import app.excel.EmptyView;

import app.material2.SettingsListener;

import app.dialog2.BaseDialog;

import app.dispatch.EventRouter;

import app.jalnovia.print.ClickDispatcher;

/**
 * adapter and recyclerView are null until onCreateView runs, and getMaterials and setMaterials
 * check for that.
 */
public class MaterialFragment extends Fragment {

    public MaterialAdapter adapter;
    public RecyclerView recyclerView;
    public View addButton;

    public final static int TYPE_NONE = 0;


    /**
     * Builds and shows the dialog for one row. When item is null the fields start empty and the
     * width row is not made visible here.
     */
    public static void showMaterialDialog(final MaterialFragment fragment, final Material item) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_rough_input, fragment.recyclerView, false);

        // One row of the shared input layout is not used by this dialog and is hidden, together
        // with its divider.
        View designRaw = view.findViewById(R.id.steel_bianhao);
        designRaw.setVisibility(View.GONE);
        View designLine = view.findViewById(R.id.steel_bianhao_divide);
        designLine.setVisibility(View.GONE);
        View designWidthContainer = view.findViewById(R.id.steel_width_container);
        View designWidthLine = view.findViewById(R.id.steel_width_line);
        final EditText widthInput = view.findViewById(R.id.steel_width_et);
        final EditText lengthInput = view.findViewById(R.id.steel_height_et);
        final EditText countInput = view.findViewById(R.id.steel_height_raw_et);

        // Computer mode is decided only by the host activity's class, and the same test picks the
        // storage key below.
        boolean computerMode = fragment.getActivity() instanceof ComputeActivity;

        if (item != null) {
            lengthInput.setText("" + item.getLength());
            countInput.setText("" + item.getCount());
            // Puts the cursor at the end of the prefilled length so typing adds to the number.
            lengthInput.setSelection(lengthInput.getText() == null ? 0 : lengthInput.getText().length());

            // The width row is made visible only here, for an existing row outside computer mode.
            if (!computerMode) {
                designWidthContainer.setVisibility(View.VISIBLE);
                designWidthLine.setVisibility(View.VISIBLE);
                widthInput.setText("" + item.width);
            }
        }

        final BaseDialog baseDialog = new BaseDialog(fragment.getActivity());
        baseDialog.inflateViews();
        baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.meterial_dimen));
        baseDialog.setCustomView(view);
        // The confirm callback reads these same EditText objects when pressed, so it sees whatever
        // the user typed.
        baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new InputConfirmListener(fragment, item, lengthInput, computerMode, widthInput, countInput));

        // A null callback means cancel only closes the dialog and leaves the row unchanged.
        baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);

        baseDialog.show();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_jalnovia_mate, container, false);

        addButton = rootView.findViewById(R.id.jalnovia_add_btn);
        addButton.setOnClickListener(new ClickDispatcher(this, 3));

        SettingsListener settingsListener = (SettingsListener) getActivity();
        // The activity's state is reset each time this view is created.
        settingsListener.reset();// 状态重置

        recyclerView = rootView.findViewById(R.id.jalnovia_material_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        ArrayList<Material> list = new ArrayList<>();
        // The adapter starts with an empty list; saved rows are added further down.
        adapter = new MaterialAdapter(1, list);
        // Any child view click inside a row deletes that row at once, with no confirmation.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialFragment.this.adapter.getData().remove(position);
                MaterialFragment.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Exceptions from reading the row or building the dialog are printed, so a bad
                // click does not crash the screen.
                try {
                    Material item = (Material) adapter.getItem(position);
                    showMaterialDialog(MaterialFragment.this, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setTip(ResourceHelper.getString2(R.string.add_meterial_or_update));
        emptyView.clickListener = new TaggedClickListener(2, this, settingsListener);
        // The empty view appears when the list has no rows, and its click is passed on with code
        // 2.
        adapter.setEmptyView(emptyView.rootView);

        recyclerView.setAdapter(adapter);

        // The two activity kinds keep their lists under different keys, so one never loads the
        // other's rows.
        String key = (getActivity() instanceof ComputeActivity)?"RawFrag_Computer":"RawFrag_Glass";

        Bundle bundle = BundleStore.restore(savedInstanceState,key, true);
        if (bundle != null) {
            // Rows come back from the "material" entry of the restored bundle.
            ArrayList<Material> list1 = bundle.getParcelableArrayList("material");
            adapter.addData(list1);
        }
        return rootView;
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        String key = (getActivity() instanceof ComputeActivity)?"RawFrag_Computer":"RawFrag_Glass";
        // EventRouter with code 8 fills the bundle, and it is stored under the same key that
        // onCreateView restores.
        EventRouter writer = new EventRouter(this, 8);
        Bundle bundle = new Bundle();
        writer.write(bundle);
        // The bundle is written to a named MMKV store, not only to outState, so it lasts beyond
        // this process.
        MMKV.mmkvWithID("juirashd").encode(key, bundle);
    }

    /**
     * Returns null before the view exists; otherwise a new list with one new Material(item)
     * per row.
     */
    public final ArrayList<Material> getMaterials(){
        ArrayList<Material> itemList = null;
        if (adapter != null) {
            List<Material> materialList = adapter.getData();
            if (materialList != null) {
                itemList = new ArrayList<>(materialList.size());
                for (Material item : materialList) {
                    itemList.add(new Material(item));
                }
            }
        }
        return itemList;
    }

    /**
     * Replaces every row; null leaves the list empty.
     */
    public final void setMaterials(List<Material> itemList) {
        if (adapter != null) {
            adapter.getData().clear();
            if (itemList != null) {
                adapter.addData(itemList);
            }else {
                adapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10021 answered with result 10022 carries rows; any other result is
        // ignored.
        if (10021 == requestCode && 10022 == resultCode) {
            ArrayList<Material> lists = data.getParcelableArrayListExtra("a");
            adapter.addData(lists);
            ((SettingsListener)getActivity()).setChecked(true);
            // The sync event is posted to the view's queue, so it is sent after the new rows are
            // handled.
            recyclerView.post(new SyncTask());
        }
    }
}

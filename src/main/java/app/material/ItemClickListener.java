/*
 * Opens AddMaterialDialogFragment in mode 3 for the tapped row's Material, taken from the adapter
 * data at position n, with the store as target under request code 1001. Because the material is
 * not null, the dialog opens in edit mode.
 */
package app.material;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.Material;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MaterialStoreFragment fragment;

    @Override
    public final void onItemClick(final BaseQuickAdapter qa, final View view, final int n) {
        final AddMaterialDialogFragment newInstance = AddMaterialDialogFragment.newInstance((Material) qa.getData().get(n), 3);
        newInstance.setTargetFragment(this.fragment, 1001);
        newInstance.show(this.fragment.getFragmentManager(), "c");
    }

    public ItemClickListener(MaterialStoreFragment materialStoreFragment) {
        this.fragment = materialStoreFragment;
    }
}

/*
 * Opens an empty AddMaterialDialogFragment in mode 3, with the store fragment as its target under
 * request code 1001, so the dialog can report back to the store.
 */
package app.material;

import android.view.View;

public final class AddButtonClickListener implements View.OnClickListener {
    public final MaterialStoreFragment fragment;

    @Override
    public final void onClick(final View view) {
        final AddMaterialDialogFragment newInstance = AddMaterialDialogFragment
                .newInstance(null, 3);
        newInstance.setTargetFragment(this.fragment, 1001);
        newInstance.show(this.fragment.getFragmentManager(), "c");
    }

    public AddButtonClickListener(MaterialStoreFragment materialStoreFragment) {
        this.fragment = materialStoreFragment;
    }
}

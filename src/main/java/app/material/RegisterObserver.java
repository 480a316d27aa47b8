package app.material;

import app.callback.SelectionCallback;

public final class RegisterObserver extends SelectionCallback {
    public final MaterialStoreFragment fragment;

    @Override
    public final void onChanged() {
        this.fragment.multiTypePresenter.refreshList(this.fragment.searchView.getSelectedData());
    }

    public RegisterObserver(MaterialStoreFragment materialStoreFragment) {
        super();
        this.fragment = materialStoreFragment;
    }
}

/*
 * On pull-to-refresh, asks the store's presenter to reload the list with whatever the search view
 * currently has selected.
 */
package app.material;

import app.pull.RefreshListener;

public final class RegisterObserver implements RefreshListener {
    public final MaterialStoreFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.multiTypePresenter.refreshList(this.fragment.searchView.getSelectedData());
    }

    public RegisterObserver(MaterialStoreFragment materialStoreFragment) {
        super();
        this.fragment = materialStoreFragment;
    }
}

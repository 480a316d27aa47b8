/*
 * Keeps the material store fragment for use as the search view's item-select listener, and
 * declares no methods of its own.
 */
package app.material;

import com.pritaria.jalnovia.widget.SearchView;

public final class SearchListener implements SearchView.OnItemSelectListener {
    public final MaterialStoreFragment fragment;

    public SearchListener(MaterialStoreFragment materialStoreFragment) {
        this.fragment = materialStoreFragment;
    }
}

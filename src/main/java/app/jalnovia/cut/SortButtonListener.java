/*
 * Click handler for the sort buttons: action 0 loads the length-sorted list into the adapter, and
 * any other value restores allBlanks in insertion order. Each passes false, so the three lists are
 * not rebuilt.
 */
package app.jalnovia.cut;

import android.view.View;

import tools.TipUtils;

public final class SortButtonListener implements View.OnClickListener {
    public final int action;
    public final BlankCutFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.setBlanks(fragment.blanksByLength, false);
                TipUtils.onSortChanged();
                return;
            default:
                fragment.setBlanks(fragment.allBlanks, false);
                TipUtils.onSortChanged();
                return;
        }
    }
    public SortButtonListener(BlankCutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}

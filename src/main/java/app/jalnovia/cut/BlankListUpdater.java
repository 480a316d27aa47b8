/*
 * A Runnable that does a later, posted run of setBlanks: when it runs, it replaces the adapter
 * contents if the adapter now exists, otherwise it does nothing.
 */
package app.jalnovia.cut;

import java.util.List;

public final class BlankListUpdater implements Runnable {
    public final BlankCutFragment fragment;
    public final List blanks;
    public final boolean notifyParent;

    public BlankListUpdater(BlankCutFragment fragment, List blanks, boolean notifyParent) {
        this.fragment = fragment;
        this.blanks = blanks;
        this.notifyParent = notifyParent;
    }

    @Override
    public final void run() {
        if (fragment.blankAdapter != null) {
            fragment.blankAdapter.getData().clear();
            fragment.blankAdapter.addData(blanks);
            fragment.blankAdapter.notifyDataSetChanged();
            // The sorted lists are rebuilt only when this flag is true.
            if (notifyParent) {
                fragment.refreshSortedLists(blanks, true);
            }
        }
    }
}

/*
 * Handles clicks on the blank cut screen by action code. Codes 0 and 1 open one of two batch
 * screens with request code 1643, picking the screen by the fragment's shouldRestore flag. Any
 * other code resets the shown blanks.
 */
package app.jalnovia.cut;

import android.content.Intent;
import android.view.View;

import app.activity.BatchActivity;
import app.glass.GlassBatchActivity;
import app.stubs.ArcStub01;
import app.stubs.ArcStub20;
import tools.TipUtils;

/**
 * Click listener of the blank cut screen: actions 0 and 1 open the batch screen
 * matching the fragment's mode, any other action resets the blanks.
 */
public final class SchemeClickListener implements View.OnClickListener {
    public final int action;
    public final BlankCutFragment fragment;

    public SchemeClickListener(BlankCutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // With shouldRestore set the ArcStub01 screen opens, otherwise ArcStub20 opens.
                // Action 1 below makes the same choice with the test inverted.
                if (fragment.shouldRestore) {
                    int flagIdx = GlassBatchActivity.defaultFlag;
                    // Results come back to the fragment's onActivityResult under request code
                    // 1643.
                    fragment.startActivityForResult(new Intent(fragment.getContext(), ArcStub01.class), 1643);
                } else {
                    int flagIdx = BatchActivity.DEFAULT_CODE;
                    fragment.startActivityForResult(new Intent(fragment.getContext(), ArcStub20.class), 1643);
                }
                break;

            case 1:
                if (!fragment.shouldRestore) {
                    int flagIdx = BatchActivity.DEFAULT_CODE;
                    fragment.startActivityForResult(new Intent(fragment.getContext(), ArcStub20.class), 1643);
                } else {
                    int flagIdx = GlassBatchActivity.defaultFlag;
                    fragment.startActivityForResult(new Intent(fragment.getContext(), ArcStub01.class), 1643);
                }
                break;

            default:
                // Any action other than 0 or 1 falls here, including negative codes.
                fragment.setBlanks(fragment.blanksByWidth, false);
                TipUtils.onSortChanged();
                break;
        }
    }
}

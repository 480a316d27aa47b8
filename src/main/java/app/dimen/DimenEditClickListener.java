/*
 * Handles taps on the activity's confirm button by opening one of two picker screens for a result,
 * picked by the sign of the activity's recordId.
 */
package app.dimen;

import android.content.Intent;
import android.view.View;

import app.pattern.PatternActivity;
import app.pattern.PatternActivity2;
import app.stubs.ArcStub07;
import app.stubs.ArcStub13;

public final class DimenEditClickListener implements View.OnClickListener {

    public final DimenInputActivity activity;

    public DimenEditClickListener(DimenInputActivity activity) {
        this.activity = activity;
    }

    // The request codes are the ones handled in DimenInputActivity.onActivityResult.
    @Override
    public void onClick(View v) {
        DimenInputActivity activity = this.activity;
        int recordId = activity.recordId;
        // recordId is -1 when there is no record and no "a" extra, so it opens ArcStub07 under
        // 1547. A record with id 12 opens ArcStub13 under 1554, and so does id 0, since only
        // negative ids take the first branch.
        if (recordId < 0) {
            int defaultId = PatternActivity2.DEFAULT_ID;
            Intent intent = new Intent(activity, ArcStub07.class);
            intent.putExtra("sdf", recordId);
            activity.startActivityForResult(intent, 1547);
        } else {
            int defaultType = PatternActivity.defaultType;
            Intent intent = new Intent(activity, ArcStub13.class);
            intent.putExtra("fsae", recordId);
            activity.startActivityForResult(intent, 1554);
        }
    }
}

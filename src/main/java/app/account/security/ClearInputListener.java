/*
 * Click listener that empties the activity's inputs[index] field; the index is fixed at
 * construction and must be a valid position in inputs.
 */
package app.account.security;

import android.view.View;

public final class ClearInputListener implements View.OnClickListener {

    public final SecurityActivity activity;
    public final int index;

    public ClearInputListener(SecurityActivity context, int index) {
        this.activity = context;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        this.activity.inputs[index].setText("");
    }

}

package app.formula;

import android.content.Intent;
import android.view.View;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

/**
 * "Update" on the drawing dialog: picks a new picture from the gallery (request 22), which the
 * formula screen then sends to the crop screen.
 */
public final class UpdateFormulaCallback implements DialogButtonCallback {
    public final FormulaActivity activity;

    public UpdateFormulaCallback(FormulaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View view) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        activity.startActivityForResult(pick, 22);
        return false;
    }
}

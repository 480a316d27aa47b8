/*
 * One click listener serves three screens: kind 0 deletes the formula field at position and
 * refreshes its adapter, kind 1 opens the chooser for position from the add-material dialog, and
 * any other kind clears the register form input at position.
 */
package app.click;

import android.view.View;

import choose.ChooseActivity;

import app.material.AddMaterialDialogFragment;

import register.RegisterActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                FormulaFieldAdapter formulaFieldAdapter = (FormulaFieldAdapter) this.target;
                int i = this.position;
                formulaFieldAdapter.items.remove(i);
                // notifyDataSetChanged rebinds every row, so the remaining rows get fresh
                // listeners carrying their shifted positions.
                formulaFieldAdapter.notifyDataSetChanged();
                return;

            case 1:
                AddMaterialDialogFragment addMaterialDialogFragment = (AddMaterialDialogFragment) this.target;
                int i2 = this.position;
                int i3 = AddMaterialDialogFragment.defaultMode;
                ChooseActivity.launch(i2, addMaterialDialogFragment, true);
                return;

            default:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                int i4 = this.position;
                registerActivity.inputs[i4].setText("");
                return;
        }
    }

    /**
     * Position comes first and kind second here, unlike the order of the fields.
     */
    public ClickHandler(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}

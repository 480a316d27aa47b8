/*
 * Click handler for two formula screens, chosen by the constructor that built it. Kind 0 opens the
 * item dialog of the fragment behind a result list's listener. Kind 1 types a keypad key's text
 * into whichever of the dialog's three edit fields has focus. The position field is the list
 * position in the first case and the key index in the second.
 */
package app.click;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FormulaBean;

import app.formula.FieldCallbackAdapter;
import app.formula.FormulaDialogFragment;

public final class KeypadClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FormulaResultAdapter adapter = (FormulaResultAdapter) owner;
                FormulaBean bean = (FormulaBean) data;
                int position = this.position;
                FormulaResultAdapter.ResultListener listener = adapter.listener;
                // The listener is cast to FieldCallbackAdapter to reach its fragment. A null
                // listener makes the click do nothing.
                if (listener != null) {
                    ((FieldCallbackAdapter) listener).fragment.showItemDialog(bean, position);
                }
                break;
            }
            case 1: {
                FormulaDialogFragment.KeyboardAdapter adapter = (FormulaDialogFragment.KeyboardAdapter) owner;
                int position = this.position;
                String text = (String) data;
                EditText edit;
                // Focus order decides the target field: the formula field first, then the width
                // field, and the count field when neither has focus.
                if (adapter.fragment.formulaEdit.hasFocus()) edit = adapter.fragment.formulaEdit;
                else if (adapter.fragment.widthEdit.hasFocus()) edit = adapter.fragment.widthEdit;
                else edit = adapter.fragment.countEdit;

                Editable editable = edit.getText();
                // Text is inserted at the selection start, so any selected text stays in place and
                // the key text goes before it.
                int start = edit.getSelectionStart();
                // Key 0 inserts a sqrt() template instead of its own label text.
                if (position == 0) {
                    editable.insert(start, "sqrt()");
                } else {
                    editable.insert(start, text);
                }
                break;
            }
        }
    }

    public KeypadClickListener(FormulaResultAdapter adapter, FormulaBean target, int position) {
        this.kind = 0;
        this.owner = adapter;
        this.data = target;
        this.position = position;
    }

    public KeypadClickListener(FormulaDialogFragment.KeyboardAdapter adapter, int position, String text) {
        this.kind = 1;
        this.owner = adapter;
        this.position = position;
        this.data = text;
    }

}

/*
 * Handles the key buttons of a FormulaDialogFragment panel, and which picks the action: 0 clears
 * the field, 1 inserts a space, 2 moves the cursor right, and any other value dismisses the panel.
 * The target field is formulaEdit if it has focus, else widthEdit if it has focus, else countEdit,
 * so countEdit is used even when no field has focus.
 */
package app.formula;

import android.view.View;
import android.widget.EditText;

public final class FormulaKeyListener implements View.OnClickListener {
    public final FormulaDialogFragment panel;
    public final int which;

    public FormulaKeyListener(FormulaDialogFragment panel, int which) {
        super();
        this.which = which;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0: {//清除当前输入框
                (panel.formulaEdit.hasFocus() ? panel.formulaEdit
                        : panel.widthEdit.hasFocus() ? panel.widthEdit : panel.countEdit).setText("");
                break;
            }
            case 1: {//插入空格
                EditText input;
                if (panel.formulaEdit.hasFocus()) {
                    input = panel.formulaEdit;
                } else if (panel.widthEdit.hasFocus()) {
                    input = panel.widthEdit;
                } else {
                    input = panel.countEdit;
                }
                // The space goes in at the selection start and nothing is replaced, even when a
                // range is selected.
                input.getText().insert(input.getSelectionStart(), " ");
                break;
            }
            case 2: {//光标右移
                EditText input;
                if (panel.formulaEdit.hasFocus()) {
                    input = panel.formulaEdit;
                } else if (panel.widthEdit.hasFocus()) {
                    input = panel.widthEdit;
                } else {
                    input = panel.countEdit;
                }
                // The cursor moves one step and is clamped to the text length. In "abc" a cursor
                // at 1 moves to 2, while one at 3 computes 4 and stays at 3.
                int position = input.getSelectionStart() + 1;
                input.setSelection(position >= input.length() ? input.length() : position);
                break;
            }
            default://关闭面板
                // Any which value other than 0, 1 or 2 closes the panel.
                panel.dismiss();
                break;
        }
    }
}

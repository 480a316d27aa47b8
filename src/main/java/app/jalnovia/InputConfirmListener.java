/*
 * Checks the numbers typed into the material dialog and, only if every one is a positive whole
 * number, writes them into the list row the dialog was opened for. The fragment builds this
 * callback with the row and the dialog's EditText fields, and the dialog calls onButtonClick when
 * the confirm button is pressed. The return value tells the dialog whether to stay open. After a
 * good edit it redraws the fragment's list and marks the host activity through SettingsListener.
 */
package app.jalnovia;

import app.util.DensityUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import app.model.Material;

import app.material2.SettingsListener;

import app.dialog2.DialogButtonCallback;
import app.dialog2.BaseDialog;


/**
 * Holds the references needed when confirm is pressed; computerMode means the width field is
 * hidden, so width is neither read nor checked.
 */
public final class InputConfirmListener implements DialogButtonCallback {
    public final MaterialFragment fragment;
    public final Material item;
    public final EditText lengthInput;
    public final boolean computerMode;
    public final EditText widthInput;
    public final EditText countInput;

    public InputConfirmListener(MaterialFragment fragment,
                                Material item,
                                EditText lengthInput,
                                boolean computerMode,
                                EditText widthInput,
                                EditText countInput) {
        this.fragment = fragment;
        this.item = item;
        this.lengthInput = lengthInput;
        this.computerMode = computerMode;
        this.widthInput = widthInput;
        this.countInput = countInput;
    }

    // Returns true to keep the dialog open when the input is invalid
    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        // Stays false on success, which lets the dialog close.
        boolean status = false;
        Material item = new Material(this.item);
        try {
            // Each field is stored as soon as it parses. If a later field fails, the earlier ones
            // change only the copy, so a refused or cancelled edit leaves the row as it was.
            item.setLength(Integer.parseInt(lengthInput.getText().toString()));
            if (!computerMode) {
                item.setWidth(Integer.parseInt(widthInput.getText().toString()));
            }
            item.setCount(Integer.parseInt(countInput.getText().toString()));

            // In computer mode the width still holds the row's old value, so it is left out of the
            // check. For example, length "0" with count "3" sets miss and keeps the dialog open.
            boolean miss = item.length <= 0 || item.count <= 0 || (!computerMode && item.width <= 0);

            if (!miss) {
                // All three values are copied back only after the whole check passes, so the row
                // is never left half updated.
                this.item.setLength(item.length);
                this.item.setWidth(item.width);
                this.item.setCount(item.count);
                // The row was changed in place, so the adapter must be told to redraw it.
                fragment.adapter.notifyDataSetChanged();
                ((SettingsListener) fragment.getActivity()).setChecked(true);
            }else {
                DensityUtils.showToast(R.string.input_error_need_check);
                status = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DensityUtils.showToast(R.string.input_error_need_check);
            status = true;
        }
        return status;
    }
}

/*
 * A dialog for adding a new material or editing an existing one. newInstance packs the material
 * (null when adding) and a mode into the arguments, and onCreateDialog reads them back. It binds
 * the input views, pre-fills them when editing, and attaches save and select handlers.
 * fillMaterial validates the inputs and copies them into a Material for the save handlers.
 * onActivityResult fills the form from a material picked elsewhere. The input fields are assigned
 * only in onCreateDialog, so fillMaterial and onActivityResult must run after the dialog is
 * created.
 */
package app.material;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pritaria.jalnovia.global.R;

import java.util.List;

import app.click.ClickHandler;
import app.dialog2.BaseDialog;
import eventStore.PrintDocumentHelper;
import app.excel.AppUtils;
import app.excel.ResourceHelper;
import app.model.Material;
import print.ViewClickListener;

public class AddMaterialDialogFragment extends DialogFragment {
    public CheckBox priorityCheck;
    public EditText nameInput;
    public EditText lengthInput;
    public EditText countInput;
    public EditText widthInput;
    public EditText lossInput;
    public EditText recycleInput;
    public EditText leftInput;
    public View widthContainer;
    public View widthLine;
    public static final int defaultMode = 0;

    /**
     * Parses the trimmed text as a non-negative int, and the caller sees a bare
     * NumberFormatException for anything else. For example, " 12 " gives 12, "0" gives 0, and "-3"
     * or "" throws.
     */
    public final int parseInput(final EditText editText) {
        try {
            int n = Integer.parseInt(editText.getText().toString().trim());
            if (n < 0)
                throw new NumberFormatException();
            return n;
        } catch (NumberFormatException ex) {
            throw new NumberFormatException();
        }
    }

    /**
     * Returns true only when the name is not blank and both length and count are positive ints.
     * Otherwise it shows one error dialog and returns false, leaving the material untouched.
     */
    public final boolean fillMaterial(final Material material) {
        String text = PrintDocumentHelper.getText(nameInput);
        if (AppUtils.isBlank(text)) {
            BaseDialog baseDialog = new BaseDialog(getActivity());
            baseDialog.inflateViews();
            baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.product_not_fill));
            baseDialog.setPositiveButton(ResourceHelper.getString2(R.string.yes), null);
            baseDialog.show();
        } else {
            // Length and count must be above zero, unlike the optional fields. "0" or "abc" shows
            // length_input_error and stops before anything is written.
            int length = 0;
            try {
                length = Integer.parseInt(this.lengthInput.getText().toString().trim());
                if (length <= 0)
                    throw new NumberFormatException();
            } catch (NumberFormatException ex) {
                BaseDialog baseDialog2 = new BaseDialog(getActivity());
                baseDialog2.inflateViews();
                baseDialog2.setMessageHtml(ResourceHelper.getString2(R.string.length_input_error));
                baseDialog2.setPositiveButton(ResourceHelper.getString2(R.string.yes), null);
                baseDialog2.show();
                return false;
            }
            int count = 0;
            try {
                count = Integer.parseInt(this.countInput.getText().toString().trim());
                if (count <= 0)
                    throw new NumberFormatException();
            } catch (NumberFormatException ex) {
                BaseDialog baseDialog2 = new BaseDialog(getActivity());
                baseDialog2.inflateViews();
                baseDialog2.setMessageHtml(ResourceHelper.getString2(R.string.count_input_error));
                baseDialog2.setPositiveButton(ResourceHelper.getString2(R.string.yes), null);
                baseDialog2.show();
                return false;
            }
            // The material is changed only after all three required checks pass, so a rejected
            // save never half-fills it.
            material.setName(text);
            material.setLength(length);
            material.setCount(count);
            CheckBox checkBox = this.priorityCheck;
            // Priority is stored as 1 when checked and 0 otherwise, and the form reads it back
            // with == 1.
            material.setPriority((checkBox.isChecked() ? 1 : 0));

            // Optional fields keep their previous value when the input is invalid
            try {
                // parseInput accepts 0 here, so an optional field may legitimately be cleared to
                // zero.
                material.setWidth(parseInput(widthInput));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                material.setLoss(parseInput(lossInput));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                material.setRecycle(parseInput(recycleInput));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                material.setLeft(parseInput(leftInput));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * The keys "a" (material, may be null) and "b" (mode) must match the ones onCreateDialog
     * reads.
     */
    public static AddMaterialDialogFragment newInstance(final Material material, final int n) {
        final AddMaterialDialogFragment materialDialogFragment = new AddMaterialDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("a", material);
        arguments.putInt("b", n);
        materialDialogFragment.setArguments(arguments);
        return materialDialogFragment;
    }

    /**
     * Inflates the layout, binds every input, and branches on whether the argument material is
     * null: add mode when it is, edit mode otherwise.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Material material = getArguments().getParcelable("a");
        final int integer = getArguments().getInt("b");
        final View inflate = View.inflate(getContext(), R.layout.dialog_add_material, null);
        nameInput = inflate.findViewById(R.id.mate_name);
        lengthInput = inflate.findViewById(R.id.mate_length);
        countInput = inflate.findViewById(R.id.mate_count);
        priorityCheck = inflate.findViewById(R.id.mate_priority);
        widthInput = inflate.findViewById(R.id.mate_deviation);
        lossInput = inflate.findViewById(R.id.mate_loss);
        recycleInput = inflate.findViewById(R.id.mate_recycle);
        leftInput = inflate.findViewById(R.id.mate_left);
        widthContainer = inflate.findViewById(R.id.mate_width_container);
        widthLine = inflate.findViewById(R.id.mate_width_line);
        final View viewById = inflate.findViewById(R.id.mate_save);
        final View viewById2 = inflate.findViewById(R.id.mate_select);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(inflate);
        if (material == null) {
            builder.setTitle(R.string.add_meterial);
            // Outside mode 1 the width row is shown, and in mode 1 it keeps the visibility the
            // layout gives it. Both store listeners pass mode 3.
            if (integer != 1) {
                widthContainer.setVisibility(View.VISIBLE);
                widthLine.setVisibility(View.VISIBLE);
            }
            // The select and save buttons are wired to handlers built with the mode and this
            // dialog.
            viewById2.setOnClickListener(new ClickHandler(integer, 1, this));
            viewById.setOnClickListener(new ViewClickListener(this, 11));
        } else {
            // Edit mode hides the select button and pre-fills each field as decimal text, so a
            // length of 1200 becomes "1200".
            builder.setTitle(R.string.update_material);
            viewById2.setVisibility(View.GONE);
            nameInput.setText(material.getName());
            EditText editText = lengthInput;
            editText.setText(material.getLength()+ "");
            EditText editText2 = countInput;
            editText2.setText(material.getCount()+ "");
            priorityCheck.setChecked(material.getPriority() == 1);
            EditText editText3 = widthInput;
            editText3.setText(material.width + "");
            EditText editText4 = lossInput;
            editText4.setText(material.loss + "");
            EditText editText5 = recycleInput;
            editText5.setText(material.recycle + "");
            EditText editText6 = leftInput;
            editText6.setText(material.left + "");
            // When editing, the width row is only ever shown, never hidden; it appears when the
            // stored width is above zero.
            if (material.width > 0) {
                widthContainer.setVisibility(View.VISIBLE);
                widthLine.setVisibility(View.VISIBLE);
            }
            // Saving goes through MultiActionClickListener kind 0 with the same Material instance,
            // which is filled, stamped with the uid and inserted.
            viewById.setOnClickListener(new MultiActionClickListener(0, this, material));
        }
        return builder.create();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10021 with result 10022 and non-null data is handled. The picked list sits
        // under extra "a", and only its first element is used.
        if (requestCode == 10021 && resultCode == 10022
                && data != null) {
            List<Material> parcelable = data.getParcelableArrayListExtra("a");
            if (parcelable != null && parcelable.size() > 0) {
                Material material = (Material) parcelable.get(0);
                nameInput.setText(material.getName());
                // Moves the cursor to the end of the filled-in name.
                nameInput.setSelection(nameInput.getText().length());
                EditText et = lengthInput;
                et.setText(material.getLength() + "");
                et = countInput;
                et.setText(material.getCount() + "");
                priorityCheck.setChecked(material.getPriority() == 1);
                et = widthInput;
                et.setText(material.getWidth() + "");
                et = lossInput;
                et.setText(material.getLoss() + "");
                et = recycleInput;
                et.setText(material.getRecycle() + "");
                et = leftInput;
                et.setText(material.getLeft() + "");
                // Unlike edit mode, this branch also hides the width row when the width is zero,
                // so the row follows whichever material was picked.
                if (material.width > 0) {
                    widthContainer.setVisibility(View.VISIBLE);
                    widthLine.setVisibility(View.VISIBLE);
                } else {
                    widthContainer.setVisibility(View.GONE);
                    widthLine.setVisibility(View.GONE);
                }
            }
        }
    }
}

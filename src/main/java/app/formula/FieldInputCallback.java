/*
 * Serves two roles for a FormulaFieldFragment: it saves the fragment's field list into a Bundle,
 * and it handles a dialog button that adds a new field name. A name typed in the dialog is
 * stripped of whitespace and checked by the JEval Evaluator. It is then compared against names
 * from FormulaUtils.collectChanged. Only a valid, unused name is appended to fragment.fields and
 * shown through the fragment's adapter.
 */
package app.formula;

import app.util.DensityUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import app.click.FormulaFieldAdapter;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

import app.excel.AppUtils;
import app.excel.BundleStore;
import app.excel.FormulaUtils;
import app.excel.ResourceHelper;

import app.query.QueryResult;


import net.sourceforge.jeval.Evaluator;

public final class FieldInputCallback implements BundleStore.BundleWriter, DialogButtonCallback {
    public final FormulaFieldFragment fragment;

    public FieldInputCallback(FormulaFieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void write(Bundle outState) {
        // The field list is stored under the key "mFields", so any code that restores it must read
        // that same key.
        outState.putSerializable("mFields", fragment.fields);
    }

    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View clicker) {
        // Trims the text and then removes every inner space; for example " a b " becomes "ab". A
        // name therefore never contains a plain space.
        String field = ((EditText) baseDialog.customView.findViewById(R.id.formula_field_et)).getText().toString().trim()
                .replace(" ", "");
        if (!AppUtils.isBlank(field)) {
            // 校验字段名能否被公式解析
            try {
                // isValidName signals a bad name by throwing IllegalArgumentException; the toast
                // includes the exception message, and returning true ends the click without adding
                // anything.
                new Evaluator().isValidName(field);
            } catch (IllegalArgumentException e) {
                DensityUtils.showToast(ResourceHelper.getFormattedString(R.string.invalid_start, e.getMessage()));
                return true;
            }
            // The host activity must implement QueryResult for this cast to work. A name already
            // among the collected names is rejected with the field_error toast.
            if (!FormulaUtils.collectChanged((QueryResult) fragment.getActivity(), null).contains(field)) {
                fragment.fields.add(field);
                FormulaFieldAdapter adapter = fragment.fieldAdapter;
                adapter.items = fragment.fields;
                adapter.notifyDataSetChanged();
                // This path returns false, and only this path does: the new name was added and the
                // list refreshed.
                return false;
            }
            DensityUtils.showToast(R.string.field_error);
        }
        // Blank input also ends here, with no toast.
        return true;
    }
}

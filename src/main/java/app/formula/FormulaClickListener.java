/*
 * Click handler for the formula dialog, with one instance per button and the action chosen by
 * `which`. Keypad actions (collapse, backspace, cursor left, show) edit whichever of the formula,
 * width or count fields has focus. Save validates the name and test-evaluates the formulas, then
 * adds the entry to the owner's result list or updates it there. A separate action opens the
 * material picker, whose result the dialog handles itself.
 */
package app.formula;

import app.util.DensityUtils;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.query.QueryResult;
import app.dispatch2.Dispatcher;
import net.sourceforge.jeval.EvaluationConstants;
import net.sourceforge.jeval.Evaluator;
import app.excel.FormulaUtils;
import app.excel.ResourceHelper;
import net.sourceforge.jeval.function.math.MathFunctions;
import app.model.Blank;
import app.model.FormulaBean;
import app.stubs.ArcStub31;
import eventStore.PrintDocumentHelper;

public final class FormulaClickListener implements View.OnClickListener {
    public final FormulaDialogFragment dialog;
    /**
     * 0 collapses the keypad, 1 deletes, 2 moves left, 3 saves, 4 opens the picker, and any other
     * value shows the keypad.
     */
    public final int which;

    public FormulaClickListener(FormulaDialogFragment dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View listener) {
        switch (which) {
            case 0:
                dialog.keyboardContainer.setVisibility(8);
                return;
            case 1:
                // delete the character before the cursor
                EditText target = dialog.formulaEdit.hasFocus() ? dialog.formulaEdit : (dialog.widthEdit.hasFocus() ? dialog.widthEdit : dialog.countEdit);
                Editable text = target.getText();
                int selectionStart = target.getSelectionStart();
                // At position 0 nothing is deleted; with the cursor at 3, the character at index 2
                // is removed.
                if (selectionStart > 0) {
                    text.delete(selectionStart - 1, selectionStart);
                }

                return;
            case 2:
                // move the cursor one position to the left
                EditText focused = dialog.formulaEdit.hasFocus() ? dialog.formulaEdit : (dialog.widthEdit.hasFocus() ? dialog.widthEdit : dialog.countEdit);
                int position = focused.getSelectionStart() - 1;
                // Clamps at 0, so a cursor already at 0 yields -1 and is set back to 0.
                if (position <= 0) {
                    position = 0;
                }

                focused.setSelection(position);
                return;
            case 3:
                // Without an owner nothing is validated or saved; only dismiss() runs.
                if (dialog.owner != null) {
                    // Reads the five inputs into a fresh bean, which becomes the saved entry if
                    // every check passes.
                    FormulaBean bean = new FormulaBean();
                    bean.name = PrintDocumentHelper.getText(dialog.nameEdit);
                    bean.alias = PrintDocumentHelper.getText(dialog.aliasEdit);
                    bean.formula = PrintDocumentHelper.getText(dialog.formulaEdit);
                    bean.count = PrintDocumentHelper.getText(dialog.countEdit);
                    bean.width = PrintDocumentHelper.getText(dialog.widthEdit);
                    String aliasName = FormulaUtils.resolveAlias(bean.name, bean.alias);
                    Evaluator validator = new Evaluator();
                    String error;
                    boolean saved = true;
                    try {
                        // An invalid name throws, and its message goes into the toast; the dialog
                        // stays open and nothing is saved.
                        validator.isValidName(aliasName);
                    } catch (IllegalArgumentException e) {
                        error = ResourceHelper.getFormattedString(R.string.invalid_start2, e.getMessage());
                        DensityUtils.showToast(error);
                        return;
                    }

                    String fieldName = FormulaUtils.asLengthFormula(aliasName);
                    // fieldList holds the field names the dialog collected, so a name whose
                    // length-formula form is already a field is rejected as a duplicate.
                    if (dialog.fieldList.contains(fieldName)) {
                        error = ResourceHelper.getFormattedString(R.string.name_alias_error, aliasName);
                        DensityUtils.showToast(error);
                        return;
                    }

                    QueryResult activity = (QueryResult) dialog.getActivity();
                    // The labelled blocks route the outcome: break evaluated skips `saved =
                    // false`; break failed skips the toast but still clears saved; break showError
                    // shows `message` and then clears saved.
                    evaluated:
                    {
                        failed:
                        {
                            String message;
                            showError:
                            {
                                Blank result;
                                Evaluator evaluator;
                                int errorRes;
                                try {
                                    ArrayList fields = FormulaUtils.collectChanged(activity, bean);
                                    // With no fields to bind, the formulas cannot be tested, so
                                    // only a toast is shown and nothing is saved.
                                    if (fields.size() == 0) {
                                        DensityUtils.showToast(R.string.count_arg_error);
                                        break failed;
                                    }

                                    result = new Blank();
                                    result.name = bean.name;
                                    result.alias = bean.alias;
                                    // An empty input leaves the matching formula on the Blank
                                    // unset.
                                    if (!TextUtils.isEmpty(bean.formula)) {
                                        result.lengthFormulate = FormulaUtils.wrapNames(bean.formula, fields);
                                    }

                                    if (!TextUtils.isEmpty(bean.width)) {
                                        result.widthFormulate = FormulaUtils.wrapNames(bean.width, fields);
                                    }

                                    if (!TextUtils.isEmpty(bean.count)) {
                                        result.countFormulate = FormulaUtils.wrapNames(bean.count, fields);
                                    }

                                    // test the formulas with every field set to a sample value
                                    // Built without its math functions, which the next line adds.
                                    evaluator = new Evaluator(EvaluationConstants.SINGLE_QUOTE, true, false, true, true);
                                    new MathFunctions().load(evaluator);
                                    Iterator iterator = fields.iterator();

                                    while (iterator.hasNext()) {
                                        String field = (String) iterator.next();
                                        // Every field is bound to the same sample value, so this
                                        // checks that each formula parses and evaluates, not its
                                        // result.
                                        evaluator.putVariable(field, "1000");
                                    }

                                    // errorRes is advanced before each evaluate call, so the catch
                                    // reports the formula that failed: count, then length, then
                                    // width.
                                    errorRes = R.string.count_formula_error;
                                } catch (Exception e) {
                                    message = e.getMessage();
                                    break showError;
                                }

                                try {
                                    evaluator.evaluate(result.countFormulate);
                                    errorRes = R.string.length_formula_error;
                                    evaluator.evaluate(result.lengthFormulate);
                                    errorRes = R.string.width_formula_error;
                                    // Width is the only formula skipped when its input is empty.
                                    if (!TextUtils.isEmpty(bean.width)) {
                                        evaluator.evaluate(result.widthFormulate);
                                    }

                                    break evaluated;
                                } catch (Throwable e) {
                                    message = ResourceHelper.getString2(errorRes);
                                    try {
                                        // A missing cause or cause message throws here and is
                                        // ignored, leaving the plain resource message.
                                        String causeMessage = e.getCause().getMessage();
                                        if (causeMessage.contains("For input string:")) {
                                            // When the cause names an input string, the text after
                                            // "For input string:" is appended to the message
                                            // behind a fixed prefix.
                                            message = message + " ,\u7f3a\u5c11"
                                                    + causeMessage.replaceAll("For input string:", "");
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            DensityUtils.showToast(message);
                        }

                        saved = false;
                    }

                    if (!saved) {
                        return;
                    }

                    // The owner is cast to a Dispatcher whose arg1 is the result fragment and
                    // whose arg2 is the entry being edited, or null for a new entry.
                    Dispatcher dispatcher = (Dispatcher) dialog.owner;
                    FormulaResultFragment resultFragment = (FormulaResultFragment) dispatcher.arg1;
                    FormulaBean existing = (FormulaBean) dispatcher.arg2;
                    if (existing == null) {
                        resultFragment.resultList.add(bean);
                    } else {
                        // Copying the fields into the existing bean updates the entry in place, so
                        // its position in the list is unchanged.
                        existing.name = bean.name;
                        existing.alias = bean.alias;
                        existing.count = bean.count;
                        existing.formula = bean.formula;
                        existing.width = bean.width;
                    }

                    // The adapter is refreshed before dismissing, so the list shows the new or
                    // changed entry.
                    resultFragment.resultAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    return;
                }

                dialog.dismiss();
                return;
            case 4:
                FormulaDialogFragment fragment = dialog;
                Intent intent = new Intent(fragment.getContext(), ArcStub31.class);
                // The dialog's onActivityResult checks this request code, 10021, before using the
                // picked material.
                fragment.startActivityForResult(intent, 10021);
                return;
            default:
                // The dialog attaches mode 5 to taps on the formula field, so tapping it brings
                // the keypad back after a collapse.
                dialog.keyboardContainer.setVisibility(0);
        }
    }
}

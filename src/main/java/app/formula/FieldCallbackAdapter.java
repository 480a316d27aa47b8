/*
 * Result listener that only keeps a reference to a FormulaResultFragment and declares no methods
 * of its own.
 */
package app.formula;

import app.click.FormulaResultAdapter;

public final class FieldCallbackAdapter implements FormulaResultAdapter.ResultListener {
    public final FormulaResultFragment fragment;

    public FieldCallbackAdapter(FormulaResultFragment fragment) {
        this.fragment = fragment;
    }
}

// Stand-in for ConstraintLayout's row variables (ArrayLinkedVariables in constraintlayout-core 1.0.4,
// package-private): the variables of one LinearRow with their coefficients, in the order added.
// Each variable knows the rows that hold it.
package app.solver;

import java.util.ArrayList;

public class ArrayRow implements LinearRow.RowOperations {
    private static final float EPSILON = 0.001f;

    public final LinearRow row;
    public final TokenStorageContinuation cache;
    public final ArrayList<SolverVariable> variables = new ArrayList<>();
    public final ArrayList<Float> coefficients = new ArrayList<>();

    public ArrayRow(LinearRow row, TokenStorageContinuation cache) {
        this.row = row;
        this.cache = cache;
    }

    @Override
    public SolverVariable getVariableAt(int index) {
        return variables.get(index);
    }

    /** Sets the coefficient; a zero removes the variable. */
    @Override
    public void addCoefficient(SolverVariable variable, float coefficient) {
        int index = variables.indexOf(variable);
        if (coefficient == 0) {
            if (index >= 0) {
                computeCoefficient(variable, true);
            }
        } else if (index >= 0) {
            coefficients.set(index, coefficient);
        } else {
            variables.add(variable);
            coefficients.add(coefficient);
            variable.rows.add(row);
        }
    }

    @Override
    public float getCoefficient(SolverVariable v) {
        int index = variables.indexOf(v);
        return index < 0 ? 0 : coefficients.get(index);
    }

    @Override
    public void initialize() {
        clear();
    }

    /** Removes the variable and returns the coefficient it had. */
    @Override
    public float computeCoefficient(SolverVariable v, boolean withError) {
        int index = variables.indexOf(v);
        if (index < 0) {
            return 0;
        }
        variables.remove(index);
        float coefficient = coefficients.remove(index);
        if (withError) {
            v.updateRowsWith(row);
        }
        return coefficient;
    }

    /** Scales the coefficients as makeSubject scales the constant: each is divided by the amount. */
    @Override
    public void divideByAmount(float amount) {
        for (int i = 0; i < coefficients.size(); i++) {
            coefficients.set(i, coefficients.get(i) / amount);
        }
    }

    /** Puts the definition of the given row's subject in place of that subject; returns its coefficient. */
    @Override
    public float addRowCoefficient(LinearRow definition, boolean b) {
        float value = getCoefficient(definition.subject);
        computeCoefficient(definition.subject, b);
        LinearRow.RowOperations terms = definition.rowVariables;
        for (int i = 0; i < terms.getSize(); i++) {
            putVariable(terms.getVariableAt(i), terms.getCoefficientAt(i) * value, b);
        }
        return value;
    }

    @Override
    public float getCoefficientAt(int i) {
        return coefficients.get(i);
    }

    /** Adds to the coefficient; a sum near zero removes the variable. */
    @Override
    public void putVariable(SolverVariable hold, float v, boolean b) {
        if (v > -EPSILON && v < EPSILON) {
            return;
        }
        int index = variables.indexOf(hold);
        if (index < 0) {
            variables.add(hold);
            coefficients.add(v);
            hold.rows.add(row);
            return;
        }
        float sum = coefficients.get(index) + v;
        if (sum > -EPSILON && sum < EPSILON) {
            computeCoefficient(hold, b);
        } else {
            coefficients.set(index, sum);
        }
    }

    @Override
    public int getSize() {
        return variables.size();
    }

    @Override
    public boolean containsVariable(SolverVariable v) {
        return variables.contains(v);
    }

    @Override
    public void clear() {
        for (SolverVariable variable : variables) {
            variable.updateRowsWith(row);
        }
        variables.clear();
        coefficients.clear();
    }
}

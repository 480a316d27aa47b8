/*
 * Holds one linear equation for a constraint solver in the form subject = constant + sum of
 * coefficient times variable, with the coefficients kept by a RowOperations store that the cache
 * constructor makes as an ArrayRow. Builder methods such as addSumConstraint and
 * addDifferenceConstraint fill a row, and makeSubject solves it for one variable and rescales it.
 * addRow and addVariable substitute another row or a known value and fold the result into
 * constant. When substitution leaves no terms, the row is flagged constant and the owning
 * BorderCellView's hasEmptyRow is set, while getLeavingVariable picks the pivot candidate and
 * toString renders the equation.
 */
package app.solver;

import java.util.ArrayList;

public class LinearRow implements BorderCellView.RowOperations {
    /**
     * Variable this row defines; null prints as "0" in toString and is one condition of isEmpty.
     */
    public SolverVariable subject = null;
    public float constant = 0f;
    public ArrayList<SolverVariable> terms = new ArrayList<>();
    /**
     * Coefficient store; the no-arg constructor leaves it null, so it must be assigned before any
     * method here that reads it.
     */
    public RowOperations rowVariables;
    /**
     * Set by addRow and addVariable when no terms remain; addRow also requires a subject,
     * addVariable does not.
     */
    public boolean isConstant = false;

    public String toString() {
        // Example: subject x, constant 0, a with -1 and b with 2 gives "x = - a + 2.0 b"; the
        // first term gets no leading plus.
        String str = (subject == null) ? "0" : "" + subject;
        str += " = ";
        boolean termAppended = false;
        if (constant != 0) {
            str += constant;
            termAppended = true;
        }
        int count = rowVariables.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable variable = rowVariables.getVariableAt(i);
            if (variable == null) {
                continue;
            }
            float amount = rowVariables.getCoefficientAt(i);
            if (amount == 0) {
                continue;
            }
            String name = variable.toString();
            if (!termAppended) {
                if (amount < 0) {
                    str += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    str += " + ";
                } else {
                    str += " - ";
                    amount *= -1;
                }
            }
            // A magnitude of exactly one prints as the bare name, so no 1.0 factor appears.
            if (amount == 1) {
                str += name;
            } else {
                str += amount + " " + name;
            }
            termAppended = true;
        }
        // With a zero constant and no nonzero terms, the right side reads "0.0".
        if (!termAppended) {
            str += "0.0";
        }
        return str;
    }

    public LinearRow() {
    }

    public LinearRow(TokenStorageContinuation cache) {
        rowVariables = new ArrayRow(this, cache);
    }

    public void addRow(BorderCellView linearSystem, LinearRow row, boolean withError) {
        // The store merges row's terms and returns a factor that also scales row's constant; e.g.
        // factor 2 and row.constant 3 add 6 to constant.
        float value = rowVariables.addRowCoefficient(row, withError);
        constant += (row.constant * value);
        if (withError) {
            // With error tracking on, the substituted row's subject is told about this row through
            // updateRowsWith.
            row.subject.updateRowsWith(this);
        }
        if (subject != null && rowVariables.getSize() == 0) {
            isConstant = true;
            linearSystem.hasEmptyRow = true;
        }
    }

    @Override
    public SolverVariable getPivotCandidate(boolean[] ignore) {
        // Delegates with no variable excluded, so only the mask filters candidates.
        return getLeavingVariable(ignore, null);
    }

    public final void addBounds(BorderCellView linearSystem, int i) {
        rowVariables.addCoefficient(linearSystem.getVariable(i), 1);
        rowVariables.addCoefficient(linearSystem.getVariable(i), -1);
    }

    public final void addSumConstraint(SolverVariable size, SolverVariable pivot, SolverVariable slack, int extra) {
        boolean negate = false;
        // A zero extra leaves constant as it was; otherwise constant becomes |extra| and a
        // negative extra flips every sign below, e.g. extra -5 gives constant 5 with size +1,
        // pivot -1, slack -1.
        if (extra != 0) {
            if (extra < 0) {
                extra *= -1;
                negate = true;
            }
            constant = (float)extra;
        }
        if (!negate) {
            rowVariables.addCoefficient(size, -1f);
            rowVariables.addCoefficient(pivot, 1f);
            rowVariables.addCoefficient(slack, 1f);
        } else {
            rowVariables.addCoefficient(size, 1f);
            rowVariables.addCoefficient(pivot, -1f);
            rowVariables.addCoefficient(slack, -1f);
        }
    }

    public final void addDifferenceConstraint(SolverVariable size, SolverVariable pivot, SolverVariable slack, int extra) {
        boolean negate = false;
        if (extra != 0) {
            if (extra < 0) {
                extra *= -1;
                negate = true;
            }
            // Same sign handling as addSumConstraint, but here slack takes the opposite sign to
            // pivot.
            constant = extra;
        }
        if (!negate) {
            rowVariables.addCoefficient(size, -1f);
            rowVariables.addCoefficient(pivot, 1f);
            rowVariables.addCoefficient(slack, -1f);
        } else {
            rowVariables.addCoefficient(size, 1f);
            rowVariables.addCoefficient(pivot, -1f);
            rowVariables.addCoefficient(slack, 1f);
        }
    }

    public final SolverVariable getLeavingVariable(boolean[] mask, SolverVariable variable) {
        int size = rowVariables.getSize();
        SolverVariable candidate = null;
        float minError = 0;
        for (int i = 0; i < size; i++) {
            float a_j = rowVariables.getCoefficientAt(i);
            // Only negative coefficients on type 3 or 4 variables qualify, skipping masked ids and
            // the excluded variable, so the mask must cover each id checked. The most negative
            // wins and ties keep the first, e.g. -1 then -3 picks the -3 variable; null comes back
            // if none qualifies.
            if (a_j < 0f) {
                SolverVariable slackVariable = rowVariables.getVariableAt(i);
                if ((mask == null || !mask[slackVariable.id])
                        && slackVariable != variable) {
                    if (slackVariable.type == 3 || slackVariable.type == 4) {
                        if (a_j < minError) {
                            minError = a_j;
                            candidate = slackVariable;
                        }
                    }
                }
            }
        }
        return candidate;
    }

    public boolean isEmpty() {
        return subject == null && constant == 0 && rowVariables.getSize() == 0;
    }

    public final void makeSubject(SolverVariable variable) {
        // A previous subject goes back into the terms with coefficient -1 and its definitionId is
        // reset before the new subject is set.
        if (subject != null) {
            rowVariables.addCoefficient(subject, -1);
            subject.definitionId = -1;
            subject = null;
        }
        // Dividing constant and every coefficient by the negated coefficient expresses the row in
        // terms of variable; e.g. coefficient -2 and constant 4 give amount 2 and constant 2,
        // while amount 1 needs no scaling.
        float amount = rowVariables.computeCoefficient(variable, true) * -1;
        subject = variable;
        if (amount == 1) {
            return;
        }
        constant = constant / amount;
        rowVariables.divideByAmount(amount);
    }

    public final void addVariable(BorderCellView mLinearSystem, SolverVariable variable, boolean error) {
        // Variables not marked isUsable stay in the row untouched.
        if (!variable.isUsable) {
            return;
        }

        float amount = rowVariables.getCoefficient(variable);
        // The variable's known value is folded into the constant before computeCoefficient runs,
        // e.g. coefficient 2 and value 3 add 6.
        constant += (amount * variable.value);
        rowVariables.computeCoefficient(variable, error);

        if (error) {
            variable.updateRowsWith(this);
        }
        if (rowVariables.getSize() == 0) {
            isConstant = true;
            mLinearSystem.hasEmptyRow = true;
        }
    }

    /**
     * Storage contract for a row's coefficients, addressed both by variable and by position 0 to
     * getSize()-1.
     */
    public interface RowOperations {
        SolverVariable getVariableAt(int index);

        void addCoefficient(SolverVariable variable, float coefficient);

        float getCoefficient(SolverVariable v);

        void initialize();

        float computeCoefficient(SolverVariable v, boolean withError);

        void divideByAmount(float amount);

        float addRowCoefficient(LinearRow row, boolean b);

        float getCoefficientAt(int i);

        void putVariable(SolverVariable hold, float v, boolean b);

        int getSize();

        boolean containsVariable(SolverVariable v);

        void clear();

    }
}

// Stand-in for ConstraintLayout's LinearSystem (constraintlayout-core 1.0.4 keeps its Row interface
// package-private): the system's variables by id, and its flag for a row left without terms.
package app.solver;

import java.util.ArrayList;

public class BorderCellView {
    public boolean hasEmptyRow;
    public final ArrayList<SolverVariable> variables = new ArrayList<>();

    /** The variable with this id, made on first use. */
    public SolverVariable getVariable(int id) {
        while (variables.size() <= id) {
            SolverVariable variable = new SolverVariable();
            variable.id = variables.size();
            variables.add(variable);
        }
        return variables.get(id);
    }

    public interface RowOperations {
        SolverVariable getPivotCandidate(boolean[] ignore);
    }
}

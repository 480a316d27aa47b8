// Stand-in for ConstraintLayout's SolverVariable (constraintlayout-core 1.0.4 keeps definitionId
// package-private and types its kind as an enum): a variable of the row copy, with its id, kind,
// the id of the row that defines it, its value once fixed, and the rows that hold it.
package app.solver;

import java.util.ArrayList;

public class SolverVariable {
    public int id = -1;
    public int definitionId = -1;
    public int type;
    public boolean isUsable;
    public float value;
    public final ArrayList<LinearRow> rows = new ArrayList<>();

    /** The row no longer holds this variable. */
    public void updateRowsWith(LinearRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}

/*
 * Strategy contract: given a cutting plan, return candidate lists of cut schemes.
 */
package app.dialog;

import java.util.List;

import app.model.CutPlan;
import app.model.CutScheme;

public interface CutSolver {
    List<List<CutScheme>> solve(CutPlan plan);
}

package app.drawer;

import java.util.ArrayList;

import app.permutation.PermutationActivity;

/**
 * Fills the stock and pieces charts of the linear screen (kind 0) or the cut patterns screen
 * (kind 1) with restored rows, posted so that it runs after the charts are laid out.
 */
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;
    public final Object obj1;
    public final Object obj2;

    public TaskRunner(int n, Object obj, Object obj2, Object obj3) {
        kind = n;
        target = obj;
        obj1 = obj2;
        this.obj2 = obj3;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kinds 0 and 1 both load material records into rawChart and blank records into
            // waitCutChart, on different activity types.
            case 0: {
                SimpleOptimizeActivity activity = (SimpleOptimizeActivity) target;
                activity.rawChart.fillRows((ArrayList) obj1);
                activity.waitCutChart.fillRows((ArrayList) obj2);
                break;
            }
            default: {
                PermutationActivity activity = (PermutationActivity) target;
                activity.rawChart.fillRows((ArrayList) obj1);
                activity.waitCutChart.fillRows((ArrayList) obj2);
                break;
            }
        }
    }
}

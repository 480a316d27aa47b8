/*
 * Refreshes a ComputeActivity when run. Kind 0 sends it a MessageEvent with code 1 through
 * onEvent, and any other kind loads the first saved Project of the cut project into the material,
 * blank and result fragments.
 */
package app.settings;

import app.event.MessageEvent;
import app.model.Project;

public final class RefreshRunnable implements Runnable {

    public final int kind;

    public final ComputeActivity target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ComputeActivity host = target;
                host.onEvent(new MessageEvent(1));
                return;
            }
            default: {
                ComputeActivity host = target;
                // Only the first Project is shown, and an empty list throws here.
                Project saveState = host.cutProject.list.get(0);
                host.materialFragment.setMaterials(saveState.materialList);
                host.blankCutFragment.setBlanks(saveState.blankList, true);
                host.resultFragment.showResults(saveState.schemeList, host.selectedMaterial, false);
                return;
            }
        }
    }

    public RefreshRunnable(ComputeActivity host, int kind) {
        this.kind = kind;
        target = host;
    }

}

package app.settings;

import app.event.MessageEvent;
import app.model.Project;

public final class RefreshRunnable implements Runnable {

    public final int kind;

    public final ComputerHost target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ComputerHost host = target;
                host.onEvent(new MessageEvent(1));
                return;
            }
            default: {
                ComputerHost host = target;
                Project saveState = host.recordInfo.list.get(0);
                host.materialTab.loadMaterials(saveState.materialList);
                host.blankTab.loadBlanks(saveState.blankList, true);
                // Passes false where the scheme observer in SaveStateCallback passes true.
                host.schemeTab.loadSchemes(saveState.schemeList, host.selectedMaterial, false);
                return;
            }
        }
    }

    public RefreshRunnable(ComputerHost host, int kind) {
        this.kind = kind;
        target = host;
    }

}

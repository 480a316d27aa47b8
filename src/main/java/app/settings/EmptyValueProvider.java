package app.settings;

import app.callback.ActionCallback;
import app.drawer.SimpleOptimizeActivity;

public final class EmptyValueProvider implements ActionCallback {

    public final int kind;

    public EmptyValueProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null for every kind. The branch only decides which class's static field is read.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                int defaultValue = ComputerHost.DEFAULT_VALUE;
                return null;
            }
            default: {
                int firstIndex = SimpleOptimizeActivity.FIRST_INDEX;
                return null;
            }
        }
    }

}

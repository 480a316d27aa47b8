/*
 * Supplies a Function0 whose invoke returns null for every kind. Before returning, kind 0 reads
 * ComputeActivity.FIRST_PAGE and any other kind reads SimpleOptimizeActivity.FIRST_INDEX.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import app.drawer.SimpleOptimizeActivity;

public final class EmptyValueProvider implements Function0<Object> {

    public final int kind;

    public EmptyValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int defaultValue = ComputeActivity.FIRST_PAGE;
                return null;
            }
            default: {
                int firstIndex = SimpleOptimizeActivity.FIRST_INDEX;
                return null;
            }
        }
    }

}

package app.dimen;

import kotlin.jvm.functions.Function0;
import app.glass.GlassMainActivity;
import app.permutation.PermutationActivity;

public final class ModuleInitializer implements Function0 {
    public final int type;

    /**
     * type selects whose static field invoke() reads: 0, 1, or any other value.
     */
    public ModuleInitializer(int type) {
        this.type = type;
    }

    // Only reads the target class's static field; the callback yields nothing.
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                int dimenCode = DimenInputActivity.DEFAULT_CODE;
                return null;
            case 1:
                int glassFlag = GlassMainActivity.defaultFlag;
                return null;

            // Every type other than 0 or 1 lands here, negative values included.
            default:
                int permutationFlags = PermutationActivity.defaultFlags;
                return null;
        }
    }
}

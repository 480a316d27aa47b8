package defaults;

import locals.Locals;
import locals.ProvidableLocal;

public final class DefaultsHolder {
    /**
     * Built from the shared NullSupplier instance, whose invoke always returns null.
     */
    public static final ProvidableLocal defaultProvider = Locals.of(NullSupplier.instance);
}

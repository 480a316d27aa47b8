/*
 * Shared zero-argument function that always returns null, used as DefaultsHolder's default-value
 * factory.
 */
package defaults;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullSupplier extends Lambda implements Function0 {

    public static final NullSupplier instance = new NullSupplier();

    public NullSupplier() {
        // 0 is the arity, matching Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}

package defaults;

import functions.ActionCallback;

import internal.Lambda;

public final class NullSupplier extends Lambda implements ActionCallback {

    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final NullSupplier instance = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}

package auth.signin2;

import app.api2.Api2;

/**
 * Instances cannot be compared or hashed, so they cannot be map keys.
 */
public final class NullOptions implements Api2.OptionMarker {

    // Always throws NullPointerException.
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    // Always throws NullPointerException.
    @Override
    public final int hashCode() {
        throw null;
    }
}

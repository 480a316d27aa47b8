/*
 * Options type whose equality and hashing both throw, so it cannot be compared or kept in
 * hash-based collections.
 */
package auth.signin2;

import com.google.android.gms.common.api.Api;

public final class NullOptions implements Api.ApiOptions {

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

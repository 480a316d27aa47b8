/*
 * Option set with no fields, for which equals and hashCode are built from fixed values so that all
 * instances behave as one.
 */
package auth.signin2;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

import api.client.ObjectUtils;

/**
 * Options with every field unset; all instances are equal to each other.
 */
public final class EmptyOptions implements Api.ApiOptions {

    public static final EmptyOptions INSTANCE = new EmptyOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }

        // Each clause compares a pair of nulls, so the result is the same for every pair of
        // instances.
        return ObjectUtils.objectsEqual(null, null)
            && ObjectUtils.objectsEqual(null, null)
            && ObjectUtils.objectsEqual(null, null)
            && ObjectUtils.objectsEqual(null, null)
            && ObjectUtils.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // A fixed nine-element array gives a constant hash, identical for every instance.
        return Arrays.hashCode(new Object[]{
            Boolean.FALSE,
            Boolean.FALSE,
            null,
            Boolean.FALSE,
            Boolean.FALSE,
            null,
            null,
            null,
            null
        });
    }
}

/*
 * Marks an optional API options value with no state: every instance equals every other, and the
 * hash comes from the class alone.
 */
package app.auth.model;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;

public final class ClassMarkerOption implements Api.ApiOptions.Optional {

    @Override
    public final boolean equals(
            Object obj) {
        return obj instanceof ClassMarkerOption;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(
                new Object[]{ClassMarkerOption.class}
        );
    }
}

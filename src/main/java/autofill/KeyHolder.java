/*
 * Key type with no fields. Its equals counts any two KeyHolder instances as equal, because each of
 * its three comparisons is null against null, and hashCode throws a NullPointerException instead
 * of returning a value.
 */
package autofill;

import kotlin.jvm.internal.Intrinsics;

public final class KeyHolder {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyHolder)) {
            return false;
        }
        KeyHolder other = (KeyHolder) obj;
        other.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        other.getClass();
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        other.getClass();

        return Intrinsics.areEqual((Object) null, null);
    }

    @Override
    public final int hashCode() {

        throw null;
    }
}

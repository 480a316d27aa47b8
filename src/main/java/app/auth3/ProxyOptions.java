/*
 * Wraps a Bundle as API options and compares two such options by bundle contents: same size, same
 * keys and equal values for each key.
 */
package app.auth3;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import com.google.android.gms.common.api.Api;

import api.client.ObjectUtils;

public final class ProxyOptions implements Api.ApiOptions {
    public static final ProxyOptions EMPTY = new ProxyOptions(new Bundle());
    public final Bundle bundle;

    public ProxyOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProxyOptions)) {
            return false;
        }
        BaseBundle baseBundle = this.bundle;
        BaseBundle baseBundle2 = ((ProxyOptions) obj).bundle;
        // Two null bundles are equal; one null and one not are unequal.
        if (baseBundle == null || baseBundle2 == null) {
            return baseBundle == baseBundle2;
        }
        if (baseBundle.size() != baseBundle2.size()) {
            return false;
        }
        // Equal sizes plus one-way containsAll make the key sets identical: with 2 keys each, both
        // of the other's keys being among this one's leaves no room for a difference.
        Set<String> keySet = baseBundle.keySet();
        if (!keySet.containsAll(baseBundle2.keySet())) {
            return false;
        }
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (!ObjectUtils.objectsEqual(baseBundle.get(str), baseBundle2.get(str))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only the key set is hashed, not the values, so options that are equal, and so share
        // keys, hash alike.
        Set<String> keys = this.bundle == null ? null : this.bundle.keySet();
        return Arrays.hashCode(new Object[]{keys});
    }
}

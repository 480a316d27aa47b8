/*
 * Value key that pairs an ApiKey with a Feature, so the pair can be compared, hashed and printed
 * as one unit, for example as a map key.
 */
package app.lifecycle;

import java.util.Arrays;

import app.api.feature.Feature;

import api.client.ObjectUtils;

public final class ApiFeatureKey {
    public final ApiKey key;
    public final Feature feature;

    public ApiFeatureKey(ApiKey apiKey, Feature feature) {
        this.key = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality holds only when both fields match under ObjectUtils.objectsEqual; a null
        // argument or any other type gives false.
        if (o != null) {
            if (o instanceof ApiFeatureKey) {
                ApiFeatureKey apiFeatureKey = (ApiFeatureKey) o;
                if (ObjectUtils.objectsEqual(this.key, apiFeatureKey.key)) {
                    if (ObjectUtils.objectsEqual(this.feature, apiFeatureKey.feature)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes both fields together, so keys that are equal under equals always get the same
        // hash code.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = new ObjectUtils.ToStringHelper(this);
        toStringHelper.addField(this.key, "key");
        toStringHelper.addField(this.feature, "feature");
        return toStringHelper.toString();
    }
}

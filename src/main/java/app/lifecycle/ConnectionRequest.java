/*
 * TaskApiCall2 subclass that hands the features, a flag and an int to its parent, and keeps the
 * given Builder as callbackKey.
 */
package app.lifecycle;

import app.api.feature.Feature;

public final class ConnectionRequest extends TaskApiCall2 {
    public final Builder callbackKey;

    public ConnectionRequest(Builder builder, Feature[] paramArrayOfFeature, boolean paramBoolean, int paramInt) {
        super(paramArrayOfFeature, paramBoolean, paramInt);
        this.callbackKey = builder;
    }
}

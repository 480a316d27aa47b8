/*
 * Base for task-backed API calls that hold the features they need, whether unsupported features
 * are tolerated, and a required count. Its Builder collects the same settings and turns them into
 * a ConnectionRequest.
 */
package app.lifecycle;

import com.google.android.gms.common.internal.Preconditions;

import app.api.feature.Feature;

import com.google.android.gms.common.api.Api;

public abstract class TaskApiCall2<A extends Api.AnyClient, ResultT> {
    public final Feature[] features;
    public final boolean allowUnsupported;
    public final int requiredFeatureCount;

    public static final class Builder<A extends Api.AnyClient, ResultT> {
        public RemoteConsumer consumer;
        public Feature[] features;
        public boolean allowUnsupported = true;
        public int requiredFeatureCount = 0;

        public final ConnectionRequest build() {
            // build throws IllegalStateException unless consumer has been set; features may still
            // be null.
            Preconditions.checkState(this.consumer != null, "execute parameter required");
            return new ConnectionRequest(this, this.features, this.allowUnsupported, this.requiredFeatureCount);
        }
    }

    public TaskApiCall2(Feature[] featureArr, boolean z, int i) {
        this.features = featureArr;
        boolean z2 = false;
        // allowUnsupported is true only when a feature array is given and the flag is set, so a
        // null array forces false.
        if (featureArr != null && z) {
            z2 = true;
        }
        this.allowUnsupported = z2;
        this.requiredFeatureCount = i;
    }
}

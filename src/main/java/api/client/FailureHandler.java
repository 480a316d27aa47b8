/*
 * Connection task whose result delivery either triggers a local fallback or records the result and
 * reports failure to the client.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;

public final class FailureHandler extends ConnectionTask2 {
    public final BaseGmsClient client3;

    public FailureHandler(BaseGmsClient baseGmsClient, int index) {
        super(baseGmsClient, index, null);
        this.client3 = baseGmsClient;
    }

    @Override // api.client.ConnectionTask2
    public final void deliverResult(ConnectionResult connectionResult) {
        // Both enableLocalFallback() and the zzo check must hold; then zzk runs with 16 and
        // onConnectionFailed is not called.
        if (this.client3.enableLocalFallback() && BaseGmsClient.zzo(this.client3)) {
            BaseGmsClient.zzk(this.client3, 16);
            return;
        }
        // The result is stored in zzc before the failure callback runs.
        this.client3.zzc.setResult(connectionResult);
        this.client3.onConnectionFailed(connectionResult);
    }

    @Override // api.client.ConnectionTask2
    public final boolean shouldSkip() {
        // Always records RESULT_SUCCESS and reports the task as skipped.
        this.client3.zzc.setResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}

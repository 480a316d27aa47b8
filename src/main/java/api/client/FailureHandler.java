package api.client;

import app.api.feature.o0000oo_2;

public final class FailureHandler extends ConnectionTask2 {
    public final BaseGmsClient client3;

    public FailureHandler(BaseGmsClient baseGmsClient, int index) {
        this.client3 = baseGmsClient;
        super(baseGmsClient, index, null);
    }

    @Override // api.client.ConnectionTask2
    public final void deliverResult(o0000oo_2 connectionResult) {
        // With local fallback on and zzo true, zzk is called with 16 and no failure is recorded or
        // reported.
        if (this.client3.enableLocalFallback() && BaseGmsClient.zzo(this.client3)) {
            BaseGmsClient.zzk(this.client3, 16);
            return;
        }
        this.client3.zzc.setResult(connectionResult);
        this.client3.onConnectionFailed(connectionResult);
    }

    @Override // api.client.ConnectionTask2
    public final boolean shouldSkip() {
        // Always records OooOOo0_2 and reports the task as skipped.
        this.client3.zzc.setResult(o0000oo_2.OooOOo0_2);
        return true;
    }
}

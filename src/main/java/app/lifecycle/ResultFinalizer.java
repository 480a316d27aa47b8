/*
 * Holds a BasePendingResult. When the garbage collector finalizes this holder, it passes that
 * result through two static BasePendingResult helpers before normal finalization.
 */
package app.lifecycle;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultFinalizer {
    public final BasePendingResult result;

    public ResultFinalizer(BasePendingResult paramBasePendingResult) {
        this.result = paramBasePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.zal(BasePendingResult.zaj(this.result));
        super.finalize();
    }
}

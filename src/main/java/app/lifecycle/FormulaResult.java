package app.lifecycle;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/**
 * Passes the binder and the IStatusCallback descriptor to zaa.
 */
public final class FormulaResult extends zaa implements StatusCallback {
    public FormulaResult(IBinder paramIBinder) {
        super(paramIBinder, "com.google.android.gms.common.api.internal.IStatusCallback");
    }
}

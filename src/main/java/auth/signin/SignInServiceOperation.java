/*
 * Makes one remote call. The client passed to doExecute is cast to ComputeActivity, and its
 * service is given a parcel that holds a callback bound to this operation together with the
 * client's sign-in options. On failure, the Status itself is returned as the Result.
 */
package auth.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

import app.api2.Api;
import app.api2.Result;

public final class SignInServiceOperation extends BaseActivity {
    public SignInServiceOperation(Api api) {
        super(api);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.Api.AnyClient apiClient) throws RemoteException {
        // Any other client type fails here with ClassCastException.
        ComputeActivity computeActivity = (ComputeActivity) apiClient;
        zba service = (AgreementSpanListener) computeActivity.getService();
        SpanTextUtil callback = new SpanTextUtil(this);
        GoogleSignInOptions options = computeActivity.signInOptions;
        // write the callback and the options, then send them as transaction 102
        Parcel parcel = service.zba();
        // The callback is written before the options, and this write order is part of the parcel
        // layout sent to the service.
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, options);
        service.zbb(102, parcel);
    }

    @Override
    public final Result createFailedResult(Status status) {
        // The Status is returned directly as the Result, since Status implements Result.
        return status;
    }
}

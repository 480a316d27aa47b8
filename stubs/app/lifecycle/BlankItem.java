// Stand-in for the GMS API manager's sign-in result task (library-internal, not public): a failed
// service binding is reported to the sign-in listener as a sign-in failure.
package app.lifecycle;

import com.google.android.gms.common.ConnectionResult;

public final class BlankItem implements Runnable {
    private final SignInConnectionListener listener;
    private final ConnectionResult result;

    public BlankItem(SignInConnectionListener listener, ConnectionResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (!result.isSuccess()) {
            listener.onSignInFailed(result);
        }
    }
}

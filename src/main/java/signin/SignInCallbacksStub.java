/*
 * Dispatches incoming sign-in callback transactions by code. For codes 3, 4, 6, 7, 8 and 9 it
 * passes the data parcel to zac.zaa with each argument's CREATOR, casts the results, calls
 * zac.zab, writes a no-exception reply and returns true. Only code 8 goes further: it posts a
 * TaskRunner that holds the decoded AccountResponse to the client's handler.
 */
package signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

import com.google.android.gms.common.ConnectionResult;

import app.lifecycle.SignInClientImpl;

import app.billing.task.TaskRunner;

public abstract class SignInCallbacksStub extends zab {

    /**
     * Reads the incoming transaction; only code 8 is handed on, the others are read and acknowledged.
     */
    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case 3: {
                var connectionResult = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                var statusIntentResult = (StatusIntentResult) zac.zaa(data, StatusIntentResult.CREATOR);
                zac.zab(data);
                break;
            }
            case 4: {
                var status = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            }
            case 6: {
                var status = (Status) zac.zaa(data, Status.CREATOR);
                zac.zab(data);
                break;
            }
            case 7: {
                var status = (Status) zac.zaa(data, Status.CREATOR);
                var account = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                zac.zab(data);
                break;
            }
            case 8: {
                var accountResponse = (AccountResponse) zac.zaa(data, AccountResponse.CREATOR);
                zac.zab(data);
                // The cast requires the running instance to be a SignInClientImpl; any other
                // subclass fails here with ClassCastException.
                var client = (SignInClientImpl) this;
                // The response is not processed inside this transaction; it is posted through
                // client.handler, and TaskRunner receives the client, the response and 3.
                client.handler.post(new TaskRunner(client, accountResponse, 3));
                break;
            }
            case 9: {
                var recordResult = (RecordResult) zac.zaa(data, RecordResult.CREATOR);
                zac.zab(data);
                break;
            }
            default:
                // Any unrecognised code, 5 included, returns false before anything is written to
                // the reply.
                return false;
        }

        // Only the handled codes reach this point, so the reply gets its no-exception marker
        // exactly when true is returned.
        reply.writeNoException();
        return true;
    }

    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
}

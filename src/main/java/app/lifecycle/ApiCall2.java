/*
 * Abstract base for a call that carries an int status code. Subclasses supply hooks to execute
 * against an ApiEntry and to deliver a result, a failed Status or a runtime failure. toStatus
 * turns a remote exception into a Status.
 */
package app.lifecycle;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall2 {
    public final int statusCode;

    public abstract void doExecute(ApiEntry apiClientImpl) throws DeadObjectException;

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(RuntimeException runtimeException);

    public abstract void setResult(PendingResultRegistry pendingResultRegistry, boolean z);

    public ApiCall2(int i) {
        this.statusCode = i;
    }

    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // Capacity is the class name length, plus two for the ": " separator, plus the message
        // length. String.valueOf counts a null message as four characters, which matches the
        // "null" that append writes, e.g. "DeadObjectException: null".
        StringBuilder sb = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString());
    }
}

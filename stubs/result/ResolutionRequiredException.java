// Stand-in for a library-internal failure that needs the user (not in this tree): the intent that resolves it.
package result;

import android.app.PendingIntent;

import authui.AuthUiException;

public class ResolutionRequiredException extends AuthUiException {
    public final PendingIntent resolution;

    public ResolutionRequiredException(int errorCode, PendingIntent resolution) {
        super(errorCode, "Resolution required", null);
        this.resolution = resolution;
    }
}

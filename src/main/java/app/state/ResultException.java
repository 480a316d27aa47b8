/*
 * Checked exception carrying a FirebaseUI IdpResponse, with a library-supplied message for a fixed
 * error code.
 */
package app.state;

import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;

public final class ResultException extends Exception {
	public IdpResponse data;

	public ResultException(IdpResponse result) {
		super(ErrorCodes.toFriendlyMessage(5));
		this.data = result;
	}
}

/*
 * Adapts FirebaseUI sign-in to the Activity Result API: the caller passes a ready launch intent,
 * and the result code and returned intent become one result object.
 */
package app.state;

import android.content.Intent;

import android.content.Context;

import androidx.activity.result.contract.ActivityResultContract;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;

public final class ResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {
	// The input already is the intent to launch.
	@Override
	public final Intent createIntent(Context activity, Intent obj) {
		return obj;
	}

	@Override
	public final FirebaseAuthUIAuthenticationResult parseResult(int i, Intent intent) {
		// Keeps the raw result code beside the IdpResponse the library extracts from the returned
		// intent.
		return new FirebaseAuthUIAuthenticationResult(i, IdpResponse.fromResultIntent(intent));
	}
}

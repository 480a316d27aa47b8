package app.state;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import contract.ActivityContract;
import result.RegisterObserver;

public final class ResultContract extends ActivityContract<Intent, RegisterObserver> {
	// The input already is the intent to launch.
	@Override
	public final Intent buildIntent(ComponentActivity activity, Object obj) {
		return (Intent)obj;
	}

	@Override
	public final Object parseOutput(Intent intent, int i) {
		// The result code and the payload parsed from the returned intent are handed on together
		// as one object.
		return new RegisterObserver(i, ResultPayload.fromIntent(intent));
	}
}

/*
 * Turns a status code and optional extras into a ConnectionResult and hands it to the subclass
 * through deliverResult. Before delivering, start calls BaseGmsClient.updateState with state 1. A
 * zero status becomes result code 8 unless shouldSkip returns true. Any other status is passed
 * through together with the pending intent taken from extras.
 */
package api.client;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionTask2 extends ConnectionTask
{
	public final int statusCode;
	public final Bundle extras;
	public final BaseGmsClient client2;

	public ConnectionTask2(final BaseGmsClient client, int statusCode, Bundle extras)
	{
		super(client, Boolean.TRUE);
		this.client2 = client;
		this.statusCode = statusCode;
		this.extras = extras;
	}

	@Override
	public final void start()
	{
		ConnectionResult connectionResult;
		// On status 0, shouldSkip is checked before the state update, so a skip leaves the
		// client's state untouched and delivers nothing.
		if (statusCode == 0)
		{
			if (shouldSkip())
			{
				return;
			}
			BaseGmsClient.updateState(client2, 1, null);
			connectionResult = new ConnectionResult(8, null);
		}
		else
		{
			BaseGmsClient.updateState(client2, 1, null);

			// Extras are optional; without them, or without a "pendingIntent" entry, the result
			// carries a null intent.
			PendingIntent pendingIntent =
					extras != null ? extras.getParcelable("pendingIntent") : null;

			connectionResult = new ConnectionResult(statusCode, pendingIntent);
		}
		deliverResult(connectionResult);
	}

	@Override
	public final void finish()
	{

	}

	public abstract void deliverResult(ConnectionResult connResult);

	/**
	 * If true while the status code is 0, no result is delivered.
	 */
	public abstract boolean shouldSkip();
}

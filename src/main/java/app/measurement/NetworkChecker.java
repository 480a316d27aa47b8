/*
 * Component that reports whether the device has a connected active network, using the system
 * connectivity service reached through the owner's context.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker extends Component {
	public final boolean isNetworkAvailable() {
		this.checkInitialized();
		NetworkInfo networkInfo = null;
		ConnectivityManager connectivityManager = (ConnectivityManager)((MeasurementContext)this.owner).context.getSystemService("connectivity");
		if (connectivityManager != null) {
			try {
				// getActiveNetworkInfo can throw SecurityException when network-state access is
				// denied; catching it leaves networkInfo null, so the method reports no network.
				networkInfo = connectivityManager.getActiveNetworkInfo();
			} catch (SecurityException e) {
				// Treated as no network
			}
		}
		// A missing service, no active network or a denied query all leave this false.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	public NetworkChecker(UploadController uploadController) {
		super(uploadController);
	}

	@Override
	public final void onInitialize() {
	}
}

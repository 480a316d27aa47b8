package app.util2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.GoogleApiAvailability;

/** This is a factory class to create {@link CredentialsClient} instances. */
public final class ClientFactory {

  /** Create a {@link CredentialsClient} with the given context. */
  public static CredentialsClient create(Context context) {
      CredentialsOptions.Builder builder = new CredentialsOptions.Builder();
      // The save dialog is forced on for every client this factory builds.
      builder.forceEnableSaveDialog();
      CredentialsOptions opts = builder.build();
    // An Activity context goes to the Activity overload. Any other context uses the plain
    // Context one.
    if (context instanceof Activity) {
        return Credentials.getClient((Activity) context, opts);
    } else {
      return Credentials.getClient(context, opts);
    }
  }

  // Whether the availability check for the given context reports 0 (available).
  public static boolean isPlayServicesAvailable(Context context) {
      return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
  }
}

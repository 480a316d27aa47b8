package app.util2;

import android.app.Activity;
import android.content.Context;

import app.api.feature.DefaultResolver;
import auth.credentials.CredentialsClient;
import auth.credentials.CredentialsOptions;

/** This is a factory class to create {@link CredentialsClient} instances. */
public final class ClientFactory {

  /** Create a {@link CredentialsClient} with the given context. */
  public static CredentialsClient create(Context context) {
      CredentialsOptions.Builder builder = new CredentialsOptions.Builder();
      // Auto sign-in is switched on for every client this factory builds.
      builder.enableAutoSignIn = Boolean.TRUE;
      CredentialsOptions opts = new CredentialsOptions(builder);
    // An Activity context goes to the Activity constructor. Any other context uses the plain
    // Context one.
    if (context instanceof Activity) {
        return new CredentialsClient((Activity) context, opts);
    } else {
      return new CredentialsClient(context, opts);
    }
  }

  // Whether the availability check for the given context reports 0 (available).
  public static boolean isPlayServicesAvailable(Context context) {
      return DefaultResolver.instance.checkAvailability(context) == 0;
  }
}

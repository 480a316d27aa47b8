/*
 * Every result type here must expose a Google Play services Status.
 */
package app.api2;

import com.google.android.gms.common.api.Status;

public interface Result {

  Status getStatus();
}

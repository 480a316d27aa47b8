/*
 * StatusException subtype that adds nothing beyond passing its Status to the parent.
 */
package app.api2;

import com.google.android.gms.common.api.Status;

public final class FinalStatusException extends StatusException {

  public FinalStatusException(Status status) {
    super(status);
  }
}

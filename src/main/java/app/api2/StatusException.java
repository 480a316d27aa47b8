package app.api2;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

  @Deprecated
  public final Status mStatus;

  public StatusException(Status status) {
    // A null OooOOOO leaves nothing after "code: "; a null status throws here.
    super(status.OooOOO + ": " + (status.OooOOOO == null ? "" : status.OooOOOO));
    mStatus = status;
  }

  public Status getStatus() {
    return mStatus;
  }

  public int getStatusCode() {
    return mStatus.OooOOO;
  }

  @Deprecated
  public String getStatusMessage() {
    return mStatus.OooOOOO;
  }
}

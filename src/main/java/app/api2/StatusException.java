package app.api2;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

  @Deprecated
  public final Status mStatus;

  public StatusException(Status status) {
    // A null status message leaves nothing after "code: "; a null status throws here.
    super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
    mStatus = status;
  }

  public Status getStatus() {
    return mStatus;
  }

  public int getStatusCode() {
    return mStatus.getStatusCode();
  }

  @Deprecated
  public String getStatusMessage() {
    return mStatus.getStatusMessage();
  }
}

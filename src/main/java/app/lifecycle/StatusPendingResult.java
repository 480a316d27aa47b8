package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.api2.o000O00_2;
import app.api2.o000OO0O_2;

public final class StatusPendingResult extends BasePendingResult
{

  /**
   *     Instantiates a new status pending result.
   *
   * @param client the client
   */
  public StatusPendingResult(o000O00_2 client)
  {
    super(client);
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.common.api.internal.BasePendingResult#createFailedResult(com.google.android.gms.common.api.Status)
   */
  @Override
  public final o000OO0O_2 createFailedResult(Status status)
  {
    // The failure Status is itself returned as the result, so a failed call yields the very Status
    // passed in.
    return status;
  }
}

/*
 * Provides a pending result tied to a Google API client, whose failure outcome is the failing
 * Status itself.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

public final class StatusPendingResult extends BasePendingResult
{

  /**
   *     Instantiates a new status pending result.
   *
   * @param client the client
   */
  public StatusPendingResult(GoogleApiClient client)
  {
    super(client);
  }

  /* (non-Javadoc)
   * @see com.google.android.gms.common.api.internal.BasePendingResult#createFailedResult(com.google.android.gms.common.api.Status)
   */
  @Override
  public final Result createFailedResult(Status status)
  {
    // Status implements Result, so the failure is handed back unwrapped, and callers read its
    // status code directly from the returned object.
    return status;
  }
}

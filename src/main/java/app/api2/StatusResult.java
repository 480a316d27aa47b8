/*
 * A pending result built without an API client. It holds a given Status and returns that same
 * object from createFailedResult, whatever status is passed in.
 */
package app.api2;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusResult<R extends Result> extends BasePendingResult<R> {
   public final Result result;

   public StatusResult(Status status) {
      super((GoogleApiClient)null);
      this.result = status;
   }

   @Override
   public final R createFailedResult(Status status) {
      return (R)this.result;
   }
}

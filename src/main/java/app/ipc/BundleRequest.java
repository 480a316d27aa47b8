/*
 * Completes an IPC request with the nested "data" bundle of a reply, logging it first when debug
 * logging is enabled for the MessengerIpcClient tag.
 */
package app.ipc;

import android.os.Bundle;
import android.util.Log;

public final class BundleRequest extends TextWatcherAdapter<Bundle> {
  public BundleRequest(int i, Bundle bundle) {
    super(i, bundle);
  }

  @Override
  public final void onFailure() {
  }

  @Override
  public final void onSuccess(Bundle bundle) {
    Bundle readBundle = bundle.getBundle("data");
    // A missing nested bundle becomes Bundle.EMPTY, so the task result is never null.
    if (readBundle == null) {
      readBundle = Bundle.EMPTY;
    }
    if (Log.isLoggable("MessengerIpcClient", 3)) {
      String self = String.valueOf(this);
      String data = String.valueOf(readBundle);
      // The extra 16 is the combined length of "Finishing " and " with ".
      StringBuilder sb = new StringBuilder(self.length() + 16 + data.length());
      sb.append("Finishing ");
      sb.append(self);
      sb.append(" with ");
      sb.append(data);
      Log.d("MessengerIpcClient", sb.toString());
    }
    taskCompletionSource.setResult(readBundle);
  }
}

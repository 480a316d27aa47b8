/*
 * Abstract handle to a Result of type R, where subclasses implement both await forms, cancel,
 * isCanceled and both setResultCallback forms. addStatusListener and then throw
 * UnsupportedOperationException unless a subclass overrides them, and StatusListener receives only
 * a Status, not a Result.
 */
package app.api2;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

  public void addStatusListener(final StatusListener listener) {
    throw new UnsupportedOperationException();
  }

  public abstract R await();

  public abstract R await(long time, TimeUnit units);

  public abstract void cancel();

  public abstract boolean isCanceled();

  public abstract void setResultCallback(ResultCallback<? super R> callback);

  public abstract void setResultCallback(ResultCallback<? super R> callback,
                                         long time, TimeUnit units);

  public <S extends Result> ChainedResult<S> then(
          final PendingResultSource<? super R, ? extends S> pendingResultSource) {
    throw new UnsupportedOperationException();
  }

  public interface StatusListener {

    void onStatus(Status status);
  }
}

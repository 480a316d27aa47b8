/*
 * A deprecated client base class whose five methods all throw UnsupportedOperationException until
 * a subclass overrides them. The generic bounds of execute and executeUnchecked name Google Play
 * services types, not the nested AnyClient or app.api2.Result declared here.
 */
package app.api2;

import android.os.Looper;

import app.lifecycle.ConnectionCallbacks;
import app.lifecycle.ConnectionResultCallback;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class Api {

  /**
   * Backed by a WeakHashMap, so members are held weakly and drop out once they are otherwise
   * unreachable and collected.
   */
  public static final Set sRegistry = Collections.newSetFromMap(new WeakHashMap<>());

  public <A extends com.google.android.gms.common.api.Api.AnyClient, R extends com.google.android.gms.common.api.Result, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<R, A>> T execute(T call) {
    throw new UnsupportedOperationException();
  }

  public <A extends com.google.android.gms.common.api.Api.AnyClient, T extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<? extends com.google.android.gms.common.api.Result, A>> T executeUnchecked(T t) {
    throw new UnsupportedOperationException();
  }

  public Looper getLooper() {
    throw new UnsupportedOperationException();
  }

  public void disconnect() {
    throw new UnsupportedOperationException();
  }

  public void connect() {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public interface ClientKey extends ConnectionCallbacks {
  }

  @Deprecated
  public interface AnyClient extends ConnectionResultCallback {
  }
}

/*
 * Adapts a GoogleApi instance to the BaseTaskCallback contract. It forwards looper lookups and
 * method execution to that client, and leaves the connection lifecycle calls empty.
 */
package app.lifecycle;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class ApiClientAdapter extends BaseTaskCallback {
   public final GoogleApi<?> client;

   public ApiClientAdapter(GoogleApi<?> client) {
      this.client = client;
   }

   @Override
   public final Looper getLooper() {
      return this.client.getLooper();
   }

   /**
    * Connection is not managed by this adapter, so both lifecycle hooks do nothing.
    */
   @Override
   public final void connect() {
   }

   @Override
   public final void disconnect() {
   }

   @Override
   public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T executeUnchecked(T call) {
      // Unchecked calls go through the client's write path, while checked calls in execute use its
      // read path.
      return this.client.doWrite(call);
   }

   @Override
   public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T execute(T call) {
      return this.client.doRead(call);
   }
}

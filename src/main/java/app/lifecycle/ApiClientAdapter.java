package app.lifecycle;

import android.os.Looper;

import com.google.android.gms.common.api.internal.OooO00o_2;

import app.api2.Api2;
import app.api2.Result;
import app.api2.TransportClient;

/**
 * Wraps a client that is already managed elsewhere, so connect and disconnect do nothing here.
 */
public final class ApiClientAdapter extends BaseTaskCallback {
   public final TransportClient client;

   public ApiClientAdapter(TransportClient client) {
      this.client = client;
   }

   @Override
   public final Looper getLooper() {
      return this.client.getLooper();
   }

   @Override
   public final void connect() {
   }

   @Override
   public final void disconnect() {
   }

   @Override
   public final <A extends Api2.ApiClient, T extends OooO00o_2<? extends Result, A>> T write(T call) {
      return this.client.doWrite(call);
   }

   @Override
   public final <A extends Api2.ApiClient, R extends Result, T extends OooO00o_2<R, A>> T read(T call) {
      return this.client.doRead(call);
   }
}

/*
 * Binder stub for the second loader interface, built the same way as DynamiteLoaderProxy:
 * arguments are written in order, the call goes out through zzB and one wrapped binder is read
 * back.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderV2Proxy extends zza {
   public DynamiteLoaderV2Proxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
   }

   /**
    * Both methods send the same argument layout (context, name, int version, local context) and
    * differ only in transaction code, 2 here and 3 below; the write order must match the service's
    * read order.
    */
   public final IObjectWrapper createModuleContext(ObjectWrapper context, String name, int version, ObjectWrapper localContext) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      parcel.writeInt(version);
      zzc.zzf(parcel, localContext);
      Parcel reply = this.zzB(2, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final IObjectWrapper createModuleContextWithLocal(ObjectWrapper context, String name, int version, ObjectWrapper localContext) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      parcel.writeInt(version);
      zzc.zzf(parcel, localContext);
      Parcel reply = this.zzB(3, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}

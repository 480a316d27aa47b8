/*
 * Client-side binder stub that asks a remote loader service to create module contexts. Each method
 * writes its arguments into the parcel from zza(), sends it through zzB under a fixed transaction
 * code, reads one strong binder from the reply and wraps it as an IObjectWrapper, then recycles
 * the reply. The methods differ only in their argument lists and codes: 2, 8, 4 and 7.
 */
package dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DynamiteLoaderProxy extends zza {

   public DynamiteLoaderProxy(IBinder iBinder) {
      // The descriptor string names the remote interface and must match what the service expects.
      super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
   }

   public final IObjectWrapper createModuleContext(ObjectWrapper context, String name, int version) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      parcel.writeInt(version);
      Parcel reply = this.zzB(2, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Same as createModuleContext plus a second wrapped context, written last and sent as code 8.
    */
   public final IObjectWrapper createModuleContextWithLocal(ObjectWrapper context, String name, int version, ObjectWrapper localContext) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      parcel.writeInt(version);
      zzc.zzf(parcel, localContext);
      Parcel reply = this.zzB(8, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final IObjectWrapper createModuleContextRemote(ObjectWrapper context, String name, int version) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      parcel.writeInt(version);
      Parcel reply = this.zzB(4, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   /**
    * Takes a boolean and a long version instead of an int, written through zzc.zzc and writeLong
    * in that order.
    */
   public final IObjectWrapper createModuleContextByVersion(ObjectWrapper context, String name, boolean flag, long version) throws RemoteException {
      Parcel parcel = this.zza();
      zzc.zzf(parcel, context);
      parcel.writeString(name);
      zzc.zzc(parcel, flag);
      parcel.writeLong(version);
      Parcel reply = this.zzB(7, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

}

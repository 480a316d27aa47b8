/*
 * Client side of the measurement service's binder interface. Each method gets a data parcel from
 * zza(), writes its arguments in a fixed order and sends them under a numeric transaction code.
 * Methods with no result go through zzc and read nothing back. Methods that return a value go
 * through zzb, read the reply parcel it returns, and recycle it. Codes and argument order must
 * stay in step with MeasurementServiceStub, which reads the same codes in the same order.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbm;
import com.google.android.gms.internal.measurement.zzbo;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbm implements RemoteMeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // This descriptor string is the same one MeasurementServiceStub passes to its superclass,
        // so a change on one side must be made on the other.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void registerCallback(UserAttributeParcel userAttributeParcel, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, userAttributeParcel);
        zzbo.zzd(data, appInfoParcel);
        // Code 2. The stub reads the UserAttributeParcel before the AppInfoParcel, so this write
        // order must not change.
        zzc(2, data);
    }

    @Override
    public final void logEvent(String str, String str2, String str3, long j) throws RemoteException {
        Parcel data = zza();
        // The long goes first, ahead of the three strings, because the stub's case 10 calls
        // readLong before any readString. The wire order differs from the parameter order.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        zzc(10, data);
    }

    @Override
    public final void resetData(AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appInfoParcel);
        zzc(18, data);
    }

    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) throws RemoteException {
        Parcel data = zza();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        data.writeInt(z ? 1 : 0);
        // The code 15 reply is a typed list of UserAttributeParcel. createTypedArrayList gives
        // null when the service wrote a null list, so callers may get null back.
        Parcel reply = zzb(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        // The reply is recycled only after its contents have been copied into the list or value
        // that is returned.
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final String getAppInstanceId(AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appInfoParcel);
        // Code 11 returns one string read straight from the reply, and it is null if the service
        // wrote null.
        Parcel reply = zzb(11, data);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final void setConditionalUserProperty(AppEventParcel appEventParcel, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appEventParcel);
        zzbo.zzd(data, appInfoParcel);
        zzc(12, data);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2, String str3) throws RemoteException {
        Parcel data = zza();
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = zzb(17, data);
        // Code 17 replies with AppEventParcel entries, not the UserAttributeParcel entries of
        // codes 14 and 15.
        ArrayList createTypedArrayList = reply.createTypedArrayList(AppEventParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void beginSession(AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appInfoParcel);
        zzc(4, data);
    }

    @Override
    public final List getUserPropertiesByName(String str, String str2, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        data.writeString(str);
        data.writeString(str2);
        // Two strings come before the AppInfoParcel, matching the read order of case 16 in the
        // stub. That reply is also decoded as AppEventParcel.
        zzbo.zzd(data, appInfoParcel);
        Parcel reply = zzb(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(AppEventParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void clearData(AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appInfoParcel);
        zzc(6, data);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, bundle);
        zzbo.zzd(data, appInfoParcel);
        zzc(19, data);
    }

    @Override
    public final byte[] getPayload(AdUnitEvent adUnitEvent, String str) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, adUnitEvent);
        data.writeString(str);
        Parcel reply = zzb(9, data);
        // Code 9 returns raw bytes, and createByteArray gives null if the service wrote a null
        // array.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final List getUserProperties(String str, String str2, boolean z, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        data.writeString(str);
        data.writeString(str2);
        // The boolean travels as an int, 1 for true and 0 for false. The stub reads it back into a
        // boolean with zzbo.zzf.
        data.writeInt(z ? 1 : 0);
        zzbo.zzd(data, appInfoParcel);
        Parcel reply = zzb(14, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetSession(AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, appInfoParcel);
        zzc(20, data);
    }

    @Override
    public final void uploadBatch(AdUnitEvent adUnitEvent, AppInfoParcel appInfoParcel) throws RemoteException {
        Parcel data = zza();
        zzbo.zzd(data, adUnitEvent);
        zzbo.zzd(data, appInfoParcel);
        // Code 1 carries the event and then the app info. As with the other void calls, no reply
        // is read here.
        zzc(1, data);
    }
}

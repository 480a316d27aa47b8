/*
 * Client-side proxy that sends each GoogleCertificatesApi call over its binder as a numbered
 * transaction. Each method builds a request parcel with the base's helper, fills in the arguments,
 * and transacts. It then reads the reply value and recycles the reply parcel before returning.
 */
package api.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.api.feature.SettingsParcelable;
import app.api.feature.GoogleCertificatesQuery;
import app.api.feature.PackageRequest;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class GoogleCertificatesApiProxy extends zza implements GoogleCertificatesApi
{
	public GoogleCertificatesApiProxy(IBinder ibinder)
	{
		// Uses the same descriptor as GoogleCertificatesApiStub, so both sides name the same
		// interface.
		super(ibinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
	}

	@Override
	public final SettingsParcelable fetchCertificates(PackageRequest request) throws RemoteException
	{
		Parcel parcel = zza();
		zzc.zzd(parcel, request);
		// Transaction codes 5, 6 and 7 identify the three methods to the remote side; changing one
		// breaks the pairing with the service.
		Parcel parcel1 = zzB(6, parcel);
		SettingsParcelable resolveaccountresponse = (SettingsParcelable) zzc.zza(parcel1, SettingsParcelable.CREATOR);
		// The reply is recycled only after the result object has been read out of it.
		parcel1.recycle();
		return resolveaccountresponse;
	}
	@Override
	public final boolean hasValidCertificates() throws RemoteException
	{
		Parcel parcel = zzB(7, zza());
		boolean flag = zzc.zzg(parcel);
		parcel.recycle();
		return flag;
	}

	@Override
	public final boolean verifyCertificate(GoogleCertificatesQuery gcq, ObjectWrapper clientCertificate) throws RemoteException
	{
		Parcel parcel = zza();
		zzc.zzd(parcel, gcq);
		zzc.zzf(parcel, clientCertificate);
		Parcel parcel1 = zzB(5, parcel);
		boolean flag = zzc.zzg(parcel1);
		parcel1.recycle();
		return flag;
	}

}

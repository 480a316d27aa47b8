/*
 * Declares three remote calls of a certificate service: fetching settings for a package request,
 * reporting whether valid certificates are present, and verifying a wrapped certificate against a
 * query.
 */
package api.client;

import android.os.IInterface;
import android.os.RemoteException;

import app.api.feature.SettingsParcelable;
import app.api.feature.GoogleCertificatesQuery;
import app.api.feature.PackageRequest;

import com.google.android.gms.dynamic.ObjectWrapper;

/** IGoogleCertificatesApi interface. */
public interface GoogleCertificatesApi extends IInterface
{
	SettingsParcelable fetchCertificates(PackageRequest packageRequest) throws RemoteException;

	boolean hasValidCertificates() throws RemoteException;

	boolean verifyCertificate(GoogleCertificatesQuery query, ObjectWrapper certificate) throws RemoteException;
}

/*
 * Base for service-side implementations of GoogleCertificatesApi, bound to the same descriptor
 * that the proxy uses.
 */
package api.client;

import com.google.android.gms.internal.common.zzb;

/** Binder stub base for GoogleCertificatesApi. */
public abstract class GoogleCertificatesApiStub extends zzb implements GoogleCertificatesApi
{
	public static final int DEFAULT_FLAGS;

	static
	{
		DEFAULT_FLAGS = 0;
	}

	protected GoogleCertificatesApiStub()
	{
		super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
	}
}

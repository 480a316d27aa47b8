package app.lifecycle;

import com.google.android.gms.common.api.Api;

/**
 * Abstract and empty. It carries only type parameters A, an Api.AnyClient, and L.
 */
public abstract class RegistrationKey<A extends Api.AnyClient, L>
{
   
}

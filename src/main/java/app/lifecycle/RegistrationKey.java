package app.lifecycle;

import app.api2.Api2;

/**
 * Abstract and empty. It carries only type parameters A, an Api2.AnyClient, and L.
 */
public abstract class RegistrationKey<A extends Api2.AnyClient, L>
{
   
}

package app.lifecycle;

import app.api2.Api2;

/**
 * Holds no state and carries only the type parameters A and L.
 */
public final class ApiMethodHolder<A extends Api2.ApiClient, L> {
}

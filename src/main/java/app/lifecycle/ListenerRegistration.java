package app.lifecycle;

import app.api2.Api2;

/**
 * Abstract with no members; A is bounded by Api2.ApiClient.
 */
public abstract class ListenerRegistration<A extends Api2.ApiClient, L> {

}

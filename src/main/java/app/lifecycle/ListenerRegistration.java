package app.lifecycle;

import com.google.android.gms.common.api.Api;

/**
 * Abstract with no members; A is bounded by Api.AnyClient.
 */
public abstract class ListenerRegistration<A extends Api.AnyClient, L> {

}

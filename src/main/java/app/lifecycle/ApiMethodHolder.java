/*
 * Declares an empty final generic type over a client type and L.
 */
package app.lifecycle;

import com.google.android.gms.common.api.Api;

public final class ApiMethodHolder<A extends Api.AnyClient, L> {
}

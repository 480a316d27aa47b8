/*
 * Marker type that ties options to the API client type.
 */
package auth.signin2;

import com.google.android.gms.common.api.Api;

public interface ApiOptions extends Api.Client {}

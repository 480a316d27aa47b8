/*
 * Marks an API as taking no options, via the Optional options interface.
 */
package app.auth.account;

import com.google.android.gms.common.api.Api;

public final class NoOptions implements Api.ApiOptions.Optional {
}

/*
 * Holds one Result in a public, non-final field that any code may set.
 */
package auth.credentials;

import com.google.android.gms.common.api.Result;

/** Holds a result. */
@Deprecated()
public final class ResultHolder {

    public Result result;

}

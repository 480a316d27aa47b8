/*
 * Abstract parcelable credential that reports its provider name and exports itself as JSON.
 */
package app.auth.model2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import org.json.JSONObject;

public abstract class AuthCredentialJson extends AbstractSafeParcelable {
    public abstract String getProvider();

    public abstract JSONObject toJson();
}

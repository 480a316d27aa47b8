/*
 * Abstract credential that reports its provider name and makes a copy of itself.
 */
package app.auth.model2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {

    public abstract String getProvider();

    public abstract AuthCredential copy();
}

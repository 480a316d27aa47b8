/*
 * Declares an abstract AbstractSafeParcelable subtype that adds no members of its own.
 */
package app.auth.model2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BaseAuthCredential extends AbstractSafeParcelable {

}

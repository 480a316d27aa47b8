/*
 * Empty abstract parcelable base class with no members of its own.
 */
package app.auth.model2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class SignInCredentialBase extends AbstractSafeParcelable {
}

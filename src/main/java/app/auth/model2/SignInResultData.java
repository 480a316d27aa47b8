package app.auth.model2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import firebase.auth.internal.EmailAuthCredential;
import firebase.auth.internal.DefaultFirebaseUser;

/**
 * Adds typed getters for the user, credential and multi-factor session to SafeParcelable.
 */
public interface SignInResultData extends SafeParcelable {

    DefaultFirebaseUser getUser();

    WebSignInCredential getCredential();

    EmailAuthCredential getMultiFactorSession();

}

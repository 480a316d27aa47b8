package app.auth.model2;

import safeparcel.AuthResultBase;

import firebase.auth.internal.SessionInfo;
import firebase.auth.internal.DefaultFirebaseUser;

/**
 * Adds typed getters for the user, credential and multi-factor session to AuthResultBase.
 */
public interface SignInResultData extends AuthResultBase {

    DefaultFirebaseUser getUser();

    WebSignInCredential getCredential();

    SessionInfo getMultiFactorSession();

}

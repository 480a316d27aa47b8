// Stand-in for Firebase Auth (not served): the phone provider's token for resending a verification code,
// which phone sign-in options only hold.
package com.google.firebase.auth;

public final class PhoneAuthProvider {
    public static final class ForceResendingToken {
    }
}

// Stand-in for Firebase Auth's AuthCredential (sign-in service, not served): an e-mail and password.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}

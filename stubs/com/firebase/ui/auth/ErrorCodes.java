// Stand-in for FirebaseUI Auth (sign-in service not served): the sign-in screen's error codes and their messages.
package com.firebase.ui.auth;

public final class ErrorCodes {
    public static String toFriendlyMessage(int code) {
        switch (code) {
            case 1:
                return "No internet connection";
            case 2:
                return "Play Services update cancelled";
            case 3:
                return "Developer error";
            case 4:
                return "Provider error";
            default:
                return "Unknown error";
        }
    }
}

/*
 * A UserRecoverableAuthException that also carries an integer errorCode, which the constructor
 * sets once, alongside the message and the Intent.
 */
package app.account.model;

import android.content.Intent;

import com.google.android.gms.auth.UserRecoverableAuthException;

/** 사용자 복구 예외 */
public final class WorkAccountRecoverableException extends UserRecoverableAuthException {

    public final int errorCode;

    public WorkAccountRecoverableException(int errorCode, String message, Intent intent) {
        super(message, intent);
        this.errorCode = errorCode;
    }
}

/*
 * Checked exception for account handling that can be built with no message, a message, or a
 * message plus the exception that caused it.
 */
package app.account.model;

/** 계정 처리 중 발생하는 예외 */
public class AccountException extends Exception {

    public AccountException() { }

    public AccountException(String message) {
        super(message);
    }

    public AccountException(String message, Exception e) {
        super(message, e);
    }
}

/*
 * Exception carrying two strings, plus a credential and provider user id set afterwards.
 */
package app.auth.model2;

public final class PendingAuthCredential extends CodedException {
    /**
     * Public and unset by the constructor, so it is null until a caller assigns it.
     */
    public AuthCredential credential;
    public String providerUserId;

    public PendingAuthCredential(String str, String str2) {
        super(str, str2);
    }
}

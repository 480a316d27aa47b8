/*
 * Exception type that passes both strings unchanged to CodedException's constructor.
 */
package app.auth.model2;

public final class PendingCredentialCreator extends CodedException {
    public PendingCredentialCreator(String str, String str2) {
        super(str, str2);
    }
}

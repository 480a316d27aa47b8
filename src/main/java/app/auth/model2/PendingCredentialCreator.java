package app.auth.model2;

/**
 * CodedMessage subclass. Both strings go unchanged to the superclass constructor.
 */
public final class PendingCredentialCreator extends CodedMessage {
    public PendingCredentialCreator(String str, String str2) {
        super(str, str2);
    }
}

/*
 * Empty subclass of CredentialBase that adds no members or behavior of its own.
 */
package app.auth.model2;

public final class PlaceholderCredential extends CredentialBase {
}

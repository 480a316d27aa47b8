/*
 * Empty abstract base class with no members or behaviour.
 */
package app.auth.model2;

public abstract class CredentialBase {
}

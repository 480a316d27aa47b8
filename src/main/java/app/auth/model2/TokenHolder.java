/*
 * Contract for types that expose a single string token through getToken.
 */
package app.auth.model2;

public interface TokenHolder {
    String getToken();
}

// Stand-in for Firebase App Check's token (firebase-appcheck is not served): its text.
package appcheck.token;

public abstract class TokenData {
    public abstract String getToken();
}

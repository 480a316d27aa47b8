// Stand-in for Firebase Instance ID's result (not in this build): the instance id a token was
// stored for.
package app.token;

public class TokenResult {
    public final String id;

    public TokenResult(String id) {
        this.id = id;
    }
}

// Stand-in for a library-internal app token (not in this tree): a token text, or a placeholder text with the error that replaced it.
package tokens;

import exchange.RawToken;

public class AppToken {
    public final String token;
    public final Exception error;

    public AppToken(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public static AppToken fromRawToken(RawToken raw) {
        return new AppToken(raw.token, null);
    }
}

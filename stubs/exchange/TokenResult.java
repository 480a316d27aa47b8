// Stand-in for a library-internal token result (not in this tree): it converts to the app token it carries.
package exchange;

import tokens.AppToken;

public class TokenResult {
    public final RawToken raw;

    public TokenResult(RawToken raw) {
        this.raw = raw;
    }

    public AppToken toToken() {
        return AppToken.fromRawToken(raw);
    }
}

// Stand-in for a library-internal sign-in response (not in this tree): the account, the provider it came from
// and whether it is new.
package authui;

import result.AccountInfo;

public class SignInResponse {
    public final AccountInfo account;
    public final String providerId;
    public final boolean newUser;

    SignInResponse(AccountInfo account, boolean newUser) {
        this.account = account;
        this.providerId = account.providerId;
        this.newUser = newUser;
    }

    public static class Builder {
        public final AccountInfo account;
        public boolean newUser;

        public Builder(AccountInfo account) {
            this.account = account;
        }

        public SignInResponse build() {
            return new SignInResponse(account, newUser);
        }
    }
}

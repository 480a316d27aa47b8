// Stand-in for a library-internal sign-in result (not in this tree): the user and whether the account is new.
package authresult;

import authuser.AccountUser;

public class SignInResult {
    public static class AdditionalInfo {
        public final boolean isNewUser;

        AdditionalInfo(boolean isNewUser) {
            this.isNewUser = isNewUser;
        }
    }

    private final AccountUser user;
    private final AdditionalInfo additionalInfo;

    public SignInResult(AccountUser user, boolean newUser) {
        this.user = user;
        this.additionalInfo = new AdditionalInfo(newUser);
    }

    public AccountUser getUser() {
        return user;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }
}

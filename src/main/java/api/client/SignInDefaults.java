package api.client;

import android.accounts.Account;

/**
 * Declares this constant and an accessor that holds no account.
 */
public final class SignInDefaults extends AccountAccessor.AccountAccessorStub {
    public static final int TYPE_DEFAULT = 0;

    /** These defaults carry no account. */
    @Override
    public final Account getAccount() {
        return null;
    }
}

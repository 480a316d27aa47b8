package api.client;

/**
 * Declares only this constant and adds nothing else to AccountAccessorStub.
 */
public final class SignInDefaults extends AccountAccessor.AccountAccessorStub {
    public static final int TYPE_DEFAULT = 0;
}

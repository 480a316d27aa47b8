/*
 * Checks under Robolectric that a GetServiceRequest built with an AccountAccessorStub fills its
 * account field from the stub's getAccount. The anonymous stub returns one fixed Account, and the
 * other constructor arguments are fixed nulls, small numbers and false.
 */
package api.client;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetServiceRequestTest {

    @Test
    public void anOlderRequestTakesTheAccountFromTheAccessorInThisProcess() {
        Account account = new Account("user@example.com", "com.google");
        AccountAccessor.AccountAccessorStub accessor = new AccountAccessor.AccountAccessorStub() {
            @Override
            public Account getAccount() {
                return account;
            }
        };

        GetServiceRequest request = new GetServiceRequest(1, 0, 0, null, accessor, null, null, null, null, null, false, 0, false, null);

        assertEquals(account, request.account);
    }
}

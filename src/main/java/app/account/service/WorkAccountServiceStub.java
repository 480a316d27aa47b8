/*
 * Abstract receiving side of WorkAccountService, registered under the same descriptor as
 * WorkAccountServiceProxy; subclasses implement the three methods.
 */
package app.account.service;

/** WorkAccountService 바인더 스텁 */
public abstract class WorkAccountServiceStub extends com.google.android.gms.internal.auth.zzb implements WorkAccountService {

    protected WorkAccountServiceStub() {
        super("com.google.android.gms.auth.account.IWorkAccountService");
    }

    public static final int DEFAULT_FLAGS = 0;
}

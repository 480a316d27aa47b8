/*
 * Request naming an account by a type code and either an Account or a bare account name. It
 * crosses processes as SafeParcel fields 1 to 4 and is rebuilt by AccountRequestCreator through
 * CREATOR. The constructor fills in account from the name when only a name is given.
 */
package app.account.model;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** 계정 요청 */
public final class AccountRequest extends AbstractSafeParcelable {

    public final int version;
    public static final Parcelable.Creator<AccountRequest> CREATOR;

    /**
     * Unlike version, the fields type, accountName and account are mutable and can change after
     * construction.
     */
    public int type;
    @Deprecated
    public String accountName;
    public Account account;

    static {
        AccountRequestCreator f = new AccountRequestCreator();
        CREATOR = f;
    }

    public AccountRequest(int version, int type, String pAccountName, Account pAccount) {
        this.version = version;
        this.type = type;
        this.accountName = pAccountName;

        /* 계정이 없고 이름만 있으면 "com.google" 계정으로 만든다 */
        if (pAccount == null && !TextUtils.isEmpty(pAccountName)) {
            // For example, pAccountName "work" with a null pAccount yields new Account("work",
            // "com.google").
            this.account = new Account(pAccountName, "com.google");
        } else {
            // This branch runs when an Account is given, or when the name is null or empty;
            // account stays null if pAccount was null, and a given account is kept even if its
            // name differs from accountName.
            this.account = pAccount;
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);

        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeInt(dest, 2, type);
        SafeParcelWriter.writeString(dest, 3, accountName, false);
        // flags is passed through to the Account's own writer, and false leaves out a null
        // account.
        SafeParcelWriter.writeParcelable(dest, 4, this.account, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, (int) headerStart);
    }
}

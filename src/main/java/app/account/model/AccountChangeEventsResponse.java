/*
 * Carries a version number and a list of events between processes. writeToParcel writes them as
 * SafeParcel fields 1 and 2, and CREATOR, a ResultCreator, is what Android uses to read one back.
 */
package app.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** 계정 변경 이벤트 목록 응답 */
public final class AccountChangeEventsResponse extends AbstractSafeParcelable {

    public final List events;

    public final int version;
    public static final Parcelable.Creator<AccountChangeEventsResponse> CREATOR;

    static {
        ResultCreator f = new ResultCreator();
        CREATOR = f;
    }

    public AccountChangeEventsResponse(int version, ArrayList events) {
        this.version = version;
        // The list must be non-null; the reference is stored as given.
        Preconditions.checkNotNull(events);
        this.events = events;
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        int delayAppend = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, version);
        // Each element is written as a typed Parcelable, so the list may hold only Parcelable
        // objects.
        SafeParcelWriter.writeTypedList(dest, 2, events, false);
        SafeParcelWriter.finishObjectHeader(dest, (int) delayAppend);
    }
}

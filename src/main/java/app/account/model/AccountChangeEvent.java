/*
 * Immutable record of one account change that Android can pass between processes in the SafeParcel
 * format. writeToParcel emits six numbered fields, and AccountChangeEventCreator, reached through
 * CREATOR, reads them back into the same constructor. equals and hashCode use the same six fields,
 * so events read from identical parcels are equal and hash alike. toString turns the numeric
 * changeType into a label.
 */
package app.account.model;

import app.text.CommonUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** 계정 변경 이벤트 */
public final class AccountChangeEvent extends AbstractSafeParcelable {

    /**
     * Android looks up this static field by name to rebuild instances; the static block below sets
     * it.
     */
    public static final Parcelable.Creator<AccountChangeEvent> CREATOR;
    public final long eventId;
    public final int version;
    public final String accountName;
    public final int changeType;
    public final int eventIndex;
    public final String changeData;

    static {
        AccountChangeEventCreator f = new AccountChangeEventCreator();
        CREATOR = f;
    }

    public AccountChangeEvent(int version, long eventId, String accountName, int changeType, int eventIndex, String changeData) {
        this.version = version;
        this.eventId = eventId;
        // Throws when accountName is null, so a parcel lacking field 3 fails here when the creator
        // builds the event.
        Preconditions.checkNotNull(accountName);
        this.accountName = accountName;
        this.changeType = changeType;
        this.eventIndex = eventIndex;
        this.changeData = changeData;
    }

    @Override
    public final boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(o instanceof AccountChangeEvent)) {
            return false;
        } else {
            if (o == this) {
                return true;
            } else {
                AccountChangeEvent that = (AccountChangeEvent) o;
                return version == that.version
                    && eventId == that.eventId
                    && ObjectUtils.objectsEqual(accountName, that.accountName)
                    && changeType == that.changeType
                    && eventIndex == that.eventIndex
                    && ObjectUtils.objectsEqual(changeData, that.changeData);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, with the primitives boxed, so equal events
        // get equal hash codes.
        Object[] values = new Object[] {
            version,
            eventId,
            accountName,
            changeType,
            eventIndex,
            changeData
        };
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        String changeTypeAsString;
        int changeType1 = changeType;
        // Codes 1 to 4 map to ADDED, REMOVED, RENAMED_FROM and RENAMED_TO, and any other value,
        // such as 0 or 5, prints as UNKNOWN; for example changeType 3 gives "RENAMED_FROM".
        if (changeType1 != 1) {
            if (changeType1 != 2) {
                if (changeType1 != 3) {
                    if (changeType1 != 4) {
                        changeTypeAsString = "UNKNOWN";
                    } else {
                        changeTypeAsString = "RENAMED_TO";
                    }
                } else {
                    changeTypeAsString = "RENAMED_FROM";
                }
            } else {
                changeTypeAsString = "REMOVED";
            }
        } else {
            changeTypeAsString = "ADDED";
        }
        // version and eventId are not part of this text.
        return CommonUtils.concatFive("AccountChangeEvent {accountName = ", accountName, ", changeType = ", changeTypeAsString, ", changeData = ")
                .append(changeData).append(", eventIndex = ").append(eventIndex).append("}").toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed to finishObjectHeader after the last field so the
        // header can be completed.
        int parcel = SafeParcelWriter.beginObjectHeader(dest);

        // These field numbers must stay in step with the cases in AccountChangeEventCreator, or a
        // value would be skipped or read into the wrong field.
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeLong(dest, 2, eventId);
        SafeParcelWriter.writeString(dest, 3, accountName, false);
        SafeParcelWriter.writeInt(dest, 4, changeType);
        SafeParcelWriter.writeInt(dest, 5, eventIndex);
        // With false, a null changeData is left out entirely, and the reader then keeps its
        // default of null.
        SafeParcelWriter.writeString(dest, 6, changeData, false);
        SafeParcelWriter.finishObjectHeader(dest, (int) parcel);
    }
}

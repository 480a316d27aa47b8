/*
 * Parcelable holder for one PendingIntent, written under id 1, with equality and hashing delegated
 * to that intent. Unlike the null-checked holders, it accepts a null intent.
 */
package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PendingIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentResult> CREATOR = new IntentWrapperCreator();
    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public PendingIntentResult(PendingIntent pendingIntent) {
        // There is no null check, so a null intent is stored, skipped when the parcel is written,
        // and two null-holding results compare equal.
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentResult)) {
            return false;
        }
        return Objects.equal(this.pendingIntent, ((PendingIntentResult) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives a null element hash 0, so a null intent hashes without error.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }
}

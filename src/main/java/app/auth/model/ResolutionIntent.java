/*
 * Parcelable wrapper for a required PendingIntent, written under id 1. It defines no equals or
 * hashCode, so instances compare by identity.
 */
package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolutionIntent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolutionIntent> CREATOR = new IntentHolderCreator();
    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    public ResolutionIntent(PendingIntent pendingIntent) {
        // A null intent throws NullPointerException, so a written parcel always carries field 1.
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
}

package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import api.client.o0O0OOO0_2;
import api.client.oo0OOoo_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable wrapper around one PendingIntent. equals and hashCode depend on that intent alone.
 */
public final class PendingIntentParcel extends OooO0O0_2 {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new PendingActionCreator();
    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0ooOO0(parcel, 1, this.pendingIntent, i, false);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public PendingIntentParcel(PendingIntent pendingIntent) {
        // Unlike PendingIntentResult, here the intent goes through this call before it is stored.
        oo0OOoo_2.OooO0oo(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentParcel)) {
            return false;
        }
        return o0O0OOO0_2.OooO00o(this.pendingIntent, ((PendingIntentParcel) obj).pendingIntent);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }
}

package app.auth.model;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import api.client.oo0OOoo_2;

import o0O00o0.OooO0O0_2;
import o0O0o000.o0Oo0oo_2;

/**
 * Parcelable holder for one PendingIntent, written as field 1. The constructor runs the intent
 * through a call before storing it.
 */
public final class ResolutionIntent extends OooO0O0_2 {
    public static final Parcelable.Creator<ResolutionIntent> CREATOR = new IntentHolderCreator();
    public final PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = o0Oo0oo_2.o0O0O00(20293, parcel);
        o0Oo0oo_2.o0ooOO0(parcel, 1, this.pendingIntent, i, false);
        o0Oo0oo_2.o00000O0(beginObjectHeader, parcel);
    }

    public ResolutionIntent(PendingIntent pendingIntent) {
        oo0OOoo_2.OooO0oo(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
}

package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import api.client.Preconditions;
import parcelio.ParcelWriter;
import safeparcel.SafeParcelableBase;

/**
 * Field ids 2 to 12 written here must match the ids AppEventParcelCreator reads. Changing one side
 * alone breaks the round trip.
 */
public final class AppEventParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();
    public boolean active;
    public String appId;
    public final long createdAt;
    public long duration;
    public String label;
    public String origin;
    public AdUnitEvent secondaryCondition;
    public final AdUnitEvent tertiaryCondition;
    public final AdUnitEvent trigger;
    public UserAttributeParcel params;
    public long timestamp;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader needs to close the block. Every
        // field write must sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 2, this.appId, false);
        ParcelWriter.writeString(parcel, 3, this.origin, false);
        ParcelWriter.writeParcelable(parcel, 4, this.params, i, false);
        ParcelWriter.writeLong(parcel, 5, this.timestamp);
        ParcelWriter.writeBoolean(parcel, 6, this.active);
        ParcelWriter.writeString(parcel, 7, this.label, false);
        ParcelWriter.writeParcelable(parcel, 8, this.trigger, i, false);
        ParcelWriter.writeLong(parcel, 9, this.duration);
        ParcelWriter.writeParcelable(parcel, 10, this.secondaryCondition, i, false);
        ParcelWriter.writeLong(parcel, 11, this.createdAt);
        ParcelWriter.writeParcelable(parcel, 12, this.tertiaryCondition, i, false);
        ParcelWriter.finishHeader(headerStart, parcel);
    }

    public AppEventParcel(String str, String str2, UserAttributeParcel userAttributeParcel, long j, boolean z, String str3, AdUnitEvent adUnitEvent, long j2, AdUnitEvent adUnitEvent2, long j3, AdUnitEvent adUnitEvent3) {
        this.appId = str;
        this.origin = str2;
        this.params = userAttributeParcel;
        this.timestamp = j;
        this.active = z;
        this.label = str3;
        this.trigger = adUnitEvent;
        this.duration = j2;
        this.secondaryCondition = adUnitEvent2;
        this.createdAt = j3;
        this.tertiaryCondition = adUnitEvent3;
    }

    /**
     * This is a shallow copy. The params and the three AdUnitEvent objects are shared with the
     * source, so changes to them show in both.
     */
    public AppEventParcel(AppEventParcel appEventParcel) {
        // A null source fails here, before any field is read.
        Preconditions.checkNotNull(appEventParcel);
        this.appId = appEventParcel.appId;
        this.origin = appEventParcel.origin;
        this.params = appEventParcel.params;
        this.timestamp = appEventParcel.timestamp;
        this.active = appEventParcel.active;
        this.label = appEventParcel.label;
        this.trigger = appEventParcel.trigger;
        this.duration = appEventParcel.duration;
        this.secondaryCondition = appEventParcel.secondaryCondition;
        this.createdAt = appEventParcel.createdAt;
        this.tertiaryCondition = appEventParcel.tertiaryCondition;
    }
}

/*
 * Carries a set of app-level metadata values as an immutable SafeParcelable so they can cross a
 * Parcel boundary. writeToParcel serializes each field under a fixed numeric field id inside one
 * object header, and the static CREATOR supplies the Parcelable creator instance. Two constructors
 * build instances: one validates and normalizes caller input, the other assigns each argument as
 * given. All fields are final, so an instance does not change after construction.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class AppInfoParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppInfoParcel> CREATOR = new AppMetadataCreator();
    public final String appId;
    public final String appName;
    public final String appNamespace;
    public final String appStore;
    public final long appType;
    public final String appVersion;
    public final String configVersion;
    public final boolean consentEnabled;
    public final String dataCollectionEnabled;
    public final long defaultConsent;
    public final String eventFilters;
    public final boolean firstInstallTime;
    public final int fingerprint;
    public final Boolean gmt;
    public final String installTime;
    public final long instanceId;
    public final boolean lastLaunchTime;
    public final boolean lastUpdated;
    /**
     * Deprecated; the validating constructor always sets this to 0, and only the other constructor
     * carries a value passed in by the caller.
     */
    @Deprecated
    public final long measurementEnabled;
    public final String region;
    public final boolean requiresConsent;
    public final long sessionTimeout;
    public final long sourceId;
    public final List stringList;
    public final String trialEndTime;
    public final long updateTime;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the start position that finishObjectHeader needs at the end to
        // fill in the object's total length, so every field write must happen between these two
        // calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids are the wire contract: values are matched by id rather than by position, so an
        // id must not be reused for a different field or type. With writeNull false, a null string
        // is left out of the parcel.
        SafeParcelWriter.writeString(parcel, 2, this.appId, false);
        SafeParcelWriter.writeString(parcel, 3, this.appName, false);
        SafeParcelWriter.writeString(parcel, 4, this.appVersion, false);
        SafeParcelWriter.writeString(parcel, 5, this.configVersion, false);
        SafeParcelWriter.writeLong(parcel, 6, this.instanceId);
        SafeParcelWriter.writeLong(parcel, 7, this.appType);
        SafeParcelWriter.writeString(parcel, 8, this.eventFilters, false);
        SafeParcelWriter.writeBoolean(parcel, 9, this.lastLaunchTime);
        SafeParcelWriter.writeBoolean(parcel, 10, this.firstInstallTime);
        SafeParcelWriter.writeLong(parcel, 11, this.sessionTimeout);
        SafeParcelWriter.writeString(parcel, 12, this.appStore, false);
        SafeParcelWriter.writeLong(parcel, 13, this.measurementEnabled);
        SafeParcelWriter.writeLong(parcel, 14, this.sourceId);
        SafeParcelWriter.writeInt(parcel, 15, this.fingerprint);
        SafeParcelWriter.writeBoolean(parcel, 16, this.consentEnabled);
        SafeParcelWriter.writeBoolean(parcel, 18, this.lastUpdated);
        SafeParcelWriter.writeString(parcel, 19, this.dataCollectionEnabled, false);
        // gmt is a nullable Boolean written by hand so that null writes nothing at all and leaves
        // field 21 absent from the parcel, while true and false are written as 1 and 0.
        Boolean bool = this.gmt;
        if (bool != null) {
            // Header for field 21 with a 4-byte payload.
            parcel.writeInt(262165);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        SafeParcelWriter.writeLong(parcel, 22, this.defaultConsent);
        // The raw list is written as a string list, so its elements are expected to be Strings.
        SafeParcelWriter.writeStringList(parcel, 23, this.stringList, false);
        SafeParcelWriter.writeString(parcel, 24, this.installTime, false);
        SafeParcelWriter.writeString(parcel, 25, this.trialEndTime, false);
        SafeParcelWriter.writeString(parcel, 26, this.region, false);
        SafeParcelWriter.writeString(parcel, 27, this.appNamespace, false);
        SafeParcelWriter.writeBoolean(parcel, 28, this.requiresConsent);
        SafeParcelWriter.writeLong(parcel, 29, this.updateTime);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public AppInfoParcel(String str, String str2, String str3, long j, String str4, long j2, long j3, String str5, boolean z, boolean z2, String str6, long j4, int i, boolean z3, boolean z4, String str7, Boolean bool, long j5, List list, String str8, String str9, String str10, boolean z5, long j6) {
        // Throws on a null or empty app id before any field is assigned.
        Preconditions.checkNotEmpty(str);
        this.appId = str;
        // A null or empty app name is stored as null, which writeString then omits from the
        // parcel.
        this.appName = true == TextUtils.isEmpty(str2) ? null : str2;
        this.appVersion = str3;
        this.sessionTimeout = j;
        this.configVersion = str4;
        this.instanceId = j2;
        this.appType = j3;
        this.eventFilters = str5;
        this.lastLaunchTime = z;
        this.firstInstallTime = z2;
        this.appStore = str6;
        // This constructor takes no value for measurementEnabled or installTime and fixes them at
        // 0 and null.
        this.measurementEnabled = 0L;
        this.sourceId = j4;
        this.fingerprint = i;
        this.consentEnabled = z3;
        this.lastUpdated = z4;
        this.dataCollectionEnabled = str7;
        this.gmt = bool;
        this.defaultConsent = j5;
        this.stringList = list;
        this.installTime = null;
        this.trialEndTime = str8;
        this.region = str9;
        this.appNamespace = str10;
        this.requiresConsent = z5;
        this.updateTime = j6;
    }

    /**
     * Assigns every argument as given, with no app id check and no empty-name normalization. The
     * parameter order differs from the other constructor: instanceId and appType come before
     * sessionTimeout, and measurementEnabled and installTime are taken as arguments.
     */
    public AppInfoParcel(String str, String str2, String str3, String str4, long j, long j2, String str5, boolean z, boolean z2, long j3, String str6, long j4, long j5, int i, boolean z3, boolean z4, String str7, Boolean bool, long j6, ArrayList list, String str8, String str9, String str10, String str11, boolean z5, long j7) {
        this.appId = str;
        this.appName = str2;
        this.appVersion = str3;
        this.sessionTimeout = j3;
        this.configVersion = str4;
        this.instanceId = j;
        this.appType = j2;
        this.eventFilters = str5;
        this.lastLaunchTime = z;
        this.firstInstallTime = z2;
        this.appStore = str6;
        this.measurementEnabled = j4;
        this.sourceId = j5;
        this.fingerprint = i;
        this.consentEnabled = z3;
        this.lastUpdated = z4;
        this.dataCollectionEnabled = str7;
        this.gmt = bool;
        this.defaultConsent = j6;
        this.stringList = list;
        this.installTime = str8;
        this.trialEndTime = str9;
        this.region = str10;
        this.appNamespace = str11;
        this.requiresConsent = z5;
        this.updateTime = j7;
    }
}

/*
 * Rebuilds an AppInfoParcel from a Parcel in the safe-parcel format. createFromParcel reads the
 * object header to learn where the object ends, then reads one field header at a time and passes
 * it to the typed reader for that field's id. Once the end is reached, it hands all values to the
 * AppInfoParcel constructor. A field that never appears keeps its default.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads an AppInfoParcel back by the field ids its writeToParcel uses; an absent field reads as
 * null, 0 or false.
 */
public final class AppMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // Part of the Parcelable.Creator contract: returns an array of the given size with every
        // slot null, for the framework to fill.
        return new AppInfoParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the absolute data position where this object ends; the loop below reads fields
        // only up to that position.
        int end = SafeParcelReader.validateObjectHeader(in);
        // Every local starts at null, 0 or false, so a field missing from the parcel passes that
        // default to the constructor.
        String appId = null, appName = null, appVersion = null, configVersion = null, eventFilters = null;
        String appStore = null, dataCollectionEnabled = null, installTime = null, trialEndTime = null;
        String region = null, appNamespace = null;
        long instanceId = 0, appType = 0, sessionTimeout = 0, measurementEnabled = 0, sourceId = 0;
        long defaultConsent = 0, updateTime = 0;
        boolean lastLaunchTime = false, firstInstallTime = false, consentEnabled = false, lastUpdated = false;
        boolean requiresConsent = false;
        int fingerprint = 0;
        Boolean gmt = null;
        ArrayList<String> stringList = null;
        while (in.dataPosition() < end) {
            // The field header carries the field id in its low 16 bits and the field's size above
            // them; each reader takes the header so it knows how many bytes to consume.
            int header = in.readInt();
            // The char cast keeps only the low 16 bits, the field id: a header of 0x00040002 gives
            // id 2 and is read as appId. If an id appears twice, the later value overwrites the
            // earlier one.
            switch ((char) header) {
                case 2: appId = SafeParcelReader.createString(in, header); break;
                case 3: appName = SafeParcelReader.createString(in, header); break;
                case 4: appVersion = SafeParcelReader.createString(in, header); break;
                case 5: configVersion = SafeParcelReader.createString(in, header); break;
                case 6: instanceId = SafeParcelReader.readLong(in, header); break;
                case 7: appType = SafeParcelReader.readLong(in, header); break;
                case 8: eventFilters = SafeParcelReader.createString(in, header); break;
                case 9: lastLaunchTime = SafeParcelReader.readBoolean(in, header); break;
                case 10: firstInstallTime = SafeParcelReader.readBoolean(in, header); break;
                case 11: sessionTimeout = SafeParcelReader.readLong(in, header); break;
                case 12: appStore = SafeParcelReader.createString(in, header); break;
                case 13: measurementEnabled = SafeParcelReader.readLong(in, header); break;
                case 14: sourceId = SafeParcelReader.readLong(in, header); break;
                case 15: fingerprint = SafeParcelReader.readInt(in, header); break;
                case 16: consentEnabled = SafeParcelReader.readBoolean(in, header); break;
                case 18: lastUpdated = SafeParcelReader.readBoolean(in, header); break;
                case 19: dataCollectionEnabled = SafeParcelReader.createString(in, header); break;
                case 21: gmt = SafeParcelReader.readBooleanObject(in, header); break;
                case 22: defaultConsent = SafeParcelReader.readLong(in, header); break;
                case 23: stringList = SafeParcelReader.createStringList(in, header); break;
                case 24: installTime = SafeParcelReader.createString(in, header); break;
                case 25: trialEndTime = SafeParcelReader.createString(in, header); break;
                case 26: region = SafeParcelReader.createString(in, header); break;
                case 27: appNamespace = SafeParcelReader.createString(in, header); break;
                case 28: requiresConsent = SafeParcelReader.readBoolean(in, header); break;
                case 29: updateTime = SafeParcelReader.readLong(in, header); break;
                // Ids not listed, such as 17 and 20, are skipped by their encoded size, so the
                // position stays aligned with the next header.
                default: SafeParcelReader.skipUnknownField(in, header); break;
            }
        }
        // Throws unless reading stopped exactly at the end position, so a malformed parcel is not
        // returned half-read.
        SafeParcelReader.ensureAtEnd(in, end);
        // Arguments must follow the constructor's parameter order; many share a type, so a swap
        // would still compile.
        return new AppInfoParcel(appId, appName, appVersion, configVersion, instanceId, appType, eventFilters,
                lastLaunchTime, firstInstallTime, sessionTimeout, appStore, measurementEnabled, sourceId, fingerprint,
                consentEnabled, lastUpdated, dataCollectionEnabled, gmt, defaultConsent, stringList, installTime,
                trialEndTime, region, appNamespace, requiresConsent, updateTime);
    }
}

package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import app.time.ApiExceptions;

/**
 * Mutable record for one package. Every accessor asserts it is on the database thread. Setters
 * raise dirty when a value changes, and nothing here lowers it again.
 */
public final class ClientMetadata {
    public long backoffMs;
    public boolean dirty;
    public final MeasurementContext controller;
    public String appId;
    public String appVersion;
    public String firebaseInstanceId;
    public String appInstanceId;
    public long firstOpenTime;
    public long installTime;
    public String locale;
    public long timeoutMs;
    public long lastEventTime;
    public String conditionalName;
    public long lastPingTime;
    public long sampleRate;
    public boolean measurementEnabled;
    public Boolean optOut;
    public long lastEventOffset;
    public final String packageName;
    public long lastSent;
    public long lastSessionStart;
    public ArrayList userProperties;
    public long retryCount;
    public long maxBatchSize;
    public long eventCount;
    public String userId;
    public boolean hasPendingChanges;
    public String referrer;
    public String originalAppId;
    public long expiry;
    public boolean inProgress;
    public long sessionLength;
    public long lastBundleTime;
    public long lastUpdateOffset;



    /**
     * The controller must be non-null and the package name non-empty. Construction also has to
     * happen on the database thread.
     */
    public ClientMetadata(MeasurementContext controller, String str) {
        Preconditions.checkNotNull(controller);
        Preconditions.checkNotEmpty(str);
        this.controller = controller;
        this.packageName = str;
        controller.getDatabase().assertThread();
    }

    public final void setLastSessionStart(long j) {
        controller.getDatabase().assertThread();
        // Dirty is OR-ed, so a later write of the same value never hides an earlier change.
        // Setting 5 over 0 and then 5 again leaves dirty true.
        this.dirty |= this.lastSessionStart != j;
        this.lastSessionStart = j;
    }

    public final String getAppInstanceId() {
        controller.getDatabase().assertThread();
        return this.appInstanceId;
    }

    public final void setUserId(String str) {
        controller.getDatabase().assertThread();
        // Empty strings are stored as null, so "" and null count as equal. Setting "" over null
        // leaves dirty unchanged.
        String str2 = true == TextUtils.isEmpty(str) ? null : str;
        this.dirty |= !ApiExceptions.objectsEqual(this.userId, str2);
        this.userId = str2;
    }

    public final void setAppVersion(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.appVersion, str);
        this.appVersion = str;
    }

    public final void setAppId(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.appId, str);
        this.appId = str;
    }

    public final void setLastEventTime(long j) {
        controller.getDatabase().assertThread();
        boolean z = true;
        if (this.lastEventTime == j) {
            z = false;
        }
        this.dirty |= z;
        this.lastEventTime = j;
    }

    public final void setConditionalName(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.conditionalName, str);
        this.conditionalName = str;
    }

    public final void setLastUpdateOffset(long j) {
        controller.getDatabase().assertThread();
        this.dirty |= this.lastUpdateOffset != j;
        this.lastUpdateOffset = j;
    }

    public final void setInstallTime(long j) {
        controller.getDatabase().assertThread();
        this.dirty |= this.installTime != j;
        this.installTime = j;
    }

    public final void setFirebaseInstanceId(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.firebaseInstanceId, str);
        this.firebaseInstanceId = str;
    }

    public final void setAppInstanceId(String str) {
        controller.getDatabase().assertThread();
        // Same rule as user id: an empty id is stored as null.
        String str2 = true == TextUtils.isEmpty(str) ? null : str;
        this.dirty |= !ApiExceptions.objectsEqual(this.appInstanceId, str2);
        this.appInstanceId = str2;
    }

    public final void setLastEventOffset(long j) {
        controller.getDatabase().assertThread();
        this.dirty |= this.lastEventOffset != j;
        this.lastEventOffset = j;
    }

    public final void setFirstOpenTime(long j) {
        controller.getDatabase().assertThread();
        this.dirty |= this.firstOpenTime != j;
        this.firstOpenTime = j;
    }

    public final void setReferrer(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.referrer, str);
        this.referrer = str;
    }

    public final void setSessionLength(long j) {
        // A negative length throws before the thread check, and no field changes.
        Preconditions.checkArgument(j >= 0);
        controller.getDatabase().assertThread();
        this.dirty |= this.sessionLength != j;
        this.sessionLength = j;
    }

    public final void setLastBundleTime(long j) {
        controller.getDatabase().assertThread();
        this.dirty |= this.lastBundleTime != j;
        this.lastBundleTime = j;
    }

    public final void setLocale(String str) {
        controller.getDatabase().assertThread();
        this.dirty |= !ApiExceptions.objectsEqual(this.locale, str);
        this.locale = str;
    }

    public final void setMeasurementEnabled(boolean z) {
        controller.getDatabase().assertThread();
        this.dirty |= this.measurementEnabled != z;
        this.measurementEnabled = z;
    }

    public final void setUserProperties(List list) {
        controller.getDatabase().assertThread();
        // An equal list, including null over null, is a no-op and leaves dirty untouched.
        if (ApiExceptions.objectsEqual(this.userProperties, list)) {
            return;
        }
        this.dirty = true;
        // The list is copied, so later changes to the caller's list do not reach the stored one.
        this.userProperties = list != null ? new ArrayList(list) : null;
    }

    public final String getAppVersion() {
        controller.getDatabase().assertThread();
        return this.appVersion;
    }

    public final String getUserId() {
        controller.getDatabase().assertThread();
        return this.userId;
    }

    public final long getLastEventTime() {
        controller.getDatabase().assertThread();
        return this.lastEventTime;
    }

    /**
     * Returns the referrer and clears it, so a second call returns null. The clear marks dirty
     * only if a referrer was set.
     */
    public final String consumeReferrer() {
        controller.getDatabase().assertThread();
        String value = this.referrer;
        setReferrer(null);
        return value;
    }

    public final String getPackageName() {
        controller.getDatabase().assertThread();
        return this.packageName;
    }

    public final String getFirebaseInstanceId() {
        controller.getDatabase().assertThread();
        return this.firebaseInstanceId;
    }


    public final String getConditionalName() {
        controller.getDatabase().assertThread();
        return this.conditionalName;
    }
}

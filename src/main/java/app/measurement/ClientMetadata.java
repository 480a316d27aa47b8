/*
 * Holds one package's measurement record: ids, version strings, timestamps, counters and flags,
 * all read and written on the scheduler's worker thread. Each accessor first asserts that thread
 * through the controller's scheduler, so a call from any other thread fails before any field is
 * touched. Each setter compares the new value with the stored one and ORs the result into dirty;
 * no method here sets dirty back to false. Empty user ids and app instance ids are turned into
 * null before that comparison.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.Objects;

public final class ClientMetadata {
    public long backoffMs;
    /**
     * Sticky change flag: once any setter stores a different value it stays true, e.g. setting
     * installTime 5 over 3 and then 3 again leaves it true.
     */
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
    /**
     * Final and checked non-empty in the constructor, so it never changes after construction.
     */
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
     * Null controller or empty package name throws before any field is assigned; the thread
     * assertion runs only after both fields are stored.
     */
    public ClientMetadata(MeasurementContext controller, String str) {
        Preconditions.checkNotNull(controller);
        Preconditions.checkNotEmpty(str);
        this.controller = controller;
        this.packageName = str;
        controller.getScheduler().checkOnWorkerThread();
    }

    public final void setLastSessionStart(long j) {
        controller.getScheduler().checkOnWorkerThread();
        // The OR keeps an earlier change marked even when this call passes the value already
        // stored.
        this.dirty |= this.lastSessionStart != j;
        this.lastSessionStart = j;
    }

    public final String getAppInstanceId() {
        controller.getScheduler().checkOnWorkerThread();
        return this.appInstanceId;
    }

    public final void setUserId(String str) {
        controller.getScheduler().checkOnWorkerThread();
        // Null and "" both become null, so setUserId("") while userId is null leaves dirty
        // unchanged.
        String str2 = true == TextUtils.isEmpty(str) ? null : str;
        this.dirty |= !Objects.equal(this.userId, str2);
        this.userId = str2;
    }

    public final void setAppVersion(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.appVersion, str);
        this.appVersion = str;
    }

    public final void setAppId(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.appId, str);
        this.appId = str;
    }

    public final void setLastEventTime(long j) {
        controller.getScheduler().checkOnWorkerThread();
        boolean z = true;
        if (this.lastEventTime == j) {
            z = false;
        }
        this.dirty |= z;
        this.lastEventTime = j;
    }

    public final void setConditionalName(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.conditionalName, str);
        this.conditionalName = str;
    }

    public final void setLastUpdateOffset(long j) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastUpdateOffset != j;
        this.lastUpdateOffset = j;
    }

    public final void setInstallTime(long j) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.installTime != j;
        this.installTime = j;
    }

    public final void setFirebaseInstanceId(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.firebaseInstanceId, str);
        this.firebaseInstanceId = str;
    }

    public final void setAppInstanceId(String str) {
        controller.getScheduler().checkOnWorkerThread();
        String str2 = true == TextUtils.isEmpty(str) ? null : str;
        this.dirty |= !Objects.equal(this.appInstanceId, str2);
        this.appInstanceId = str2;
    }

    public final void setLastEventOffset(long j) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastEventOffset != j;
        this.lastEventOffset = j;
    }

    public final void setFirstOpenTime(long j) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.firstOpenTime != j;
        this.firstOpenTime = j;
    }

    public final void setReferrer(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.referrer, str);
        this.referrer = str;
    }

    public final void setSessionLength(long j) {
        // A negative length throws before the thread check or any change to dirty.
        Preconditions.checkArgument(j >= 0);
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.sessionLength != j;
        this.sessionLength = j;
    }

    public final void setLastBundleTime(long j) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.lastBundleTime != j;
        this.lastBundleTime = j;
    }

    public final void setLocale(String str) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= !Objects.equal(this.locale, str);
        this.locale = str;
    }

    public final void setMeasurementEnabled(boolean z) {
        controller.getScheduler().checkOnWorkerThread();
        this.dirty |= this.measurementEnabled != z;
        this.measurementEnabled = z;
    }

    public final void setUserProperties(List list) {
        controller.getScheduler().checkOnWorkerThread();
        // Equal contents return early without copying or touching dirty, so the existing list
        // instance is kept.
        if (Objects.equal(this.userProperties, list)) {
            return;
        }
        this.dirty = true;
        // Stores a new ArrayList copy, so later changes to the caller's list do not reach the
        // stored one.
        this.userProperties = list != null ? new ArrayList(list) : null;
    }

    public final String getAppVersion() {
        controller.getScheduler().checkOnWorkerThread();
        return this.appVersion;
    }

    public final String getUserId() {
        controller.getScheduler().checkOnWorkerThread();
        return this.userId;
    }

    public final long getLastEventTime() {
        controller.getScheduler().checkOnWorkerThread();
        return this.lastEventTime;
    }

    /**
     * Returns the referrer and clears it through setReferrer(null), which marks dirty only when a
     * non-null referrer was held.
     */
    public final String consumeReferrer() {
        controller.getScheduler().checkOnWorkerThread();
        String value = this.referrer;
        setReferrer(null);
        return value;
    }

    public final String getPackageName() {
        controller.getScheduler().checkOnWorkerThread();
        return this.packageName;
    }

    public final String getFirebaseInstanceId() {
        controller.getScheduler().checkOnWorkerThread();
        return this.firebaseInstanceId;
    }


    public final String getConditionalName() {
        controller.getScheduler().checkOnWorkerThread();
        return this.conditionalName;
    }
}

package app.measurement;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import app.measurement.Checks;
import clock.DefaultClock;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each public entry point checks configuration state and initialization before touching
 * EventDatabase. Every multi-step write is wrapped in a transaction that is ended in a finally
 * block.
 */
public final class UploadController implements AccountAccessorProxy {
    public final MeasurementService app;
    public final EventUtils bundleCodec;
    public final EventSink eventSink = new EventSink(this);
    public ArrayList cachedEvents;
    public final HashMap appConfigs;
    public EventDatabase database;
    public ArrayList pendingEvents;
    public ConditionalStore appSettings;
    public UploadScheduler eventHandler;
    public FileLock fileLock;
    public FileChannel fileChannel;
    public boolean fileLockHeld;
    public KeyedEntryCache audienceState;
    public String lastAppId;
    public final MeasurementContext context;

    // Removes a user property; for "_npa" the manifest's ad personalization value is stored instead.
    public final void removeUserProperty(String str, RequestState request) {
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        // Without ads enabled, only the app record is prepared and nothing is removed. The same
        // early exit appears in both setters.
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        if ("_npa".equals(str) && request.defaultConsent != null) {
            getLogger().verbose.logMessage("Falling back to manifest metadata value for ad personalization");
            ((DefaultClock) getClock()).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // true maps to 1 and false to 0. A null defaultConsent never reaches here because of
            // the null check above.
            Long l = true != request.defaultConsent.booleanValue() ? 0L : 1L;
            setUserProperty(new UserAttributeParcel(currentTimeMillis, l, "_npa", "auto"), request);
            return;
        }
        getLogger().verbose.logOne(this.app.nameFormatter.userPropertyName(str), "Removing user property");
        EventDatabase eventDatabase = this.database;
        checkInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        try {
            prepareAppRecord(request);
            // Removing "_id" also deletes "_lair" in the same transaction.
            if ("_id".equals(str)) {
                EventDatabase eventDatabase2 = this.database;
                checkInitialized(eventDatabase2);
                String str2 = request.appId;
                Checks.checkNotNull(str2);
                eventDatabase2.deleteUserAttribute(str2, "_lair");
            }
            EventDatabase eventDatabase3 = this.database;
            checkInitialized(eventDatabase3);
            String str3 = request.appId;
            Checks.checkNotNull(str3);
            eventDatabase3.deleteUserAttribute(str3, str);
            EventDatabase eventDatabase4 = this.database;
            checkInitialized(eventDatabase4);
            eventDatabase4.setTransactionSuccessful();
            getLogger().verbose.logOne(this.app.nameFormatter.userPropertyName(str), "User property removed");
        } finally {
            EventDatabase eventDatabase5 = this.database;
            checkInitialized(eventDatabase5);
            eventDatabase5.endTransaction();
        }
    }

    // Resets all analytics data - deleting events, rows, etc across various tables.
    public final void resetAnalyticsData(RequestState request) {
        // The snapshot is a new list, so later changes to pendingEvents do not alter cachedEvents.
        // A null pendingEvents leaves cachedEvents unchanged.
        if (this.pendingEvents != null) {
            ArrayList arrayList = new ArrayList();
            this.cachedEvents = arrayList;
            arrayList.addAll(this.pendingEvents);
        }
        EventDatabase eventDatabase = this.database;
        checkInitialized(eventDatabase);
        String str = request.appId;
        Checks.checkNotNull(str);
        Checks.checkNotEmpty(str);
        eventDatabase.checkThread();
        eventDatabase.checkReady();
        try {
            SQLiteDatabase db = eventDatabase.getDatabase();
            String[] strArr = {str};
            // The total is the sum of rows deleted across all ten tables. It is logged only when
            // at least one row was removed, while a SQLiteException is logged and not rethrown.
            int delete = db.delete("apps", "app_id=?", strArr) + db.delete("events", "app_id=?", strArr) + db.delete("user_attributes", "app_id=?", strArr) + db.delete("conditional_properties", "app_id=?", strArr) + db.delete("raw_events", "app_id=?", strArr) + db.delete("raw_events_metadata", "app_id=?", strArr) + db.delete("queue", "app_id=?", strArr) + db.delete("audience_filter_values", "app_id=?", strArr) + db.delete("main_event_params", "app_id=?", strArr) + db.delete("default_event_params", "app_id=?", strArr);
            if (delete > 0) {
                ((MeasurementService) eventDatabase.owner).logger().debug.logTwo(str, "Reset analytics data. app, records", delete);
            }
        } catch (SQLiteException e) {
            ((MeasurementService) eventDatabase.owner).logger().error.logTwo(LogUtils.formatAppId(str), "Error resetting analytics data. appId, error", e);
        }
        // Install handling runs again only when ads are enabled, even though the data above was
        // deleted either way.
        if (request.adsEnabled) {
            handleAppInstall(request);
        }
    }

    // Sets the consent settings for a package name (appId). ConsentSettings stays in-memory and is persisted via database.
    public final void setConsentSettings(String str, ConsentSettings request) {
        getAnalyticsConfig().checkState();
        ensureInitialized();
        // The in-memory map is updated before the database write, so it holds the new settings
        // even if the write below fails.
        this.appConfigs.put(str, request);
        EventDatabase eventDatabase = this.database;
        checkInitialized(eventDatabase);
        Checks.checkNotNull(str);
        eventDatabase.checkThread();
        eventDatabase.checkReady();
        ContentValues contentValues = new ContentValues();
        contentValues.put("app_id", str);
        contentValues.put("consent_state", request.serialize());
        try {
            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a conflicting row is
            // replaced instead of failing. A -1 result is logged, not thrown.
            if (eventDatabase.getDatabase().insertWithOnConflict("consent_settings", null, contentValues, 5) == -1) {
                ((MeasurementService) eventDatabase.owner).logger().error.logOne(LogUtils.formatAppId(str), "Failed to insert/update consent setting (got -1). appId");
            }
        } catch (SQLiteException e) {
            ((MeasurementService) eventDatabase.owner).logger().error.logTwo(LogUtils.formatAppId(str), "Error storing consent setting. appId, error", e);
        }
    }

    // Stores a conditional user property; one without a trigger event is applied as a user property right away.
    public final void setConditionalUserProperty(AppEventParcel appEventParcel, RequestState request) {
        Checks.checkNotNull(appEventParcel);
        Checks.checkNotEmpty(appEventParcel.appId);
        Checks.checkNotNull(appEventParcel.origin);
        Checks.checkNotNull(appEventParcel.params);
        Checks.checkNotEmpty(appEventParcel.params.name);
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        AppEventParcel conditionalEventParcel = new AppEventParcel(appEventParcel);
        boolean z = false;
        // The copy starts inactive so that activation depends only on the stored state and label
        // checks below.
        conditionalEventParcel.active = false;
        EventDatabase eventDatabase = this.database;
        checkInitialized(eventDatabase);
        eventDatabase.beginTransaction();
        try {
            EventDatabase eventDatabase2 = this.database;
            checkInitialized(eventDatabase2);
            String str = conditionalEventParcel.appId;
            Checks.checkNotNull(str);
            AppEventParcel middleCondition = eventDatabase2.getConditionalProperty(str, conditionalEventParcel.params.name);
            // A differing origin only logs a warning. The update still proceeds and may keep the
            // stored origin below.
            if (middleCondition != null && !middleCondition.origin.equals(conditionalEventParcel.origin)) {
                getLogger().warn.logThree("Updating a conditional user property with different origin. name, origin, origin (from DB)", this.app.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.origin, middleCondition.origin);
            }
            // An already active stored property keeps its own origin, timing, label and secondary
            // condition. Only the value comes from the request. The parameter timestamp and origin
            // are taken from the stored parameter.
            if (middleCondition != null && middleCondition.active) {
                conditionalEventParcel.origin = middleCondition.origin;
                conditionalEventParcel.timestamp = middleCondition.timestamp;
                conditionalEventParcel.duration = middleCondition.duration;
                conditionalEventParcel.label = middleCondition.label;
                conditionalEventParcel.secondaryCondition = middleCondition.secondaryCondition;
                conditionalEventParcel.active = true;
                UserAttributeParcel userAttributeParcel = conditionalEventParcel.params;
                conditionalEventParcel.params = new UserAttributeParcel(middleCondition.params.timestamp, userAttributeParcel.getValue(), userAttributeParcel.name, middleCondition.params.origin);
            } else if (TextUtils.isEmpty(conditionalEventParcel.label)) {
                UserAttributeParcel userAttributeParcel2 = conditionalEventParcel.params;
                conditionalEventParcel.params = new UserAttributeParcel(conditionalEventParcel.timestamp, userAttributeParcel2.getValue(), userAttributeParcel2.name, conditionalEventParcel.params.origin);
                conditionalEventParcel.active = true;
                z = true;
            }
            if (conditionalEventParcel.active) {
                UserAttributeParcel userAttributeParcel3 = conditionalEventParcel.params;
                String str2 = conditionalEventParcel.appId;
                Checks.checkNotNull(str2);
                Object value = userAttributeParcel3.getValue();
                Checks.checkNotNull(value);
                UserEvent userEvent = new UserEvent(str2, conditionalEventParcel.origin, userAttributeParcel3.name, userAttributeParcel3.timestamp, value);
                EventDatabase eventDatabase3 = this.database;
                checkInitialized(eventDatabase3);
                // A false return is only logged. The conditional property is still upserted
                // afterwards.
                if (eventDatabase3.upsertUserAttribute(userEvent)) {
                    getLogger().verbose.logThree("User property updated immediately", conditionalEventParcel.appId, this.app.nameFormatter.userPropertyName(userEvent.name), userEvent.value);
                } else {
                    getLogger().error.logThree("(2)Too many active user properties, ignoring", LogUtils.formatAppId(conditionalEventParcel.appId), this.app.nameFormatter.userPropertyName(userEvent.name), userEvent.value);
                }
                if (z) {
                    AdUnitEvent adUnitEvent = conditionalEventParcel.secondaryCondition;
                    if (adUnitEvent != null) {
                        long j = conditionalEventParcel.timestamp;
                        logEvent(new AdUnitEvent(adUnitEvent, j), request);
                    }
                }
            }
            EventDatabase eventDatabase4 = this.database;
            checkInitialized(eventDatabase4);
            if (eventDatabase4.upsertConditionalProperty(conditionalEventParcel)) {
                getLogger().verbose.logThree("Conditional property added", conditionalEventParcel.appId, this.app.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.params.getValue());
            } else {
                getLogger().error.logThree("Too many conditional properties, ignoring", LogUtils.formatAppId(conditionalEventParcel.appId), this.app.nameFormatter.userPropertyName(conditionalEventParcel.params.name), conditionalEventParcel.params.getValue());
            }
            EventDatabase eventDatabase5 = this.database;
            checkInitialized(eventDatabase5);
            // Reached only when no exception occurred. The finally block always ends the
            // transaction, so an exception leaves the writes uncommitted.
            eventDatabase5.setTransactionSuccessful();
        } finally {
            EventDatabase eventDatabase6 = this.database;
            checkInitialized(eventDatabase6);
            eventDatabase6.endTransaction();
        }
    }

    // Validates and stores a user property; setting "_sid" also stores the next session number.
    public final void setUserProperty(UserAttributeParcel userAttributeParcel, RequestState request) {
        getAnalyticsConfig().checkState();
        ensureInitialized();
        if (!hasAppId(request)) {
            return;
        }
        if (!request.adsEnabled) {
            prepareAppRecord(request);
            return;
        }
        // A nonzero code aborts the set. The error carries the name cut to 24 characters and the
        // full length of the original name, or 0 for a null name.
        int nameError = getEventManager().validateUserPropertyName(userAttributeParcel.name);
        if (nameError != 0) {
            EventManager eventManager = getEventManager();
            String str = userAttributeParcel.name;
            getAppCatalog();
            eventManager.getClass();
            String truncatedName = EventManager.truncate(str, 24, true);
            String str2 = userAttributeParcel.name;
            int length = str2 != null ? str2.length() : 0;
            EventManager eventManager2 = getEventManager();
            EventSink eventSink = this.eventSink;
            String appId = request.appId;
            eventManager2.getClass();
            EventManager.reportError(eventSink, appId, nameError, "_ev", truncatedName, length);
            return;
        }
        EventManager eventManager3 = getEventManager();
        String str3 = userAttributeParcel.name;
        int i = eventManager3.validateUserPropertyValue(userAttributeParcel.getValue(), str3);
        if (i != 0) {
            EventManager eventManager4 = getEventManager();
            String str4 = userAttributeParcel.name;
            getAppCatalog();
            eventManager4.getClass();
            String truncatedName2 = EventManager.truncate(str4, 24, true);
            Object value = userAttributeParcel.getValue();
            // Only String or CharSequence values contribute a length. Any other type reports 0.
            int length2 = (value == null || !((value instanceof String) || (value instanceof CharSequence))) ? 0 : value.toString().length();
            EventManager eventManager5 = getEventManager();
            EventSink eventSink2 = this.eventSink;
            String appId2 = request.appId;
            eventManager5.getClass();
            EventManager.reportError(eventSink2, appId2, i, "_ev", truncatedName2, length2);
            return;
        }
        EventManager eventManager6 = getEventManager();
        String str10 = userAttributeParcel.name;
        Object normalizedValue = eventManager6.normalizeUserPropertyValue(userAttributeParcel.getValue(), str10);
        // A value that normalizes to null is dropped without reporting an error.
        if (normalizedValue == null) {
            return;
        }
        if ("_sid".equals(userAttributeParcel.name)) {
            long j = userAttributeParcel.timestamp;
            String str5 = userAttributeParcel.origin;
            String str6 = request.appId;
            Checks.checkNotNull(str6);
            EventDatabase eventDatabase = this.database;
            checkInitialized(eventDatabase);
            UserEvent lastSessionNumber = eventDatabase.getUserAttribute(str6, "_sno");
            long j2 = 0;
            if (lastSessionNumber == null || !(lastSessionNumber.value instanceof Long)) {
                if (lastSessionNumber != null) {
                    getLogger().warn.logOne(lastSessionNumber.value, "Retrieved last session number from database does not contain a valid (long) value");
                }
                EventDatabase eventDatabase2 = this.database;
                checkInitialized(eventDatabase2);
                MeasurementRecord measurementRecord = eventDatabase2.getEventRecord(str6, "_s");
                if (measurementRecord != null) {
                    j2 = measurementRecord.startTime;
                    getLogger().debug.logOne(Long.valueOf(j2), "Backfill the session number. Last used session number");
                }
            } else {
                j2 = ((Long) lastSessionNumber.value).longValue();
            }
            Long valueOf = Long.valueOf(j2 + 1);
            // The "_sno" value is stored through a recursive call before "_sid" itself, in its own
            // pass and transaction. A stored "_sno" of 4 becomes 5. If "_sno" is missing or not a
            // Long, the "_s" record's startTime is used instead, so 7 becomes 8. With neither, the
            // value is 1.
            setUserProperty(new UserAttributeParcel(j, valueOf, "_sno", str5), request);
        }
        String str7 = request.appId;
        Checks.checkNotNull(str7);
        String str8 = userAttributeParcel.origin;
        Checks.checkNotNull(str8);
        String str11 = userAttributeParcel.name;
        long j3 = userAttributeParcel.timestamp;
        UserEvent userEvent = new UserEvent(str7, str8, str11, j3, normalizedValue);
        getLogger().debug.logTwo(this.app.nameFormatter.userPropertyName(userEvent.name), "Setting user property", normalizedValue);
        EventDatabase eventDatabase3 = this.database;
        checkInitialized(eventDatabase3);
        eventDatabase3.beginTransaction();
        try {
            if ("_id".equals(userEvent.name)) {
                EventDatabase eventDatabase4 = this.database;
                checkInitialized(eventDatabase4);
                UserEvent existingId = eventDatabase4.getUserAttribute(request.appId, "_id");
                // Changing "_id" to a different value clears "_lair". Setting "_id" when none is
                // stored, or to the same value, leaves "_lair" in place.
                if (existingId != null && !userEvent.value.equals(existingId.value)) {
                    EventDatabase eventDatabase5 = this.database;
                    checkInitialized(eventDatabase5);
                    eventDatabase5.deleteUserAttribute(request.appId, "_lair");
                }
            }
            // The app record is prepared inside the same transaction as the attribute upsert.
            prepareAppRecord(request);
            EventDatabase eventDatabase6 = this.database;
            checkInitialized(eventDatabase6);
            boolean stored = eventDatabase6.upsertUserAttribute(userEvent);
            // Only when the linkSstToSid flag is enabled does setting "_sid" also refresh
            // lastPingTime from a hash of appType.
            if (getAppCatalog().isEnabled(null, FlagRegistry.linkSstToSid) && "_sid".equals(userAttributeParcel.name)) {
                EventUtils eventUtils = this.bundleCodec;
                checkInitialized(eventUtils);
                String str9 = request.appType;
                long j4 = 0;
                // An empty or null appType hashes to 0 rather than hashing empty bytes.
                if (!TextUtils.isEmpty(str9)) {
                    j4 = eventUtils.computeHash(str9.getBytes(Charset.forName("UTF-8")));
                }
                EventDatabase eventDatabase7 = this.database;
                checkInitialized(eventDatabase7);
                AppRecord appRecord = eventDatabase7.getAppRecord(request.appId);
                if (appRecord != null) {
                    appRecord.controller.config().checkState();
                    // The flag is OR-ed, so a record already dirty stays dirty. The record is
                    // written only when the flag ends up set, which includes any change of
                    // lastPingTime.
                    appRecord.dirty |= appRecord.lastPingTime != j4;
                    appRecord.lastPingTime = j4;
                    appRecord.controller.config().checkState();
                    if (appRecord.dirty) {
                        EventDatabase eventDatabase8 = this.database;
                        checkInitialized(eventDatabase8);
                        eventDatabase8.updateAppRecord(appRecord);
                    }
                }
            }
            EventDatabase eventDatabase9 = this.database;
            checkInitialized(eventDatabase9);
            // The transaction is committed even when the upsert returned false. The unstored
            // property is only reported below, with error code 9, after the commit is marked.
            eventDatabase9.setTransactionSuccessful();
            if (!stored) {
                getLogger().error.logTwo(this.app.nameFormatter.userPropertyName(userEvent.name), "Too many unique user properties are set. Ignoring user property", userEvent.value);
                EventManager eventManager7 = getEventManager();
                EventSink eventSink3 = this.eventSink;
                String appId3 = request.appId;
                eventManager7.getClass();
                EventManager.reportError(eventSink3, appId3, 9, null, null, 0);
            }
        } finally {
            EventDatabase eventDatabase10 = this.database;
            checkInitialized(eventDatabase10);
            eventDatabase10.endTransaction();
        }
    }
}

/*
 * Tracks which screen is current, keeps one screen record per Activity, and logs screen-view
 * events. setCurrentScreen moves the current screen into previousScreen, stores the new one, and
 * queues a DeliveryTask that carries the prior screen and the call time. logScreenChange builds
 * the event bundle, logs it under "_vs" when the screen actually changed, optionally closes timing
 * for the last logged screen, and always forwards the new screen to the service client.
 * activityScreens is filled by restoreSavedScreen from saved instance state or lazily by
 * getScreenForActivity; a non-null overrideScreen takes precedence over every per-activity entry.
 */
package app.measurement;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import app.billing.task.TokenCallbacks;
import app.measurement.Equality;

import java.util.concurrent.ConcurrentHashMap;

public final class ScreenTracker
        extends InitializableComponent {
    public volatile ConditionalUserProperty currentScreen;
    /**
     * The screen most recently passed to logScreenChange, whether or not an event was logged for
     * it.
     */
    public ConditionalUserProperty lastLoggedScreen;
    /**
     * The last persistent screen that was logged; getLastScreen falls back to it when
     * lastLoggedScreen is null.
     */
    public ConditionalUserProperty lastNamedScreen;
    /**
     * Keyed by Activity instance, so two instances of the same class get separate entries.
     */
    public final ConcurrentHashMap activityScreens;
    public boolean hasLoggedScreen;
    public volatile boolean appForeground;
    /**
     * Holds the value currentScreen had before the latest setCurrentScreen, and serves as the
     * prior screen while currentScreen is null.
     */
    public volatile ConditionalUserProperty previousScreen;
    public volatile ConditionalUserProperty overrideScreen;
    public Activity currentActivity;
    public final Object lock;

    @Override
    public final boolean needsInitialization() {
        return false;
    }

    /**
     * Stamps the print scheme with the elapsed-realtime clock, then ticks the session timer with
     * the screen's active flag. When the tick reports true, the screen is marked inactive.
     */
    public final void updateScreenTiming(ConditionalUserProperty screen, boolean force, long timestamp) {
        ((MeasurementContext) container).getPrintScheme().setTimestamp(SystemClock.elapsedRealtime());
        boolean wasActive = screen != null && screen.active;
        if (((MeasurementContext) container).getSessionState().timer.tick(wasActive, force, timestamp) && screen != null) {
            screen.active = false;
        }
    }

    public final void logScreenChange(
            ConditionalUserProperty screenInfo,
            ConditionalUserProperty previousScreen,
            long timestamp,
            boolean closePrevious,
            Bundle extras
    ) {
        this.checkServiceState();
        int endPrevious = 0;
        // changed is 0 only when the previous screen has the same creationTimestamp, origin and
        // name. For example, two reports of ("Home", "MainActivity", 7) log no second event, but
        // lastLoggedScreen is still replaced and the service is still notified.
        int changed = previousScreen != null && previousScreen.creationTimestamp == screenInfo.creationTimestamp && Equality.areEqual(previousScreen.origin, screenInfo.origin) && Equality.areEqual(previousScreen.name, screenInfo.name) ? 0 : 1;
        // Closing timing requires both the caller's request and a screen that was already logged.
        if (closePrevious && this.lastLoggedScreen != null) {
            endPrevious = 1;
        }
        if (changed != 0) {
            // Copying extras keeps the caller's bundle unchanged.
            Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
            EventManager.setScreenParams(screenInfo, bundle, true);
            if (previousScreen != null) {
                String name = previousScreen.name;
                if (name != null) {
                    bundle.putString("_pn", name);
                }
                String origin = previousScreen.origin;
                if (origin != null) {
                    bundle.putString("_pc", origin);
                }
                bundle.putLong("_pi", previousScreen.creationTimestamp);
            }
            if (endPrevious != 0) {
                SessionTimer app = ((MeasurementContext) this.container).getSessionState().timer;
                // For example, lastTime 1000 and timestamp 4500 add 3500. lastTime moves to
                // timestamp even when the difference is zero or negative, and in that case nothing
                // is added.
                long timeDiff = timestamp - app.lastTime;
                app.lastTime = timestamp;
                if (timeDiff > 0L) {
                    ((MeasurementContext) this.container).getStorage().addSessionTime(bundle, timeDiff);
                }
            }
            if (!((MeasurementContext) this.container).hasher.isEnabled()) {
                bundle.putLong("_mst", 1L);
            }
            // Persistent screens are logged with origin "app" and all others with origin "auto".
            String eventOrigin = true == screenInfo.persistent ? "app" : "auto";
            long eventTimestamp = System.currentTimeMillis();
            // manually set screens carry their own timestamp when one was given
            if (screenInfo.persistent && screenInfo.timeToLive != 0L) {
                eventTimestamp = screenInfo.timeToLive;
            }
            ((MeasurementContext) this.container).getEventLogger().logEvent(eventOrigin, "_vs", bundle, eventTimestamp);
        }
        // This must run before lastLoggedScreen is overwritten, so that timing is closed on the
        // screen being left.
        if (endPrevious != 0) {
            this.updateScreenTiming(this.lastLoggedScreen, true, timestamp);
        }
        this.lastLoggedScreen = screenInfo;
        if (screenInfo.persistent) {
            this.lastNamedScreen = screenInfo;
        }
        MeasurementServiceClient metadata = ((MeasurementContext) this.container).getClient();
        metadata.connect();
        metadata.reconnect();
        metadata.submitTask(new TokenCallbacks(metadata, screenInfo, 5));
    }

    /**
     * With fallBackToNamed set, returns lastLoggedScreen if present and otherwise lastNamedScreen,
     * which may also be null.
     */
    public final ConditionalUserProperty getLastScreen(boolean fallBackToNamed) {
        this.checkInitialized();
        this.checkServiceState();
        if (!fallBackToNamed) {
            return this.lastLoggedScreen;
        }
        ConditionalUserProperty screenInfo = this.lastLoggedScreen;
        if (screenInfo != null) {
            return screenInfo;
        }
        return this.lastNamedScreen;
    }

    /**
     * For example, a.b.MainActivity yields "MainActivity". An anonymous or local class has no
     * canonical name, so it yields "Activity".
     */
    public final String getActivityClassName(Class activityClass) {
        String canonicalName = activityClass.getCanonicalName();
        if (canonicalName == null) {
            return "Activity";
        }
        String[] parts = canonicalName.split("\\.");
        int length = parts.length;
        String simpleName;
        if (length > 0) {
            simpleName = parts[length - 1];
        } else {
            simpleName = "";
        }
        // screen class names are capped at 100 characters
        if (simpleName.length() > 100) {
            simpleName = simpleName.substring(0, 100);
        }
        return simpleName;
    }

    /**
     * Does nothing when the feature is disabled or when no saved screen bundle exists. Otherwise
     * it rebuilds the record from the saved "name", "referrer_name" and "id" values and replaces
     * any existing entry for this activity.
     */
    public final void restoreSavedScreen(Activity activity, Bundle bundle) {
        if (!((MeasurementContext) this.container).hasher.isEnabled()) {
            return;
        }
        if (bundle == null) {
            return;
        }
        BaseBundle saved = bundle.getBundle("com.google.app_measurement.screen_service");
        if (saved == null) {
            return;
        }
        ConditionalUserProperty screenInfo = new ConditionalUserProperty(saved.getString("name"), saved.getString("referrer_name"), saved.getLong("id"));
        this.activityScreens.put(activity, screenInfo);
    }

    /**
     * The per-activity entry is created and cached, with a fresh id from storage, even when
     * overrideScreen is returned instead.
     */
    public final ConditionalUserProperty getScreenForActivity(Activity activity) {
        Preconditions.checkNotNull(activity);
        ConditionalUserProperty screenInfo = (ConditionalUserProperty) this.activityScreens.get(activity);
        if (screenInfo == null) {
            String className = this.getActivityClassName(activity.getClass());
            screenInfo = new ConditionalUserProperty(null, className, ((MeasurementContext) this.container).getStorage().nextId());
            this.activityScreens.put(activity, screenInfo);
        }
        if (this.overrideScreen != null) {
            return this.overrideScreen;
        }
        return screenInfo;
    }

    public final void setCurrentScreen(Activity activity, ConditionalUserProperty screenInfo, boolean closePrevious) {
        ConditionalUserProperty result = screenInfo;
        // The prior screen is captured before the fields shift below.
        ConditionalUserProperty lastScreen = this.currentScreen == null ? this.previousScreen : this.currentScreen;
        // A missing origin is filled with the activity's class name, or left null when there is no
        // activity; the caller's object itself is not modified.
        if (screenInfo.origin == null) {
            String className = activity != null ? this.getActivityClassName(activity.getClass()) : null;
            result = new ConditionalUserProperty(screenInfo.name, className, screenInfo.creationTimestamp, screenInfo.persistent, screenInfo.timeToLive);
        }
        this.previousScreen = this.currentScreen;
        this.currentScreen = result;
        // The time is taken here, so the queued task uses the time of this call rather than the
        // time it runs.
        long timestamp = SystemClock.elapsedRealtime();
        ((MeasurementContext) this.container).getTaskQueue().submit(new DeliveryTask(this, result, lastScreen, timestamp, closePrevious));
    }

    public ScreenTracker(MeasurementContext observerHolder) {
        super(observerHolder);
        this.lock = new Object();
        this.activityScreens = new ConcurrentHashMap();
    }
}

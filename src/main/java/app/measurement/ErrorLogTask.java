/*
 * Turns one error or warning into a compact line and keeps a random sample of such lines in shared
 * preferences. When run, it caches the owner's process letter, refreshes baseActivity on a
 * negative countdown, and builds a prefixed message capped at 1024 characters. Only one line and a
 * counter are stored. A disabled config state prints an Android error instead.
 */
package app.measurement;

import app.text.CommonUtils;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.util.CodeObserver;

public final class ErrorLogTask implements Runnable {
    public final int level;
    public final Object code;
    public final Object first;
    public final String message;
    public final AppLogger owner;
    public final Object payload;

    public ErrorLogTask(AppLogger owner, int level, String message, Object first, Object code, Object payload) {
        this.owner = owner;
        this.level = level;
        this.message = message;
        this.first = first;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ConfigState configState = ((MeasurementContext) this.owner.container).getConfigState();
        if (configState.enabled) {
            // Zero means the process letter has not been chosen yet; once it is set, later tasks
            // from the same owner skip this block.
            if (this.owner.levelChar == 0) {
                BaseActivity baseActivity = ((MeasurementContext) this.owner.container).baseActivity;
                if (baseActivity.processMatch == null) {
                    // Double-checked locking on baseActivity lets only one thread compute the
                    // cached process match.
                    synchronized (baseActivity) {
                        if (baseActivity.processMatch == null) {
                            ApplicationInfo applicationInfo = ((MeasurementContext) baseActivity.container).context.getApplicationInfo();
                            String processName = CodeObserver.getProcessName();
                            if (applicationInfo != null) {
                                String appProcessName = applicationInfo.processName;
                                // A null declared process name yields false, so the line gets 'c'.
                                baseActivity.processMatch = Boolean.valueOf(appProcessName != null && appProcessName.equals(processName));
                            }
                            // Reached when ApplicationInfo is null; the main process is then
                            // assumed.
                            if (baseActivity.processMatch == null) {
                                baseActivity.processMatch = Boolean.TRUE;
                                ((MeasurementContext) baseActivity.container).getLogger().warningLogger.warn("My process not in the list of running processes");
                            }
                        }
                    }
                }
                AppLogger appLogger = this.owner;
                // 'C' when running in the main process, 'c' otherwise
                appLogger.levelChar = baseActivity.processMatch.booleanValue() ? 'C' : 'c';
            }
            // A negative countdown triggers a refresh and resets it to 79000, and that value is
            // written into this line.
            if (this.owner.resetCountdown < 0) {
                ((MeasurementContext) this.owner.container).baseActivity.refresh();
                this.owner.resetCountdown = 79000;
            }
            // level must be 0 to 8 or charAt throws; for example, 5 maps to 'W' and 6 maps to 'E'.
            char charAt = "01VDIWEA?".charAt(this.level);
            char levelChar = this.owner.levelChar;
            long countdown = this.owner.resetCountdown;
            String formatMessage = AppLogger.formatMessage(true, this.message, this.first, this.code, this.payload);
            // Level 5 in the main process with countdown 79000 gives the prefix 2WC79000, which
            // appendStrings joins with ':' and the formatted message.
            String logLine = CommonUtils.appendStrings(new StringBuilder().append("2").append(charAt).append(levelChar).append(countdown), ":", formatMessage);
            if (logLine.length() > 1024) {
                logLine = logLine.substring(0, 1024);
            }
            PersistedConfig persistedConfig = configState.store;
            if (persistedConfig != null) {
                AppStateStore appStateStore = persistedConfig.preferenceStore;
                appStateStore.ensureInitialized();
                if (appStateStore.getPreferences().getLong(persistedConfig.timeKey, 0) == 0) {
                    persistedConfig.initTimeKey();
                }
                String storedLine = logLine == null ? "" : logLine;
                long count = persistedConfig.preferenceStore.getPreferences().getLong(persistedConfig.countKey, 0);
                // A missing or non-positive count means an empty reservoir, so this line is stored
                // unconditionally with count 1.
                if (count <= 0) {
                    SharedPreferences.Editor edit = persistedConfig.preferenceStore.getPreferences().edit();
                    edit.putString(persistedConfig.messageKey, storedLine);
                    edit.putLong(persistedConfig.countKey, 1);
                    edit.apply();
                    return;
                }
                long nextLong = ((MeasurementContext) persistedConfig.preferenceStore.container).getUtilities().getRandom().nextLong() & Long.MAX_VALUE;
                long newCount = count + 1;
                // With count 3, newCount is 4 and threshold is a quarter of Long.MAX_VALUE, so
                // this line replaces the stored one about one time in four.
                long threshold = Long.MAX_VALUE / newCount;
                SharedPreferences.Editor edit = persistedConfig.preferenceStore.getPreferences().edit();
                // Reservoir sampling: keep one of all logged lines with equal probability
                if (nextLong < threshold) {
                    edit.putString(persistedConfig.messageKey, storedLine);
                }
                // The count grows even when the line is not kept, which keeps the odds right for
                // later lines.
                edit.putLong(persistedConfig.countKey, newCount);
                edit.apply();
                return;
            }
            return;
        }
        // Priority 6 is Log.ERROR.
        Log.println(6, this.owner.getTag(), "Persisted config not initialized. Not logging error/warn");
    }
}

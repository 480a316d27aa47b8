/*
 * Turns a bundle and label into a URI-style string and stores it in preferences together with the
 * current time, then answers whether that stored time is older than a configured TTL.
 * recordScreenView must run on the worker thread and does nothing while the owner is restricted.
 * Both query methods read the same referrerCacheTime preference.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 記錄最近一次的螢幕路徑與記錄時間，並判斷距上次記錄是否已超過設定的間隔。
 */
public final class ScreenReporter {

    public final MeasurementContext owner;

    public ScreenReporter(MeasurementContext owner) {
        this.owner = owner;
    }

    public final void recordScreenView(Bundle bundle, String label) {
        this.owner.getScheduler().checkOnWorkerThread();

        if (this.owner.isRestricted()) {
            return;
        }

        String screenPath;
        // An empty bundle gives null, so nothing is stored. Otherwise an empty label becomes the
        // path "auto", e.g. label "" with {a:"1"} gives "auto?a=1".
        if (bundle.isEmpty()) {
            screenPath = null;
        } else {
            String path = label.isEmpty() ? "auto" : label;
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            // bundle 的每個鍵值都成為查詢參數
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            screenPath = builder.build().toString();
        }
        if (TextUtils.isEmpty(screenPath)) {
            return;
        }

        DatabaseFlagBridge pathPreference = this.owner.getPreferences().cachedReferrer;
        pathPreference.set(screenPath);

        PreferenceLongValue timePreference = this.owner.getPreferences().referrerCacheTime;
        timePreference.setValue(System.currentTimeMillis());
    }

    public final boolean isIntervalElapsed() {
        // With no stored time (zero or less), the interval never counts as elapsed.
        if (!hasLastTimestamp()) {
            return false;
        }

        PreferenceLongValue flag = this.owner.getPreferences().referrerCacheTime;
        long ttl = this.owner.config.getLong(null,
                FlagRegistry.attributionCacheTtl);

        // The elapsed time must strictly exceed the TTL.
        return System.currentTimeMillis() - flag.getValue() > ttl;
    }

    public final boolean hasLastTimestamp() {
        return this.owner.getPreferences().referrerCacheTime.getValue() > 0L;
    }
}

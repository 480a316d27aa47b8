/*
 * Holds the device's current UTC offset in minutes and its language-country locale, both filled
 * when initialization is checked, plus a last-refresh time read on the worker thread.
 */
package app.measurement;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time zone and locale surfaced by the measurement service.
 */
public final class LocaleTimeInfo extends InitializableComponent {
    public String locale;
    public long offsetMinutes;

    public long lastRefresh;

    public Boolean enabled;

    public AccountManager accountManager;

    @Override
    public final boolean needsInitialization() {
        Calendar instance = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Zone plus daylight offset, e.g. UTC+5:30 without DST gives 19800000 ms, which converts
        // to 330 minutes.
        offsetMinutes = timeUnit.convert(((long) instance.get(Calendar.ZONE_OFFSET)) + ((long) instance.get(Calendar.DST_OFFSET)), TimeUnit.MILLISECONDS);
        Locale defaultLocale = Locale.getDefault();
        // Lowercased with a fixed English locale so results do not vary with the device locale,
        // e.g. en-us; an empty country yields a trailing dash like "en-".
        this.locale = defaultLocale.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + defaultLocale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public LocaleTimeInfo(MeasurementContext serviceContainer) {
        super(serviceContainer);
    }

    public final long getLastRefresh() {
        checkWorkerThread();
        return this.lastRefresh;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return offsetMinutes;
    }

    public final String getLocale() {
        checkInitialized();
        return locale;
    }
}

package app.measurement;

import android.content.Context;

import app.pkginfo.AppUtils;

import com.google.android.gms.common.util.Clock;

/**
 * Gives measurement components the context and shared services they use.
 */
public interface ServiceProvider {
    Context getContext();

    AppLogger getClock();

    AnalyticsConfig getDatabase();

    AppUtils getSettings();
  Clock getExecutor();
}

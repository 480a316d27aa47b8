/*
 * Exposes the Android context, logger, scheduler, settings and clock through one interface.
 */
package app.measurement;

import android.content.Context;

import app.pkginfo.AppUtils;

import com.google.android.gms.common.util.Clock;

public interface ServiceProvider {
    Context getContext();

    AppLogger getLogger();

    AnalyticsConfig getScheduler();

    AppUtils getSettings();
  Clock getClock();
}

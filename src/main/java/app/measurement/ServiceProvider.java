package app.measurement;

import android.content.Context;

import app.pkginfo.AppUtils;

import app.tasks.TaskExecutor;

/**
 * Gives measurement components the context and shared services they use.
 */
public interface ServiceProvider {
    Context getContext();

    AppLogger getClock();

    AnalyticsConfig getDatabase();

    AppUtils getSettings();
  TaskExecutor getExecutor();
}

/*
 * Runs one small piece of work chosen by an integer code, casting the stored target to the class
 * that code expects; a mismatched pair throws ClassCastException. The short cases log a
 * disconnect, fail a pending task with a timeout, report a sign-in failure, notify lifecycle
 * listeners, drop a measurement service connection or record the last screen. Code 5 runs a
 * deferred deep link lookup: it counts retries in stored preferences, resolves an advertising id
 * with caching and consent checks, checks the network, builds a request URL and queues the request
 * on an executor. Any unlisted code handles the app moving to the background.
 */
package app.ipc;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzqo;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import app.api.feature.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

import app.lifecycle.LifecycleListener;
import app.lifecycle.SignInClientImpl;
import app.lifecycle.SignInConnectionListener;

import app.measurement.ActivityScreenTracker;
import app.measurement.AdExposureTracker;
import app.measurement.AttributeValidator;
import app.measurement.ConfigLookup;
import app.measurement.ConnectionOwner;
import app.measurement.ConsentType;
import app.measurement.DisabledFlagTask;
import app.measurement.FlagRegistry;
import app.measurement.HttpFetchTask;
import app.measurement.LoggingGate;
import app.measurement.MainThreadHandlerComponent;
import app.measurement.MeasurementContext;
import app.measurement.MeasurementServiceClient;
import app.measurement.PreferenceStore;
import app.measurement.TimedDispatchTask;

import app.text.SpanTextUtil;

/** Runs one of several small tasks on {@code target}, chosen by {@code taskType}. */
public final class TaskRunnable implements Runnable {
  /**
   * Object the selected case acts on; its class must match what taskType expects.
   */
  public final Object target;
  public final int taskType;

  public TaskRunnable(Object target, int taskType) {
    this.taskType = taskType;
    this.target = target;
  }

  public final void run() {
    switch (taskType) {
      case 0:
        ((ResourceUtil) target).log(2, "Service disconnected");
        return;
      case 1:
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // trySetException succeeds only if the task has not completed yet, so the warning appears
        // only when this timeout is what ended it.
        if (taskCompletionSource.trySetException(new IOException("TIMEOUT"))) {
          Log.w("Rpc", "No response");
        }
        return;

      case 4:
        SignInClientImpl signInClientImpl = (SignInClientImpl) target;
        ((SignInConnectionListener) signInClientImpl.marker).onSignInFailed(new ConnectionResult(4));
        return;
      case 2:
        LifecycleListener lifecycleListener = (LifecycleListener) target;
        lifecycleListener.notifyListeners();
        return;

      case 7:
        ConnectionOwner connectionOwner = (ConnectionOwner) target;
        MeasurementServiceClient serviceClient = connectionOwner.client;
        // The service reference is cleared before flushServiceTasks runs, so the flush sees no
        // connected service.
        serviceClient.service = null;
        serviceClient.flushServiceTasks();
        return;

      case 5:
        AdExposureTracker adExposureTracker = (AdExposureTracker) target;
        adExposureTracker.clearPending();
        // Once deferredLinkFailed is set, every later run skips to the "already retrieved" message
        // without fetching.
        if (!((MeasurementContext) adExposureTracker.context).preferenceStore().deferredLinkFailed.get()) {
          long retries = ((MeasurementContext) adExposureTracker.context).preferenceStore().deferredLinkRetries.get();
          ((MeasurementContext) adExposureTracker.context).preferenceStore().deferredLinkRetries.set(retries + 1);
          ((MeasurementContext) adExposureTracker.context).getClass();
          // The count read before the increment is tested, so a stored 5 is saved as 6, the
          // failure flag is set and nothing is fetched.
          if (retries >= 5) {
            ((MeasurementContext) adExposureTracker.context).logs().warning.logMessage("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
            ((MeasurementContext) adExposureTracker.context).preferenceStore().deferredLinkFailed.set(true);
            return;
          }
          MeasurementContext measurementContext = (MeasurementContext) adExposureTracker.context;
          measurementContext.executor().reset();
          MeasurementContext.requireInitialized(measurementContext.disabledFlagTask);
          MeasurementContext.requireInitialized(measurementContext.disabledFlagTask);
          String appId = measurementContext.appInfo().appId();
          PreferenceStore prefs = measurementContext.preferenceStore();
          prefs.load();
          String adId;
          Boolean adIdLimited;
          zzov.zzc();
          // With the consent flag on and ad storage not granted, the id is forced empty, which
          // sends this run to the "ADID unavailable" message further down.
          if (((MeasurementContext) prefs.context).config.getBoolean(null, FlagRegistry.clientAdIdConsentFix) && !prefs.consent().isGranted(ConsentType.AD_STORAGE)) {
            adId = "";
            adIdLimited = Boolean.FALSE;
          } else {
            ((MeasurementContext) prefs.context).clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String cachedId = prefs.cachedAdId;
            // A cached id is reused until elapsedRealtime reaches adIdExpiry.
            if (cachedId != null && elapsedRealtime < prefs.adIdExpiry) {
              adId = cachedId;
              adIdLimited = prefs.adIdLimited;
            } else {
              // Expiry is set before the fetch, so an empty id left by a failed fetch is also
              // reused until it expires.
              prefs.adIdExpiry = ((MeasurementContext) prefs.context).config.getLong(appId, FlagRegistry.adIdCacheTime) + elapsedRealtime;
              try {
                SpanTextUtil.AdIdInfo adIdInfo = SpanTextUtil.fetchAdInfo(((MeasurementContext) prefs.context).appContext);
                prefs.cachedAdId = "";
                String id = adIdInfo.id;
                if (id != null) {
                  prefs.cachedAdId = id;
                }
                prefs.adIdLimited = adIdInfo.limitAdTracking;
              } catch (Exception e) {
                ((MeasurementContext) prefs.context).logs().info.logOne(e, "Unable to get advertising id");
                // On failure the cached id becomes empty while adIdLimited keeps its earlier
                // value.
                prefs.cachedAdId = "";
              }
              String fetchedId = prefs.cachedAdId;
              adIdLimited = prefs.adIdLimited;

              adId = fetchedId;
            }
          }
          Boolean collectionEnabled = measurementContext.config.getBooleanOrNull("google_analytics_adid_collection_enabled");
          // A missing collection setting counts as enabled; a limited or empty id skips the
          // request.
          if ((collectionEnabled == null || collectionEnabled.booleanValue()) && !adIdLimited && !TextUtils.isEmpty(adId)) {
            MeasurementContext.requireInitialized(measurementContext.disabledFlagTask);
            DisabledFlagTask disabledFlagTask = measurementContext.disabledFlagTask;
            disabledFlagTask.ensureInitialized();
            ConnectivityManager connectivityManager = (ConnectivityManager) ((MeasurementContext) disabledFlagTask.context).appContext.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
              try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
              } catch (SecurityException unused) {
              }
            }
            // A missing connectivity service or a SecurityException leaves the network info null,
            // which is treated the same as being offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
              measurementContext.logs().warning.logMessage("Network is not available for Deferred Deep Link request. Skipping");
              return;
            }
            AttributeValidator attributeValidator = measurementContext.validator();
            ((MeasurementContext) measurementContext.appInfo().context).config.refresh();
            String requestAdId = adId;
            // The count was already incremented, so one is subtracted: a count read as 2 and
            // stored as 3 is sent as retry=2.
            long retry = measurementContext.preferenceStore().deferredLinkRetries.get() + -1;
            attributeValidator.getClass();
            URL url = null;
            try {
              Preconditions.checkNotEmpty(requestAdId);
              Preconditions.checkNotEmpty(appId);
              // The version part is "v" followed by a fixed number and sdkVersion(); an empty id
              // or app id makes checkNotEmpty throw, and the catch below logs it.
              String format = String.format("https://www.googleadservices.com/pagead/conversion/app/deeplink?id_type=adid&sdk_version=%s&rdid=%s&bundleid=%s&retry=%s", String.format("v%s.%s", new Object[]{79000L, Integer.valueOf(attributeValidator.sdkVersion())}), requestAdId, appId, retry);
              // When the debug.deferred.deeplink setting equals this app id, the request is marked
              // as a test.
              if (appId.equals(((MeasurementContext) attributeValidator.context).config.getString("debug.deferred.deeplink"))) {
                format = format.concat("&ddl_test=1");
              }
              URL url2 = new URL(format);
              url = url2;
            } catch (MalformedURLException | IllegalArgumentException e) {
              ((MeasurementContext) attributeValidator.context).logs().error.logOne(e.getMessage(), "Failed to create BOW URL for Deferred Deep Link. exception");
            }
            // A failed URL build leaves url null, so the run ends with only the logged error.
            if (url != null) {
              MeasurementContext.requireInitialized(measurementContext.disabledFlagTask);
              DisabledFlagTask disabledFlagTask2 = measurementContext.disabledFlagTask;
              LoggingGate loggingGate = new LoggingGate(measurementContext);
              disabledFlagTask2.resetState();
              disabledFlagTask2.ensureInitialized();
              ((MeasurementContext) disabledFlagTask2.context).executor().execute(new HttpFetchTask(disabledFlagTask2, appId, url, loggingGate));
              return;
            }
            return;
          }
          measurementContext.logs().info.logMessage("ADID unavailable to retrieve Deferred Deep Link. Skipping");
          return;
        }
        ((MeasurementContext) adExposureTracker.context).logs().info.logMessage("Deferred Deep Link already retrieved. Not fetching again.");
        return;

      case 6:
        ActivityScreenTracker activityScreenTracker = (ActivityScreenTracker) target;
        // Records the most recently named screen as the one last logged.
        activityScreenTracker.lastLoggedScreen = activityScreenTracker.lastNamedScreen;
        return;

      default:
        // Reached for code 3 and every code above 7.
        TimedDispatchTask timedDispatchTask = (TimedDispatchTask) target;
        ConfigLookup configLookup = timedDispatchTask.owner;
        long backgroundTime = timedDispatchTask.startTime;
        long uploadTime = timedDispatchTask.endTime;
        MainThreadHandlerComponent component = (MainThreadHandlerComponent) configLookup.owner;
        component.cancelPending();
        ((MeasurementContext) component.context).logs().info.logMessage("Application going to the background");
        ((MeasurementContext) component.context).preferenceStore().appInBackground.set(true);
        component.cancelPending();
        component.enabled = true;
        // When config is not restricted, any pending upload is cancelled and a new upload is
        // started at uploadTime.
        if (!((MeasurementContext) component.context).config.isRestricted()) {
          component.uploadHelper.pending.cancel();
          component.uploadHelper.upload(false, false, uploadTime);
        }
        zzqo.zzc();
        // With removeAppBackgroundClient on, the background time is only written to the debug log;
        // otherwise an "_ab" event is logged with that time.
        if (((MeasurementContext) component.context).config.getBoolean(null, FlagRegistry.removeAppBackgroundClient)) {
          ((MeasurementContext) component.context).logs().debug.logOne(backgroundTime, "Application backgrounded at: timestamp_millis");
        } else {
          component.analytics().logEvent("auto", "_ab", new Bundle(), backgroundTime);
        }
        return;
    }
  }
}

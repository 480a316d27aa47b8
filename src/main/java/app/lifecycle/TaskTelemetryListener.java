/*
 * Turns a completed Task into a RecordInfo telemetry record and posts it as message 18 on the
 * RegisterModel's handler. onComplete stops early when the manager is inactive, the global
 * SettingsOptions are disabled, no ApiEntry exists for the key, or the client is not a
 * BaseGmsClient. Built-in limits are replaced by SettingsOptions and then, for a client that has
 * connection info and is not connecting, by its ConnectionTelemetryConfiguration.
 * getTelemetryConfig filters that configuration by method-key allowlist, disallowlist and attempt
 * count.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.api.Api;
import app.api2.StatusException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

import api.client.ConfigHolder;
import api.client.RecordInfo;
import api.client.SettingsOptions;

public final class TaskTelemetryListener implements OnCompleteListener
{
    // Returns the telemetry configuration for the client, or null if no telemetry should be recorded for this request.
    public static ConnectionTelemetryConfiguration getTelemetryConfig(ApiEntry paramClientRecord, BaseGmsClient paramConnectionListeners, int paramInt)
    {
        ConnectionTelemetryConfiguration objectQueue = paramConnectionListeners.getTelemetryConfiguration();

        // Check the configuration and the feature eligibility before we do anything.
        if (objectQueue == null || !objectQueue.getMethodInvocationTelemetryEnabled())
            return null;

        // When the allowlist is non-null the disallowlist is never read, and the key must appear
        // in it; for example, allowlist {3, 7} with key 5 returns null.
        int[] saParam = objectQueue.getMethodInvocationMethodKeyAllowlist();
        boolean avalid;
        if (saParam != null)
        {
            int j = saParam.length;
            int k = 0;
            while (true)
            {
                if (k >= j)
                {
                    avalid = false;
                    break;
                }
                if (saParam[k] == paramInt)
                {
                    avalid = true;
                    break;
                }
                ++k;
            }
            if (!avalid)
                return null;
        }
        else
        {
            // With no allowlist, a key found in the disallowlist returns null, and a null
            // disallowlist lets every key through.
            saParam = objectQueue.getMethodInvocationMethodKeyDisallowlist();
            if (saParam != null)
            {
                int j = saParam.length;
                int k = 0;
                while (true)
                {
                    if (k >= j)
                    {
                        avalid = false;
                        break;
                    }
                    if (saParam[k] == paramInt)
                    {
                        avalid = true;
                        break;
                    }
                    ++k;
                }
                if (avalid)
                    return null;
            }
        }

        // The comparison is strict: with a limit of 5, attempts 0 to 4 get the configuration and
        // attempt 5 gets null.
        if (paramClientRecord.attempt < objectQueue.getMaxMethodInvocationsLogged())
            return objectQueue;

        return null;
    }

    public final RegisterModel apiManager;
    /**
     * Serves both as the method key checked against the allow and disallow lists and as the first
     * RecordInfo value.
     */
    public final int sessionId;
    public final ApiKey clientKey;
    /**
     * Only a positive value can enable timing data; otherwise the timing fields are always zero,
     * zero and -1.
     */
    public final long timeoutMs;
    /**
     * Subtracted from SystemClock.elapsedRealtime, so it has to come from that same clock.
     */
    public final long startRealtime;

    public TaskTelemetryListener(RegisterModel paramApiManager, int paramSessionId, ApiKey paramApiKey, long paramTimeout, long paramStartRealTime)
    {
        apiManager = paramApiManager;
        sessionId = paramSessionId;
        clientKey = paramApiKey;
        timeoutMs = paramTimeout;
        startRealtime = paramStartRealTime;
    }

    // This is the "common stuff" for any scenario where the Task is "completed" - successfully, canceled, or failed.
    @Override
    public final void onComplete(Task task)
    {
        // Immediately return if we are disabled.
        if (!apiManager.isActive())
            return;

        // Get the configuration for the decision.
        SettingsOptions configOptions = ConfigHolder.getInstance().options;

        // if we explicitly know we're disabled, return.
        if (configOptions != null && !configOptions.enabled)
            return;

        // Immediately return if the clientmap record does not exist.
        ApiEntry clientRecord = apiManager.entries.get(clientKey);
        if (clientRecord == null)
            return;

        // We rely on the client's configuration for the decision of whether to log. If it's not valid, give up.
        Api.Client client = clientRecord.client;
        if (!(client instanceof BaseGmsClient))
            return;

        BaseGmsClient listenerHolder = (BaseGmsClient)client;
        // Later steps combine this flag with other conditions, so timing can never be turned on
        // when timeoutMs is zero or negative.
        boolean isGoogleApi2 = timeoutMs > 0L;

        int serviceId = listenerHolder.getGCoreServiceId();

        // initialize telemetry decisions
        boolean allowNonSigned = isGoogleApi2;
        // Defaults apply when no SettingsOptions exist: sampling 0, minimum 100 and maximum 5000.
        int userConfigSamplingRate = 0;
        int minimumEventCount = 100;
        int maximumApiLogCount = 5000;

        // SettingsOptions replace all four values, with level, retries and timeout feeding
        // sampling, minimum and maximum.
        if (configOptions != null)
        {
            allowNonSigned = isGoogleApi2 & configOptions.verbose;
            userConfigSamplingRate = configOptions.level;
            minimumEventCount = configOptions.retries;
            maximumApiLogCount = configOptions.timeout;

            // A null configuration from the client drops the event entirely, and method timing
            // replaces the verbose flag as the timing switch.
            if (listenerHolder.hasConnectionInfo() && !listenerHolder.isConnecting())
            {
                ConnectionTelemetryConfiguration telemetryConfig = getTelemetryConfig(clientRecord, listenerHolder, sessionId);
                if (telemetryConfig == null)
                    return;

                allowNonSigned = telemetryConfig.getMethodTimingTelemetryEnabled() && isGoogleApi2;
                minimumEventCount = telemetryConfig.getMaxMethodInvocationsLogged();
            }
        }

        int currentEventCount;
        int lastErrorCode;
        // Outcome codes: success gives 0/0, cancel gives 100/-1, a StatusException gives the
        // status's code and its result's error code (-1 if that result is null), and any other
        // failure gives 101/-1.
        if (task.isSuccessful())
        {
            currentEventCount = 0;
            lastErrorCode = 0;
        }
        else
        {
            if (task.isCanceled())
            {
                currentEventCount = 100;
                lastErrorCode = -1;
            }
            else
            {
                Exception exception = task.getException();
                if (exception instanceof StatusException)
                {
                    Status status = ((StatusException)exception).getStatus();
                    currentEventCount = status.getStatusCode();
                    ConnectionResult result = status.getConnectionResult();
                    lastErrorCode = result == null ? -1 : result.getErrorCode();
                }
                else
                {
                    currentEventCount = 101;
                    lastErrorCode = -1;
                }
            }
        }

        long millisNow;
        long usedMs;
        int elapsedMs;
        // Example: a startRealtime of 1000 and an elapsedRealtime of 1250 give an elapsedMs of
        // 250, with the difference narrowed to int.
        if (allowNonSigned)
        {
            usedMs = timeoutMs;
            millisNow = System.currentTimeMillis();
            elapsedMs = (int)(SystemClock.elapsedRealtime() - startRealtime);
        }
        else
        {
            millisNow = 0L;
            usedMs = 0L;
            elapsedMs = -1;
        }

        // The values are session id, outcome code, error code, timeout or 0, wall time or 0, two
        // nulls, service id and elapsed ms.
        RecordInfo telemetryLogging = new RecordInfo(sessionId, currentEventCount, lastErrorCode, usedMs, millisNow, null, null, serviceId, elapsedMs);
        // The record is posted to the manager's handler, so it is processed on that handler's
        // thread; TelemetryMessage receives sampling, maximum and minimum in that order.
        Handler handlerRound = apiManager.handler;
        // Now, on the message, stick the event instance itself.
        handlerRound.sendMessage(handlerRound.obtainMessage(18, new TelemetryMessage(telemetryLogging, userConfigSamplingRate, maximumApiLogCount, minimumEventCount)));
    }
}

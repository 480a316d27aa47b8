/*
 * Immutable message wrapping a RecordInfo and three numbers, which TaskTelemetryListener fills
 * with the settings level, the log-count limit and the invocation limit, in that order.
 */
package app.lifecycle;

import api.client.RecordInfo;

public final class TelemetryMessage
{
    public final RecordInfo event;
    public final int eventCode;
    public final long elapsedTime;
    public final int samplingRate;

    public TelemetryMessage(RecordInfo instance, int paramCode, long paramTime, int paramSamplingRate)
    {
        event = instance;
        eventCode = paramCode;
        elapsedTime = paramTime;
        samplingRate = paramSamplingRate;
    }
}

/*
 * Declares the measurement operations for conditional and regular user properties, event logging,
 * ad unit exposure, the property limit, and getters for the timestamp, app instance id, screen
 * name and class, and GMP app id.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    List getConditionalUserProperties(String str, String str2);

    Map getUserProperties(String str, String str2, boolean z);

    void setConditionalUserProperty(Bundle bundle);

    void logEvent(String str, String str2, Bundle bundle);

    void clearConditionalUserProperty(String str, String str2, Bundle bundle);


    void beginAdUnitExposure(String str);

    void endAdUnitExposure(String str);

    int getMaxUserProperties(String str);

    long getCurrentTimestamp();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();
}

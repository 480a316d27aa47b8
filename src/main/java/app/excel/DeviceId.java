/*
 * Returns a device identifier cached in a static field: the hex-encoded Android ID, or, when that
 * encodes to empty, a hex-encoded random UUID stored under "uuid" so later process starts reuse
 * it.
 */
package app.excel;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import app.codec.HexUtils;

public final class DeviceId {

    public static String deviceId;

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            // The local variable shadows the static field; only the final value is written back
            // below.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = HexUtils.encode(deviceId);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = AppUtils.getStoredString("uuid");
                if (TextUtils.isEmpty(deviceId)) {
                    UUID uuid = UUID.randomUUID();
                    deviceId = uuid.toString();
                    deviceId = HexUtils.encode(deviceId);
                    AppUtils.putValue("uuid", deviceId);
                }
            }
            DeviceId.deviceId = deviceId;
        }
        return deviceId;
    }
}

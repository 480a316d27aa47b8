package app.status;

import android.app.Activity;

import com.google.gson.Gson;

import app.model.StatusResult;
import app.util.DensityUtils;

/**
 * Reads the JSON status that the server's callables return ({show, code, msg, time}).
 */
public final class StatusParser {

    public static StatusResult parseStatus(String json) {
        return new Gson().fromJson(json, StatusResult.class);
    }

    public static String statusMessage(StatusResult status) {
        return status.msg;
    }

    /**
     * Shows the status message when the status asks for it, else the error's message.
     */
    public static void handleResult(Activity activity, StatusResult status, Throwable error) {
        if (status != null) {
            if (status.show) {
                DensityUtils.showToast(statusMessage(status));
            }
        } else if (error != null) {
            DensityUtils.showToast(String.valueOf(error.getMessage()));
        }
    }
}

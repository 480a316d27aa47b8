package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.pritaria.base.BaseApp;

/**
 * The app's one toast, vibration and dp/sp-to-pixel helper. The code calls it under many names
 * (ToastHelper, ToastUtils, ToastUtil, UiFeedback, MessageUtil, UiUtils, SafeParcelWriter.showToast,
 * DensityUtils.dip2px, ...); those callers are pointed here.
 */
public final class DensityUtils {
    /**
     * The toast shown last, so that cancelToast() can take it away.
     */
    public static Toast toast;

    public static void showToast(int resId) {
        showToast(BaseApp.sCtx.getString(resId));
    }

    /** Callers on worker threads (a pattern saved on the IO scheduler) get the toast on the main thread. */
    public static void showToast(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        cancelToast();
        toast = Toast.makeText(BaseApp.sCtx, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) BaseApp.sCtx.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Google sign-in and the Drive backup need Google Play services on the device.
     */
    public static boolean isGoogleAuthAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BaseApp.sCtx) == ConnectionResult.SUCCESS;
    }
}

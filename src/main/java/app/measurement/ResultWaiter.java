/*
 * Lets one thread read a test flag for the current app's package while another thread blocks on
 * the shared AtomicReference until the value arrives. The mode fixed at construction picks the
 * type: 0 reads a boolean, 1 reads a long, and any other value reads a double. Each branch sets
 * the reference and then calls notify from a finally block while holding the reference's monitor,
 * so a waiting thread is woken even if the lookup throws. A waiter should check the reference
 * before calling wait, because a notify sent while nobody is waiting is not remembered.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads a flag value for the current app and hands it to the thread waiting on {@link #result}.
 */
public final class ResultWaiter implements Runnable {
    public final int mode;
    public final AdExposureTracker owner;
    public final AtomicReference result;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // notify may only be called while holding this monitor, and the finally block
                // still runs after the early return, so each run sets the value and then notifies
                // once.
                synchronized (result) {
                    try {
                        result.set(((MeasurementContext) owner.container).config.getBoolean(((MeasurementContext) owner.container).getRequestState().getPackageName(), FlagRegistry.testBooleanFlag));
                        return;
                    } finally {
                        result.notify();
                    }
                }
            }
            case 1: {
                synchronized (result) {
                    try {
                        result.set(((MeasurementContext) owner.container).config.getLong(((MeasurementContext) owner.container).getRequestState().getPackageName(), FlagRegistry.testLongFlag));
                        return;
                    } finally {
                        result.notify();
                    }
                }
            }
            // Unlike the other modes, this branch reads the raw stored string and parses it here
            // instead of delegating to a typed getter.
            default: {
                synchronized (result) {
                    try {
                        BaseActivity hasher = ((MeasurementContext) owner.container).config;
                        String packageName = ((MeasurementContext) owner.container).getRequestState().getPackageName();
                        ConfigEntry entry = FlagRegistry.testDoubleFlag;
                        double flagValue;
                        parse:
                        {
                            // A null package skips the store entirely and goes straight to the
                            // fallback.
                            if (packageName != null) {
                                String value = hasher.configStore.getString(packageName, entry.key);
                                // A null or empty stored string also falls through to the
                                // fallback.
                                if (!TextUtils.isEmpty(value)) {
                                    try {
                                        // For example, a stored "2.5" parses to 2.5 and is passed
                                        // through convert; a string such as "abc" throws
                                        // NumberFormatException and control reaches the fallback
                                        // below.
                                        flagValue = (Double) entry.convert(Double.parseDouble(value));
                                        break parse;
                                    } catch (NumberFormatException ignored) {
                                        // unparsable value: use the default below
                                    }
                                }
                            }
                            // The fallback is whatever convert returns when given null.
                            flagValue = (Double) entry.convert(null);
                        }
                        result.set(flagValue);
                        return;
                    } finally {
                        result.notify();
                    }
                }
            }
        }
    }

    public ResultWaiter(AdExposureTracker adExposureTracker, AtomicReference atomicReference, int mode) {
        this.mode = mode;
        owner = adExposureTracker;
        result = atomicReference;
    }
}

/*
 * Reads a test flag for the current app's package on one thread and publishes it through the
 * shared AtomicReference to a thread waiting on that reference. Mode 0 reads the string flag, and
 * any other mode reads the int flag. Both branches set the value and then call notify from a
 * finally block while holding the reference's monitor, so a waiter is woken even if the read
 * throws.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads a string or int flag for the current app and hands it to the thread waiting on {@link #result}.
 */
public final class StringResultWaiter implements Runnable {
    public final int mode;
    public final AdExposureTracker owner;
    public final AtomicReference result;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                synchronized (result) {
                    try {
                        BaseActivity hasher = ((MeasurementContext) owner.container).config;
                        String packageName = ((MeasurementContext) owner.container).getRequestState().getPackageName();
                        ConfigEntry entry = FlagRegistry.testStringFlag;
                        // A null package skips the store. convert is applied in every case,
                        // including to a null value, so the fallback comes from the entry.
                        String value = (packageName == null) ? null : hasher.configStore.getString(packageName, entry.key);
                        result.set((String) entry.convert(value));
                        return;
                    } finally {
                        result.notify();
                    }
                }
            }
            default: {
                synchronized (result) {
                    try {
                        // The int path leaves package handling and parsing to the typed getter.
                        result.set(((MeasurementContext) owner.container).config.getInt(((MeasurementContext) owner.container).getRequestState().getPackageName(), FlagRegistry.testIntFlag));
                        return;
                    } finally {
                        result.notify();
                    }
                }
            }
        }
    }

    public StringResultWaiter(AdExposureTracker adExposureTracker, AtomicReference atomicReference, int mode) {
        this.mode = mode;
        owner = adExposureTracker;
        result = atomicReference;
    }
}

/*
 * Wraps one payload object whose type depends on an integer kind, and offers several unrelated
 * behaviours that each cast payload to the type they expect. Constructors set kind and payload
 * together; kind 1 picks an Api28Impl on SDK 28 and up or a LegacyImpl below, kind 9 holds a
 * TimedStore on TaskScheduler.INSTANCE, and other bare kinds get an empty ArrayDeque. The logging
 * methods read payload as a tag string, wrapSource as Resources, onFailure as token callbacks or a
 * TaskCompletionSource depending on kind, and the list methods as a MaterialStoreFragment or
 * DefaultFirebaseUser. A method called with a mismatched payload throws ClassCastException.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.pritaria.jalnovia.data.AppDatabase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import api28.Api28Impl;

import app.auth.AuthUtils;

import firebase.auth.internal.DefaultFirebaseUser;
import firebase.auth.internal.MultiItemResponse;
import firebase.auth.internal.KeyValuePair;
import firebase.auth.internal.TokenRefresher;

import app.billing.task.TokenCallbacks;

import com.google.android.gms.common.internal.Preconditions;

import app.db.dao.MaterialDao;

import drawable.BitmapDrawableHolder;

import errors.TokenRefreshException;

import app.auth.model2.PhoneMultiFactorInfo;
import app.auth.model2.KeyEntry;

import legacy.LegacyImpl;

import logger.TokenLogger;

import logging.LogSink;

import app.model.Material;

import options.LoadOptions;

import pool.TimedStore;

import app.data.RecordStore;
import app.excel.AppUtils;

import resource.ResourceHolder;

import app.material.MaterialStoreFragment;

import tasks.TaskScheduler;

import transcode.ResourceConverter;

import app.util.DensityUtils;

public final class MultiTypeHandler implements LogSink, OnFailureListener , ResourceConverter{
    public Object payload; // state used by the behaviour that kind selects
    /**
     * The typed constructors fix this to 3 for Resources, 5 for a user, 7 for a completion source,
     * 8 for a Field and 9 for a TimedStore; onFailure branches on it.
     */
    public int kind;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 9) {
                payload = new ArrayDeque<>();
                return;
            }
            // same state as MultiTypeHandler(TimeUnit.MINUTES)
            payload = new TimedStore(TaskScheduler.INSTANCE, TimeUnit.MINUTES);
            return;
        }
        payload = Build.VERSION.SDK_INT >= 28 ? new Api28Impl() : new LegacyImpl();
    }

    public MultiTypeHandler(Resources f) {
        this.payload = f;
        this.kind = 3;
    }


    @Override
    public final String toString() {
        switch (kind) {
            // Kind 8 holds a Field, so its text stands in for this object's; every other kind uses
            // the default Object form.
            case 8: return ((Field) payload).toString();
            default: return super.toString();
        }
    }
    /**
     * Sets both fields as given with no check, so the caller must match payload to kind, for
     * example a String tag for the logging methods.
     */
    public MultiTypeHandler(Object o, int kind) {
        this.payload = o;
        this.kind = kind;
    }

    public MultiTypeHandler(Field f) {
        this.payload = Objects.requireNonNull(f);
        this.kind = 8;
    }

    public MultiTypeHandler(TimeUnit timeUnit) {
        this.kind = 9;
        payload = new TimedStore(TaskScheduler.INSTANCE, timeUnit);
    }

    public MultiTypeHandler(DefaultFirebaseUser userManager) {
        kind = 5;
        Preconditions.checkNotNull(userManager);
        payload = userManager;
    }

    public MultiTypeHandler(TimedStore delegate) {
        this.kind = 9;
        this.payload = delegate;
    }

    public MultiTypeHandler(TaskCompletionSource tcs) {
        this.kind = 7;
        payload = tcs;
    }

    @Override
    public final void logMessage(Level level, String message) {
        // Level.OFF drops the message; any other level is mapped to an Android priority and
        // written under the payload tag.
        if (level != Level.OFF) {
            Log.println(MultiTypeHandler.toAndroidPriority(level), (String) this.payload, message);
        }
    }

    @Override
    public final void logThrowable(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(
                    MultiTypeHandler.toAndroidPriority(level), (String) this.payload,
                    String.valueOf(message) + "\n" + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Buckets java.util.logging levels by numeric value into Android Log priorities: below 500
     * gives 2, 500 to 799 gives 3, 800 to 899 gives 4, 900 to 999 gives 5, 1000 and up gives 6.
     * For example Level.INFO (800) returns 4 and Level.WARNING (900) returns 5.
     */
    public static int toAndroidPriority(Level level) {
        int n = level.intValue();
        if (n < 800) {
            if (n < 500) {
                return 2;
            }
            return 3;
        }
        if (n < 900) {
            return 4;
        }
        if (n < 1000) {
            return 5;
        }
        return 6;
    }

    @Override
    public final ResourceHolder wrapSource(ResourceHolder data, LoadOptions drawable) {
        Resources res = (Resources) payload;
        // A null source yields null instead of a wrapper; the LoadOptions argument is not
        // consulted.
        return data == null ? null
                : new BitmapDrawableHolder(res, data);
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 6: {
                // Only token refresh failures reschedule; other exceptions are ignored in kind 6.
                if (e instanceof TokenRefreshException) {
                    TokenLogger logger = TokenRefresher.LOGGER;
                    logger.log("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher this$0 = (TokenRefresher) ((TokenCallbacks) this.payload).owner;
                    int currentDelay = (int) this$0.refreshDelaySeconds;
                    long newDelay;
                    // Doubles the retry delay along 30, 60, 120, 240, 480 and 960 seconds, holds
                    // it at 960, and resets any other value to 30. For example a failure at 240
                    // sets 480, stores expiry as now plus 480000 ms and posts refreshTask after
                    // 480000 ms.
                    if (currentDelay == 30 || currentDelay == 60 || currentDelay == 120 || currentDelay == 240 || currentDelay == 480) {
                        newDelay = this$0.refreshDelaySeconds + this$0.refreshDelaySeconds;
                    } else if (currentDelay == 960) {
                        newDelay = 960L;
                    } else {
                        newDelay = 30L;
                    }
                    this$0.refreshDelaySeconds = newDelay;
                    long currentTimeMillis = System.currentTimeMillis();
                    this$0.expiryMillis = this$0.refreshDelaySeconds * 1000L + currentTimeMillis;
                    logger.log("Scheduling refresh for " + this$0.expiryMillis);
                    this$0.handler.postDelayed(this$0.refreshTask, this$0.refreshDelaySeconds * 1000L);
                }
                return;
            }
            default: {
                // Any kind other than 6 treats payload as a TaskCompletionSource and completes it
                // successfully with an empty key-value pair rather than failing it, so waiting
                // callers still proceed.
                Log.e("o00OOO0",
                        String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification",
                        new Object[]{e.getMessage()}));
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                ((TaskCompletionSource)taskCompletionSource).setResult(new KeyValuePair(null, null) );
                return;
            }
        }
    }
    /**
     * Replaces the adapter data with all stored records and feeds them to the search view; a null
     * result shows a no-data toast instead. Both branches finish the refresh so the indicator
     * stops.
     */
    public final void updateList() {
        List<Material> list = RecordStore.getRecords();
        if (list != null) {
            MaterialStoreFragment mf = (MaterialStoreFragment) payload;
            mf.searchView.setData(list);
            mf.adapter.getData().clear();
            mf.adapter.addData(list);
            mf.refreshLayout.finishRefresh();
        } else {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.no_data);
            ((MaterialStoreFragment) payload).refreshLayout.finishRefresh();
        }
    }

    /**
     * Returns phone entries first, then key entries; when the user has no multi-factor info the
     * list is empty rather than null.
     */
    public final ArrayList collectItems() {
        ArrayList items = new ArrayList<>();
        DefaultFirebaseUser viewModel = (DefaultFirebaseUser) payload;
        MultiItemResponse result = viewModel.multiFactorInfo;
        if (result != null) {
            for (PhoneMultiFactorInfo file : (List<PhoneMultiFactorInfo>) result.providers) {
                items.add(file);
            }
            for (KeyEntry png : (List<KeyEntry>) result.factors) {
                items.add(png);
            }
        }
        return items;
    }

    public final void refreshList(String text) {
        // Non-blank text queries the DAO by the current uid and that text; blank text falls back
        // to every record. Unlike updateList, the search view data is left as it was.
        boolean hasText = AppUtils.isNotBlank(text);
        MaterialDao dao = AppDatabase.companion.getInstance().materialDao();
        List results = hasText
                ? dao.queryByPhoneAndName(AuthUtils.getUid(), text)
                : RecordStore.getRecords();
        if (results != null) {
            MaterialStoreFragment search = (MaterialStoreFragment) payload;
            search.adapter.getData().clear();
            search.adapter.addData(results);
            search.refreshLayout.finishRefresh();
        } else {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.no_data);
            ((MaterialStoreFragment) payload).refreshLayout.finishRefresh();
        }
    }

}

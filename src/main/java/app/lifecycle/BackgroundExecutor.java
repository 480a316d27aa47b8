/*
 * Publishes one shared static ExecutorService, created at class load with a CountingThreadFactory.
 */
package app.lifecycle;

import com.google.android.gms.internal.base.zat;

import java.util.concurrent.ExecutorService;

import app.thread.CountingThreadFactory;

public final class BackgroundExecutor
{
    public static final ExecutorService executor = zat.zaa().zaa(new CountingThreadFactory(), 1);
}

/*
 * Serves a disk-cached JSON copy of a result on subscribe and writes each fresh result back under
 * the same hashed key. onSubscribe opens the cache, parses the stored entry with the shared Gson
 * into the subclass's type argument, and flags it as expired by age. An unexpired value goes
 * straight to the presenter and the subscription is disposed; otherwise the upstream keeps
 * running, and each onNext stores its item before delivering it. onError falls back to the value
 * read at subscribe time, even an expired one, and onComplete and onError both close the cache.
 * Every delivery casts this to DispatchHandler and the value to ApiResponse, so a subclass that is
 * not a DispatchHandler, or a T that is not an ApiResponse, fails with ClassCastException.
 */
package app.cache;

import app.text.CommonUtils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pritaria.jalnovia.app.MyApp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;

import app.model.ApiResponse;

import app.material.pattern.PatternPresenter;
import app.material.pattern.PatternPresenter.DispatchHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;

import app.util.ErrorUtils;

/**
 * Observer that serves a disk-cached copy of the result on subscribe and
 * stores every fresh result back into the disk cache.
 *
 * @param <T> type of the cached result
 */
public abstract class DisposableCacheObserver<T> implements Observer<T>, Disposable {

    /**
     * Cache over the directory chosen in the constructor; every use checks lruCache for null
     * first, and closeDiskCache sets it back to null.
     */
    public DiskCache diskCache;

    /**
     * Raw key, passed through CacheIoUtils.hashKey before every lookup and edit, so reads and
     * writes hit the same entry.
     */
    public String key;

    /**
     * Null before onSubscribe, the upstream Disposable while active, and the DISPOSED sentinel
     * after dispose.
     */
    public final AtomicReference<Disposable> disposable = new AtomicReference();

    /**
     * Age limit in seconds; -1 disables expiry.
     */
    public int maxAgeSeconds;

    /**
     * Value read during onSubscribe, with flag true when expired; null when there was no entry, no
     * cache, or the JSON gave no value.
     */
    public Flagged<T> lastResult;

    /**
     * Each candidate directory is kept only if it already exists or mkdirs succeeds; the default
     * age limit of 86400 seconds is one day.
     */
    public DisposableCacheObserver(Context context, String key) {
        maxAgeSeconds = 86400;
        // Prefer the external cache dir, then Android/data/<package>/cache, then the internal cache dir.
        File file = context.getExternalCacheDir();
        File internalDir = null;
        if (file != null && !file.exists() && !file.mkdirs()) {
            file = null;
        }
        if (file == null) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File androidDir = new File(externalStorageDirectory, "Android");
            File dataDir = new File(androidDir, "data");
            File packageDir = new File(dataDir, context.getPackageName());
            file = new File(packageDir, "cache");
            if (!file.exists() && !file.mkdirs()) {
                file = null;
            }
        }
        if (file == null) {
            File cacheDir = context.getCacheDir();
            // A null cacheDir also passes this test, which leaves internalDir null and falls
            // through to the fixed path below.
            if (cacheDir == null || cacheDir.exists() || cacheDir.mkdirs()) {
                internalDir = cacheDir;
            }
            if (internalDir == null) {
                // Last resort: the mkdirs result is not checked, so this directory may not exist.
                String path = CommonUtils.newBuilder("/data/data/").append(context.getPackageName()).append("/cache/").toString();
                file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                file = internalDir;
            }
        }
        diskCache = new DiskCache(file);
        this.key = key;
    }

    @Override
    public final void onSubscribe(Disposable taskDisposable) {
        boolean flag;
        Class class1 = this.getClass();
        if (taskDisposable == null) {
            throw new NullPointerException("next is null");
        }
        flag = true;
        // Stores the first Disposable with a compare-and-set; when the set fails and the slot
        // reads null again, it retries, and any non-null holder means a second subscription.
        do {
            if (disposable.compareAndSet(null, taskDisposable)) {
                break;
            }
            if (this.disposable.get() == null) {
                continue;
            }
            flag = false;
            break;
        } while (true);
        // The extra Disposable is always disposed, but the protocol error is reported only when
        // this observer was not already disposed.
        if (!flag) {
            taskDisposable.dispose();
            if (this.disposable.get() != DisposableHelper.DISPOSED) {
                String s = class1.getName();
                ErrorUtils.reportError(new ProtocolViolationException((new StringBuilder("It is not allowed to subscribe with a(n) ")).append(s).append(" multiple times. Please create a fresh instance of ").append(s).append(" and subscribe that to the target source instead.").toString()));
            }
            return;
        }
        try {
            // Open failures are ignored; the cache read below is then skipped if lruCache is null.
            diskCache.open();
        } catch (Exception exception) {
        }
        // Works only when the runtime class directly extends this one with a concrete argument, as
        // in a subclass declared as extending DisposableCacheObserver<Foo>; otherwise the cast to
        // ParameterizedType throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Flagged<T> result = null;
        if (diskCache.lruCache != null) {
            // Read the raw JSON from the disk cache and flag it when it is older than maxAgeSeconds.
            Flagged<String> cached = null;
            InputStream stream = null;
            try {
                DiskLruCache.Value snapshot = diskCache.lruCache.get(CacheIoUtils.hashKey(key));
                if (snapshot != null) {
                    File entry = snapshot.getFile(0);
                    stream = new FileInputStream(entry);
                    if (stream != null) {
                        // A maxAgeSeconds of -1 never expires. Otherwise the entry is expired once
                        // now reaches the time it was written + maxAgeSeconds * 1000, for example 86400 seconds
                        // gives 86,400,000 ms. The product is int, so maxAgeSeconds must stay at
                        // or below 2147483.
                        boolean expired = -1 == maxAgeSeconds
                                || System.currentTimeMillis() < entry.lastModified() + maxAgeSeconds * 1000 ? false
                                : true;
                        String json = CacheIoUtils.readFully(new InputStreamReader(stream, CacheIoUtils.UTF_8));
                        cached = new Flagged<>(json, expired);
                    }
                }
            } catch (IOException ioexception) {
                // An IO failure leaves cached null, so the observer behaves as if the entry were
                // absent.
                Log.getStackTraceString(ioexception);
            } finally {
                CacheIoUtils.closeQuietly(stream);
            }
            if (cached != null) {
                try {
                    Gson gson = MyApp.gson;
                    String json = cached.value;
                    Object value;
                    if (json == null) {
                        value = null;
                    } else {
                        value = gson.fromJson(new StringReader(json), type);
                    }
                    // JSON that parses to null, such as the literal null, leaves result null as
                    // well.
                    if (value != null) {
                        result = new Flagged<>((T) value, cached.flag);
                    }
                } catch (JsonParseException exception) {
                    Log.getStackTraceString(exception);
                }
            }
        }
        lastResult = result;
        // A fresh cached value is delivered right away and the request is dropped.
        if (result != null && lastResult.value != null && !lastResult.flag) {
            PatternPresenter.handleResult(((DispatchHandler) this).presenter, (ApiResponse) lastResult.value);
            // Only a present, unexpired value takes this path; a stale or missing one leaves the
            // upstream active so onNext can refresh the entry.
            closeDiskCache();
            dispose();
        }
    }

    /**
     * Delivers every item exactly once, on whichever path the cache write takes.
     */
    @Override
    public final void onNext(T t) {
        DiskCache diskcache = diskCache;
        String s = key;
        String json = MyApp.gson.toJson(t);
        if (diskcache.lruCache != null) {
            DiskLruCache.Editor diskeditor;
            try {
                diskeditor = diskcache.lruCache.edit(CacheIoUtils.hashKey(s));
            } catch (IOException ioexception) {
                Log.getStackTraceString(ioexception);
                diskeditor = null;
            }
            // A failed edit call, or a null editor (as DiskLruCache returns while the entry is
            // already being edited), skips the write and delivers at once.
            if (diskeditor == null) {
                PatternPresenter.handleResult(((DispatchHandler) this).presenter, (ApiResponse) t);
                return;
            }
            OutputStream stream = null;
            BufferedWriter writer = null;
            try {
                stream = new FileOutputStream(diskeditor.getFile(0));
                writer = new BufferedWriter(new OutputStreamWriter(stream));
                writer.write(json);
                writer.flush();
                diskeditor.commit();
            } catch (IOException ioexception1) {
                Log.getStackTraceString(ioexception1);
                try {
                    // Aborting the edit on a write failure leaves the previously committed entry
                    // in place.
                    diskeditor.abort();
                } catch (IOException ioexception2) {
                    Log.getStackTraceString(ioexception2);
                }
            } finally {
                CacheIoUtils.closeQuietly(stream);
                CacheIoUtils.closeQuietly(writer);
            }
        }
        PatternPresenter.handleResult(((DispatchHandler) this).presenter, (ApiResponse) t);
    }

    /**
     * Flush and close sit in separate try blocks, so a failed flush does not stop the close; a
     * second call finds lruCache null and does nothing.
     */
    public final void closeDiskCache() {
        // Flush the journal, then close the cache.
        try {
            DiskLruCache lruCache = diskCache.lruCache;
            if (lruCache != null) {
                lruCache.flush();
            }
        } catch (Exception exception) {
        }
        try {
            DiskCache diskcache = diskCache;
            DiskLruCache lruCache = diskcache.lruCache;
            if (lruCache != null) {
                lruCache.close();
                // Cleared only when close returns normally, so a throwing close leaves the
                // reference set.
                diskcache.lruCache = null;
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        closeDiskCache();
        // Without a readable cached value there is nothing to fall back on, so the view shows an
        // error instead.
        if (lastResult != null && lastResult.value != null) {
            PatternPresenter.handleResult(((DispatchHandler) this).presenter, (ApiResponse) lastResult.value);
        } else {
            ((DispatchHandler) this).presenter.view.showError();
        }
    }

    @Override
    public final void dispose() {
        // Swaps in the DISPOSED sentinel and disposes the previous holder; repeated calls have no
        // further effect.
        DisposableHelper.dispose(disposable);
        return;
    }

    @Override
    public final boolean isDisposed() {
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        // Items were already stored and delivered in onNext, so completion only needs to close the
        // cache.
        closeDiskCache();
    }
}

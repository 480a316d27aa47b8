package app.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * The cache directory of DisposableCacheObserver: one file per key, opened on subscribe.
 */
public final class DiskCache {
    public static final long MAX_SIZE = 10 * 1024 * 1024;

    public final File directory;
    public DiskLruCache lruCache;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    public void open() throws IOException {
        lruCache = DiskLruCache.open(directory, 1, 1, MAX_SIZE);
    }
}

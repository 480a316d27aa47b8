/*
 * Deprecated registry that keeps an eager shared instance, a concurrent component map and a fixed
 * log tag.
 */
package api.client;

import java.util.concurrent.ConcurrentHashMap;

@Deprecated
public final class VersionRegistry {

    /**
     * The empty fallback is stored as null by LogTag.
     */
    public static final LogTag versionTag = new LogTag("LibraryVersion", "");
    public static VersionRegistry instance = new VersionRegistry();
    public ConcurrentHashMap components = new ConcurrentHashMap<>();

}

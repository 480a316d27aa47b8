/*
 * Static state: an initialized flag, a lock object and a reference count.
 */
package api.client;

public final class ServiceState {
    public static boolean initialized = false;
    public static final Object lock = new Object();
    public static int refCount;
}

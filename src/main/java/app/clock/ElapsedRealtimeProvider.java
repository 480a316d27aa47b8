/*
 * Supplier that returns a new ElapsedRealtimeClock on every get. InstanceHolder keeps one shared
 * provider, created when that holder class is first used.
 */
package app.clock;

import app.functions.Supplier;

public final class ElapsedRealtimeProvider implements Supplier {

    /** 공유 인스턴스 보관 */
    public static final class InstanceHolder {

        public static final ElapsedRealtimeProvider INSTANCE = new ElapsedRealtimeProvider();
    }

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }
}

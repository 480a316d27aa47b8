package app.clock;

import android.os.SystemClock;

/** 부팅 이후 경과 시간 기반 시계 */
public final class ElapsedRealtimeClock implements Clock {

    @Override
    public final long now() {
        // Counts from boot, including deep sleep, and never goes backward.
        return SystemClock.elapsedRealtime();
    }
}

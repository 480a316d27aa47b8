/*
 * Clock that reads System.currentTimeMillis, so its time can jump when the system clock is
 * changed.
 */
package app.clock;

// System.currentTimeMillis() 기반 시계
public final class WallClock implements Clock {

    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}

package app.clock;

import app.functions.Supplier;

/** 벽시계 시간을 쓰는 {@link Clock} 을 만드는 팩토리 */
public final class WallClockProvider implements Supplier {

    /** 공유 인스턴스 보관 */
    public static final class InstanceHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }

    @Override
    public final Object get() {
        // Each call returns a new WallClock; only the provider itself is shared.
        return new WallClock();
    }
}

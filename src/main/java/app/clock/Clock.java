package app.clock;

/** 시간을 제공하는 인터페이스 */
public interface Clock {
    /**
     * Time base differs per implementation, so compare only values taken from one clock.
     */
    long now();
}

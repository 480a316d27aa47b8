package app.clock;

/** 시간을 제공하는 인터페이스 */
public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
    /**
     * Time base differs per implementation, so compare only values taken from one clock.
     */
    long now();

    /** The transport runtime's factories read the time under this name. */
    @Override
    default long getTime() {
        return now();
    }
}

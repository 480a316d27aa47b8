/*
 * Checks TaskScheduler against the main looper with its clock moved by hand. Two tasks are
 * scheduled 5000 ms out and one of them is cancelled. After 4999 ms nothing has run. The last
 * millisecond runs the kept task once, and leaves nothing linked after head.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The banner's auto-play timer: a scheduled page turn runs once its delay is over, a cancelled one
 * never.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    @Test
    public void aScheduledTaskRunsAfterItsDelayAndACancelledOneDoesNot() {
        TaskScheduler timer = new TaskScheduler();
        // One counter per task: index 0 counts the kept task, index 1 the cancelled one.
        int[] runs = new int[2];
        Runnable turn = () -> runs[0]++;
        Runnable stopped = () -> runs[1]++;
        timer.schedule(turn, 5000);
        timer.schedule(stopped, 5000);
        timer.cancel(stopped);

        // idleFor moves the looper's clock and runs only the work due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
        assertEquals(null, timer.head.next);
    }
}

/*
 * Checks RefreshHeaderView's status text across a single pull. The header is attached to a
 * RefreshLayout that holds a plain content view, and a listener counts refreshes. Hand-made down,
 * move and up events drive the pull. After finishRefresh the text returns to its idle prompt.
 */
package app.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pritaria.jalnovia.widget.refresh.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pulling a list down past the header refreshes it, and the header tells the user so. */
@RunWith(RobolectricTestRunner.class)
public class RefreshHeaderViewTest {
    /**
     * Sends each event to onInterceptTouchEvent and then onTouchEvent directly, at x 10, and
     * recycles it afterwards.
     */
    private static void touch(RefreshLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        layout.onInterceptTouchEvent(event);
        layout.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aLongPullRefreshesAndTheHeaderFollows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        RefreshHeaderView header = new RefreshHeaderView(activity);
        layout.setHeaderView(header);
        layout.addView(new FrameLayout(activity));
        // A one-element array lets the lambda change the count, since a captured local must be
        // effectively final.
        int[] refreshes = new int[1];
        layout.setOnRefreshListener(() -> refreshes[0]++);

        touch(layout, MotionEvent.ACTION_DOWN, 0);
        // A 2000-pixel move is far enough to reach the release state.
        touch(layout, MotionEvent.ACTION_MOVE, 2000);
        assertEquals("Release to refresh", header.statusText.getText().toString());
        touch(layout, MotionEvent.ACTION_UP, 2000);
        assertEquals(1, refreshes[0]);
        // The release started the refresh exactly once, and the header now shows the refreshing
        // text.
        assertEquals("Refreshing…", header.statusText.getText().toString());

        layout.finishRefresh();
        assertEquals("Pull down to refresh", header.statusText.getText().toString());
    }
}

package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.excel.PrefsHelper;
import app.stubs.ArcStub24;
import app.stubs.ArcStub30;

/**
 * The tutorial screen as the account tab opens it (ArcStub24): the video links stay hidden and
 * "cut" starts the guided compute screen in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {

    @Test
    public void cutStartsTheGuidedComputeScreen() {
        TeachActivity activity = Robolectric.buildActivity(ArcStub24.class).setup().get();
        assertEquals(View.GONE, activity.videoButton1.getVisibility());
        assertEquals(View.GONE, activity.videoButton2.getVisibility());

        activity.cutButton.performClick();
        assertTrue(PrefsHelper.preferences.getBoolean("GUIDE_CALCULATE", false));
        assertEquals(ArcStub30.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

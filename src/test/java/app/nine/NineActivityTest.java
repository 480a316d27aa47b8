package app.nine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.excel.AppUtils;
import app.stubs.ArcStub16;

/**
 * The lab settings as the account screen opens them (ArcStub16): the old Excel export switch is
 * kept and shown again on the next visit, ticked or not, and so is the WPS switch.
 */
@RunWith(RobolectricTestRunner.class)
public class NineActivityTest {

    @Test
    public void oldExportSwitchIsKept() {
        NineActivity activity = Robolectric.buildActivity(ArcStub16.class).setup().get();
        assertFalse(activity.oldSaveCheckBox.isChecked());
        activity.oldSaveCheckBox.performClick();
        assertTrue(AppUtils.containsKey("useOld"));
        NineActivity again = Robolectric.buildActivity(ArcStub16.class).setup().get();
        assertTrue(again.oldSaveCheckBox.isChecked());

        // Unticked, the exports ask for the key and find none.
        again.oldSaveCheckBox.performClick();
        again.wpsCheckBox.performClick();
        again.wpsCheckBox.performClick();
        assertFalse(AppUtils.containsKey("useOld"));
        assertFalse(AppUtils.containsKey("useWps"));
        NineActivity third = Robolectric.buildActivity(ArcStub16.class).setup().get();
        assertFalse(third.oldSaveCheckBox.isChecked());
        assertFalse(third.wpsCheckBox.isChecked());
    }
}

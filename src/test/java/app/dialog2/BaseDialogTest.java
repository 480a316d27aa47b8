/*
 * Builds BaseDialog on a new activity and inflates its views before use. It then checks button
 * visibility, the default label, and whether a click closes the dialog.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app-wide confirm dialog: a callback that returns true keeps it open. */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {
    private static BaseDialog dialog() {
        BaseDialog dialog = new BaseDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.inflateViews();
        return dialog;
    }

    @Test
    public void aButtonWhoseCallbackReturnsTrueKeepsTheDialogOpen() {
        BaseDialog dialog = dialog();
        // A one-slot array lets the lambda count clicks. The callback returns true on the first
        // click (1 < 2) and false on the second (2 < 2).
        int[] clicks = new int[1];
        dialog.setTitleHtml("<b>Save</b>");
        dialog.setMessage("Save the pieces?");
        // An empty positive label is shown as OK, as the assertion below expects.
        dialog.setPositiveButton("", (d, v) -> ++clicks[0] < 2);
        dialog.setNegativeButton("No", null);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.lineView.getVisibility());
        assertEquals("OK", dialog.positiveButton.getText().toString());

        dialog.positiveButton.performClick();
        assertTrue(dialog.dialog.isShowing());
        // The second click's callback returns false, so this time the dialog is dismissed.
        dialog.positiveButton.performClick();
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void withNoButtonOneOkButtonDismisses() {
        BaseDialog dialog = dialog();
        dialog.setMessage("Done");
        dialog.show();
        // With no negative button set it is hidden, and the positive button alone dismisses the
        // dialog.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        dialog.positiveButton.performClick();
        assertFalse(dialog.dialog.isShowing());
    }
}

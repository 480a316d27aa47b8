/*
 * Drives the linear cut's guided tour in Robolectric. step() drains the main looper, requires a
 * tour dialog to be showing and checks that it contains the given text; next() taps that dialog's
 * Next button. The first test follows the tour from the tutorial screen into the compute screen
 * and out to the stock chooser. It then posts an EventBus event, goes through five more steps and
 * checks the settings the tour filled in. The second test runs only the batch-entry step. Both
 * tests touch process-wide state, the GUIDE_CALCULATE preference and CalculateSettings.instance,
 * and the @After method puts the loss back.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.event.MessageEvent;
import app.excel.PrefsHelper;
import app.model.Blank;
import app.stubs.ArcStub20;
import app.stubs.ArcStub24;
import app.stubs.ArcStub30;
import app.stubs.ArcStub31;
import ui.splash.Screens;

/** The linear cut's guided tour, started from the tutorial screen: stock, pieces, settings. */
@RunWith(RobolectricTestRunner.class)
public class GuidedTourTest {
    private static Dialog step(String text) {
        Screens.idle();
        Dialog dialog = Screens.shownDialog();
        assertNotNull("no tour step shown", dialog);
        // The dialog's collected texts become the failure message, so a wrong step reports what it
        // actually said.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).toString(),
                Screens.texts(dialog.getWindow().getDecorView()).contains(text));
        return dialog;
    }

    private static void next(Dialog dialog) {
        // Fails unless a view labelled Next was found and tapped.
        assertTrue(Screens.tap(dialog.getWindow().getDecorView(), "Next"));
    }

    @Test
    public void tourOpensTheStockChooserThenFillsTheSettings() throws Exception {
        Activity teach = Robolectric.buildActivity(ArcStub24.class).setup().get();
        teach.findViewById(R.id.teach_cut).performClick();
        // The compute screen is built from the intent that the tutorial click started, not from a
        // fresh intent.
        ActivityController<ArcStub30> screen = Robolectric.buildActivity(ArcStub30.class, shadowOf(teach).getNextStartedActivity()).setup();
        ComputeActivity compute = screen.get();

        next(step("First the stock: tap Next to choose the lengths you have in store."));
        Intent chooser = shadowOf(compute).getNextStartedActivity();
        assertEquals(ArcStub31.class.getName(), chooser.getComponent().getClassName());

        // Once this event is posted, the step shown must be the settings one rather than the stock
        // step again.
        EventBus.getDefault().post(new MessageEvent(3));
        step("Last the settings: tap Next to open them.");
        // Each pass taps Next on whatever dialog is showing at that moment.
        for (int i = 0; i < 5; i++) {
            next(Screens.shownDialog());
        }
        // These values were typed in by the tour, not by the test.
        assertEquals("10", compute.settingView.getLoss().getText().toString());
        assertEquals("50", compute.settingView.getLeftLength().getText().toString());
        // The preference is read with a default of true, so only a stored false passes: the
        // finished tour must have written false.
        assertFalse(PrefsHelper.readBoolean("GUIDE_CALCULATE", true));
        // a screen left open would take the next calculation's result from the shared events
        screen.pause().stop().destroy();
    }

    @Test
    public void batchEntryOnTheTourReturnsTheExamplePieces() throws Exception {
        PrefsHelper.writeBoolean("GUIDE_CALCULATE", true);
        Activity batch = Robolectric.buildActivity(ArcStub20.class).setup().get();
        next(step("Tap Next to take an example list of pieces."));
        ShadowActivity shadow = shadowOf(batch);
        // The batch step finishes with result code 1642, and the pieces come back under the extra
        // key "a".
        assertEquals(1642, shadow.getResultCode());
        ArrayList<Blank> pieces = (ArrayList<Blank>) shadow.getResultIntent().getSerializableExtra("a");
        // The example list holds 13 pieces, and the activity is finishing once it has returned
        // them.
        assertEquals(13, pieces.size());
        assertTrue(batch.isFinishing());
    }

    @After
    public void restoreSettings() {
        // the tour typed a loss of 10 into the process-wide calculation settings
        app.material2.CalculateSettings.instance.loss = 3;
    }
}

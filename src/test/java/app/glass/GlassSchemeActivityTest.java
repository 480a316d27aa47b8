/*
 * Starts the plan screen with a PlanResult that has no placements, passed in extra "g". It then
 * searches the window's view tree for a GlassView by class and checks that the view is attached
 * and holds the plan's sheet length and width.
 */
package app.glass;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritaria.jalnovia.widget.GlassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.Placement;
import app.model.PlanResult;
import app.stubs.ArcStub19;
import ui.splash.Screens;

/**
 * The full-screen plan as a glass result row opens it (ArcStub19, extra "g"): the plan is drawn by
 * a GlassView inside the Compose screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassSchemeActivityTest {

    @Test
    public void drawsTheGivenPlan() {
        PlanResult plan = new PlanResult();
        plan.length = 2440;
        plan.width = 1220;
        plan.count = 2;
        plan.infos = new ArrayList<Placement>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub19.class).putExtra("g", plan);
        GlassSchemeActivity activity = Robolectric.buildActivity(ArcStub19.class, intent).setup().get();
        // Lets the posted work of the Compose screen run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        GlassView view = Screens.find(activity.getWindow().getDecorView(), GlassView.class);
        assertNotNull(view);
        // Checks that the GlassView is really attached to the window, not just created.
        assertTrue(view.isAttachedToWindow());
        // The view's glassScheme carries the plan's sheet size: 2440 by 1220.
        assertEquals(2440, view.glassScheme.length);
        assertEquals(1220, view.glassScheme.width);
    }
}

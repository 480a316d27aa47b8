/*
 * Starts the View screen with a PlanResult that has no placements, passed in extra "g". It checks
 * the GlassView's sheet size and the title text, then taps back.
 */
package app.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.Placement;
import app.model.PlanResult;
import app.stubs.ArcStub23;

/**
 * The full-screen plan of the View screen (ArcStub23, extra "g"): the sheet's size and count in the
 * title, the plan in the GlassView, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassViewActivityTest {

    @Test
    public void showsThePlanAndBackCloses() {
        PlanResult plan = new PlanResult();
        plan.length = 2440;
        plan.width = 1220;
        plan.count = 2;
        plan.infos = new ArrayList<Placement>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub23.class).putExtra("g", plan);
        GlassViewActivity activity = Robolectric.buildActivity(ArcStub23.class, intent).setup().get();

        GlassView view = activity.findViewById(R.id.glass_view_tv);
        assertEquals(2440, view.glassScheme.length);
        assertEquals(1220, view.glassScheme.width);
        TextView title = activity.findViewById(R.id.glass_view_title);
        // The expected title uses the same format string with 2440, 1220 and 2, so the check
        // follows whatever text that resource holds.
        assertEquals(activity.getString(R.string.glass_view_info, 2440, 1220, 2), title.getText().toString());

        activity.findViewById(R.id.glass_back).performClick();
        // Tapping back finishes the activity, so isFinishing reports true.
        assertTrue(activity.isFinishing());
    }
}

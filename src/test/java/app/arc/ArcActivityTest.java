/*
 * Checks the arc calculator by typing values into its inputs, pressing calculate and reading the
 * result text views. Each test builds a new activity, so no input carries over between tests.
 * Values the screen derives directly are compared as exact three-decimal strings. Values it solves
 * for are parsed and compared within 0.05.
 */
package app.arc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.stubs.ArcStub33;

/**
 * The arc calculator as the home menu opens it (ArcStub33): any two of R, chord, arc, sagitta and
 * angle give the rest and the sector area.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcActivityTest {

    /**
     * Reads a view's displayed text by id; the cast assumes the id names a TextView.
     */
    private static String text(ArcActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void radiusAndChordGiveTheRest() {
        ArcActivity activity = Robolectric.buildActivity(ArcStub33.class).setup().get();
        activity.inputR.setText("10");
        activity.inputAc.setText("10");
        activity.calculateButton.performClick();
        // R = 10 and chord 10 give a half-chord of 5, so the half-angle is asin(0.5) = 30° and the
        // angle is 60°. The arc is 10 × π/3 ≈ 10.472 and the sagitta is 10 − 10·cos 30° ≈ 1.340.
        // The sector area is ½ × 100 × π/3 ≈ 52.360.
        assertEquals("10.472", text(activity, R.id.arc_abc_tv));
        assertEquals("1.340", text(activity, R.id.arc_bd_tv));
        assertEquals("60.000" + activity.getString(R.string.unit_degree), text(activity, R.id.arc_angle_a_tv));
        assertEquals("52.360", text(activity, R.id.arc_area));
    }

    @Test
    public void arcAndSagittaAreSolvedBySearch() {
        ArcActivity activity = Robolectric.buildActivity(ArcStub33.class).setup().get();
        // radius 10, angle 60°: arc 10.472, sagitta 1.340
        activity.inputAbc.setText("10.472");
        activity.inputBd.setText("1.340");
        activity.calculateButton.performClick();
        // Only the arc and sagitta are given here, so R and the chord are compared with a
        // tolerance rather than as exact text.
        assertEquals(10.0, Double.parseDouble(text(activity, R.id.arc_r_tv)), 0.05);
        assertEquals(10.0, Double.parseDouble(text(activity, R.id.arc_ac_tv)), 0.05);
    }

    @Test
    public void arcAndSagittaOfMoreThanASemicircle() {
        ArcActivity activity = Robolectric.buildActivity(ArcStub33.class).setup().get();
        // radius 10, angle 200°: arc 34.907, sagitta 11.736, chord 19.696
        activity.inputAbc.setText("34.907");
        activity.inputBd.setText("11.736");
        activity.calculateButton.performClick();
        // Here the sagitta, 11.736, is larger than R, which only an arc over a semicircle allows.
        // The chord is 2 × 10 × sin 100° ≈ 19.696.
        assertEquals(10.0, Double.parseDouble(text(activity, R.id.arc_r_tv)), 0.05);
        assertEquals(19.696, Double.parseDouble(text(activity, R.id.arc_ac_tv)), 0.05);
    }

    @Test
    public void oneValueIsNotEnough() {
        ArcActivity activity = Robolectric.buildActivity(ArcStub33.class).setup().get();
        activity.inputR.setText("10");
        activity.calculateButton.performClick();
        // A single known value cannot fix the arc, so calculating shows the failure toast and
        // leaves the area view empty.
        assertEquals(activity.getString(R.string.calculate_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.arc_area));
    }

    @Test
    public void clearEmptiesTheInputs() {
        ArcActivity activity = Robolectric.buildActivity(ArcStub33.class).setup().get();
        activity.inputR.setText("10");
        activity.inputAc.setText("10");
        // Clear is reached by view id rather than a field, and it must empty both typed inputs.
        activity.findViewById(R.id.arc_clear).performClick();
        assertEquals("", activity.inputR.getText().toString());
        assertEquals("", activity.inputAc.getText().toString());
    }
}

/*
 * Builds the triangle calculator through ArcStub32, fills some of the side and angle inputs,
 * clicks calculate and compares the labels. Each value is printed to three decimals, and angles
 * carry the unit_degree string. The cases are three sides, two angles and a side, two sides with
 * the included angle, impossible sides that end in a failure toast, and the clear button.
 */
package app.triangle;

import static org.junit.Assert.assertEquals;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.stubs.ArcStub32;

/**
 * The triangle calculator as the guide opens it (ArcStub32): three known values give the rest,
 * the perimeter, the area, the heights and both radii.
 */
@RunWith(RobolectricTestRunner.class)
public class TriangleActivityTest {

    @Test
    public void threeSidesGiveEverything() {
        // A 5-4-3 triangle with a = 5 opposite A. Since 3² + 4² = 5², A is 90 degrees and the area
        // is 3 x 4 / 2 = 6. The heights are 2 x 6 / side, giving 2.4, 3 and 4. The inradius is the
        // area over the semi-perimeter, 6 / 6 = 1, and the circumradius is 5 / 2 = 2.5.
        TriangleActivity activity = Robolectric.buildActivity(ArcStub32.class).setup().get();
        activity.sideAInput.setText("5");
        activity.sideBInput.setText("4");
        activity.sideCInput.setText("3");
        activity.calculateButton.performClick();
        String degree = activity.getString(R.string.unit_degree);
        assertEquals("90.000" + degree, activity.angleALabel.getText().toString());
        assertEquals("12.000", activity.perimeterText.getText().toString());
        assertEquals("6.000", activity.areaText.getText().toString());
        assertEquals("2.400", activity.heightAText.getText().toString());
        assertEquals("3.000", activity.heightBText.getText().toString());
        assertEquals("4.000", activity.heightCText.getText().toString());
        assertEquals("1.000", activity.innerRadiusText.getText().toString());
        assertEquals("2.500", activity.outerRadiusText.getText().toString());
    }

    @Test
    public void twoAnglesAndASide() {
        TriangleActivity activity = Robolectric.buildActivity(ArcStub32.class).setup().get();
        // With B = C = 60, A is 60 as well, so the triangle is equilateral with sides of 2 and a
        // height of 2 x sin 60 = 1.732.
        activity.sideAInput.setText("2");
        activity.angleBInput.setText("60");
        activity.angleCInput.setText("60");
        activity.calculateButton.performClick();
        assertEquals("2.000", activity.sideBLabel.getText().toString());
        assertEquals("2.000", activity.sideCLabel.getText().toString());
        assertEquals("1.732", activity.heightAText.getText().toString());
    }

    @Test
    public void twoSidesAndTheAngleBetweenGiveAnObtuseAngle() {
        TriangleActivity activity = Robolectric.buildActivity(ArcStub32.class).setup().get();
        // By the law of cosines, c² = 100 + 9 - 60 cos 30 = 57.04, so c = 7.552. Side a is the
        // longest, so A is obtuse. Taking the sine rule's arcsine alone would give 41.456, and 180
        // - 30 - 138.544 leaves B = 11.456.
        activity.sideAInput.setText("10");
        activity.sideBInput.setText("3");
        activity.angleCInput.setText("30");
        activity.calculateButton.performClick();
        String degree = activity.getString(R.string.unit_degree);
        assertEquals("7.552", activity.sideCLabel.getText().toString());
        assertEquals("138.544" + degree, activity.angleALabel.getText().toString());
        assertEquals("11.456" + degree, activity.angleBLabel.getText().toString());
    }

    @Test
    public void impossibleSidesFail() {
        TriangleActivity activity = Robolectric.buildActivity(ArcStub32.class).setup().get();
        // 1 + 1 is less than 5, so no triangle exists and the failure toast is shown.
        activity.sideAInput.setText("1");
        activity.sideBInput.setText("1");
        activity.sideCInput.setText("5");
        activity.calculateButton.performClick();
        assertEquals(activity.getString(R.string.calculate_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearEmptiesTheInputs() {
        TriangleActivity activity = Robolectric.buildActivity(ArcStub32.class).setup().get();
        // One side and one angle are filled so the clear can be seen acting on both kinds of
        // input.
        activity.sideAInput.setText("5");
        activity.angleCInput.setText("30");
        activity.clearButton.performClick();
        assertEquals("", activity.sideAInput.getText().toString());
        assertEquals("", activity.angleCInput.getText().toString());
    }
}

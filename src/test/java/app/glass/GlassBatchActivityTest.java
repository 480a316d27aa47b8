/*
 * Builds the batch entry screen and fills its first chart row. It then triggers the save menu item
 * and reads the result code and intent that Robolectric recorded. The name, length, width and
 * count fields land in the returned Blank's bianHao, length, width and count.
 */
package app.glass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.model.Blank;
import app.stubs.ArcStub01;

/**
 * The glass batch entry (ArcStub01, opened from the glass pieces' batch button): the typed rows
 * come back to the caller as pieces under extra "a" with result code 1642 when saved.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassBatchActivityTest {

    @Test
    public void savedRowsComeBackAsPieces() {
        GlassBatchActivity activity = Robolectric.buildActivity(ArcStub01.class).setup().get();
        // Runs work posted during startup before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        GlassChartRowView row = (GlassChartRowView) activity.chartView.rowContainer.getChildAt(0);
        row.nameEdit.setText("A");
        row.lengthEdit.setText("1200");
        row.widthEdit.setText("600");
        row.countEdit.setText("3");

        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1642, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        // The extra is read as a serialized ArrayList of Blank; the cast is unchecked.
        ArrayList<Blank> pieces = (ArrayList<Blank>) result.getSerializableExtra("a");
        assertEquals(1, pieces.size());
        Blank piece = pieces.get(0);
        assertEquals("A", piece.bianHao);
        assertEquals(1200, piece.length);
        assertEquals(600, piece.width);
        assertEquals(3, piece.count);
    }
}

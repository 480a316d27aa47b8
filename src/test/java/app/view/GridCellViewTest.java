/*
 * Lays out a two-column GridCellView holding two 40 by 30 text cells inside an exact 100 by 50
 * box, draws it onto a white bitmap and samples pixels inside the second cell.
 */
package app.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A label page draws an outline round each of its cells. */
@RunWith(RobolectricTestRunner.class)
public class GridCellViewTest {
    @Test
    public void eachCellIsOutlined() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridCellView grid = new GridCellView(activity);
        // Two columns put both cells in a single row.
        grid.setColumnCount(2);
        for (int i = 0; i < 2; i++) {
            TextView cell = new TextView(activity);
            cell.setWidth(40);
            cell.setHeight(30);
            grid.addView(cell);
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 100, 50);
        Bitmap page = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        grid.draw(new Canvas(page));

        View second = grid.getChildAt(1);
        // Ten pixels down the second cell's left edge must be black, showing an outline is drawn
        // there. Ten pixels in along both axes must stay white, showing the cell is not filled.
        assertEquals(Color.BLACK, page.getPixel(second.getLeft(), second.getTop() + 10));
        assertEquals(Color.WHITE, page.getPixel(second.getLeft() + 10, second.getTop() + 10));
    }
}

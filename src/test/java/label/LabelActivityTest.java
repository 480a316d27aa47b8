/*
 * Opens LabelActivity with two blanks, checks there is one label per piece, then taps export and
 * reads the written .xls back with jxl. The file is looked up under xlds/result in external
 * storage, and afterwards the activity must have started a view intent with a content URI.
 */
package label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import com.pritaria.jalnovia.global.R;

import app.model.Blank;
import jxl.Sheet;
import jxl.Workbook;

/**
 * The label screen as the glass screen opens it: one label per piece, and the export button
 * writes them into an .xls sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest {
    @Test
    public void labelsArePiecesAndExportToASheet() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ArrayList<Blank> blanks = new ArrayList<>();
        blanks.add(new Blank("A", 1200, 2));
        blanks.add(new Blank("B", 800, 1));
        Bundle bundle = new Bundle();
        // The list goes under "shyu" in a bundle, and that bundle goes under "shyu" on the intent.
        bundle.putSerializable("shyu", blanks);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class);
        intent.putExtra("shyu", bundle);
        LabelActivity activity = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        // Two pieces of A and one of B give 3 labels.
        assertEquals(3, activity.adapter.getData().size());

        activity.findViewById(R.id.label_export_btn).performClick();

        File[] sheets = new File(Environment.getExternalStorageDirectory(), "xlds/result").listFiles();
        assertNotNull(sheets);
        // Exactly one file must be there, so a sheet left by an earlier export would fail this.
        assertEquals(1, sheets.length);
        Sheet sheet = Workbook.getWorkbook(sheets[0]).getSheet(0);
        assertEquals("A\n1200", sheet.getCell(0, 0).getContents());
        // getCell takes column, then row. B lands in column 2, after the two A labels in columns 0
        // and 1, and each cell holds the name and the length on two lines.
        assertEquals("B\n800", sheet.getCell(2, 0).getContents());
        // and hands the sheet to a viewer
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }
}

/*
 * Opens the chooser, ArcStub31, with extra "b" as the read-only flag, reading from the
 * process-wide RecordStore. open() measures and lays out the list at 1080 by 1920 so its rows
 * exist as child views that can be clicked. The tests tick a row and confirm through the toolbar
 * menu, check that the add button is hidden in read-only mode, and add stock through the add
 * dialog.
 */
package choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.data.RecordStore;
import app.model.Material;
import app.stubs.ArcStub31;

/** Choosing materials from the stock for a cut: tick rows, confirm, get them back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {
    private static ChooseActivity open(boolean readOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub31.class);
        intent.putExtra("b", readOnly);
        ChooseActivity activity = Robolectric.buildActivity(ArcStub31.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.choose_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    @Test
    public void returnsTheTickedStockRows() {
        int before = RecordStore.getRecords().size(); // the database outlives a test
        RecordStore.insertRecord(new Material("Alu", 6000, 3));
        RecordStore.insertRecord(new Material("Steel", 4000, 2));
        ChooseActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.choose_recycler);
        assertEquals(before + 2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mate_add_btn).getVisibility());

        // The list is laid out from its top, so the child index matches the adapter position;
        // before + 1 is Steel, the second row inserted.
        list.getChildAt(before + 1).performClick();
        // Confirming goes through the toolbar's menu item.
        activity.toolbar.getMenu().performIdentifierAction(R.id.choose_confirm, 0);

        ShadowActivity shadow = shadowOf(activity);
        // The result is code 10022 with only the ticked material, returned as a Parcelable list
        // under "a".
        assertEquals(10022, shadow.getResultCode());
        ArrayList<Material> chosen = shadow.getResultIntent().getParcelableArrayListExtra("a");
        assertEquals(1, chosen.size());
        assertEquals("Steel", chosen.get(0).name);
    }

    @Test
    public void readOnlyHidesTheAddButton() {
        ChooseActivity activity = open(true);
        assertEquals(View.GONE, activity.findViewById(R.id.mate_add_btn).getVisibility());
    }

    @Test
    public void stockAddedHereJoinsTheList() {
        int before = RecordStore.getRecords().size();
        ChooseActivity activity = open(false);
        activity.addButton.performClick();
        // The add dialog is shown by way of the main looper, so the looper is drained before
        // looking for the dialog.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mate_name)).setText("Oak");
        ((EditText) dialog.findViewById(R.id.mate_length)).setText("2400");
        ((EditText) dialog.findViewById(R.id.mate_count)).setText("4");
        dialog.findViewById(R.id.mate_save).performClick();
        // Saving also works through the main looper, so it is drained again.
        ShadowLooper.idleMainLooper();
        // The new stock is appended at the end, at index before, and the dialog has been closed.
        assertEquals(before + 1, activity.adapter.getData().size());
        assertEquals("Oak", activity.adapter.getData().get(before).name);
        assertFalse(dialog.isShowing());
    }
}

package choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;


import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.data.RecordStore;
import app.model.Material;
import app.stubs.ArcStub31;

/**
 * The material chooser as ChooseActivity.launch opens it (ArcStub31): tapping a row toggles its
 * check box, the toolbar's confirm returns the checked stock under 10022.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

    @Test
    public void returnsTheCheckedStockRows() {
        AppDatabase.instance = null;
        RecordStore.insertRecord(new Material("Alu", 6000, 3));
        RecordStore.insertRecord(new Material("Steel", 4000, 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub31.class);
        intent.putExtra("b", false);
        intent.putExtra("c", 0);
        ChooseActivity activity = Robolectric.buildActivity(ArcStub31.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.choose_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.addButton.getVisibility());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.item_material_priority_ck)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.item_material_priority_ck)).isChecked());
        activity.toolbar.getMenu().performIdentifierAction(R.id.choose_confirm, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(10022, shadow.getResultCode());
        ArrayList<Material> chosen = shadow.getResultIntent().getParcelableArrayListExtra("a");
        assertEquals(1, chosen.size());
        assertEquals("Steel", chosen.get(0).name);
    }
}

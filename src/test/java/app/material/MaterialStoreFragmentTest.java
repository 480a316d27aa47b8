/*
 * Drives the material store fragment through its own views inside the main activity. openStore
 * builds the activity, moves the pager to index 1 and keeps that fragment in store; add fills and
 * saves the add dialog, and shownList lays the list out so rows exist. Each click is followed by
 * Screens.idle so the queued main-thread work runs before the asserts. The database instance is
 * reset before each test, and the fragment is unregistered from the default EventBus after it, so
 * every test must call openStore first.
 */
package app.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.RecordStore;
import app.index.IndexActivity;
import app.stubs.ArcStub12;
import org.greenrobot.eventbus.EventBus;
import ui.splash.Screens;

/**
 * The material store tab of the main screen (ArcStub12, page 2): add through the dialog, pick a
 * category in the search view, delete a row after the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialStoreFragmentTest {
    /**
     * Set only by openStore and read by stopListening after every test.
     */
    private MaterialStoreFragment store;

    @Before
    public void freshDatabase() {
        AppDatabase.instance = null;
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(store);
    }

    /**
     * Does not check the outcome: a refused input leaves the dialog showing, so callers assert on
     * RecordStore or on the dialog's texts.
     */
    private void add(String name, String length, String count) {
        store.mMaterialAddBtn.performClick();
        Screens.idle();
        Dialog dialog = Screens.shownDialog();
        ((EditText) dialog.findViewById(R.id.mate_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.mate_length)).setText(length);
        ((EditText) dialog.findViewById(R.id.mate_count)).setText(count);
        dialog.findViewById(R.id.mate_save).performClick();
        Screens.idle();
    }

    private RecyclerView shownList() {
        RecyclerView list = store.recyclerView;
        // An explicit 1080×1920 measure and layout makes the RecyclerView create and bind its row
        // views, so getChildAt and text lookups can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private IndexActivity openStore() {
        IndexActivity activity = Robolectric.buildActivity(ArcStub12.class).setup().get();
        // Index 1 is the store page; the fragment is read from the fragments list at the same
        // index.
        activity.viewPager.setCurrentItem(1);
        store = (MaterialStoreFragment) activity.fragments.get(1);
        Screens.idle();
        return activity;
    }

    @Test
    public void addSearchAndDeleteMaterials() {
        IndexActivity activity = openStore();

        add("Alu", "6000", "3");
        add("Steel", "4000", "2");
        assertEquals(2, RecordStore.getRecords().size());
        assertEquals(2, store.adapter.getData().size());
        RecyclerView list = shownList();
        // A row shows the category label string followed directly by the material name.
        assertTrue(Screens.texts(list).contains(activity.getString(R.string.category) + "Alu"));

        store.searchView.categoryText.performClick();
        shownList();
        // The search view's own list gets a separate 1080×800 layout, so its "Steel" row exists
        // before it is tapped.
        store.searchView.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        store.searchView.recyclerView.layout(0, 0, 1080, 800);
        assertTrue(Screens.tap(store.searchView.recyclerView, "Steel"));
        assertEquals("Steel", store.searchView.categoryText.getText().toString());
        // Picking a category filters only the adapter: it holds the one Steel row while
        // RecordStore still holds both materials.
        assertEquals(1, store.adapter.getData().size());
        assertEquals("Steel", store.adapter.getData().get(0).name);

        list = shownList();
        // Child 0 is the only row left after the filter, the Steel one.
        list.getChildAt(0).findViewById(R.id.item_material_delete).performClick();
        Screens.idle();
        // Deletion waits for the "yes" in the confirm dialog; it removes Steel from both the
        // adapter and the store and leaves only Alu.
        Screens.tap(Screens.shownDialog().getWindow().getDecorView(), activity.getString(R.string.yes));
        assertEquals(0, store.adapter.getData().size());
        assertEquals(1, RecordStore.getRecords().size());
        assertEquals("Alu", RecordStore.getRecords().get(0).name);
    }

    @Test
    public void incompleteInputIsRefusedAndARowIsEditedInPlace() {
        IndexActivity activity = openStore();
        // An empty name is refused: the dialog stays open with its prompt and nothing is stored.
        add("", "6000", "3");
        assertTrue(Screens.texts(Screens.shownDialog().getWindow().getDecorView())
                .contains("Enter a name"));
        assertEquals(0, RecordStore.getRecords().size());

        add("Alu", "6000", "3");
        // A length of "0" is refused as well, so one record remains; its id is kept to prove that
        // the later edit updates that row rather than adding one.
        add("Alu", "0", "3");
        assertEquals(1, RecordStore.getRecords().size());
        Long id = RecordStore.getRecords().get(0).id;

        // Tapping a row opens the same dialog filled with that row's values.
        shownList().getChildAt(0).performClick();
        Screens.idle();
        Dialog dialog = Screens.shownDialog();
        EditText count = dialog.findViewById(R.id.mate_count);
        assertEquals("3", count.getText().toString());
        count.setText("9");
        dialog.findViewById(R.id.mate_save).performClick();
        Screens.idle();
        assertEquals(1, RecordStore.getRecords().size());
        assertEquals(id, RecordStore.getRecords().get(0).id);
        assertEquals(9, RecordStore.getRecords().get(0).count);
        assertEquals(9, store.adapter.getData().get(0).count);
    }

    @Test
    public void pullingTheListBeforePickingACategoryShowsEveryMaterial() {
        openStore();
        add("Alu", "6000", "3");
        add("Steel", "4000", "2");
        // With no category picked, a refresh must leave both materials in the adapter.
        store.refreshLayout.setRefreshing(true);
        assertEquals(2, store.adapter.getData().size());
    }
}

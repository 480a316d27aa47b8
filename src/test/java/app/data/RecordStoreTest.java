/*
 * Exercises the stock rows through insertRecord, updateRecord(length, delta, name) and getRecords,
 * and counts the MaterialEvents posted on the default EventBus. Before each test the cached
 * database is reset and this instance is registered as a subscriber; it is unregistered
 * afterwards. That keeps events from one test out of another test's count.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.pritaria.jalnovia.data.AppDatabase;

import app.event.MaterialEvent;
import app.model.Material;

/** The stock bookkeeping rules that ticking and unticking cut pieces rest on. */
@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {
    /**
     * Number of MaterialEvents received; starts at 0 because JUnit builds a new instance for each
     * test.
     */
    private int events;

    @Subscribe
    public void onMaterialEvent(MaterialEvent event) {
        events++;
    }

    @Before
    public void register() {
        // Each test starts on a new app; the database it opened last time is not reused.
        AppDatabase.instance = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the only record with this length, or null if there is none. A second match fails the
     * test, so it also checks that rows of one length are not duplicated.
     */
    private static Material only(int length) {
        Material found = null;
        for (Material material : RecordStore.getRecords()) {
            if (material.length == length) {
                assertEquals(null, found);
                found = material;
            }
        }
        return found;
    }

    @Test
    public void takingBarsCountsDownAndTheLastOneRemovesTheRow() {
        RecordStore.insertRecord(new Material("Alu", 6000, 2));
        // Two bars minus one leaves 1. The next take reaches 0 and removes the row rather than
        // keeping it at zero. Each of the two changes posts one event.
        RecordStore.updateRecord(6000, -1, "Alu");
        assertEquals(1, only(6000).count);
        RecordStore.updateRecord(6000, -1, "Alu");
        assertEquals(null, only(6000));
        assertEquals(2, events);
    }

    @Test
    public void anEmptyNameMatchesAnyNameOfThatLength() {
        RecordStore.insertRecord(new Material("Steel", 4000, 3));
        // An empty name joins the existing Steel row: 3 + 2 = 5, and the row keeps its old name.
        RecordStore.updateRecord(4000, 2, "");
        assertEquals("Steel", only(4000).name);
        assertEquals(5, only(4000).count);
    }

    @Test
    public void returningABarWithoutARowAddsOneAndTakingOneChangesNothing() {
        // Taking from a length that has no row is ignored: nothing is stored and no event is
        // posted.
        RecordStore.updateRecord(3000, -1, "Alu");
        assertTrue(RecordStore.getRecords().isEmpty());
        assertEquals(0, events);
        // Returning one bar where no row exists creates an Offcut row with count 1 and posts one
        // event.
        RecordStore.updateRecord(2500, 1, "");
        Material added = only(2500);
        assertEquals("Offcut", added.name);
        assertEquals(1, added.count);
        assertEquals(1, events);
    }

    @Test
    public void aNamedReturnDoesNotJoinARowOfAnotherName() {
        RecordStore.insertRecord(new Material("Alu", 6000, 1));
        // The same length under a different name makes a second row instead of adding to Alu.
        RecordStore.updateRecord(6000, 1, "Steel");
        List<Material> records = RecordStore.getRecords();
        assertEquals(2, records.size());
    }
}

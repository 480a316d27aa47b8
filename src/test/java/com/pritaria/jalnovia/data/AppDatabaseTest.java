/*
 * Checks the material and user DAOs of the database that AppDatabase.companion.getInstance hands
 * out, under Robolectric. Before each test AppDatabase.instance is cleared, so getInstance can't
 * return an instance that a previous test left behind.
 */
package com.pritaria.jalnovia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.dao.MaterialDao;
import app.db.dao.UserDao;
import app.model.Material;
import app.model.UserInfo;

/**
 * The app database as the app opens it (AppDatabase.companion on MyApp): the material library
 * kept per phone and name, and the stored users.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    @Before
    public void freshDatabase() {
        AppDatabase.instance = null;
    }

    @Test
    public void materialLibraryStoresChangesAndDeletesAUsersStock() {
        MaterialDao dao = AppDatabase.companion.getInstance().materialDao();
        // The second row has the same name under another phone, so a query by phone and name must
        // match both to return exactly one row.
        dao.insert(new Material(null, "13800138000", "Alu 40", 1, 6000, 5, 0, 3, 100, 20));
        dao.insert(new Material(null, "13900139000", "Alu 40", 1, 6500, 2, 0, 3, 100, 20));

        ArrayList<Material> found = dao.queryByPhoneAndName("13800138000", "Alu 40");
        assertEquals(1, found.size());
        Material stored = found.get(0);
        assertEquals(6000, stored.length);
        assertEquals(3, stored.loss);

        // The queried object itself is changed and passed to update, so update has to find the
        // stored row from it.
        stored.count = 7;
        dao.update(stored);
        assertEquals(7, dao.queryByPhone("13800138000").get(0).count);

        // delete returns the count of rows removed, and the other phone's row stays.
        assertEquals(1, dao.delete(stored));
        assertTrue(dao.queryByPhone("13800138000").isEmpty());
        assertEquals(1, dao.queryByPhone("13900139000").size());
    }

    @Test
    public void usersAreKeptByMobileAndDeletedTogether() {
        UserDao dao = AppDatabase.companion.getInstance().userDao();
        // The same mobile twice does not add a second row: three inserts leave two users.
        dao.insert(new UserInfo("13800138000"));
        dao.insert(new UserInfo("13800138000"));
        dao.insert(new UserInfo("13900139000"));
        ArrayList<UserInfo> users = dao.queryAll();
        assertEquals(2, users.size());

        dao.deleteAll(Collections.singletonList(users.get(0)));
        assertEquals(1, dao.queryAll().size());
    }
}

/*
 * Declares reads of Material lists by phone, or by phone and name, and single-Material delete,
 * insert and update.
 */
package app.db.dao;

import java.util.ArrayList;

import app.model.Material;

public interface MaterialDao {
    ArrayList<Material> queryByPhoneAndName(String phone, String name);

    ArrayList<Material> queryByPhone(String phone);

    int delete(Material materialItem);

    void insert(Material materialItem);

    void update(Material materialItem);
}

package app.db.dao;

import java.util.ArrayList;

import app.model.MaterialItem;

public interface MaterialDao {
    ArrayList<MaterialItem> queryByPhoneAndName(String phone, String name);

    ArrayList<MaterialItem> queryByPhone(String phone);

    /**
     * Returns how many rows were removed, 0 when none matched.
     */
    int delete(MaterialItem materialItem);

    void insert(MaterialItem materialItem);

    void update(MaterialItem materialItem);
}

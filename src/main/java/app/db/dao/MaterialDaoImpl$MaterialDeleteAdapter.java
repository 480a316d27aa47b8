/*
 * Supplies the SQL and parameter binding that deletes one MATERIAL_INFO row by its _id, for the
 * delete path in MaterialDaoImpl.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.model.Material;

public final class MaterialDaoImpl$MaterialDeleteAdapter extends EntityDeletionOrUpdateAdapter<Material> {
  public MaterialDaoImpl$MaterialDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `MATERIAL_INFO` WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Material value) {
    // A null id binds NULL, and _id = NULL is never true in SQL, so the statement then deletes
    // nothing.
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }
}

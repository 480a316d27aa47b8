/*
 * Supplies the update SQL for MATERIAL_INFO and binds a Material to it, rewriting every column of
 * the row whose _id equals the Material's id.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.model.Material;

public final class MaterialDaoImpl$MaterialUpdateAdapter extends EntityDeletionOrUpdateAdapter<Material> {
  public MaterialDaoImpl$MaterialUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // Placeholders one to ten set the columns and the eleventh, in the WHERE clause, picks the
    // row, so the same id fills both the first and the last.
    return "UPDATE OR REPLACE `MATERIAL_INFO` SET `_id` = ?,`PHONE` = ?,`NAME` = ?,`PRIORITY` = ?,`LENGTH` = ?,`COUNT` = ?,`DEVIATION` = ?,`LOSS` = ?,`RECYCLE` = ?,`LEFT` = ? WHERE `_id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Material value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
    if (value.phone == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.phone);
    }
    if (value.name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.name);
    }
    statement.bindLong(4, value.priority);
    statement.bindLong(5, value.length);
    statement.bindLong(6, value.count);
    statement.bindLong(7, value.width);
    statement.bindLong(8, value.loss);
    statement.bindLong(9, value.recycle);
    statement.bindLong(10, value.left);
    // A null id makes the WHERE clause compare with NULL, which matches no row, so nothing is
    // updated.
    if (value.id == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, value.id);
    }
  }
}

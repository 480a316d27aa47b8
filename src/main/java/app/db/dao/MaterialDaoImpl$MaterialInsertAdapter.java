/*
 * Supplies the insert-or-replace SQL for MATERIAL_INFO and binds a Material's fields to its ten
 * placeholders in column order, for MaterialDaoImpl's insert.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.model.Material;

public final class MaterialDaoImpl$MaterialInsertAdapter extends EntityInsertionAdapter<Material> {
  public MaterialDaoImpl$MaterialInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes an insert that clashes with a uniqueness constraint delete the conflicting
    // row and write this one instead of failing.
    return "INSERT OR REPLACE INTO `MATERIAL_INFO` (`_id`,`PHONE`,`NAME`,`PRIORITY`,`LENGTH`,`COUNT`,`DEVIATION`,`LOSS`,`RECYCLE`,`LEFT`) VALUES (?,?,?,?,?,?,?,?,?,?)";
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
    // The int fields need no null branch; each is widened to long for binding.
    statement.bindLong(4, value.priority);
    statement.bindLong(5, value.length);
    statement.bindLong(6, value.count);
    // The width field goes to the DEVIATION column, the seventh placeholder, and MaterialDaoImpl's
    // queries read that column back into width.
    statement.bindLong(7, value.width);
    statement.bindLong(8, value.loss);
    statement.bindLong(9, value.recycle);
    statement.bindLong(10, value.left);
  }
}

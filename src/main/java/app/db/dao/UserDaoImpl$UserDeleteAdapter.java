/*
 * Supplies the SQL and binding that deletes USER_INFO rows whose MOBILE equals a UserInfo's
 * mobile; UserDaoImpl.deleteAll rebinds it once per list element.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import app.model.UserInfo;

public final class UserDaoImpl$UserDeleteAdapter extends EntityDeletionOrUpdateAdapter<UserInfo> {
  public UserDaoImpl$UserDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `USER_INFO` WHERE `MOBILE` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, UserInfo value) {
    // A null mobile binds NULL, which no MOBILE value equals, so that element deletes nothing.
    if (value.getMobile() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getMobile());
    }
  }
}

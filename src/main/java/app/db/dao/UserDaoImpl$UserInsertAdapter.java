/*
 * Supplies the insert-or-replace SQL for USER_INFO and binds a UserInfo's nine getters to its
 * placeholders in column order, for UserDaoImpl.insert.
 */
package app.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.model.UserInfo;

public final class UserDaoImpl$UserInsertAdapter extends EntityInsertionAdapter<UserInfo> {
  public UserDaoImpl$UserInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE turns an insert that conflicts with a uniqueness constraint into deleting the old
    // row and writing this one, so a conflicting save overwrites rather than fails.
    return "INSERT OR REPLACE INTO `USER_INFO` (`MOBILE`,`PASSWORD`,`APP_TOKEN`,`EXPIRE_TIME`,`USER_TYPE`,`VIP_TIME`,`NICK`,`OPEN_ID`,`REFERENCE`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, UserInfo value) {
    if (value.getMobile() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getMobile());
    }
    if (value.getPassword() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getPassword());
    }
    if (value.getAppToken() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getAppToken());
    }
    // Expire time and VIP time are bound with bindLong directly, with no null branch, while each
    // String field binds NULL when its getter returns null.
    statement.bindLong(4, value.getExpireTime());
    if (value.getUserType() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getUserType());
    }
    statement.bindLong(6, value.getVipTime());
    if (value.getNick() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getNick());
    }
    if (value.getOpenId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getOpenId());
    }
    if (value.getReference() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getReference());
    }
  }
}

package app.db.dao;

import sqlite.BorderCellView;

import app.dispatch2.AbstractCursorAdapter;
import app.dispatch2.RegisterObserver;

import app.model.UserInfo;

public final class UserDaoImpl$UserDeleteAdapter extends AbstractCursorAdapter<UserInfo> {
  public UserDaoImpl$UserDeleteAdapter(RegisterObserver __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `USER_INFO` WHERE `MOBILE` = ?";
  }

  @Override
  public final void bind(BorderCellView statement, UserInfo value) {
    if (value.getMobile() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getMobile());
    }
  }
}

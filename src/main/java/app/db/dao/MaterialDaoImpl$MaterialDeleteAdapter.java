package app.db.dao;

import sqlite.BorderCellView;

import app.dispatch2.AbstractCursorAdapter;
import app.dispatch2.RegisterObserver;

import app.model.MaterialItem;

public final class MaterialDaoImpl$MaterialDeleteAdapter extends AbstractCursorAdapter<MaterialItem> {
  public MaterialDaoImpl$MaterialDeleteAdapter(RegisterObserver __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `MATERIAL_INFO` WHERE `_id` = ?";
  }

  @Override
  public final void bind(BorderCellView statement, MaterialItem value) {
    if (value.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, value.id);
    }
  }
}

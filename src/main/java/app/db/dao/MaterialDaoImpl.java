/*
 * Implements MaterialDao over a RoomDatabase. The two queries take a pooled RoomSQLiteQuery, bind
 * phone (and name), and copy each cursor row into a new Material by column name. Delete, insert
 * and update hand the Material to one of three adapter objects that supply the SQL and do the
 * binding; the adapters and the database are fixed at construction and shared by every call. Each
 * write syncs the invalidation tracker's triggers, opens a transaction, runs one adapter
 * statement, marks success, and ends the transaction in a finally block.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.Material;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.CursorUtil;

/**
 * Reads and writes MATERIAL_INFO rows as Material objects. Each write method runs in its own
 * transaction and asserts it is off the main thread.
 */
public final class MaterialDaoImpl implements MaterialDao {
  /**
   * Database whose open helper supplies the writable connection and whose endTransaction closes
   * every write transaction begun here.
   */
  public final RoomDatabase __db;

  /**
   * Prepares and binds the insert-or-replace statement; acquire hands out a statement and release
   * takes it back after each use.
   */
  public final MaterialDaoImpl$MaterialInsertAdapter __insertionAdapterOfMaterialItem;

  /**
   * Binds the delete-by-_id statement used by delete.
   */
  public final MaterialDaoImpl$MaterialDeleteAdapter __deletionAdapterOfMaterialItem;

  /**
   * Binds the full-row update statement used by update.
   */
  public final MaterialDaoImpl$MaterialUpdateAdapter __updateAdapterOfMaterialItem;

  /**
   * Creates all three adapters up front on the same database, so the write methods need no further
   * setup.
   */
  public MaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialItem = new MaterialDaoImpl$MaterialInsertAdapter(__db);
    this.__deletionAdapterOfMaterialItem = new MaterialDaoImpl$MaterialDeleteAdapter(__db);
    this.__updateAdapterOfMaterialItem = new MaterialDaoImpl$MaterialUpdateAdapter(__db);
  }

  /**
   * Returns every row whose PHONE and NAME both equal the arguments, as new Material objects in
   * cursor order, or an empty list when none match.
   */
  @Override
  public final ArrayList<Material> queryByPhoneAndName(String phone, final String name) {
    final String _sql = "SELECT * FROM MATERIAL_INFO WHERE PHONE=? AND NAME=?";
    // The query object comes from a shared pool sized for two arguments and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null phone binds NULL, and PHONE = NULL is never true in SQL, so a null argument yields an
    // empty list rather than rows with a null phone; the same holds for name.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so SELECT * column order does not matter, and a missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "LENGTH");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT");
      // The DEVIATION column feeds the width field, matching the adapters that write width there.
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVIATION");
      final int _cursorIndexOfLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "LOSS");
      final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "RECYCLE");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "LEFT");
      // Sizing the list to the cursor's row count avoids regrowth while rows are copied.
      final ArrayList<Material> _result = new ArrayList<Material>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Material _item;
        _item = new Material();
        final Long _tmpId;
        // Nullable columns are checked first so that a NULL column gives a null id, phone or name.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.phone = _tmpPhone;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.priority = _tmpPriority;
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _item.length = _tmpLength;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpLoss;
        _tmpLoss = _cursor.getInt(_cursorIndexOfLoss);
        _item.loss = _tmpLoss;
        final int _tmpRecycle;
        _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
        _item.recycle = _tmpRecycle;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as queryByPhoneAndName but filtered on PHONE alone; a null phone again matches
   * nothing and returns an empty list.
   */
  @Override
  public final ArrayList<Material> queryByPhone(final String phone) {
    final String _sql = "SELECT * FROM MATERIAL_INFO WHERE PHONE=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "PHONE");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "LENGTH");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COUNT");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "DEVIATION");
      final int _cursorIndexOfLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "LOSS");
      final int _cursorIndexOfRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "RECYCLE");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "LEFT");
      final ArrayList<Material> _result = new ArrayList<Material>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Material _item;
        _item = new Material();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.phone = _tmpPhone;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item.priority = _tmpPriority;
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _item.length = _tmpLength;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.width = _tmpWidth;
        final int _tmpLoss;
        _tmpLoss = _cursor.getInt(_cursorIndexOfLoss);
        _item.loss = _tmpLoss;
        final int _tmpRecycle;
        _tmpRecycle = _cursor.getInt(_cursorIndexOfRecycle);
        _item.recycle = _tmpRecycle;
        final int _tmpLeft;
        _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
        _item.left = _tmpLeft;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row whose _id equals materialItem.id and returns the number of rows removed: 0
   * when none matches or the id is null.
   */
  @Override
  public final int delete(final Material materialItem) {
    // Starts at 0 and gains the statement's affected-row count, for example 1 when one row with
    // that _id existed.
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.assertNotMainThread();
    final SupportSQLiteDatabase _database = __db.getOpenHelper().getWritableDatabase();
    // Brings the invalidation tracker's triggers up to date on the writable connection before the
    // write, so observers of the changed table can be notified.
    __db.getInvalidationTracker().syncTriggers$room_runtime_release(_database);
    // begin the transaction, non-exclusively when write-ahead logging is on
    if (_database.isWriteAheadLoggingEnabled()) {
      _database.beginTransactionNonExclusive();
    } else {
      _database.beginTransaction();
    }
    try {
      // The adapter hands out its statement for this call and takes it back in the inner finally,
      // even if binding or executing throws.
      final SupportSQLiteStatement _stmt = __deletionAdapterOfMaterialItem.acquire();
      final int _count;
      try {
        __deletionAdapterOfMaterialItem.bind(_stmt, materialItem);
        _count = _stmt.executeUpdateDelete();
      } finally {
        __deletionAdapterOfMaterialItem.release(_stmt);
      }
      _result += _count;
      // Marking success before endTransaction is what commits; if anything above throws, this is
      // skipped and endTransaction rolls the delete back.
      __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes materialItem with insert-or-replace in its own transaction; the row id returned by
   * executeInsert is discarded, so callers get no assigned _id from this method.
   */
  @Override
  public final void insert(final Material materialItem) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.assertNotMainThread();
    final SupportSQLiteDatabase _database = __db.getOpenHelper().getWritableDatabase();
    __db.getInvalidationTracker().syncTriggers$room_runtime_release(_database);
    // begin the transaction, non-exclusively when write-ahead logging is on
    if (_database.isWriteAheadLoggingEnabled()) {
      _database.beginTransactionNonExclusive();
    } else {
      _database.beginTransaction();
    }
    try {
      final SupportSQLiteStatement _stmt = __insertionAdapterOfMaterialItem.acquire();
      try {
        __insertionAdapterOfMaterialItem.bind(_stmt, materialItem);
        _stmt.executeInsert();
      } finally {
        __insertionAdapterOfMaterialItem.release(_stmt);
      }
      __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all columns of the row matching materialItem.id; the affected-row count is ignored,
   * so an update matching no row, such as one with a null id, completes without any signal.
   */
  @Override
  public final void update(final Material materialItem) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.assertNotMainThread();
    final SupportSQLiteDatabase _database = __db.getOpenHelper().getWritableDatabase();
    __db.getInvalidationTracker().syncTriggers$room_runtime_release(_database);
    // begin the transaction, non-exclusively when write-ahead logging is on
    if (_database.isWriteAheadLoggingEnabled()) {
      _database.beginTransactionNonExclusive();
    } else {
      _database.beginTransaction();
    }
    try {
      final SupportSQLiteStatement _stmt = __updateAdapterOfMaterialItem.acquire();
      try {
        __updateAdapterOfMaterialItem.bind(_stmt, materialItem);
        _stmt.executeUpdateDelete();
      } finally {
        __updateAdapterOfMaterialItem.release(_stmt);
      }
      __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

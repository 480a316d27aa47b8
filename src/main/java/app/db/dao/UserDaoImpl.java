/*
 * Implements UserDao over a RoomDatabase. queryAll reads every USER_INFO row into UserInfo objects
 * through setters, insert writes one user through the insert adapter, and deleteAll runs the
 * delete adapter's single statement once per list element. The two adapters are built in the
 * constructor and shared by all calls. Both writes sync the invalidation tracker's triggers, hold
 * one transaction, and commit only after marking it successful.
 */
package app.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.UserInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.CursorUtil;

public final class UserDaoImpl implements UserDao {
  /**
   * Database that owns the pooled queries, the writable connection and the transactions used by
   * every method.
   */
  public final RoomDatabase __db;

  /**
   * Prepares and binds the insert-or-replace statement; each insert acquires it and releases it in
   * a finally block.
   */
  public final UserDaoImpl$UserInsertAdapter __insertionAdapterOfUserInfo;

  /**
   * Binds the delete-by-MOBILE statement that deleteAll reuses for every element.
   */
  public final UserDaoImpl$UserDeleteAdapter __deletionAdapterOfUserInfo;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new UserDaoImpl$UserInsertAdapter(__db);
    this.__deletionAdapterOfUserInfo = new UserDaoImpl$UserDeleteAdapter(__db);
  }

  /**
   * Returns all rows with no filter, in cursor order, as new UserInfo objects; an empty table
   * gives an empty list.
   */
  @Override
  public final ArrayList<UserInfo> queryAll() {
    final String _sql = "SELECT * FROM USER_INFO";
    // No arguments are bound, but the pooled query still has to be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column is found by name and a missing one throws, so the mapping does not depend on
      // SELECT * column order.
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "PASSWORD");
      final int _cursorIndexOfAppToken = CursorUtil.getColumnIndexOrThrow(_cursor, "APP_TOKEN");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EXPIRE_TIME");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "USER_TYPE");
      final int _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VIP_TIME");
      final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "NICK");
      final int _cursorIndexOfOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OPEN_ID");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "REFERENCE");
      final ArrayList<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserInfo _item;
        _item = new UserInfo();
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _item.setMobile(_tmpMobile);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _item.setPassword(_tmpPassword);
        final String _tmpAppToken;
        if (_cursor.isNull(_cursorIndexOfAppToken)) {
          _tmpAppToken = null;
        } else {
          _tmpAppToken = _cursor.getString(_cursorIndexOfAppToken);
        }
        _item.setAppToken(_tmpAppToken);
        // EXPIRE_TIME and VIP_TIME are read with getLong and set without a null check, unlike the
        // String columns.
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.setExpireTime(_tmpExpireTime);
        final String _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final long _tmpVipTime;
        _tmpVipTime = _cursor.getLong(_cursorIndexOfVipTime);
        _item.setVipTime(_tmpVipTime);
        final String _tmpNick;
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _tmpNick = null;
        } else {
          _tmpNick = _cursor.getString(_cursorIndexOfNick);
        }
        _item.setNick(_tmpNick);
        final String _tmpOpenId;
        if (_cursor.isNull(_cursorIndexOfOpenId)) {
          _tmpOpenId = null;
        } else {
          _tmpOpenId = _cursor.getString(_cursorIndexOfOpenId);
        }
        _item.setOpenId(_tmpOpenId);
        final String _tmpReference;
        if (_cursor.isNull(_cursorIndexOfReference)) {
          _tmpReference = null;
        } else {
          _tmpReference = _cursor.getString(_cursorIndexOfReference);
        }
        _item.setReference(_tmpReference);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Stores userinfo with insert-or-replace in its own transaction; the row id from executeInsert
   * is discarded.
   */
  @Override
  public final void insert(final UserInfo userinfo) {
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
      final SupportSQLiteStatement _stmt = __insertionAdapterOfUserInfo.acquire();
      try {
        __insertionAdapterOfUserInfo.bind(_stmt, userinfo);
        _stmt.executeInsert();
      } finally {
        __insertionAdapterOfUserInfo.release(_stmt);
      }
      __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed user by MOBILE inside one transaction, so either every delete commits or,
   * if any step throws, none does. An empty list commits a transaction that changes nothing, and a
   * null list throws at iterator() so the transaction is rolled back.
   */
  @Override
  public final void deleteAll(final List<? extends UserInfo> userInfos) {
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
      // One statement is acquired for the whole loop and rebound per element, since each bind
      // overwrites the single MOBILE placeholder.
      final SupportSQLiteStatement _stmt = __deletionAdapterOfUserInfo.acquire();
      try {
        final Iterator<? extends UserInfo> _iterator = userInfos.iterator();
        while (_iterator.hasNext()) {
          __deletionAdapterOfUserInfo.bind(_stmt, _iterator.next());
          _stmt.executeUpdateDelete();
        }
      } finally {
        __deletionAdapterOfUserInfo.release(_stmt);
      }
      // Reached only after the loop finishes without throwing; endTransaction then commits all the
      // deletes together.
      __db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

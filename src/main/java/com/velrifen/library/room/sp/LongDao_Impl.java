/*
 * Stores LongData objects as key and number pairs in tb_long_sp and reads them back, binding the
 * value directly as a SQLite integer with no converter. The constructor prepares an upsert, a
 * keyed delete and a delete-all statement once. insert, delete and deleteAll each run one of these
 * inside its own transaction. getAll and query bind a pooled query, copy each cursor row into a
 * fresh object, and free the cursor and the query in a finally.
 */
package com.velrifen.library.room.sp;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LongDao_Impl implements LongDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LongData> __insertionAdapterOfLongData;

  private final EntityDeletionOrUpdateAdapter<LongData> __deletionAdapterOfLongData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLongData = new EntityInsertionAdapter<LongData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a clash on a uniqueness constraint into an overwrite, so writing the
        // same key twice leaves the second value.
        return "INSERT OR REPLACE INTO `tb_long_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LongData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        // The value is bound as a 64-bit integer with no null branch, unlike the key above it.
        stmt.bindLong(2, value.getMValue());
      }
    };
    this.__deletionAdapterOfLongData = new EntityDeletionOrUpdateAdapter<LongData>(__db) {
      @Override
      public String createQuery() {
        // Matches on mKey only; binding NULL for a null key matches no row, because NULL never
        // equals anything in SQL.
        return "DELETE FROM `tb_long_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LongData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_long_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LongData data) {
    // Throws if this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfLongData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LongData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per object, all in this transaction. For two objects where the second fails,
      // the first deletion is rolled back too. Passing no objects runs no statement.
      __deletionAdapterOfLongData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before beginTransaction and returned in the finally after endTransaction, so the
    // shared statement is freed even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LongData> getAll() {
    final String _sql = "SELECT * FROM tb_long_sp";
    // The pooled query takes no arguments here and goes back to Room's pool in the finally, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null gives no way to cancel the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // Column positions are found once before the loop; a missing column throws rather than
      // returning -1.
      final List<LongData> _result = new ArrayList<LongData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LongData _item;
        _item = new LongData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final long _tmpMValue;
        // Read straight as a long, with no isNull check, so the value is never turned into null
        // the way the key can be.
        _tmpMValue = _cursor.getLong(_cursorIndexOfMValue);
        _item.setMValue(_tmpMValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LongData query(final String mKey) {
    // LIMIT 1 stops at the first matching row, so at most one object comes back.
    final String _sql = "SELECT * FROM tb_long_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which makes the WHERE clause false for every row and the method
    // return null.
    if (mKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final LongData _result;
      if(_cursor.moveToFirst()) {
        _result = new LongData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final long _tmpMValue;
        _tmpMValue = _cursor.getLong(_cursorIndexOfMValue);
        _result.setMValue(_tmpMValue);
      } else {
        // An empty cursor gives null, so a missing key and a failed lookup look the same to the
        // caller only if the caller skips the null check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes need supplying from outside, since this DAO binds and reads both columns
  // with plain cursor and statement calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

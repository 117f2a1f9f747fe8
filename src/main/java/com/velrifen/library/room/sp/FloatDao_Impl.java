/*
 * Keeps one float per key in the SQLite table tb_float_sp through a Room database:
 * insert-or-replace, deletes by key or of every row, a full listing and a single-key lookup. Every
 * write checks that no suspending transaction is active, runs inside a transaction that commits
 * only if no exception was thrown, and ends it in finally. Every read borrows a pooled query,
 * reads columns by name from a cursor, and releases both in finally.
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
public final class FloatDao_Impl implements FloatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FloatData> __insertionAdapterOfFloatData;

  private final EntityDeletionOrUpdateAdapter<FloatData> __deletionAdapterOfFloatData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FloatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFloatData = new EntityInsertionAdapter<FloatData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes and replaces a row that breaks a unique constraint instead of
        // making the insert fail.
        return "INSERT OR REPLACE INTO `tb_float_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloatData value) {
        // SQL never treats NULL as equal to anything, so a row stored under a null key can't be
        // found again by query or by the keyed delete.
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        // The float is widened to double for binding and narrowed back by getFloat on read; the
        // round trip is exact, e.g. 0.1f is stored as 0.10000000149011612 and read back as 0.1f.
        stmt.bindDouble(2, value.getMValue());
      }
    };
    this.__deletionAdapterOfFloatData = new EntityDeletionOrUpdateAdapter<FloatData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by key alone, so the value of each passed object is ignored.
        return "DELETE FROM `tb_float_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloatData value) {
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
        final String _query = "DELETE FROM tb_float_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FloatData value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloatData.insert(value);
      // Skipped when the insert throws, and endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FloatData... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per element inside the single transaction, so an exception undoes all of
      // them; an empty array commits a transaction that changed nothing.
      __deletionAdapterOfFloatData.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction and handed back in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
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
  public List<FloatData> getAll() {
    final String _sql = "SELECT * FROM tb_float_sp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means the read can't
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<FloatData> _result = new ArrayList<FloatData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloatData _item;
        _item = new FloatData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final float _tmpMValue;
        // On Android, getFloat on a NULL column yields 0, so a missing value reads as 0.0f instead
        // of failing.
        _tmpMValue = _cursor.getFloat(_cursorIndexOfMValue);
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
  public FloatData query(final String key) {
    // LIMIT 1 keeps at most one row; a null key binds NULL, which matches nothing, so the result
    // is null.
    final String _sql = "SELECT * FROM tb_float_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final FloatData _result;
      if(_cursor.moveToFirst()) {
        _result = new FloatData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final float _tmpMValue;
        _tmpMValue = _cursor.getFloat(_cursorIndexOfMValue);
        _result.setMValue(_tmpMValue);
      } else {
        // No matching row gives null rather than an object holding 0.0f.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no outside converters, since the float column is bound and read directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

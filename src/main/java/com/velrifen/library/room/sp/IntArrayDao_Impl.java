/*
 * Keeps keyed lists of integers in the SQLite table tb_intarray_sp, one row per key, through a
 * Room database. IntArrayConverter turns each list into one string column on write and parses it
 * back on read, so both directions must agree on the text format. Every write checks that no
 * suspending transaction is active, runs inside a transaction that commits only if no exception
 * was thrown, and ends it in finally. Every read borrows a pooled query, reads columns by name
 * from a cursor, and releases both in finally.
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
public final class IntArrayDao_Impl implements IntArrayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IntArrayData> __insertionAdapterOfIntArrayData;

  // One converter instance serves the insert binding and both readers, so the string written by
  // arrayToString is what stringToArray later receives.
  private final IntArrayConverter __intArrayConverter = new IntArrayConverter();

  private final EntityDeletionOrUpdateAdapter<IntArrayData> __deletionAdapterOfIntArrayData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IntArrayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes and replaces a row that breaks a unique constraint instead of
    // making the insert fail.
    this.__insertionAdapterOfIntArrayData = new EntityInsertionAdapter<IntArrayData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_intarray_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntArrayData value) {
        // SQL never treats NULL as equal to anything, so a row stored under a null key can't be
        // matched by query or by the keyed delete.
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        final String _tmp;
        // If the converter returns null, column 2 is stored as SQL NULL.
        _tmp = __intArrayConverter.arrayToString(value.getMValue());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Rows are matched by key alone, so only mKey of each passed object matters and its list is
    // ignored.
    this.__deletionAdapterOfIntArrayData = new EntityDeletionOrUpdateAdapter<IntArrayData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_intarray_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntArrayData value) {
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
        final String _query = "DELETE FROM tb_intarray_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final IntArrayData value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIntArrayData.insert(value);
      // Skipped when the insert throws, and endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IntArrayData... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one DELETE per element inside the single transaction, so an exception undoes all of
      // them; an empty array commits a transaction that changed nothing, and the row count is
      // dropped.
      __deletionAdapterOfIntArrayData.handleMultiple(values);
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
  public List<IntArrayData> getAll() {
    final String _sql = "SELECT * FROM tb_intarray_sp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means the read can't
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking indices up by name ties reading to column names, not positions; a missing column
      // throws here.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<IntArrayData> _result = new ArrayList<IntArrayData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntArrayData _item;
        _item = new IntArrayData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final ArrayList<Integer> _tmpMValue;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMValue);
        }
        // A NULL column reaches the converter as null, and the converter decides what list comes
        // back.
        _tmpMValue = __intArrayConverter.stringToArray(_tmp);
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
  public IntArrayData query(final String key) {
    // LIMIT 1 keeps at most one row; a null key binds NULL, which matches nothing, so the result
    // is null.
    final String _sql = "SELECT * FROM tb_intarray_sp WHERE mKey = ? LIMIT 1";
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
      final IntArrayData _result;
      if(_cursor.moveToFirst()) {
        _result = new IntArrayData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final ArrayList<Integer> _tmpMValue;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMValue);
        }
        _tmpMValue = __intArrayConverter.stringToArray(_tmp);
        _result.setMValue(_tmpMValue);
      } else {
        // No matching row gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no outside converters; IntArrayConverter is created directly in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps LongArrayData objects to rows of tb_longarray_sp and back. On the way in, each object's
 * list of longs becomes one text column through the converter field, and on the way out it becomes
 * an ArrayList again. The constructor builds three statement helpers once, and the public methods
 * only drive them. insert and delete bind an object's fields into a prepared statement, and
 * deleteAll reuses one cached statement. getAll and query bind a pooled query, walk the cursor and
 * rebuild objects column by column.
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

/**
 * Room DAO for LongArrayData rows keyed by mKey, with the list value stored as text through
 * LongArrayConverter. Each write runs in its own transaction, and each read closes its cursor and
 * releases its pooled query even when it throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LongArrayDao_Impl implements LongArrayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LongArrayData> __insertionAdapterOfLongArrayData;

  // One converter instance serves both directions: arrayToString when binding an insert and
  // stringToArray when rebuilding a row.
  private final LongArrayConverter __longArrayConverter = new LongArrayConverter();

  private final EntityDeletionOrUpdateAdapter<LongArrayData> __deletionAdapterOfLongArrayData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LongArrayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLongArrayData = new EntityInsertionAdapter<LongArrayData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that clashes on a uniqueness constraint instead of raising
        // an error, so inserting an existing key acts as an update.
        return "INSERT OR REPLACE INTO `tb_longarray_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LongArrayData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        final String _tmp;
        _tmp = __longArrayConverter.arrayToString(value.getMValue());
        // A null result from the converter is stored as a NULL column rather than passed to
        // bindString.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLongArrayData = new EntityDeletionOrUpdateAdapter<LongArrayData>(__db) {
      @Override
      public String createQuery() {
        // Only mKey is bound, so rows match by key alone whatever list they hold; a null key binds
        // NULL, which never equals anything in SQL, so nothing is deleted.
        return "DELETE FROM `tb_longarray_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LongArrayData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    // Room hands out this same compiled statement while it is free and builds a fresh one when it
    // is busy.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_longarray_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LongArrayData data) {
    // Room's check that this blocking call is not made inside a suspending transaction; it throws
    // if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Running the single insert inside a transaction lets endTransaction roll back if binding or
      // the converter throws before setTransactionSuccessful.
      __insertionAdapterOfLongArrayData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LongArrayData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per object. With three objects, a failure on the
      // second skips setTransactionSuccessful, so endTransaction also undoes the first. An empty
      // array deletes nothing.
      __deletionAdapterOfLongArrayData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in the finally, so the
    // cached statement goes back to the helper even when the delete throws.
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
  public List<LongArrayData> getAll() {
    final String _sql = "SELECT * FROM tb_longarray_sp";
    // A pooled query with zero arguments; it must be released only after the cursor closes, which
    // the finally keeps in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, throwing if a column is missing, and reused
      // for every row.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<LongArrayData> _result = new ArrayList<LongArrayData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LongArrayData _item;
        _item = new LongArrayData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMValue);
        }
        final ArrayList<Long> _tmpMValue;
        // A NULL column hands null to the converter, which decides what list, if any, that
        // becomes.
        _tmpMValue = __longArrayConverter.stringToArray(_tmp);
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
  public LongArrayData query(final String mKey) {
    // LIMIT 1 keeps the result to at most one object even if several rows share the key.
    final String _sql = "SELECT * FROM tb_longarray_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and since mKey = NULL is never true, the lookup then finds no
    // row.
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
      final LongArrayData _result;
      if(_cursor.moveToFirst()) {
        _result = new LongArrayData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMValue);
        }
        final ArrayList<Long> _tmpMValue;
        _tmpMValue = __longArrayConverter.stringToArray(_tmp);
        _result.setMValue(_tmpMValue);
      } else {
        // No matching row gives null, not an empty object, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converter classes the database must supply from outside; it is empty because the
  // converter used here is created in place as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

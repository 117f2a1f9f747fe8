/*
 * Keeps StringArrayData objects in tb_stringarray_sp, turning each list of strings into one text
 * column on write and parsing it back on read through the same converter field. The constructor
 * compiles an upsert, a keyed delete and a delete-all helper once, and every public method reuses
 * them. Writes each open, commit and end their own transaction. Reads take a pooled query, bind at
 * most one key, copy cursor rows into new objects, then close the cursor before releasing the
 * query.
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
 * Room DAO for StringArrayData rows keyed by mKey, with the list value kept as a single text
 * column through StringArrayConverter. Each write is its own transaction, and each read releases
 * its cursor and pooled query in a finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StringArrayDao_Impl implements StringArrayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StringArrayData> __insertionAdapterOfStringArrayData;

  // Shared by both directions: arrayToString in the insert binding and stringToArray in both
  // readers, so their text formats stay matched.
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  private final EntityDeletionOrUpdateAdapter<StringArrayData> __deletionAdapterOfStringArrayData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StringArrayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStringArrayData = new EntityInsertionAdapter<StringArrayData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a uniqueness constraint instead of
        // failing, so insert doubles as update for an existing key.
        return "INSERT OR REPLACE INTO `tb_stringarray_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringArrayData value) {
        // A null key is bound as NULL, since bindString is only called for a non-null value.
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        final String _tmp;
        // The converter output is what gets stored; if it returns null, the value column is
        // written as NULL.
        _tmp = __stringArrayConverter.arrayToString(value.getMValue());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfStringArrayData = new EntityDeletionOrUpdateAdapter<StringArrayData>(__db) {
      @Override
      public String createQuery() {
        // The delete binds only the key, so the object's list plays no part in which row is
        // removed; a null key matches nothing.
        return "DELETE FROM `tb_stringarray_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringArrayData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    // deleteAll reuses this compiled statement while it is free; Room builds a new one if it is
    // already in use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_stringarray_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StringArrayData data) {
    // Room throws here if this blocking method runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction means an exception from binding or the converter rolls the insert back in
      // endTransaction.
      __insertionAdapterOfStringArrayData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StringArrayData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE for each object in turn inside one transaction. With objects A, B
      // and C, an exception on C leaves A and B undeleted once endTransaction rolls back.
      __deletionAdapterOfStringArrayData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released after endTransaction in the finally, so the
    // statement always returns to the helper.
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
  public List<StringArrayData> getAll() {
    final String _sql = "SELECT * FROM tb_stringarray_sp";
    // No arguments to bind; the pooled query must be released after the cursor is closed, as the
    // finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null supplies no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name before the loop and throw if a column is absent.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // The initial capacity equals the row count; with no rows the method returns an empty list,
      // not null.
      final List<StringArrayData> _result = new ArrayList<StringArrayData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StringArrayData _item;
        _item = new StringArrayData();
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
        final ArrayList<String> _tmpMValue;
        // A NULL column reaches the converter as null, and whatever list it returns for that is
        // stored unchanged.
        _tmpMValue = __stringArrayConverter.stringToArray(_tmp);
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
  public StringArrayData query(final String mKey) {
    // LIMIT 1 means only the first matching row is read, even if several share the key.
    final String _sql = "SELECT * FROM tb_stringarray_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and mKey = NULL is never true in SQL, so no row comes back.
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
      final StringArrayData _result;
      if(_cursor.moveToFirst()) {
        _result = new StringArrayData();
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
        final ArrayList<String> _tmpMValue;
        _tmpMValue = __stringArrayConverter.stringToArray(_tmp);
        _result.setMValue(_tmpMValue);
      } else {
        // Returns null when no row matches, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converter classes that must be supplied from outside; none are needed because the
  // converter is constructed here as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

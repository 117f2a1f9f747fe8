/*
 * Persists StringData objects as two text columns in tb_string_sp, passing both key and value
 * through as strings with no conversion. The constructor compiles an upsert, a keyed delete and a
 * delete-all helper that later calls reuse. Each write runs in its own transaction so a thrown
 * exception rolls it back. Each read binds a pooled query, copies rows into new objects, and
 * closes the cursor before releasing the query in a finally.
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
public final class StringDao_Impl implements StringDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StringData> __insertionAdapterOfStringData;

  private final EntityDeletionOrUpdateAdapter<StringData> __deletionAdapterOfStringData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StringDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStringData = new EntityInsertionAdapter<StringData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row clashing on a uniqueness constraint be replaced, so re-inserting
        // a key updates its value.
        return "INSERT OR REPLACE INTO `tb_string_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        // Both columns may be NULL: each null field binds NULL instead of reaching bindString.
        if (value.getMValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMValue());
        }
      }
    };
    this.__deletionAdapterOfStringData = new EntityDeletionOrUpdateAdapter<StringData>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the stored value does not affect which row is removed; a null
        // key binds NULL and deletes nothing.
        return "DELETE FROM `tb_string_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StringData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    // The compiled DELETE is handed out again while free; Room creates another if a call is
    // already using it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_string_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StringData data) {
    // Room throws if this blocking call happens inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of the transaction, a failure while binding is rolled back by endTransaction in
      // the finally.
      __insertionAdapterOfStringData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StringData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the keyed DELETE per object in one transaction; if the third of three fails, the
      // first two deletions are undone as well. No objects means no statements.
      __deletionAdapterOfStringData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back after it ends, in the finally, so a failing
    // delete still frees the shared statement.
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
  public List<StringData> getAll() {
    final String _sql = "SELECT * FROM tb_string_sp";
    // Zero bind arguments; the pooled query goes back to the pool only after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both indexes are resolved once, throwing if a column is missing, then used for every row.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // Capacity matches the row count; an empty table returns an empty list.
      final List<StringData> _result = new ArrayList<StringData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StringData _item;
        _item = new StringData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final String _tmpMValue;
        // A NULL value stays null in the object instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmpMValue = null;
        } else {
          _tmpMValue = _cursor.getString(_cursorIndexOfMValue);
        }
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
  public StringData query(final String mKey) {
    // LIMIT 1 keeps the lookup to the first matching row.
    final String _sql = "SELECT * FROM tb_string_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which no row equals in SQL, so the method then returns null.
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
      final StringData _result;
      if(_cursor.moveToFirst()) {
        _result = new StringData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final String _tmpMValue;
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmpMValue = null;
        } else {
          _tmpMValue = _cursor.getString(_cursorIndexOfMValue);
        }
        _result.setMValue(_tmpMValue);
      } else {
        // No row means a null return rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this DAO uses no type converter; both columns are bound and read as plain
  // strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

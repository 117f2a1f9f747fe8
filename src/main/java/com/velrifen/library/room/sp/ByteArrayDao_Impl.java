/*
 * Stores and reads byte arrays keyed by a string in the tb_bytearray_sp table through Room, with
 * one row per mKey. The constructor prepares the upsert, delete-by-key and delete-all statements
 * once for the given RoomDatabase, and the read methods build a pooled query per call.
 * ByteArrayConverter turns the array into a string for the mValue column when writing, and turns
 * the string back into an array when reading. Writes each run inside their own transaction, and
 * every public method first asserts it is not in a suspending transaction.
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
public final class ByteArrayDao_Impl implements ByteArrayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ByteArrayData> __insertionAdapterOfByteArrayData;

  // The same converter instance serves the insert binding and both read paths, so arrays are
  // encoded and decoded the same way.
  private final ByteArrayConverter __byteArrayConverter = new ByteArrayConverter();

  private final EntityDeletionOrUpdateAdapter<ByteArrayData> __deletionAdapterOfByteArrayData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ByteArrayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfByteArrayData = new EntityInsertionAdapter<ByteArrayData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert an upsert: a uniqueness conflict replaces the old row instead of
        // failing.
        return "INSERT OR REPLACE INTO `tb_bytearray_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ByteArrayData value) {
        // Placeholders are 1-based; a null key goes in as SQL NULL because bindString rejects
        // null.
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        final String _tmp;
        // The converter's string form is what the column holds; a null result binds NULL.
        _tmp = __byteArrayConverter.arrayToString(value.getMValue());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfByteArrayData = new EntityDeletionOrUpdateAdapter<ByteArrayData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the key only, so the array content of the passed entity is ignored.
        return "DELETE FROM `tb_bytearray_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ByteArrayData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    // Compiled once, then acquired and released around each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_bytearray_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ByteArrayData data) {
    __db.assertNotSuspendingTransaction();
    // Reaching setTransactionSuccessful commits the insert; an exception skips it, and
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfByteArrayData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ByteArrayData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All listed entities are deleted in one transaction, so either every deletion commits or
      // none does; an empty argument list changes nothing.
      __deletionAdapterOfByteArrayData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released after it ends, inside
    // finally, so it returns for reuse on failure as well.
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
  public List<ByteArrayData> getAll() {
    final String _sql = "SELECT * FROM tb_bytearray_sp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once per query; a missing column throws here.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      // The list is presized to the cursor's row count to avoid growth while filling it.
      final List<ByteArrayData> _result = new ArrayList<ByteArrayData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ByteArrayData _item;
        _item = new ByteArrayData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final String _tmpMValue;
        // A NULL column is passed to the converter as null instead of reading it as a string.
        if (_cursor.isNull(_cursorIndexOfMValue)) {
          _tmpMValue = null;
        } else {
          _tmpMValue = _cursor.getString(_cursorIndexOfMValue);
        }
        _item.setMValue(__byteArrayConverter.stringToArray(_tmpMValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are always closed and released, even if decoding a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ByteArrayData query(final String mKey) {
    final String _sql = "SELECT * FROM tb_bytearray_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition `mKey = NULL`, which matches nothing in SQL, so query(null)
    // returns null.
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
      final ByteArrayData _result;
      // LIMIT 1 means only the first row is read; with no row, null is returned.
      if(_cursor.moveToFirst()) {
        _result = new ByteArrayData();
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
        _result.setMValue(__byteArrayConverter.stringToArray(_tmpMValue));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No database-level type converters are needed; the array converter is a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

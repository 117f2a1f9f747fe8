/*
 * Stores and reads single byte values keyed by a string in the tb_byte_sp table through Room. A
 * byte is written as a signed integer and read back as a short narrowed to a byte. The constructor
 * prepares the upsert, delete-by-key and delete-all statements once; getAll and query build a
 * pooled query per call. Writes each run inside their own transaction, and every method first
 * asserts it is not inside a suspending transaction.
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
public final class ByteDao_Impl implements ByteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ByteData> __insertionAdapterOfByteData;

  private final EntityDeletionOrUpdateAdapter<ByteData> __deletionAdapterOfByteData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ByteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfByteData = new EntityInsertionAdapter<ByteData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a conflicting row rather than failing, so inserting the same key
        // again overwrites its value.
        return "INSERT OR REPLACE INTO `tb_byte_sp` (`mKey`,`mValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ByteData value) {
        // Placeholders start at 1; a null key binds SQL NULL since bindString cannot accept null.
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
        // The byte widens to a long with its sign kept, so -3 is stored as -3, not 253.
        stmt.bindLong(2, value.getMValue());
      }
    };
    this.__deletionAdapterOfByteData = new EntityDeletionOrUpdateAdapter<ByteData>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the entity's stored byte does not affect which row is removed.
        return "DELETE FROM `tb_byte_sp` WHERE `mKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ByteData value) {
        if (value.getMKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMKey());
        }
      }
    };
    // Built once and reused by deleteAll through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_byte_sp";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ByteData data) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only when setTransactionSuccessful runs; if it throws, endTransaction
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfByteData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ByteData... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted inside one transaction, so a failure undoes the deletions made
      // before it.
      __deletionAdapterOfByteData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction, so it goes back for reuse even
    // when executeUpdateDelete throws.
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
  public List<ByteData> getAll() {
    final String _sql = "SELECT * FROM tb_byte_sp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws instead
      // of misreading.
      final int _cursorIndexOfMKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mKey");
      final int _cursorIndexOfMValue = CursorUtil.getColumnIndexOrThrow(_cursor, "mValue");
      final List<ByteData> _result = new ArrayList<ByteData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ByteData _item;
        _item = new ByteData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _item.setMKey(_tmpMKey);
        final byte _tmpMValue;
        // Read as a short and then narrowed, keeping only the low 8 bits: a stored -3 comes back
        // as -3, while a stored 300 would come back as 44.
        _tmpMValue = (byte) _cursor.getShort(_cursorIndexOfMValue);
        _item.setMValue(_tmpMValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including exceptions
      // while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ByteData query(final String mKey) {
    final String _sql = "SELECT * FROM tb_byte_sp WHERE mKey = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and `mKey = NULL` is never true in SQL, so query(null) returns null.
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
      final ByteData _result;
      // LIMIT 1 leaves at most one row; when none matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ByteData();
        final String _tmpMKey;
        if (_cursor.isNull(_cursorIndexOfMKey)) {
          _tmpMKey = null;
        } else {
          _tmpMKey = _cursor.getString(_cursorIndexOfMKey);
        }
        _result.setMKey(_tmpMKey);
        final byte _tmpMValue;
        _tmpMValue = (byte) _cursor.getShort(_cursorIndexOfMValue);
        _result.setMValue(_tmpMValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no database-level type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

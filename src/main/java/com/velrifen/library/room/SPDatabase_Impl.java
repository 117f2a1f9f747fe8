/*
 * Defines the concrete Room database that stores key-value settings in twelve SQLite tables, one
 * per value type: boolean, float, int, long, String and byte, plus an array form of each. Every
 * table has a TEXT primary key mKey and a non-null mValue column. createOpenHelper builds the
 * SQLite open helper, whose delegate creates, drops, validates and opens the schema, and
 * createInvalidationTracker registers the same twelve tables for change notification. Each DAO
 * accessor lazily builds one DAO instance bound to this database, and clearAllTables empties every
 * table in one transaction. The twelve table names must stay identical in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.velrifen.library.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velrifen.library.room.sp.BooleanArrayDao;
import com.velrifen.library.room.sp.BooleanArrayDao_Impl;
import com.velrifen.library.room.sp.BooleanDao;
import com.velrifen.library.room.sp.BooleanDao_Impl;
import com.velrifen.library.room.sp.ByteArrayDao;
import com.velrifen.library.room.sp.ByteArrayDao_Impl;
import com.velrifen.library.room.sp.ByteDao;
import com.velrifen.library.room.sp.ByteDao_Impl;
import com.velrifen.library.room.sp.FloatArrayDao;
import com.velrifen.library.room.sp.FloatArrayDao_Impl;
import com.velrifen.library.room.sp.FloatDao;
import com.velrifen.library.room.sp.FloatDao_Impl;
import com.velrifen.library.room.sp.IntArrayDao;
import com.velrifen.library.room.sp.IntArrayDao_Impl;
import com.velrifen.library.room.sp.IntDao;
import com.velrifen.library.room.sp.IntDao_Impl;
import com.velrifen.library.room.sp.LongArrayDao;
import com.velrifen.library.room.sp.LongArrayDao_Impl;
import com.velrifen.library.room.sp.LongDao;
import com.velrifen.library.room.sp.LongDao_Impl;
import com.velrifen.library.room.sp.StringArrayDao;
import com.velrifen.library.room.sp.StringArrayDao_Impl;
import com.velrifen.library.room.sp.StringDao;
import com.velrifen.library.room.sp.StringDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field below starts null and is assigned at most once, by its accessor, under the lock
 * on this database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SPDatabase_Impl extends SPDatabase {
  // Cached result of booleanDao(). It is volatile so that the unlocked null check in the accessor
  // sees either null or a fully constructed instance written by another thread.
  private volatile BooleanDao _booleanDao;

  // Cached result of booleanArrayDao(), null until its first call.
  private volatile BooleanArrayDao _booleanArrayDao;

  // Cached result of floatDao(), null until its first call.
  private volatile FloatDao _floatDao;

  // Cached result of floatArrayDao(), null until its first call.
  private volatile FloatArrayDao _floatArrayDao;

  // Cached result of intDao(), null until its first call.
  private volatile IntDao _intDao;

  // Cached result of intArrayDao(), null until its first call.
  private volatile IntArrayDao _intArrayDao;

  // Cached result of longDao(), null until its first call.
  private volatile LongDao _longDao;

  // Cached result of longArrayDao(), null until its first call.
  private volatile LongArrayDao _longArrayDao;

  // Cached result of stringDao(), null until its first call.
  private volatile StringDao _stringDao;

  // Cached result of stringArrayDao(), null until its first call.
  private volatile StringArrayDao _stringArrayDao;

  // Cached result of byteDao(), null until its first call.
  private volatile ByteDao _byteDao;

  // Cached result of byteArrayDao(), null until its first call.
  private volatile ByteArrayDao _byteArrayDao;

  // Room calls this once with the builder's configuration. It wraps the schema delegate in a
  // RoomOpenHelper and then asks the configured factory for the helper that will actually open the
  // file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 1. The two strings passed after the delegate are the
    // expected identity hash and a legacy hash. On open, RoomOpenHelper compares them with the
    // hash stored in room_master_table and refuses a database that matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the database file is first created. IF NOT EXISTS keeps each statement
      // harmless if a table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because mKey is the primary key, each table holds at most one row per key. The same key
        // can still appear independently in each of the twelve tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_boolean_sp` (`mKey` TEXT NOT NULL, `mValue` INTEGER NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_booleanarray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        // Floats are the only REAL column. Booleans, ints, longs and bytes use INTEGER, while
        // strings and every array type use TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_float_sp` (`mKey` TEXT NOT NULL, `mValue` REAL NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_floatarray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_int_sp` (`mKey` TEXT NOT NULL, `mValue` INTEGER NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_intarray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_long_sp` (`mKey` TEXT NOT NULL, `mValue` INTEGER NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_longarray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_string_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_stringarray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_byte_sp` (`mKey` TEXT NOT NULL, `mValue` INTEGER NOT NULL, PRIMARY KEY(`mKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_bytearray_sp` (`mKey` TEXT NOT NULL, `mValue` TEXT NOT NULL, PRIMARY KEY(`mKey`))");
        // room_master_table keeps a single row holding the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below, or the
        // next open fails the identity check. INSERT OR REPLACE keeps the fixed id to one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2827b6d34ccf16a1e028f64da05ddaae')");
      }

      // Used when Room rebuilds the database destructively. It drops the twelve data tables but
      // leaves room_master_table, and then informs the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_boolean_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_booleanarray_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_float_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_floatarray_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_int_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_intarray_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_long_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_longarray_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_string_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_stringarray_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_byte_sp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_bytearray_sp`");
        // mCallbacks is null when no callback was added to the builder, so every callback loop
        // below guards against null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file, and forwards the event to each
      // registered callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is assigned and the invalidation tracker is set up on this
      // connection before any user callback's onOpen runs, so a callback that touches the database
      // meets one already wired for change tracking.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's full-text-search sync triggers before migrations run, so migration steps do
      // not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed once migrations finish. Schema checking happens in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // live database. It returns a failure naming the first mismatching table, and success only
      // if all twelve match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block creates a two-column map, an empty foreign-key set and an empty index set,
        // because these tables declare neither.
        final HashMap<String, TableInfo.Column> _columnsBooleanData = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type affinity, notNull = true, primaryKeyPosition = 1 (first and
        // only key column), no default value, and a marker that the column comes from an entity.
        _columnsBooleanData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // primaryKeyPosition 0 means mValue is not part of the primary key.
        _columnsBooleanData.put("mValue", new TableInfo.Column("mValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooleanData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooleanData = new HashSet<TableInfo.Index>(0);
        // TableInfo.equals compares name, columns, foreign keys and indices. If any column type
        // here differed from the CREATE statement, for example REAL instead of INTEGER, validation
        // would fail on every open.
        final TableInfo _infoBooleanData = new TableInfo("tb_boolean_sp", _columnsBooleanData, _foreignKeysBooleanData, _indicesBooleanData);
        // Reads the actual column, foreign-key and index layout of the table from the open
        // database.
        final TableInfo _existingBooleanData = TableInfo.read(_db, "tb_boolean_sp");
        if (! _infoBooleanData.equals(_existingBooleanData)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts so a mismatch can be diagnosed from the exception text.
          return new RoomOpenHelper.ValidationResult(false, "tb_boolean_sp(com.velrifen.library.room.sp.BooleanData).\n"
                  + " Expected:\n" + _infoBooleanData + "\n"
                  + " Found:\n" + _existingBooleanData);
        }
        // The array tables share the scalar layout except that mValue is TEXT.
        final HashMap<String, TableInfo.Column> _columnsBooleanArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsBooleanArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooleanArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooleanArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooleanArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooleanArrayData = new TableInfo("tb_booleanarray_sp", _columnsBooleanArrayData, _foreignKeysBooleanArrayData, _indicesBooleanArrayData);
        final TableInfo _existingBooleanArrayData = TableInfo.read(_db, "tb_booleanarray_sp");
        if (! _infoBooleanArrayData.equals(_existingBooleanArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_booleanarray_sp(com.velrifen.library.room.sp.BooleanArrayData).\n"
                  + " Expected:\n" + _infoBooleanArrayData + "\n"
                  + " Found:\n" + _existingBooleanArrayData);
        }
        // The float table must use REAL here to match the REAL column created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsFloatData = new HashMap<String, TableInfo.Column>(2);
        _columnsFloatData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatData.put("mValue", new TableInfo.Column("mValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFloatData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFloatData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFloatData = new TableInfo("tb_float_sp", _columnsFloatData, _foreignKeysFloatData, _indicesFloatData);
        final TableInfo _existingFloatData = TableInfo.read(_db, "tb_float_sp");
        if (! _infoFloatData.equals(_existingFloatData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_float_sp(com.velrifen.library.room.sp.FloatData).\n"
                  + " Expected:\n" + _infoFloatData + "\n"
                  + " Found:\n" + _existingFloatData);
        }
        // Float arrays are stored as TEXT even though single floats use REAL.
        final HashMap<String, TableInfo.Column> _columnsFloatArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsFloatArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFloatArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFloatArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFloatArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFloatArrayData = new TableInfo("tb_floatarray_sp", _columnsFloatArrayData, _foreignKeysFloatArrayData, _indicesFloatArrayData);
        final TableInfo _existingFloatArrayData = TableInfo.read(_db, "tb_floatarray_sp");
        if (! _infoFloatArrayData.equals(_existingFloatArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_floatarray_sp(com.velrifen.library.room.sp.FloatArrayData).\n"
                  + " Expected:\n" + _infoFloatArrayData + "\n"
                  + " Found:\n" + _existingFloatArrayData);
        }
        // Ints, longs and bytes are all checked as INTEGER, matching their CREATE statements.
        final HashMap<String, TableInfo.Column> _columnsIntData = new HashMap<String, TableInfo.Column>(2);
        _columnsIntData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntData.put("mValue", new TableInfo.Column("mValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntData = new TableInfo("tb_int_sp", _columnsIntData, _foreignKeysIntData, _indicesIntData);
        final TableInfo _existingIntData = TableInfo.read(_db, "tb_int_sp");
        if (! _infoIntData.equals(_existingIntData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_int_sp(com.velrifen.library.room.sp.IntData).\n"
                  + " Expected:\n" + _infoIntData + "\n"
                  + " Found:\n" + _existingIntData);
        }
        // The int array table, like every array table, expects a TEXT value column.
        final HashMap<String, TableInfo.Column> _columnsIntArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsIntArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIntArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIntArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIntArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIntArrayData = new TableInfo("tb_intarray_sp", _columnsIntArrayData, _foreignKeysIntArrayData, _indicesIntArrayData);
        final TableInfo _existingIntArrayData = TableInfo.read(_db, "tb_intarray_sp");
        if (! _infoIntArrayData.equals(_existingIntArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_intarray_sp(com.velrifen.library.room.sp.IntArrayData).\n"
                  + " Expected:\n" + _infoIntArrayData + "\n"
                  + " Found:\n" + _existingIntArrayData);
        }
        // Longs share INTEGER affinity with ints in both creation and validation.
        final HashMap<String, TableInfo.Column> _columnsLongData = new HashMap<String, TableInfo.Column>(2);
        _columnsLongData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLongData.put("mValue", new TableInfo.Column("mValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLongData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLongData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLongData = new TableInfo("tb_long_sp", _columnsLongData, _foreignKeysLongData, _indicesLongData);
        final TableInfo _existingLongData = TableInfo.read(_db, "tb_long_sp");
        if (! _infoLongData.equals(_existingLongData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_long_sp(com.velrifen.library.room.sp.LongData).\n"
                  + " Expected:\n" + _infoLongData + "\n"
                  + " Found:\n" + _existingLongData);
        }
        // Long arrays are validated with a TEXT value column, matching tb_longarray_sp's
        // definition.
        final HashMap<String, TableInfo.Column> _columnsLongArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsLongArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLongArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLongArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLongArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLongArrayData = new TableInfo("tb_longarray_sp", _columnsLongArrayData, _foreignKeysLongArrayData, _indicesLongArrayData);
        final TableInfo _existingLongArrayData = TableInfo.read(_db, "tb_longarray_sp");
        if (! _infoLongArrayData.equals(_existingLongArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_longarray_sp(com.velrifen.library.room.sp.LongArrayData).\n"
                  + " Expected:\n" + _infoLongArrayData + "\n"
                  + " Found:\n" + _existingLongArrayData);
        }
        // Strings and string arrays both use TEXT, so only the table and entity names distinguish
        // these two blocks.
        final HashMap<String, TableInfo.Column> _columnsStringData = new HashMap<String, TableInfo.Column>(2);
        _columnsStringData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStringData = new TableInfo("tb_string_sp", _columnsStringData, _foreignKeysStringData, _indicesStringData);
        final TableInfo _existingStringData = TableInfo.read(_db, "tb_string_sp");
        if (! _infoStringData.equals(_existingStringData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_string_sp(com.velrifen.library.room.sp.StringData).\n"
                  + " Expected:\n" + _infoStringData + "\n"
                  + " Found:\n" + _existingStringData);
        }
        // String arrays are validated with a TEXT value column, matching tb_stringarray_sp's
        // definition.
        final HashMap<String, TableInfo.Column> _columnsStringArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsStringArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStringArrayData = new TableInfo("tb_stringarray_sp", _columnsStringArrayData, _foreignKeysStringArrayData, _indicesStringArrayData);
        final TableInfo _existingStringArrayData = TableInfo.read(_db, "tb_stringarray_sp");
        if (! _infoStringArrayData.equals(_existingStringArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_stringarray_sp(com.velrifen.library.room.sp.StringArrayData).\n"
                  + " Expected:\n" + _infoStringArrayData + "\n"
                  + " Found:\n" + _existingStringArrayData);
        }
        // Bytes are checked as INTEGER, like the other whole-number scalars.
        final HashMap<String, TableInfo.Column> _columnsByteData = new HashMap<String, TableInfo.Column>(2);
        _columnsByteData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsByteData.put("mValue", new TableInfo.Column("mValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysByteData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesByteData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoByteData = new TableInfo("tb_byte_sp", _columnsByteData, _foreignKeysByteData, _indicesByteData);
        final TableInfo _existingByteData = TableInfo.read(_db, "tb_byte_sp");
        if (! _infoByteData.equals(_existingByteData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_byte_sp(com.velrifen.library.room.sp.ByteData).\n"
                  + " Expected:\n" + _infoByteData + "\n"
                  + " Found:\n" + _existingByteData);
        }
        // The byte array table is checked last. Its TEXT value column matches the other array
        // tables.
        final HashMap<String, TableInfo.Column> _columnsByteArrayData = new HashMap<String, TableInfo.Column>(2);
        _columnsByteArrayData.put("mKey", new TableInfo.Column("mKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsByteArrayData.put("mValue", new TableInfo.Column("mValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysByteArrayData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesByteArrayData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoByteArrayData = new TableInfo("tb_bytearray_sp", _columnsByteArrayData, _foreignKeysByteArrayData, _indicesByteArrayData);
        final TableInfo _existingByteArrayData = TableInfo.read(_db, "tb_bytearray_sp");
        if (! _infoByteArrayData.equals(_existingByteArrayData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_bytearray_sp(com.velrifen.library.room.sp.ByteArrayData).\n"
                  + " Expected:\n" + _infoByteArrayData + "\n"
                  + " Found:\n" + _existingByteArrayData);
        }
        // Reached only after all twelve tables have matched, so a null message accompanies a
        // passing result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2827b6d34ccf16a1e028f64da05ddaae", "c8410b7f0a2c4b02078de3eb58906187");
    // Passes the application context, the database name and the RoomOpenHelper callback. The
    // helper uses this callback to create, upgrade and open the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the builder configuration. The database file is opened later, on the
    // first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this to set up change notification for queries that observe these tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same twelve table names used in createAllTables, so writes to any of them notify
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_boolean_sp","tb_booleanarray_sp","tb_float_sp","tb_floatarray_sp","tb_int_sp","tb_intarray_sp","tb_long_sp","tb_longarray_sp","tb_string_sp","tb_stringarray_sp","tb_byte_sp","tb_bytearray_sp");
  }

  // Deletes every row but keeps the tables and room_master_table. Room's assertion makes this
  // throw on the main thread unless main-thread queries were allowed in the builder.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction. If any statement throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every delete done so
      // far.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_boolean_sp`");
      _db.execSQL("DELETE FROM `tb_booleanarray_sp`");
      _db.execSQL("DELETE FROM `tb_float_sp`");
      _db.execSQL("DELETE FROM `tb_floatarray_sp`");
      _db.execSQL("DELETE FROM `tb_int_sp`");
      _db.execSQL("DELETE FROM `tb_intarray_sp`");
      _db.execSQL("DELETE FROM `tb_long_sp`");
      _db.execSQL("DELETE FROM `tb_longarray_sp`");
      _db.execSQL("DELETE FROM `tb_string_sp`");
      _db.execSQL("DELETE FROM `tb_stringarray_sp`");
      _db.execSQL("DELETE FROM `tb_byte_sp`");
      _db.execSQL("DELETE FROM `tb_bytearray_sp`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after both success and failure, so the checkpoint and the vacuum
      // attempt happen even when a delete failed.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log contents into the main database file. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // the space reclaim is skipped rather than raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can check
  // the converters supplied to the builder against what every DAO requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BooleanDao.class, BooleanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BooleanArrayDao.class, BooleanArrayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FloatDao.class, FloatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FloatArrayDao.class, FloatArrayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntDao.class, IntDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IntArrayDao.class, IntArrayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LongDao.class, LongDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LongArrayDao.class, LongArrayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StringDao.class, StringDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StringArrayDao.class, StringArrayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ByteDao.class, ByteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ByteArrayDao.class, ByteArrayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. Once the field is set, callers return without taking a lock. For
  // example, if threads A and B both see null, A locks and builds the DAO, and B then takes the
  // lock, finds it set and returns A's instance, so only one is ever created.
  @Override
  public BooleanDao booleanDao() {
    if (_booleanDao != null) {
      return _booleanDao;
    } else {
      // The lock is the database object itself and is shared by every accessor, so first calls to
      // different DAOs briefly serialize.
      synchronized(this) {
        // The second check inside the lock is what prevents a duplicate DAO when two threads
        // passed the unlocked check together.
        if(_booleanDao == null) {
          _booleanDao = new BooleanDao_Impl(this);
        }
        return _booleanDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the boolean array DAO.
  @Override
  public BooleanArrayDao booleanArrayDao() {
    if (_booleanArrayDao != null) {
      return _booleanArrayDao;
    } else {
      synchronized(this) {
        if(_booleanArrayDao == null) {
          _booleanArrayDao = new BooleanArrayDao_Impl(this);
        }
        return _booleanArrayDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the float DAO.
  @Override
  public FloatDao floatDao() {
    if (_floatDao != null) {
      return _floatDao;
    } else {
      synchronized(this) {
        if(_floatDao == null) {
          _floatDao = new FloatDao_Impl(this);
        }
        return _floatDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the float array DAO.
  @Override
  public FloatArrayDao floatArrayDao() {
    if (_floatArrayDao != null) {
      return _floatArrayDao;
    } else {
      synchronized(this) {
        if(_floatArrayDao == null) {
          _floatArrayDao = new FloatArrayDao_Impl(this);
        }
        return _floatArrayDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the int DAO.
  @Override
  public IntDao intDao() {
    if (_intDao != null) {
      return _intDao;
    } else {
      synchronized(this) {
        if(_intDao == null) {
          _intDao = new IntDao_Impl(this);
        }
        return _intDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the int array DAO.
  @Override
  public IntArrayDao intArrayDao() {
    if (_intArrayDao != null) {
      return _intArrayDao;
    } else {
      synchronized(this) {
        if(_intArrayDao == null) {
          _intArrayDao = new IntArrayDao_Impl(this);
        }
        return _intArrayDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the long DAO.
  @Override
  public LongDao longDao() {
    if (_longDao != null) {
      return _longDao;
    } else {
      synchronized(this) {
        if(_longDao == null) {
          _longDao = new LongDao_Impl(this);
        }
        return _longDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the long array DAO.
  @Override
  public LongArrayDao longArrayDao() {
    if (_longArrayDao != null) {
      return _longArrayDao;
    } else {
      synchronized(this) {
        if(_longArrayDao == null) {
          _longArrayDao = new LongArrayDao_Impl(this);
        }
        return _longArrayDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the string DAO.
  @Override
  public StringDao stringDao() {
    if (_stringDao != null) {
      return _stringDao;
    } else {
      synchronized(this) {
        if(_stringDao == null) {
          _stringDao = new StringDao_Impl(this);
        }
        return _stringDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the string array DAO.
  @Override
  public StringArrayDao stringArrayDao() {
    if (_stringArrayDao != null) {
      return _stringArrayDao;
    } else {
      synchronized(this) {
        if(_stringArrayDao == null) {
          _stringArrayDao = new StringArrayDao_Impl(this);
        }
        return _stringArrayDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the byte DAO.
  @Override
  public ByteDao byteDao() {
    if (_byteDao != null) {
      return _byteDao;
    } else {
      synchronized(this) {
        if(_byteDao == null) {
          _byteDao = new ByteDao_Impl(this);
        }
        return _byteDao;
      }
    }
  }

  // Same lazy single-instance pattern as booleanDao(), for the byte array DAO. This is the last of
  // the twelve accessors.
  @Override
  public ByteArrayDao byteArrayDao() {
    if (_byteArrayDao != null) {
      return _byteArrayDao;
    } else {
      synchronized(this) {
        if(_byteArrayDao == null) {
          _byteArrayDao = new ByteArrayDao_Impl(this);
        }
        return _byteArrayDao;
      }
    }
  }
}

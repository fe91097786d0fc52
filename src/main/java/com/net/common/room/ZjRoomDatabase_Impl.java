/*
 * Creates and checks the SQLite schema behind ZjRoomDatabase and hands out its two DAOs.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the haolu_drama and
 * user_local_face tables, drops them on destructive migration, and on each open compares the live
 * tables against the expected columns, keys and indices. The open callback stores the database in
 * mDatabase and starts the invalidation tracker, which watches the same two tables, before passing
 * the event on to registered callbacks. clearAllTables empties both tables in one transaction,
 * then checkpoints and vacuums. Each DAO getter builds its implementation once, on first use, and
 * returns that same instance afterwards.
 */
package com.net.common.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.net.common.room.dao.UserLocalFaceDao;
import com.net.hlvideo.room.dao.DramaDao;

import app.drama.db.DramaDaoImpl;
import face.room.dao.UserLocalFaceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ZjRoomDatabase_Impl extends ZjRoomDatabase {
    // Cached DramaDaoImpl, null until getDramaDao first runs; volatile so the unlocked read in the
    // getter sees an instance written by another thread under the lock.
    public volatile DramaDao _dramaDao;

    // Cached UserLocalFaceDaoImpl, filled lazily by getUserLocalFaceDao under the same volatile
    // double-check pattern.
    public volatile UserLocalFaceDao _userLocalFaceDao;

    // Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for the actual
    // SQLite helper, so every create, open, upgrade and validation goes through the delegate
    // below.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 4 is compared with the version stored in the database to decide whether
        // migrations run; the first hash must equal the one createAllTables writes into
        // room_master_table, otherwise Room refuses the open as a schema change without a version
        // bump.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key lets one id appear once per sourceType; `index` and
                // `desc` are backquoted because both are SQL keywords.
                db.execSQL("CREATE TABLE IF NOT EXISTS `haolu_drama` (`id` INTEGER NOT NULL, `sourceType` TEXT NOT NULL, `title` TEXT, `videoTag` TEXT, `coverImage` TEXT, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `index` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `lastEpisodeNum` INTEGER NOT NULL, `playCount` INTEGER NOT NULL, `episodeNumList` TEXT NOT NULL, `type` TEXT, `desc` TEXT, `leftLabelImg` TEXT, `rightLabelImg` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT, `unLockIndexs` TEXT, `currentDuration` INTEGER, `totalDuration` INTEGER, `updateTime` INTEGER, `userId` TEXT, `freeSet` INTEGER, `unLockSet` INTEGER, `unlockDialogType` INTEGER, `videoUserFavoriteFlag` INTEGER, `overWatchIndex` TEXT, `watchIndexDuration` TEXT, PRIMARY KEY(`id`, `sourceType`))");
                // Unique index over the same two key columns; onValidateSchema expects exactly
                // this index, so changing it here alone makes validation fail on the next fresh
                // install.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `id_sourceType` ON `haolu_drama` (`id`, `sourceType`)");
                // AUTOINCREMENT makes SQLite hand out ever larger faceLocalId values, so ids of
                // deleted rows are never reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_local_face` (`faceLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityType` INTEGER NOT NULL, `valueType` INTEGER NOT NULL, `faceRemoteUrl` TEXT NOT NULL, `faceRemotePath` TEXT NOT NULL, `faceLocalPath` TEXT NOT NULL, `srcFileMd5` TEXT NOT NULL, `updateTimeMillis` INTEGER NOT NULL, `processResult` TEXT NOT NULL, `extraInfo` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table; the hash written here
                // is the one checked against the constructor argument on every open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1b9e63d1725fb48f547d424a029d2ba6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping a table also drops its indices, so id_sourceType needs no separate
                // statement; callbacks hear onDestructiveMigration only after both tables are
                // gone.
                db.execSQL("DROP TABLE IF EXISTS `haolu_drama`");
                db.execSQL("DROP TABLE IF EXISTS `user_local_face`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables on a brand-new database, letting registered callbacks
                // seed data.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback that queries or writes in onOpen already triggers observer
                // notifications.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before migrations alter tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected layout for haolu_drama: primary-key positions 1 and 2 mark id and
                // sourceType in key order, 0 means not in the key, and the boolean mirrors NOT
                // NULL in createAllTables; the capacity 29 matches the column count.
                final HashMap<String, TableInfo.Column> _columnsHaoluDrama = new HashMap<String, TableInfo.Column>(29);
                _columnsHaoluDrama.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("videoTag", new TableInfo.Column("videoTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("lastEpisodeNum", new TableInfo.Column("lastEpisodeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("playCount", new TableInfo.Column("playCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("episodeNumList", new TableInfo.Column("episodeNumList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("leftLabelImg", new TableInfo.Column("leftLabelImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("rightLabelImg", new TableInfo.Column("rightLabelImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("scriptName", new TableInfo.Column("scriptName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("scriptAuthor", new TableInfo.Column("scriptAuthor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("unLockIndexs", new TableInfo.Column("unLockIndexs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("currentDuration", new TableInfo.Column("currentDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("freeSet", new TableInfo.Column("freeSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("unLockSet", new TableInfo.Column("unLockSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("unlockDialogType", new TableInfo.Column("unlockDialogType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("videoUserFavoriteFlag", new TableInfo.Column("videoUserFavoriteFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("overWatchIndex", new TableInfo.Column("overWatchIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHaoluDrama.put("watchIndexDuration", new TableInfo.Column("watchIndexDuration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected, so one added in SQL alone would make the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHaoluDrama = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHaoluDrama = new HashSet<TableInfo.Index>(1);
                _indicesHaoluDrama.add(new TableInfo.Index("id_sourceType", true, Arrays.asList("id", "sourceType"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoHaoluDrama = new TableInfo("haolu_drama", _columnsHaoluDrama, _foreignKeysHaoluDrama, _indicesHaoluDrama);
                // Reads the real columns, keys and indices from the open database so they can be
                // compared field by field with the expected TableInfo.
                final TableInfo _existingHaoluDrama = TableInfo.read(db, "haolu_drama");
                // On the first mismatch the method returns at once, so user_local_face is not
                // checked when haolu_drama already differs; the message lists expected and found
                // layouts for diagnosis.
                if (!_infoHaoluDrama.equals(_existingHaoluDrama)) {
                    return new RoomOpenHelper.ValidationResult(false, "haolu_drama(com.net.hlvideo.bean.DramaBean).\n"
                            + " Expected:\n" + _infoHaoluDrama + "\n"
                            + " Found:\n" + _existingHaoluDrama);
                }
                // Expected layout for user_local_face: faceLocalId is the sole key column
                // (position 1) and only extraInfo may be null, matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsUserLocalFace = new HashMap<String, TableInfo.Column>(10);
                _columnsUserLocalFace.put("faceLocalId", new TableInfo.Column("faceLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("entityType", new TableInfo.Column("entityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("valueType", new TableInfo.Column("valueType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("faceRemoteUrl", new TableInfo.Column("faceRemoteUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("faceRemotePath", new TableInfo.Column("faceRemotePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("faceLocalPath", new TableInfo.Column("faceLocalPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("srcFileMd5", new TableInfo.Column("srcFileMd5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("updateTimeMillis", new TableInfo.Column("updateTimeMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("processResult", new TableInfo.Column("processResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserLocalFace.put("extraInfo", new TableInfo.Column("extraInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocalFace = new HashSet<TableInfo.ForeignKey>(0);
                // No index is expected here, so an index added to user_local_face in SQL without
                // updating this set fails validation.
                final HashSet<TableInfo.Index> _indicesUserLocalFace = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserLocalFace = new TableInfo("user_local_face", _columnsUserLocalFace, _foreignKeysUserLocalFace, _indicesUserLocalFace);
                final TableInfo _existingUserLocalFace = TableInfo.read(db, "user_local_face");
                if (!_infoUserLocalFace.equals(_existingUserLocalFace)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_local_face(com.net.common.room.entity.LocalUserFaceEntity).\n"
                            + " Expected:\n" + _infoUserLocalFace + "\n"
                            + " Found:\n" + _existingUserLocalFace);
                }
                // Both tables matched, so the open or migration is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1b9e63d1725fb48f547d424a029d2ba6", "fefeefe0633e928afdf7b0af785c06ad");
        // The database file name comes from the configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty maps because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers can only be notified about these two table names; a new table must be added
        // here to be tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "haolu_drama","user_local_face");
    }

    // Deletes every row but keeps the schema, the AUTOINCREMENT counters aside.
    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread, since the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `haolu_drama`");
            _db.execSQL("DELETE FROM `user_local_face`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint moves write-ahead-log content into the main file before vacuuming;
            // the returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when the caller still holds an outer
            // transaction the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, which Room
        // checks against the converters supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DramaDao.class, DramaDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UserLocalFaceDao.class, UserLocalFaceDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because the schema declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Contributes no automatic migrations; upgrades from earlier versions depend on what the
        // configuration provides.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public DramaDao getDramaDao() {
        // Fast path without locking once the DAO exists; the volatile field makes this read see
        // the published instance.
        if (_dramaDao != null) {
            return _dramaDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and entering the block.
                if(_dramaDao == null) {
                    _dramaDao = new DramaDaoImpl(this);
                }
                return _dramaDao;
            }
        }
    }

    @Override
    public UserLocalFaceDao getUserLocalFaceDao() {
        // Same lazy pattern as getDramaDao: the unlocked read returns the existing instance, and
        // creation happens once under the database lock.
        if (_userLocalFaceDao != null) {
            return _userLocalFaceDao;
        } else {
            synchronized(this) {
                // The second null check prevents two threads from each building a
                // UserLocalFaceDaoImpl.
                if(_userLocalFaceDao == null) {
                    _userLocalFaceDao = new UserLocalFaceDaoImpl(this);
                }
                return _userLocalFaceDao;
            }
        }
    }
}

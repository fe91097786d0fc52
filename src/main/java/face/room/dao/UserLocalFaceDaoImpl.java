/*
 * Stores and reads `LocalUserFaceEntity` rows in the `user_local_face` table through Room. The
 * constructor builds three statement adapters: insert-or-replace, delete by `faceLocalId`, and
 * update by `faceLocalId`. Each write method runs its adapter inside its own transaction.
 * `getEntities` is a suspending read that returns rows newest first by `updateTimeMillis`, while
 * the lookups by MD5 and by id list block the calling thread. All binding and reading code shares
 * one `LocalTypeConverter`, which turns `processResult` into a string column and back.
 */
package face.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.net.common.room.dao.UserLocalFaceDao;
import com.net.common.room.entity.LocalTypeConverter;
import com.net.common.room.entity.LocalUserFaceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class UserLocalFaceDaoImpl implements UserLocalFaceDao {
    /**
     * Database that every statement and query runs against; its begin/end transaction calls
     * bracket each write.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<LocalUserFaceEntity> __deletionAdapterOfLocalUserFaceEntity;
    public final EntityInsertionAdapter<LocalUserFaceEntity> __insertionAdapterOfLocalUserFaceEntity;
    public final EntityDeletionOrUpdateAdapter<LocalUserFaceEntity> __updateAdapterOfLocalUserFaceEntity;
    /**
     * One converter instance is used by the insert and update binders and by every reader, so a
     * `processResult` value written as text is read back through the same converter.
     */
    public final LocalTypeConverter typeConverter = new LocalTypeConverter();

    public UserLocalFaceDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Insertion adapter: `bind` fills parameters 1 to 10 in exactly the column order listed in
        // `createQuery`, so reordering one requires reordering the other.
        this.__insertionAdapterOfLocalUserFaceEntity = new EntityInsertionAdapter<LocalUserFaceEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalUserFaceEntity localUserFaceEntity) {
                // The id is bound as given, but the query wraps it in `nullif(?, 0)`, so an entity
                // whose id is 0 is inserted with NULL in `faceLocalId` rather than the value 0.
                supportSQLiteStatement.bindLong(1, localUserFaceEntity.getFaceLocalId());
                supportSQLiteStatement.bindLong(2, localUserFaceEntity.getEntityType());
                supportSQLiteStatement.bindLong(3, localUserFaceEntity.getValueType());
                // `bindString` does not accept null, so each nullable text column branches to
                // `bindNull` instead.
                if (localUserFaceEntity.getFaceRemoteUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, localUserFaceEntity.getFaceRemoteUrl());
                }
                if (localUserFaceEntity.getFaceRemotePath() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localUserFaceEntity.getFaceRemotePath());
                }
                if (localUserFaceEntity.getFaceLocalPath() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, localUserFaceEntity.getFaceLocalPath());
                }
                if (localUserFaceEntity.getSrcFileMd5() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, localUserFaceEntity.getSrcFileMd5());
                }
                supportSQLiteStatement.bindLong(8, localUserFaceEntity.getUpdateTimeMillis());
                // The map becomes text through the converter; if the converter returns null, the
                // column is stored as SQL NULL.
                String mapToStringTypeConverter = UserLocalFaceDaoImpl.this.typeConverter.mapToStringTypeConverter(localUserFaceEntity.getProcessResult());
                if (mapToStringTypeConverter == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, mapToStringTypeConverter);
                }
                if (localUserFaceEntity.getExtraInfo() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, localUserFaceEntity.getExtraInfo());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique key is replaced instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `user_local_face` (`faceLocalId`,`entityType`,`valueType`,`faceRemoteUrl`,`faceRemotePath`,`faceLocalPath`,`srcFileMd5`,`updateTimeMillis`,`processResult`,`extraInfo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        // Deletion matches on `faceLocalId` alone; every other field of the passed entity is
        // ignored.
        this.__deletionAdapterOfLocalUserFaceEntity = new EntityDeletionOrUpdateAdapter<LocalUserFaceEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalUserFaceEntity localUserFaceEntity) {
                supportSQLiteStatement.bindLong(1, localUserFaceEntity.getFaceLocalId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `user_local_face` WHERE `faceLocalId` = ?";
            }
        };
        // The update binder repeats the ten insert bindings and adds the id once more at parameter
        // 11 for the WHERE clause.
        this.__updateAdapterOfLocalUserFaceEntity = new EntityDeletionOrUpdateAdapter<LocalUserFaceEntity>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, LocalUserFaceEntity localUserFaceEntity) {
                supportSQLiteStatement.bindLong(1, localUserFaceEntity.getFaceLocalId());
                supportSQLiteStatement.bindLong(2, localUserFaceEntity.getEntityType());
                supportSQLiteStatement.bindLong(3, localUserFaceEntity.getValueType());
                if (localUserFaceEntity.getFaceRemoteUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, localUserFaceEntity.getFaceRemoteUrl());
                }
                if (localUserFaceEntity.getFaceRemotePath() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localUserFaceEntity.getFaceRemotePath());
                }
                if (localUserFaceEntity.getFaceLocalPath() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, localUserFaceEntity.getFaceLocalPath());
                }
                if (localUserFaceEntity.getSrcFileMd5() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, localUserFaceEntity.getSrcFileMd5());
                }
                supportSQLiteStatement.bindLong(8, localUserFaceEntity.getUpdateTimeMillis());
                String mapToStringTypeConverter = UserLocalFaceDaoImpl.this.typeConverter.mapToStringTypeConverter(localUserFaceEntity.getProcessResult());
                if (mapToStringTypeConverter == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, mapToStringTypeConverter);
                }
                if (localUserFaceEntity.getExtraInfo() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, localUserFaceEntity.getExtraInfo());
                }
                // Parameter 11 holds the same id as parameter 1, so the row keeps its key and only
                // the other columns change.
                supportSQLiteStatement.bindLong(11, localUserFaceEntity.getFaceLocalId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a unique-constraint conflict during the update remove the
                // conflicting row instead of aborting the statement.
                return "UPDATE OR REPLACE `user_local_face` SET `faceLocalId` = ?,`entityType` = ?,`valueType` = ?,`faceRemoteUrl` = ?,`faceRemotePath` = ?,`faceLocalPath` = ?,`srcFileMd5` = ?,`updateTimeMillis` = ?,`processResult` = ?,`extraInfo` = ? WHERE `faceLocalId` = ?";
            }
        };
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public void insert(final LocalUserFaceEntity localUserFaceEntity) {
        // Room check that this blocking write is not being called from a coroutine context that
        // belongs to a suspending transaction it cannot join.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // The success flag is set only after the insert returns; if the insert throws,
        // `endTransaction` in `finally` rolls it back.
        try {
            this.__insertionAdapterOfLocalUserFaceEntity.insert(localUserFaceEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public int delete(final LocalUserFaceEntity localUserFaceEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // `handle` returns the number of rows deleted, for example 0 when no row has this id
            // and 1 when one does.
            int handle = this.__deletionAdapterOfLocalUserFaceEntity.handle(localUserFaceEntity);
            this.__db.setTransactionSuccessful();
            // The value is returned from inside `try`, but `finally` still runs `endTransaction`,
            // which commits before the caller gets the count.
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public int update(final LocalUserFaceEntity localUserFaceEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Number of rows the update changed; 0 means no row had the entity's `faceLocalId`.
            int handle = this.__updateAdapterOfLocalUserFaceEntity.handle(localUserFaceEntity);
            this.__db.setTransactionSuccessful();
            return handle;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public Object getEntities(Continuation<? super List<LocalUserFaceEntity>> continuation) {
        // The pooled query is released at the end of the callable rather than here, because the
        // callable runs later on Room's executor.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_local_face order by updateTimeMillis desc", 0);
        // `CoroutinesRoom.execute` suspends the caller and runs the callable off the calling
        // thread, with no transaction since the flag is false. The `Object` return value follows
        // the continuation-passing form of a suspend function.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<LocalUserFaceEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<LocalUserFaceEntity> call() throws Exception {
                // `maybeCopy` is false, so rows are read straight from the live cursor without
                // copying it first.
                Cursor query = DBUtil.query(UserLocalFaceDaoImpl.this.__db, acquire, false, null);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // `getColumnIndexOrThrow` throws if a column is missing from the result.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "faceLocalId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "entityType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "valueType");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "faceRemoteUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "faceRemotePath");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceLocalPath");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "srcFileMd5");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "updateTimeMillis");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "processResult");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "extraInfo");
                    // The list is presized to the row count, so an empty table yields an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        LocalUserFaceEntity localUserFaceEntity = new LocalUserFaceEntity();
                        localUserFaceEntity.setFaceLocalId(query.getLong(columnIndexOrThrow));
                        localUserFaceEntity.setEntityType(query.getInt(columnIndexOrThrow2));
                        localUserFaceEntity.setValueType(query.getInt(columnIndexOrThrow3));
                        // Text columns are checked with `isNull` first so that SQL NULL becomes
                        // Java null.
                        localUserFaceEntity.setFaceRemoteUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        localUserFaceEntity.setFaceRemotePath(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        localUserFaceEntity.setFaceLocalPath(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                        localUserFaceEntity.setSrcFileMd5(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                        localUserFaceEntity.setUpdateTimeMillis(query.getLong(columnIndexOrThrow8));
                        // A NULL `processResult` column is passed to the converter as null, and
                        // the converter decides the resulting map.
                        localUserFaceEntity.setProcessResult(UserLocalFaceDaoImpl.this.typeConverter.stringToMapTypeConverter(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9)));
                        localUserFaceEntity.setExtraInfo(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                        arrayList.add(localUserFaceEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even when mapping
                    // a row throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public LocalUserFaceEntity getEntityByFileMd5(String fileMd5) {
        // One-argument pooled query; its single placeholder is filled below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_local_face where srcFileMd5=?", 1);
        // A null MD5 binds SQL NULL, and `srcFileMd5=NULL` is never true in SQL, so a null
        // argument always ends in a null result.
        if (fileMd5 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fileMd5);
        }
        // The check runs before the cursor is opened, because this lookup blocks the calling
        // thread.
        this.__db.assertNotSuspendingTransaction();
        LocalUserFaceEntity localUserFaceEntity = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "faceLocalId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "entityType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "valueType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "faceRemoteUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "faceRemotePath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceLocalPath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "srcFileMd5");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "updateTimeMillis");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "processResult");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "extraInfo");
            // Only the first row is mapped. The query has no ORDER BY, so when several rows share
            // an MD5 the one returned is not defined, and with no match this block is skipped.
            if (query.moveToFirst()) {
                localUserFaceEntity = new LocalUserFaceEntity();
                localUserFaceEntity.setFaceLocalId(query.getLong(columnIndexOrThrow));
                localUserFaceEntity.setEntityType(query.getInt(columnIndexOrThrow2));
                localUserFaceEntity.setValueType(query.getInt(columnIndexOrThrow3));
                localUserFaceEntity.setFaceRemoteUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                localUserFaceEntity.setFaceRemotePath(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                localUserFaceEntity.setFaceLocalPath(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                localUserFaceEntity.setSrcFileMd5(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                localUserFaceEntity.setUpdateTimeMillis(query.getLong(columnIndexOrThrow8));
                localUserFaceEntity.setProcessResult(this.typeConverter.stringToMapTypeConverter(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9)));
                localUserFaceEntity.setExtraInfo(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
            }
            // Null when no row matched.
            return localUserFaceEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.net.common.room.dao.UserLocalFaceDao
    public List<LocalUserFaceEntity> getEntityByFileIds(List<Long> faceIds) {
        // The IN list gets one placeholder per id, so three ids produce `in (?,?,?)`. The list
        // itself must be non-null, because its `size()` is read right away.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM user_local_face where faceLocalId in (");
        int size = faceIds.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // Rows come back in ascending `faceLocalId` order, not in the order of the input list, and
        // ids with no matching row are simply absent.
        newStringBuilder.append(") order by faceLocalId");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        // SQL parameters are 1-based. For the ids `[5, null, 9]`, 5 is bound at 1, NULL at 2 and 9
        // at 3; the NULL entry can never match in an IN list.
        int argIndex = 1;
        for (Long faceId : faceIds) {
            if (faceId == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindLong(argIndex, faceId.longValue());
            }
            argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "faceLocalId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "entityType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "valueType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "faceRemoteUrl");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "faceRemotePath");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "faceLocalPath");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "srcFileMd5");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "updateTimeMillis");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "processResult");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "extraInfo");
            // The result list is presized to the row count; with no matches it is empty, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                LocalUserFaceEntity localUserFaceEntity = new LocalUserFaceEntity();
                localUserFaceEntity.setFaceLocalId(query.getLong(columnIndexOrThrow));
                localUserFaceEntity.setEntityType(query.getInt(columnIndexOrThrow2));
                localUserFaceEntity.setValueType(query.getInt(columnIndexOrThrow3));
                localUserFaceEntity.setFaceRemoteUrl(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                localUserFaceEntity.setFaceRemotePath(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                localUserFaceEntity.setFaceLocalPath(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                localUserFaceEntity.setSrcFileMd5(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                localUserFaceEntity.setUpdateTimeMillis(query.getLong(columnIndexOrThrow8));
                localUserFaceEntity.setProcessResult(this.typeConverter.stringToMapTypeConverter(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9)));
                localUserFaceEntity.setExtraInfo(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                arrayList.add(localUserFaceEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reports no type converters to supply from outside, because this class creates its
     * `LocalTypeConverter` itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

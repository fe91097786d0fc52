/*
 * Stores and loads DramaBean rows in the SQLite table `haolu_drama` through Room, with one column
 * for each of 29 bean properties. The constructor builds the write statements: INSERT OR REPLACE,
 * INSERT OR IGNORE and UPDATE OR REPLACE share one binding order, and a separate DELETE is keyed
 * by id and sourceType. Each write method that does not delegate runs inside its own transaction.
 * Reads bind their filters into a pooled RoomSQLiteQuery, look up column positions by name and
 * copy each cursor row into a new bean. One CommonTypeConverter turns the episode list and the
 * watch-duration map into text and back.
 */
package app.drama.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.net.common.room.CommonTypeConverter;
import com.net.hlvideo.bean.DramaBean;
import com.net.hlvideo.bean.DramaUploadBean;
import com.net.hlvideo.room.dao.DramaDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DramaDao by binding bean fields to SQL parameters by position and reading them back
 * by column name. The three write statements and the delete statement are created once for each
 * DAO instance and reused on every call, so one instance serves all calls made against its
 * RoomDatabase.
 */
public final class DramaDaoImpl implements DramaDao {
    /**
     * The one converter instance used by every bind and every read, so the text written for
     * episodeNumList and watchIndexDuration is always parsed back by the same object.
     * listIntToString must pair with stringToListInt, and mutableMapToString with
     * stringToMutableMap, or stored rows will not come back as the values that were saved.
     */
    public final CommonTypeConverter typeConverter = new CommonTypeConverter();
    /**
     * The RoomDatabase passed to the constructor. Every statement below is compiled against it,
     * and every transaction in this class begins and ends on it.
     */
    public final RoomDatabase database;
    /**
     * Writes a whole bean as a row. If the row breaks a uniqueness constraint, SQLite deletes the
     * existing row and inserts this one, so every column takes the bean's value, NULL included.
     * insert calls it.
     */
    public final EntityInsertionAdapter<DramaBean> insertReplaceAdapter;
    /**
     * Uses the same column list and binding as insertReplaceAdapter but with OR IGNORE. If the row
     * would conflict, the statement does nothing and the stored row stays as it was. insertIgnore
     * calls it.
     */
    public final EntityInsertionAdapter<DramaBean> insertIgnoreAdapter;
    /**
     * Rewrites all 29 columns of the row whose id and sourceType equal the bean's own. Its handle
     * method returns how many rows changed.
     */
    public final EntityDeletionOrUpdateAdapter<DramaBean> updateAdapter;
    /**
     * A reusable DELETE that removes rows matching an id and sourceType pair. Each acquire must be
     * paired with a release so the compiled statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Only builds the statement holders. The SQL from each createQuery is compiled the first time
     * that statement is acquired and is then reused on later calls.
     */
    public DramaDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertReplaceAdapter = new EntityInsertionAdapter<DramaBean>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Lists the 29 columns in the exact order that bind fills placeholders 1 to 29.
                // Adding, removing or moving a column means changing this text and all three bind
                // methods together. The backticks matter because index and desc are SQL keywords
                // and would not parse as bare column names.
                return "INSERT OR REPLACE INTO `haolu_drama` (`id`,`sourceType`,`title`,`videoTag`,`coverImage`,`status`,`total`,`index`,`episodeNumber`,`lastEpisodeNum`,`playCount`,`episodeNumList`,`type`,`desc`,`leftLabelImg`,`rightLabelImg`,`scriptName`,`scriptAuthor`,`unLockIndexs`,`currentDuration`,`totalDuration`,`updateTime`,`userId`,`freeSet`,`unLockSet`,`unlockDialogType`,`videoUserFavoriteFlag`,`overWatchIndex`,`watchIndexDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder on each call and writes NULL where a nullable field is null.
            // The explicit bindNull matters because the statement is reused from row to row, and
            // an index left unbound would keep the value bound for the previous bean.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DramaBean dramaBean2) {
                // id is bound with no null branch, unlike the boxed fields further down, so
                // whatever the getter yields is stored as a number.
                supportSQLiteStatement.bindLong(1, dramaBean2.getId());
                // String fields follow one rule: null becomes SQL NULL, and any other value is
                // stored as text.
                if (dramaBean2.getSourceType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dramaBean2.getSourceType());
                }
                if (dramaBean2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dramaBean2.getTitle());
                }
                if (dramaBean2.getVideoTag() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dramaBean2.getVideoTag());
                }
                if (dramaBean2.getCoverImage() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dramaBean2.getCoverImage());
                }
                // status through lastEpisodeNum are bound with bindLong, and so is playCount.
                // These six have no null branch, so this DAO always stores them as numbers.
                supportSQLiteStatement.bindLong(6, dramaBean2.getStatus());
                supportSQLiteStatement.bindLong(7, dramaBean2.getTotal());
                supportSQLiteStatement.bindLong(8, dramaBean2.getIndex());
                supportSQLiteStatement.bindLong(9, dramaBean2.getEpisodeNumber());
                supportSQLiteStatement.bindLong(10, dramaBean2.getLastEpisodeNum());
                supportSQLiteStatement.bindLong(11, dramaBean2.getPlayCount());
                // The converter turns the episode list into a single text value. A null result
                // from the converter is stored as NULL, and reads pass the column text back
                // through stringToListInt.
                String listIntToString = DramaDaoImpl.this.typeConverter.listIntToString(dramaBean2.getEpisodeNumList());
                if (listIntToString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, listIntToString);
                }
                if (dramaBean2.getType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, dramaBean2.getType());
                }
                if (dramaBean2.getDesc() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, dramaBean2.getDesc());
                }
                if (dramaBean2.getLeftLabelImg() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, dramaBean2.getLeftLabelImg());
                }
                if (dramaBean2.getRightLabelImg() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, dramaBean2.getRightLabelImg());
                }
                if (dramaBean2.getScriptName() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, dramaBean2.getScriptName());
                }
                if (dramaBean2.getScriptAuthor() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, dramaBean2.getScriptAuthor());
                }
                if (dramaBean2.getUnLockIndexs() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, dramaBean2.getUnLockIndexs());
                }
                // currentDuration, totalDuration and updateTime are boxed Longs. The null check
                // must come before longValue, which would throw NullPointerException on null. The
                // check also stores an unknown value as NULL rather than 0.
                if (dramaBean2.getCurrentDuration() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, dramaBean2.getCurrentDuration().longValue());
                }
                if (dramaBean2.getTotalDuration() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindLong(21, dramaBean2.getTotalDuration().longValue());
                }
                if (dramaBean2.getUpdateTime() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindLong(22, dramaBean2.getUpdateTime().longValue());
                }
                if (dramaBean2.getUserId() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, dramaBean2.getUserId());
                }
                // freeSet, unLockSet, unlockDialogType and videoUserFavoriteFlag are boxed
                // Integers. intValue is widened to long for bindLong, so a value of 3 is stored as
                // the integer 3 and read back with getInt.
                if (dramaBean2.getFreeSet() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindLong(24, dramaBean2.getFreeSet().intValue());
                }
                if (dramaBean2.getUnLockSet() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindLong(25, dramaBean2.getUnLockSet().intValue());
                }
                if (dramaBean2.getUnlockDialogType() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindLong(26, dramaBean2.getUnlockDialogType().intValue());
                }
                if (dramaBean2.getVideoUserFavoriteFlag() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindLong(27, dramaBean2.getVideoUserFavoriteFlag().intValue());
                }
                if (dramaBean2.getOverWatchIndex() == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, dramaBean2.getOverWatchIndex());
                }
                // mutableMapToString serialises watchIndexDuration to text. The row holds only
                // that text, so SQL queries cannot filter on single entries of the map.
                String mutableMapToString = DramaDaoImpl.this.typeConverter.mutableMapToString(dramaBean2.getWatchIndexDuration());
                if (mutableMapToString == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, mutableMapToString);
                }
            }
        };
        // A second insertion statement whose binding body matches the one above. Only the conflict
        // clause in createQuery differs, so any edit to one bind must be copied to the other.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<DramaBean>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR IGNORE skips the insert when it would break a uniqueness constraint and
                // raises no error. Because insertIgnore returns nothing, the caller cannot tell
                // whether a row was added.
                return "INSERT OR IGNORE INTO `haolu_drama` (`id`,`sourceType`,`title`,`videoTag`,`coverImage`,`status`,`total`,`index`,`episodeNumber`,`lastEpisodeNum`,`playCount`,`episodeNumList`,`type`,`desc`,`leftLabelImg`,`rightLabelImg`,`scriptName`,`scriptAuthor`,`unLockIndexs`,`currentDuration`,`totalDuration`,`updateTime`,`userId`,`freeSet`,`unLockSet`,`unlockDialogType`,`videoUserFavoriteFlag`,`overWatchIndex`,`watchIndexDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 29 here must line up with the column list in createQuery above,
            // exactly as in the REPLACE adapter.
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DramaBean dramaBean2) {
                supportSQLiteStatement.bindLong(1, dramaBean2.getId());
                if (dramaBean2.getSourceType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dramaBean2.getSourceType());
                }
                if (dramaBean2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dramaBean2.getTitle());
                }
                if (dramaBean2.getVideoTag() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dramaBean2.getVideoTag());
                }
                if (dramaBean2.getCoverImage() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dramaBean2.getCoverImage());
                }
                supportSQLiteStatement.bindLong(6, dramaBean2.getStatus());
                supportSQLiteStatement.bindLong(7, dramaBean2.getTotal());
                supportSQLiteStatement.bindLong(8, dramaBean2.getIndex());
                supportSQLiteStatement.bindLong(9, dramaBean2.getEpisodeNumber());
                supportSQLiteStatement.bindLong(10, dramaBean2.getLastEpisodeNum());
                supportSQLiteStatement.bindLong(11, dramaBean2.getPlayCount());
                // The list goes through the same converter as on the REPLACE path, so rows written
                // by either insert method read back the same way.
                String listIntToString = DramaDaoImpl.this.typeConverter.listIntToString(dramaBean2.getEpisodeNumList());
                if (listIntToString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, listIntToString);
                }
                if (dramaBean2.getType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, dramaBean2.getType());
                }
                if (dramaBean2.getDesc() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, dramaBean2.getDesc());
                }
                if (dramaBean2.getLeftLabelImg() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, dramaBean2.getLeftLabelImg());
                }
                if (dramaBean2.getRightLabelImg() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, dramaBean2.getRightLabelImg());
                }
                if (dramaBean2.getScriptName() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, dramaBean2.getScriptName());
                }
                if (dramaBean2.getScriptAuthor() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, dramaBean2.getScriptAuthor());
                }
                if (dramaBean2.getUnLockIndexs() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, dramaBean2.getUnLockIndexs());
                }
                if (dramaBean2.getCurrentDuration() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, dramaBean2.getCurrentDuration().longValue());
                }
                if (dramaBean2.getTotalDuration() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindLong(21, dramaBean2.getTotalDuration().longValue());
                }
                if (dramaBean2.getUpdateTime() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindLong(22, dramaBean2.getUpdateTime().longValue());
                }
                if (dramaBean2.getUserId() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, dramaBean2.getUserId());
                }
                if (dramaBean2.getFreeSet() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindLong(24, dramaBean2.getFreeSet().intValue());
                }
                if (dramaBean2.getUnLockSet() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindLong(25, dramaBean2.getUnLockSet().intValue());
                }
                if (dramaBean2.getUnlockDialogType() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindLong(26, dramaBean2.getUnlockDialogType().intValue());
                }
                if (dramaBean2.getVideoUserFavoriteFlag() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindLong(27, dramaBean2.getVideoUserFavoriteFlag().intValue());
                }
                if (dramaBean2.getOverWatchIndex() == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, dramaBean2.getOverWatchIndex());
                }
                String mutableMapToString = DramaDaoImpl.this.typeConverter.mutableMapToString(dramaBean2.getWatchIndexDuration());
                if (mutableMapToString == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, mutableMapToString);
                }
            }
        };
        // The update statement for one bean. Its bind fills 31 parameters: the 29 column values,
        // then the bean's id and sourceType again for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DramaBean>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE applies when the new values collide with a uniqueness constraint held
                // by another row: SQLite deletes that other row and finishes the update. SET also
                // rewrites id and sourceType, but with the same values the WHERE matched, so the
                // row keeps its key.
                return "UPDATE OR REPLACE `haolu_drama` SET `id` = ?,`sourceType` = ?,`title` = ?,`videoTag` = ?,`coverImage` = ?,`status` = ?,`total` = ?,`index` = ?,`episodeNumber` = ?,`lastEpisodeNum` = ?,`playCount` = ?,`episodeNumList` = ?,`type` = ?,`desc` = ?,`leftLabelImg` = ?,`rightLabelImg` = ?,`scriptName` = ?,`scriptAuthor` = ?,`unLockIndexs` = ?,`currentDuration` = ?,`totalDuration` = ?,`updateTime` = ?,`userId` = ?,`freeSet` = ?,`unLockSet` = ?,`unlockDialogType` = ?,`videoUserFavoriteFlag` = ?,`overWatchIndex` = ?,`watchIndexDuration` = ? WHERE `id` = ? AND `sourceType` = ?";
            }

            // Positions 1 to 29 mirror the insert adapters. Only positions 30 and 31 are new.
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DramaBean dramaBean2) {
                supportSQLiteStatement.bindLong(1, dramaBean2.getId());
                if (dramaBean2.getSourceType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, dramaBean2.getSourceType());
                }
                if (dramaBean2.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, dramaBean2.getTitle());
                }
                if (dramaBean2.getVideoTag() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, dramaBean2.getVideoTag());
                }
                if (dramaBean2.getCoverImage() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, dramaBean2.getCoverImage());
                }
                supportSQLiteStatement.bindLong(6, dramaBean2.getStatus());
                supportSQLiteStatement.bindLong(7, dramaBean2.getTotal());
                supportSQLiteStatement.bindLong(8, dramaBean2.getIndex());
                supportSQLiteStatement.bindLong(9, dramaBean2.getEpisodeNumber());
                supportSQLiteStatement.bindLong(10, dramaBean2.getLastEpisodeNum());
                supportSQLiteStatement.bindLong(11, dramaBean2.getPlayCount());
                String listIntToString = DramaDaoImpl.this.typeConverter.listIntToString(dramaBean2.getEpisodeNumList());
                if (listIntToString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, listIntToString);
                }
                if (dramaBean2.getType() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, dramaBean2.getType());
                }
                if (dramaBean2.getDesc() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, dramaBean2.getDesc());
                }
                if (dramaBean2.getLeftLabelImg() == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, dramaBean2.getLeftLabelImg());
                }
                if (dramaBean2.getRightLabelImg() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, dramaBean2.getRightLabelImg());
                }
                if (dramaBean2.getScriptName() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, dramaBean2.getScriptName());
                }
                if (dramaBean2.getScriptAuthor() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, dramaBean2.getScriptAuthor());
                }
                if (dramaBean2.getUnLockIndexs() == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, dramaBean2.getUnLockIndexs());
                }
                if (dramaBean2.getCurrentDuration() == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindLong(20, dramaBean2.getCurrentDuration().longValue());
                }
                if (dramaBean2.getTotalDuration() == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindLong(21, dramaBean2.getTotalDuration().longValue());
                }
                if (dramaBean2.getUpdateTime() == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindLong(22, dramaBean2.getUpdateTime().longValue());
                }
                if (dramaBean2.getUserId() == null) {
                    supportSQLiteStatement.bindNull(23);
                } else {
                    supportSQLiteStatement.bindString(23, dramaBean2.getUserId());
                }
                if (dramaBean2.getFreeSet() == null) {
                    supportSQLiteStatement.bindNull(24);
                } else {
                    supportSQLiteStatement.bindLong(24, dramaBean2.getFreeSet().intValue());
                }
                if (dramaBean2.getUnLockSet() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindLong(25, dramaBean2.getUnLockSet().intValue());
                }
                if (dramaBean2.getUnlockDialogType() == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindLong(26, dramaBean2.getUnlockDialogType().intValue());
                }
                if (dramaBean2.getVideoUserFavoriteFlag() == null) {
                    supportSQLiteStatement.bindNull(27);
                } else {
                    supportSQLiteStatement.bindLong(27, dramaBean2.getVideoUserFavoriteFlag().intValue());
                }
                if (dramaBean2.getOverWatchIndex() == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, dramaBean2.getOverWatchIndex());
                }
                String mutableMapToString = DramaDaoImpl.this.typeConverter.mutableMapToString(dramaBean2.getWatchIndexDuration());
                if (mutableMapToString == null) {
                    supportSQLiteStatement.bindNull(29);
                } else {
                    supportSQLiteStatement.bindString(29, mutableMapToString);
                }
                // The WHERE values come from the same bean as the SET values. A bean with id 5 and
                // sourceType "a" changes only the row keyed 5 and "a". If no such row exists,
                // handle returns 0 and nothing is written.
                supportSQLiteStatement.bindLong(30, dramaBean2.getId());
                // A null sourceType binds NULL, and sourceType = NULL is never true in SQL, so
                // such a bean matches no row and the update count is 0.
                if (dramaBean2.getSourceType() == null) {
                    supportSQLiteStatement.bindNull(31);
                } else {
                    supportSQLiteStatement.bindString(31, dramaBean2.getSourceType());
                }
            }
        };
        // The holder for the keyed delete. Unlike the adapters it has no bind method, so
        // delete(String, String) binds the two parameters itself after acquire.
        this.deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // id and sourceType are plain words, so unlike the column list in the insert SQL
                // they need no backticks here.
                return "DELETE FROM haolu_drama WHERE id=? AND sourceType=?";
            }
        };
    }

    /**
     * Returns the converter object this DAO binds and reads with, not a new one, so outside code
     * that uses it converts values the same way.
     */
    public static CommonTypeConverter getTypeConverter(DramaDaoImpl dao) {
        return dao.typeConverter;
    }

    // This DAO needs no extra type converter classes
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList is immutable, so callers must not add to the returned list; an add
        // throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public void insert(DramaBean dramaBean) {
        // Throws IllegalStateException when called from a coroutine context inherited from a
        // suspending Room transaction. It runs before beginTransaction, so no transaction is left
        // open when the check fails.
        this.database.assertNotSuspendingTransaction();
        // The begin, mark-successful, end sequence makes the insert atomic. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the work back.
        this.database.beginTransaction();
        try {
            // With the REPLACE statement, inserting a bean whose key row already exists overwrites
            // the whole row. A field left null on the bean becomes NULL in the table, not the old
            // stored value.
            this.insertReplaceAdapter.insert(dramaBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public void insertIgnore(DramaBean dramaBean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR IGNORE, an existing conflicting row wins: its stored values stay unchanged,
            // and this bean is dropped without error.
            this.insertIgnoreAdapter.insert(dramaBean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public int delete(DramaBean dramaBean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            int handle = this.updateAdapter.handle(dramaBean);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public int delete(String dramaId, String sourceType) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if another caller holds
        // it at that moment. The release in finally hands it back.
        SupportSQLiteStatement acquire = this.deleteByIdStatement.acquire();
        // A null dramaId or sourceType binds NULL, and a comparison with NULL is never true, so
        // the call then deletes nothing and returns 0.
        if (dramaId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, dramaId);
        }
        if (sourceType == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, sourceType);
        }
        // The parameters are bound before the transaction opens, so only the execution itself sits
        // between begin and end.
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, for example 0 when no row
            // has that id and sourceType pair. The count is kept in a local so it can be returned
            // after finally has run.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            // Both steps run even when the delete throws. endTransaction commits or rolls back,
            // and release hands the statement back. Without release the shared statement would
            // stay marked as in use, and each later call would compile a new statement.
            this.database.endTransaction();
            this.deleteByIdStatement.release(acquire);
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public List<DramaBean> getDramaByCategory(int start, int count, String sourceType, String category) {
        // LIMIT ?,? takes the offset first and the row count second: start is the number of rows
        // to skip and count the most to return. For example, start=20 and count=10 returns rows 21
        // to 30. There is no ORDER BY, so the page contents depend on SQLite's scan order. A
        // negative count means no upper limit in SQLite.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM haolu_drama WHERE sourceType=? AND type=?  LIMIT ?,?", 4);
        // sourceType and category are combined with AND. A null in either one binds NULL, which
        // never equals anything, so the result is then an empty list.
        if (sourceType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, sourceType);
        }
        if (category == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, category);
        }
        // The two int arguments are widened to long and fill the LIMIT offset and count in that
        // order, after the two filter values at positions 1 and 2.
        acquire.bindLong(3, start);
        acquire.bindLong(4, count);
        // The check runs before the cursor is opened, so a read from a suspending-transaction
        // context fails with no cursor to close.
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is used as the database returns it. The null argument
        // means the query cannot be cancelled.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // All 29 column positions are looked up by name once per query rather than once per
            // row. getColumnIndexOrThrow throws IllegalArgumentException if a column is missing,
            // so a renamed column breaks every read here at once.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoTag");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEpisodeNum");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "playCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumList");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "leftLabelImg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rightLabelImg");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "scriptName");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "scriptAuthor");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unLockIndexs");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "currentDuration");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "freeSet");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "unLockSet");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "unlockDialogType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "videoUserFavoriteFlag");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "overWatchIndex");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "watchIndexDuration");
            // The list is sized from getCount so it does not grow while being filled. With no
            // matching rows the loop never runs, and an empty list, not null, is returned.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DramaBean dramaBean = new DramaBean();
                // i3 holds the desc index and i4 the type index for this pass. Both are written
                // back unchanged at the end, so every row reads the same columns.
                int i3 = columnIndexOrThrow14;
                int i4 = columnIndexOrThrow13;
                // Each row gets a fresh bean, and all 29 columns are copied, so no state carries
                // over between rows.
                dramaBean.setId(query.getLong(columnIndexOrThrow));
                // Nullable text columns are checked with isNull first, so SQL NULL becomes Java
                // null on the bean.
                dramaBean.setSourceType(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                dramaBean.setTitle(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                dramaBean.setVideoTag(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                dramaBean.setCoverImage(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                // Primitive fields are read with no NULL check. The bind methods of this DAO
                // always write a number into these columns.
                dramaBean.setStatus(query.getInt(columnIndexOrThrow6));
                dramaBean.setTotal(query.getInt(columnIndexOrThrow7));
                dramaBean.setIndex(query.getInt(columnIndexOrThrow8));
                dramaBean.setEpisodeNumber(query.getInt(columnIndexOrThrow9));
                dramaBean.setLastEpisodeNum(query.getInt(columnIndexOrThrow10));
                dramaBean.setPlayCount(query.getLong(columnIndexOrThrow11));
                // The column text, or null for SQL NULL, goes to stringToListInt. The converter
                // decides how null or malformed text turns into a list.
                dramaBean.setEpisodeNumList(this.typeConverter.stringToListInt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                dramaBean.setType(query.isNull(i4) ? null : query.getString(i4));
                dramaBean.setDesc(query.isNull(i3) ? null : query.getString(i3));
                dramaBean.setLeftLabelImg(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dramaBean.setRightLabelImg(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                dramaBean.setScriptName(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                dramaBean.setScriptAuthor(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                dramaBean.setUnLockIndexs(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                // Boxed values are created only for non-NULL columns, so a duration or time stored
                // as NULL comes back as null rather than 0.
                dramaBean.setCurrentDuration(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                dramaBean.setTotalDuration(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                dramaBean.setUpdateTime(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                dramaBean.setUserId(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                dramaBean.setFreeSet(query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)));
                dramaBean.setUnLockSet(query.isNull(columnIndexOrThrow25) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow25)));
                dramaBean.setUnlockDialogType(query.isNull(columnIndexOrThrow26) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow26)));
                dramaBean.setVideoUserFavoriteFlag(query.isNull(columnIndexOrThrow27) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow27)));
                dramaBean.setOverWatchIndex(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                // stringToMutableMap reverses mutableMapToString from the bind path. A change to
                // either method changes how every stored map reads back.
                dramaBean.setWatchIndexDuration(this.typeConverter.stringToMutableMap(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29)));
                arrayList.add(dramaBean);
                columnIndexOrThrow14 = i3;
                columnIndexOrThrow13 = i4;
            }
            // The list holds only beans built in this call. Nothing is cached, so each call runs
            // the query again.
            return arrayList;
        } finally {
            // The cursor is closed first. release then puts the RoomSQLiteQuery back in Room's
            // pool, and after that acquire must not be used again.
            query.close();
            acquire.release();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public List<DramaBean> getDramaByKeyword(int start, int count, String sourceType, String keyword) {
        // title LIKE '%' || ? || '%' matches titles that contain the keyword anywhere. SQLite's
        // LIKE ignores case for ASCII letters by default, so "love" matches "Lovely Days". A null
        // keyword makes the whole pattern NULL, and rows with a NULL title never match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM haolu_drama WHERE sourceType=? AND title  LIKE '%' || ? || '%' LIMIT ?,?", 4);
        // As in the other queries, a null sourceType binds NULL and yields no rows.
        if (sourceType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, sourceType);
        }
        if (keyword == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, keyword);
        }
        // Parameters 1 and 2 are the filters, and 3 and 4 are the LIMIT offset and row count, the
        // same order as in getDramaByCategory.
        acquire.bindLong(3, start);
        acquire.bindLong(4, count);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column lookup and row mapping match getDramaByCategory. Only the WHERE clause
            // differs, so a schema change must be made in each of these blocks.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoTag");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEpisodeNum");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "playCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumList");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "leftLabelImg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rightLabelImg");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "scriptName");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "scriptAuthor");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unLockIndexs");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "currentDuration");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "freeSet");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "unLockSet");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "unlockDialogType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "videoUserFavoriteFlag");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "overWatchIndex");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "watchIndexDuration");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DramaBean dramaBean = new DramaBean();
                // Here i3 keeps the type index and i4 the desc index, the reverse of
                // getDramaByCategory. Both are restored unchanged after each row.
                int i3 = columnIndexOrThrow13;
                int i4 = columnIndexOrThrow14;
                dramaBean.setId(query.getLong(columnIndexOrThrow));
                dramaBean.setSourceType(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                dramaBean.setTitle(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                dramaBean.setVideoTag(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                dramaBean.setCoverImage(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dramaBean.setStatus(query.getInt(columnIndexOrThrow6));
                dramaBean.setTotal(query.getInt(columnIndexOrThrow7));
                dramaBean.setIndex(query.getInt(columnIndexOrThrow8));
                dramaBean.setEpisodeNumber(query.getInt(columnIndexOrThrow9));
                dramaBean.setLastEpisodeNum(query.getInt(columnIndexOrThrow10));
                dramaBean.setPlayCount(query.getLong(columnIndexOrThrow11));
                dramaBean.setEpisodeNumList(this.typeConverter.stringToListInt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                dramaBean.setType(query.isNull(i3) ? null : query.getString(i3));
                dramaBean.setDesc(query.isNull(i4) ? null : query.getString(i4));
                dramaBean.setLeftLabelImg(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dramaBean.setRightLabelImg(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                dramaBean.setScriptName(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                dramaBean.setScriptAuthor(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                dramaBean.setUnLockIndexs(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                dramaBean.setCurrentDuration(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                dramaBean.setTotalDuration(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                dramaBean.setUpdateTime(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                dramaBean.setUserId(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                dramaBean.setFreeSet(query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)));
                dramaBean.setUnLockSet(query.isNull(columnIndexOrThrow25) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow25)));
                dramaBean.setUnlockDialogType(query.isNull(columnIndexOrThrow26) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow26)));
                dramaBean.setVideoUserFavoriteFlag(query.isNull(columnIndexOrThrow27) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow27)));
                dramaBean.setOverWatchIndex(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                dramaBean.setWatchIndexDuration(this.typeConverter.stringToMutableMap(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29)));
                arrayList.add(dramaBean);
                columnIndexOrThrow13 = i3;
                columnIndexOrThrow14 = i4;
            }
            return arrayList;
        } finally {
            // Runs on every exit path, including when a column lookup throws, so the cursor and
            // the pooled query are freed either way.
            query.close();
            acquire.release();
        }
    }

    // Default implementation shared with the DramaDao interface
    @Override // com.net.hlvideo.room.dao.DramaDao
    public List<DramaBean> getDramaList(int page, int count, String sourceType, String category, String keyword) {
        // Delegates to DramaDao.DefaultImpls and passes this DAO, so the default logic runs against
        // these queries.
        return DramaDao.DefaultImpls.getDramaList(this, page, count, sourceType, category, keyword);
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public List<DramaBean> getDramaPage(int start, int count, String sourceType) {
        // This returns one page of rows for a single sourceType. start is the offset and count the
        // row count, as in LIMIT offset,count, and there is no ORDER BY.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM haolu_drama WHERE sourceType=?  LIMIT ?,?", 3);
        // Only one filter is bound here, so the LIMIT values move to positions 2 and 3. A null
        // sourceType still matches nothing.
        if (sourceType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, sourceType);
        }
        acquire.bindLong(2, start);
        acquire.bindLong(3, count);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoTag");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEpisodeNum");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "playCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumList");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "leftLabelImg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rightLabelImg");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "scriptName");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "scriptAuthor");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unLockIndexs");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "currentDuration");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "freeSet");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "unLockSet");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "unlockDialogType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "videoUserFavoriteFlag");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "overWatchIndex");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "watchIndexDuration");
            // A page past the end comes back empty rather than failing. For example, with 30
            // matching rows, start 40 and count 10 return an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DramaBean dramaBean = new DramaBean();
                // i3 is the playCount index, copied for the row and restored unchanged after it.
                int i3 = columnIndexOrThrow11;
                dramaBean.setId(query.getLong(columnIndexOrThrow));
                dramaBean.setSourceType(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                dramaBean.setTitle(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                dramaBean.setVideoTag(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                dramaBean.setCoverImage(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dramaBean.setStatus(query.getInt(columnIndexOrThrow6));
                dramaBean.setTotal(query.getInt(columnIndexOrThrow7));
                dramaBean.setIndex(query.getInt(columnIndexOrThrow8));
                dramaBean.setEpisodeNumber(query.getInt(columnIndexOrThrow9));
                dramaBean.setLastEpisodeNum(query.getInt(columnIndexOrThrow10));
                dramaBean.setPlayCount(query.getLong(i3));
                dramaBean.setEpisodeNumList(this.typeConverter.stringToListInt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                dramaBean.setType(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                dramaBean.setDesc(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                dramaBean.setLeftLabelImg(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dramaBean.setRightLabelImg(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                dramaBean.setScriptName(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                dramaBean.setScriptAuthor(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                dramaBean.setUnLockIndexs(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                dramaBean.setCurrentDuration(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                dramaBean.setTotalDuration(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                dramaBean.setUpdateTime(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                dramaBean.setUserId(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                dramaBean.setFreeSet(query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)));
                dramaBean.setUnLockSet(query.isNull(columnIndexOrThrow25) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow25)));
                dramaBean.setUnlockDialogType(query.isNull(columnIndexOrThrow26) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow26)));
                dramaBean.setVideoUserFavoriteFlag(query.isNull(columnIndexOrThrow27) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow27)));
                dramaBean.setOverWatchIndex(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                dramaBean.setWatchIndexDuration(this.typeConverter.stringToMutableMap(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29)));
                arrayList.add(dramaBean);
                columnIndexOrThrow11 = i3;
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public DramaBean getDramaById(String dramaId, String sourceType) {
        DramaBean dramaBean;
        // Looks up one drama by the id and sourceType pair that the update and delete statements
        // also use. dramaId arrives as a String and is bound as text.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM haolu_drama where id=? AND sourceType=?", 2);
        if (dramaId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, dramaId);
        }
        if (sourceType == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, sourceType);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "videoTag");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "coverImage");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "total");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "index");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumber");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEpisodeNum");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "playCount");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "episodeNumList");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "desc");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "leftLabelImg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "rightLabelImg");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "scriptName");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "scriptAuthor");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "unLockIndexs");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "currentDuration");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "updateTime");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "freeSet");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "unLockSet");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "unlockDialogType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "videoUserFavoriteFlag");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "overWatchIndex");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "watchIndexDuration");
            // moveToFirst reads only the first matching row. If the pair matched several rows, the
            // rest would be ignored, and with no match the method returns null.
            if (query.moveToFirst()) {
                DramaBean dramaBean2 = new DramaBean();
                dramaBean2.setId(query.getLong(columnIndexOrThrow));
                dramaBean2.setSourceType(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2));
                dramaBean2.setTitle(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                dramaBean2.setVideoTag(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                dramaBean2.setCoverImage(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dramaBean2.setStatus(query.getInt(columnIndexOrThrow6));
                dramaBean2.setTotal(query.getInt(columnIndexOrThrow7));
                dramaBean2.setIndex(query.getInt(columnIndexOrThrow8));
                dramaBean2.setEpisodeNumber(query.getInt(columnIndexOrThrow9));
                dramaBean2.setLastEpisodeNum(query.getInt(columnIndexOrThrow10));
                dramaBean2.setPlayCount(query.getLong(columnIndexOrThrow11));
                dramaBean2.setEpisodeNumList(this.typeConverter.stringToListInt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12)));
                dramaBean2.setType(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                dramaBean2.setDesc(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                dramaBean2.setLeftLabelImg(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dramaBean2.setRightLabelImg(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                dramaBean2.setScriptName(query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17));
                dramaBean2.setScriptAuthor(query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18));
                dramaBean2.setUnLockIndexs(query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19));
                dramaBean2.setCurrentDuration(query.isNull(columnIndexOrThrow20) ? null : Long.valueOf(query.getLong(columnIndexOrThrow20)));
                dramaBean2.setTotalDuration(query.isNull(columnIndexOrThrow21) ? null : Long.valueOf(query.getLong(columnIndexOrThrow21)));
                dramaBean2.setUpdateTime(query.isNull(columnIndexOrThrow22) ? null : Long.valueOf(query.getLong(columnIndexOrThrow22)));
                dramaBean2.setUserId(query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23));
                dramaBean2.setFreeSet(query.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow24)));
                dramaBean2.setUnLockSet(query.isNull(columnIndexOrThrow25) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow25)));
                dramaBean2.setUnlockDialogType(query.isNull(columnIndexOrThrow26) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow26)));
                dramaBean2.setVideoUserFavoriteFlag(query.isNull(columnIndexOrThrow27) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow27)));
                dramaBean2.setOverWatchIndex(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                dramaBean2.setWatchIndexDuration(this.typeConverter.stringToMutableMap(query.isNull(columnIndexOrThrow29) ? null : query.getString(columnIndexOrThrow29)));
                dramaBean = dramaBean2;
            } else {
                // Callers must check for null: a missing drama, or a null argument, ends up here.
                dramaBean = null;
            }
            return dramaBean;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public int updateDrama(DramaBean dramaBean) {
        // Delegates to DramaDao.DefaultImpls and passes this DAO. Any transaction handling lives there,
        // not here.
        return DramaDao.DefaultImpls.updateDrama(this, dramaBean);
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public int updateUploadDrama(DramaUploadBean dramaUploadBean) {
        // Delegates to DramaDao.DefaultImpls with the upload bean. The mapping onto rows happens there.
        return DramaDao.DefaultImpls.updateUploadDrama(this, dramaUploadBean);
    }

    @Override // com.net.hlvideo.room.dao.DramaDao
    public int update(DramaBean dramaBean) {
        // Runs updateAdapter in its own transaction and returns the number of rows changed: 0 when
        // no row is keyed by the bean's id and sourceType, otherwise the number of matching rows.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the bean, runs the UPDATE and releases its statement itself. The count
            // is held in a local so it can be returned after endTransaction runs in finally.
            int handle = this.updateAdapter.handle(dramaBean);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }
}

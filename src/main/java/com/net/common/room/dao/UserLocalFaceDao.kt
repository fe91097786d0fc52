/*
 * Room access interface for the user_local_face table: insert and update replace a row on key
 * conflict, delete returns the number of rows removed, and reads fetch faces by a list of ids, by
 * source file md5, or all rows newest first.
 */
package com.net.common.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.net.common.room.entity.LocalUserFaceEntity

@Dao
interface UserLocalFaceDao {

    /**
     * 插入新纪录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: LocalUserFaceEntity)

    /**
     * 删除指定数据
     */
    @Delete
    fun delete(info: LocalUserFaceEntity): Int

    /**
     * Rows come back sorted by faceLocalId, not in the order of faceIds, and ids with no row are
     * simply missing from the result.
     */
    @Query("SELECT * FROM user_local_face where faceLocalId in (:faceIds) order by faceLocalId")
    fun getEntityByFileIds(faceIds: List<Long>): List<LocalUserFaceEntity>?

    @Query("SELECT * FROM user_local_face order by updateTimeMillis desc")
    suspend fun getEntities(): List<LocalUserFaceEntity>?

    @Query("SELECT * FROM user_local_face where srcFileMd5=:fileMd5")
    fun getEntityByFileMd5(fileMd5: String): LocalUserFaceEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: LocalUserFaceEntity): Int
}

/*
 * Room data access for the haolu_drama table, where rows are matched by id together with
 * sourceType. getDramaList chooses one of three paged queries: by category, by title keyword, or
 * all rows of the source type. Each query passes page straight into the LIMIT offset. updateDrama
 * replaces a row by deleting it and then inserting the new one with REPLACE.
 */
package com.net.hlvideo.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaUploadBean

@Dao
interface DramaDao {

    @Query("SELECT * FROM haolu_drama where id=:dramaId AND sourceType=:sourceType")
    fun getDramaById(dramaId: String, sourceType: String): DramaBean?

    fun getDramaList(
        page: Int,
        count: Int,
        sourceType: String,
        category: String?,
        keyword: String?
    ): List<DramaBean>? {
        // A non-empty category wins even when a keyword is also given. The keyword query runs only
        // when category is null or empty.
        return if (!category.isNullOrEmpty()) {
            getDramaByCategory(page, count, sourceType, category)
        } else if (!keyword.isNullOrEmpty()) {
            getDramaByKeyword(page , count, sourceType  , keyword)
        } else {
            // Here page is used as a row offset, not a page number.
            getDramaPage(page , count , sourceType)
        }
    }

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(info: DramaBean): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: DramaBean)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(info: DramaBean)

    /**
     * SQLite LIMIT start,count skips start rows and returns up to count. For example, start 20 and
     * count 10 yields at most 10 rows after the first 20.
     */
    @Query("SELECT * FROM haolu_drama WHERE sourceType=:sourceType  LIMIT :start,:count")
    fun getDramaPage(start: Int, count: Int, sourceType: String): List<DramaBean>?

    @Query("SELECT * FROM haolu_drama WHERE sourceType=:sourceType AND type=:category  LIMIT :start,:count")
    fun getDramaByCategory(
        start: Int,
        count: Int,
        sourceType: String,
        category: String
    ): List<DramaBean>?

    @Query("SELECT * FROM haolu_drama WHERE sourceType=:sourceType AND title  LIKE '%' || :keyword || '%' LIMIT :start,:count")
    fun getDramaByKeyword(
        start: Int,
        count: Int,
        sourceType: String,
        keyword: String
    ): List<DramaBean>?

    @Query("DELETE FROM haolu_drama WHERE id=:dramaId AND sourceType=:sourceType")
    fun delete(dramaId: String , sourceType: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun delete(info: DramaBean): Int

    // Replaces the stored row by removing it and inserting the new one.
    fun updateDrama(info: DramaBean): Int {
        // The id is turned into a string to match the delete query's parameter.
        delete(info.id.toString(), info.sourceType)
        insert(info)
        // Returns 1 whatever number of rows the delete removed.
        return 1
    }


    fun updateUploadDrama(bean: DramaUploadBean): Int {

        return 1
    }

}

/*
 * Declares the Room database at schema version 4, holding drama and local user face entities. It
 * hands out one stored instance that is created on the first getDatabase call.
 */
package com.net.common.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.net.common.room.dao.UserLocalFaceDao
import com.net.common.room.entity.LocalUserFaceEntity
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.room.dao.DramaDao

@Database(entities = [DramaBean::class, LocalUserFaceEntity::class],version = 4,exportSchema = true)
abstract class ZjRoomDatabase: RoomDatabase() {
    abstract val dramaDao: DramaDao
    abstract val userLocalFaceDao: UserLocalFaceDao

    companion object{
        @Volatile
        private var INSTANCE: ZjRoomDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): ZjRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ZjRoomDatabase::class.java,
                    "room_database"
                ).addMigrations(object : Migration(3, 4) {
                    // This is the only migration given: version 3 gains a nullable videoTag text
                    // column on haolu_drama.
                    override fun migrate(db: SupportSQLiteDatabase) {
                        db.execSQL("ALTER TABLE haolu_drama ADD COLUMN videoTag TEXT")
                    }
                }).build()
                // The instance is stored so that later calls return it without taking the lock.
                INSTANCE = instance
                instance
            }
        }
    }
}

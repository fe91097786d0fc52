/*
 * Lazily exposes both DAOs of the shared ZjRoomDatabase, which is built from the application
 * instance on first access.
 */
package com.net.common.room

import com.net.common.MyApplication
import com.net.common.room.dao.UserLocalFaceDao
import com.net.hlvideo.room.dao.DramaDao

object RoomDb {

    val mDramaDao: DramaDao by lazy { ZjRoomDatabase.getDatabase(MyApplication.instance).dramaDao }
    val mUlfDao: UserLocalFaceDao by lazy { ZjRoomDatabase.getDatabase(MyApplication.instance).userLocalFaceDao }

}

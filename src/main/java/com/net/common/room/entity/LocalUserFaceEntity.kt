/*
 * Room row for one stored face. It keeps the local and remote locations of the face data, the
 * source file md5 used for lookups, type codes, a processing result map stored through
 * LocalTypeConverter, and an update time that the DAO sorts by.
 */
package com.net.common.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.io.File

@Entity(tableName = "user_local_face")
@TypeConverters(LocalTypeConverter::class)
class LocalUserFaceEntity {
    /**
     * While left at 0 the row counts as new, and Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var faceLocalId: Long = 0

    //人脸数据远程桶地址
    var faceRemoteUrl: String = ""

    //人脸数据远程桶所在目录
    var faceRemotePath: String = ""

    //人脸数据本地存储地址
    var faceLocalPath: String = ""

    // 原文件md5
    var srcFileMd5: String = ""

    var entityType: Int = 0

    //人脸属性值类型
    var valueType: Int = 0

    var processResult: HashMap<String, String> = hashMapOf()

    var extraInfo: String? = null

    var updateTimeMillis = 0L

    // 本地文件可读时优先使用本地路径，否则使用远程地址
    fun getFaceUrl(): String {
        if (faceLocalPath.isNotBlank()) {
            val file = File(faceLocalPath)
            if (file.isFile && file.exists() && file.canRead()) {
                return faceLocalPath
            }
        }
        return faceRemoteUrl
    }
}

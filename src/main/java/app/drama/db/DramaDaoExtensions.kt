/*
 * Reads and writes drama rows through a DramaDao. getDramaList turns a 1-based page into a row
 * offset and picks one of three DAO queries. saveDrama and saveUploadedDrama first look a row up
 * by id and source, then insert or update it, returning -1 for an insert. The top-level extension
 * lets Kotlin callers run the list query on the DAO itself and drops null entries from the result.
 */
package app.drama.db

import com.net.common.ext.isNull
import com.net.hlvideo.bean.DramaBean
import com.net.hlvideo.bean.DramaUploadBean
import com.net.hlvideo.room.dao.DramaDao

class DramaDaoExtensions {
    companion object {
        @JvmStatic
        fun getDramaList(
            dao: DramaDao,
            page: Int,
            pageSize: Int,
            sourceType: String,
            category: String?,
            keyword: String?
        ): List<DramaBean?>? {
            // Only one filter applies: a keyword wins and any category is then ignored. The offset
            // is (page - 1) * pageSize, so page 3 with size 20 starts at row 40, while page 0
            // gives -20, which is passed to the DAO as it is.
            if (keyword.isNull().not()) {
                return dao.getDramaByKeyword(
                    (page - 1) * pageSize,
                    pageSize,
                    sourceType,
                    keyword.toString()
                )
            } else if (category.isNull().not()) {
                return dao.getDramaByCategory(
                    (page - 1) * pageSize,
                    pageSize,
                    sourceType,
                    category.toString()
                )
            } else {
                return dao.getDramaPage((page - 1) * pageSize, pageSize, sourceType)
            }
        }

        /**
         * @return -1 表示新增，否则为更新的记录数
         */
        @JvmStatic
        fun saveDrama(dao: DramaDao, info: DramaBean): Int {
            val queryTubeById = dao.getDramaById(info.id.toString(), info.sourceType)
            val result = if (queryTubeById == null) {
                dao.insert(info)
                -1
            } else {
                dao.update(info)
            }
            return result
        }

        /**
         * @return -1 表示新增，否则为更新的记录数
         */
        @JvmStatic
        fun saveUploadedDrama(
            dao: DramaDao,
            bean: DramaUploadBean
        ): Int {
            val queryTubeById = dao.getDramaById(
                bean.videoId.toString(),
                bean.videoSourceCode.toString()
            )
            val result = if (queryTubeById == null) {
                // newInstance can return null; then nothing is inserted, but -1 is still returned.
                val tubeBean = DramaBean.newInstance(bean)
                tubeBean?.let {
                    dao.insert(it)
                }
                -1
            } else {
                // An existing row keeps all of its stored fields except coverImage, which takes
                // the upload's videoImg.
                queryTubeById.run {
                    coverImage = bean.videoImg
                }
                dao.update(queryTubeById)
            }
            return result
        }
    }
}

/** The cache read of the drama factories: 1-based pages, keyword before category. */
fun DramaDao.getDramaList(
    page: Int,
    pageSize: Int,
    sourceType: String,
    category: String? = null,
    keyword: String? = null
): MutableList<DramaBean>? =
    DramaDaoExtensions.getDramaList(this, page, pageSize, sourceType, category, keyword)?.filterNotNull()?.toMutableList()

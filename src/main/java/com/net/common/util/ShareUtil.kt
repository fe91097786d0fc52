/*
 * Each public function wraps its content in an Umeng media object and passes it to one private
 * share, which builds a ShareAction for the chosen platform. Text shares carry no media object,
 * and media shares carry no text.
 */
package com.net.common.util

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

/**
 * Shares to [SHARE_MEDIA] platforms through Umeng share: a web page, a picture, a text or a video.
 */
object ShareUtil {

    fun shareWeb(
        activity: Activity, media: SHARE_MEDIA, url: String?, title: String?, desc: String?,
        image: String? = null, listener: UMShareListener? = null
    ) = share(activity, media, UMWeb(url).describe(activity, title, desc, image), null, listener)

    fun sharePic(activity: Activity, media: SHARE_MEDIA, image: String?, listener: UMShareListener? = null) =
        share(activity, media, UMImage(activity, image), null, listener)

    fun shareText(activity: Activity, media: SHARE_MEDIA, text: String?, listener: UMShareListener? = null) =
        share(activity, media, null, text, listener)

    /**
     * Video shares never get a thumbnail, since describe receives a null image.
     */
    fun shareVideo(
        activity: Activity, media: SHARE_MEDIA, url: String?, title: String?, desc: String?,
        listener: UMShareListener? = null
    ) = share(activity, media, UMVideo(url).describe(activity, title, desc, null), null, listener)

    /**
     * Works on any media subclass and returns the same object, so the calls above can wrap it
     * inline.
     */
    private fun BaseMediaObject.describe(activity: Activity, title: String?, desc: String?, image: String?) = apply {
        setTitle(title)
        setDescription(desc)
        // The thumbnail is set only for a non-blank image string.
        if (!image.isNullOrBlank()) setThumb(UMImage(activity, image))
    }

    /**
     * The content, the text and the listener are each added only when non-null. A share without a
     * listener reports no result back.
     */
    private fun share(activity: Activity, media: SHARE_MEDIA, content: BaseMediaObject?, text: String?, listener: UMShareListener?) {
        val action = ShareAction(activity).setPlatform(media)
        content?.let { action.withMedia(it) }
        text?.let { action.withText(it) }
        listener?.let { action.setCallback(it) }
        action.share()
    }
}

/*
 * Extension functions that show images in an ImageView through Glide and pick a loader by the kind
 * of url: webp urls go to loadAWebp, urls that isPagUrl accepts go to a PAGView laid over the
 * view, and the rest go to a plain Glide request. The remaining functions load rounded images and
 * the first frame of a video. Before loading, a url is passed to XThemeUrlFileSizeWatcher, and if
 * a cached file path from XThemeManger exists on disk, that file is loaded instead of the url. A
 * Glide target stored under the loadAWebpTarget tag lets a later call clear a webp load that is
 * still running. Callbacks receive the local file path, either at once or after loadFile runs in a
 * GlobalScope coroutine.
 */
package com.cyvozo.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrotia.xtheme.R
import com.cyvozo.manager.XThemeManger
import com.cyvozo.manager.XThemeUrlFileSizeWatcher
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.fileIsExists
import com.xy.xframework.extensions.isDestroyed
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.libpag.PAGView

/**
 *加载awebp
 * @param url String?
 * @param repeatCount Int
 */
fun ImageView.loadAWebp(
    url: String?,
    repeatCount: Int =0,
    radius: Int =0,
    autoPlay: Boolean =true ,
    isPriority: Boolean =false,
    filePath: String? =null,
    requestCallBack: ((webpDrawable : WebpDrawable? , filePath : String ?)->Unit)? =null,
    animationCallback: Animatable2Compat.AnimationCallback? =null
){
    // A destroyed context or a null url ends the call at once, but requestCallBack is still
    // answered with two nulls.
    if (context.isDestroyed||url.isNull()){
        requestCallBack?.invoke(null,null)
        return
    }
    // The webp already shown is stopped, so it does not keep animating while the new request runs.
    if (this.drawable is WebpDrawable){
        (this.drawable as WebpDrawable).stop()
    }

    // An explicit repeatCount is kept, and only 0 falls back to the url parameter; a missing or
    // non-numeric parameter leaves 0 because of toIntOrNull ?: 0.
    var newCount=repeatCount
    if (newCount==0){
    /**
     * 未指定重复次数时从 url 参数 repeatCount 读取，如 xxx.webp?repeatCount=1
     */
        newCount= url?.getParams("repeatCount")?.toIntOrNull()?:0
    }

    XThemeUrlFileSizeWatcher.instance().check(url)
    // A filePath given by the caller wins over the path cached for this url. Either one is used
    // only if the file exists, and otherwise the url itself is loaded.
    val filePath= filePath ?:let {  XThemeManger.imgCacheFilePath.get(url) }
    var target : Any? = url
    if (filePath?.fileIsExists() == true){
        target= File(filePath)
    }
    val glideRequestBuilder=
        Glide.with(context)
            .asDrawable()
            .load(target)

    // The memory cache is bypassed, so each call decodes its result again rather than taking it
    // from memory.
    glideRequestBuilder.skipMemoryCache(true)
    glideRequestBuilder.optionalTransform(FitCenter())

    if (isPriority){
        glideRequestBuilder.priority(Priority.IMMEDIATE)
    }
    if (radius>0){
        glideRequestBuilder.optionalTransform(RoundedCorners(radius))
    }
    // webp 动图使用 WebpDrawableTransformation 转换
    glideRequestBuilder.optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(FitCenter()))
    // Any earlier webp request still running into this view is cleared first. The new target is
    // stored under the same tag so the next call can clear it in turn.
    cancelRunningWebpLoad()
    setTag(R.id.loadAWebpTarget, glideRequestBuilder
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                (url+" onResourceReady").debugLog("loadAWebp")
                var webpDrawable : WebpDrawable? =null
                // For an animated webp the callback is registered and the loop count is set before
                // the drawable is shown and started or stopped, so the first run already uses
                // newCount.
                if(resource is WebpDrawable) {
                    webpDrawable = resource
                    if (animationCallback!=null){
                        webpDrawable.registerAnimationCallback(animationCallback)
                    }
                    webpDrawable.setLoopCount(newCount)
                    this@loadAWebp.setImageDrawable(resource)

                    if (!autoPlay){
                        //不自动播放
                        webpDrawable.stop()
                    } else{
                        //自动播放
                        webpDrawable.start()
                    }
                    (url+" is WebpDrawable").debugLog("loadAWebp")
                } else{
                    // A non-webp result has no animation, so animationCallback gets start and end
                    // right around setting the image. requestCallBack gets two nulls here and is
                    // then called again below with a null drawable and the file path.
                    animationCallback?.onAnimationStart(resource)
                    (url+" is not WebpDrawable").debugLog("loadAWebp")
                    this@loadAWebp.setImageDrawable(resource)
                    animationCallback?.onAnimationEnd(resource)
                    requestCallBack?.invoke(null,null)
                }
                requestCallBack?.let {
                    // When the image came from a local file, its path is returned at once.
                    // Otherwise loadFile runs on the IO dispatcher inside a GlobalScope coroutine,
                    // and the callback gets that file's absolute path afterwards.
                    if (target is File){
                        requestCallBack.invoke(webpDrawable,(target as File).absolutePath)
                    } else{
                        (url+" start load File").debugLog("loadAWebp")
                        GlobalScope.launchDefaultCatch{
                            val file=  withContext(Dispatchers.IO){
                                loadFile(target)
                            }
                            (url+" end load File").debugLog("loadAWebp")
                            requestCallBack.invoke(webpDrawable,file.absolutePath)
                        }
                    }
                }
            }

            // Clearing this target, as cancelRunningWebpLoad does for a running request, answers
            // requestCallBack with two nulls.
            override fun onLoadCleared(placeholder: Drawable?) {
                (url+" onLoadCleared").debugLog("loadAWebp")
                requestCallBack?.invoke(null,null)
            }

        }))


}

/**
 * Cancels a loadAWebp request into this view that is still running, so its late result cannot
 * replace a newer image.
 */
private fun ImageView.cancelRunningWebpLoad() {
    (getTag(R.id.loadAWebpTarget) as? CustomTarget<*>)?.takeIf { it.request?.isRunning == true }
        ?.let { Glide.with(context).clear(it) }
}

/**
 * requestCallBack receives only a file path, and outside the webp path animationCallback is given
 * null drawables.
 */
fun ImageView.loadImage(
    url: String?,
    repeatCount: Int =0,
    radius: Int =0,
    isAutoPlay: Boolean =true,
    isPriority: Boolean =false,
    placeholder: Drawable?=null,
    filePath: String? =null,
    requestCallBack: ((filePath : String ?)->Unit)? =null,
    animationCallback: Animatable2Compat.AnimationCallback? =null
){
    // Unlike loadAWebp, a destroyed context returns here without calling requestCallBack.
    if (context.isDestroyed){
        return
    }
    var target : Any? = url
    "url=$url".debugLog("loadImage")
    (this.parent as? ViewGroup)?.findViewById<PAGView>(R.id.autoAddPageView)?.let {
        // Any PAGView added by an earlier pag load is hidden first, so a non-pag image shown in
        // this view is not covered by it.
        it.visibility=View.GONE
    }
    if (url.isPagUrl()){
        var pagView= (this.parent as? ViewGroup)?.findViewById<PAGView>(R.id.autoAddPageView)
    //FIXME: 记得layout中文件添加id
        if (parent is ConstraintLayout){
            // The PAGView is created once per parent, and later calls find it again by the
            // autoAddPageView id.
            if (pagView==null){
                pagView= PAGView(this@loadImage.context)
                pagView.id=R.id.autoAddPageView

                // In a ConstraintLayout a size of 0 by 0 means match constraints, so pinning all
                // four edges to this ImageView makes the PAGView cover exactly its bounds.
                val params =
                    ConstraintLayout.LayoutParams(0, 0)

                params.startToStart = this@loadImage.id
                params.endToEnd = this@loadImage.id
                params.topToTop = this@loadImage.id
                params.bottomToBottom = this@loadImage.id
                pagView.layoutParams = params
                (this@loadImage.parent as? ViewGroup)?.addView(pagView)
            }
            // The listener of an earlier load into this view is removed, so only this call's
            // callback hears the animation.
            (pagView!!.getTag(R.id.autoAddPageView) as? PAGView.PAGViewListener)?.let { pagView!!.removeListener(it) }
            // The listener forwards only start and end, with a null drawable. Cancel, repeat and
            // update are ignored.
            val pagListener = object :PAGView.PAGViewListener{
                override fun onAnimationStart(p0: PAGView?) {
                    animationCallback?.onAnimationStart(null)
                }

                override fun onAnimationEnd(p0: PAGView?) {
                    animationCallback?.onAnimationEnd(null)
                }

                override fun onAnimationCancel(p0: PAGView?) {
                }

                override fun onAnimationRepeat(p0: PAGView?) {
                }

                override fun onAnimationUpdate(p0: PAGView?) {
                }

            }
            // Keeping the listener in the PAGView's tag is what lets the next call find it and
            // remove it.
            pagView!!.setTag(R.id.autoAddPageView, pagListener)
            pagView!!.addListener(pagListener)
            pagView!!.visibility=View.VISIBLE
            // The PAGView gets the same options except radius, which is set afterwards through
            // setRoundCorner. Only the path of its result reaches requestCallBack.
            pagView!!.loadImage(url, repeatCount=repeatCount, isAutoPlay=isAutoPlay,isPriority=isPriority,filePath=filePath){ pagFile , path->
                requestCallBack?.invoke(path)
            }

        } else {
            // No PAGView can be laid over this view, so the caller is answered with no path.
            requestCallBack?.invoke(null)
        }

        // pagView is null here when the parent is not a ConstraintLayout and no PAGView was found;
        // in that case no corner is set.
        pagView?.setRoundCorner(radius)
    } else{
        this.setRoundCorner(radius)

        if (url.isWebpUrl()){
            // The webp path drops the drawable and passes on only the file path.
            this@loadImage.loadAWebp(url, repeatCount, radius,isAutoPlay,isPriority,filePath,{ webpDrawable, filePath ->
                requestCallBack?.invoke(filePath)
            },animationCallback)
        } else{
            // Start and end here bracket the call, not the display: the end call below fires as
            // soon as the request is queued, before Glide has drawn the image.
            animationCallback?.onAnimationStart(null)
            // A null url shows the placeholder directly, with no Glide request, and leaves
            // requestCallBack uncalled. With no placeholder, the old image stays.
            if (url.isNull()){
                placeholder?.let {
                    this.setImageDrawable(it)
                }
            } else{
                XThemeUrlFileSizeWatcher.instance().check(url)
                val filePath= filePath ?:let {  XThemeManger.imgCacheFilePath.get(url) }
                if (filePath?.fileIsExists() == true){
                    target= File(filePath)
                }
                val glideRequestBuilder=   Glide.with(context).load(target)
                // Clearing a running loadAWebp target here keeps a slow webp result from replacing
                // this image when it arrives.
                cancelRunningWebpLoad()
                if (radius>0)
                    glideRequestBuilder.optionalTransform(RoundedCorners(radius))
                if (isPriority){
                    glideRequestBuilder.priority(Priority.IMMEDIATE)
                }

                placeholder?.run {
                    glideRequestBuilder.placeholder(this)
                }
                glideRequestBuilder
                    .into(this)

                // The path is reported as soon as the request is queued, not after the image is
                // displayed.
                requestCallBack?.let {
                    if (target is File){
                        requestCallBack.invoke((target as File).absolutePath)
                    } else{
                        (url+" start load File").debugLog("loadImage")
                        GlobalScope.launchDefaultCatch{
                            val file=  withContext(Dispatchers.IO){
                                loadFile(target)
                            }
                            (url+" end load File").debugLog("loadImage")
                            requestCallBack.invoke( file.absolutePath)
                        }
                    }
                }

            }
            animationCallback?.onAnimationEnd(null)
        }
    }
}
/**
 * 加载圆角图片
 */
fun ImageView.loadRoundImg(url: String?,topLeft : Int=0,topRight : Int=0,bottomLeft : Int=0,bottomRight : Int=0) {
    if (context.isDestroyed){
        return
    }
    XThemeUrlFileSizeWatcher.instance().check(url)
    // The function takes bottomLeft before bottomRight, but GranularRoundedCorners takes topLeft,
    // topRight, bottomRight, bottomLeft, so the last two are swapped when passed. For example,
    // bottomRight=8 rounds only the lower-right corner.
    Glide.with(context).load(url?.trim())
        .apply(RequestOptions().transform( GranularRoundedCorners(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()))
        ) //圆角
        .into(this)}

/**
 * 加载视频第一帧 圆角
 */
fun ImageView.loadVideoFirstFrame(url: String?, radius: Int=0,placeholder: Drawable?=null)
{
    if (context.isDestroyed){
        return
    }
    // frame(0) asks Glide's video decoder for the frame at time 0. CenterCrop then fills the view,
    // and RoundedCorners is added after it when radius > 0.
    val glideRequestBuilder=   Glide.with(context)
        .load(url?.trim())
        .optionalTransform(CenterCrop())
        .apply(RequestOptions().frame(0))

    if (radius>0)
        glideRequestBuilder.optionalTransform(RoundedCorners(radius))

    glideRequestBuilder
    .placeholder(placeholder)
        .into(this)
}

/**
 * 加载视频第一帧
 */fun ImageView.loadVideoFirstFrame(
    url: String?,
    topLeft: Int = 0,
    topRight: Int = 0,
    bottomLeft: Int = 0,
    bottomRight: Int = 0
){
    if (context.isDestroyed){
        return
    }
    // MultiTransformation runs CenterCrop before GranularRoundedCorners, so the corners are cut
    // from the cropped bitmap. As in loadRoundImg, the bottom pair is reordered to match the
    // constructor.
    Glide.with(context)
        .load(url?.trim())
        .apply(
            RequestOptions()
                .frame(0)
                .transform(
                    MultiTransformation( CenterCrop(), GranularRoundedCorners(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()))
                )
        )
        .into(this)

}

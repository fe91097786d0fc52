/*
 * Registers three activities of this package in ARouter's route atlas under group "app", each with
 * the extra names and kinds that its autowired injector reads.
 */
package com.net.hlvideo.ui.majia

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.enums.TypeKind
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The routes of group "app" whose classes live in this package, as ARouter's processor would list
 * them; com.net.common.RouteRegistry adds them to ARouter at start.
 */
class `ARouter$$Group$$app` : IRouteGroup {
  /**
   * Writes into the atlas it is given, and an existing path is overwritten, so the "app" group in
   * com.net.hlvideo.ui.review has to keep different paths.
   */
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    // Every parameter kind is STRING, which matches the getString reads in the injectors; priority
    // -1 and extra Int.MIN_VALUE go to RouteMeta.build as given.
    atlas["/app/ShowHintContentActivity"] = RouteMeta.build(RouteType.ACTIVITY, ShowHintContentActivity::class.java, "/app/ShowHintContentActivity", "app",
        hashMapOf("mHintShowContent" to TypeKind.STRING.ordinal, "mShowType" to TypeKind.STRING.ordinal), -1, Int.MIN_VALUE)
    atlas["/app/TeleprompterActivity"] = RouteMeta.build(RouteType.ACTIVITY, TeleprompterActivity::class.java, "/app/TeleprompterActivity", "app",
        hashMapOf("mHintContent" to TypeKind.STRING.ordinal, "mHintIndex" to TypeKind.STRING.ordinal, "mHintTitle" to TypeKind.STRING.ordinal), -1, Int.MIN_VALUE)
    atlas["/app/ReviewArticleDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, ReviewArticleDetailActivity::class.java, "/app/ReviewArticleDetailActivity", "app",
        hashMapOf("articleMainImage" to TypeKind.STRING.ordinal, "articleTitle" to TypeKind.STRING.ordinal, "articleContent" to TypeKind.STRING.ordinal), -1, Int.MIN_VALUE)
  }
}

/*
 * Lists SearchActivity in ARouter's group app under /app/SearchActivity, letting the home search
 * bar open it by path.
 */
package com.net.common.ui.search

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The routes of group "app" whose classes live in this package, as ARouter's processor would list
 * them; com.net.common.RouteRegistry adds them to ARouter at start.
 */
class `ARouter$$Group$$app` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    // This path must equal the @Route path on SearchActivity; the two are written separately, so a
    // change to one needs the same change to the other.
    atlas["/app/SearchActivity"] = RouteMeta.build(RouteType.ACTIVITY, SearchActivity::class.java, "/app/SearchActivity", "app", null, -1,
        Int.MIN_VALUE)
  }
}

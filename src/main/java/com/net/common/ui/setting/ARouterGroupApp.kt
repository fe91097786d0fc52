/*
 * Registers the settings and account deletion screens under group "app", mapping each path to its
 * activity class.
 */
package com.net.common.ui.setting

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The routes of group "app" whose classes live in this package, as ARouter's processor would list
 * them; com.net.common.RouteRegistry adds them to ARouter at start.
 */
class `ARouter$$Group$$app` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    // A priority of -1 and an extra of Int.MIN_VALUE are the defaults of ARouter's @Route, and
    // null means the route declares no parameter types.
    atlas["/app/SettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, SettingActivity::class.java, "/app/SettingActivity", "app", null, -1,
        Int.MIN_VALUE)
    atlas["/app/DeleteAccountActivity"] = RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity::class.java, "/app/DeleteAccountActivity", "app",
        null, -1, Int.MIN_VALUE)
  }
}

/*
 * Provider index that RouteRegistry registers by this class's fully qualified name, so moving or
 * renaming the class breaks that registration.
 */
package com.net.common.base

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

/**
 * The provider index of this package: ARouter finds ObjectSerialization when asked for a
 * SerializationService by class.
 */
class `ARouter$$Providers$$app` : IProviderGroup {
  override fun loadInto(providers: MutableMap<String, RouteMeta>) {
    // The key is the interface's fully qualified name; path and group match the /app/custom/json
    // route of this package's group table.
    providers["com.alibaba.android.arouter.facade.service.SerializationService"] = RouteMeta.build(RouteType.PROVIDER, ObjectSerialization::class.java, "/app/custom/json", "app", null, -1,
        Int.MIN_VALUE)
  }
}

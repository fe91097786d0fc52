/*
 * Fills ARouter's route tables by hand at start. The two arouter-api tables and this app's
 * provider index go through LogisticsCenter's register method by reflection. Then each listed
 * package's group class, where the build has one, is created and passed to ARouter.addRouteGroup.
 * afterInit is then called once more by reflection, so register() must come after ARouter.init and
 * before any navigation that needs these routes.
 */
package com.net.common

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registers the route tables with ARouter after ARouter.init, the way its build plugin would: the
 * app holds no dex for ARouter to scan, so the tables are named here. Each package with @Route
 * classes holds its own `ARouter$$Group$$app`; a package not in this build is skipped.
 */
internal object RouteRegistry {
    private val groupPackages = listOf(
        "com.net.common.base",
        "com.net.common.ad",
        "com.net.common.ui.splash",
        "com.net.common.ui.main",
        "com.net.common.ui.test",
        "com.net.common.ui.web",
        "com.net.common.ui.setting",
        "com.net.common.ui.login",
        "com.net.common.ui.search",
        "com.net.hlvideo.ui.drama.detail",
        "com.net.hlvideo.ui.review",
        "com.net.hlvideo.ui.majia"
    )

    fun register() {
        // A rename of this non-public method in arouter-api fails here at run time with
        // NoSuchMethodException, not at compile time.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // arouter-api's own tables (the interceptor and auto-wired services), then the app's providers
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi")
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi")
        register.invoke(null, "com.net.common.base.ARouter\$\$Providers\$\$app")
        groupPackages.forEach { pkg ->
            val group = try {
                Class.forName("$pkg.ARouter\$\$Group\$\$app")
            } catch (e: ClassNotFoundException) {
                return@forEach
            }
            ARouter.getInstance().addRouteGroup(group.getDeclaredConstructor().newInstance() as IRouteGroup)
        }
        // init ran afterInit before any table was known; it runs again to find the interceptor service
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }
}

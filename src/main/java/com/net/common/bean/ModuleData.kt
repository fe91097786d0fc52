/*
 * Groups the optional banner, kingKong and showcase theme module beans in one read-only holder;
 * any absent one stays null.
 */
package com.net.common.bean

import com.cyvozo.bean.XThemeBannerModuleBean
import com.cyvozo.bean.XThemeKingKongModuleBean
import com.cyvozo.bean.XThemeShowcaseBean

class ModuleData(
    val bannerItem: XThemeBannerModuleBean? = null,
    val kingKongItem: XThemeKingKongModuleBean? = null,
    val indexShowcaseItem: XThemeShowcaseBean? = null
)

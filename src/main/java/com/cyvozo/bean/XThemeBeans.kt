/*
 * Plain data holders for the theme's server config: tabs, start-up pages, float countdowns,
 * banner, showcase and icon-module images, agreement pages, preload lists and switches. Every
 * field is nullable or has a default, so a missing value stays null or 0. @Keep stops code
 * shrinking from removing or renaming these classes and their members.
 */
package com.cyvozo.bean

import androidx.annotation.Keep

/** A float's corner countdown; countdownFlag "1" turns it on. */
@Keep
class XThemeCountDownBean {
    var countdownEndTime: String? = null
    var countdownFlag: String? = null
    var countdownTextColor: String? = null
    var countdownNumColor: String? = null
}

/** A page opened at start-up; frequency 1-4 (see XThemePreLoadManager.isUsed). */
@Keep
class XThemeStartJumpBean {
    var id: String? = null
    var frequency: Int? = null
    var linkUrl: String? = null
}

/** A bottom tab: tabName is "home", "dramaList", "dramaVip", "mine" or "web" (with linkUrl). */
@Keep
class XThemeTabBean {
    var tabName: String? = null
    var title: String? = null
    var linkUrl: String? = null
    var icon: String? = null
    var selectIcon: String? = null
}

/** An image resource of a banner or showcase; protocol is the route it opens. */
@Keep
class XThemeResourceImageBean {
    var resourceId: String? = null
    var name: String? = null
    var image: String? = null
    var protocol: String? = null
}

@Keep
class XThemeBannerModuleBean {
    var appResourceImageVoList: List<XThemeResourceImageBean>? = null
}

@Keep
class XThemeShowcaseBean {
    var upAppResourceImageList: List<XThemeResourceImageBean>? = null
    var downAppResourceImageList: List<XThemeResourceImageBean>? = null
    /**
     * Besides the upper and lower lists, the showcase may carry one combined list. The default
     * showcase binder reads only the upper and lower ones.
     */
    var totalList: List<XThemeResourceImageBean>? = null
}

@Keep
class XThemeKingKongModuleBean {
    var appResourceImageVoList: List<XThemeResourceImageBean>? = null
}

/** A list item that remembers whether and where it was shown (for exposure tracking). */
interface XThemeListShowItem {
    var isShow: Boolean
    var itemPosition: Int
}

/** An agreement page: code (userAgg, privacyPolicy, h5_auto_renew_url, ...) and its url. */
@Keep
class XThemeAgreement {
    var type: String? = null
    var code: String? = null
    var url: String? = null
    var h5RawUrl: String? = null
}

@Keep
class XThemePreloadResourcesBean {
    var delayLoadTime: Int? = null
    var preloadImgList: List<String>? = null
    var webUrlList: List<String>? = null
}

/** A web page kept ready (preloaded) and when. */
@Keep
class XThemeWebPreload {
    var url: String? = null
    var time: Long = 0
}

/**
 * The config stays a raw map, so every key that is sent is kept without needing a field of its
 * own.
 */
@Keep
class XthemeThirdAConfigBean : HashMap<String, Any?>()

@Keep
class XThemeOperationProtocolBean {
    var protocolUrl: String? = null
}

@Keep
class LogReportBean {
    var uploadFlag: Int? = null
}

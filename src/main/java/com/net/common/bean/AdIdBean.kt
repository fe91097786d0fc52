/*
 * Holds one nullable String per ad placement, named by format prefix: splash, feed, banner, reward
 * or insert. Each property starts as null and is set individually, with no defaults or checks.
 */
package com.net.common.bean

class AdIdBean {
    var splashFirst:String? = null
    var splashAgain:String? = null
    var feedShortPlayList:String? = null
    var feedMineList:String? = null
    var feedSearchResultList:String? = null
    var feedSearchList:String? = null
    var feedUnlockDialog:String? = null
    var feedDramaPlayPause:String? = null
    var feedQuiteApp:String? = null
    var bannerShortPlay:String? = null
    var rewardUnlockShortPlay:String? = null
    var insertCloseDramaplay:String? = null
    var insertUnlockShortPlay:String? = null
    var insertMineList:String? = null
    var insertDramaPlayPause:String? = null
    var insertDramaPlayRoll:String? = null
    var insertDramaUnlockDialog:String? = null
    var insertImmerseDramaListPause:String? = null
}

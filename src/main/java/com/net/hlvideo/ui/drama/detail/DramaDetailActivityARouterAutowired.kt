/*
 * When ARouter injects a DramaDetailActivity, this copies five string extras from its launch
 * intent into the activity's fields. Each field keeps its current value if its key is missing, and
 * all fields keep theirs if the intent has no extras.
 */
package com.net.hlvideo.ui.drama.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DramaDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    this.serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java);
    // The cast throws ClassCastException if inject receives anything other than a
    // DramaDetailActivity.
    var substitute = `object` as DramaDetailActivity
    // The current dramaId is the default when the key is absent, and the elvis keeps it when
    // extras is null.
    substitute.dramaId = substitute.intent.extras?.getString("dramaId", substitute.dramaId) ?:
        substitute.dramaId
    substitute.dramaIndex = substitute.intent.extras?.getString("dramaIndex", substitute.dramaIndex)
        ?: substitute.dramaIndex
    substitute.sourceType = substitute.intent.extras?.getString("sourceType", substitute.sourceType)
        ?: substitute.sourceType
    substitute.exposedTypeFrom =
        substitute.intent.extras?.getString("exposedTypeFrom", substitute.exposedTypeFrom) ?:
        substitute.exposedTypeFrom
    substitute.trackSortName =
        substitute.intent.extras?.getString("trackSortName", substitute.trackSortName) ?:
        substitute.trackSortName
  }
}

/*
 * Called through ARouter's injection for ShowHintContentActivity; it overwrites its two hint
 * fields from the matching string extras of the launching intent.
 */
package com.net.hlvideo.ui.majia

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route's string extras into the activity's fields; each field keeps its current value
 * as the default when the key is absent.
 */
class `ShowHintContentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    this.serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java);
    // Any object other than ShowHintContentActivity makes this cast throw ClassCastException.
    var substitute = `object` as ShowHintContentActivity
    substitute.mHintShowContent = substitute.intent.extras?.getString("mHintShowContent", substitute.mHintShowContent) ?:
        substitute.mHintShowContent
    // An mShowType sent as an Int or another non-String extra is not read, and the field keeps its
    // current value.
    substitute.mShowType = substitute.intent.extras?.getString("mShowType", substitute.mShowType) ?:
        substitute.mShowType
  }
}

/*
 * Called through ARouter's injection for TeleprompterActivity; it overwrites its three hint fields
 * from the matching string extras of the launching intent.
 */
package com.net.hlvideo.ui.majia

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route's string extras into the activity's fields; each field keeps its current value
 * as the default when the key is absent.
 */
class `TeleprompterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    this.serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java);
    // Any object other than TeleprompterActivity makes this cast throw ClassCastException.
    var substitute = `object` as TeleprompterActivity
    substitute.mHintContent = substitute.intent.extras?.getString("mHintContent", substitute.mHintContent) ?:
        substitute.mHintContent
    // mHintIndex is read as a String like every field here, so an index put as an Int extra falls
    // back to the current value.
    substitute.mHintIndex = substitute.intent.extras?.getString("mHintIndex", substitute.mHintIndex) ?:
        substitute.mHintIndex
    substitute.mHintTitle = substitute.intent.extras?.getString("mHintTitle", substitute.mHintTitle) ?:
        substitute.mHintTitle
  }
}

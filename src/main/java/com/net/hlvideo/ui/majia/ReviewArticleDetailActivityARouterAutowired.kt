/*
 * Called through ARouter's injection for ReviewArticleDetailActivity; it overwrites each of the
 * three article fields from the matching string extra of the launching intent.
 */
package com.net.hlvideo.ui.majia

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the route's string extras into the activity's fields; each field keeps its current value
 * as the default when the key is absent.
 */
class `ReviewArticleDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    this.serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java);
    // The cast throws ClassCastException for any other object, so this injector works only on
    // ReviewArticleDetailActivity.
    var substitute = `object` as ReviewArticleDetailActivity
    // getString returns the default when the key is absent, null or not a String, and the elvis
    // covers null extras. Example: an intent carrying only articleTitle="A" sets articleTitle to
    // "A" and leaves the other fields unchanged.
    substitute.articleMainImage = substitute.intent.extras?.getString("articleMainImage", substitute.articleMainImage) ?:
        substitute.articleMainImage
    substitute.articleTitle = substitute.intent.extras?.getString("articleTitle", substitute.articleTitle) ?:
        substitute.articleTitle
    substitute.articleContent = substitute.intent.extras?.getString("articleContent", substitute.articleContent) ?:
        substitute.articleContent
  }
}

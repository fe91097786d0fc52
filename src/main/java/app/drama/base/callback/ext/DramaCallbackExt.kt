package app.drama.base.callback.ext

import com.net.hlvideo.bean.DramaResultData
import com.net.hlvideo.drama.factory.IDramaFactory

/** Delivers a drama result with no extra info. */
fun IDramaFactory.IDramaCallback.notifyDramaResult(data: DramaResultData) = onSuccess(data, null)

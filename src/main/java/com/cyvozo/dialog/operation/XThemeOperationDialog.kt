/*
 * Shows the one bean in operationData. initView loads its image and reports a show track, and the
 * listeners report a click or close track before dismissing. Every track sends the uniquenessCode
 * in both id slots together with the base dialog's positionCode.
 */
package com.cyvozo.dialog.operation

import com.cyvozo.ext.loadImage
import com.cyvozo.manager.XThemeManger
import com.cyvozo.util.XThemeTrackUtil
import com.xy.xframework.extensions.setSingleClick
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeDialogOperationBinding

/** The plain operation dialog: its image opens the bean's route, the cross closes it. */
class XThemeOperationDialog : XThemeOperationBaseDialog<XthemeDialogOperationBinding>() {

    override fun getLayoutId(): Int = R.layout.xtheme_dialog_operation

    override fun initView() {
        // Without a bean nothing is loaded or tracked.
        val bean = operationData ?: return
        binding.ivImage.loadImage(bean.image)
        XThemeTrackUtil.resourceShow(bean.uniquenessCode, "弹窗", bean.name, positionCode, bean.uniquenessCode, bean.extraTrackMap)
    }

    override fun initListener() {
        binding.ivImage.setSingleClick {
            val bean = operationData
            XThemeTrackUtil.resourceClick(bean?.uniquenessCode, "弹窗", bean?.name, positionCode, bean?.uniquenessCode, bean?.extraTrackMap)
            // A router protocol wins over the custom one. With no proxy nothing opens, but the
            // dialog still closes.
            XThemeManger.mProxy?.navigationRouter(bean?.routerModuleVo?.protocolUrl ?: bean?.customModuleVo?.protocolUrl)
            dismissDialog()
        }
        binding.ivClose.setSingleClick {
            val bean = operationData
            XThemeTrackUtil.resourceClose(bean?.uniquenessCode, "弹窗", bean?.name, positionCode, bean?.uniquenessCode, bean?.extraTrackMap)
            dismissDialog()
        }
    }

    companion object {
        /** Operation dialogs queue below the app's own (update, ...) dialogs. */
        const val DIALOG_LEVEL = 100
    }
}

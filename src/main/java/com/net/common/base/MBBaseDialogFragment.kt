package com.net.common.base

import androidx.databinding.ViewDataBinding
import com.cyvozo.base.XThemeBaseDialogFragment
import com.cyvozo.base.XThemeBaseViewModel

/**
 * Dialog基类
 */
abstract class MBBaseDialogFragment<VB : ViewDataBinding, VM : XThemeBaseViewModel> :
    XThemeBaseDialogFragment<VB, VM>()

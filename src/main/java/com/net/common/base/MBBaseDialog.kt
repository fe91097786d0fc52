package com.net.common.base

import androidx.databinding.ViewDataBinding

/**
 * 基类
 */
abstract class MBBaseDialog<VB : ViewDataBinding> : MBBaseDialogFragment<VB, MBBaseViewModel>()

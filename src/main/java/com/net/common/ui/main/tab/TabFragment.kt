/*
 * Base for tab fragments, whose view model must extend TabViewModel.
 */
package com.net.common.ui.main.tab

import androidx.databinding.ViewDataBinding
import com.net.common.base.MBBaseFragment

abstract class TabFragment<T : ViewDataBinding, VM : TabViewModel> : MBBaseFragment<T, VM>()

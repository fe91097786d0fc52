/*
 * Open view-model base that every tab screen's view model extends.
 */
package com.net.common.ui.main.tab

import android.app.Application
import com.net.common.base.MBBaseViewModel

open class TabViewModel(application: Application) : MBBaseViewModel(application)

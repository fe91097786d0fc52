/*
 * An empty view model paired with TestActivity that adds nothing to MBBaseViewModel.
 */
package com.net.common.ui.test

import android.app.Application
import com.net.common.base.MBBaseViewModel

class TestViewModel (app: Application) : MBBaseViewModel(app){

}

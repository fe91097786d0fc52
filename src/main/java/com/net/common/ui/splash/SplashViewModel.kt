/*
 * Declares no members of its own; it only supplies the splash screen's view-model type.
 */
package com.net.common.ui.splash

import android.app.Application
import com.net.common.base.MBBaseViewModel

class SplashViewModel(application: Application) :
    MBBaseViewModel(application) {

}

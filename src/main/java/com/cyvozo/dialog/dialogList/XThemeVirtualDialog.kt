/*
 * A plain XThemeIDialog that only holds the state the interface's default methods need, starting
 * hidden with no list or activity.
 */
package com.cyvozo.dialog.dialogList

import androidx.appcompat.app.AppCompatActivity
import java.util.Collections
import java.util.UUID

open class XThemeVirtualDialog: XThemeIDialog {
    override var isShown: Boolean = false
    override var currentActivity: AppCompatActivity? = null
    override var mDialogList: XThemeDialogList? = null
    override var isSuspend: Boolean = false
    override var showCurrentPageCode: String? = null
    override var showDialogTime: Long = 0
    override var dialogLevel: Int = 1
    /**
     * Each instance gets its own random id.
     */
    override var dialogUniqueId: String? = UUID.randomUUID().toString()
    override var dismissCallback: (() -> Unit)? = null
    /**
     * Synchronized lists lock on themselves, so the interface's synchronized blocks share one lock
     * with these lists' own methods.
     */
    override var showCallbackList: MutableList<(() -> Unit)?> =  Collections.synchronizedList(ArrayList())
    override var dismissCallbackList: MutableList<(() -> Unit)?> = Collections.synchronizedList(ArrayList())
}

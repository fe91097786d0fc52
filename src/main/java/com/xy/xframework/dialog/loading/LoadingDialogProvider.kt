/*
 * Creates loading dialogs in the BaseCustomDialog style. The context-and-title form inflates the
 * framework's xy_dialog_loading layout and passes it to the general form with a transparent
 * window.
 */
package com.xy.xframework.dialog.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.xy.xframework.R

/** Builds the loading dialogs: the framework's own layout, or a page's view (on a white window when isWithe). */
object LoadingDialogProvider {
    fun createLoadingDialog(context: Context, title: String?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.xy_dialog_loading, null)
        return createLoadingDialog(context, title, view, false)
    }

    fun createLoadingDialog(context: Context, title: String?, view: View, isWithe: Boolean): Dialog {
        // The title replaces the layout's text only when it is non-empty, and only in views that
        // contain an xy_loading_title TextView; other views ignore it.
        if (!title.isNullOrEmpty()) view.findViewById<TextView?>(R.id.xy_loading_title)?.text = title
        return Dialog(context, R.style.BaseCustomDialog).apply {
            setContentView(view)
            window?.setBackgroundDrawable(ColorDrawable(if (isWithe) Color.WHITE else Color.TRANSPARENT))
        }
    }
}

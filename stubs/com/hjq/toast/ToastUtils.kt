// Stand-in for the toast library's ToastUtils (com.hjq.toast): show(text) goes to the app's
// toast stand-in e.h.a.o, which MyApplication initialises.
package com.hjq.toast

object ToastUtils {
    @JvmStatic
    fun show(text: CharSequence?) = e.h.a.o.i(text)
}

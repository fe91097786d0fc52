// Stand-in for Umeng's OAID listener (com.umeng.commonsdk.listener.OnGetOaidListener).
package com.umeng.commonsdk.listener

fun interface OnGetOaidListener {
    fun onGetOaid(oaid: String?)
}

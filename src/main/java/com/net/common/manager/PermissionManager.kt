/*
 * Runs runtime permission requests for named app features. A feature name is looked up in
 * functionMap, and the permissions it still lacks are shown in a preview dialog. If the user
 * allows, they are requested one index at a time through PermissionX, with storage and coarse
 * location widened to their paired permission. After the last index, the list is checked again and
 * an again-dialog lets the user retry from index 0, refuse or go to settings. Denials are counted
 * per permission in DataStoreManager.permissionDenyList, and callers get true, false or null as
 * described in the doc comments.
 */
package com.net.common.manager

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentActivity
import com.net.common.MyApplication
import com.net.common.ext.checkPermissions
import com.net.common.ui.permission.ClickAllowListener
import com.net.common.ui.permission.PermissionAgainDialog
import com.net.common.ui.permission.PermissionPreviewDialog
import com.xy.common.ext.toJsonString
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 权限管理类
 */
object PermissionManager {

    /**
     * Maps each permission to a display label; read and write storage share one label, as do
     * coarse and fine location, so both entries of a pair resolve to the same text.
     */
    val permissionNameMap = mutableMapOf<String, String> (
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置",
        Manifest.permission.ACCESS_FINE_LOCATION to "位置",
        Manifest.permission.SYSTEM_ALERT_WINDOW to "悬浮窗",
        Manifest.permission.POST_NOTIFICATIONS to "通知"
    )

    /**
     * Feature name to the permissions it needs, in request order; that order drives the index walk
     * in the recursive requirePermission, and a name missing from this map is treated as needing
     * nothing.
     */
    private val functionMap = mutableMapOf(
        "语音通话" to mutableListOf(Manifest.permission.RECORD_AUDIO),
        "视频通话" to mutableListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        "发送语音消息" to mutableListOf(Manifest.permission.RECORD_AUDIO),
        "上传图片" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "相机拍照" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "录制语音签名" to mutableListOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "播放动效列表" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "发送图片" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "美颜设置" to mutableListOf(Manifest.permission.CAMERA),
        "上传视频" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "真人认证" to mutableListOf(Manifest.permission.CAMERA),
        "定位服务" to mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION),
        "通话悬浮窗" to mutableListOf(Manifest.permission.SYSTEM_ALERT_WINDOW),
        "APP版本升级" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "保存媒体" to mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        "通知" to mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
    )

    /**
     * Below API 23 permissions are granted at install time, so true is returned without a check;
     * the check uses the application context from MyApplication.instance rather than an activity.
     */
    fun isGranted(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            PermissionChecker.checkSelfPermission(
                MyApplication.instance,
                permission
            ) == PermissionChecker.PERMISSION_GRANTED
        } else {
            true
        }
    }

    fun openSetting(activity: FragmentActivity) {
        val intent = Intent()
        intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        // 666 is the request code the activity's onActivityResult receives when the user comes
        // back from the app details screen.
        activity.startActivityForResult(intent, 666)
    }

    /**
     * 先展示权限说明弹窗，再去检查请求权限
     * @param functionName 权限功能
     * callback：true:已有所有权限or赋予所有权限   false:不赋予权限  null:请求权限后再拒绝，跳转系统设置
     */
    fun requirePermission(activity: FragmentActivity, functionName: String, callback: (Boolean?) -> Unit) {
        val requestPermission = functionMap[functionName]
        // An unknown functionName or an empty list short-circuits to true with no dialog.
        if (requestPermission == null || requestPermission.isEmpty()) {
            callback.invoke(true)
        } else {
            requirePermission(activity, functionName, requestPermission, callback)
        }
    }

    /**
     * 先展示权限说明弹窗，再去检查请求权限
     * @param permission 请求权限
     * callback：true:已有所有权限or赋予所有权限   false:不赋予权限  null:请求权限后再拒绝，跳转系统设置
     */
    @Synchronized
    private fun requirePermission(activity: FragmentActivity, functionName: String, permission: List<String>, callback: (Boolean?) -> Unit) {
        // The result is treated as the permissions still to ask for: empty means the preview
        // dialog is skipped and the callback gets true at once.
        val requestPermission = checkPermissions(permission, activity)
        if (requestPermission.isEmpty()) {
            callback.invoke(true)
        } else {
            // The dialog is built and shown in a coroutine on the main dispatcher; GlobalScope is
            // not bound to the activity's lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                val dialog = PermissionPreviewDialog()
                val bundle = Bundle()
                bundle.putString("functionName", functionName)
                // The missing list reaches the dialog as a JSON string under "requestPermission",
                // beside "functionName".
                bundle.putString("requestPermission", requestPermission.toJsonString())
                dialog.arguments = bundle
                dialog.setListener(object : ClickAllowListener {
                    override fun clickAllow() {
                        // Allow starts the one-by-one request at index 0 of the narrowed list, not
                        // the full feature list.
                        requirePermission(activity, requestPermission, 0, callback)
                    }
                    override fun clickRefuse() {
                        callback.invoke(false)
                    }
                    override fun turn2Setting() {
                        callback.invoke(null)
                    }
                })
                dialog.show()
            }
        }

    }

    /**
     * 权限请求 递归
     * WRITE_EXTERNAL_STORAGE与READ_EXTERNAL_STORAGE同时请求
     * callback：true:已有所有权限or赋予所有权限   false:不赋予权限  null:请求权限后再拒绝，跳转系统设置
     */
    fun requirePermission(activity: FragmentActivity, requestPermission: List<String>, index: Int, callback: (Boolean?) -> Unit) {
        val needRequest = ArrayList<String>()
        // index must be a valid position; callers start at 0 and checkAgain stops advancing at
        // size - 1, so for [CAMERA, RECORD_AUDIO] index 0 asks CAMERA and index 1 asks
        // RECORD_AUDIO.
        needRequest.add(requestPermission[index])
        // Example: WRITE_EXTERNAL_STORAGE at this index becomes [WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE] in one PermissionX request; ACCESS_COARSE_LOCATION likewise adds
        // ACCESS_FINE_LOCATION.
        if (requestPermission[index] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            needRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (requestPermission[index] == Manifest.permission.ACCESS_COARSE_LOCATION) {
            //需同时请求精准定位权限
            needRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        PermissionX.init(activity).permissions(needRequest)
            .request { all, granted, denied ->
                if (all) {
                    checkAgain(activity, requestPermission, index, callback)
                } else {
                    // The whole map is read, changed and assigned back at 153 so the updated
                    // counts go through the DataStoreManager property.
                    val deniedList = DataStoreManager.permissionDenyList
                    //记录拒绝次数：首次拒绝记为1，再次拒绝记为2
                    denied.forEach {
                        // The count saturates at 2: no entry becomes 1, 1 becomes 2, and 2 stays
                        // 2, so it only tells a first denial from a repeated one.
                        if (deniedList[it] == 1 || deniedList[it] == 2) {
                            deniedList[it] = 2
                        } else {
                            deniedList[it] = 1
                        }
                    }
                    DataStoreManager.permissionDenyList = deniedList
                    checkAgain(activity, requestPermission, index, callback)
                }
            }
    }

    /**
     * 二次检查：请求完最后一个权限后，若仍有未授予的权限，弹窗再次申请；否则继续请求下一个权限
     * @param requestPermission 请求权限组
     * callback：true:已有所有权限or赋予所有权限   false:不赋予权限  null:请求权限后再拒绝，跳转系统设置
     */
    private fun checkAgain(activity: FragmentActivity, requestPermission: List<String>, index: Int, callback: (Boolean?) -> Unit) {
        // Only at the final index is the whole list re-checked; earlier indexes just advance to
        // the next one.
        if (index == requestPermission.size - 1) {//最后一个权限
            // Shadows the parameter with the still-missing subset; e.g. [CAMERA, RECORD_AUDIO]
            // with only CAMERA granted gives [RECORD_AUDIO] for the dialog and the retry.
            val requestPermission = checkPermissions(requestPermission, activity)
            if (requestPermission.isEmpty()) {
                callback.invoke(true)
            } else {
                val dialog = PermissionAgainDialog(requestPermission)
                dialog.setListener(object : ClickAllowListener {
                    override fun clickAllow() {
                        // Retry restarts at index 0 of the subset, so the cycle repeats until
                        // everything is granted or the user picks refuse or settings.
                        requirePermission(activity, requestPermission, 0, callback)
                    }

                    override fun clickRefuse() {
                        callback.invoke(false)
                    }

                    override fun turn2Setting() {
                        callback.invoke(null)
                    }
                })
                dialog.show()
            }
        } else {
            // The next index is requested from a new main-dispatcher coroutine rather than called
            // directly inside the current PermissionX result callback.
            GlobalScope.launch(Dispatchers.Main) {
                requirePermission(activity, requestPermission, index + 1, callback)
            }
        }
    }

}

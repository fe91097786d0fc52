/*
 * Base Application that pins display density when attaching, prepares WebView storage for
 * secondary processes, and runs setup in a fixed order. onCreate initializes the cache store and
 * publishes the instance. It then lets the subclass fill XBaseConfig via initBaseConfig, and only
 * then runs preInit, which reads that config. Network watching and the X5 core setup live in init,
 * which onCreate does not call itself. On API 28+, non-default processes get their own WebView
 * data directory suffix and a lock-file check.
 */
package com.xy.xframework.base

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.webkit.WebView

import com.tencent.smtt.sdk.QbSdk
import com.xy.common.base.XBaseConfig
import com.xy.common.dataStore.CacheStore
import com.xy.common.ext.debugLog
import com.xy.common.monitor.WatchManager
import com.xy.network.NetworkManager
import com.xy.xframework.bean.WebEvent
import com.xy.xframework.extensions.getCurrentProcessName
import com.xy.xframework.lifecycle.ActivityManager

import e.h.a.o

import java.io.File
import java.io.RandomAccessFile

abstract class XBaseApplication : Application() {
    companion object {
        /**
         * Set in onCreate; reading it earlier throws because it is lateinit.
         */
        lateinit var application: Application
    }

    /**
     * Cleared once the suffix has been set, so setDataDirectorySuffix is reached at most once per
     * instance.
     */
    var isInitWebView = true
    abstract fun initBaseConfig(config: XBaseConfig)

    override fun attachBaseContext(base: Context?) {
        try {
            var context = base
            if (Build.VERSION.SDK_INT > 23 && base != null) {
                val displayMetrics = base!!.resources.displayMetrics
                val configuration = base.resources.configuration
                // Forces the device's stable density, so a user-changed display size setting does
                // not rescale the app's layout.
                if (displayMetrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                    configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
                }
                if (Build.VERSION.SDK_INT >= 24)
                    // Hands super a context built from the changed configuration instead of the
                    // original base.
                    context = base.createConfigurationContext(configuration)
                else
                    base.resources.updateConfiguration(configuration, displayMetrics)
            }
            super.attachBaseContext(context)
            // Runs after super.attachBaseContext because initWebView reads baseContext, which that
            // call sets.
            base?.let { initWebView(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 初始化腾讯X5 webview内核
     */
    private fun initTbsSettingsForX5() {
        var map: MutableMap<String, Any?> = HashMap()
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)
        QbSdk.initTbsSettings(map)

        QbSdk.initX5Environment(this, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                XBaseConfig.x5CoreState = arg0
            }

            override fun onCoreInitFinished() {
            }
        })
    }

    open fun init() {
        NetworkManager.initNetWatch(this)
        initTbsSettingsForX5()
    }

    open fun preInit() {
        XBaseConfig.initBaseData(this)
        o.b(this)
        WatchManager.initWatch(this, XBaseConfig.isWatchLog)
        ActivityManager.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        CacheStore.init(this)
        application = this
        initBaseConfig(XBaseConfig)
        // preInit comes after initBaseConfig since it reads values such as XBaseConfig.isWatchLog
        // that the subclass sets there.
        preInit()
    }

    @Synchronized
    open fun initWebView(base: Context) {
        /**
         * 非默认进程中为WebView设置独立的数据目录后缀
         */
        if (Build.VERSION.SDK_INT >= 28 && isInitWebView) {
            try {
                val packageName: String = base.packageName
                val baseContext1: Context = baseContext
                val processName: String? = getCurrentProcessName(baseContext1)
                "packageName = $packageName".debugLog("initWebView")
                // A process whose name differs from the package name is a secondary process; the
                // main process keeps the default WebView directory.
                if (!processName.equals(packageName)) {//判断不等于默认进程名称
                    isInitWebView = false
                    WebView.setDataDirectorySuffix(packageName)
                    // With package p, the lock file checked is
                    // dataDir/app_webview_p/webview_data.lock.
                    tryLockOrRecreateFile(
                        base,
                        "_$packageName"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 尝试锁定WebView数据目录的锁文件，失败时删除并重新创建该文件
     */
    @TargetApi(28)
    open fun tryLockOrRecreateFile(base: Context, suffix: String) {
        var lockFile =
            File(base.dataDir.absolutePath + "/app_webview" + suffix + "/webview_data.lock");
        try {
            if (lockFile.exists()) {
                val raf: RandomAccessFile = RandomAccessFile(lockFile, "rw");
                // tryLock returns null when another process holds the lock, so close() then throws
                // and the catch below deletes and recreates the file.
                val fileLock = raf.channel.tryLock();
                fileLock.close();
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The file is recreated only when it existed and its deletion succeeded; otherwise
            // createFile does nothing.
            createFile(lockFile, if (lockFile.exists()) lockFile.delete() else false)
        }
    }

    open fun createFile(file: File, deleted: Boolean) {
        if (deleted) {
            try {
                if (!file.exists()) {
                    file.createNewFile()
                }
            } catch (ie: Exception) {
                ie.printStackTrace()
            }
        }
    }

    abstract fun webEvent(webEvent: WebEvent): String?
}

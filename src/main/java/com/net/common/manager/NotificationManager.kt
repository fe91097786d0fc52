/*
 * Shows and removes a "continue watching" notification for the last watched drama, shows generic
 * notifications, and opens the system notification settings. notifyBackgroundRunning registers an
 * app-state observer: going to the background starts showBackgroundRunningNotification, and
 * returning to the foreground cancels it. That method loads the cover bitmap off the main thread,
 * then on the main thread builds a tap intent and passes everything to showNotification.
 * showNotification registers the channel and posts the notification. The shared
 * showNotificationJob makes sure at most one cover load is pending.
 */
package com.net.common.manager

import android.content.Context
import android.content.Intent
import android.app.NotificationChannel
import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.net.common.MyApplication
import com.net.common.ext.isNull
import com.net.common.ext.withParams
import com.net.common.ui.main.MainActivity
import com.cyvozo.ext.launchIOCatch
import com.cyvozo.ext.withContextMain
import com.xy.common.ext.debugLog
import com.xy.xframework.extensions.dpToPx
import com.xy.xframework.lifecycle.ActivityManager
import com.xy.xframework.lifecycle.ActivityStateType
import com.zl.hlvideo.redbean.R
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Singleton, so the job field and the fixed notification id are shared by every caller in the
 * process.
 */
object NotificationManager {

    private const val BACKGROUND_RUNNING_CHANNEL_ID = "BackgroundRunning"
    private const val BACKGROUND_RUNNING_CHANNEL_NAME = "后台运行"
    private const val BACKGROUND_RUNNING_CHANNEL_DESC = "应用后台运行时的提示"
    /**
     * Fixed id, so each new background-running notification replaces the previous one instead of
     * stacking.
     */
    private const val BACKGROUND_RUNNING_NOTIFICATION_ID = 23900

    /**
     * Holds the pending cover-load job so that a newer background event or a return to the
     * foreground can cancel it before it posts a stale notification.
     */
    private var showNotificationJob: Job? = null

    //关闭通知
    private fun notificationCancel(notificationId: Int) {
        with(NotificationManagerCompat.from(MyApplication.instance)) {
            // Cancelling is skipped when notifications are disabled, because then nothing can be
            // showing.
            if (areNotificationsEnabled() == true) {
                cancel(notificationId)
            }
        }
    }

    //跳转到通知页面
    fun jumpNotificationSetting() {
        // The same intent object is reused in the catch branch, so the new-task flag set below
        // still applies to the fallback launch.
        val intent = Intent()
        // 从Application启动Activity需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, MyApplication.instance.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, MyApplication.instance.applicationInfo.uid)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", MyApplication.instance.packageName)
                intent.putExtra("app_uid", MyApplication.instance.applicationInfo.uid)
            }
            MyApplication.instance.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the notification settings screen cannot be started, the app details settings page
            // is opened instead, addressed by a package URI.
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.putExtra("package", MyApplication.instance.packageName)
            intent.data = Uri.fromParts("package", MyApplication.instance.packageName, null)
            MyApplication.instance.startActivity(intent)
        }
    }

    //权限判断
    fun notificationEnabled(jumpSetting: Boolean = true): Boolean {
        with(NotificationManagerCompat.from(MyApplication.instance)) {
            // Reports the state from before any settings jump, so notificationEnabled(false) with
            // notifications off simply returns false and opens nothing.
            val areNotificationsEnabled = areNotificationsEnabled() /* 已开启 or 未开启*/
            if (!areNotificationsEnabled && jumpSetting) {
                jumpNotificationSetting()
            }
            return areNotificationsEnabled
        }
    }

    fun notifyBackgroundRunning() {
        // BACKGROUND posts the reminder and FOREGROUND removes it. Every other state is ignored,
        // so the notification stays until the app returns to the foreground or the user taps it.
        ActivityManager.observeForever { activityStateType ->
            when (activityStateType) {
                ActivityStateType.BACKGROUND -> {
                    showBackgroundRunningNotification()
                }

                ActivityStateType.FOREGROUND -> {
                    // The pending load is cancelled first, so a bitmap that finishes after the app
                    // is reopened cannot post the notification again.
                    showNotificationJob?.cancel()
                    notificationCancel(BACKGROUND_RUNNING_NOTIFICATION_ID)
                }

                else -> {}
            }
        }
    }

    private fun showBackgroundRunningNotification() {
        val lastWatchDramaBean = DataStoreManager.getLastWatchDramaBean()
        // With no usable last-watched record there is nothing to resume, so no job is started and
        // any earlier job is left alone.
        if (!lastWatchDramaBean.isAvailable()) return

        debugLog("showBackgroundRunningNotification", "NotificationManager")
        // Only the most recent background event may post, so any earlier load still in flight is
        // dropped.
        showNotificationJob?.cancel()
        showNotificationJob = CoroutineScope(Dispatchers.Default).launchIOCatch {
            // Glide's submit().get() blocks until the image is decoded, which is why it runs on
            // the IO dispatcher and not on the main thread.
            val bitmap = withContext(Dispatchers.IO) {
                Glide.with(MyApplication.instance)
                    .asBitmap()
                    .transform(MultiTransformation(CenterCrop(), RoundedCorners(4.dpToPx())))
                    .load(lastWatchDramaBean.coverImage)
                    .submit()
                    .get()
            }

            // RemoteViews and PendingIntent are built on the main thread after the bitmap is
            // ready, then posted through showNotification.
            return@launchIOCatch withContextMain {
                val routePath = "/app/DramaDetailActivity"
                    .withParams("dramaId", lastWatchDramaBean.id)
                    .withParams("sourceType", lastWatchDramaBean.sourceType)
                    .withParams("exposedTypeFrom", "22")
                val intent = Intent(MyApplication.instance, MainActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK restarts the app task at MainActivity,
                    // which receives the route both as the intent data and as the "url" extra.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    data = Uri.parse(routePath)
                    putExtra("url", routePath)
                }

                // From Android 12 a PendingIntent must declare mutability, so IMMUTABLE is used
                // there. Older versions use UPDATE_CURRENT so the extras of a reused PendingIntent
                // are refreshed.
                val iFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                // Request code 0 is fixed, so every reminder shares one PendingIntent slot.
                val pendingIntent = PendingIntent.getActivity(MyApplication.instance, 0, intent, iFlags)

                val timeString = SimpleDateFormat("MM-dd HH:mm").format(Date())

                //构造通知栏样式
                val remoteViews = RemoteViews(MyApplication.instance.packageName, R.layout.view_notification_background_running)

                //构造通知栏扩展样式
                val bigRemoteViews = RemoteViews(MyApplication.instance.packageName, R.layout.view_notification_background_running_expand)
                bigRemoteViews.setTextViewText(R.id.tvTime, timeString)
                bigRemoteViews.setTextViewText(com.zalrotia.xad.R.id.tvTitle, lastWatchDramaBean.title)
                bigRemoteViews.setTextViewText(R.id.tvContent, "观看至第${lastWatchDramaBean.episodeNumber}集")
                bigRemoteViews.setImageViewBitmap(R.id.ivImg, bitmap)
                bigRemoteViews.setOnClickPendingIntent(R.id.tvBtn, pendingIntent)

                remoteViews.setTextViewText(com.zalrotia.xad.R.id.tvTitle, lastWatchDramaBean.title)
                remoteViews.setTextViewText(R.id.tvContent, "观看至第${lastWatchDramaBean.episodeNumber}集")
                remoteViews.setImageViewBitmap(R.id.ivImg, bitmap)
                remoteViews.setOnClickPendingIntent(R.id.tvBtn, pendingIntent)
                // Only title, episode text, cover bitmap and tap intent are passed. With null
                // views the system's standard layout is used.
                showNotification(
                    lastWatchDramaBean.title,
                    "观看至第${lastWatchDramaBean.episodeNumber}集",
                    bitmap,
                    null,
                    null,
                    pendingIntent,
                    channelId = BACKGROUND_RUNNING_CHANNEL_ID,
                    channelName = BACKGROUND_RUNNING_CHANNEL_NAME,
                    channelDesc = BACKGROUND_RUNNING_CHANNEL_DESC,
                    notificationId = BACKGROUND_RUNNING_NOTIFICATION_ID
                )
            }
        }
    }

    fun showNotification(
        title: String? = null, // 标题
        content: String? = null, //内容
        largeIcon: Bitmap? = null, // 左侧图片
        remoteViews: RemoteViews? = null, //构造通知栏样式
        bigRemoteViews: RemoteViews? = null, //构造通知栏扩展样式
        pendingIntent: PendingIntent? = null, //点击意图
        channelId: String, //可随意取值
        channelName: String, //可随意取值
        channelDesc: String, //可随意取值
        notificationId: Int, //必须是唯一值
    ) {
        debugLog("showNotification", "NotificationManager")
        val application = MyApplication.instance
        with(NotificationManagerCompat.from(application)) {
            // Returns silently when notifications are disabled. It does not open settings, unlike
            // notificationEnabled.
            if (areNotificationsEnabled() != true) return /*没有通知权限,跳过*/

            //Android 8.0 之后才有NotificationChannel类
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not change its importance; Android
                // only updates the name and description. Repeated calls are therefore harmless,
                // and the user's own channel settings win.
                val channel = NotificationChannel(channelId, channelName, android.app.NotificationManager.IMPORTANCE_HIGH).apply {
                    description = channelDesc  //渠道描述
                    setShowBadge(false) // 是否显示icon图标
                }
                // 注册Channel
                val systemService = application.getSystemService(Context.NOTIFICATION_SERVICE)
                val notificationManager = systemService as android.app.NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
            // On Android 8 and later the channel's importance decides how the notification alerts,
            // and setPriority only matters on older versions.
            val builder = NotificationCompat.Builder(application, channelId)
                .setSmallIcon(R.drawable.notification_logo) //设置小图标
                .setShowWhen(true)  //通知产生的时间
                .setPriority(NotificationCompat.PRIORITY_DEFAULT) //优先级的高低
                .setAutoCancel(true) //设置点击后自动删除
                .setOnlyAlertOnce(true) //只有第一次通知的时候触发
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

            if (!isNull(title)) builder.setContentTitle(title)
            if (!isNull(content)) builder.setContentText(content)
            if (null != largeIcon) builder.setLargeIcon(largeIcon)
            if (null != pendingIntent) builder.setContentIntent(pendingIntent)
            // A custom layout replaces the standard content. If no expanded layout is given, the
            // small one is reused for the expanded state.
            if (null != remoteViews) {
                builder.setContent(remoteViews)
                builder.setCustomContentView(remoteViews) // 小布局
                builder.setCustomBigContentView(bigRemoteViews ?: remoteViews)
            }
            // 通知内容,必须指定渠道
            notify(notificationId, builder.build())
        }
    }
}

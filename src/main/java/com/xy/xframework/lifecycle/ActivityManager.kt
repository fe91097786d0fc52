/*
 * Tracks activities through one ActivityLifecycleCallbacks registered by init. Created activities
 * are appended to stack, destroyed ones removed, and a started count yields foreground and
 * background. State changes go to callbacks registered with observeForever. The queries see
 * nothing until init has run.
 */
package com.xy.xframework.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process

/**
 * The app's activity stack (last created on top) and its foreground / background state.
 * Each value is offered both as a property and as a getX() function, the two forms callers use.
 */
object ActivityManager {
    /**
     * Guarded by its own monitor. Callers copy it before finishing activities, so removals in
     * onActivityDestroyed cannot disturb their loops.
     */
    private val stack = mutableListOf<Activity>()
    private val observers = mutableListOf<(ActivityStateType) -> Unit>()
    private var startedCount = 0
    /**
     * Set by a stop during a configuration change and cleared by the next start, which therefore
     * stays silent.
     */
    private var configChanging = false

    /**
     * Renamed so the property getter does not clash on the JVM with getCurrentActivity().
     */
    @get:JvmName("currentActivityProp")
    val currentActivity: Activity? get() = synchronized(stack) { stack.lastOrNull() }

    fun getCurrentActivity(): Activity? = currentActivity

    /** The activity under the top one. */
    @get:JvmName("lastTwoProp")
    val lastTwo: Activity? get() = synchronized(stack) { stack.getOrNull(stack.size - 2) }

    fun getLastTwo(): Activity? = lastTwo

    @get:JvmName("activitySizeProp")
    val activitySize: Int get() = synchronized(stack) { stack.size }

    fun getActivitySize(): Int = activitySize

    /** Starts watching app's activities (from an empty stack, with no watchers of an earlier start). */
    fun init(app: Application) {
        synchronized(stack) { stack.clear() }
        synchronized(observers) { observers.clear() }
        startedCount = 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                synchronized(stack) { stack.add(activity) }
            }

            // A page recreated for a configuration change (rotation) is no state change.
            override fun onActivityStarted(activity: Activity) {
                // On rotation, the old page stops with isChangingConfigurations true, taking the
                // count from 1 to 0 with no BACKGROUND. It is destroyed without END, and the new
                // page starts, taking the count from 0 to 1 with no FOREGROUND.
                if (startedCount++ == 0 && !configChanging) notify(ActivityStateType.FOREGROUND)
                configChanging = false
            }

            override fun onActivityStopped(activity: Activity) {
                configChanging = activity.isChangingConfigurations
                if (--startedCount == 0 && !configChanging) notify(ActivityStateType.BACKGROUND)
            }

            override fun onActivityDestroyed(activity: Activity) {
                val empty = synchronized(stack) { stack.remove(activity); stack.isEmpty() }
                if (empty && !activity.isChangingConfigurations) notify(ActivityStateType.END)
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Called on every state change from now on; never removed. */
    fun observeForever(observer: (ActivityStateType) -> Unit) {
        synchronized(observers) { observers.add(observer) }
    }

    private fun notify(state: ActivityStateType) {
        // Observers run on a copy, outside the lock, so one observer may register another.
        synchronized(observers) { observers.toList() }.forEach { it(state) }
    }

    fun isApplicationInForeground(): Boolean = startedCount > 0

    fun getActivity(simpleName: String): Activity? =
        synchronized(stack) { stack.lastOrNull { it.javaClass.simpleName == simpleName } }

    fun isInActivityStack(simpleName: String): Boolean = getActivity(simpleName) != null

    fun finishActivityExcept(simpleName: String) {
        // finish() only requests closing, so the stack shrinks later, as onActivityDestroyed runs.
        synchronized(stack) { stack.toList() }.filter { it.javaClass.simpleName != simpleName }.forEach { it.finish() }
    }

    fun finishAllActivity() {
        synchronized(stack) { stack.toList() }.forEach { it.finish() }
    }

    fun exitApp() {
        finishAllActivity()
        Process.killProcess(Process.myPid())
    }
}

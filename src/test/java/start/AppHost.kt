/*
 * Stands in for the device. Each intent the app starts is resolved against the manifest and
 * becomes either an ActivityController on a stack or an entry in external. run advances the main
 * looper in STEP slices; after each slice, settle starts queued activities, drops finished ones
 * and gives new TextureViews a surface. Lifecycle moves go through to(), which takes an activity
 * one state at a time. windows(), texts(), tap() and shot() read the same list of on-screen roots.
 * lastTap and earlier sit in the companion, so a new AppHost's init cleans up after the previous
 * test.
 */
package start

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.time.Duration

/**
 * Plays the device's part for the app under Robolectric: starts the activities the app asks for
 * (resolved from the manifest), closes those it finishes, runs the main looper, and reads what is
 * on screen. It knows nothing of the app beyond its manifest.
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication()

    init {
        // A device on a network: Robolectric's default (mobile) network lacks the internet capability.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // A fresh install: stores an earlier test opened keep its values in memory, though Robolectric
        // gives each test empty preferences; they are emptied through the stores' own clearAll.
        val stores = Class.forName("com.xy.common.dataStore.DataStoreTools").getDeclaredField("stores")
        (stores.apply { isAccessible = true }.get(null) as Map<*, *>).values.forEach { it!!.javaClass.getMethod("clearAll").invoke(it) }
        // The earlier test's activities are gone too: alive, they would still observe the app's
        // process-wide event buses (LiveEventBus) ahead of this test's screens. They end with their
        // process, not stopped one by one: a stop would count against this app's started pages.
        // Their dialogs close as they end, which the app's tap guards count like a tap.
        earlier.forEach { runCatching { if (!it.get().isDestroyed) it.destroy() } }
        // Stamping lastTap here makes this test's first tap wait a full TAP_GAP of real time after
        // those closes.
        if (earlier.isNotEmpty()) lastTap = System.currentTimeMillis()
        // earlier lives in the companion and so spans tests. It is emptied once its activities are
        // destroyed, leaving it to collect this test's.
        earlier.clear()
        // The media player fetches the stream at its address: it plays as long as the MP4's movie
        // header (mvhd: timescale, duration) says and shows its first frame 1 ms in.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            val mp4 = URL(url).readBytes()
            // The 16 skips the 4-byte box type, the version and flags (4 bytes) and the two 4-byte
            // timestamps of a version-0 mvhd. That lands on the timescale, which the duration
            // follows.
            val at = String(mp4, Charsets.ISO_8859_1).indexOf("mvhd") + 16
            val header = ByteBuffer.wrap(mp4, at, 8)
            // The first getInt is the timescale and the second the duration, both big-endian as
            // ByteBuffer reads by default. Timescale 600 and duration 3000 give 3000 * 1000 / 600
            // = 5000 ms, and the Long multiply keeps the product from overflowing.
            ShadowMediaPlayer.MediaInfo((header.int.let { scale -> header.int * 1000L / scale }).toInt(), 0)
                .apply { scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0) }
        }
    }
    /** Video views that have their surface: a device's GPU gives one when the view is first drawn. */
    private val surfaced = mutableSetOf<TextureView>()
    /**
     * Activities from bottom to top. The last entry is the top, even while finishing, until close
     * removes it.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()
    val topName: String? get() = top?.javaClass?.simpleName

    /** The app's activities started so far, by simple name, including those that closed at once. */
    val opened = mutableListOf<String>()

    /** Intents no activity of the app takes (browser, settings...), left to the system. */
    val external = mutableListOf<Intent>()

    /** The launcher's tap on the app icon. */
    fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** A link opened from outside, handed to the activity whose filter takes it. */
    fun open(link: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    fun start(intent: Intent): AppHost {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            external += intent
            return this
        }
        intent.setClassName(info.packageName, info.name)
        opened += info.name.substringAfterLast('.')
        // Activities finished by CLEAR_TASK stay on the stack, marked finishing, until the next
        // close() removes them. The reuse check below skips them.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.get().finish() }
        val existing = stack.indexOfLast { it.get().javaClass.name == info.name && !it.get().isFinishing }
        // Reuse applies for any non-standard launch mode, or with CLEAR_TOP. Given A, B, C with B
        // singleTask, starting B finishes C; close() then pops C and resumes B, and B gets the
        // intent through newIntent.
        if (existing >= 0 && (info.launchMode != ActivityInfo.LAUNCH_MULTIPLE || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            stack.drop(existing + 1).forEach { it.get().finish() }
            close()
            stack[existing].newIntent(intent)
            return this
        }
        val below = stack.lastOrNull { !it.get().isFinishing }
        // The covered activity is paused before the new one is created, as a device pauses the old
        // page first.
        below?.to(Lifecycle.State.STARTED)
        val controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent)
        stack += controller
        earlier += controller
        controller.setup()
        // As on a device, the page a new one covers stops once the new one shows.
        if (!controller.get().isFinishing) below?.to(Lifecycle.State.CREATED)
        return this
    }

    /** The back key. */
    fun back(): AppHost {
        top?.onBackPressed()
        return this
    }

    /** The home key: the app goes to the background. */
    fun background(): AppHost {
        stack.lastOrNull()?.to(Lifecycle.State.CREATED)
        return this
    }

    /** The app brought back from the recent apps. */
    fun foreground(): AppHost {
        stack.lastOrNull()?.to(Lifecycle.State.RESUMED)
        return this
    }

    /** Runs [ms] of the app's time in small steps, letting network threads answer between them. */
    fun run(ms: Long = 1000): AppHost {
        // ms is cut to whole steps: run(250) advances 200 ms in two slices, and anything under
        // STEP advances nothing.
        repeat((ms / STEP).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            // The real sleep, unlike idleFor, gives other threads time to post their results to
            // the main looper.
            Thread.sleep(10)
            settle()
        }
        return this
    }

    /**
     * Runs until the app has started or finished nothing for [quietMs] (the screen waits for the
     * user), at most [maxMs]; [onScreen] sees each screen reached.
     */
    fun runUntilWaiting(maxMs: Long = 60_000, quietMs: Long = 5_000, onScreen: (String) -> Unit = {}): AppHost {
        var quiet = 0L
        var total = 0L
        var last = ""
        // Stops at maxMs, after quietMs without a change of screenName, or once the stack is
        // empty. With the defaults, 50 unchanged steps of 100 ms end the wait.
        while (total < maxMs && quiet < quietMs && stack.isNotEmpty()) {
            run(STEP)
            total += STEP
            val now = screenName()
            // screenName counts dialogs too, so a dialog opening or closing resets the quiet time
            // just as a new activity does.
            if (now != last) { last = now; quiet = 0; onScreen(now) } else quiet += STEP
        }
        return this
    }

    private fun settle() {
        // Drains, in order and each through start, every intent the app has passed to
        // startActivity since the last step.
        while (true) start(shadowOf(app).nextStartedActivity ?: break)
        close()
        windows().forEach { surface(it) }
    }

    private fun surface(v: View) {
        // surfaced.add returns false for a view already handled. Each shown TextureView with a
        // listener therefore gets onSurfaceTextureAvailable once, at its current size.
        if (v is TextureView && v.isShown && v.surfaceTextureListener != null && surfaced.add(v)) v.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(0), v.width, v.height)
        if (v is ViewGroup) for (i in 0 until v.childCount) surface(v.getChildAt(i))
    }

    private fun close() {
        val finished = stack.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        // Resumed ones are paused before they leave the stack. The order is then pause, resume the
        // one below, and finally stop and destroy.
        finished.forEach { if (it.state == Lifecycle.State.RESUMED) it.pause() }
        stack.removeAll(finished)
        // The page beneath shows again before the finished ones stop: the app never looks backgrounded.
        stack.lastOrNull()?.to(Lifecycle.State.RESUMED)
        finished.forEach { it.to(Lifecycle.State.DESTROYED) }
    }

    /** Where plain activities (no lifecycle of their own to read) were last moved to. */
    private val plain = mutableMapOf<ActivityController<out Activity>, Lifecycle.State>()
    /**
     * LifecycleOwners report their own state. Other activities fall back to the last target
     * recorded by to(), and to RESUMED if none was recorded.
     */
    private val ActivityController<out Activity>.state
        get() = (get() as? LifecycleOwner)?.lifecycle?.currentState ?: plain[this] ?: Lifecycle.State.RESUMED

    /** Moves an activity to [target] through the steps a device takes, skipping those it has had. */
    private fun ActivityController<out Activity>.to(target: Lifecycle.State) {
        // CREATED to RESUMED runs restart() and resume(), while RESUMED to CREATED runs pause()
        // and stop(). Moving to the current state only records it.
        val now = state
        if (now < target) {
            if (now < Lifecycle.State.STARTED) restart()
            if (target == Lifecycle.State.RESUMED) resume()
        } else if (now > target) {
            if (now == Lifecycle.State.RESUMED) pause()
            if (now >= Lifecycle.State.STARTED && target < Lifecycle.State.STARTED) stop()
            if (target == Lifecycle.State.DESTROYED) destroy()
        }
        plain[this] = target
    }

    /**
     * The windows on screen: the top activity's and those opened over it (dialogs). A dialog shown
     * while the activity is created is added before the activity's own window, yet a device layers
     * it above, as it carries the activity's token.
     */
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        val roots = views.filterIsInstance<View>()
        val decor = top?.window?.decorView ?: return emptyList()
        val at = roots.indexOf(decor)
        if (at < 0) return roots.filter { it.isShown }
        val token = top?.window?.attributes?.token
        // Only windows added before the decor that carry the top activity's token are kept, so
        // windows of other activities added earlier are dropped.
        val early = roots.take(at).filter { token != null && (it.layoutParams as? WindowManager.LayoutParams)?.token == token }
        return (listOf(decor) + early + roots.drop(at + 1)).filter { it.isShown }
    }

    /**
     * For example, "MainActivity++" for an activity with two dialogs over it, or "closed" when
     * there is no top activity.
     */
    fun screenName() = (top?.javaClass?.simpleName ?: "closed") + "+".repeat((windows().size - 1).coerceAtLeast(0))

    /** The texts a user sees, top window last. */
    fun texts(): List<String> = windows().flatMap { root ->
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        out
    }

    /**
     * The user's tap on the shown view with this text. The app's double-tap guards read the wall
     * clock, which [run] outpaces, so taps come at least [TAP_GAP] ms of real time apart, as a user's do.
     */
    fun tap(text: String): AppHost {
        // one inside the screen first: the pages of a pager beside the current one are laid out off it
        val view = windows().reversed().firstNotNullOfOrNull { find(it, text, true) ?: find(it, text) } ?: error("no \"$text\" on screen: ${texts()}")
        var v: View? = view
        // The click goes to the nearest clickable ancestor, as a tap on a label inside a row
        // would. With none, the text view itself is clicked.
        while (v != null && !v.isClickable) v = v.parent as? View
        Thread.sleep((lastTap + TAP_GAP - System.currentTimeMillis()).coerceAtLeast(0))
        (v ?: view).performClick()
        lastTap = System.currentTimeMillis()
        return this
    }

    private fun find(v: View, text: String, inside: Boolean = false): View? {
        // getGlobalVisibleRect returns false for a view with no part on screen, which is how the
        // inside search skips off-screen pager pages.
        if (!v.isShown || inside && !v.getGlobalVisibleRect(android.graphics.Rect())) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, inside)?.let { return it }
        return null
    }

    /** Writes the screen as <name>.png and its texts as <name>.txt into [dir]. */
    fun shot(dir: File, name: String) {
        val roots = windows()
        val base = roots.firstOrNull() ?: return
        dir.mkdirs()
        // coerceAtLeast(1) keeps createBitmap from being asked for a zero size when the root has
        // not been laid out.
        val bitmap = Bitmap.createBitmap(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        roots.forEachIndexed { i, root ->
            if (i > 0) canvas.drawColor(0x66000000)
            canvas.save()
            // Each root is centred on the first: an 800-wide dialog over a 1080-wide screen is
            // shifted right by 140.
            canvas.translate(((base.width - root.width) / 2).toFloat(), ((base.height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(texts().joinToString("\n"))
    }

    companion object {
        const val STEP = 100L
        const val TAP_GAP = 1600L
        /**
         * lastTap and earlier are companion fields, so they outlive an AppHost and carry from one
         * test to the next in the same process.
         */
        private var lastTap = 0L
        private val earlier = mutableListOf<ActivityController<out Activity>>()
    }
}

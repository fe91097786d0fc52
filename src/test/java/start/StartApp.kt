/*
 * Opt-in run with its own backend for the class. Its one test drives AppHost through launch, the
 * listed taps and the link, and shoots and prints every reported screen under a running number.
 */
package start

import org.junit.AfterClass
import org.junit.Assume.assumeTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import java.io.File

/**
 * The start command (README): `mvn -B test -Dtest=StartApp -Dstart [-Dstart.tap=text,...]
 * [-Dstart.link=fullfun://...]`. It starts the backend replacement, points the app at it, boots the
 * app from its manifest and launches it; at each screen that waits for the user it taps the next
 * text of start.tap, then hands start.link to the activity that takes it. Each screen reached is
 * written to target/start/ as a PNG and its texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun serve() {
            // Without -Dstart this assumption fails, and JUnit skips the whole class without
            // starting a server.
            assumeTrue(System.getProperty("start") != null)
            // Port 0 rather than TestBackend's 8866, so the two properties carry this server's
            // baseUrl; they are set before the test runs.
            server = BackendServer.start(0).also {
                System.setProperty("xy.placeholder.base", it.baseUrl())
                System.setProperty("stubs.server", it.baseUrl())
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // @AfterClass still runs after a skipped @BeforeClass, and server is still null then,
            // hence ?.
            server?.stop()
        }
    }

    @Test
    fun start() {
        val dir = File("target/start").apply { deleteRecursively() }
        val host = AppHost()
        var n = 0
        // ++n comes first, so numbering starts at 1: a first screen named SplashActivity is shot
        // as 01-SplashActivity.
        val shoot = { name: String -> host.shot(dir, "%02d-%s".format(++n, name)); println("screen $n: $name ${host.texts()}") }
        host.launch().runUntilWaiting(onScreen = shoot)
        // A missing start.tap becomes an empty string. Its single blank item is dropped by the
        // filter, so nothing is tapped.
        System.getProperty("start.tap").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            host.tap(it).runUntilWaiting(onScreen = shoot)
        }
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let {
            host.open(it).runUntilWaiting(onScreen = shoot)
            shoot(host.screenName()) // the linked screen once it has settled (a screen is shot when first reached)
        }
    }
}

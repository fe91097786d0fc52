package start

import server.BackendServer

/**
 * One backend replacement for the whole test run, at the address the app's placeholder hosts and
 * the SDK stand-ins are pointed at: the app's services keep the address they were first built with.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("xy.placeholder.base", it.baseUrl())
            System.setProperty("stubs.server", it.baseUrl())
        }
    }
}

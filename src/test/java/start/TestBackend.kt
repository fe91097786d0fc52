/*
 * Starts one backend server per JVM on first access and publishes its address in two system
 * properties.
 */
package start

import server.BackendServer

/**
 * One backend replacement for the whole test run, on the port the app's placeholder hosts and the
 * SDK stand-ins default to (8866): the app's services keep the address they were first built with,
 * whichever test first makes a request.
 */
object TestBackend {
    val server: BackendServer by lazy {
        // An unset or non-numeric backend.port gives 8866.
        BackendServer.start(Integer.getInteger("backend.port", 8866)).also { // -Dbackend.port: when another run holds 8866
            System.setProperty("xy.placeholder.base", it.baseUrl())
            System.setProperty("stubs.server", it.baseUrl())
        }
    }
}

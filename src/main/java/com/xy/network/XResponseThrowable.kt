package com.xy.network

/** A failed request: the server's code and message, or -1 and the cause's message. */
class XResponseThrowable(val code: Int, override val message: String?, cause: Throwable? = null) :
    Exception(message, cause)

// Stand-in for the webview plugin's error helpers.
package e5

import S4.a_2

object c_2 {
    fun c(e: Throwable): List<Any?> =
        if (e is a_2) listOf(e.code, e.message, e.details) else listOf(e.javaClass.simpleName, e.toString(), e.cause)

    fun b(channel: String) = a_2("channel-error", "Unable to establish connection on channel: '$channel'.", "")
}

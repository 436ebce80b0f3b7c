// Stand-in for the Flutter engine's channel types: replies to Dart, message and method handlers,
// a method call, and the engine's method result that sends its envelope through a reply.
package A4

fun interface a_2 {
    fun d(reply: Any?)
}

interface b_2 {
    fun interface c_2 {
        fun b(message: Any?, reply: a_2)
    }

    fun interface d_2 {
        fun d(response: Any?)
    }
}

interface l_2 {
    fun interface c_2 {
        fun onMethodCall(call: j_2, result: d_2)
    }

    interface d_2 {
        fun a(result: Any?)
        fun c(details: Any?, code: String?, message: String?)
    }
}

class j_2(val a: String, val b: Map<*, *>?)

class k(private val reply: a_2) : l_2.d_2 {
    override fun a(result: Any?) = reply.d(listOf(result))
    override fun c(details: Any?, code: String?, message: String?) = reply.d(listOf(code, message, details))
}

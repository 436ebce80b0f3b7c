// Stand-in for the in-app purchase plugin's native side: its messages for Dart, error and the
// Dart-side results.
package O4

import com.android.billingclient.api.BillingResult

object v_2 {
    fun a(result: BillingResult) = d_2.c_2(result.responseCode.toLong(), result.debugMessage)
}

object d_2 {
    data class c_2(val responseCode: Long, val debugMessage: String)

    class e_2 {
        var a: c_2? = null
        var b: String? = null
    }

    class a_2(val details: Any?, val code: String?, message: String?) : Throwable(message)

    fun a(channel: String) = a_2("", "channel-error", "Unable to establish connection on channel: '$channel'.")
}

fun interface i_2 {
    fun a(response: d_2.e_2)
}

fun interface `s_2$a` {
    fun a(error: Throwable)
}

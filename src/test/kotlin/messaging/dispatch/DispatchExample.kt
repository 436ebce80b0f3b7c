/*
 * Drives a few dispatchers as the plugin hosts would and prints each reply. It asserts nothing, so
 * it fails only if a call throws. The webview registrar is shared, the Auth receivers answer
 * finished Tasks, and the key-event dispatcher answers with JSON.
 */
package messaging.dispatch

import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Plays the hosts: makes dispatchers as plugin code would, hands each its input, prints what comes back. */
@RunWith(RobolectricTestRunner::class)
class DispatchExample {
    @Test
    fun run() {
        val toDart = A4.a_2 { println("reply to Dart: $it") }

        val registrar = S4.i0_2(S4.f_2())
        MessageDispatcher(S4.p_2(registrar), 17).b(listOf(1L), toDart)
        // Reusing identifier 1 prints an IllegalArgumentException error reply instead of throwing,
        // as WebviewTest checks.
        MessageDispatcher(S4.p_2(registrar), 17).b(listOf(1L), toDart)

        MessageDispatcher(E4.w_2(toDart), 3).onComplete(Tasks.forResult("id-token"))
        MessageDispatcher(E4.A_2(toDart), 6).onComplete(Tasks.forResult(f3.f_2("uid-1", "someone@example.org")))

        val keyEvents = MessageDispatcher(B3.b_2(n4.t_2.b_2.a_2 { println("key event handled: $it") }), 0)
        keyEvents.d(JSONObject("{\"handled\": true}"))
        // A null response is reported as not handled.
        keyEvents.d(null)
    }
}

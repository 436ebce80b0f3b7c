/*
 * Checks MessageDispatcher in host-side roles: answering a key-event handler from a JSON reply,
 * calling the success callback that matches its receiver, and giving a held value as a supplier.
 */
package messaging.dispatch

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HostsTest {
    @Test
    fun keyEventReplyTellsTheHandlerWhetherTheEventWasHandled() {
        val handled = ArrayList<Boolean>()
        val dispatcher = MessageDispatcher(B3.b_2(n4.t_2.b_2.a_2 { handled.add(it) }), 0)
        dispatcher.d(JSONObject("{\"handled\": true}"))
        dispatcher.d(JSONObject("{}"))
        dispatcher.d(null)
        // Only {"handled": true} counts as handled, while an empty object and null both give
        // false. Exactly one of the three replies is logged under KeyEventChannel.
        assertEquals(listOf(true, false, false), handled)
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size)
    }

    @Test
    fun successListenerPicksTheCallbackByKind() {
        val calls = ArrayList<Any?>()
        MessageDispatcher(T.e_2 { calls.add("e" to it) }, 25).onSuccess(1)
        MessageDispatcher(T.f_2 { calls.add("f" to it) }, 2).onSuccess(2)
        // Each receiver's own callback gets the value once, unchanged.
        assertEquals(listOf("e" to 1, "f" to 2), calls)
    }

    @Test
    fun supplierGivesTheHeldValue() {
        // The value comes from w3.q_2's field f.
        assertEquals("value", MessageDispatcher(w3.q_2("value"), 0).get())
    }
}

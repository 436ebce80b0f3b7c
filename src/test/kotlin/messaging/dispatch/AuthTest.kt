/*
 * Checks how MessageDispatcher answers Dart when an E4 receiver's Task finishes. A success reaches
 * the A4.a_2 callback as a one-element list, and a failure arrives as a three-element error list.
 * Some results are also kept in E4's shared maps. Every reply is appended to replies, so the
 * assertions read the answers in call order. Each receiver is always paired with the same number.
 */
package messaging.dispatch

import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val replies = ArrayList<Any?>()
    private val reply = A4.a_2 { replies.add(it) }
    private val user = f3.f_2("uid", "a@x")
    private fun failed(message: String) = Tasks.forException<Any?>(Exception(message))
    /**
     * The newest reply must be a success, which is a one-element list; element 0 is its value, and
     * an error reply would yield its code instead.
     */
    private fun answer() = (replies.last() as List<*>)[0]

    @Test
    fun idTokenAndVoidRepliesCarryTheResultOrTheError() {
        MessageDispatcher(E4.w_2(reply), 3).onComplete(Tasks.forResult("token"))
        MessageDispatcher(E4.w_2(reply), 3).onComplete(failed("boom"))
        MessageDispatcher(E4.z_2(reply), 5).onComplete(Tasks.forResult(null))
        // A plain Exception is answered as E4.k.a does for E4.d_2.c of it: code "unknown", the
        // message "boom" and null details. A null result still gets a one-element reply.
        assertEquals(listOf(listOf("token"), listOf("unknown", "boom", null), listOf(null)), replies)
    }

    @Test
    fun actionCodeOperationsAreMappedWithTheirEmails() {
        val infos = listOf(0, 1, 2, 3, 4, 5, 6).map { operation ->
            MessageDispatcher(E4.y_2(reply), 4).onComplete(Tasks.forResult(f3.b_2(operation, f3.a_2("a@x", "b@x"))))
            val info = answer() as E4.k.m_2
            // The !! makes the test fail if any operation leaves info.b null; only its two email
            // fields vary.
            Triple(info.a, info.b!!.a, info.b!!.b)
        }
        // Traced: operations 0, 1 and 2 give 2, 3 and 4; 3 and 4 give 1 and 5; 5 gives 6 and 6
        // gives 7. Only 2 and 5 carry the previous email "b@x", and 3, 4 and 6 carry no email at
        // all.
        assertEquals(
            listOf(Triple(2, "a@x", null), Triple(3, "a@x", null), Triple(4, "a@x", "b@x"),
                Triple(1, null, null), Triple(5, null, null), Triple(6, "a@x", "b@x"), Triple(7, null, null)),
            infos
        )
    }

    @Test
    fun signInAndUnlinkReplyTheUserOrTheError() {
        // Each receiver answers one success and then one failure, so replies alternate user and
        // error three times before the last case.
        for (dispatcher in listOf(MessageDispatcher(E4.A_2(reply), 6), MessageDispatcher(E4.O_2(reply), 7), MessageDispatcher(E4.V_2(reply), 8))) {
            dispatcher.onComplete(Tasks.forResult(user))
            dispatcher.onComplete(failed("boom"))
        }
        // Expected: code NO_SUCH_PROVIDER, with the leading "x " dropped so that only the known
        // sentence is sent as the message.
        MessageDispatcher(E4.V_2(reply), 8).onComplete(failed("x User was not linked to an account with the given provider."))
        // E4.h0_2.f gives [uid, email], here ["uid", "a@x"], which is wrapped once more as the
        // reply list.
        val signedIn = listOf(listOf(E4.h0_2.f(user)))
        val error = listOf(listOf("unknown", "boom", null))
        assertEquals(List(3) { signedIn + error }.flatten() + listOf(listOf("NO_SUCH_PROVIDER", "User was not linked to an account with the given provider.", null)), replies)
    }

    @Test
    fun multiFactorSessionIsStoredUnderTheIdSent() {
        val session = f3.z_2()
        MessageDispatcher(E4.b0_2(reply), 9).onComplete(Tasks.forResult(session))
        // The reply carries only an id in E4.k.u_2.a. The session itself must be found under that
        // id in E4.h_2.b, a map shared by every test in the process.
        assertSame(session, E4.h_2.b[(answer() as E4.k.u_2).a])
        MessageDispatcher(E4.b0_2(reply), 9).onComplete(failed("boom"))
        assertEquals(listOf("unknown", "boom", null), replies.last())
    }

    @Test
    fun totpSecretIsStoredUnderItsKeyAndSent() {
        val secret = f3.M_2("key", 6, 30, "SHA1", 99L)
        MessageDispatcher(E4.X_2(reply), 10).onComplete(Tasks.forResult(secret))
        val info = answer() as E4.k.x_2
        // Code length 6, interval 30 and deadline 99 arrive as Longs, followed by the algorithm
        // and the key, in fields a to e.
        assertEquals(listOf(6L, 30L, 99L, "SHA1", "key"), listOf(info.a, info.b, info.c, info.d, info.e))
        assertSame(secret, E4.i_2.a["key"])
        // A secret with a null key throws IllegalStateException out of onComplete rather than
        // becoming an error reply.
        assertThrows(IllegalStateException::class.java) {
            MessageDispatcher(E4.X_2(reply), 10).onComplete(Tasks.forResult(f3.M_2(null, 6, 30, "SHA1", 99L)))
        }
    }
}

/*
 * Checks MessageDispatcher in the webview plugin's roles: registering native instances in S4.f_2
 * under Dart's identifiers, listing asset folders, denying a permission request, reading a view's
 * scroll, setting a client flag, logging failed reference removals and passing JavaScript confirm
 * answers on. Successes reply as one-element lists and errors as three-element lists.
 */
package messaging.dispatch

import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WebviewTest {
    private val replies = ArrayList<Any?>()
    private val reply = A4.a_2 { replies.add(it) }
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun nativeInstancesAreRegisteredAndUsedIdentifiersRefused() {
        val manager = S4.f_2()
        val registrar = S4.i0_2(manager)
        val dispatchers = listOf(
            MessageDispatcher(S4.p_2(registrar), 17),
            MessageDispatcher(S4.u_2(registrar), 18),
            MessageDispatcher(S4.A0_2(registrar), 24)
        )
        // The list index is the identifier, so 0, 1 and 2 go to the S4.p_2, S4.u_2 and S4.A0_2
        // dispatchers.
        dispatchers.forEachIndexed { identifier, dispatcher -> dispatcher.b(listOf(identifier.toLong()), reply) }
        // Each dispatcher then retries 0, which the require in S4.f_2.a refuses; the error becomes
        // a reply rather than escaping.
        dispatchers.forEach { it.b(listOf(0L), reply) }
        // Identifier 0 holds the CookieManager.getInstance() singleton, while 1 and 2 hold new
        // S4.u_2.a_2 and S4.A0_2.b_2 objects.
        assertSame(CookieManager.getInstance(), manager.instances[0L])
        assertTrue(manager.instances[1L] is S4.u_2.a_2)
        assertTrue(manager.instances[2L] is S4.A0_2.b_2)
        assertEquals(List(3) { listOf(null) }, replies.take(3))
        // Built as e5.c_2.c does for errors other than S4.a_2: the simple class name, toString and
        // the null cause.
        val refused = listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: Identifier has already been added: 0", null)
        assertEquals(List(3) { refused }, replies.drop(3))
    }

    @Test
    fun assetFolderIsListed() {
        val dispatcher = MessageDispatcher(S4.x_2(), 19)
        dispatcher.b(listOf(S4.w_2(app.assets), "images"), reply)
        // A missing folder lists as empty rather than failing.
        dispatcher.b(listOf(S4.w_2(app.assets), "none"), reply)
        val names = app.assets.list("images")!!.toList()
        // Guards the check: if the images folder were empty, both replies would be the same.
        assertTrue(names.isNotEmpty())
        assertEquals(listOf(listOf(names), listOf(emptyList<String>())), replies)
    }

    @Test
    fun permissionIsDeniedScrollIsReadAndClientFlagIsSet() {
        var denied = false
        // A minimal request that records whether deny was called.
        val request = object : PermissionRequest() {
            override fun getOrigin(): Uri? = null
            override fun getResources() = arrayOf<String>()
            override fun grant(resources: Array<String>?) {}
            override fun deny() { denied = true }
        }
        MessageDispatcher(S4.E_2(), 20).b(listOf(request), reply)
        val view = View(app)
        view.scrollTo(3, 4)
        MessageDispatcher(S4.l0_2(), 21).b(listOf(view), reply)
        val client = S4.n0_2.b_2()
        MessageDispatcher(S4.n0_2(), 23).b(listOf(client, true), reply)
        assertTrue(denied && client.e)
        // The request was denied with a null reply, the scroll came back as S4.G0_2(3, 4), and the
        // client's e flag took the sent true.
        assertEquals(listOf(listOf(null), listOf(S4.G0_2(3, 4)), listOf(null)), replies)
    }

    @Test
    fun failedStrongReferenceRemovalIsLogged() {
        val dispatcher = MessageDispatcher(S4.k(7), 16)
        // [null] succeeds silently.
        dispatcher.d(listOf(null))
        dispatcher.d(listOf("code", "message", null))
        dispatcher.d("not a list")
        val logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").map { it.msg }
        // The error list and the non-list both log the same line naming identifier 7, hence two
        // entries.
        assertEquals(List(2) { "Failed to remove Dart strong reference with identifier: 7" }, logs)
    }

    @Test
    fun jsConfirmReplyReachesTheCallback() {
        val outcomes = ArrayList<Any?>()
        val dispatcher = MessageDispatcher(S4.j0_2 { outcomes.add(it.a) }, 22)
        // true and false reach the callback as k0_2.a. [null], a non-list and an error list arrive
        // as failed Results holding S4.a_2.
        listOf(listOf(true), listOf(false), listOf(null), "not a list", listOf("code", "message", null)).forEach(dispatcher::d)
        assertEquals(listOf(true, false), outcomes.take(2))
        val failures = outcomes.drop(2).map { (it as Result<*>).exceptionOrNull() as S4.a_2 }
        // The codes in order are null-error for the null answer, channel-error for the non-list,
        // and the sent code.
        assertEquals(listOf("null-error", "channel-error", "code"), failures.map { it.code })
        // The channel error's message names the channel, which includes
        // WebChromeClient.onJsConfirm.
        assertTrue(failures[1].message!!.contains("WebChromeClient.onJsConfirm"))
    }
}

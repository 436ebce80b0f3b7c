/*
 * Checks MessageDispatcher in other plugins' roles: forwarding a billing result, handling a
 * lost-billing-connection reply, cleaning and rescheduling the data transport's event store,
 * answering whether custom tabs are supported, and creating audio players. Replies to Dart are
 * appended to replies in call order. The event store test uses the real SQLite store and
 * Robolectric's JobScheduler.
 */
package messaging.dispatch

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.scheduling.persistence.sqliteEventStore
import com.google.android.datatransport.runtime.time.WallTimeClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    private val replies = ArrayList<Any?>()
    private val reply = A4.a_2 { replies.add(it) }

    @Test
    fun billingResultReachesDart() {
        val responses = ArrayList<O4.d_2.e_2>()
        MessageDispatcher(O4.i_2 { responses.add(it) }, 0).forwardBillingResult(BillingResult.newBuilder().setResponseCode(3).setDebugMessage("debug").build())
        // Response code 3 is widened to Long, as O4.v_2.a does, and the debug message is kept. The
        // response's b field is the empty string.
        assertEquals(listOf(O4.d_2.c_2(3, "debug") to ""), responses.map { it.a to it.b })
    }

    @Test
    fun lostBillingConnectionReplyHandsOnOnlyErrors() {
        val errors = ArrayList<O4.d_2.a_2>()
        val dispatcher = MessageDispatcher(O4.`s_2$a` { errors.add(it as O4.d_2.a_2) }, 11)
        // [null] is a success and reports nothing. A three-element list becomes an O4.d_2.a_2 with
        // its code, message and details, and a non-list becomes the channel error that O4.d_2.a
        // builds.
        listOf(listOf(null), listOf("code", "message", "details"), "not a list").forEach(dispatcher::d)
        assertEquals(listOf("code", "channel-error"), errors.map { it.code })
        assertEquals(listOf("message", "details"), listOf(errors[0].message, errors[0].details))
        // That channel error's message names the channel, which includes
        // onBillingServiceDisconnected.
        assertTrue(errors[1].message!!.contains("onBillingServiceDisconnected"))
    }

    @Test
    fun eventStoreDropsOldEventsAndSchedulesEachActiveContext() {
        val app = RuntimeEnvironment.getApplication()
        val store = sqliteEventStore(app)
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        // Ages of one day, none and eight days: the test expects only the eight-day-old event to
        // fall outside the store's default cleanup age.
        for ((backend, age) in listOf("first" to day, "second" to 0L, "old" to 8 * day)) {
            val context = TransportContext.builder().setBackendName(backend).setPriority(Priority.DEFAULT).build()
            val payload = EncodedPayload(Encoding.of("proto"), byteArrayOf())
            store.persist(context, EventInternal.builder().setTransportName("t").setEventMillis(now - age)
                .setUptimeMillis(0).setEncodedPayload(payload).build())
        }
        // runCriticalSection hands back what the dispatcher returns, here the count of removed
        // events, which is 1.
        assertEquals(1, store.runCriticalSection(MessageDispatcher(store, 1)))
        val scheduler = JobInfoScheduler(app, store, SchedulerConfig.getDefault(WallTimeClock()))
        // With the store and the scheduler held in B1.o_2, the dispatcher returns null and should
        // schedule a job for each context that still has events.
        assertNull(store.runCriticalSection(MessageDispatcher(B1.o_2(store, scheduler), 2)))
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        // Expected: one pending job for each remaining backend, "first" and "second", each at
        // attempt 1. "old" lost its only event and gets no job.
        assertEquals(setOf("first" to 1, "second" to 1), jobs.map { it.extras.getString("backendName") to it.extras.getInt("attemptNumber") }.toSet())
    }

    @Test
    fun customTabsSupportFollowsTheDefaultBrowser() {
        val app = RuntimeEnvironment.getApplication()
        val dispatcher = MessageDispatcher(R4.c_2(app), 15)
        val packages = shadowOf(app.packageManager)
        val tabs = ComponentName("org.example.browser", "org.example.browser.TabsService")
        // With only a service answering the custom tabs action, the answer is false.
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        dispatcher.b(null, reply)
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        // Once the same package also has an http VIEW activity, the answer turns true.
        dispatcher.b(null, reply)
        assertEquals(listOf(listOf(false), listOf(true)), replies)
    }

    @Test
    fun audioCreateAnswersWhetherThePlayerIsNewAndErrorsAreEnveloped() {
        val dispatcher = MessageDispatcher(O5.b_2(), 0)
        val create = A4.j_2("create", mapOf("playerId" to "p"))
        dispatcher.onMethodCall(create, A4.k(reply))
        // The same playerId answers false the second time, because O5.b_2 keeps ids in a set and
        // HashSet.add reports whether the id was new.
        dispatcher.onMethodCall(create, A4.k(reply))
        // With no playerId, requireNotNull throws, and the error goes out through A4.k.c as [code,
        // message, details].
        dispatcher.onMethodCall(A4.j_2("create", mapOf<String, Any>()), A4.k(reply))
        assertEquals(listOf(listOf(true), listOf(false)), replies.take(2))
        // Code "Unexpected AndroidAudioError" and the requireNotNull message are checked; the
        // details are not.
        assertEquals(listOf("Unexpected AndroidAudioError", "Call is missing playerId"), (replies[2] as List<*>).take(2))
    }
}

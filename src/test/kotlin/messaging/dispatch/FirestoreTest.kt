/*
 * Checks MessageDispatcher on Firestore work. With A3.s_2 it turns a finished query into documents
 * or rethrows its failure, and with a FirebaseFirestore it wraps a document in a snapshot. The
 * credential providers are fields so that a test can see whether a failure marked them invalid.
 * JUnit's new instance per test gives each test fresh providers.
 */
package messaging.dispatch

import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.f_2
import com.google.firebase.firestore.h_2
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirestoreTest {
    private val auth = A3.y_2()
    private val appCheck = A3.x_2()
    private val query = MessageDispatcher(A3.s_2(A3.q_2(auth, appCheck)), 0)

    @Test
    fun queryResponseBecomesDocumentsStampedWithItsReadTime() {
        // Read time 100 is in seconds: as A3.N_2.f computes, 100 × 1000 gives Date(100_000) in
        // milliseconds. That time is stamped on every document, in response order.
        val response = T3.i_2(100, listOf("c/1" to mapOf("n" to 1), "c/2" to mapOf("n" to 2)))
        val readTime = Date(100_000)
        assertEquals(listOf(u3.D_2("c/1", mapOf("n" to 1), readTime), u3.D_2("c/2", mapOf("n" to 2), readTime)), query.then(Tasks.forResult(response)))
    }

    @Test
    fun failedQueryIsRethrownAndUnauthenticatedMarksCredentialsInvalid() {
        val other = Exception("other")
        // assertSame shows that the very same exception is rethrown, not wrapped.
        assertSame(other, assertThrows(Exception::class.java) { query.then(Tasks.forException(other)) })
        // Any other failure leaves both providers valid.
        assertEquals(listOf(false, false), listOf(auth.invalid, appCheck.invalid))
        val unauthenticated = f_2("no", f_2.a_2.UNAUTHENTICATED)
        assertSame(unauthenticated, assertThrows(Exception::class.java) { query.then(Tasks.forException(unauthenticated)) })
        // The UNAUTHENTICATED code marks both providers invalid, as y_2.t0 and x_2.s0 set it, and
        // the exception is still rethrown.
        assertEquals(listOf(true, true), listOf(auth.invalid, appCheck.invalid))
    }

    @Test
    fun documentBecomesASnapshotOfTheFirestore() {
        val firestore = FirebaseFirestore()
        val document = u3.D_2("c/1", mapOf(), Date(0))
        val snapshot = MessageDispatcher(firestore, 1).then(Tasks.forResult(document)) as h_2
        assertSame(document, snapshot.document)
        assertSame(firestore, snapshot.firestore)
        // A null document gives null, not an empty snapshot.
        assertNull(MessageDispatcher(firestore, 1).then(Tasks.forResult(null)))
    }
}

/*
 * Routes callbacks from several sources into one class: channel handlers (b, onMethodCall),
 * replies to outgoing channel calls (d), Task listeners and continuations (onComplete, onSuccess,
 * then), and a transport critical section (execute). The constructor's kind picks the branch each
 * interface method runs, and that branch casts target to the type it needs. A kind paired with a
 * target of another type fails with ClassCastException at that cast. Incoming messages are
 * unpacked from positional argument lists and answered through reply.d with a list. Replies are
 * checked by list length to tell an error triple from a value. Completed tasks have their result
 * inserted at index 0 of the callback's own list before it is sent on.
 */
package messaging.dispatch

import A3.N_2
import A3.s_2

import E4.h0_2

import S4.A0_2
import S4.G0_2
import S4.i0_2
import S4.j0_2
import S4.k0_2
import S4.l0_2
import S4.n0_2

import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest

import androidx.browser.customtabs.CustomTabsClient

import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback adapter: [kind] selects which handler of the wrapped [target] runs.
 */
class MessageDispatcher(val target: Any, val kind: Int) :
    Continuation<Any?, Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any?>,
    A4.b_2.d_2,
    A4.l_2.c_2,
    A4.b_2.c_2,
    OnSuccessListener<Any?>,
    S2.k {

    /**
     * Ignores kind: the converted billing result becomes field a of a fresh O4.d_2.e_2, field b is
     * set to an empty string, and the object is passed to target, which must be an O4.i_2.
     */
    fun forwardBillingResult(billingResult: BillingResult) {
        val billingResultApi = O4.v_2.a(billingResult)
        val response = O4.d_2.e_2()
        response.a = billingResultApi
        response.b = ""
        (target as O4.i_2).a(response)
    }

    /**
     * Every kind replies with a list. Success is a one-element list, which holds null for void
     * calls. A Throwable in the handler becomes the error list built by e5.c_2.c, or by R4.a_2.a
     * for kind 15, instead of reaching the caller.
     */
    override fun b(message: Any?, reply: A4.a_2) {
        // The casts of target and message in each branch sit outside the try, so a message that is
        // not a List, or holds elements of other types, throws to the caller and reply.d is never
        // reached.
        when (kind) {
            15 -> {
                val api = target as R4.c_2
                // Kept mutable because it is filled with add(0, ...) and may be swapped for the
                // error list in the catch.
                var wrapped = ArrayList<Any?>()
                try {
                    // The reply carries only whether getPackageName returned a non-null value.
                    wrapped.add(0, CustomTabsClient.getPackageName(api.a, Collections.emptyList()) != null)
                } catch (exception: Throwable) {
                    wrapped = R4.a_2.a(exception)
                }
                reply.d(wrapped)
            }
            17 -> {
                val api = target as S4.p_2
                // Argument 0 must be a boxed Long; an Int or null fails the cast.
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped: List<Any?> = try {
                    (api.a as i0_2).b.a(identifier, CookieManager.getInstance())
                    listOf(null)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            18 -> {
                val api = target as S4.u_2
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped: List<Any?> = try {
                    (api.a as i0_2).b.a(identifier, S4.u_2.a_2(api))
                    listOf(null)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            19 -> {
                // The cast only checks target's type; nothing from target is used in this branch.
                target as S4.x_2
                val args = message as List<Any?>
                val assetManager = args[0] as S4.w_2
                val path = args[1] as String
                val wrapped: List<Any?> = try {
                    val files: List<Any?> = try {
                        // A null from list() becomes an empty list. An IOException is rethrown as
                        // a RuntimeException holding only its message, which the outer catch then
                        // turns into the error list.
                        val names = assetManager.a.list(path)
                        // The spread copies names into a new array, and Arrays.asList returns a
                        // fixed-size list over that copy.
                        if (names == null) ArrayList<Any?>() else Arrays.asList(*names)
                    } catch (e: IOException) {
                        throw RuntimeException(e.message)
                    }
                    // The reply's single element is the whole list of names, not the names spread
                    // into the reply.
                    listOf(files)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            20 -> {
                target as S4.E_2
                val request = (message as List<Any?>)[0] as PermissionRequest
                val wrapped: List<Any?> = try {
                    // This branch denies every request it receives; nothing here grants one.
                    request.deny()
                    listOf(null)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            21 -> {
                target as l0_2
                val view = (message as List<Any?>)[0] as View
                val wrapped: List<Any?> = try {
                    // The scroll offsets are Ints and are widened to Long before they go into the
                    // G0_2 pair.
                    listOf(G0_2(view.scrollX.toLong(), view.scrollY.toLong()))
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            23 -> {
                target as n0_2
                val args = message as List<Any?>
                val client = args[0] as n0_2.b_2
                val value = args[1] as Boolean
                val wrapped: List<Any?> = try {
                    // Stores the flag in field e of the client passed as argument 0, not on
                    // target.
                    client.e = value
                    listOf(null)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
            else -> {
                val api = target as A0_2
                val identifier = (message as List<Any?>)[0] as Long
                val wrapped: List<Any?> = try {
                    (api.a as i0_2).b.a(
                        identifier,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) A0_2.b_2(api) else A0_2.a_2(api)
                    )
                    listOf(null)
                } catch (exception: Throwable) {
                    e5.c_2.c(exception)
                }
                reply.d(wrapped)
            }
        }
    }

    /**
     * Kind 1 returns cleanUp(). Otherwise every context from owner.b.loadActiveContexts() is passed
     * to owner.c.schedule with attempt 1, and the result is null.
     */
    override fun execute(): Any? {
        // Called inside the synchronization guard, so the loop below runs while the guard is held.
        when (kind) {
            1 -> return (target as EventStore).cleanUp()
            else -> {
                val owner = target as B1.o_2
                // The list is cast without checking its elements; a non-TransportContext element
                // fails when it is read.
                for (context in owner.b.loadActiveContexts() as List<TransportContext>) {
                    owner.c.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Handles the reply to a message sent earlier. A list with more than one element is an error
     * triple of code, message and details. A one-element list is the returned value. Anything
     * other than a list means the channel reply was not a list, and an error naming the channel is
     * reported.
     */
    override fun d(response: Any?) {
        when (kind) {
            11 -> {
                val callback = target as O4.`s_2$a`
                if (response is List<*>) {
                    // A one-element list, a successful reply, needs no action in this branch, so
                    // it falls through.
                    if (response.size > 1) {
                        val code = response[0] as String?
                        val errorMessage = response[1] as String?
                        val details = response[2]
                        callback.a(O4.d_2.a_2(details, code, errorMessage))
                    }
                } else {
                    // Reports an error built from the channel name rather than from the reply.
                    callback.a(
                        O4.d_2.a("dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onBillingServiceDisconnected")
                    )
                }
            }
            16 -> {
                // The identifier is read only for the log messages below.
                val identifier = (target as S4.k).a
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        Result.failure<Unit>(S4.a_2(code, errorMessage, details))
                        // Both failure paths end in this log line; a one-element reply logs
                        // nothing.
                        Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: $identifier"
                        )
                    }
                } else {
                    Result.failure<Unit>(
                        e5.c_2.b("dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference")
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                }
            }
            22 -> {
                val callback = (target as j0_2).a
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val errorMessage = response[1] as String
                        val details = response[2] as String?
                        val failure = Result.failure<Boolean>(S4.a_2(code, errorMessage, details))
                        callback.invoke(k0_2(failure))
                    } else if (response[0] == null) {
                        val failure = Result.failure<Boolean>(
                            S4.a_2(
                                "null-error",
                                "Flutter api returned null value for non-null return value.",
                                ""
                            )
                        )
                        callback.invoke(k0_2(failure))
                    } else {
                        val confirmed = response[0] as Boolean
                        // Only this path delivers a value; for example, a reply of [true] invokes
                        // the callback with k0_2(true).
                        callback.invoke(k0_2(confirmed))
                    }
                } else {
                    val failure = Result.failure<Boolean>(
                        e5.c_2.b("dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsConfirm")
                    )
                    callback.invoke(k0_2(failure))
                }
            }
            else -> {
                // Defaults to false. The value stays false when response is null, and also when
                // getBoolean throws because "handled" is missing or not a boolean. For example,
                // {"handled":true} yields true.
                var handled = false
                if (response != null) {
                    try {
                        handled = (response as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    }
                }
                ((target as B3.b_2).b as n4.t_2.b_2.a_2).a(handled)
            }
        }
    }

    /**
     * Returns field f of target, which must be a w3.q_2, whatever the kind.
     */
    override fun get(): Any? {
        return (target as w3.q_2).f
    }

    /**
     * Each successful branch inserts its value at index 0 of callback.a and passes that list to
     * callback.b.d. On failure, kinds 3 to 6 and the default kind send E4.k.a's wrapping of the
     * converted exception through callback.b.d. Kinds 7 to 9 hand the converted exception to
     * callback.a instead.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            3 -> {
                val callback = target as E4.w_2
                if (task.isSuccessful) {
                    val token = task.result as String
                    val wrapped = callback.a
                    // Inserting at index 0 shifts anything already in callback.a to later
                    // positions.
                    wrapped.add(0, token)
                    callback.b.d(wrapped)
                } else {
                    callback.b.d(E4.k.a(E4.d_2.c(task.exception)))
                }
            }
            4 -> {
                val callback = target as E4.y_2
                if (task.isSuccessful) {
                    val actionResult = task.result as f3.b_2
                    val operation = actionResult.a()
                    // Operation value sent back over the channel; 1 means unknown
                    val operationCode = when (operation) {
                        // For example, operation 4 becomes 5 and operation 3 becomes 1.
                        0 -> 2
                        1 -> 3
                        2 -> 4
                        4 -> 5
                        5 -> 6
                        6 -> 7
                        else -> 1
                    }
                    // Can be null; only the branches below that read from it depend on it being
                    // present.
                    val actionInfo = actionResult.b()
                    var email: String? = null
                    val previousEmail: String?
                    if (actionInfo != null && operation == 1 || operation == 0) {
                        email = actionInfo!!.a()
                        previousEmail = null
                    } else if (operation != 2 && operation != 5) {
                        previousEmail = null
                    } else {
                        // For operations 2 and 5 a null actionInfo throws NullPointerException
                        // here, out of onComplete, before any reply is sent.
                        Objects.requireNonNull(actionInfo)
                        val emailInfo = actionInfo as f3.a_2
                        email = emailInfo.a
                        previousEmail = emailInfo.b()
                    }
                    val data = E4.k.n_2()
                    data.a = email
                    data.b = previousEmail
                    val codeInfo = E4.k.m_2()
                    // Operations not covered by the mapping (3, or anything above 6) are sent as
                    // unknown, so this throw is not reached.
                    if (operationCode == 0) {
                        throw IllegalStateException("Nonnull field \"operation\" is null.")
                    }
                    codeInfo.a = operationCode
                    codeInfo.b = data
                    val wrapped = callback.a
                    wrapped.add(0, codeInfo)
                    callback.b.d(wrapped)
                } else {
                    callback.b.d(E4.k.a(E4.d_2.c(task.exception)))
                }
            }
            5 -> {
                val callback = target as E4.z_2
                if (task.isSuccessful) {
                    val wrapped = callback.a
                    wrapped.add(0, null)
                    callback.b.d(wrapped)
                } else {
                    callback.b.d(E4.k.a(E4.d_2.c(task.exception)))
                }
            }
            6 -> {
                val callback = target as E4.A_2
                if (task.isSuccessful) {
                    val authResult = h0_2.f(task.result as f3.f_2)
                    val wrapped = callback.a
                    wrapped.add(0, authResult)
                    callback.b.d(wrapped)
                } else {
                    callback.b.d(E4.k.a(E4.d_2.c(task.exception)))
                }
            }
            7 -> {
                val callback = target as E4.O_2
                if (task.isSuccessful) {
                    val authResult = h0_2.f(task.result as f3.f_2)
                    val wrapped = callback.a
                    wrapped.add(0, authResult)
                    callback.b.d(wrapped)
                } else {
                    callback.a(E4.d_2.c(task.exception))
                }
            }
            8 -> {
                val callback = target as E4.V_2
                if (task.isSuccessful) {
                    val authResult = h0_2.f(task.result as f3.f_2)
                    val wrapped = callback.a
                    wrapped.add(0, authResult)
                    callback.b.d(wrapped)
                } else {
                    val exception = task.exception
                    // Both the exception and its message must be non-null, or !! throws. A match
                    // on the text sends the fixed NO_SUCH_PROVIDER error instead of the converted
                    // exception.
                    if (exception!!.message!!
                            .contains("User was not linked to an account with the given provider.")) {
                        callback.a(
                            E4.k.e_2(
                                "NO_SUCH_PROVIDER",
                                "User was not linked to an account with the given provider.",
                                null
                            )
                        )
                    } else {
                        callback.a(E4.d_2.c(exception))
                    }
                }
            }
            9 -> {
                val callback = target as E4.b0_2
                if (task.isSuccessful) {
                    val session = task.result as f3.z_2
                    // The session is stored under a fresh random id in E4.h_2.b; only the id goes
                    // back, so later calls must use it to find the session.
                    val id = UUID.randomUUID().toString()
                    E4.h_2.b.put(id, session)
                    val sessionInfo = E4.k.u_2()
                    if (id == null) {
                        throw IllegalStateException("Nonnull field \"id\" is null.")
                    }
                    sessionInfo.a = id
                    val wrapped = callback.a
                    wrapped.add(0, sessionInfo)
                    callback.b.d(wrapped)
                } else {
                    callback.a(E4.d_2.c(task.exception))
                }
            }
            else -> {
                val callback = target as E4.X_2
                if (task.isSuccessful) {
                    val secret = task.result as f3.M_2
                    // Stores the secret keyed by secret.i(), the same value sent back below as
                    // secretKey, so later lookups can use the returned key.
                    E4.i_2.a.put(secret.i(), secret)
                    // Length and interval come from the secret as Ints and are widened to Long for
                    // the reply object.
                    val codeLength = secret.g().toLong()
                    val codeIntervalSeconds = secret.b().toLong()
                    val secretKey = secret.i()
                    val hashAlgorithm = secret.a()
                    val completionDeadline = secret.f()
                    val secretInfo = E4.k.x_2()
                    secretInfo.a = codeLength
                    secretInfo.b = codeIntervalSeconds
                    secretInfo.c = completionDeadline
                    secretInfo.d = hashAlgorithm
                    // Throwing here skips the reply, so callback.b.d is not called for this task.
                    if (secretKey == null) {
                        throw IllegalStateException("Nonnull field \"secretKey\" is null.")
                    }
                    secretInfo.e = secretKey
                    val wrapped = callback.a
                    wrapped.add(0, secretInfo)
                    callback.b.d(wrapped)
                } else {
                    callback.b.d(E4.k.a(E4.d_2.c(task.exception)))
                }
            }
        }
    }

    /**
     * Any Throwable from methodHandler is reported through response.c with the fixed code and the
     * throwable's message, so it does not escape to the channel. The cast of result to A4.k
     * happens before the try and is not caught.
     */
    override fun onMethodCall(call: A4.j_2, result: A4.l_2.d_2) {
        val plugin = target as O5.b_2
        val response = result as A4.k
        try {
            plugin.methodHandler(call, response)
        } catch (e: Throwable) {
            response.c(e, "Unexpected AndroidAudioError", e.message)
        }
    }

    /**
     * Kind 25 forwards the value to a T.e_2 target; every other kind forwards it to a T.f_2
     * target.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            25 -> (target as T.e_2).invoke(value)
            else -> (target as T.f_2).invoke(value)
        }
    }

    /**
     * The returned value becomes the result of the continued task. A throw here fails that task
     * with the thrown exception.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                val datastore = target as s_2
                if (!task.isSuccessful) {
                    // Only an UNAUTHENTICATED firestore exception triggers the two credential
                    // calls; every failure is then rethrown unchanged.
                    if (task.exception is com.google.firebase.firestore.f_2
                        && (task.exception as com.google.firebase.firestore.f_2).a ==
                        com.google.firebase.firestore.f_2.a_2.UNAUTHENTICATED) {
                        val credentials = datastore.c
                        credentials.b.t0()
                        credentials.c.s0()
                    }
                    throw task.exception!!
                }
                // Each document is converted with the single read time taken from the response,
                // into a list presized to the document count.
                val response = task.result as T3.i_2
                val readTime = N_2.f(response.B())
                val size = response.E()
                val documents = ArrayList<Any?>(size)
                for (index in 0 until size) {
                    documents.add(N_2.d(response.D(index), readTime))
                }
                return documents
            }
            else -> {
                val firestore = target as FirebaseFirestore
                // A null result gives null rather than a wrapped document.
                val document = task.result as u3.D_2?
                return if (document != null) com.google.firebase.firestore.h_2(document, firestore) else null
            }
        }
    }
}

// Stand-in for the webview plugin's native side: its error, registrar and instance manager, the
// APIs that select a handler, and the objects and values they hand to Dart.
package S4

import android.content.res.AssetManager

class a_2(val code: String, message: String, val details: String?) : Throwable(message)

/** Instance manager: keeps each native instance under the identifier Dart gave it. */
class f_2 {
    val instances = HashMap<Long, Any>()

    fun a(identifier: Long, instance: Any) {
        require(identifier !in instances) { "Identifier has already been added: $identifier" }
        instances[identifier] = instance
    }
}

class i0_2(val b: f_2)

class p_2(val a: Any)

class u_2(val a: Any) {
    class a_2(val a: u_2)
}

class A0_2(val a: Any) {
    class a_2(val a: A0_2)
    class b_2(val a: A0_2)
}

class k(val a: Long)
class j0_2(val a: (k0_2) -> Unit)
class k0_2(val a: Any?)
class w_2(val a: AssetManager)
data class G0_2(val x: Long, val y: Long)

class n0_2 {
    class b_2 {
        var e: Boolean = false
    }
}

class x_2
class E_2
class l0_2

// Stand-in for the Firebase Auth plugin's native side: its messages for Dart, error helpers,
// stores of sessions and secrets, and the pending replies that a finished task answers.
package E4

import A4.a_2

object k {
    fun a(error: Throwable): ArrayList<Any?> =
        if (error is e_2) arrayListOf(error.a, error.message, error.b)
        else arrayListOf(error.javaClass.simpleName, error.toString(), null)

    class e_2(val a: String, message: String?, val b: Any?) : RuntimeException(message)

    class n_2 {
        var a: String? = null
        var b: String? = null
    }

    class m_2 {
        var a: Int? = null
        var b: n_2? = null
    }

    class u_2 {
        var a: String? = null
    }

    class x_2 {
        var a: Long? = null
        var b: Long? = null
        var c: Long? = null
        var d: String? = null
        var e: String? = null
    }
}

object d_2 {
    fun c(exception: Exception?) = k.e_2("unknown", exception?.message, null)
}

object h0_2 {
    fun f(result: f3.f_2): List<Any?> = listOf(result.a, result.b)
}

object h_2 {
    val b = HashMap<String, f3.z_2>()
}

object i_2 {
    val a = HashMap<String?, f3.M_2>()
}

open class w_2(val b: a_2) {
    val a = ArrayList<Any?>()

    fun a(error: Throwable) = b.d(k.a(error))
}

class y_2(b: a_2) : w_2(b)
class z_2(b: a_2) : w_2(b)
class A_2(b: a_2) : w_2(b)
class O_2(b: a_2) : w_2(b)
class V_2(b: a_2) : w_2(b)
class b0_2(b: a_2) : w_2(b)
class X_2(b: a_2) : w_2(b)

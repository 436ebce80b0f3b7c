// Stand-in for the Firebase Auth SDK's results: sign-in, action code, multi-factor session and
// TOTP secret.
package f3

class f_2(val a: String, val b: String?)

interface c_2 {
    fun a(): String?
}

class a_2(@JvmField val a: String?, private val previousEmail: String?) : c_2 {
    override fun a() = a
    fun b() = previousEmail
}

class b_2(private val operation: Int, private val info: c_2?) {
    fun a() = operation
    fun b() = info
}

class z_2

class M_2(
    private val key: String?,
    private val codeLength: Int,
    private val interval: Int,
    private val algorithm: String,
    private val deadline: Long
) {
    fun i() = key
    fun g() = codeLength
    fun b() = interval
    fun a() = algorithm
    fun f() = deadline
}

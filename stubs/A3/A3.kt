// Stand-in for Firestore's remote layer: the serializer, and the datastore with its channel and
// the credential providers that can be marked invalid.
package A3

import java.util.Date

object N_2 {
    fun f(seconds: Long) = Date(seconds * 1000)
    fun d(document: Pair<String, Map<String, Any?>>, readTime: Date) = u3.D_2(document.first, document.second, readTime)
}

class y_2 {
    var invalid = false
    fun t0() { invalid = true }
}

class x_2 {
    var invalid = false
    fun s0() { invalid = true }
}

class q_2(val b: y_2, val c: x_2)
class s_2(val c: q_2)

// Stand-in for the event transport's event store: each event is a context and the time stored.
package C1

import java.util.concurrent.TimeUnit

class c_2 {
    val events = ArrayList<Pair<v1.r_2, Long>>()

    fun i(): List<v1.r_2> = events.map { it.first }.distinct()

    fun l(): Int {
        val oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)
        val before = events.size
        events.removeAll { it.second < oldest }
        return before - events.size
    }
}

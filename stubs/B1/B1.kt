// Stand-in for the event transport's uploader and its scheduler, which records what it is asked to
// schedule.
package B1

class p_2 {
    val scheduled = ArrayList<Pair<v1.r_2, Int>>()

    fun a(context: v1.r_2, attempt: Int) {
        scheduled.add(context to attempt)
    }
}

class o_2(val b: C1.c_2, val c: p_2)

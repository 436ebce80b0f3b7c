// Stand-in for the event transport's critical section type.
package D1

class b_2 {
    fun interface a_2 {
        fun c(): Any?
    }
}

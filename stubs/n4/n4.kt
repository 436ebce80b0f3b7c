// Stand-in for the Flutter engine's key-event response handler.
package n4

class t_2 {
    class b_2 {
        fun interface a_2 {
            fun a(handled: Boolean)
        }
    }
}

// Stand-in for the URL launcher plugin's native side: its API holding the application context, and
// its error list.
package R4

import android.content.Context

class c_2(val a: Context)

object a_2 {
    fun a(e: Throwable) = arrayListOf<Any?>(e.javaClass.simpleName, e.toString(), e.cause)
}

// Stand-in for the success callbacks that plugin code hands to a task.
package T

fun interface e_2 {
    fun invoke(value: Any?)
}

fun interface f_2 {
    fun invoke(value: Any?)
}

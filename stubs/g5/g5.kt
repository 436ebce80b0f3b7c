// Stand-in for the webview plugin's helper that makes a failed result.
package g5

object f_2 {
    fun a(e: Throwable): Result<Any?> = Result.failure(e)
}

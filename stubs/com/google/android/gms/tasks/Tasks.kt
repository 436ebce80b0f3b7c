// Stand-in for Google Play services Tasks: a task already finished with a result or an exception,
// and the listeners that a finished task is handed to.
package com.google.android.gms.tasks

class Task<TResult>(private val value: TResult?, val exception: Exception? = null) {
    val isSuccessful: Boolean get() = exception == null
    val result: TResult? get() = if (exception == null) value else throw RuntimeException(exception)
}

interface Continuation<TResult, TContinuationResult> {
    fun then(task: Task<TResult>): TContinuationResult
}

interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

// Stand-in for the event transport's context: the backend an event goes to.
package v1

data class r_2(val backendName: String)

// Stand-in for the host's supplier type.
package S2

interface k {
    fun get(): Any?
}

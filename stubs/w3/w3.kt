// Stand-in for the host object that holds the value a supplier gives.
package w3

class q_2(val f: Any?)

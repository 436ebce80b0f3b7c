// Stand-in for the Flutter engine's key responder, holding the key-event response handler.
package B3

class b_2(val b: Any)

// Stand-in for the Firestore SDK's instance, its coded exception and a document snapshot.
package com.google.firebase.firestore

class FirebaseFirestore

class f_2(message: String, val a: a_2) : Exception(message) {
    enum class a_2 { UNAUTHENTICATED }
}

class h_2(val document: u3.D_2, val firestore: FirebaseFirestore)

// Stand-in for Firestore's query response: its read time and documents (path and fields).
package T3

class i_2(private val readTimeSeconds: Long, private val documents: List<Pair<String, Map<String, Any?>>>) {
    fun B() = readTimeSeconds
    fun E() = documents.size
    fun D(i: Int) = documents[i]
}

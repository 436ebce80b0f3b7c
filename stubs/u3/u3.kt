// Stand-in for Firestore's document: path, fields and read time.
package u3

import java.util.Date

data class D_2(val path: String, val fields: Map<String, Any?>, val readTime: Date)

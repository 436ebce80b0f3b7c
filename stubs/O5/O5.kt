// Stand-in for the audio plugin's device side (no audio device is rebuilt): it keeps the players
// that "create" makes.
package O5

import A4.j_2
import A4.k

class b_2 {
    private val players = HashSet<String>()

    fun methodHandler(call: j_2, response: k) {
        require(call.a == "create") { "Unknown method: ${call.a}" }
        val playerId = requireNotNull(call.b?.get("playerId") as String?) { "Call is missing playerId" }
        response.a(players.add(playerId))
    }
}

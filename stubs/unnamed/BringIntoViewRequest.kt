// Stand-in for the UI library's bring-into-view request of a node: f queues the area (null: the whole node).
package unnamed

import kotlin.coroutines.Continuation

object BringIntoViewRequest {
    @JvmStatic
    fun f(owner: BringIntoViewRequester, area: Any?, completion: Continuation<Any?>): Any? {
        owner.requests.add(area)
        return Unit
    }
}

// Stand-in for the UI library's bring-into-view request of a node: bringIntoView queues the area (null: the whole node).
package unnamed

import kotlin.coroutines.Continuation

object BringIntoViewRequest {
    @JvmStatic
    fun bringIntoView(owner: BringIntoViewRequester, area: Any?, completion: Continuation<Any?>): Any? {
        owner.requests.add(area)
        return Unit
    }
}

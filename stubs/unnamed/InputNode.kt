// Stand-in for the UI library's modifier node: the coroutine scope its work runs in, and its lifecycle calls.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

open class InputNode {
    @JvmField
    var coroutineScope: CoroutineScope = MainScope()

    open fun onDetach() {}

    open fun onReset() {}
}

/** Marks a node that reads values from its composition. */
interface NodeCapability

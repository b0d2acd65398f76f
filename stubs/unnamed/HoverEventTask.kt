// Stand-in for the UI library's launched hover steps: kind 0 sends the sender's hover enter, kind 1 its exit.
package unnamed

import kotlin.coroutines.Continuation

class HoverEventTask(@JvmField val sender: PendingEventSender, completion: Continuation<Any?>?, @JvmField val kind: Byte) :
    StepLambda(2, completion) {
    override fun copy(completion: Continuation<Any?>?) = HoverEventTask(sender, completion, kind)

    override suspend fun body(receiver: Any?): Any? {
        if (kind.toInt() == 0) sender.ensurePending() else sender.sendExit()
        return Unit
    }
}

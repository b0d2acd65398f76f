/*
 * Tracks one selected pointer across snapshots and writes it into target. It first waits, in
 * non-strict mode, for an item that is starting a press and records that item's id and position.
 * It then keeps following that id among the pressed items of each Main snapshot. label holds the
 * resume point (0 = start, 1 = waiting for the first press, 2 = waiting for a snapshot), and scope
 * keeps the Runner across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SelectionLambda(val target: Selector, completion: Continuation<Any?>?) : CoroutineImpl(2, completion),
    Function2<Any?, Any?, Any?> {
    var label: Byte = 0
    /**
     * Set by create; invokeSuspend requires it to be non-null.
     */
    var scope: Runner? = null

    override fun invoke(runner: Any?, completion: Any?): Any? {
        val value = runner as Runner
        return (create(completion as Continuation<Any?>?, value) as SelectionLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val lambda = SelectionLambda(target, completion)
        lambda.scope = value as Runner
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val runner = scope as Runner
        var current = result
        if (label.toInt() == 0) {
            scope = runner
            label = 1
            // Passing false makes allReady accept each item through SampleUtil.isPressStart
            // instead of the strict check.
            current = suspend { CoroutineHelpersKt.runSuspend(runner, false) }.startCoroutineUninterceptedOrReturn(this)
            if (current === COROUTINE_SUSPENDED) {
                return current
            }
        }
        if (label.toInt() == 1) {
            // At label 1, the resumed value is the first item of the snapshot that awaitReady
            // accepted.
            val first = current as PointerInfo
            target.selectedId = first.id
            target.selectedPosition = first.position
            scope = runner
            label = 2
            current = suspend { runner.run(DispatchKind.Main) }.startCoroutineUninterceptedOrReturn(this)
            if (current === COROUTINE_SUSPENDED) {
                return current
            }
        }
        while (true) {
            val items = (current as Snapshot).items
            // Only pressed items can be selected.
            val list = ArrayList<PointerInfo>(items.size)
            for (x in items) {
                if (x.pressed) {
                    list.add(x)
                }
            }
            var found: PointerInfo? = null
            for (x in list) {
                if (x.id == target.selectedId) {
                    found = x
                    break
                }
            }
            // For example, with selectedId 4 and pressed ids [7, 9], id 4 is not found, so 7
            // becomes the selection.
            var chosen = found
            // When the tracked id is no longer pressed, selection moves to the first pressed
            // item.
            if (chosen == null) {
                chosen = list.firstOrNull()
            }
            if (chosen != null) {
                target.selectedId = chosen.id
                target.selectedPosition = chosen.position
            }
            // This runs after the update above, so when no item is pressed, selectedPosition keeps
            // its last value while selectedId becomes -1.
            if (list.isEmpty()) {
                target.selectedId = -1L
                return Unit
            }
            scope = runner
            // label stays 2, so every later resume goes straight into this loop with a new
            // snapshot.
            label = 2
            current = suspend { runner.run(DispatchKind.Main) }.startCoroutineUninterceptedOrReturn(this)
            if (current === COROUTINE_SUSPENDED) {
                return current
            }
        }
    }

}

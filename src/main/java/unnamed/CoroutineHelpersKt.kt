/*
 * Drives press and release handling over snapshots produced by Runner.run. processQueued waits for
 * a fresh press through runSuspend, awaitReady and allReady, consumes it, then launches gate
 * coroutines that share one DensityGate, each tied to a job through launchChild and tagged with a
 * number for the stage reached. It then waits for a release with awaitFirstReady, or waitDelay
 * when a timeout handler exists, and may wait for a second press. Handlers receive the chosen
 * item's position wrapped in a PackedValue.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.WaitResult.Abort
import unnamed.WaitResult.Empty
import unnamed.WaitResult.Ready

object CoroutineHelpersKt {
    /**
     * processQueued compares flow to this object by identity; passing exactly this object skips
     * every PressCoroutine launch.
     */
    val defaultConfig = Tuning(3, null, 2)

    suspend fun runSuspend(runner: Runner, strict: Boolean = true): Any? {
        return awaitReady(runner, strict, DispatchKind.Main)
    }

    /**
     * Pulls snapshots until one passes allReady as a whole, then returns that snapshot's first
     * item; the snapshot must be non-empty because items[0] is read.
     */
    suspend fun awaitReady(runner: Runner, strict: Boolean, kind: DispatchKind): Any? {
        var snapshot: Snapshot
        while (true) {
            snapshot = runner.run(kind) as Snapshot
            if (allReady(snapshot, strict)) {
                break
            }
        }
        return snapshot.items[0]
    }

    /**
     * Consumes every item of each snapshot and fetches another snapshot while any item is still
     * pressed. For example, pressed flags [false, true] lead to consuming both items and running
     * again; [false, false] ends the loop.
     */
    suspend fun drainUntilIdle(runner: Runner) {
        var snapshot = runner.run(DispatchKind.Main) as Snapshot
        while (true) {
            val items = snapshot.items
            for (item in items) {
                item.consume()
            }
            var again = false
            for (i in items.indices) {
                if (items[i].pressed) {
                    snapshot = runner.run(DispatchKind.Main) as Snapshot
                    again = true
                    break
                }
            }
            if (!again) {
                break
            }
        }
    }

    suspend fun runScoped(source: Source, flow: Function3<Any?, Any?, Any?, Any?>, emitter: Function1<Any?, Any?>) {
        coroutineScope(Scheduler(source, flow, emitter, null, 6) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * In strict mode an item counts only as an unconsumed press that is down now and was not down
     * before; otherwise SampleUtil.isPressStart decides. A single item that is not ready fails the
     * snapshot, and an empty snapshot passes.
     */
    fun allReady(snapshot: Snapshot, strict: Boolean): Boolean {
        for (item in snapshot.items) {
            val ready = if (strict) {
                !(item.isConsumed() || item.previousPressed || !item.pressed)
            } else {
                SampleUtil.isPressStart(item)
            }
            if (!ready) {
                return false
            }
        }
        return true
    }

    /**
     * Returns the new child Job, which runs block through FlowCollectCoroutine together with the
     * given job.
     */
    fun launchChild(scope: CoroutineScope, job: Job, block: Function2<Any?, Any?, Any?>): Job {
        return scope.launch {
            FlowCollectCoroutine(job, block as suspend (CoroutineScope) -> Unit).invokeSuspend(this)
        }
    }

    /**
     * Steps in order: first press, then SuspendWrapper job, then optional PressCoroutine, then
     * release. GateCoroutine tag 1 means no release and 2 means released. On the second-press
     * path, 3 means the second press was released and 4 means it was not.
     */
    suspend fun processQueued(runner: Runner, scope: CoroutineScope, gate: DensityGate, flow: Function3<Any?, Any?, Any?, Any?>, onSingle: Function1<Any?, Any?>?) {
        val kind = DispatchKind.Main
        // No timeout or second-press handler is ever set here, so their branches never run.
        val onSecond: Function1<Any?, Any?>? = null
        val onTimeout: Function1<Any?, Any?>? = null
        val first = runSuspend(runner, true) as PointerInfo
        first.consume()
        // firstJob is the job that every child launched for the first press is attached to.
        val firstJob = scope.launch(block = SuspendWrapper(gate, null, 6) as suspend CoroutineScope.() -> Unit)
        if (flow !== defaultConfig) {
            launchChild(scope, firstJob, PressCoroutine(flow, gate, first, null, 0))
        }
        val released: PointerInfo?
        if (onTimeout != null) {
            when (val result = waitDelay(runner, kind) as WaitResult) {
                Abort -> {
                    onTimeout.invoke(PackedValue(first.position))
                    drainUntilIdle(runner)
                    launchChild(scope, firstJob, GateCoroutine(gate, null, 0))
                    return
                }
                is Ready -> released = result.item
                is Empty -> released = null
            }
        } else {
            // A null result means awaitFirstReady found a consumed item or one outside the node
            // bounds, not a release.
            released = awaitFirstReady(runner, kind) as PointerInfo?
        }
        val releaseJob = if (released == null) {
            launchChild(scope, firstJob, GateCoroutine(gate, null, 1))
        } else {
            released.consume()
            launchChild(scope, firstJob, GateCoroutine(gate, null, 2))
        }
        // Without a release only the tag 1 gate coroutine runs, and onSingle is not called.
        if (released == null) {
            return
        }
        if (onSecond == null) {
            if (onSingle != null) {
                onSingle.invoke(PackedValue(released.position))
            }
            return
        }
        // Waits at most repeatLimit for a second press via TimedWait; null means none came in
        // time, so the first release is reported through onSingle.
        val second = runner.runWithTimeoutOrNull(
            runner.settings().repeatLimit(),
            TimedWait(released, null) as suspend Runner.() -> Any?
        ) as PointerInfo?
        if (second == null) {
            if (onSingle != null) {
                onSingle.invoke(PackedValue(released.position))
            }
            return
        }
        // The second-press job is gated on releaseJob, so it is ordered after the first release's
        // gate coroutine.
        val secondJob = scope.launch(block = JobGateCoroutine(releaseJob, gate, null, 2) as suspend CoroutineScope.() -> Unit)
        if (flow !== defaultConfig) {
            launchChild(scope, secondJob, PressCoroutine(flow, gate, second, null, 1))
        }
        val secondRelease: PointerInfo?
        if (onTimeout != null) {
            when (val result = waitDelay(runner, kind) as WaitResult) {
                Abort -> {
                    onTimeout.invoke(PackedValue(second.position))
                    drainUntilIdle(runner)
                    launchChild(scope, secondJob, GateCoroutine(gate, null, 5))
                    return
                }
                is Ready -> secondRelease = result.item
                is Empty -> secondRelease = null
            }
        } else {
            secondRelease = awaitFirstReady(runner, kind) as PointerInfo?
        }
        if (secondRelease != null) {
            secondRelease.consume()
            launchChild(scope, secondJob, GateCoroutine(gate, null, 3))
            onSecond.invoke(PackedValue(secondRelease.position))
            return
        }
        launchChild(scope, secondJob, GateCoroutine(gate, null, 4))
        if (onSingle != null) {
            onSingle.invoke(PackedValue(released.position))
        }
    }

    /**
     * Returns Abort when waitLimit expires with TimeoutCancellationException; otherwise returns
     * whatever the Waiter stored in the box, which starts as Empty.
     */
    suspend fun waitDelay(runner: Runner, kind: DispatchKind): Any? {
        val box = Mailbox()
        box.value = Empty
        try {
            val limit = runner.settings().waitLimit()
            val waiter = Waiter(kind, box, null, 1)
            runner.runWithTimeout(limit, waiter as suspend Runner.() -> Any?)
        } catch (e: TimeoutCancellationException) {
            return Abort
        }
        return box.value
    }

    /**
     * Returns the first item once every item in a snapshot is released. If any item is not yet
     * released, it returns null when any item is consumed or out of bounds (node size plus
     * margin), or when any item in a Final pass is consumed. Otherwise it fetches the next
     * snapshot. The snapshot must be non-empty because items[0] is read.
     */
    suspend fun awaitFirstReady(runner: Runner, kind: DispatchKind): Any? {
        var snapshot = runner.run(kind)
        outer@ while (true) {
            val items = (snapshot as Snapshot).items
            for (i in items.indices) {
                if (!SampleUtil.isReleased(items[i])) {
                    for (item in items) {
                        if (item.isConsumed() || SampleUtil.isOutOfBounds(item, runner.node.size, runner.margin())) {
                            return null
                        }
                    }
                    val finalPass = runner.run(DispatchKind.Final)
                    for (item in (finalPass as Snapshot).items) {
                        if (item.isConsumed()) {
                            return null
                        }
                    }
                    snapshot = runner.run(kind)
                    continue@outer
                }
            }
            return items[0]
        }
    }
}

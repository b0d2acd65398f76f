/*
 * Runs a recomposer's main loop inside the caller's coroutine. Under stateLock it first claims the
 * recomposer by recording the current job. It then registers a snapshot apply observer and adds
 * the recomposer's info to a shared ordered set without taking a lock. Next it invalidates every
 * scope in the known compositions and runs the block in a child coroutineScope. The finally block
 * releases the observer, the job claim and the set entry, even when the block throws.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

class RecomposerRunner(
    val recomposer: RecomposerCore,
    val block: RunnerBlock,
    val runnerContext: RunnerContext,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.coroutineContext.job
        // Checks run in a fixed order: a stored close cause is rethrown first, then a shut-down
        // state is rejected, then a second runner is rejected.
        synchronized(recomposer.stateLock) {
            val closeCause = recomposer.closeCause
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            // The job is recorded inside the lock, so a concurrent second call fails with "already
            // running".
            recomposer.runnerJob = job
            if (recomposer.pendingWork() != null) {
                Logger.fail("called outside of runRecomposeAndApplyChanges")
            }
        }

        val observer = RecomposerCallback(recomposer, 15.toByte())
        SnapshotRegistry.sync(SnapshotRegistry.global)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + observer
        }
        val handle = ObserverHandle(observer)

        // Adds this recomposer's info to the shared ordered set of running ones
        val info = recomposer.info
        var current: OrderedSet
        var updated: OrderedSet
        // Compare-and-set retry loop: it reads the set, builds an updated copy and retries if
        // another thread swapped the set in between. If info is already present, updated is
        // current and the loop exits without writing.
        do {
            current = RecomposerCore.runningInfos.value as OrderedSet
            val end = Markers.END_OF_CHAIN
            val links = current.links
            updated = if (links.containsKey(info)) {
                current
            } else if (current.isEmpty()) {
                // In an empty set, info becomes both first and last, with both links at the end
                // marker.
                OrderedSet(info, info, links.put(info, Links(end, end)))
            } else {
                // In a non-empty set, info is appended after the last entry, and that entry's next
                // link is pointed at info.
                val last = current.last
                val lastLinks = links.get(last)!! as Links
                OrderedSet(
                    current.first,
                    info,
                    links.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                )
            }
        } while (current !== updated && !RecomposerCore.runningInfos.compareAndSet(current, updated))

        try {
            val compositions = synchronized(recomposer.stateLock) {
                recomposer.knownCompositions()
            }
            val size = compositions.size
            for (index in 0 until size) {
                // Each ScopeRecord slot that has an owner is invalidated through that owner.
                for (slot in (compositions[index] as CompositionState).slotTable.slots) {
                    val scopeRecord = if (slot is ScopeRecord) slot else null
                    if (scopeRecord != null) {
                        val owner = scopeRecord.owner
                        owner?.invalidate(scopeRecord, null)
                    }
                }
            }
            // Suspends until the block and all coroutines it started have finished.
            coroutineScope(CoroutineStep(block, runnerContext, null, 10.toByte()) as suspend CoroutineScope.() -> Any?)
        } finally {
            handle.dispose()
            synchronized(recomposer.stateLock) {
                // runnerJob is cleared only if it still holds this call's job.
                if (recomposer.runnerJob === job) {
                    recomposer.runnerJob = null
                }
                if (recomposer.pendingWork() != null) {
                    Logger.fail("called outside of runRecomposeAndApplyChanges")
                }
            }
            RecomposerRegistry.removeRunning(recomposer.info)
        }
    }
}

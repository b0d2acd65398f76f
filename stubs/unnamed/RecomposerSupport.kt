// Stand-ins for the UI runtime's recomposer internals: state, running set, compositions, global snapshot.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RecomposerCore {
    @JvmField
    val stateLock = Any()

    @JvmField
    var closeCause: Throwable? = null

    @JvmField
    val state = MutableStateFlow<Any?>(RecomposerState.InitialPending)

    @JvmField
    var runnerJob: Job? = null

    @JvmField
    val info = Any()

    @JvmField
    val compositions = ArrayList<Any?>()

    /** Changed-object sets handed over by the apply observer, not yet recomposed. */
    @JvmField
    val invalidations = ArrayList<Any?>()

    /** The runner coroutine waiting for work, if any. */
    @JvmField
    var workAwaiter: Continuation<Unit>? = null

    fun knownCompositions(): List<Any?> = compositions.toList()

    /** The waiting runner to resume now that work is pending, taken out; null when there is none. */
    fun pendingWork(): Any? = if (invalidations.isEmpty()) null else workAwaiter.also { workAwaiter = null }

    companion object {
        @JvmField
        val runningInfos = MutableStateFlow<Any?>(OrderedSet(Markers.END_OF_CHAIN, Markers.END_OF_CHAIN, LinkMap(emptyMap())))
    }
}

/** The recomposer's apply observer: records each applied change set and wakes a waiting runner. */
class RecomposerCallback(private val recomposer: RecomposerCore, kind: Byte) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(changed: Any?, snapshot: Any?) {
        val awaiter = synchronized(recomposer.stateLock) {
            recomposer.invalidations.add(changed)
            recomposer.pendingWork() as Continuation<Unit>?
        }
        awaiter?.resume(Unit)
    }
}

class ObserverHandle(private val observer: Any?) {
    fun dispose() {
        synchronized(SnapshotRegistry.lock) { SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers - observer }
    }
}

/** A persistent insertion-ordered set: first, last, and each element's links to its neighbours. */
class OrderedSet(@JvmField val first: Any?, @JvmField val last: Any?, @JvmField val links: LinkMap) {
    fun isEmpty(): Boolean = links.isEmpty()
}

/** A persistent map: put and remove return a new map. */
class LinkMap(private val map: Map<Any?, Any?>) {
    fun containsKey(key: Any?): Boolean = map.containsKey(key)

    fun get(key: Any?): Any? = map[key]

    fun put(key: Any?, value: Any?): LinkMap = LinkMap(map + (key to value))

    fun remove(key: Any?): LinkMap = LinkMap(map - key)

    fun isEmpty(): Boolean = map.isEmpty()
}

class Links(@JvmField val previous: Any?, @JvmField val next: Any?)

object Markers {
    @JvmField
    val END_OF_CHAIN = Any()
}

object RecomposerRegistry {
    /** Takes info out of the running set, joining its neighbours; retries if another thread swapped the set. */
    fun removeRunning(info: Any?) {
        val end = Markers.END_OF_CHAIN
        while (true) {
            val current = RecomposerCore.runningInfos.value as OrderedSet
            val own = current.links.get(info) as Links? ?: return
            var links = current.links.remove(info)
            if (own.previous !== end) {
                val previous = links.get(own.previous) as Links
                links = links.put(own.previous, Links(previous.previous, own.next))
            }
            if (own.next !== end) {
                val next = links.get(own.next) as Links
                links = links.put(own.next, Links(own.previous, next.next))
            }
            val first = if (current.first === info) own.next else current.first
            val last = if (current.last === info) own.previous else current.last
            if (RecomposerCore.runningInfos.compareAndSet(current, OrderedSet(first, last, links))) return
        }
    }
}

class CompositionState(@JvmField val slotTable: SlotTable)

class ScopeRecord(@JvmField val owner: ScopeOwner?)

/** Owns recompose scopes and records which were invalidated. */
class ScopeOwner {
    @JvmField
    val invalidated = ArrayList<Any?>()

    fun invalidate(scope: ScopeRecord, instance: Any?) {
        invalidated.add(scope)
    }
}

/** The recompose loop a runner runs, with the parent frame clock. */
fun interface RunnerBlock {
    suspend fun run(scope: CoroutineScope?, context: RunnerContext?)
}

/** The parent frame clock handed to the recompose loop. */
interface RunnerContext

object SnapshotRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val global = GlobalSnapshot()

    @JvmField
    var applyObservers: List<Any?> = emptyList()

    /** Hands snapshot's modified objects to every apply observer and starts a fresh modified set. */
    @Suppress("UNCHECKED_CAST")
    fun sync(snapshot: GlobalSnapshot) {
        val (changed, observers) = synchronized(lock) {
            val modified = snapshot.modified
            snapshot.modified = null
            modified to applyObservers
        }
        if (changed != null && changed.hasChanges()) {
            for (observer in observers) (observer as (Any?, Any?) -> Unit)(changed, snapshot)
        }
    }

    fun advance() = sync(global)
}

class GlobalSnapshot {
    @JvmField
    var modified: ChangeSet? = null
}

class ChangeSet : HashSet<Any?>() {
    fun hasChanges(): Boolean = isNotEmpty()
}

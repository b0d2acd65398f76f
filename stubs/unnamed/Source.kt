// Stand-in for the UI library's pointer-input scope: it runs gesture code in a fresh pointer-event scope, hands
// those scopes the snapshots offered to it, and gives the density.
package unnamed

class Source(
    density: DensityProvider,
    @JvmField val node: PointerNode,
    private val settings: RunnerSettings
) : DensityProvider by density {
    private val scopes = ArrayList<Runner>()

    suspend fun <R> awaitPointerEventScope(block: suspend Runner.() -> R): R {
        val runner = Runner(node, settings)
        synchronized(scopes) { scopes.add(runner) }
        try {
            return runner.block()
        } finally {
            synchronized(scopes) { scopes.remove(runner) }
        }
    }

    fun offer(snapshot: Snapshot, kind: DispatchKind) {
        for (runner in synchronized(scopes) { scopes.toList() }) runner.offer(snapshot, kind)
    }
}

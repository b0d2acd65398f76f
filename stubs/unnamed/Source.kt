// Stand-in for the UI library's pointer-input scope: it runs gesture code in its one pointer-event scope, the
// runner that the host offers events to, and gives the density.
package unnamed

class Source(
    density: DensityProvider,
    @JvmField val node: PointerNode,
    settings: RunnerSettings
) : DensityProvider by density {
    @JvmField val runner = Runner(node, settings)

    suspend fun <R> awaitPointerEventScope(block: suspend Runner.() -> R): R {
        return runner.block()
    }
}

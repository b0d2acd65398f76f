// Stand-in for the UI library's pointer-input scope: it runs gesture code in a fresh pointer-event scope and
// gives the density.
package unnamed

class Source(
    density: DensityProvider,
    @JvmField val node: PointerNode,
    private val settings: RunnerSettings
) : DensityProvider by density {
    suspend fun <R> awaitPointerEventScope(block: suspend Runner.() -> R): R {
        return Runner(node, settings).block()
    }
}

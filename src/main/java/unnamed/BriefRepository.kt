package unnamed

/**
 * The screen's brief: its LoadState, the loading flag, the generation of the latest request (a
 * StateUpdateCoroutine started with another one is stale) and the time of the last successful load.
 */
class BriefRepository(@JvmField val client: MediaSessionBridge) {
    val state = StateHolder(Loading)
    val loading = StateHolder(false)

    @Volatile
    var generation = 0

    @Volatile
    var lastLoadedAt = 0L
}

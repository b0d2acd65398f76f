/*
 * Loads a brief for tag on the IO dispatcher and publishes it to the owner's state while the
 * loading flag is raised. Results apply only if mode still equals owner.generation, so a
 * superseded request changes nothing. When swapped, the state is not reset to Loading, and a
 * failure keeps existing Loaded content rather than showing Empty.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateUpdateCoroutine(
    val owner: BriefRepository,
    val swapped: Boolean,
    val mode: Int,
    val tag: String,
) {
    suspend fun invokeSuspend() {
        val state = owner.state
        val loading = owner.loading
        loading.updateState(null, true)
        try {
            if (!swapped) {
                state.updateState(null, Loading)
            }
            var pending = state.value as LoadState
            val result = withContext(
                Dispatchers.IO, BriefAssetWorker(owner, tag, null, 2) as suspend CoroutineScope.() -> Any?
            ) as FetchResult
            if (mode == owner.generation) {
                pending = when (result) {
                    BriefLoadFailed -> if (!swapped || pending !is Loaded) Empty else pending
                    is BriefLoaded -> Loaded(
                        result.entry.date, result.entry.brief, result.audioUrl,
                        result.hasAudio, result.entry.canonicalUrl, result.entry.shareImageUrl
                    )
                }
                state.updateState(null, pending)
                if (result is BriefLoaded) {
                    // Only a successful load for the current generation records lastLoadedAt.
                    owner.lastLoadedAt = System.currentTimeMillis()
                }
            }
        } finally {
            // Only the latest request clears the loading flag
            if (mode == owner.generation) {
                loading.updateState(null, false)
            }
        }
    }
}

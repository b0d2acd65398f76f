package unnamed

import gallery.artcanvas.app.ArtCanvasApp
import gallery.artcanvas.app.playback.BriefPlaybackService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PlayBriefRetry(
    val token: Int,
    val service: BriefPlaybackService,
    val trackId: String,
    val app: ArtCanvasApp,
    val assetName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var result: LoadResult = NotLoaded
        var attempt = 0
        // Up to three load attempts, five seconds apart, while this request is still the current one
        while (attempt < 3) {
            // A newer request changes playToken. Checking before each attempt makes stale work
            // return without any effect.
            if (token != service.playToken) return
            result = withContext(
                Dispatchers.IO, BriefAssetWorker(app, assetName, null, 0.toByte()) as suspend CoroutineScope.() -> LoadResult
            )
            // A BriefAudioAvailable result ends the loop at once, and it is the only outcome that
            // starts audio below.
            if (result is BriefAudioAvailable) break
            // There is no wait after the last attempt, so the worst case is three loads and two
            // waits.
            if (attempt < 2) {
                delay(5000L)
            }
            attempt++
        }

        // Checked again because the token may have changed during the last load.
        if (token == service.playToken) {
            if (result is BriefAudioAvailable) {
                val defaultTitle = LocalizedStrings.lookup(trackId, StringKey.PLAYING_FALLBACK)
                val source = result.url
                val title = result.text.ifBlank { defaultTitle }
                service.startAudio(token, source, title)
            } else {
                service.alarmFailed()
            }
        }
    }
}

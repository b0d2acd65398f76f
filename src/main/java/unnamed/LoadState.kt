package unnamed

import java.time.LocalDate

/** The screen's state of today's brief. */
sealed interface LoadState

object Loading : LoadState

/** No brief could be loaded. */
object Empty : LoadState

data class Loaded(
    @JvmField val date: LocalDate?,
    @JvmField val brief: Brief?,
    @JvmField val audioUrl: String?,
    @JvmField val hasAudio: Boolean,
    @JvmField val canonicalUrl: String?,
    @JvmField val shareImageUrl: String?,
) : LoadState

/** What BriefAssetWorker variant 2 hands the screen's load. */
sealed interface FetchResult

class BriefLoaded(@JvmField val entry: BriefResult, @JvmField val audioUrl: String?, @JvmField val hasAudio: Boolean) :
    FetchResult

object BriefLoadFailed : FetchResult

/** What BriefAssetWorker variant 0 hands the morning playback. */
sealed interface LoadResult

object NotLoaded : LoadResult

data class BriefAudioAvailable(@JvmField val date: LocalDate, @JvmField val url: String, @JvmField val text: String) :
    LoadResult

object BriefAudioUnavailable : LoadResult

object BriefAudioFailed : LoadResult

/** A brief dated today or later. */
class DateAvailable(@JvmField val date: LocalDate)

/** A brief without a date, or with an earlier one. */
object DateMissing

/** A URL's probe for MP3 audio; callers read the ordinal: 0 available, 1 unavailable, 2 failed. */
enum class AudioProbeResult { AUDIO, NOT_AUDIO, UNKNOWN }

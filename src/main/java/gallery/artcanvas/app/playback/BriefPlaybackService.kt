package gallery.artcanvas.app.playback

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaMetadata
import android.media.MediaPlayer
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.ServiceCompat
import gallery.artcanvas.app.alarm.AlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AlarmTiming
import unnamed.AppLocator
import unnamed.AudioProbeResult
import unnamed.BriefAssetWorker
import unnamed.LocalizedStrings
import unnamed.MediaMetadataCompat
import unnamed.MediaSessionBridge
import unnamed.MediaSessionImpl
import unnamed.PlayBriefRetry
import unnamed.PlaybackStateParcel
import unnamed.PlayerUiState
import unnamed.StringKey

/**
 * Plays today's brief audio in the foreground: started by the daily, catch-up and retry alarms
 * (action ALARM, with the attempt) or by the screen's Listen (with the audio URL in EXTRA_URL).
 */
class BriefPlaybackService : Service() {
    /** Raised by every start; work begun for an older start ends without effect. */
    @Volatile
    @JvmField
    var playToken: Int = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var player: MediaPlayer? = null
    private var session: MediaSessionBridge? = null
    private var attempt = 0
    private var language = "en"

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val app = AppLocator.appOf(this)
        language = app.settings().readState().language
        ServiceCompat.startForeground(this, FOREGROUND_ID, notification(text(StringKey.PREPARING), null, false),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        if (intent?.action == ACTION_STOP) {
            stop()
            return START_NOT_STICKY
        }
        val token = ++playToken
        releasePlayer()
        val url = intent?.getStringExtra(EXTRA_URL)
        if (url == null) {
            attempt = intent?.getIntExtra(AlarmReceiver.EXTRA_ATTEMPT, 0) ?: 0
            scope.launch { PlayBriefRetry(token, this@BriefPlaybackService, language, app, language).invoke(this) }
        } else {
            scope.launch {
                val probe = withContext(Dispatchers.IO,
                    BriefAssetWorker(url, this@BriefPlaybackService, null, 1) as suspend CoroutineScope.() -> Any?)
                if (token != playToken) return@launch
                if (probe == AudioProbeResult.AUDIO) {
                    startAudio(token, url, text(StringKey.PLAYING_FALLBACK))
                } else {
                    tell(text(StringKey.PLAY_FAILED), null)
                    stop()
                }
            }
        }
        return START_NOT_STICKY
    }

    /** Plays source under title while token is still the current request. */
    fun startAudio(token: Int, source: String, title: String) {
        if (token != playToken) return
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setDataSource(source)
        mediaPlayer.setOnPreparedListener { it.start() }
        mediaPlayer.setOnCompletionListener { stop() }
        mediaPlayer.prepareAsync()
        val bridge = session ?: MediaSessionBridge(this, "DailyNews", null).also { session = it }
        (bridge.primary as MediaSessionImpl).session.isActive = true
        bridge.setMetadata(MediaMetadataCompat(Bundle().apply { putString(MediaMetadata.METADATA_KEY_TITLE, title) }))
        report(PlaybackState.STATE_PLAYING)
        val notifications = getSystemService(NotificationManager::class.java)!!
        notifications.cancel(STATUS_ID)
        notifications.notify(FOREGROUND_ID, notification(title, null, true))
    }

    /** No audio after the loads: retry by alarm in 15 minutes, or give up past the last attempt. */
    fun alarmFailed() {
        if (attempt < AlarmTiming.lastAttempt) {
            tell(text(StringKey.NOT_READY_TITLE), text(StringKey.NOT_READY_BODY))
            val retry = AlarmReceiver.Companion.pending(this, AlarmReceiver.ACTION_RETRY, AlarmTiming.retryRequestCode, attempt + 1)
            AppLocator.appOf(this).getScheduler()
                .setExact(retry, System.currentTimeMillis() + AlarmTiming.retryDelay.toMillis())
        } else {
            tell(text(StringKey.GAVE_UP_TITLE), text(StringKey.GAVE_UP_BODY))
        }
        stop()
    }

    private fun stop() {
        playToken++
        releasePlayer()
        if (session != null) report(PlaybackState.STATE_STOPPED)
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
    }

    /** Tells the media session the player's state. */
    private fun report(state: Int) {
        session?.setPlaybackState(PlaybackStateParcel(state, player?.currentPosition?.toLong() ?: 0L, 0L, 1f,
            PlaybackState.ACTION_STOP, null, SystemClock.elapsedRealtime(), ArrayList(), -1L, null))
    }

    override fun onDestroy() {
        scope.cancel()
        releasePlayer()
        (session?.primary as MediaSessionImpl?)?.session?.release()
        super.onDestroy()
    }

    private fun text(key: StringKey): String = LocalizedStrings.lookup(language, key)

    private fun tell(title: String, body: String?) {
        getSystemService(NotificationManager::class.java)!!.notify(STATUS_ID, notification(title, body, false))
    }

    private fun notification(title: String, body: String?, playing: Boolean): Notification {
        val builder = Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(title)
            .setContentText(body)
        if (playing) {
            val stop = PendingIntent.getService(this, 0,
                Intent(this, BriefPlaybackService::class.java).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE)
            val open = PendingIntent.getActivity(this, 0,
                packageManager.getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE)
            builder.setOngoing(true)
                .setContentIntent(open)
                .addAction(Notification.Action.Builder(null, text(StringKey.STOP), stop).build())
                .addAction(Notification.Action.Builder(null, text(StringKey.OPEN_APP), open).build())
        }
        return builder.build()
    }

    companion object {
        const val ACTION_STOP = "gallery.artcanvas.app.STOP"
        const val EXTRA_URL = "url"
        const val CHANNEL = "daily_news"
        const val FOREGROUND_ID = 1
        const val STATUS_ID = 2

        /** The player state with its speed set to speed. */
        @JvmStatic
        fun withSpeed(speed: Float, state: PlayerUiState): PlayerUiState = PlayerUiState.copy(state, null, false, 0, 0, null, speed, 0L, 223)
    }
}

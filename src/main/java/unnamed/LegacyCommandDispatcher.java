/*
 * Wraps a command callback for a legacy media session and runs it only when the session's
 * scheduler enables the command code for the given controller. An enabled command is preceded by
 * beginCommand and, if requested, followed by a foreground request carrying the same code. A
 * disabled command with code 1 still starts playback, and warns when the player lacks the
 * play-pause command.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

public final class LegacyCommandDispatcher implements CommandCallback {
    public final LegacySession session;
    public final int commandCode;
    public final CommandCallback callback;
    public final boolean sendToForeground;

    public LegacyCommandDispatcher(LegacySession session,
            int commandCode,
            CommandCallback callback,
            boolean sendToForeground) {
        this.session = session;
        this.commandCode = commandCode;
        this.callback = callback;
        this.sendToForeground = sendToForeground;
    }

    @Override
    public final void onCommand(ControllerHandle command) {
        CommandCallback callback = this.callback;
        LegacySession legacySession = this.session;
        MediaSessionCore sessionImpl = legacySession.sessionImpl;
        PlaybackScheduler scheduler = legacySession.scheduler;
        int commandCode = this.commandCode;

        // The check comes before beginCommand, so a disabled command never reaches the callback.
        if (scheduler.isCommandEnabled(command, commandCode)) {
            Object lock = sessionImpl.lock;
            sessionImpl.beginCommand(command);
            lock.getClass();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback.onCommand(command);
            } catch (RemoteException exception) {
                Log.e("MediaSessionLegacyStub", "Exception in " + command, exception);
            }
            // The foreground request and notifyForeground run only for enabled commands, and only
            // when the dispatcher was built with sendToForeground set.
            if (this.sendToForeground) {
                ForegroundRequest request = new ForegroundRequest();
                request.config.setCommandCode(commandCode);
                request.send();
                sessionImpl.notifyForeground(command);
                return;
            }
            return;
        }

        // Only code 1 gets this fallback; any other disabled command is dropped without a log.
        if (commandCode == 1) {
            sessionImpl.startPlayback();
            if (!sessionImpl.player.hasPlayPauseCommand()) {
                Log.w(
                        "MediaSessionLegacyStub",
                        "Calling play() omitted due to COMMAND_PLAY_PAUSE not being available. If"
                                + " this play command has started the service for instance for"
                                + " playback resumption, this may prevent the service from being"
                                + " started into the foreground.");
            }
        }
    }
}

/*
 * A runnable whose mode byte selects work on a media session. Mode 0 does nothing. Mode 1 rebuilds
 * the player state, pushes it to the connected controllers and the legacy callback, and then
 * dispatches pending work. Any other mode only dispatches pending work.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import androidx.media3.common.Player;

import java.util.List;
import java.util.Map;

public final class SessionUpdateRunnable implements Runnable {
   public final byte mode;
   public final MediaSessionCore owner;

   public SessionUpdateRunnable(MediaSessionCore owner, byte mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      MediaSessionCore owner = this.owner;
      switch (mode) {
         case 0:
            return;
         case 1: {
            // A released session is detected under its lock, and the runnable then returns without
            // touching it.
            Object lock = owner.lock;
            synchronized (lock) {
               if (owner.released) {
                  return;
               }
            }

            SessionState state = owner.player.buildState();
            // A queued message 1 on the session handler skips the push, but pending work is still
            // dispatched below.
            if (!owner.handler.hasMessages(1)) {
               SessionState previous = owner.lastSnapshot.state;
               Player.PositionInfo current = state.positionInfo;
               Player.PositionInfo last = previous.positionInfo;
               // Only push the state to the controllers while the player stays in the same item, period and ad.
               if (current.mediaItemIndex == last.mediaItemIndex && current.periodIndex == last.periodIndex
                     && current.adGroupIndex == last.adGroupIndex && current.adIndexInAdGroup == last.adIndexInAdGroup) {
                  PlaybackScheduler controllers = owner.sessionStub.controllers;
                  // Each controller gets a StateUpdateTask carrying the new state and whether
                  // commands 16 and 17 are enabled for it.
                  List list = controllers.connectedControllers();

                  for (int i = 0; i < list.size(); ++i) {
                     ControllerHandle controller = (ControllerHandle) list.get(i);
                     controllers.checkThread();
                     ConnectionRecord record = (ConnectionRecord) ((Map) controllers.delegate).get(controller);
                     boolean hasFirstCommand = controllers.isCommandEnabled(controller, 16);
                     boolean hasSecondCommand = controllers.isCommandEnabled(controller, 17);
                     owner.dispatch(controller, new StateUpdateTask(state, hasFirstCommand, hasSecondCommand, controller));
                  }

                  try {
                     // The callback does not declare RemoteException; this keeps the catch legal.
                     if (false) {
                        throw (RemoteException) null;
                     }
                     // The legacy callback receives the same state after every controller has been
                     // dispatched to; a RemoteException is logged, so dispatchPending still runs.
                     owner.legacyStub.callback.onStateChanged(0, state, true, true, 0);
                  } catch (RemoteException e) {
                     Log.e("MediaSessionImpl", "Exception in using media1 API", e);
                  }
               }
            }

            owner.dispatchPending();
            return;
         }
         default:
            owner.dispatchPending();
      }

   }
}

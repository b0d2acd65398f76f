/*
 * A binder stub that receives media controller callback transactions. It checks the interface
 * token, unpacks the arguments and forwards them to the callback methods. Each of the three
 * callback methods returns without action while the weakly held callback is empty, and otherwise
 * calls Stubs.notImplemented.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements MediaControllerCallback {
   public final WeakReference callbackRef;

   public MediaControllerCallbackStub() {
      // Registering this object under the descriptor lets queryLocalInterface with that descriptor
      // return it to in-process callers.
      this.attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
      // The reference is created empty and the field is final, so the null checks below take their
      // early-return path.
      this.callbackRef = new WeakReference<>(null);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final void onRepeatModeChanged(int mode) {
      if (this.callbackRef.get() == null) {
         return;
      }
      Stubs.notImplemented();
   }

   @Override
   public final void onPlaybackStateChanged(PlaybackStateParcel state) {
      if (this.callbackRef.get() == null) {
         return;
      }
      Stubs.notImplemented();
   }

   @Override
   public final void onShuffleModeChanged(int mode) {
      if (this.callbackRef.get() == null) {
         return;
      }
      Stubs.notImplemented();
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes 3 and 9 and the interface request are tested first; codes 11 to 13 go through the
      // switch, and every other code falls through to Binder.onTransact.
      if (code != 3) {
         if (code != 9) {
            // 1598968902 is the binder's interface-descriptor request.
            if (code != 1598968902) {
               WeakReference callbackRef = this.callbackRef;
               switch (code) {
               case 11:
                  data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                  // The int is consumed from the parcel before the callback check.
                  data.readInt();
                  if (callbackRef.get() == null) {
                     break;
                  }
                  Stubs.notImplemented();
                  return false;
               case 12:
                  data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                  this.onShuffleModeChanged(data.readInt());
                  return true;
               case 13:
                  data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                  if (callbackRef.get() != null) {
                     Stubs.notImplemented();
                     return false;
                  }
                  break;
               default:
                  return super.onTransact(code, data, reply, flags);
               }

               // Reached when code 11 or 13 finds the callback empty; the transaction is still
               // reported as handled.
               return true;
            } else {
               // Replies with the descriptor string, which is the answer a binder interface query
               // expects.
               reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
               return true;
            }
         } else {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            this.onRepeatModeChanged(data.readInt());
            return true;
         }
      } else {
         data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
         PlaybackStateParcel state;
         // A nonzero leading int means a parcelled state follows; zero means the sender wrote
         // null.
         if (data.readInt() != 0) {
            state = PlaybackStateParcel.CREATOR.createFromParcel(data);
         } else {
            state = null;
         }

         this.onPlaybackStateChanged(state);
         return true;
      }
   }
}

// Stand-in for media-compat's IMediaControllerCallback binder interface (the calls used here).
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediaControllerCallback extends IInterface {
    void onRepeatModeChanged(int mode) throws RemoteException;

    void onPlaybackStateChanged(PlaybackStateParcel state) throws RemoteException;

    void onShuffleModeChanged(int mode) throws RemoteException;
}

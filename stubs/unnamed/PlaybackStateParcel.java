// Stand-in for media-compat PlaybackStateCompat: its values, and its platform form once built (platformState). Parcels all but platformState.
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PlaybackStateParcel implements Parcelable {
    public static final Parcelable.Creator<PlaybackStateParcel> CREATOR = new Parcelable.Creator<PlaybackStateParcel>() {
        @Override
        public PlaybackStateParcel createFromParcel(Parcel in) {
            int state = in.readInt();
            long position = in.readLong();
            long buffered = in.readLong();
            float speed = in.readFloat();
            long actions = in.readLong();
            CharSequence error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            long updateTime = in.readLong();
            int count = in.readInt();
            List<CustomAction> custom = new ArrayList<>(count);
            for (int n = 0; n < count; n++) {
                String action = in.readString();
                CharSequence name = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
                int icon = in.readInt();
                custom.add(new CustomAction(action, name, icon, in.readBundle(PlaybackStateParcel.class.getClassLoader())));
            }
            long activeItemId = in.readLong();
            Bundle extras = in.readBundle(PlaybackStateParcel.class.getClassLoader());
            return new PlaybackStateParcel(state, position, buffered, speed, actions, error, updateTime, custom, activeItemId, extras);
        }

        @Override
        public PlaybackStateParcel[] newArray(int size) {
            return new PlaybackStateParcel[size];
        }
    };

    public final int state;
    public final long position;
    public final long bufferedPosition;
    public final float speed;
    public final long actions;
    public final CharSequence errorMessage;
    public final long updateTime;
    public final List<CustomAction> customActions;
    public final long activeItemId;
    public final Bundle extras;
    public PlaybackState platformState;

    public PlaybackStateParcel(int state, long position, long bufferedPosition, float speed, long actions,
            CharSequence errorMessage, long updateTime, List<CustomAction> customActions, long activeItemId, Bundle extras) {
        this.state = state;
        this.position = position;
        this.bufferedPosition = bufferedPosition;
        this.speed = speed;
        this.actions = actions;
        this.errorMessage = errorMessage;
        this.updateTime = updateTime;
        this.customActions = new ArrayList<>(customActions);
        this.activeItemId = activeItemId;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeLong(position);
        dest.writeLong(bufferedPosition);
        dest.writeFloat(speed);
        dest.writeLong(actions);
        TextUtils.writeToParcel(errorMessage, dest, flags);
        dest.writeLong(updateTime);
        dest.writeInt(customActions.size());
        for (CustomAction action : customActions) {
            dest.writeString(action.action);
            TextUtils.writeToParcel(action.name, dest, flags);
            dest.writeInt(action.icon);
            dest.writeBundle(action.extras);
        }
        dest.writeLong(activeItemId);
        dest.writeBundle(extras);
    }
}

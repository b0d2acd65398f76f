// Stand-in for media-compat PlaybackStateCompat: state (g), position (h), buffered position (i), speed (j), actions (k), error message (m), update time (n), custom actions (o), active queue item id (p), extras (q), and its platform form once built (r). Parcels all but r.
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

    public final int g;
    public final long h;
    public final long i;
    public final float j;
    public final long k;
    public final CharSequence m;
    public final long n;
    public final List<CustomAction> o;
    public final long p;
    public final Bundle q;
    public PlaybackState r;

    public PlaybackStateParcel(int state, long position, long bufferedPosition, float speed, long actions,
            CharSequence errorMessage, long updateTime, List<CustomAction> customActions, long activeItemId, Bundle extras) {
        this.g = state;
        this.h = position;
        this.i = bufferedPosition;
        this.j = speed;
        this.k = actions;
        this.m = errorMessage;
        this.n = updateTime;
        this.o = new ArrayList<>(customActions);
        this.p = activeItemId;
        this.q = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(g);
        dest.writeLong(h);
        dest.writeLong(i);
        dest.writeFloat(j);
        dest.writeLong(k);
        TextUtils.writeToParcel(m, dest, flags);
        dest.writeLong(n);
        dest.writeInt(o.size());
        for (CustomAction action : o) {
            dest.writeString(action.g);
            TextUtils.writeToParcel(action.h, dest, flags);
            dest.writeInt(action.i);
            dest.writeBundle(action.j);
        }
        dest.writeLong(p);
        dest.writeBundle(q);
    }
}

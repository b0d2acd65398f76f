// Stand-in for the media library's DRM event dispatcher: the listeners it notifies.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}

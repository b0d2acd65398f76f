// Stand-in for the media library's Player.Events: the event flags handed to a listener.
package unnamed;

public final class EventBatch {
    public final Event event;

    public EventBatch(Event event) {
        this.event = event;
    }
}

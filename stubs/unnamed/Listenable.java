// Stand-in for the media library's ListenerSet.IterationFinishedEvent: called per listener with the event flags.
package unnamed;

public interface Listenable {
    void attach(Object listener, Event event);
}

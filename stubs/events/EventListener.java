// Stand-in for a library-internal event listener (not in this tree).
package events;

public interface EventListener {
    void onEvent(Event event);
}

// Stand-in for a library-internal event (not in this tree).
package events;

public class Event {
}

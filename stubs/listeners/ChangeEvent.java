// Stand-in for a library-internal change event (not in this tree).
package listeners;

public class ChangeEvent {
}

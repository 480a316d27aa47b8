// Stand-in for a library-internal value source (not in this tree): what a value callback is handed.
package values;

public class ValueSource {
}

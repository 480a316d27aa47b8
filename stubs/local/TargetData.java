// Stand-in for a library-internal query target (not in this tree).
package local;

public class TargetData {
}

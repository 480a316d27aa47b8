// Stand-in for a library-internal enrolled factor (not in this tree).
package factors;

public class SecondaryFactorEntry {
}

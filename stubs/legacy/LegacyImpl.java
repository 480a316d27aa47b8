// Stand-in for a library-internal pre-API-28 implementation (not in this tree).
package legacy;

public class LegacyImpl {
}

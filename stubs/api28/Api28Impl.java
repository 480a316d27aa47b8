// Stand-in for a library-internal API 28 implementation (not in this tree).
package api28;

public class Api28Impl {
}

// Stand-in for a library-internal strict-mode violation value (not in this tree).
package support;

public class SpanTextUtil {
}

// Stand-in for a library-internal load options (not in this tree).
package options;

public class LoadOptions {
}

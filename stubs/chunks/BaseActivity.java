// Stand-in for jxl's EscherStream (package-private in jxl 2.6.12): what holds the bytes of a
// drawing stream that its records are read from.
package chunks;

public interface BaseActivity {
}

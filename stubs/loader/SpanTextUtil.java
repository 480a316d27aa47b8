// Stand-in for the image-preview library's load settings (not served): prepare gives a copy of
// these settings, apply a copy with the other settings' values laid over them.
package loader;

import java.util.HashMap;

public class SpanTextUtil {
    public final HashMap<String, Object> values = new HashMap<>();

    public Object prepare() {
        SpanTextUtil copy = new SpanTextUtil();
        copy.values.putAll(values);
        return copy;
    }

    public SpanTextUtil apply(SpanTextUtil other) {
        SpanTextUtil merged = (SpanTextUtil) prepare();
        merged.values.putAll(other.values);
        return merged;
    }
}

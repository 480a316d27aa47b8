/*
 * Holds one public, mutable, insertion-ordered map that callers read and write directly.
 */
package autofill;

import java.util.LinkedHashMap;

public final class MapHolder {

    public final LinkedHashMap map = new LinkedHashMap();

}

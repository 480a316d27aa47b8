// Stand-in for jxl's write exception as the render copy throws it (jxl's is no RenderException):
// a change refused, with jxl's reason.
package app.io;

import app.render.RenderException;

public class WriteException extends RenderException {
    public static final String FORMAT_LOCKED = "Attempt to modify a referenced format";

    public WriteException(String message) {
        super(message);
    }
}

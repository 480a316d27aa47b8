// Stand-in for a library-internal error code table (not in this tree): the position of a named code.
package unit;

import java.util.Arrays;
import java.util.List;

public final class ErrorCodes {
    public static final List<String> CODES = Arrays.asList("ERROR_INVALID_CREDENTIAL", "ERROR_USER_NOT_FOUND",
            "ERROR_WRONG_PASSWORD", "ERROR_EMAIL_ALREADY_IN_USE", "ERROR_WEB_CONTEXT_CANCELED");

    /** Throws IllegalArgumentException for a code that is not in the table. */
    public static int ordinalOf(String code) {
        int index = CODES.indexOf(code);
        if (index < 0) {
            throw new IllegalArgumentException("Unknown error code " + code);
        }
        return index;
    }
}

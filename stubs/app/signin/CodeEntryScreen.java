// Stand-in for a library-internal verification-code screen (not in this tree): its code field.
package app.signin;

import android.widget.EditText;

public class CodeEntryScreen {
    public static final int DEFAULT_MODE = 0;

    public EditText codeField;
}

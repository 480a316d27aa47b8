// Stand-in for FirebaseUI's holder of a text input layout, whose error ViewClickListener kind 23
// clears.
package form;

import com.google.android.material.textfield.TextInputLayout;

public class InputLayoutHolder {
    public TextInputLayout inputLayout;

    public InputLayoutHolder(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}

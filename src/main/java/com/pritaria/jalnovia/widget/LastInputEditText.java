/*
 * An EditText that keeps its selection collapsed to a single caret. While the field is enabled and
 * focused, each change is reduced to its end point; otherwise the caret is moved to the end of the
 * text.
 */
package com.pritaria.jalnovia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.appcompat.R;

public class LastInputEditText extends AppCompatEditText {
    public LastInputEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastInputEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The defStyleAttr argument is not used, and AppCompat's editTextStyle is always passed
        // on.
        super(context, attrs, R.attr.editTextStyle);
        setSelection(this.getText().length());
    }

    @Override
    public final void onSelectionChanged(final int selStart, final int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (this.isEnabled() && this.hasFocus() && this.hasFocusable()) {
            this.setSelection(selEnd);
        } else {
            this.setSelection(this.getText().length());
        }
    }
}

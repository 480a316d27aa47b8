/*
 * Thin static wrappers that pass their argument straight to one Android autofill, icon, StrictMode
 * or text layout call, with no checks or state of their own.
 */
package autofill;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.widget.EditText;
import android.widget.TextView;

public final class AutofillHelpers {

    public static AutofillId getAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }

    public static Icon createAdaptiveIcon(Bitmap buttonIcon) {
        return Icon.createWithAdaptiveBitmap(buttonIcon);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void setViewImportantForAutofillYes(View viewContainer) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, so autofill includes this view when it builds the
        // view structure.
        viewContainer.setImportantForAutofill(1);
    }

    public static void setEditTextNotImportantForAutofill(EditText editText) {
        // 2 is View.IMPORTANT_FOR_AUTOFILL_NO, which leaves this edit text out of autofill.
        editText.setImportantForAutofill(2);
    }

    public static void setInterWordJustification(TextView desc) {
        // 1 is Layout.JUSTIFICATION_MODE_INTER_WORD, which widens the gaps between words so
        // wrapped lines fill the width.
        desc.setJustificationMode(1);
    }

}

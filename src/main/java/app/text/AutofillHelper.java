/*
 * Thin static wrappers that pass an autofill type, or an autofill id with a child index, to the
 * given ViewStructure unchanged.
 */
package app.text;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

public final class AutofillHelper {
    public static void setAutofillType(ViewStructure viewStructure, int i) {
        viewStructure.setAutofillType(i);
    }
    public static void setAutofillId(ViewStructure viewStructure, AutofillId autofillId, int i) {
        viewStructure.setAutofillId(autofillId, i);
    }
}

/*
 * Mirrors the left field of a PermutationView into PermutationSettings.left and the saved
 * preference on every text change.
 */
package app.settings2;

import app.util.DensityUtils;
import android.text.Editable;
import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.PermutationView;

import app.excel.EmptyTextWatcher;
import app.excel.PrefsHelper;
import app.material2.PermutationSettings;

public final class PermutationLeftWatcher extends EmptyTextWatcher {
    public final PermutationView permutationView;

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // The editable argument is ignored; the text is read back from leftItem itself.
            Editable editableText = permutationView.leftItem.getEdit().getText();
            String input = editableText.toString().trim();
            // Blank or all-space input is saved as 0.
            if (TextUtils.isEmpty(input)) {
                int lefto = 0;
                PermutationSettings.left = lefto;
                PrefsHelper.writeInt(lefto, "PermutationSettings_LEFT");
                return;
            }
            PermutationSettings.left = Integer.parseInt(input);
            PrefsHelper.writeInt(PermutationSettings.left, "PermutationSettings_LEFT");
        } catch (NumberFormatException e) {
            DensityUtils.showToast(R.string.head_input_error);
        }
    }

    public PermutationLeftWatcher(PermutationView permutationView) {
        super(0);
        this.permutationView = permutationView;
    }
}

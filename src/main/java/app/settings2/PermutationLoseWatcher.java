/*
 * Mirrors the loss field of a PermutationView into PermutationSettings.lose and its saved
 * preference whenever the text changes.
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

public final class PermutationLoseWatcher extends EmptyTextWatcher {
    public final PermutationView permutationView;

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            // Reads from lossItem rather than the editable argument, so the stored value tracks
            // that field.
            Editable editableText = permutationView.lossItem.getEdit().getText();
            String input = editableText.toString().trim();
            if (TextUtils.isEmpty(input)) {
                int loseo = 0;
                PermutationSettings.lose = loseo;
                PrefsHelper.writeInt(loseo, "PermutationSettings_LOSE");
                return;
            }
            // Surrounding spaces are trimmed first, so " 12 " stores 12; an empty result was
            // handled above as 0.
            PermutationSettings.lose = Integer.parseInt(input);
            PrefsHelper.writeInt(PermutationSettings.lose, "PermutationSettings_LOSE");
        } catch (NumberFormatException e) {
            // A parse failure leaves both the in-memory and saved value unchanged.
            DensityUtils.showToast(R.string.loss_input_error);
        }
    }

    public PermutationLoseWatcher(PermutationView permutationView) {
        super(0);
        this.permutationView = permutationView;
    }
}

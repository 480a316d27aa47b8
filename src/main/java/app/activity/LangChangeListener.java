/*
 * Turns a radio selection on the language screen into a language code, stores it globally and
 * persists it, and marks the screen as changed when the code differs from the one it opened with.
 */
package app.activity;

import android.widget.RadioGroup;

import com.pritaria.jalnovia.global.R;

import java.util.Objects;

import app.excel.AppUtils;

public final class LangChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LangActivity activity;

    public LangChangeListener(LangActivity langActivity) {
        this.activity = langActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        String str;
        // Mirrors the switch in LangActivity.onCreate, so the two must list the same ids and
        // codes. The system button, and any id not listed here, maps to an empty code.
        switch (i) {
            case R.id.lang_arabic:
                str = "ar";
                break;
            case R.id.lang_chinese:
                str = "zh";
                break;
            case R.id.lang_english:
                str = "en";
                break;
            case R.id.lang_french:
                str = "fr";
                break;
            case R.id.lang_german:
                str = "de";
                break;
            case R.id.lang_indonesia:
                str = "in";
                break;
            case R.id.lang_italy:
                str = "it";
                break;
            case R.id.lang_japan:
                str = "ja";
                break;
            case R.id.lang_por:
                str = "pt";
                break;
            case R.id.lang_russian:
                str = "ru";
                break;
            case R.id.lang_spanish:
                str = "es";
                break;
            case R.id.lang_thailand:
                str = "th";
                break;
            case R.id.lang_turkey:
                str = "tr";
                break;
            default:
                str = "";
                break;
        }
        // Applied to the global right away and persisted under "current_lang", before the user
        // leaves the screen.
        AppUtils.forcedLanguage = str;
        AppUtils.putValue("current_lang", str);
        // Objects.equals tolerates a null baseline. Once the flag is set, this listener never
        // clears it.
        if (!Objects.equals(activity.currentLanguage, AppUtils.forcedLanguage)) {
            activity.languageChanged = true;
        }
    }
}

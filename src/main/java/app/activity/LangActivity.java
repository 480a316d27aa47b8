/*
 * Language settings screen. It preselects the radio button for the language code held in
 * AppUtils.forcedLanguage and lets LangChangeListener record a new choice. When the user leaves
 * after a change, it rebuilds the activity stack so that the new language takes effect. The fields
 * currentLanguage and languageChanged are shared with LangChangeListener.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.excel.AppUtils;
import app.excel.ResourceHelper;

import app.stubs.ArcStub12;

public class LangActivity extends BaseActivity {
   public static final int DEFAULT_CODE = 0;
    /**
     * Language code captured when the activity was constructed, used as the baseline that
     * LangChangeListener compares against.
     */
    public String currentLanguage;
    /**
     * Set only by LangChangeListener; it triggers the restart on back.
     */
    public boolean languageChanged;

    public LangActivity() {
        currentLanguage = AppUtils.forcedLanguage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lang;
    }

    @Override
    public String getPageTitle() {
        return ResourceHelper.getString2(R.string.lang_setting);
    }

    @Override
    public void onBackPressed() {
        // After this screen closes, every tracked activity is finished and the main screen (ArcStub12) is
        // started, so no screen built with the old language remains.
        super.onBackPressed();
        if (languageChanged) {
            // Walks a copy, so the loop is unaffected if finishing an activity removes it from
            // pendingItems.
            for (BaseActivity activity : new ArrayList<BaseActivity>(MyApp.pendingItems)) {
                activity.finish();
            }
            startActivity(new Intent(this, ArcStub12.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        String lang = currentLanguage;
        // Any code not listed below, such as one for which no button exists, leaves the
        // system-default button checked.
        int checkId = R.id.lang_system;
        switch (lang) {
            case "ar":
                checkId = R.id.lang_arabic;
                break;
            case "de":
                checkId = R.id.lang_german;
                break;
            case "en":
                checkId = R.id.lang_english;
                break;
            case "es":
                checkId = R.id.lang_spanish;
                break;
            case "fr":
                checkId = R.id.lang_french;
                break;
            case "in":
                checkId = R.id.lang_indonesia;
                break;
            case "it":
                checkId = R.id.lang_italy;
                break;
            case "ja":
                checkId = R.id.lang_japan;
                break;
            case "pt":
                checkId = R.id.lang_por;
                break;
            case "ru":
                checkId = R.id.lang_russian;
                break;
            case "th":
                checkId = R.id.lang_thailand;
                break;
            case "tr":
                checkId = R.id.lang_turkey;
                break;
            case "zh":
                checkId = R.id.lang_chinese;
                break;
        }
        radioGroup.check(checkId);
        // Attached after check(), so the initial selection does not fire the listener or overwrite
        // the stored language.
        radioGroup.setOnCheckedChangeListener(new LangChangeListener(this));
    }
}

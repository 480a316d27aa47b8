/*
 * Feedback screen that only supplies its layout and a localized title; all of its behaviour comes
 * from BaseActivity.
 */
package app.activity;

import android.os.Bundle;

import com.pritaria.jalnovia.global.R;

import java.util.LinkedHashMap;

import app.base.BaseActivity;
import app.excel.ResourceHelper;

public class FeedbackActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public FeedbackActivity() {
        new LinkedHashMap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed;
    }

    @Override
    public String getPageTitle() {
        // Read on each call, so the title follows the current locale.
        String string = ResourceHelper.getString2(R.string.feedback);
        return string;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the about screen, setting its title from a string resource and its version label from a
 * fixed text once the layout is inflated.
 */
package app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import app.base.BaseActivity;
import app.excel.ResourceHelper;

public class AboutActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getPageTitle() {
        return ResourceHelper.getString2(R.string.about);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first, since it presumably inflates getLayoutId(), and
        // findViewById finds nothing before that.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.me_version_tv)).setText("1.1.1");
    }
}

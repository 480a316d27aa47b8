/*
 * Shows one plan result full screen: the PlanResult from intent extra "g" is drawn by a GlassView,
 * and a title line is formatted from its length, width and count.
 */
package app.glass;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassView;

import app.base.BaseActivity;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;
import app.model.PlanResult;

public class GlassViewActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_glass_view;
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features only apply before the content view is set, so both window changes come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The extra must be present; a null scheme fails when its length is read for the title.
        PlanResult scheme = (PlanResult) getIntent().getSerializableExtra("g");
        GlassView glass = findViewById(R.id.glass_view_tv);
        glass.setGlassScheme(scheme);
        TextView glassTitleTv = findViewById(R.id.glass_view_title);
        String glassTitle = ResourceHelper.getFormattedString(R.string.glass_view_info, scheme.length, scheme.width, scheme.count);
        glassTitleTv.setText(glassTitle);
        findViewById(R.id.glass_back).setOnClickListener(new ClickDispatcher(this, 4));
    }

}

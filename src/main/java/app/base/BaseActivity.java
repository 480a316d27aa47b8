/*
 * Gives each screen a shared frame. onCreate inflates a common root layout, looks up the toolbar,
 * title, right slot and bottom line, then inserts the body from getLayoutId or, if that is 0, from
 * createContentView. Each created activity joins MyApp.pendingItems until finish. Pause and resume
 * are reported to MobclickAgent, and each Resources lookup passes through AppUtils.applyLocale.
 */
package app.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import app.excel.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {

   public Toolbar toolbar;
    public TextView titleView;
    public FrameLayout rightContainer;
    public View bottomLine;
    public FrameLayout rootLayout;

    public abstract String getPageTitle();


    public void onPageResume() {
    }


    /**
     * Returning 0 means no layout resource, so onCreate asks createContentView instead; if that
     * returns null too, the body stays empty.
     */
    public int getLayoutId() {
        return 0;
    }


    public View createContentView() {
        return null;
    }

    public View createRightView() {
        return null;
    }


    /**
     * Call only after onCreate, because toolbar is null before then.
     */
    public final void setMenuItems(int menuRes,  Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(menuRes);
        toolbar.setOnMenuItemClickListener(listener);
    }



    public void onNavigateBack() {
        finish();
    }


    /**
     * Does nothing when the menu has no item with the save id, for example before setMenuItems has
     * inflated such a menu.
     */
    public final void setSaveEnabled(boolean enable) {
        Menu menu = toolbar.getMenu();
        MenuItem item;
        if (menu != null) {
            item = menu.findItem(R.id.save);
            if (item != null) {
                item.setEnabled(enable);
            }
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_root_layout);

        toolbar=findViewById(R.id.toolbar);
        titleView=findViewById(R.id.bar_title);
        rightContainer=findViewById(R.id.bar_right_container);
        bottomLine=findViewById(R.id.bottom_line);
        rootLayout=findViewById(R.id.root_layout);

        if (getLayoutId() != 0) {
            // -1 is MATCH_PARENT for both width and height.
            rootLayout.addView(View.inflate(this, getLayoutId(), null), new LinearLayout.LayoutParams(-1, -1));

        } else {
            View contentView = createContentView();
            if (contentView != null) {
                rootLayout.addView(contentView, new LinearLayout.LayoutParams(-1, -1));

            }
        }



        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Pages without a title hide the whole bar
        if (getPageTitle() == null) {
            this.toolbar.setVisibility(View.GONE);
            this.bottomLine.setVisibility(View.GONE);

        } else {
           // getPageTitle is called twice, so it must return the same non-null value both times.
           this.titleView.setText(this.getPageTitle());
        }

        rightContainer = findViewById(R.id.bar_right_container);
        View v = createRightView();
        if (v != null) {
            rightContainer.addView(v);
        }
        // The entry leaves MyApp.pendingItems only through finish, which is final so subclasses
        // cannot skip the removal.
        MyApp.pendingItems.add(this);

    }







    @Override
    public final void finish() {
        MyApp.pendingItems.remove(this);
        super.finish();
    }


    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();

        AppUtils.applyLocale(resources, false);
        return resources;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * onPageResume runs after the analytics call on every resume, including the first one after
     * onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        this.onPageResume();
    }
}

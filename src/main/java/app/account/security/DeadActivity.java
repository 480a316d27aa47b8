/*
 * Screen for deactivating the account: it gives BaseActivity its title and layout, and once
 * created wires the dead_btn button to a ClickDispatcher with code 11. Views are looked up by id
 * through a per-activity cache.
 */
package app.account.security;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pritaria.jalnovia.global.R;

import java.util.LinkedHashMap;

import app.base.BaseActivity;
import app.excel.ResourceHelper;
import app.jalnovia.print.ClickDispatcher;

public class DeadActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS;
    public LinkedHashMap viewCache = new LinkedHashMap();

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public final String getPageTitle() {
        String title = ResourceHelper.getString2(R.string.dead_title);
        return title;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dead_activity;
    }

    /**
     * Checks viewCache first; on a miss calls findViewById and caches only non-null results, so an
     * absent id is searched again on every call.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(i));
        if (view == null) {
            View found = findViewById(i);
            if (found == null) {
                return null;
            }
            cache.put(Integer.valueOf(i), found);
            return found;
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Button) _$_findCachedViewById(R.id.dead_btn)).setOnClickListener(new ClickDispatcher(this, 11));
    }
}

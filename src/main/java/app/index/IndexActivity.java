/*
 * Hosts the main screen as a ViewPager of four fragments (home, material store, record, me) tied
 * to a TabLayout whose tabs are custom icon-and-text views. onCreate either restarts the task at
 * SplashActivity when the activity is recreated from saved state before the app has started, or
 * reuses the fragments the FragmentManager restored (creating new ones on a fresh start) and
 * places them in the list that TabAdapter reads by position. It then shows a backup reminder when
 * more than seven days have passed since a stored timestamp or the install time. A second back
 * press within two seconds finishes every activity in MyApp.pendingItems and this one.
 */
package app.index;

import app.util.DensityUtils;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.excel.AppUtils;
import app.excel.ResourceHelper;
import app.jalnovia.home.HomeFragment;
import app.material.MaterialStoreFragment;
import app.record.RecordFragment;
import app.ui.account.MeFragment;
import ui.splash.SplashActivity;

/**
 * @describe 首页
 */
public class IndexActivity extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String[] tabTitles;
    /**
     * Indexed by tab position in the tab-building loop, so it needs at least as many entries as
     * tabTitles.
     */
    public int[] tabIcons = {R.drawable.home_selector, R.drawable.store_selector, R.drawable.record_selector, R.drawable.setting_selector};
    /**
     * Raw list holding the fragments in tab order; TabAdapter.getItem casts each entry back to
     * Fragment.
     */
    public ArrayList fragments;
    public HomeFragment homeFragment;
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    public long timebackpressed = 0;


    @Override
    public final int getLayoutId() {
        return R.layout.index_activity;
    }

    @Override
    public final String getPageTitle() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTitles = ResourceHelper.getStringArray2(R.array.index_tabs);
        // A non-null bundle means the system is recreating this activity; if
        // SplashActivity.appStarted is false, the task is cleared and restarted at the splash
        // screen, and the return keeps the rest of setup from running on an activity that is
        // finishing.
        if (savedInstanceState != null && !SplashActivity.appStarted) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        viewPager = findViewById(R.id.index_view_pager);
        tabLayout = findViewById(R.id.index_tab_layout);
        // A colour of 0 is fully transparent in ARGB, which hides the selected-tab indicator.
        tabLayout.setSelectedTabIndicatorColor(0);
        //设置ViewPager的Adapter
        fragments = new ArrayList();
        MaterialStoreFragment twoFragment = null;
        RecordFragment threeFragment = null;
        MeFragment fourFragment = null;
        // On recreation the FragmentManager already holds the restored fragments, so they are
        // picked up by type rather than created again; a type not found leaves its variable null,
        // and that null is still added to the list.
        if (savedInstanceState != null) {
            List<Fragment> list = getSupportFragmentManager().getFragments();
            if (!list.isEmpty()) {
                for (Fragment fragment : list) {
                    if (fragment instanceof HomeFragment) {
                        homeFragment = (HomeFragment) fragment;
                    } else if (fragment instanceof MaterialStoreFragment) {
                        twoFragment = (MaterialStoreFragment) fragment;
                    } else if (fragment instanceof RecordFragment) {
                        threeFragment = (RecordFragment) fragment;
                    } else if (fragment instanceof MeFragment) {
                        fourFragment = (MeFragment) fragment;
                    }
                }
            }
        } else {
            homeFragment = new HomeFragment();
            twoFragment = new MaterialStoreFragment();
            threeFragment = new RecordFragment();
            fourFragment = new MeFragment();
        }
        // The order of these adds fixes each fragment's tab position and must match the order of
        // tabTitles and tabIcons.
        fragments.add(homeFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a limit of 4, all pages stay alive while switching tabs instead of being torn down.
        viewPager.setOffscreenPageLimit(4);

        //将ViewPager和TabLayout绑定在一起
        tabLayout.setupWithViewPager(viewPager);
        //给每一个Tab设置图标
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabTitles.length; i++) {
            TextView textView = new TextView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            textView.setTextSize(14);
            textView.setTextColor(MyApp.instance.getResources().getColorStateList(R.color.tablayout_selector));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tabIcons[i]), null, null);
            textView.setText(tabTitles[i]);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(textView);
            // getTabCount() is 0 only before the first add, so only the first tab is selected.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        long installTime;
        try {
            // A read that throws falls back to 0, which sends control to the install-time lookup
            // below.
            installTime = MMKV.defaultMMKV().decodeLong("showBackup");
        } catch (Exception e) {
            installTime = 0;
        }
        // A value of zero or less, such as when nothing is stored or reading failed, is replaced
        // by the package's first install time.
        if (installTime <= 0) {
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                installTime = pi.firstInstallTime;
            } catch (Exception e) {
                // Falling back to the current time makes the elapsed time about 0, so no reminder
                // is shown.
                installTime = System.currentTimeMillis();
            }
        }
        // Example: a timestamp from eight days ago gives 8 × 86400000 = 691200000, which exceeds
        // 604800000, so the reminder is shown.
        if (System.currentTimeMillis() - installTime > 604800000L) {//7*24*60*60*1000=604800000
            // 提醒备份
            AppUtils.putValue("showBackup", System.currentTimeMillis());
            BaseDialog dialog = new BaseDialog(IndexActivity.this);
            dialog.init();
            dialog.setTitle(ResourceHelper.getString2(R.string.warm_prompt));
            dialog.setMessage(ResourceHelper.getString2(R.string.back_up_warm));
            dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
            dialog.setPositiveButton(ResourceHelper.getString2(R.string.yes), new EventRouter(IndexActivity.this, 19));
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getApplicationContext();
    }

    /**
     * Reads the outer tabTitles and fragments fields; because the page count comes from tabTitles,
     * fragments must have at least that many entries.
     */
    public final class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int i) {
            return (Fragment) fragments.get(i);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public final void onBackPressed() {
        // Example: a toast at t=10000 stores 10000; a press at 11500 differs by 1500 and exits,
        // while one at 12500 differs by 2500 and shows the toast again.
        if (System.currentTimeMillis() - timebackpressed > 2000) {
            DensityUtils.showToast(R.string.click_again_to_exit);
            timebackpressed = System.currentTimeMillis();
        } else {
            try {
                // This activity is removed first and a copy is iterated, so the loop finishes only
                // the others and can tolerate pendingItems changing while they finish.
                MyApp.pendingItems.remove(this);
                for (BaseActivity item : new ArrayList<BaseActivity>(MyApp.pendingItems)) {
                    item.finish();
                }
                finish();
            } catch (Exception e) {
                // If any step of the cleanup throws, the process is terminated instead.
                System.exit(0);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

    }
}

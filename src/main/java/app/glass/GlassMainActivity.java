/*
 * Hosts a three-tab cutting workflow of materials, blanks and results, with a settings drawer and
 * a draggable floating button. It can open a CutProject passed in the intent and tracks unsaved
 * changes through needSave, which drives the save menu state and the exit prompt. Whenever
 * needSave is set to true, a snapshot of all three tabs is written to preferences as the recent
 * record; saveRecord either overwrites the opened record or asks for a name and synopsis.
 * Fragments are reused after recreation, and shared event values and the holder's subscription are
 * cleared once the activity is finishing.
 */
package app.glass;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.GlassSettingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.base.CommonEvents;
import app.dialog2.BaseDialog;
import app.excel.BundleStore;
import app.excel.PrefsHelper;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.glass2.CallbackHolder;
import app.jalnovia.MaterialFragment;
import app.jalnovia.cut.BlankCutFragment;
import app.material2.SettingsListener;
import app.model.Blank;
import app.model.CutProject;
import app.model.CutResult;
import app.model.Project;
import app.pkginfo.AppUtils;
import app.dimen.ModuleInitializer;
import app.settings.TouchForwarder;
import app.settings.config.ShuffleSorter;
import app.stubs.ArcStub22;
import algorithm.Optimizer;
import io.reactivex.disposables.Disposable;
import app.event.ClientTransport;
import org.greenrobot.eventbus.EventBus;

public class GlassMainActivity extends BaseActivity implements JalnoviaResultFragment.ResultHost,
        SettingsListener {

    public static final int defaultFlag = 0;

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FloatingActionButton floatButton;
    public GestureDetector gestureDetector;
    /**
     * Read from intent extra "b", defaulting to true; it picks the page title, hides the loss
     * setting and chooses the recent record's source tag.
     */
    public boolean sheetMode;
    public int screenWidth;
    public int screenHeight;
    public MaterialFragment materialFragment;
    public BlankCutFragment blankFragment;
    public JalnoviaResultFragment schemeFragment;
    public String[] tabTitles;
    /**
     * True while there are changes not yet stored; onBackPressed prompts only when it is set.
     */
    public boolean needSave;
    public GlassSettingView settingView;
    public ShuffleSorter pendingCallback;
    public DrawerLayout drawerLayout;
    public CutResult recordHolder = new CutResult();
    public CallbackHolder presenter;
    public View tipsView;
    public CutProject recordInfo;

    public boolean tipsShown;

    private ObjectAnimator tipsAnimator;

    /**
     * Extras "a" and "b" must match the keys onCreate reads back.
     */
    public static void launch(FragmentActivity activity, CutProject recordInfo, boolean sheetMode) {
        Intent intent = new Intent(activity, ArcStub22.class);
        intent.putExtra("a", recordInfo);
        intent.putExtra("b", sheetMode);
        activity.startActivity(intent);
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(sheetMode ? R.string.glass_optimization : R.string.sheet_optimization);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the mode is already set while the base activity's setup
        // runs.
        sheetMode = getIntent().getBooleanExtra("b", true);
        super.onCreate(savedInstanceState);

        recordInfo = (CutProject) getIntent().getSerializableExtra("a");
        // After recreation, the saved needSave flag and record replace the record taken from the
        // intent.
        Bundle bundle = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (bundle != null) {
            needSave = bundle.getBoolean("needSave");
            recordInfo = (CutProject) bundle.getSerializable("recordInfo");
        }

        tabTitles = ResourceHelper.getStringArray2(R.array.glass_tab);
        setMenuItems(R.menu.multi_save_menu, new MenuActionHandler(this, 1));
        floatButton = findViewById(R.id.jalnovia_float);
        floatButton.setClickable(true);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        gestureDetector = new GestureDetector(this, new DragGestureListener(this));
        floatButton.setOnTouchListener(new TouchForwarder(this, 1));
        viewPager = this.findViewById(R.id.jalnovia_view_page);
        tabLayout = findViewById(R.id.jalnovia_tab);
        // After recreation the fragment manager has already restored the fragments, so they are
        // picked up by type instead of creating duplicates; on a fresh start new ones are made.
        List<Fragment> fragment = getSupportFragmentManager().getFragments();
        if (fragment != null && !fragment.isEmpty()) {
            for (Fragment frag : fragment) {
                if (frag instanceof MaterialFragment) {
                    materialFragment = ((MaterialFragment) frag);
                } else if (frag instanceof BlankCutFragment) {
                    blankFragment = ((BlankCutFragment) frag);
                } else if (frag instanceof JalnoviaResultFragment) {
                    schemeFragment = ((JalnoviaResultFragment) frag);
                }
            }
        } else {
            materialFragment = new MaterialFragment();
            Bundle arguments = new Bundle();
            // The blank tab is given argument "a" set to true.
            arguments.putBoolean("a", true);
            BlankCutFragment cutFragment = new BlankCutFragment();
            cutFragment.setArguments(arguments);
            blankFragment = cutFragment;
            schemeFragment = new JalnoviaResultFragment();
        }
        // The list order sets the tab order and must line up with the entries of tabTitles.
        fragments.add(materialFragment);
        fragments.add(blankFragment);
        fragments.add(schemeFragment);
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps every tab's page loaded instead of only the neighbours of the current one.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);
        // The posted task runs only when a record was opened and the activity is not being
        // recreated.
        if (recordInfo != null && savedInstanceState == null) {
            tabLayout.post(new androidx.activity.OooOO0O_2(this, 8));
        }
        drawerLayout = this.findViewById(R.id.drawer_layout);
        settingView = findViewById(R.id.home_right_drawer);
        if (sheetMode) {
            settingView.findViewById(R.id.loss_item).setVisibility(View.GONE);
        }
        drawerLayout.addDrawerListener(new CalculateOnDrawerClose(this));
        settingView.setCallback(new SettingItemListener(this));
        tipsView = findViewById(R.id.computer_tips_right_iv);
        tipsView.setOnClickListener(new DrawerToggleClick(this));
        // The tips icon pulses by fading between transparent and opaque each second, reversing
        // forever until onDestroy cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsView, "alpha", 0, 1);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        tipsAnimator = animator;
        presenter = CallbackHolder.instance;
        // Sets the save menu state from the possibly restored needSave flag.
        setSaveEnabled(needSave);
        floatButton.post(new androidx.activity.OooO0O0_2(this, 12));
        // Observers are bound to this activity's lifecycle, and onDestroy clears the shared values
        // once the activity is finishing.
        CommonEvents.itemsEvent.observe(this, new MenuActionHandler(this, 2));
        CommonEvents.titleEvent.observe(this, new StateSaver(this, 2));
        CommonEvents.dialogEvent.observe(this, new MenuActionHandler(this, 3));
        CommonEvents.messageEvent.observe(this, new StateSaver(this, 3));

        AppUtils.verifyLoginToken(this, new ModuleInitializer(1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The animator repeats without end, so it is cancelled here.
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }
        // Only on a real finish, not a configuration change, so a recreated instance keeps the
        // shared event values and the subscription.
        if (isFinishing()) {
            CallbackHolder holder = presenter;
            if (holder != null) {
                CommonEvents.messageEvent.setValue(null);
                CommonEvents.dialogEvent.setValue(null);
                CommonEvents.itemsEvent.setValue(null);
                CommonEvents.titleEvent.setValue(null);
                // Disposes the holder's subscription if it is still active, then drops the
                // reference so this block runs once.
                Disposable execution = holder.settings;
                if (null != execution) {
                    if (!execution.isDisposed()) {
                        execution.dispose();
                    }
                }
                presenter = null;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_glass;
    }

    @Override
    public final void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Updates needSave and the save menu; setting it true also stores a one-project snapshot of
     * the three tabs in preferences under "record_recent", encoded by Optimizer from its Gson
     * JSON, while false writes nothing.
     */
    @Override
    public final void setChecked(boolean b) {
        this.needSave = b;
        setSaveEnabled(needSave);
        if (b) {
            CutProject recordInfo = new CutProject();
            recordInfo.fileName = "record_recent";
            recordInfo.source = sheetMode ? "vsa" : "nfu";
            recordInfo.list = new ArrayList<>();
            recordInfo.name = getString(R.string.record_recent);
            recordInfo.synopsis = getString(R.string.record_recent_synopsis);
            // The timestamp is formatted with a date pattern taken from resources.
            recordInfo.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix)).format(new Date(System.currentTimeMillis()));
            Project project0 = new Project();
            project0.materialList = materialFragment.getMaterials();
            project0.blankList = blankFragment.getBlankListCopy();
            project0.glassScheme = schemeFragment.getResults();
            project0.materialName = null;
            recordInfo.list.add(project0);
            String json = Optimizer.encode(MyApp.gson.toJson(recordInfo));
            PrefsHelper.preferences.edit().putString("record_recent", json).apply();
        }
    }

    /**
     * Returns true when nothing is pending or the opened record was overwritten; returns false
     * when the name dialog is shown, leaving the save to that dialog's positive button.
     */
    public final boolean saveRecord(boolean saveAs) {
        if (!needSave && !saveAs) {
            return true;
        } else {
            // Overwrite path: needs an opened record with a file name and at least one project,
            // whose first entry takes the current tab contents.
            if (!saveAs && recordInfo != null && recordInfo.fileName != null) {
                Project project0 = recordInfo.list.get(0);
                project0.materialList = materialFragment.getMaterials();
                project0.blankList = blankFragment.getBlankListCopy();
                project0.glassScheme = schemeFragment.getResults();
                RecordStorage.saveRecord(this, recordInfo, false);
                MyApp app = MyApp.instance;
                HashMap<String, String> hashMap = new HashMap<>();
                // The analytics event records the inverse of sheetMode under "sheet" and marks the
                // save as "old".
                hashMap.put("sheet", String.valueOf(!sheetMode));
                hashMap.put("save", "old");
                if (!hashMap.isEmpty()) {
                    MobclickAgent.onEvent(app, "glass", hashMap);
                } else {
                    MobclickAgent.onEvent(app, "glass");
                }
                // Clears needSave after storing; passing false writes no recent snapshot.
                setChecked(false);
                EventBus.getDefault().post(new ClientTransport());
                return true;
            } else {
                // Save-as, or no stored record yet: asks for a name and synopsis, using tabLayout
                // only for layout parameters since the view is not attached.
                View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_jalnovia_save, tabLayout, false);
                EditText nameEdit = rootView.findViewById(R.id.dialog_jalnovia_save_et);
                EditText synopsisEdit = rootView.findViewById(R.id.dialog_jalnovia_synopsis_et);
                BaseDialog dialog = new BaseDialog(this);
                dialog.init();
                dialog.setTitle(ResourceHelper.getString2(R.string.save_record));
                dialog.setView(rootView);
                dialog.setPositiveButton(ResourceHelper.getString2(R.string.yes), new SaveSchemeListener(this, nameEdit, synopsisEdit, saveAs));
                dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
                dialog.show();
                return false;
            }
        }
    }

    /**
     * Exit path for the prompt: closes the dialog, leaves without the save prompt and posts a
     * ClientTransport event, as a completed save does.
     */
    public static void onExitConfirmed(GlassMainActivity activity, BaseDialog dialog) {
        dialog.dismiss();
        activity.superOnBackPressed();
        EventBus.getDefault().post(new ClientTransport());
    }

    @Override
    public final void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public final void setSaveParam() {

    }

    @Override
    public final void reset() {

    }

    /**
     * Sums twice the length plus width of each blank times its count, skipping blanks flagged
     * notNeedOptimize. Example: length 1000, width 500, count 3 gives (1000 + 500) * 3 * 2 = 9000.
     */
    @Override
    public final int getTotalOptimizedLength() {
        int length = 0;
        ArrayList<Blank> allBlankList = blankFragment.getBlankListCopy();
        for (int i = allBlankList.size() - 1; i >= 0; i--) {
            Blank blank = allBlankList.get(i);
            if (!blank.notNeedOptimize) {
                length += (blank.length + blank.width) * blank.count * 2;
            }
        }
        return length;
    }

    @Override
    public final boolean isChecked() {
        return true;
    }

    /**
     * An open right drawer is closed and the back press ends there; without pending changes the
     * default back runs, otherwise the user is asked whether to save.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (!needSave) {
            super.onBackPressed();
        } else {
            BaseDialog dialog = new BaseDialog(this);
            dialog.init();
            dialog.setMessage(ResourceHelper.getString2(R.string.save_record_or_nor));
            dialog.setPositiveButton(ResourceHelper.getString2(R.string.yes), new MenuActionHandler(this, 0));
            dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), new StateSaver(this, 1));
            dialog.show();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved through BundleStore, which onCreate reads back with restoreForObject to get
        // needSave and recordInfo.
        BundleStore.save(outState, this, true, new StateSaver(this, 0));
    }

    /**
     * Serves the fragments list by position with titles from tabTitles; getCount uses the title
     * count, so tabTitles must not have more entries than the list has fragments.
     */
    public final class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public MainPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    // Leaves through the default back handling, skipping the save prompt
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}

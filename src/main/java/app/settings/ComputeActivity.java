/*
 * Runs the cutting-optimization screen. It is a ViewPager of fragment tabs (materials, blank cuts,
 * results, plus a leading BlankFragment when the project already has patterns), with a right-hand
 * settings drawer and a draggable float button. A CutProject arrives through intent extra "a" or
 * saved state, and its list holds one Project per material name, each carrying material, blank and
 * scheme lists copied out of the fragments. showBlanks, saveRecord and setChecked move data
 * between the fragments and that project, with needSave tracking unsaved edits. exportRecord and
 * exportAndOpen write results to an .xls file, either through a result launcher or straight to
 * storage.
 */
package app.settings;

import app.util.DensityUtils;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.SettingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.base.AppEvents;
import app.settings.config.ShuffleSorter;
import app.base.BaseActivity;

import app.dialog2.BaseDialog;
import app.dispatch2.MultiCallbackHandler;
import app.excel.AppUtils;
import static app.pkginfo.AppUtils.verifyLoginToken;
import app.excel.BundleStore;
import app.excel.ExcelExporter;
import app.excel.ExcelFileExporter;
import app.excel.PrefsHelper;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.excel.TutorialClickListener;
import app.blank.view.BlankFragment;
import app.cutter.CalcController;
import app.jalnovia.MaterialFragment;
import app.jalnovia.cut.BlankCutFragment;
import app.material2.SettingsListener;
import app.model.Blank;
import app.model.CutPlan;
import app.model.CutProject;
import app.model.Project;
import app.stubs.ArcStub30;
import app.ui3.CalculateResultFragment;
import app.analytics.AnalyticsParams;
import app.event.ClientTransport;
import app.event.MessageEvent;
import app.util.HexUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import algorithm.Optimizer;
import tasks.MessageRunnable;

import org.greenrobot.eventbus.ThreadMode;

public class ComputeActivity extends BaseActivity implements CalculateResultFragment.Action, SettingsListener, BlankFragment.Host {
    public static final int FIRST_PAGE = 0;
    public FloatingActionButton floatButton;
    public TabLayout tabLayout;
    public CalculateResultFragment resultFragment;
    public MaterialFragment materialFragment;
    public BlankCutFragment blankCutFragment;
    public BlankFragment blankFragment;
    public ViewPager viewPager;

    /**
     * Pages handed out by TabPagerAdapter by index. Insertion order is the tab order, and getCount
     * reads tabTitles.length, so this list must hold at least that many entries.
     */
    public ArrayList fragments = new ArrayList();
    /**
     * Material name whose data the fragments show now. showBlanks sets it from the first blank,
     * and saveRecord and the recent snapshot use it to pick or label the Project entry.
     */
    public String selectedMaterial;
    public CutPlan cutPlan = new CutPlan();
    public androidx.activity.result.ActivityResultLauncher<String> excelLauncher;
    public androidx.activity.result.ActivityResultLauncher<String> exportWriterLauncher;
    public int screenWidth, screenHeight;
    /**
     * True while there are edits not yet written. setChecked sets it and saved state restores it;
     * onBackPressed asks to save only when it is true, and saveRecord skips writing an existing
     * record when it is false.
     */
    public boolean needSave;
    public CutProject cutProject;
    /**
     * Holds either the three- or four-entry title array chosen in onCreate. Its length also serves
     * as the mode flag: 4 when the project already has patterns, 3 otherwise.
     */
    public String[] tabTitles;
    public SettingView settingView;
    public DrawerLayout drawerLayout;
    public View computeTipsView;
    private ObjectAnimator tipsAnimator;
    public GestureDetector gestureDetector;
    public CalcController calcController;
    /**
     * Hold the exportLocal argument of exportRecord and exportAndOpen respectively whenever those
     * methods hand off to a launcher instead of writing directly.
     */
    public boolean pendingSave = false;
    public boolean pendingExport = false;
    public boolean computing;
    public ShuffleSorter sorter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_computer;
    }

    public final void initData() {

    }

    @Override
    public void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.optimize_title);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets onEvent receive MessageEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Both launchers are created here, and exportRecord and exportAndOpen later launch them
        // with a suggested .xls file name.
        exportWriterLauncher = HexUtils.registerForResult(this, new ExportWriter(this, 0));
        excelLauncher = HexUtils.registerForResult(this, new ExcelExportTask(this, 0));
        SettingViewModel model = new ViewModelProvider(this).get(SettingViewModel.class);
        // The intent's project is read first. A non-null restored bundle then overrides it along
        // with needSave and selectedMaterial, so a recreated activity keeps edits made since
        // launch.
        cutProject = (CutProject) getIntent().getSerializableExtra("a");
        Bundle savedState = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (savedState != null) {
            needSave = savedState.getBoolean("needSave");
            setSaveEnabled(needSave);
            cutProject = (CutProject) savedState.getSerializable("recordInfo");
            selectedMaterial = savedState.getString("selectedM");
        }

        // A project with a non-empty patternList gets four tabs and is flagged as changed through
        // setChecked(true). A null project, or one with no patterns, gets three tabs.
        if (cutProject != null && cutProject.patternList != null && !cutProject.patternList.isEmpty()) {
            tabTitles = ResourceHelper.getStringArray2(R.array.compute_tabs_4);
            setChecked(true);
        } else {
            tabTitles = ResourceHelper.getStringArray2(R.array.compute_tabs_3);
        }

        setMenuItems(R.menu.multi_save_menu, new ToolbarActionHandler(this, 1));
        floatButton = findViewById(R.id.jalnovia_float);
        floatButton.setClickable(true);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        gestureDetector = new GestureDetector(this, new DragGestureListener(this));
        floatButton.setOnTouchListener(new TouchForwarder(this, 0));
        viewPager = findViewById(R.id.jalnovia_view_page);
        tabLayout = findViewById(R.id.jalnovia_tab);
        // After recreation the FragmentManager already holds the restored fragments, so they are
        // picked up by type rather than built again. New fragments are constructed only when the
        // manager has none.
        List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();

        if (fragmentsList != null && !fragmentsList.isEmpty()) {
            for (Fragment tempFragment : fragmentsList) {
                if (tempFragment instanceof CalculateResultFragment) {
                    resultFragment = (CalculateResultFragment) tempFragment;
                } else if (tempFragment instanceof MaterialFragment) {
                    materialFragment = (MaterialFragment) tempFragment;
                } else if (tempFragment instanceof BlankCutFragment) {
                    blankCutFragment = (BlankCutFragment) tempFragment;
                } else if (tempFragment instanceof BlankFragment) {
                    blankFragment = (BlankFragment) tempFragment;
                }
            }
        } else {
            materialFragment = new MaterialFragment();
            Bundle args = new Bundle();
            // The BlankCutFragment built here always receives argument "a" set to false.
            args.putBoolean("a", false);
            BlankCutFragment cutFragment = new BlankCutFragment();
            cutFragment.setArguments(args);
            blankCutFragment = cutFragment;
            resultFragment = new CalculateResultFragment();
            // In four-tab mode the BlankFragment is added before the others, so it becomes page 0
            // and materials, blank cuts and results shift to pages 1 to 3.
            if (tabTitles.length == 4) {
                blankFragment = new BlankFragment();
                fragments.add(blankFragment);
            }
        }

        // These three are appended in this fixed order, which sets the tab order after any
        // BlankFragment.
        fragments.add(materialFragment);
        fragments.add(blankCutFragment);
        fragments.add(resultFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the tab count keeps every page alive, so the other methods
        // can query getMaterials, getBlankListCopy and getResults even for pages not on screen.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setupWithViewPager(viewPager);

        // A project opened in three-tab mode schedules a refresh once the tabs are laid out. This
        // happens only on first creation, not after recreation.
        if (cutProject != null && tabTitles.length == 3) {
            if (savedInstanceState == null) {
                tabLayout.post(new RefreshRunnable(this, 1));
            }
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        settingView = findViewById(R.id.home_right_drawer);

        // Four-tab mode shows the simple drawer items. Three-tab mode hides them and also calls
        // hideUnusedButtons.
        if (tabTitles.length == 4) {
            settingView.setSimpleItemsVisible(true);
        } else {
            settingView.setSimpleItemsVisible(false);
            settingView.hideUnusedButtons();
        }

        drawerLayout.addDrawerListener(new DrawerClosedListener(this));
        settingView.setCallback(new SettingItemListener(this));
        computeTipsView = findViewById(R.id.computer_tips_right_iv);
        computeTipsView.setOnClickListener(new DrawerToggleClickListener(this));
        // The tips icon fades its alpha from 0 to 1 over 1000 ms, repeating without end and
        // reversing direction each cycle. The animator is kept in tipsAnimator so onDestroy can
        // cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(computeTipsView, "alpha", new float[]{0.0f, 1.0f});
        animator.setDuration(1000L);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(2);
        animator.start();
        tipsAnimator = animator;
        calcController = CalcController.INSTANCE;
        // Each observer gets this activity as its owner, and a handler object with a distinct mode
        // number routes each event to its own action.
        AppEvents.itemsEvent.observe(this, new SaveStateCallback(this, 2));
        AppEvents.titleEvent.observe(this, new ToolbarActionHandler(this, 2));
        AppEvents.dialogEvent.observe(this, new SaveStateCallback(this, 3));
        AppEvents.messageEvent.observe(this, new ToolbarActionHandler(this, 3));

        // Three-tab mode starts with saving disabled. Four-tab mode instead gets the save menu
        // enabled when the setChecked(true) posted above runs.
        if (tabTitles.length == 3) {
            setSaveEnabled(false);
        }

        // The initial refresh is posted only on first creation, after the float button is laid
        // out.
        if (savedInstanceState == null) {
            floatButton.post(new RefreshRunnable(this, 0));
        }

        MyApp app;
        HashMap map;
        // Sends a "page" analytics event whose "activity" label differs between the two modes. If
        // AnalyticsParams returns an empty map, the event is sent without parameters.
        if (tabTitles.length == 3) {
            app = MyApp.instance;
            map = AnalyticsParams.of("activity", "普通下料优化");
            if (map.isEmpty()) {
                MobclickAgent.onEvent(app, "page");
            } else {
                MobclickAgent.onEvent(app, "page", map);
            }
        } else {
            app = MyApp.instance;
            map = AnalyticsParams.of("activity", "尺寸下料优化");
            if (map.isEmpty()) {
                MobclickAgent.onEvent(app, "page");
            } else {
                MobclickAgent.onEvent(app, "page", map);
            }
        }

        verifyLoginToken(this, new EmptyValueProvider(0));
    }


    /**
     * Builds an intent for ArcStub30 carrying the project under key "a", the same key onCreate
     * reads.
     */
    public static void start(FragmentActivity context, CutProject project) {
        Intent intent = new Intent(context, ArcStub30.class);
        intent.putExtra("a", project);
        context.startActivity(intent);
    }


    /**
     * Switches the screen to the material named by the first blank. First, the fragments' current
     * blanks, materials and results are stored back into the Project matching the material on
     * screen. Then the Project for the new name is found or created, gets the new blanks, and is
     * loaded into all three fragments. For example, switching from material A to B saves A's
     * lists, then shows B's stored or empty lists. An empty blanks list or a null cutProject
     * throws inside the try, and the exception is printed without further change.
     */
    @Override
    public void showBlanks(List<Blank> blanks) {
        try {
            selectedMaterial = blanks.get(0).name;
            List<Project> patternDataList = cutProject.list;
            if (patternDataList != null) {
                ArrayList<Blank> currentBList = blankCutFragment.getBlankListCopy();
                if (!currentBList.isEmpty()) {
                    Project patternData = null;
                    Iterator<Project> iterator = patternDataList.iterator();
                    while (iterator.hasNext()) {
                        Project tempPatternData = iterator.next();
                        // This match uses the first current blank's name rather than
                        // selectedMaterial, because selectedMaterial was already overwritten with
                        // the new name above.
                        if (!tempPatternData.materialName.equals(currentBList.get(0).name)) continue;
                        patternData = tempPatternData;
                        break;
                    }
                    if (patternData != null) {
                        patternData.blankList = currentBList;
                        // Existing lists are cleared and refilled instead of replaced, so any
                        // other holder of the same list object sees the new contents.
                        if (patternData.materialList == null) {
                            patternData.materialList = new ArrayList();
                        } else {
                            patternData.materialList.clear();
                        }
                        patternData.materialList.addAll(materialFragment.getMaterials());
                        if (patternData.schemeList == null) {
                            patternData.schemeList = new ArrayList();
                        } else {
                            patternData.schemeList.clear();
                        }
                        patternData.schemeList.addAll(resultFragment.getResults());
                    }
                }
            }
            // A project with no per-material list gets an empty one, so the lookup below can
            // create the first entry.
            if (patternDataList == null) {
                patternDataList = new ArrayList<>();
                cutProject.list = patternDataList;
            }
            Project patternData = null;
            for (Project tempPatternData : patternDataList) {
                if (!tempPatternData.materialName.equals(selectedMaterial)) continue;
                patternData = tempPatternData;
                break;

            }
            if (patternData == null) {
                patternData = new Project();
                patternData.materialName = selectedMaterial;
                patternDataList.add(patternData);
            }
            patternData.blankList = blanks;
            // Each fragment receives a new list object (a shallow copy, or empty when the stored
            // list is null). Adding or removing items in a fragment therefore leaves the stored
            // Project's lists unchanged until the next save or switch.
            materialFragment.setMaterials(patternData.materialList == null ? new ArrayList<>() : new ArrayList<>(patternData.materialList));
            blankCutFragment.setBlanks(patternData.blankList == null ? new ArrayList<>() : new ArrayList<>(patternData.blankList), true);
            resultFragment.showResults(patternData.schemeList == null ? new ArrayList<>() : new ArrayList<>(patternData.schemeList), selectedMaterial, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshList() {
        // Moves the pager to page 1.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void reset() {
    }

    @Override
    public CutProject getPatternData() {
        return cutProject;
    }

    /**
     * Reports three-tab mode. It does not reflect needSave or the value last passed to setChecked.
     */
    @Override
    public boolean isChecked() {
        return tabTitles.length == 3;
    }

    @Override
    public void setChecked(boolean checked) {
        // Posted to the toolbar, so needSave and the save menu change together only when the
        // runnable runs, not during this call. In three-tab mode a true value also stores a
        // snapshot of the current fragments under preference key "record_recent". The snapshot is
        // a CutProject holding one Project, serialized by gson and passed through
        // Optimizer.encodeJson. Each such call overwrites the previous snapshot.
        toolbar.post(new Runnable() {
            @Override
            public final void run() {
                setSaveEnabled(needSave = checked);
                if (checked) {
                    if (tabTitles.length == 3) {
                        CutProject recordInfo = new CutProject();
                        recordInfo.fileName = "record_recent";
                        recordInfo.source = "gvd";
                        recordInfo.list = new ArrayList<>();
                        recordInfo.name = getString(R.string.record_recent);
                        recordInfo.synopsis = getString(R.string.record_recent_synopsis);
                        // The date pattern comes from resources, and Locale.ENGLISH keeps the
                        // formatted text the same whatever the device language.
                        SimpleDateFormat format = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix), Locale.ENGLISH);
                        String time = format.format(new Date(System.currentTimeMillis()));
                        recordInfo.time = time;
                        Project patternData = new Project();
                        patternData.materialList = materialFragment.getMaterials();
                        patternData.blankList = blankCutFragment.getBlankListCopy();
                        patternData.schemeList = resultFragment.getResults();
                        patternData.materialName = selectedMaterial;
                        recordInfo.list.add(patternData);
                        String jsonTest = MyApp.gson.toJson(recordInfo);
                        String compressedJson = Optimizer.encodeJson(jsonTest);
                        PrefsHelper.preferences.edit().putString("record_recent", compressedJson).apply();
                    }
                }
            }
        });
    }

    /**
     * Serves pages from fragments by position. The page count and titles come from tabTitles, so
     * both lists must line up index for index.
     */
    public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm2) {
            super(fm2);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public final void invoke() {
        // Opens the settings drawer; the tips icon's click listener and the
        // CalculateResultFragment.Action callback both lead here.
        drawerLayout.openDrawer(5);
    }

    /**
     * Acts only while preference "GUIDE_CALCULATE" is true, and posts the guide step to
     * drawerLayout with the event. Any exception shows a toast and clears the flag, so the guide
     * does not keep failing on later events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        try {
            if (!PrefsHelper.readBoolean("GUIDE_CALCULATE", false)) {
                return;
            }
            drawerLayout.post(new MessageRunnable(1, this, event));
        } catch (Exception e) {
            DensityUtils.showToast(R.string.guide_error_tip);
            PrefsHelper.writeBoolean("GUIDE_CALCULATE", false);
        }
    }

    /**
     * Returns true when handling is finished and false when a name dialog was opened, in which
     * case SaveLabelClickListener continues the save with the typed name and synopsis. A new
     * record with no project only shows a toast. An existing record with nothing changed returns
     * at once. A new record, or a project without a fileName, gets the dialog. Otherwise the
     * current fragment data is copied into the matching Project, written through RecordStorage,
     * and needSave is cleared.
     */
    public final boolean saveRecord(boolean newRecord) {//save record
        if (newRecord && cutProject == null) {
            DensityUtils.showToast(R.string.new_record_not_support);
            return true;
        }
        if (!needSave) {
            if (!newRecord) {
                return true;
            }
        }
        CutProject record = cutProject;
        if (newRecord || !(record != null && record.fileName != null)) {
            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_jalnovia_save, tabLayout, false);
            EditText etName = dialogView.findViewById(R.id.dialog_jalnovia_save_et);
            EditText etSynopsis = dialogView.findViewById(R.id.dialog_jalnovia_synopsis_et);
            BaseDialog dialog = new BaseDialog(this);
            dialog.inflateViews();
            dialog.setTitleHtml(ResourceHelper.getString2(R.string.save_record));
            dialog.setCustomView(dialogView);
            dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new SaveLabelClickListener(this, etName, etSynopsis, newRecord));
            dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
            dialog.show();
            return false;
        }
        Project patternData = null;
        // When patternList is present, the entry whose materialName equals selectedMaterial is
        // used. No match shows the no-data toast below.
        if (record.patternList != null) {
            if (record.list == null) {
                DensityUtils.showToast(R.string.no_data);
                return true;
            }
            Iterator<Project> it = record.list.iterator();
            while (true) {
                if (it.hasNext()) {
                    Project d = it.next();
                    if (d.materialName.equals(selectedMaterial)) {
                        patternData = d;
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            // When patternList is null, the first entry of the project list is taken.
            patternData = record.list.get(0);
        }
        if (patternData == null) {
            DensityUtils.showToast(R.string.no_data);
            return true;
        }

        patternData.materialList = materialFragment.getMaterials();
        patternData.blankList = blankCutFragment.getBlankListCopy();
        patternData.schemeList = resultFragment.getResults();
        RecordStorage.saveRecord(this, cutProject, false);
        // Clearing needSave is posted through setChecked, so it takes effect after this method
        // returns. The ClientTransport event is posted right away.
        setChecked(false);
        EventBus.getDefault().post(new ClientTransport());

        return true;
    }

    /**
     * Back first closes an open drawer. With no unsaved edits it leaves normally; otherwise a
     * dialog asks whether to save, with Yes handled by SaveStateCallback mode 0 and Cancel by
     * ToolbarActionHandler mode 0.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawer(8388613);
        } else if (!needSave) {
            super.onBackPressed();
        } else {
            BaseDialog dialog = new BaseDialog(this);
            dialog.inflateViews();
            dialog.setMessageHtml(ResourceHelper.getString2(R.string.save_record_or_nor));
            dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new SaveStateCallback(this, 0));
            dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), new ToolbarActionHandler(this, 0));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The fade animator repeats without end, so it is cancelled here and the reference
        // dropped.
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }

        // Queued calculations on the shared CalcController are cancelled only when the activity is
        // really finishing. On recreation its work is left running, and the new instance picks up
        // the same INSTANCE in onCreate.
        if (isFinishing()) {
            CalcController controller = calcController;
            if (controller != null) {
                controller.cancelAll();
                calcController = null;
            }
        }

        // When the activity is destroyed without finishing, as on recreation, the guide flag is
        // reset to false.
        if (!isFinishing()) {
            PrefsHelper.writeBoolean("GUIDE_CALCULATE", false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves through BundleStore with SaveStateCallback mode 1. onCreate's restoreForObject
        // reads back needSave, recordInfo and selectedM from the result.
        BundleStore.save(outState, this, true, new SaveStateCallback(this, 1));
    }

    /**
     * Unless key "useOld" is set, stores exportLocal in pendingSave and launches
     * exportWriterLauncher with a suggested name in the pattern yyyy-MM-dd HH:mm:ss plus ".xls".
     * With "useOld" set, ExcelExporter writes the results and optimizable blanks directly.
     */
    public static void exportRecord(ComputeActivity activity, boolean exportLocal) {
        if (!AppUtils.containsKey("useOld")) {
            activity.pendingSave = exportLocal;
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            currentDate += ".xls";

            activity.exportWriterLauncher.launch(currentDate);
            return;
        }

        ExcelExporter.exportExcel(activity, activity.resultFragment.getResults(),
                activity.blankCutFragment.getOptimizableBlanks(), exportLocal);
    }

    /**
     * Dismisses the dialog and calls the base back handling, skipping the save prompt in
     * onBackPressed, then posts ClientTransport.
     */
    public static void finishAndNavigate(ComputeActivity activity, BaseDialog dialog) {
        dialog.dismiss();
        activity.superOnBackPressed();
        EventBus.getDefault().post(new ClientTransport());
    }


    /**
     * The launcher path matches exportRecord but stores the flag in pendingExport and uses
     * excelLauncher. With "useOld" set, the file is written directly and then opened in a viewer.
     * This path names the file with dashes in the time part (yyyy-MM-dd HH-mm-ss).
     */
    public static void exportAndOpen(ComputeActivity activity, boolean exportLocal) {
        if (!AppUtils.containsKey("useOld")) {
            activity.pendingExport = exportLocal;
            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
            currentDate += ".xls";

            activity.excelLauncher.launch(currentDate);
            return;
        }

        CutProject data = activity.cutProject;
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ENGLISH).format(new Date());
        currentDate += ".xls";
        File excelFile = null;

        // Writing is attempted only when the external storage state is exactly "mounted";
        // otherwise a toast asks the user to check storage.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            try {
                File createdFile;
                // The first attempt writes under xlds/result in the external storage root. An
                // IOException there retries the same subpath under the app's external files
                // directory. In both places an existing file of the same name is deleted and
                // recreated empty.
                try {
                    String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String filePath = sdcardPath + File.separator + "xlds" + File.separator + "result";
                    File fileDir = new File(filePath);

                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    filePath = filePath + File.separator + currentDate;
                    createdFile = new File(filePath);

                    if (createdFile.exists()) {
                        createdFile.delete();
                    }

                    createdFile.createNewFile();
                } catch (IOException ex) {
                    // Fall back to the app's own external files directory
                    String filesDirPath = String.valueOf(MyApp.instance.getExternalFilesDir(null));
                    String filePath = filesDirPath + File.separator + "xlds"
                            + File.separator + "result";
                    File fileDir = new File(filePath);

                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    filePath = filePath + File.separator + currentDate;
                    createdFile = new File(filePath);

                    if (createdFile.exists()) {
                        createdFile.delete();
                    }

                    createdFile.createNewFile();
                }

                // excelFile is set only when exportFormulaSheet reports success. An IOException
                // from the fallback shows the storage toast, and any other exception shows the
                // generic save-failed toast.
                if (ExcelFileExporter.exportFormulaSheet(data, createdFile, exportLocal)) {
                    excelFile = createdFile;
                }
            } catch (IOException ex) {
                DensityUtils.showToast(R.string.sure_sd_not_out);
            } catch (Exception e) {
                DensityUtils.showToast(R.string.save_failed);
            }
        } else {
            DensityUtils.showToast(R.string.save_failed_check_sd);
        }

        // The file is shared through a FileProvider content URI with a read grant, using the
        // authority given here, and opened as an Excel spreadsheet. With "useWps" set the intent
        // is restricted to one named package. No matching app shows a notice dialog, and any other
        // failure shows a dialog whose button opens a tutorial.
        if (excelFile != null) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_VIEW);

            try {
                Uri uri = FileProvider.getUriForFile(activity, "com.pritaria.jalnovia.global.fileProvider", excelFile);
                intent.setDataAndType(uri, "application/vnd.ms-excel");

                if (AppUtils.containsKey("useWps")) {
                    intent.setPackage("com.microsoft.office.excel");
                }

                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                BaseDialog dialog = new BaseDialog(activity);
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                dialog.setMessageHtml(ResourceHelper.getString2(R.string.no_wps));
                dialog.dialog.setCanceledOnTouchOutside(false);
                dialog.disableCancel();
                dialog.setPositiveButton(ResourceHelper.getString2(R.string.already_know), new MultiCallbackHandler(10));
                dialog.show();
            } catch (Exception e) {
                BaseDialog dialog = new BaseDialog(activity);
                dialog.inflateViews();
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                dialog.setMessageHtml(ResourceHelper.getString2(R.string.huawei_or_honor));
                dialog.dialog.setCanceledOnTouchOutside(false);
                dialog.disableCancel();
                dialog.setPositiveButton(ResourceHelper.getString2(R.string.watch_tutorial2), new TutorialClickListener(activity, 0));
                dialog.show();
            }
        }
    }

    /**
     * Gives the static helpers access to the base back behaviour without going through this
     * class's save prompt.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}

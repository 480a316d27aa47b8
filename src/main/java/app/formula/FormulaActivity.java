/*
 * Hosts a two-tab ViewPager whose pages are a field-list fragment and a formula-result fragment,
 * and answers QueryResult by reading their lists. onCreate reuses fragments that the fragment
 * manager restored, or creates new ones. On a first start it fills both lists from the ProductInfo
 * passed in the intent, deferred through tabLayout.post. The toolbar's right view either starts an
 * image pick or shows the current drawing with an update button. A picked image goes to a second
 * activity, and the path that activity returns becomes iconUrl.
 */
package app.formula;

import app.util.DensityUtils;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.click.FormulaFieldAdapter;
import app.click.FormulaResultAdapter;

import app.base.BaseActivity;

import app.model.Blank;
import app.model.FormulaBean;
import app.model.ProductInfo;

import app.excel.BackupUtil;
import app.excel.ResourceHelper;

import app.dialog2.BaseDialog;

import app.ui2.ActionHandler;

import app.stubs.ArcStub11;
import app.stubs.ArcStub34;

import app.query.QueryResult;


public class FormulaActivity extends BaseActivity implements QueryResult {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built from BackupUtil.getExpressDirPath and stays null when that path is empty; in that case
     * the image intent is sent without the "a" extra.
     */
    public File cacheDir;
    /**
     * Read by TabAdapter.getPageTitle by position, so it needs at least as many entries as pages
     * has (two).
     */
    public String[] tabTitles;
    //一共包含两个fragment
    public FormulaFieldFragment fieldsFragment;
    public FormulaResultFragment formulaFragment;
    /**
     * An empty value makes the right view start an image pick instead of showing a picture. It is
     * set from the template on a first start or from the path returned for request 23.
     */
    public String iconUrl;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Tab order follows insertion order: index 0 is the field fragment and index 1 the formula
     * fragment.
     */
    public ArrayList pages;

    public ProductInfo template;
    /**
     * Falls back to -3 when the intent has no "b" extra.
     */
    public int sourceId;

    /**
     * Puts the product under "a" and the source id under "b", the same keys onCreate reads back,
     * so the two must stay in step.
     */
    public static void start(FragmentActivity activity, ProductInfo info, int sourceId) {
        Intent intent = new Intent(activity, ArcStub34.class);
        intent.putExtra("a", info);
        intent.putExtra("b", sourceId);
        activity.startActivity(intent);
    }

    @Override public final int getLayoutId() {
        return R.layout.activity_formula;
    }

    @Override public final View createRightView() {
        TextView textView = new TextView(this);
        textView.setTextSize(14f);
        textView.setText(R.string.design_drawing);
        textView.setTextColor(getResources().getColor(R.color.colorAccent));
        int padding = DensityUtils.dp2px(4);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // With no drawing yet the click starts a system image pick; with one, it shows the
                // image in a dialog.
                if (TextUtils.isEmpty(iconUrl)) {
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    pick.setType("image/*");
                    // Request code 22 is matched in onActivityResult, which forwards the chosen
                    // image.
                    startActivityForResult(pick, 22);
                } else {
                    //展示当前图片
                    View inflate = LayoutInflater.from(FormulaActivity.this).inflate(R.layout.dialog_pic, null);
                    ImageView view = inflate.findViewById(R.id.pic_pic);
                    RequestManager requestManager = Glide.with(FormulaActivity.this);
                    // Glide loads whatever string iconUrl holds, whether it came from the template
                    // or from a returned file path.
                    requestManager.asDrawable()
                            .load(iconUrl)
                            .into(view);
                    //提示更新图纸
                    BaseDialog dialog = new BaseDialog(FormulaActivity.this);
                    dialog.inflateViews();
                    dialog.setTitleHtml(ResourceHelper.getString2(R.string.design_drawing));
                    dialog.setCustomView(inflate);
                    dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
                    // Only the positive button has a callback; the cancel button is given null.
                    dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.update),
                            new UpdateFormulaCallback(FormulaActivity.this));
                    dialog.show();
                }
            }
        });

        return textView;
    }

    @Override public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.formula_title);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles are loaded before the adapter is attached, because setupWithViewPager asks the
        // adapter for them right away.
        tabTitles = ResourceHelper.getStringArray2(R.array.formula_tab);
        ActionHandler listener = new ActionHandler(this, 4);
        setMenuItems(R.menu.save_menu, listener);
        tabLayout = findViewById(R.id.formula_tab);
        viewPager = findViewById(R.id.formula_pager);

        // After recreation the fragment manager has already restored the pager's fragments.
        // Reusing them keeps fieldsFragment and formulaFragment pointing at the instances that are
        // actually on screen.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        //第一个edit用来编辑字段，第二个edit用来编辑公式
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FormulaFieldFragment) {
                    fieldsFragment = (FormulaFieldFragment) fragment;
                }
                else if (fragment instanceof FormulaResultFragment) {
                    formulaFragment = (FormulaResultFragment) fragment;
                }
            }
        }
        else {
            fieldsFragment = new FormulaFieldFragment();
            formulaFragment = new FormulaResultFragment();
        }

        //tab内的页面
        pages = new ArrayList();
        pages.add(fieldsFragment);
        pages.add(formulaFragment);
        //配置viewPager
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Tab labels come from TabAdapter.getPageTitle, that is, from tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(MyApp.instance.getResources().getColorStateList(R.color.tablayout_selector));

        String expressDirPath = BackupUtil.getExpressDirPath(this);
        if (!TextUtils.isEmpty(expressDirPath)) {
            cacheDir = new File(expressDirPath);
        }
        // The directory is created when missing so the image activity has a place to write into.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        //读取传进来的参数
        try {
            template = (ProductInfo) getIntent().getSerializableExtra("a");
            sourceId = getIntent().getIntExtra("b", -3);
            // Lists are filled only on a first creation. On recreation they are left alone, so the
            // template's entries are not appended a second time.
            if (template != null && savedInstanceState == null) {
                //初始化公式图片
                iconUrl = template.iconUrl;
                // Posting waits until the tab layout has run a frame, which gives the pager's
                // fragments time to build their adapters; the null checks below still cover the
                // case where they have not.
                tabLayout.post(new Runnable() {
                    @Override public void run() {
                        List<ProductInfo.Attribute> attributes = template.attributes;
                        if (attributes != null && !attributes.isEmpty()) {
                            for (ProductInfo.Attribute attribute : attributes) {
                                // Each attribute name is appended in template order. The refresh
                                // below runs only when the adapter exists.
                                fieldsFragment.fields.add(attribute.name);
                            }
                            FormulaFieldAdapter fieldAdapter = fieldsFragment.fieldAdapter;
                            if (fieldAdapter != null) {
                                fieldAdapter.items = fieldsFragment.fields;
                                fieldAdapter.notifyDataSetChanged();
                            }
                        }
                        List<Blank> blanks = FormulaActivity.this.template.blanks;
                        if (blanks != null && !blanks.isEmpty()) {
                            // One try covers the whole loop. If a blank throws, the remaining
                            // blanks are skipped, beans already added stay, the arg_not_allow
                            // toast appears, and the refresh below still runs.
                            try {
                                for (Blank blank : blanks) {
                                    FormulaBean bean = new FormulaBean();
                                    bean.name = blank.name;
                                    bean.alias = blank.alias;
                                    //去掉公式中的 # 与花括号
                                    if (!TextUtils.isEmpty(blank.lengthFormulate)) {
                                        // Every "#", "{" and "}" is removed; for example "#{L}*2"
                                        // becomes "L*2". The braces are escaped because replaceAll
                                        // treats its first argument as a regex.
                                        bean.formula = blank.lengthFormulate.replaceAll("#", "").replaceAll("\\{", "")
                                                .replaceAll("\\}", "");
                                    }
                                    if (!TextUtils.isEmpty(blank.widthFormulate)) {
                                        bean.width = blank.widthFormulate.replaceAll("#", "").replaceAll("\\{", "")
                                                .replaceAll("\\}", "");
                                    }
                                    if (!TextUtils.isEmpty(blank.countFormulate)) {
                                        bean.count = blank.countFormulate.replaceAll("#", "").replaceAll("\\{", "")
                                                .replaceAll("\\}", "");
                                    }
                                    formulaFragment.resultList.add(bean);
                                }
                            }
                            catch (Exception e) {
                                DensityUtils.showToast(R.string.arg_not_allow);
                            }
                            // A missing adapter leaves the beans in resultList without showing
                            // them and shows the formula_init_not_complete toast instead.
                            FormulaResultAdapter resultAdapter = formulaFragment.resultAdapter;
                            if (resultAdapter != null) {
                                resultAdapter.results = formulaFragment.resultList;
                                resultAdapter.notifyDataSetChanged();
                            }
                            else {
                                DensityUtils.showToast(R.string.formula_init_not_complete);
                            }
                        }
                    }
                });
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Returns the fragment's own list rather than a copy, so callers see and change the same list
     * that FieldInputCallback appends to.
     */
    @Override public final ArrayList getFields() {
        return fieldsFragment.fields;
    }

    @Override public final List<FormulaBean> getResult() {
        return formulaFragment.getResults();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick or edit changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22://打开系统相册，选择图片
                    if (data != null && data.getData() != null) {
                        // The picked image's Uri is forwarded, with the cache directory path under
                        // "a" when one exists. The outcome comes back as request 23.
                        Intent intent = new Intent(this, ArcStub11.class);
                        intent.setData(data.getData());
                        if (cacheDir != null) {
                            intent.putExtra("a", cacheDir.getAbsolutePath());
                        }
                        startActivityForResult(intent, 23);
                    }
                    break;
                case 23://返回处理后的图片路径
                    // The processed image path comes back under "b"; an empty path leaves iconUrl
                    // unchanged.
                    String path = data.getStringExtra("b");
                    if (TextUtils.isEmpty(path)) return;
                    iconUrl = path;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pages the fixed fragments held in pages, titled from tabTitles.
     */
    public final class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public final Fragment getItem(int index) {
            // Hands back the activity's existing instances rather than new ones, so the references
            // the activity holds are the fragments being displayed.
            return (Fragment) pages.get(index);
        }

        @Override public final int getCount() {
            return pages.size();
        }

        @Override public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}

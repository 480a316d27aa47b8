/*
 * Lets the user enter a batch of pieces as chart rows and returns them to the caller as a list of
 * Blank objects. onCreate builds the chart view by hand and attaches a save menu. Saving runs
 * validateAndSetResult, which turns the rows into Blanks and sets result code 1642 only when every
 * length, width and count is positive. Going back with rows present asks whether to save, and
 * leaving without saving goes through superOnBackPressed so the prompt is not shown again.
 */
package app.glass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.GlassChartRowView;
import com.pritaria.jalnovia.widget.chart.GlassChartView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.chart.ChartRecord;
import app.dialog2.BaseDialog;
import app.dispatch.EventRouter;
import app.excel.ResourceHelper;
import app.material.state.ContentListState;
import app.model.Blank;
import app.model.Piece;
import print.ViewClickListener;

import app.util.DensityUtils;

public class GlassBatchActivity extends BaseActivity {
    public static final int defaultFlag = 0;

    public InputMethodManager inputMethodManager;
    public GlassChartView chartView;
    public ContentListState viewModel;

    // Leaves the screen only when the entered rows were valid and handed back as result
    public static void saveAndExit(GlassBatchActivity activity) {
        if (activity.validateAndSetResult()) {
            activity.superOnBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ContentListState.class);
        chartView = findViewById(R.id.batch_chart);
        chartView.setAutoCount(true);
        // The inflated layout is stored in contentView inside the addView call, so this must come
        // before the lookups below that search it.
        chartView.addView(chartView.contentView = (LinearLayout) View.inflate(chartView.getContext(), R.layout.view_glass_chart, null));
        chartView.titleView = (TextView) chartView.contentView.findViewById(R.id.chart_view_title);
        chartView.scrollView = (ScrollView) chartView.contentView.findViewById(R.id.chart_scroll);
        chartView.rowContainer = (LinearLayout) chartView.contentView.findViewById(R.id.chart_root);
        chartView.contentView.findViewById(R.id.chart_view_raw_clear).setOnClickListener(new ViewClickListener(chartView, 22));
        chartView.titleView.setText(chartView.title);
        chartView.addRow(true);
        chartView.titleBar = chartView.contentView.findViewById(R.id.chart_title);
        chartView.setTitleViewVisibility(View.GONE);
        // The toolbar save item validates and returns the rows but leaves the screen open; see
        // BatchMenuListener.
        setMenuItems(R.menu.save_menu, new BatchMenuListener(this));
        chartView.post(new androidx.activity.OooO0O0_2(this, 13));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Copies every row's text and hints into the view model before saving state, so the
        // entries survive recreation. Every child of rowContainer must be a GlassChartRowView.
        ContentListState state = viewModel;
        GlassChartView view = chartView;
        ArrayList<ChartRecord> list = new ArrayList<>();
        int childCount = view.rowContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            GlassChartRowView row = (GlassChartRowView) view.rowContainer.getChildAt(i);
            ChartRecord record = new ChartRecord();
            record.nameHint = row.nameEdit.getHint().toString();
            record.lengthHint = row.lengthEdit.getHint().toString();
            record.widthHint = row.widthEdit.getHint().toString();
            record.countHint = row.countEdit.getHint().toString();
            record.nameText = row.nameEdit.getText().toString();
            record.lengthText = row.lengthEdit.getText().toString();
            record.widthText = row.widthEdit.getText().toString();
            record.countText = row.countEdit.getText().toString();
            list.add(record);
        }
        // Replaces any earlier list, so the view model always holds the rows as they were at the
        // last state save.
        state.contentList = list;
        super.onSaveInstanceState(outState);
    }

    /**
     * Exit used by the dialog's leave-without-saving button: it skips onBackPressed, which would
     * otherwise show the prompt again.
     */
    public static void navigateBackDirect(GlassBatchActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_glass_batch;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.glass_title);
    }

    @Override
    public final void onNavigateBack() {
        onBackPressed();
    }

    /**
     * Returns true only after setting the result; a null or empty row list returns false with no
     * message, and any exception shows a generic error toast and returns false.
     */
    public final boolean validateAndSetResult() {
        try {
            List<Piece> dataList = chartView.getContentList();
            if (dataList != null && !dataList.isEmpty()) {
                ArrayList<Blank> blankList = new ArrayList<>();
                for (Piece data : dataList) {
                    blankList.add(new Blank(data));
                    // One bad row aborts the whole list, so no result is set. Example: a row with
                    // length 1200, width 0 and count 3 shows the less-than-zero toast and returns
                    // false.
                    if (data.length <= 0 || data.count <= 0 || data.width <= 0) {
                        DensityUtils.showToast(R.string.have_data_less_than_0);
                        return false;
                    }
                }
                Intent result = new Intent();
                // Rows go back under extra key "a" with result code 1642; GlassResultCallback
                // returns its sample list the same way.
                result.putExtra("a", blankList);
                setResult(1642, result);
                return true;
            }
        } catch (Exception e) {
            DensityUtils.showToast(R.string.erroring);
            return false;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        try {
            // The input method service is looked up once and cached.
            if (inputMethodManager == null) {
                inputMethodManager = ((InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE));
            }
            // Hides the soft keyboard before any dialog or exit.
            inputMethodManager.hideSoftInputFromWindow(chartView.getWindowToken(), 0);
            List<Piece> dataList = chartView.getContentList();
            // With rows entered, the user chooses between leaving without saving and the positive
            // button's handler; with none, the screen closes straight away.
            if (dataList != null && !dataList.isEmpty()) {
                BaseDialog dialog = new BaseDialog(this);
                dialog.init();
                dialog.setTitle(ResourceHelper.getString2(R.string.warm_prompt));
                dialog.setMessage(ResourceHelper.getString2(R.string.save_or_not));
                dialog.setNegativeButton(ResourceHelper.getString2(R.string.exit_directory), new BatchMenuListener(this));
                dialog.setPositiveButton(ResourceHelper.getString2(R.string.exit_and_save), new EventRouter(this, 10));
                dialog.show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            DensityUtils.showToast(R.string.erroring);
        }
    }

    // Leaves through the default back handling, skipping the save prompt
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}

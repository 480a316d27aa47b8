/*
 * Screen where the user edits a list of pieces in a ChartView and hands it back to the caller as a
 * Blank list. The toolbar save item and the back-navigation dialog both go through saveContent,
 * which validates the rows and sets the result. It shares its state (the chart view, the input
 * method manager and the view model) with SaveMenuListener and BatchResultCallback, which act on
 * this activity. When the guided tour flag is set, a ChooseDialog is posted once the chart is laid
 * out.
 */
package app.activity;

import app.util.DensityUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.chart.ChartView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

import app.dialog2.BaseDialog;

import app.excel.PrefsHelper;
import app.excel.ResourceHelper;
import app.guide.ChooseDialog;

import app.material.state.ContentListState;

import app.model.Blank;
import app.model.ChartItem;


public class BatchActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public InputMethodManager inputMethodManager;
    public ChartView chartView;
    public ContentListState viewModel;

   /**
    * Leaves the screen only when saveContent succeeded; otherwise the screen stays open and its
    * toast explains why.
    */
   public static void exitIfSaved(BatchActivity activity) {
        if (activity.saveContent()) {
            activity.superOnBackPressed();
        }
    }

    /**
     * Leaves without saving, so any previously set result is unchanged.
     */
    public static void exitActivity(BatchActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch;
    }

    @Override
    public String getPageTitle() {
        return ResourceHelper.getString2(R.string.glass_title);
    }

    @Override
    public void onNavigateBack() {
        onBackPressed();
    }

    /**
     * Copies every chart row into a Blank, attaches the list under the extra key "a" and sets
     * result code 1642, which BatchResultCallback also uses. It returns false and leaves the
     * result unset on an empty list, on any row with a non-positive length or count, or on an
     * exception.
     */
    public final boolean saveContent() {
        try {
            List<ChartItem> contentItems = chartView.getContentList();
            if (contentItems == null || contentItems.isEmpty()) {
                return false;
            }
            List<Blank> blanks = new ArrayList<>();
            for (ChartItem item : contentItems) {
                Blank blank = new Blank(item.name, item.length, item.count);
                blanks.add(blank);
                // Checked after adding, but an early return discards the partial list. For
                // example, rows (10, 2) and (0, 5) give the "less than 0" toast and no result.
                if (item.length <= 0 || item.count <= 0) {
                    DensityUtils.showToast(R.string.have_data_less_than_0);
                    return false;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("a", (ArrayList<Blank>) blanks);
            setResult(1642, intent);
            return true;
        } catch (Exception e) {
            DensityUtils.showToast(R.string.erroring);
            return false;
        }
    }

    /**
     * Hides the keyboard first. An empty chart exits at once, and any other chart asks whether to
     * save, exit directly or stay.
     */
    @Override
    public void onBackPressed() {
        try {
            // Fetched lazily and cached in the field for later presses.
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(chartView.getWindowToken(), 0);

            List<ChartItem> contentItems = chartView.getContentList();
            if (contentItems == null || contentItems.isEmpty()) {
                super.onBackPressed();
                return;
            }

            BaseDialog builder = new BaseDialog(this);
            builder.inflateViews();
            builder.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
            builder.setMessageHtml(ResourceHelper.getString2(R.string.save_or_not));
            builder.setNegativeButton(ResourceHelper.getString2(R.string.exit_directory), new SaveMenuListener(this));
            // The positive button saves and exits only if validation passes; the negative button
            // is handled by SaveMenuListener.onButtonClick.
            builder.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.exit_and_save), (dialog, view) -> {
                exitIfSaved(this);
                return false;
            });
            builder.show();
        } catch (Exception e) {
            DensityUtils.showToast(R.string.erroring);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ContentListState.class);
        chartView = findViewById(R.id.batch_chart);
        chartView.setAutoCount(true);
        chartView.initView();
        chartView.setTitleViewVisibility(View.GONE);

        setMenuItems(R.menu.save_menu, new SaveMenuListener(this));

        chartView.post(new androidx.activity.OooO0O0_2(this, 9));
        // on the compute screen's guided tour, an example list of pieces is offered here
        if (PrefsHelper.readBoolean("GUIDE_CALCULATE", false)) {
            // Posted so the dialog opens after the chart view is attached. Mode 0 makes
            // CallbackRunnable simply show it.
            chartView.post(new CallbackRunnable(new ChooseDialog(this, getResources().getTextArray(R.array.guide_batch), new BatchResultCallback(this)), 0));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current rows in the ViewModel, which outlives configuration changes, before
        // the state is saved.
        viewModel.contentList = chartView.getRowData();
        super.onSaveInstanceState(outState);
    }

    /**
     * Lets the static helpers reach the base back behaviour, skipping this class's save prompt.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

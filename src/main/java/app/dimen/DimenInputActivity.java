/*
 * Runs an editor for a list of ProductInfo rows, shown in a RecyclerView, that either belong to a
 * CutProject passed in extra "b" or start as a fresh list. The activity holds the shared state:
 * hasChange, the adapter, recordInfo and recordId. DimenDataObserver, DimenMenuHandler,
 * DimenStateSaver and DimenSaveConfirmListener read and write this state directly. A row is added
 * when the confirm button opens a picker, onActivityResult gets a ProductInfo back, showEditDialog
 * edits it and DimenSaveConfirmListener appends it. The toolbar menu either saves through
 * saveRecord or asks for a name. Back asks for confirmation whenever hasChange is set.
 */
package app.dimen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.DimenDialogAdapter;
import com.pritaria.jalnovia.adapter.DimenInputAdapter;
import com.pritaria.jalnovia.global.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseActivity;
import app.dialog2.BaseDialog;
import app.dispatch2.MultiCallbackHandler;
import app.excel.BundleStore;
import app.excel.EmptyView;
import app.excel.ResourceHelper;
import app.model.CutProject;
import app.model.ProductInfo;
import app.pkginfo.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsParams;

public class DimenInputActivity extends BaseActivity {

    /**
     * Set by DimenDataObserver and DimenSaveConfirmListener. It decides whether back shows the
     * exit prompt and whether the menu saves before moving on, and it is kept across state
     * restores.
     */
    public boolean hasChange;
    public DimenInputAdapter adapter;
    public Button confirmButton;
    /**
     * Taken from recordInfo.id when a record exists, otherwise from the intent extra "a" with -1
     * as the default. DimenEditClickListener branches on its sign.
     */
    public int recordId;
    public CutProject recordInfo;
    public RecyclerView recyclerView;
    public EmptyView emptyViewHelper;
    /**
     * Rows restored from the saved state; filled only when no record is present.
     */
    public ArrayList<ProductInfo> savedData;
    public static final int DEFAULT_CODE = 0;

    // Processes the record in the background and handles the outcome on the main thread.
    public final void saveRecord(final CutProject record, final boolean shouldFinish, final boolean isAfterSave) {
        // subscribeOn puts the map step with MultiCallbackHandler(5) on the computation scheduler.
        // observeOn then hands the Boolean result to DimenSaveResultHandler on the main thread,
        // because that handler starts an activity and shows toasts.
        Observable<CutProject> request = Observable.just(record).subscribeOn(Schedulers.computation());
        MultiCallbackHandler mapper = new MultiCallbackHandler(5);
        Observable source = request.map(mapper).observeOn(AndroidSchedulers.mainThread());
        DimenSaveResultHandler handler = new DimenSaveResultHandler(this, isAfterSave, record, shouldFinish);
        source.subscribe(handler);
    }

    public final void showEditDialog(ProductInfo info, boolean isNew) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_steel, this.recyclerView, false);
        View header = LayoutInflater.from(this).inflate(R.layout.item_steel_dialog, this.recyclerView, false);
        RecyclerView rv = contentView.findViewById(R.id.item_dialog_recycler);
        contentView.findViewById(R.id.function_area).setVisibility(View.GONE);
        DimenDialogAdapter adapter = new DimenDialogAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        contentView.setBackground(null);
        // The dialog edits new Attribute objects built from the row's attributes. Only
        // DimenSaveConfirmListener writes them back into info, and only after the input passes its
        // check.
        ArrayList<ProductInfo.Attribute> data = new ArrayList<>();
        for (ProductInfo.Attribute attr : info.attributes) {
            data.add(new ProductInfo.Attribute(attr));
        }
        adapter.setNewData(data);
        adapter.setHeaderView(header);
        EditText nameInput = header.findViewById(R.id.steel_dialog_et);
        // Input type 1 is InputType.TYPE_CLASS_TEXT.
        nameInput.setInputType(1);
        nameInput.setMaxEms(20);
        nameInput.setHint(R.string.please_input_bianhao);
        // An existing code is prefilled with the cursor at its end. An empty one leaves the hint
        // visible.
        if (!TextUtils.isEmpty(info.bianHao)) {
            nameInput.setText(info.bianHao);
            nameInput.setSelection(info.bianHao.length());
        }
        BaseDialog customView = new BaseDialog(this);
        customView.inflateViews();
        customView.setTitleHtml(ResourceHelper.getString2(R.string.input_dimen));
        customView.setCustomView(contentView);
        customView.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new DimenSaveConfirmListener(this, nameInput, adapter, info, isNew));
        customView.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
        customView.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.recordInfo = (CutProject) getIntent().getSerializableExtra("b");
        // With no record, the restored bundle supplies the row list. With a record, the saved copy
        // replaces the one from the intent. hasChange is restored in both cases.
        Bundle bundle = BundleStore.restoreForObject(savedInstanceState, this, true);
        if (bundle != null) {
            if (this.recordInfo == null) {
                this.savedData = (ArrayList) bundle.getSerializable("data");
            } else {
                this.recordInfo = (CutProject) bundle.getSerializable("mRecordInfo");
            }
            this.hasChange = bundle.getBoolean("hasChange");
        }
        CutProject cutProject = this.recordInfo;
        this.recordId = cutProject != null ? cutProject.id : getIntent().getIntExtra("a", -1);
        setMenuItems(R.menu.next_menu, new DimenMenuHandler(this));
        this.recyclerView = findViewById(R.id.dimen_input_recycler);
        this.confirmButton = findViewById(R.id.dimen_input_btn);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new DimenInputAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.emptyViewHelper = new EmptyView(this);
        this.emptyViewHelper.setTip(ResourceHelper.getString2(R.string.click_add));
        this.adapter.setEmptyView(this.emptyViewHelper.rootView);
        CutProject cutProject2 = this.recordInfo;
        // An existing record can be saved at once. A new list enables Save only if the restored
        // state had unsaved changes.
        if (cutProject2 != null) {
            this.adapter.setNewData(cutProject2.patternList);
            setSaveEnabled(true);
        } else {
            ArrayList<ProductInfo> arrayList = this.savedData;
            if (arrayList != null) {
                this.adapter.setNewData(arrayList);
            }
            setSaveEnabled(this.hasChange);
        }
        // The observer is registered only after the initial setNewData, so loading the rows cannot
        // reach DimenDataObserver and set hasChange.
        this.adapter.registerAdapterDataObserver(new DimenDataObserver(this));
        this.confirmButton.setOnClickListener(new DimenEditClickListener(this));
        // DimenMenuHandler deletes a row when its del child is tapped. DimenStateSaver opens a
        // tapped row in the edit dialog with isNew false.
        this.adapter.setOnItemChildClickListener(new DimenMenuHandler(this));
        this.adapter.setOnItemClickListener(new DimenStateSaver(this));
        AppUtils.verifyLoginToken(this, new ModuleInitializer(0));
        Context applicationContext = getApplicationContext();
        HashMap map = AnalyticsParams.of("intoDimen", "in");
        // When the analytics params are empty, the event is sent without a map.
        if (!map.isEmpty()) {
            MobclickAgent.onEvent(applicationContext, "dimen", map);
        } else {
            MobclickAgent.onEvent(applicationContext, "dimen");
        }
    }

    // Leaves the page directly, skipping the unsaved-changes prompt.
    public static void exitWithoutSave(DimenInputActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dimen;
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.input_dimen);
    }

    @Override
    public final void onNavigateBack() {
        onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProductInfo extra;
        // Request code 1554 pairs with result 1555 and extra "vas", and 1547 pairs with 1548 and
        // extra "vda". Any other combination, null data or a missing extra does nothing. Both
        // valid paths open the dialog as a new row.
        if (requestCode == 1554 && 1555 == resultCode) {
            if (data != null && (extra = (ProductInfo) data.getSerializableExtra("vas")) != null) {
                showEditDialog(extra, true);
            }
        } else if (requestCode == 1547 && 1548 == resultCode && data != null && (extra = (ProductInfo) data.getSerializableExtra("vda")) != null) {
            showEditDialog(extra, true);
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.hasChange) {
            BaseDialog baseDialog = new BaseDialog(this);
            baseDialog.inflateViews();
            baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.sure_exit_without_save));
            // Yes goes to DimenMenuHandler.onButtonClick, which leaves through exitWithoutSave.
            baseDialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes), new DimenMenuHandler(this));
            baseDialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null);
            baseDialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // DimenStateSaver.write supplies the "data" or "mRecordInfo" entry plus "hasChange", which
        // onCreate reads back.
        BundleStore.save(outState, this, true, new DimenStateSaver(this));
    }

    /**
     * Lets the static exitWithoutSave reach the base back handling and skip this class's override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}

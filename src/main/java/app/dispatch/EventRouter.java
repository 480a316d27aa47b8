package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.auth2.LoginActivity;
import app.chart.ChartRecord;
import app.dialog.OptionsDialog;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.drawer.SettingCallback;
import app.drawer.SimpleOptimizeActivity;
import app.excel.BundleStore;
import app.excel.ResourceHelper;
import app.formula.FormulaResultFragment;
import app.glass.GlassBatchActivity;
import app.glass.GlassMainActivity;
import app.glass.JalnoviaResultFragment;
import app.jalnovia.MaterialFragment;
import app.jalnovia.cut.BlankCutFragment;
import app.material.CallbackHandler;
import app.model.CutProject;
import app.model.Material;
import app.model.PlanResult;
import app.model.ProductInfo;
import app.pattern.PatternActivity;
import app.permutation.PermutationActivity;
import app.print.ApplySettingsTask;
import app.print.LayoutInfo;
import app.print.PrintSetFragment;
import app.print.PrintSetViewModel;
import app.record.RecordFragment;
import app.settings.ComputeActivity;
import app.stubs.ArcStub28;
import app.stubs.ArcStub29;
import app.util.DensityUtils;
import choose.ChooseActivity;
import store.AppPreferences;
import ui.splash.SplashActivity;

/**
 * Shared callback implementation: {@code kind} selects which behaviour runs for {@code target}.
 */
public final class EventRouter implements BundleStore.BundleWriter, Observer, DialogButtonCallback,
        Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener, OnFailureListener,
        BaseQuickAdapter.OnItemChildClickListener, OnSuccessListener {
    /**
     * kind must match the runtime type of target. Each method casts target according to kind, so a
     * mismatched pair fails with ClassCastException on its first callback, not at construction.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void write(Bundle bundle) {
        switch (kind) {
            case 8:
                {
                    MaterialFragment fragment = (MaterialFragment) target;
                    bundle.putParcelableArrayList("material", fragment.getMaterials());
                    return;
                }
            case 11:
                {
                    // getData returns a List, so the items are copied into an ArrayList for
                    // putSerializable. The bundle holds this snapshot, not the adapter's live
                    // list.
                    List<PlanResult> data = ((JalnoviaResultFragment) target).adapter.getData();
                    ArrayList<PlanResult> list = new ArrayList<>();
                    list.addAll(data);
                    bundle.putSerializable("optimize", list);
                    return;
                }
            // This branch handles every kind other than 8 and 11, so target must be a
            // PermutationActivity.
            default:
                {
                    PermutationActivity fragment = (PermutationActivity) target;
                    ArrayList<ChartRecord> materials = fragment.rawChart.getRowData();
                    ArrayList<ChartRecord> blanks = fragment.waitCutChart.getRowData();
                    // Kind 8 also writes under "material". This is only safe because the two
                    // branches never run for the same target.
                    bundle.putSerializable("material", materials);
                    bundle.putSerializable("blank", blanks);
                    return;
                }
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                {
                    PrintSetFragment owner = (PrintSetFragment) target;
                    LayoutInfo settings = (LayoutInfo) value;
                    // A null value is ignored, so no apply task is launched for it.
                    if (settings != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getMain(),
                                CoroutineStart.DEFAULT, new ApplySettingsTask(owner, settings, null));
                    }
                    return;
                }
            default:
                {
                    PrintSetViewModel viewModel = (PrintSetViewModel) target;
                    MediatorLiveData<LayoutInfo> settingsData = viewModel.layoutInfo;
                    // Missing values fall back to 0 for numbers and true for switches
                    Integer mode = viewModel.columnCount.getValue();
                    int modeValue = mode == null ? 0 : mode;
                    Boolean enabled = viewModel.isPortrait.getValue();
                    boolean enabledValue = enabled == null ? Boolean.TRUE : enabled;
                    Boolean visible = viewModel.showTotal.getValue();
                    boolean visibleValue = visible == null ? Boolean.TRUE : visible;
                    Integer width = viewModel.leftMargin.getValue();
                    int widthValue = width == null ? 0 : width;
                    Integer height = viewModel.topMargin.getValue();
                    int heightValue = height == null ? 0 : height;
                    Integer margin = viewModel.rightMargin.getValue();
                    int marginValue = margin == null ? 0 : margin;
                    Integer count = viewModel.bottomMargin.getValue();
                    // The check is written the other way round, but the fallback is the same 0 as
                    // for the other numbers.
                    int countValue = count != null ? count : 0;
                    // A new LayoutInfo is built from all seven fields on every change. A
                    // change to any one field therefore carries the current values of the others.
                    settingsData.setValue(new LayoutInfo(modeValue, enabledValue, visibleValue, widthValue,
                            heightValue, marginValue, countValue));
                    return;
                }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        switch (kind) {
            case 6:
                {
                    Fragment fragment = (BlankCutFragment) target;
                    fragment.getActivity().finish();
                    return false;
                }
            case 9:
                {
                    Fragment fragment = (FormulaResultFragment) target;
                    fragment.getActivity().finish();
                    return false;
                }
            case 10:
                GlassBatchActivity.saveAndExit((GlassBatchActivity) target);
                return false;
            case 12:
                SimpleOptimizeActivity.exportResult(((SettingCallback) target).activity, false);
                return false;
            case 18:
                {
                    SplashActivity fragment = (SplashActivity) target;
                    // The user type is assigned before navigateNext so that it routes by it.
                    fragment.userType = "a";
                    fragment.navigateNext();
                    return false;
                }
            case 19:
                {
                    Context context = (Context) target;
                    context.startActivity(new Intent(context, ArcStub29.class));
                    return false;
                }
            default:
                {
                    // Every kind not listed above reports FALSE to the callback.
                    Function1<Boolean, ?> listener = (Function1<Boolean, ?>) target;
                    listener.invoke(Boolean.FALSE);
                    return false;
                }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LoginActivity fragment = (LoginActivity) target;
        // getMessage may be null, and it is passed on as it is.
        fragment.handleLoginError(e.getMessage(), true);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Fragment fragment = (RecordFragment) target;
        // position indexes the adapter's current data. A null entry shows an error toast and opens
        // nothing.
        CutProject record = (CutProject) adapter.getData().get(position);
        if (record == null) {
            DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.record_error);
        } else if ("vsa".equals(record.source)) {
            // This call and the next differ only in the sheet flag passed to GlassMainActivity.launch.
            GlassMainActivity.launch(fragment.getActivity(), record, true);
        } else if ("nfu".equals(record.source)) {
            GlassMainActivity.launch(fragment.getActivity(), record, false);
        } else if ("gtsas".equals(record.source)) {
            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, ArcStub28.class);
            intent.putExtra("dfv", record);
            activity.startActivity(intent);
        } else {
            List<ProductInfo> patternList = record.patternList;
            FragmentActivity activity = fragment.getActivity();
            // Only a null list opens the editor. An empty but non-null list still opens
            // PatternActivity.
            if (patternList == null) {
                ComputeActivity.start(activity, record);
            } else {
                Intent intent = new Intent(activity, PatternActivity.class);
                intent.putExtra("b", record);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ChooseActivity activity = (ChooseActivity) target;
        ArrayList<Material> list = new ArrayList<>();
        List<Material> data = activity.adapter.getData();
        // With null data, an empty list is still returned under the same result code.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // checkedStates is indexed in step with data, so only checked positions are
                // returned, in adapter order.
                if (activity.adapter.checkedStates.get(i)) {
                    list.add(data.get(i));
                }
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("a", list);
        activity.setResult(10022, intent);
        activity.finish();
        return false;
    }

    @Override
    public final void onSuccess(Object value) {
        // The value is stored in its String form.
        HttpsCallableResult info = (HttpsCallableResult) value;
        AppPreferences.saveBillingValue(String.valueOf(info.getData()));
    }

    public EventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PatternActivity fragment = (PatternActivity) target;
        // Only the update child view reacts. Clicks on any other child view do nothing.
        if (view.getId() == com.pritaria.jalnovia.global.R.id.update) {
            String[] items = {ResourceHelper.getString(com.pritaria.jalnovia.global.R.string.copy)};
            OptionsDialog popup = new OptionsDialog<>(fragment, items);
            popup.setListener(new CallbackHandler(position, 2, fragment));
            popup.show(view);
        }
    }
}

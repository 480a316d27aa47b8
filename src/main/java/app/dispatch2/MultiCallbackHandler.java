package app.dispatch2;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.math.MathFunctions;

import app.model.Blank;
import app.model.CutProject;
import app.model.ProductInfo;

import app.excel.AppUtils;
import app.excel.BackupUtil;
import app.excel.FormulaUtils;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.util.DensityUtils;

/**
 * 多个类型的Callback的聚合类
 */
public final class MultiCallbackHandler implements Function<Object, Object>, OnSuccessListener, OnCompleteListener,
    BaseQuickAdapter.OnItemClickListener, Continuation, DialogButtonCallback {

    /**
     * Selects the branch in the methods that switch on it. The other methods ignore it.
     */
    public final int kind;

    public MultiCallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CompoundButton priorityCheckBox = (CheckBox) view.findViewById(com.pritaria.jalnovia.global.R.id.item_material_priority_ck);
        // Clicking anywhere in the row toggles its priority checkbox. The position is not used.
        priorityCheckBox.setChecked(!priorityCheckBox.isChecked());
    }

    @Override
    public void onSuccess(Object o) {
        Void unused = (Void) o;

        DensityUtils.showToast(com.pritaria.jalnovia.global.R.string.logout_success);
    }

    @Override
    public Object then(Task task) {
        Task result;
        if (!task.isSuccessful()) {
            result = Tasks.forException(task.getException());
        } else {
            List list = (List) task.getResult();
            // A failed task stays failed. On success the result is the first string in the list,
            // or null for an empty list.
            result = Tasks.forResult(list.isEmpty() ? null : (String) list.get(0));
        }
        return result;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 5:
                CutProject cutProject = (CutProject) obj;
                try {
                    Iterator<ProductInfo> iterator = cutProject.patternList.iterator();
                    while (iterator.hasNext()) {
                        ProductInfo productInfo = iterator.next();
                        // Each pattern gets a fresh evaluator, so variables from one pattern never
                        // reach another.
                        Evaluator formulaEvaluator = new Evaluator();
                        new MathFunctions().load(formulaEvaluator);
                        Iterator<ProductInfo.Attribute> attributeIterator = productInfo.attributes.iterator();
                        while (attributeIterator.hasNext()) {
                            ProductInfo.Attribute attribute = attributeIterator.next();
                            formulaEvaluator.putVariable(attribute.name, attribute.value);
                        }
                        HashMap hashMap = new HashMap();
                        ArrayList arrayList = new ArrayList(productInfo.blanks);
                        // MAX_VALUE makes sure the first pass always runs.
                        int i = Integer.MAX_VALUE;
                        // Keep evaluating until every blank resolves or a pass makes no progress.
                        while (arrayList.size() > 0 && i != arrayList.size()) {
                            i = arrayList.size();
                            Iterator blankIterator = arrayList.iterator();
                            while (blankIterator.hasNext()) {
                                Blank blank = (Blank) blankIterator.next();
                                try {
                                    // Quote characters are stripped from the evaluator's text
                                    // before it is parsed as a number.
                                    String lengthText = formulaEvaluator.evaluate(blank.lengthFormulate, true, true).replaceAll("'", "");
                                    String countText = formulaEvaluator.evaluate(blank.countFormulate, true, true).replaceAll("'", "");
                                    String widthText = TextUtils.isEmpty(blank.widthFormulate) ? null : formulaEvaluator.evaluate(blank.widthFormulate, true, true).replaceAll("'", "");
                                    float lengthValue = Float.parseFloat(lengthText);
                                    blank.lengthFloat = AppUtils.formatFloat(lengthValue);
                                    // Adding 0.5 and truncating rounds half up for non-negative
                                    // values, for example 12.5 becomes 13. Negative values
                                    // truncate toward zero, so -2.7 becomes -2.
                                    blank.length = (int) (lengthValue + 0.5);
                                    blank.count = (int) (Float.parseFloat(countText) + 0.5);
                                    if (widthText != null) {
                                        float widthValue = Float.parseFloat(widthText);
                                        int i2 = (int) (widthValue + 0.5);
                                        blank.width = i2;
                                        // A width that rounds to 0, for example 0.3, is shown as
                                        // "0" rather than as a formatted fraction.
                                        blank.widthFloat = i2 == 0 ? "0" : AppUtils.formatFloat(widthValue);
                                    }
                                    blank.bianHao = productInfo.bianHao;
                                    String baseName = FormulaUtils.resolveAlias(blank.name, blank.alias);
                                    Map map = formulaEvaluator.getVariables();
                                    String lengthKey = FormulaUtils.asLengthFormula(baseName);
                                    // The first value for a key wins. Attributes and values set by
                                    // earlier blanks are never overwritten.
                                    if (!map.containsKey(lengthKey)) {
                                        formulaEvaluator.putVariable(lengthKey, lengthText);
                                    }
                                    String countKey = FormulaUtils.asCountFormula(baseName);
                                    if (!map.containsKey(countKey)) {
                                        formulaEvaluator.putVariable(countKey, countText);
                                    }
                                    if (widthText != null) {
                                        String widthKey = FormulaUtils.asWidthFormula(baseName);
                                        if (!map.containsKey(widthKey)) {
                                            formulaEvaluator.putVariable(widthKey, widthText);
                                        }
                                    }

                                    hashMap.put(blank, Boolean.TRUE);
                                } catch (Exception unused) {
                                    hashMap.put(blank, Boolean.FALSE);
                                }
                            }

                            // Resolved blanks are removed after the pass, not during it, so the
                            // list is never modified while it is being iterated.
                            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                                if (((Boolean) entry.getValue()).booleanValue()) {
                                    arrayList.remove(entry.getKey());
                                }
                            }

                        }
                    }
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            default:
                File file = new File(new File(BackupUtil.getRandomDir(), "record"), ((CutProject) obj).fileName);
                // Returns false when the record file does not exist.
                return Boolean.valueOf(file.exists() ? file.delete() : false);
        }
    }

    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
    }

    @Override
    public boolean onButtonClick(BaseDialog baseDialog, View view) {
        // Returns false for every kind.
        switch (kind) {
            case 6:
                return false;
            default:
                return false;
        }
    }
}

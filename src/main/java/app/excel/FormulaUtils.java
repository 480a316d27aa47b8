/*
 * Prepares and checks the formulas of formula entries. convertItems turns FormulaBean rows into
 * Blank entries, passing each length, width and count formula through wrapNames so listed names
 * outside braces get the jin_and_brackets wrapping. invokeMain then tests which entries can be
 * evaluated, and each success defines variables whose names come from resolveAlias plus
 * asLengthFormula, asWidthFormula or asCountFormula, so later entries can reference them.
 * collectChanged uses the same naming to list the variables to refresh after an edit.
 */
package app.excel;

import android.text.TextUtils;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.jeval.EvaluationConstants;
import net.sourceforge.jeval.Evaluator;
import net.sourceforge.jeval.function.math.MathFunctions;
import app.formula.FormulaActivity;
import app.model.Blank;
import app.model.FormulaBean;
import app.query.QueryResult;
import sorting.BlankBianHaoComparator;
import app.text.CommonUtils;

public final class FormulaUtils {

    /**
     * 将公式中不处于括号内的名称按jin_and_brackets格式包裹
     */
    public static String wrapNames(String formula, ArrayList<String> names) {
        // Sorts the caller's list in place, so names are tried in the comparator's order and the
        // caller's list stays reordered.
        Collections.sort(names, new BlankBianHaoComparator(8));
        for (String name : names) {
            int search = 0;
            int nameEnd = 0;
            // Each occurrence is checked for whether it already sits inside braces. Example: in
            // "{L}+M" with name L, the first brace after L is '}', so L is left alone and the
            // search resumes after it; for M the end is reached first, so M is wrapped.
            while (search != -1 && nameEnd != formula.length()) {
                int nameStart = formula.indexOf(name, search);
                if (nameStart == -1) {
                    break;
                }
                nameEnd = nameStart + name.length();
                // 名称之后先遇到'}'说明处于括号内，不写金；先遇到'{'或到达末尾则写金
                boolean writeJin = true;
                int pos = nameEnd;
                final int formulaLen = formula.length();
                for (; pos < formulaLen; pos++) {
                    char c = formula.charAt(pos);
                    if (c == '{') {
                        break;
                    } else if (c == '}') {
                        writeJin = false;
                        break;
                    }
                }

                if (writeJin) {
                    // 内容左边界
                    final String contentLeft = formula.substring(0, nameStart);
                    // 内容右边界
                    final String contentRight = formula.substring(nameEnd);
                    // 内容中间，带有金
                    String content = ResourceHelper.getFormattedString(R.string.jin_and_brackets, name);
                    // 写完"金"后的内容
                    formula = contentLeft + content + contentRight;
                    // 新的搜索位置
                    search = nameStart + content.length();
                } else {
                    // 从'}'之后继续搜索
                    search = pos + 1;
                }
            }
        }
        return formula;
    }

    /**
     * 计算条目详情
     *
     * @param activity 公式页面
     * @param blanks   条目
     * @return 返回：条目计算状态
     */
    public static HashMap<Blank, Boolean> invokeMain(FormulaActivity activity, ArrayList<Blank> blanks) {
        // Maps each attempted entry to whether its latest attempt succeeded; an entry that fails
        // in every pass stays false.
        HashMap<Blank, Boolean> resultMap = new HashMap<>();
        // 存放所有尚未被评估的条目
        List<Blank> cache = new ArrayList<>(blanks);
        // 公式计算器
        // Built without its math functions, which the next line adds.
        Evaluator formula = new Evaluator(EvaluationConstants.SINGLE_QUOTE, true, false, true, true);
        // 设置数学函数
        new MathFunctions().load(formula);
        // 为字段设置变量值
        for (String name : activity.fieldsFragment.fields) {
            // These are placeholder values: evaluation results are discarded, so the run only
            // checks that formulas resolve.
            formula.putVariable(name, "1000");
        }
        // 对条目进行计算，并且迭代直到无法继续计算为止
        int cacheSize = Integer.MAX_VALUE;
        // Repeats passes until every entry has succeeded or a pass removes none. Example: if B
        // uses A's length and is listed before A, pass one fails B but defines A's variables, pass
        // two succeeds for B, and the loop ends with an empty cache.
        while ((cache.size() > 0) && (cacheSize != cache.size())) {
            cacheSize = cache.size();
            // Within a pass, an entry can already use variables defined by entries earlier in the
            // same pass.
            for (Blank blank : cache) {
                try {
                    formula.evaluate(blank.countFormulate);
                    formula.evaluate(blank.lengthFormulate);
                    if (!TextUtils.isEmpty(blank.widthFormulate)) {
                        formula.evaluate(blank.widthFormulate);
                    }
                } catch (Throwable e) {
                    // 本条目本轮计算失败
                    resultMap.put(blank, false);
                    continue;
                }

                resultMap.put(blank, true);

                // 获取条目别名：条目+后缀
                String blankName = resolveAlias(blank.name, blank.alias);
                // 设置新的变量，保证其他条目能够正确引用此条目的指定参数
                String lengthVarName = asLengthFormula(blankName);
                // Placeholder values again; only the variable names matter to entries that
                // reference this one.
                formula.putVariable(lengthVarName, "1000");
                String countVarName = asCountFormula(blankName);
                formula.putVariable(countVarName, "10");
                String widthVarName = asWidthFormula(blankName);
                // 条目【宽】不一定都存在
                if (!TextUtils.isEmpty(blank.widthFormulate)) {
                    formula.putVariable(widthVarName, "1000");
                }
            }
            // 本轮次中计算成功的条目从队列中移除
            for (Map.Entry<Blank, Boolean> entry : resultMap.entrySet()) {
                if (entry.getValue()) {
                    cache.remove(entry.getKey());
                }
            }
        }
        return resultMap;
    }

    /**
     * 将名称转换为数量计算时的变量
     */
    public static String asCountFormula(String name) {
        return CommonUtils.concat2(name, "数量");
    }

    /**
     * 将名称转换为长计算时的变量
     */
    public static String asLengthFormula(String name) {
        return CommonUtils.concat2(name, "长");
    }

    /**
     * 将名称转换为宽计算时的变量
     */
    public static String asWidthFormula(String name) {
        return CommonUtils.concat2(name, "宽");
    }

    /**
     * 条目别名：唯一性标识，（条目名字+条目后缀）
     */
    public static String resolveAlias(String name, String alias) {
        // An alias that passes AppUtils.isNotBlank is combined with the name, so entries sharing a
        // name but with different aliases get distinct variable names.
        return AppUtils.isNotBlank(alias) ? CommonUtils.concat2(name, alias) : name;
    }

    /**
     * 将公式数据转换为条目
     */
    public static ArrayList<Blank> convertItems(List<FormulaBean> beans, ArrayList<String> tofuNames) {
        ArrayList<Blank> items = new ArrayList<>();
        // With no beans or no names to wrap, nothing is converted and an empty list is returned.
        if (beans.isEmpty() || tofuNames.isEmpty()) {
            return items;
        }
        try {
            for (FormulaBean bean : beans) {
                Blank blank = new Blank();
                blank.name = bean.name;
                blank.alias = bean.alias;
                // 添加长公式
                if (!TextUtils.isEmpty(bean.formula)) {
                    blank.lengthFormulate = wrapNames(bean.formula, tofuNames);
                }
                // 添加宽公式
                if (!TextUtils.isEmpty(bean.width)) {
                    blank.widthFormulate = wrapNames(bean.width, tofuNames);
                }
                // 添加数量公式
                if (!TextUtils.isEmpty(bean.count)) {
                    blank.countFormulate = wrapNames(bean.count, tofuNames);
                }
                items.add(blank);
            }
        } catch (Exception exception) {
            // Any failure discards all converted entries, so callers get either every bean
            // converted or none.
            items.clear();
        }
        return items;
    }

    /**
     * 收集改动后需要刷新的变量名
     */
    public static ArrayList<String> collectChanged(QueryResult dbRenameInfo, FormulaBean dragDropState) {

        // 视图刷新名称列表
        ArrayList<String> refreshNames = new ArrayList<>();

        // 先加入查询结果给出的名称
        refreshNames.addAll(dbRenameInfo.getFields());
        // 遍历查询结果中的条目
        List<FormulaBean> newBeans = dbRenameInfo.getResult();

        for (int c = 0; c < newBeans.size(); c++) {
            FormulaBean newBean = newBeans.get(c);
            String newName = resolveAlias(newBean.name, newBean.alias);
            // With no previous state oldName is null, so every new bean's variables are added.
            String oldName = dragDropState == null ? null : resolveAlias(dragDropState.name, dragDropState.alias);
            if (!newName.equals(oldName)) {
                refreshNames.add(asLengthFormula(newName));
                // The width variable is listed only for beans with a non-blank width formula,
                // matching invokeMain, which defines it only then.
                if (AppUtils.isNotBlank(newBean.width)) {
                    refreshNames.add(asWidthFormula(newName));
                }
                refreshNames.add(asCountFormula(newName));
            }
        }

        return refreshNames;
    }
}

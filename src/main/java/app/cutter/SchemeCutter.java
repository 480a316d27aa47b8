/*
 * Gives calculated cut schemes the labels of the blanks they consume, drawing counts from the
 * blank list in order. assignLabels keeps the schemes as they are and joins several "label x
 * count" parts into one label per item. buildSchemes splits each scheme into single repeats,
 * splits items across blanks, sorts the items and re-merges schemes that are the same. Both
 * decrease the blank counts they use. On a negative count both show a toast and clear every label.
 */
package app.cutter;

import sorting.BlankLengthComparator;

import android.text.TextUtils;

import app.excel.ResourceHelper;
import app.model.Blank;
import app.model.CutScheme;
import app.util.DensityUtils;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SchemeCutter {

    /**
     * 混轮：后台算完之后，根据实际的方案分配切割编号
     */
    public static void assignLabels(List<CutScheme> schemes, List<Blank> blanks) {
        // Clears the labels first, so text is only ever appended to labels from this run.
        for (CutScheme scheme : schemes) {
            for (CutScheme.CutItem item : scheme.cutList) {
                item.bianHao = "";
            }
        }

        try {
            for (CutScheme scheme : schemes) {
                int repeatCount = scheme.repeatCount;
                for (CutScheme.CutItem item : scheme.cutList) {
                    // The total needed is per-scheme count times repeats. For example, an item of
                    // 2 in a scheme repeated 3 times needs 6.
                    int needCount = item.count * repeatCount;
                    for (Blank blank : blanks) {
                        if (blank.count == 0) { // 第一次分配之后可能出现料头剩余0个的情况
                            continue;
                        }
                        if (blank.count < 0) { // 意外错误
                            DensityUtils.showToast(ResourceHelper.getString2(R.string.bianhao_handle_error));
                            throw new IllegalArgumentException();
                        }

                        // Takes blanks of the same length in list order, skipping any already used
                        // up. For example, with a need of 6 and blanks A 500×4 and B 500×5, A
                        // gives 4, B gives 2 and is left with 3, and the label becomes "Ax4 ,Bx2".
                        if (blank.length == item.length) {
                            if (blank.count >= needCount) { // 可以用料头满足

                                blank.count = blank.count - needCount;


                                // A blank whose label is empty or equals the str_null resource
                                // adds only its count to the label, with no "label x" prefix.
                                if (ResourceHelper.getString2(R.string.str_null).equals(blank.bianHao)
                                        || TextUtils.isEmpty(blank.bianHao)) {
                                    if (TextUtils.isEmpty(item.bianHao)) {
                                        item.bianHao = "";
                                    } else {
                                        item.bianHao = item.bianHao + " ,";
                                    }
                                    item.bianHao += needCount;
                                } else {
                                    if (TextUtils.isEmpty(item.bianHao)) {
                                        item.bianHao = blank.bianHao + "x";
                                    } else {
                                        item.bianHao = item.bianHao + " ," + blank.bianHao + "x";
                                    }
                                    item.bianHao += needCount;
                                }

                                // The need is fully met, so later blanks of this length are left
                                // untouched for the following items.
                                break;
                            } else { // 不足的话，全部分完

                                needCount -= blank.count;

                                if (ResourceHelper.getString2(R.string.str_null).equals(blank.bianHao)
                                        || TextUtils.isEmpty(blank.bianHao)) {
                                    if (TextUtils.isEmpty(item.bianHao)) {
                                        item.bianHao = "";
                                    } else {
                                        item.bianHao = item.bianHao + " ,";
                                    }
                                    item.bianHao += blank.count;
                                } else {
                                    if (TextUtils.isEmpty(item.bianHao)) {
                                        item.bianHao = blank.bianHao + "x" + blank.count;
                                    } else {
                                        item.bianHao = item.bianHao + " ," + blank.bianHao + "x" + blank.count;
                                    }
                                }

                                blank.count = 0;

                                if (needCount == 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // Any negative count clears every label instead of leaving some of them partly
            // written.
            for (CutScheme scheme : schemes) {
                for (CutScheme.CutItem item : scheme.cutList) {
                    item.bianHao = "";
                }
            }
        }
    }


    /**
     * 非混轮：按重复次数拆开方案，逐一分配切割编号，排序后再合并相同方案
     */
    public static List<CutScheme> buildSchemes(List<CutScheme> schemes, List<Blank> blanks) {
        // Holds one copy per repeat; a scheme with repeatCount 0 contributes no copies.
        List<CutScheme> resultSchemes = new ArrayList<>();

        try {
            for (CutScheme scheme : schemes) {
                for (CutScheme.CutItem item : scheme.cutList) {
                    item.bianHao = "";
                }
            }

            for (CutScheme scheme : schemes) {
                for (int i = 0; i < scheme.repeatCount; i++) {
                    // Deep copies let items be split and labeled per repeat without changing the
                    // input schemes.
                    CutScheme copySth = scheme.deepCopy();
                    copySth.repeatCount = 1;
                    resultSchemes.add(copySth);
                }
            }

            for (CutScheme scheme : resultSchemes) {
                // The size is read again on every pass, so an item appended by a split is visited
                // later and matched to the next blank.
                for (int i = 0; i < scheme.cutList.size(); i++) {
                    CutScheme.CutItem item = scheme.cutList.get(i);
                    for (Blank blank : blanks) {
                        if (blank.count == 0) { // 第一次分配之后可能出现料头剩余0个的情况
                            continue;
                        }
                        if (blank.count < 0) { // 意外错误
                            DensityUtils.showToast(ResourceHelper.getString2(R.string.bianhao_handle_error));
                            throw new IllegalArgumentException();
                        }

                        if (blank.length == item.length) {
                            if (blank.count >= item.count) { // 可以用料头满足
                                item.bianHao = blank.bianHao;
                                blank.count = blank.count - item.count;
                            } else { // 不足的话，全部分完
                                // When a blank has fewer than needed, the item keeps that blank's
                                // label and remaining count and a copy carries the rest. For
                                // example, an item of 3 against A×2 becomes A×2 plus an item of 1,
                                // and the item of 1 is later labeled from the next blank.
                                CutScheme.CutItem newCutItem = item.copy();
                                scheme.cutList.add(newCutItem);

                                item.bianHao = blank.bianHao;
                                item.count = blank.count;
                                blank.count = 0;

                                newCutItem.count = newCutItem.count - item.count;
                            }
                            // Only the first usable blank of this length is used for each item; an
                            // item with no matching blank keeps an empty label.
                            break;
                        }
                    }
                }
            }

            for (CutScheme scheme : resultSchemes) {
                // Sorts every cut list with BlankLengthComparator(8) before the merge step
                // compares schemes.
                Collections.sort(scheme.cutList, new BlankLengthComparator(8));
            }

            // 生成方案后可能是相同方案，合并之
            for (int i = 0; i < resultSchemes.size(); i++) {
                CutScheme s = resultSchemes.get(i);
                // Scans from the end down to i+1, so removing index j never shifts a schema that
                // is still to be compared; each match adds its repeats to the earlier scheme.
                for (int j = resultSchemes.size() - 1; j > i; j--) {
                    CutScheme s2 = resultSchemes.get(j);
                    if (s.isSame(s2)) {
                        s.repeatCount += s2.repeatCount;
                        resultSchemes.remove(j);
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            // On failure the expanded copies are dropped, and the original schemes are returned
            // with cleared labels.
            for (CutScheme scheme : schemes) {
                for (CutScheme.CutItem item : scheme.cutList) {
                    item.bianHao = "";
                }
            }
            return schemes;
        }

        return resultSchemes;
    }


}

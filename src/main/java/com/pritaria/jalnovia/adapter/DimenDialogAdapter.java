/*
 * Binds each product attribute to a dialog row: the name with a colon as the label, and an edit
 * field that holds the value, carries the attribute as its tag and gets a FormulaTextWatcher.
 */
package com.pritaria.jalnovia.adapter;

import android.text.TextUtils;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.global.R;

import app.click.FormulaTextWatcher;

import app.model.ProductInfo;

import app.excel.ResourceHelper;

public class DimenDialogAdapter extends BaseQuickAdapter<ProductInfo.Attribute, BaseViewHolder> {

    public DimenDialogAdapter() {
        super(R.layout.item_steel_dialog);
    }

    @Override
    public final void convert(BaseViewHolder helper, ProductInfo.Attribute attributes) {
        ProductInfo.Attribute attr = attributes;
        helper.setText(R.id.steel_dialog_tv, attr.name + ResourceHelper.getString2(R.string.symbol_colon));
        EditText et = helper.getView(R.id.steel_dialog_et);
        et.setTag(attr);
        // A null or empty value shows as empty text. The text is set before the watcher below is
        // added, so that watcher does not see the prefill as an edit.
        et.setText(TextUtils.isEmpty(attr.value) ? "" : attr.value);
        et.addTextChangedListener(new FormulaTextWatcher(et, attr));
    }
}

/*
 * Runs the yes button of the row edit dialog. It checks the entered code and attribute values,
 * writes them into the ProductInfo, appends the item to the activity's adapter when it is new, and
 * refreshes the list.
 */
package app.dimen;

import app.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritaria.jalnovia.adapter.DimenDialogAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.ResourceHelper;
import app.model.ProductInfo;

public final class DimenSaveConfirmListener implements DialogButtonCallback {

    public final DimenInputActivity activity;
    public final EditText nameInput;
    public final DimenDialogAdapter inputAdapter;
    public final ProductInfo dimenItem;
    public final boolean isNew;

    public DimenSaveConfirmListener(DimenInputActivity activity, EditText nameInput, DimenDialogAdapter inputAdapter, ProductInfo dimenItem, boolean isNew) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.inputAdapter = inputAdapter;
        this.dimenItem = dimenItem;
        this.isNew = isNew;
    }

    @Override
    public boolean onButtonClick(BaseDialog dialog, View view) {
        // Set before validation, so a rejected entry still counts as a change.
        this.activity.hasChange = true;

        boolean useDefault;
        try {
            useDefault = false;
            String code = this.nameInput.getText().toString().trim();

            List<ProductInfo.Attribute> attrs = this.inputAdapter.getData();
            // An empty trimmed code fails the check. Otherwise any attribute that is empty or
            // exactly the string "0" fails it; "0.0" passes, because the check compares strings.
            if (TextUtils.isEmpty(code)) {
                useDefault = true;
            } else {
                for (ProductInfo.Attribute attr : attrs) {
                    if (TextUtils.isEmpty(attr.value) || attr.value.equals("0")) {
                        useDefault = true;
                        break;
                    }
                }
            }

            if (useDefault) {
                DensityUtils.showToast(ResourceHelper.getString2(R.string.info_fill_error));
                // Both failure paths return true. Only a successful save returns false.
                return true;
            }

            this.dimenItem.bianHao  = code;
            // The dialog adapter's own list is assigned, so the item keeps the edited Attribute
            // objects.
            this.dimenItem.attributes  = attrs;

            if (this.isNew) {
                // A null row list is replaced by a new one-item list. Otherwise the item is
                // appended. An existing item (isNew false) is already updated in place above.
                if (this.activity.adapter.getData() == null) {
                    ArrayList<ProductInfo> items = new ArrayList<>();
                    items.add(this.dimenItem);
                    this.activity.adapter.setNewData(items);
                } else {
                    this.activity.adapter.addData(this.dimenItem);
                }
            }
        } catch (Exception e) {
            DensityUtils.showToast(R.string.input_error_need_check);
            return true;
        }

        // The full refresh reaches DimenDataObserver.onChanged, which sets hasChange and enables
        // Save because at least one row now exists.
        this.activity.adapter.notifyDataSetChanged();
        return false;
    }
}

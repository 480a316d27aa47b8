package app.dimen;

import app.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;


import com.pritaria.jalnovia.global.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.ResourceHelper;
import app.model.CutProject;
import eventStore.PrintDocumentHelper;
import app.text.CommonUtils;

/**
 * Confirm button of the dimension screen's save dialog: saves the entered rows as a named record.
 */
public final class MultiActionCallback
        implements DialogButtonCallback {

    /**
     * first is the host activity, second the name field and third the synopsis field.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionCallback(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View v) {
        // Layout here: first is the host activity, second the name field and third the synopsis
        // field.
        DimenInputActivity host1 = (DimenInputActivity) first;
        EditText editText1 = (EditText) second;
        EditText editText2 = (EditText) third;
        String name = editText1.getText().toString().trim();
        // A blank or whitespace-only name keeps the dialog open, because dismiss runs only on the
        // path below.
        if (TextUtils.isEmpty(name)) {
            DensityUtils.showToast(R.string.input_custom_label);
            return true;
        }
        String synopsis = PrintDocumentHelper.getText(editText2);
        CutProject data = new CutProject();
        data.name = name;
        data.id = host1.recordId;
        data.synopsis = synopsis;
        data.time = new SimpleDateFormat(ResourceHelper.getString2(R.string.date_regix))
                .format(new Date(System.currentTimeMillis()));
        // The file name is the current millisecond count as text, so a reading of 1234567890123
        // gives "1234567890123". It is a separate clock read from the one used for time.
        data.fileName = CommonUtils.newBuilder("").append(System.currentTimeMillis()).toString();
        data.patternList = host1.adapter.getData();
        dialog.dismiss();
        host1.saveRecord(data, true, true);
        return false;
    }
}

package app.dispatch2;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.BillingClientHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;

import app.dialog.OptionsDialog;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.formula.FormulaDialogFragment;
import app.model.CutProject;
import app.pattern.PatternActivity;
import app.pattern.PatternItemClickListener;

/**
 * Shared callback implementation; {@link #opcode} selects which action runs.
 */
public final class Dispatcher implements DialogButtonCallback, OnCompleteListener, Toolbar.OnMenuItemClickListener,
        FormulaDialogFragment.FormulaOwner {
    /**
     * Each opcode fixes what arg1 and arg2 must hold; a mismatched pair fails with a
     * ClassCastException at the first cast.
     */
    public final int opcode;

    public final Object arg1;

    public final Object arg2;

    public Dispatcher(int opcode,  Object arg1,  Object arg2) {
        this.opcode = opcode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        File file = (File) arg1;
        CutProject project = (CutProject) arg2;
        // The record is updated whether or not the delete succeeded.
        file.delete();
        RecordStorage.writeRecord(project, file, true);
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    public final void onComplete(Task task) {
        BillingClientHelper helper = (BillingClientHelper) arg1;
        Purchase purchase = (Purchase) arg2;
        helper.resultCallback.invoke();
        // The listener is refreshed before the purchase's entry is removed from the
        // pending set.
        helper.processedTokens.remove(purchase.getPurchaseToken());
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PatternActivity screen = (PatternActivity) arg1;
        View view = (View) arg2;
        // The dialog lists the patterns in this array order.
        String[] patterns = {ResourceHelper.getString(R.string.pattern_samll), ResourceHelper.getString(R.string.pattern_big),
                ResourceHelper.getString(R.string.pattern_nine)};
        OptionsDialog builder = new OptionsDialog<>(screen, patterns);
        builder.setListener(new PatternItemClickListener(screen));
        builder.show(view);
        // Returning false leaves the menu click unconsumed.
        return false;
    }
}

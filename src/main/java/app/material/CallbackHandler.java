/*
 * One class serves three callback roles, and each role reads owner and position differently. As an
 * option listener it handles edit and delete choices for a pattern row, and kind only matters in
 * that role. As a dialog button callback it deletes a confirmed material row. As a task
 * continuation it turns a token task into the token string unless a newer request has started.
 * owner is cast to PatternActivity, PatternActivity2, DeleteClickListener or TokenProvider
 * depending on which method runs, so the handler must be built with the owner that matches its
 * use. The constructor takes position first, then kind, then owner.
 */
package app.material;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.data.AppDatabase;
import com.pritaria.jalnovia.global.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.auth.model2.TokenResult;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.RecordStorage;
import app.formula.FormulaActivity;
import app.list.ListMarker;
import app.dialog.OptionsDialog;
import app.model.Material;
import app.model.ProductInfo;
import app.pattern.PatternActivity;
import app.pattern.PatternActivity2;
import app.pkginfo.LogHelper;
import app.token.TokenProvider;
import app.ui.MultiTypeHandler;
import app.util.DensityUtils;

public final class CallbackHandler implements DialogButtonCallback, OptionsDialog.OptionListener,
        Continuation {
    public final int kind;
    public final Object owner;
    public final int position;

    // kind 1 handles edit (0) and delete (1); any other kind handles only edit (0)
    @Override
    public final void onModeSelected(final int n) {
        switch (kind) {
            default: {
                PatternActivity patternActivity = (PatternActivity) this.owner;
                int position = this.position;
                int default_ = PatternActivity.defaultType;
                if (n == 0) {
                    try {
                        // Edit opens FormulaActivity for the row's product. If the lookup or the
                        // start throws, the list is redrawn instead.
                        FormulaActivity.start(patternActivity, (ProductInfo) patternActivity.adapter.getItem(position), patternActivity.launchSource);
                    } catch (Exception ex) {
                        final RecyclerView.Adapter adapter = patternActivity.adapter;
                        if (adapter == null) {
                            return;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 1: {
                PatternActivity2 activity2 = (PatternActivity2) this.owner;
                int position2 = this.position;
                int default_2 = PatternActivity2.DEFAULT_ID;
                if (n == 0) {
                    try {
                        FormulaActivity.start(activity2, (ProductInfo) activity2.adapter.getItem(position2), activity2.sceneId);
                    } catch (Exception ex2) {
                        final RecyclerView.Adapter adapter2 = activity2.adapter;
                        if (adapter2 == null) {
                            return;
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } else if (n == 1) {
                    try {
                        ProductInfo productInfo = (ProductInfo) activity2.adapter.getData().get(position2);
                        // The record is removed from storage before the adapter row, so if storage
                        // throws, the row stays and the list is only redrawn.
                        RecordStorage.deletePattern(productInfo, activity2.sceneId);
                        activity2.adapter.remove(position2);
                        return;
                    } catch (final Exception ex3) {
                        final RecyclerView.Adapter adapter3 = activity2.adapter;
                        if (adapter3 == null) {
                            return;
                        }
                        adapter3.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final boolean onButtonClick(final BaseDialog baseDialog, final View view) {
        // Here owner is a DeleteClickListener, whose fragment holds the adapter and the presenter.
        DeleteClickListener onButtonClick = (DeleteClickListener) this.owner;
        int pos = this.position;
        // The row leaves the adapter only after the database delete removes it.
        Material material = (Material) onButtonClick.fragment.adapter.getItem(pos);
        MultiTypeHandler presenter = onButtonClick.fragment.multiTypePresenter;
        // delete returns the number of rows affected, so anything above zero counts as removed.
        // The call runs on the calling thread.
        boolean deleted = AppDatabase.companion.getInstance().materialDao().delete(material) > 0;
        ListMarker listMarker = (ListMarker) presenter.payload;
        // The presenter's payload is cast to ListMarker and then to MaterialStoreFragment so that
        // its adapter can be refreshed after the row is removed.
        if (deleted) {
            onButtonClick.fragment.adapter.remove(pos);
            ((MaterialStoreFragment) listMarker).adapter.notifyDataSetChanged();
        } else {
            DensityUtils.showToast(R.string.operation_failed);
        }
        return false;
    }

    @Override
    public final Object then(final Task task) {
        final TokenProvider provider = (TokenProvider) this.owner;
        final int n = this.position;
        // The version is compared while holding the provider's monitor, the same lock any code
        // synchronized on the provider uses.
        synchronized (provider) {
            final int tokenVersion = provider.tokenVersion;
            // A newer token request superseded this one
            if (n != tokenVersion) {
                LogHelper.logInfo("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                return provider.getTokenTask();
            }
            if (task.isSuccessful())
                return Tasks.forResult(((TokenResult) task.getResult()).token);
            // A failed task passes its own exception on unchanged.
            return Tasks.forException(task.getException());
        }
    }

    public CallbackHandler(final int position, final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }
}

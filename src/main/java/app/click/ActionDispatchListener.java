/*
 * One click listener serves four unrelated actions, chosen by kind. The owner, target and data
 * slots are untyped and are cast differently in each case, so a caller must pass exactly the types
 * that case expects, or the click throws ClassCastException. The two decrement cases lower the
 * item's counter, notify the adapter's Handler.Callback with a null message, and redraw the
 * remaining count. The optimize-result case also records the use in RecordStore and may offer a
 * dialog. Every other kind starts sign-in with an identity provider after a network check.
 */
package app.click;

import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.adapter.ExpandableItemAdapter;
import com.pritaria.jalnovia.adapter.GlassResultAdapter;
import com.pritaria.jalnovia.adapter.OptimizeResultAdapter;
import com.pritaria.jalnovia.global.R;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.material.snackbar.Snackbar;

import app.model.CutScheme;
import app.model.MenuItem2;
import app.model.PlanResult;

import app.material2.CalculateSettings;

import app.data.RecordStore;

import app.dialog2.BaseDialog;

import app.excel.ResourceHelper;


/**
 * The kind value picks the action: 0 toggles a menu row, 1 and 2 decrement a count with a floor of
 * 0.
 */
public final class ActionDispatchListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Any value other than 0, 1 or 2 falls through to the sign-in
     * case.
     */
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ExpandableItemAdapter adapter = (ExpandableItemAdapter) this.owner;
                BaseViewHolder holder = (BaseViewHolder) this.target;
                MenuItem2 item = (MenuItem2) this.data;
                int adapterPosition = holder.getAdapterPosition();
                if (item.isExpanded()) {
                    // The position comes from the holder when the click happens, so it follows
                    // rows that moved after the listener was bound.
                    adapter.collapse(adapterPosition, false);
                } else {
                    adapter.expand(adapterPosition, false);
                }
                break;
            }
            case 1: {
                GlassResultAdapter adapter = (GlassResultAdapter) this.owner;
                PlanResult bean = (PlanResult) this.target;
                TextView text = (TextView) this.data;
                int countLeft = bean.countLeft;
                // At 0 the counter is left unchanged and the callback is not notified, but the
                // label below is still refreshed.
                if (countLeft > 0) {
                    bean.countLeft = countLeft - 1;
                    Handler.Callback handlerCallback = adapter.callback;
                    if (handlerCallback != null) {
                        handlerCallback.handleMessage((Message) null);
                    }
                }
                countLeft = bean.countLeft;
                // At zero the label shows the R.string.over text instead of the number. For
                // example, countLeft 1 drops to 0 on a click, and the label switches to that text.
                text.setText(String.valueOf(countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : countLeft));
                break;
            }
            case 2: {
                OptimizeResultAdapter adapter = (OptimizeResultAdapter) this.owner;
                CutScheme bean = (CutScheme) this.target;
                TextView text = (TextView) this.data;

                int countLeft = bean.countLeft;
                if (countLeft > 0) {
                    bean.countLeft = countLeft - 1;
                    Handler.Callback handlerCallback = adapter.callback;
                    if (handlerCallback != null) {
                        handlerCallback.handleMessage((Message) null);
                    }
                    // This runs only after a successful decrement. If the scheme's left value
                    // exceeds the threshold in CalculateSettings, a two-button dialog appears, and
                    // its positive button runs CallbackDispatcher case 0 with the adapter and
                    // bean.
                    if (bean.left > CalculateSettings.instance.left) {
                        BaseDialog dialog = new BaseDialog(adapter.mContext);
                        dialog.inflateViews();
                        dialog.setMessageHtml(ResourceHelper.getString2(R.string.left_add_to_store));
                        dialog.setNegativeButton(ResourceHelper.getString2(R.string.fou), null);
                        dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.shi), new CallbackDispatcher(0, adapter, bean));
                        dialog.show();
                    }
                    // The record for bean.total is adjusted by -1 under the adapter's unit text.
                    // Showing the dialog does not block, so this update runs whether or not the
                    // dialog appeared.
                    RecordStore.updateRecord(bean.total, -1, adapter.unitText);
                }
                countLeft = bean.countLeft;
                text.setText(String.valueOf(countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : countLeft));
                break;
            }
            default: {
                AuthMethodPickerActivity activity = (AuthMethodPickerActivity) this.owner;
                AuthMethodPickerActivity.ProviderHandler idpProvider = (AuthMethodPickerActivity.ProviderHandler) this.target;
                AuthUI.IdpConfig user = (AuthUI.IdpConfig) this.data;
                // No manager, no active network, or a network that is neither connected nor
                // connecting shows a short Snackbar on the content view, and sign-in does not
                // start.
                ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
                if (manager == null || manager.getActiveNetworkInfo() == null || !manager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.fui_no_internet), Snackbar.LENGTH_SHORT).show();
                } else {
                    // Sign-in starts through the provider handler, using the activity's auth
                    // instance and the configured provider id.
                    idpProvider.startSignIn(activity.getAuth(), activity, user.getProviderId());
                }
            }
        }
    }

    public ActionDispatchListener(int kind, Object owner, Object target, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.data = data;
    }
}

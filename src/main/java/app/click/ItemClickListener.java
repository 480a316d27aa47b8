/*
 * Click handler that either undoes one use in a result list or toggles a menu row, chosen by kind.
 * For the two result lists, the remaining count rises by one up to the item's total, the adapter's
 * Handler.Callback is notified with a null message, and the label is redrawn. The CutScheme case
 * also adjusts two records in RecordStore. The target and item slots are cast per case, so callers
 * must pass the matching types.
 */
package app.click;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaria.jalnovia.adapter.ExpandableItemAdapter;
import com.pritaria.jalnovia.adapter.GlassResultAdapter;
import com.pritaria.jalnovia.adapter.OptimizeResultAdapter;
import com.pritaria.jalnovia.global.R;

import app.model.MenuItem2;
import app.model.CutScheme;
import app.model.PlanResult;

import app.data.RecordStore;

import app.excel.ResourceHelper;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 toggles a menu row and 1 increments a PlanResult. Any other value goes to the CutScheme
     * case.
     */
    public final int kind;
    public final BaseQuickAdapter adapter;
    public final Object target;
    public final Object item;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ExpandableItemAdapter adapter = (ExpandableItemAdapter) this.adapter;
                BaseViewHolder holder = (BaseViewHolder) target;
                MenuItem2 item = (MenuItem2) this.item;
                int adapterPosition = holder.getAdapterPosition();
                if (item.isExpanded()) {
                    // Unlike case 0 in ActionDispatchListener, this uses the single-argument
                    // collapse and expand overloads.
                    adapter.collapse(adapterPosition);
                } else {
                    adapter.expand(adapterPosition);
                }
                break;
            }
            case 1: {
                GlassResultAdapter adapter = (GlassResultAdapter) this.adapter;
                PlanResult bean = (PlanResult) target;
                TextView text = (TextView) item;
                int countLeft = bean.countLeft;
                // This is the ceiling. With countLeft equal to count, for example 3 of 3, nothing
                // changes and the callback is skipped, but the label is still refreshed.
                if (countLeft < bean.count) {
                    bean.countLeft = countLeft + 1;
                    Handler.Callback handlerCallback = adapter.callback;
                    if (handlerCallback != null) {
                        handlerCallback.handleMessage((Message) null);
                    }
                }
                countLeft = bean.countLeft;
                text.setText(String.valueOf(countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : countLeft));
                break;
            }
            default: {
                OptimizeResultAdapter adapter = (OptimizeResultAdapter) this.adapter;
                CutScheme bean = (CutScheme) target;
                TextView text = (TextView) item;
                int countLeft = bean.countLeft;
                if (countLeft < bean.repeatCount) {
                    bean.countLeft = countLeft + 1;
                    Handler.Callback handlerCallback = adapter.callback;
                    if (handlerCallback != null) {
                        handlerCallback.handleMessage((Message) null);
                    }
                    // Adjusts two records under the adapter's unit text: -1 against bean.left and
                    // +1 against bean.total.
                    RecordStore.updateRecord(bean.left, -1, adapter.unitText);
                    RecordStore.updateRecord(bean.total, 1, adapter.unitText);
                }
                countLeft = bean.countLeft;
                // If repeatCount is 0 the count cannot rise, so the label keeps showing the
                // R.string.over text.
                text.setText(String.valueOf(countLeft <= 0 ? ResourceHelper.getString2(R.string.over) : countLeft));
            }
        }
    }

    public ItemClickListener(BaseQuickAdapter adapter, Object target, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.target = target;
        this.item = item;
    }
}

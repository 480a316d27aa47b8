/*
 * Shows formula fields as removable chips in a RecyclerView. A null or empty list still yields one
 * row that displays the attention text in place of a field. Each bound chip gets a ClickHandler of
 * kind 0, which removes its item from items and refreshes the whole list.
 */
package app.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.List;

public final class FormulaFieldAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FieldViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_formula_field, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FieldViewHolder fieldViewHolder = (FieldViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = fieldViewHolder.itemView.getLayoutParams();
        // The placeholder row fills the width (-1 is MATCH_PARENT), centers text vertically
        // (gravity 16), drops the chip background and hides the delete button (8 is GONE).
        if (this.items == null || this.items.size() == 0) {
            layoutParams.width = -1;
            fieldViewHolder.nameText.setText(R.string.arg_attention);
            fieldViewHolder.nameText.setGravity(16);
            fieldViewHolder.itemView.setBackground(null);
            fieldViewHolder.deleteButton.setVisibility(8);
            return;
        }
        // Real fields wrap their content (-2), are fully centered (gravity 17) and show the delete
        // button (0 is VISIBLE); both branches set every property because a recycled view may have
        // been bound in the other state.
        layoutParams.width = -2;
        fieldViewHolder.nameText.setText((CharSequence) this.items.get(position));
        fieldViewHolder.nameText.setGravity(17);
        fieldViewHolder.itemView.setBackground(MyApp.instance.getResources().getDrawable(R.drawable.little_btn_bg_selector));
        fieldViewHolder.deleteButton.setVisibility(0);
        fieldViewHolder.deleteButton.setOnClickListener(new ClickHandler(position, 0, this));
    }

    @Override
    public final int getItemCount() {
        // One row is reported for an empty list so the placeholder appears.
        return (this.items == null || this.items.size() == 0) ? 1 : this.items.size();
    }

    public final class FieldViewHolder extends RecyclerView.ViewHolder {
        public final View deleteButton;
        public final TextView nameText;

        public FieldViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.item_formula_tv);
            this.deleteButton = itemView.findViewById(R.id.item_formula_del);
        }
    }

    public FormulaFieldAdapter(Context context) {
        this.context = context;
    }
}

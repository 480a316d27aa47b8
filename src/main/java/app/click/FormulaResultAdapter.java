/*
 * Lists formula results as editable rows, filling name, alias, formula, count and width fields
 * from each FormulaBean. When the list is null or empty one row is still shown, containing only
 * the add button. Each bind gives the delete button a listener carrying this adapter and the row's
 * bean, and the update button one that also carries the position.
 */
package app.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FormulaBean;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.util.List;

public final class FormulaResultAdapter extends RecyclerView.Adapter {
    /**
     * The hosting activity, used as the context for inflating rows.
     */
    public FragmentActivity fragmentManager;
    public ResultListener listener;
    public List<FormulaBean> results;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(this.fragmentManager).inflate(R.layout.item_formula_result, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = resultViewHolder.itemView.getLayoutParams();
        // The empty-state row hides the type fields (8 is GONE), fills the parent height (-1 is
        // MATCH_PARENT) and shows only the add button with no background.
        if (this.results == null || this.results.size() == 0) {
            resultViewHolder.typeLayout.setVisibility(8);
            layoutParams.height = -1;
            resultViewHolder.addButton.setVisibility(0);
            resultViewHolder.itemView.setBackground(null);
            return;
        }
        // A data row restores background, height (-2 is WRAP_CONTENT) and visibilities explicitly,
        // because the recycled view may have been the empty-state row before.
        resultViewHolder.itemView.setBackground(MyApp.instance.getResources().getDrawable(R.drawable.show_material_bg));
        layoutParams.height = -2;
        FormulaBean item = (FormulaBean) this.results.get(position);
        resultViewHolder.typeLayout.setVisibility(0);
        resultViewHolder.addButton.setVisibility(8);
        resultViewHolder.nameEdit.setText(item.name);
        resultViewHolder.aliasEdit.setText(item.alias);
        resultViewHolder.formulaEdit.setText(item.formula);
        resultViewHolder.countEdit.setText(item.count);
        resultViewHolder.widthEdit.setText(item.width);
        resultViewHolder.deleteButton.setOnClickListener(new TaggedClickListener(0, this, item));
        // Listeners are replaced on every bind so a recycled view acts on the bean and position it
        // shows now.
        resultViewHolder.updateButton.setOnClickListener(new KeypadClickListener(this, item, position));
    }

    @Override
    public final int getItemCount() {
        // One row is reported for an empty list so the add button appears.
        return (this.results == null || this.results.size() == 0) ? 1 : this.results.size();
    }

    public FormulaResultAdapter(FragmentActivity fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView addButton;
        public EditText aliasEdit;
        public EditText countEdit;
        public View deleteButton;
        public EditText formulaEdit;
        public EditText nameEdit;
        public View updateButton;
        public EditText widthEdit;
        public LinearLayout typeLayout;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.typeLayout = (LinearLayout) itemView.findViewById(R.id.formula_type1);
            this.nameEdit = (EditText) itemView.findViewById(R.id.formula_result_name_et);
            this.aliasEdit = (EditText) itemView.findViewById(R.id.formula_result_alias_et);
            TextView chooseTypeText = (TextView) itemView.findViewById(R.id.formula_result_choose);
            this.formulaEdit = (EditText) itemView.findViewById(R.id.formula_result_formula_et);
            this.widthEdit = (EditText) itemView.findViewById(R.id.formula_result_width_et);
            this.addButton = (TextView) itemView.findViewById(R.id.formula_result_add);
            View buttonContainer = itemView.findViewById(R.id.formula_btn_container);
            this.deleteButton = itemView.findViewById(R.id.formula_del_btn);
            this.updateButton = itemView.findViewById(R.id.formula_update_btn);
            this.countEdit = (EditText) itemView.findViewById(R.id.formula_result_count_et);
        }
    }

    /**
     * Declares no methods; the adapter only keeps an instance in its listener field.
     */
    public interface ResultListener {
    }
}

/*
 * Dialog for adding or editing one material formula: name, alias, length formula, count and width.
 * It turns off the system soft keyboard for the formula fields and shows its own keypad instead: a
 * flow-laid grid of fixed keys followed by the field names gathered from the host activity. Button
 * presses and focus changes go to listener objects that each hold a mode number and edit this
 * fragment's public views directly. Save validates the input and writes the result back through
 * `owner`, and a picker activity can fill in the name.
 */
package app.formula;

import app.util.DensityUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.flow.FlowLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.query.QueryResult;
import app.click.KeypadClickListener;
import app.decor.SpacingDecoration;
import app.excel.FormulaUtils;
import app.excel.ResourceHelper;
import app.model.FormulaBean;
import app.model.Material;

public class FormulaDialogFragment extends DialogFragment {

    public static final int initialValue = 0;
    /**
     * Field names gathered from the host activity; they become keyboard keys and are used by save
     * for the duplicate-name check.
     */
    public ArrayList fieldList;
    public TextView deleteButton;
    public TextView updateButton;
    public EditText nameEdit;
    public EditText aliasEdit;
    public EditText formulaEdit;
    public EditText countEdit;
    public EditText widthEdit;
    public View chooseButton;
    public View keyboardContainer;
    public RecyclerView keyboardRecycler;
    /**
     * Starts out null and is filled in by whichever focus listener runs first.
     */
    public InputMethodManager inputMethodManager;
    /**
     * When null, save only dismisses; otherwise save casts it to a Dispatcher.
     */
    public FormulaOwner owner;
    /**
     * Entry passed in argument "a"; when it is null the inputs start empty, which means a new
     * entry.
     */
    public FormulaBean formulaData;
    /**
     * Backs KeyboardAdapter: the fixed keys first, then the field names.
     */
    public ArrayList keyboardKeys = new ArrayList();
    public View keyboardCollapse;
    public View keyboardSpace;
    public View keyboardLeft;
    public View keyboardRight;
    public View keyboardBack;
    public View keyboardDelete;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        this.formulaData = (FormulaBean) getArguments().getParcelable("a");
        getArguments().getInt("b");
        View fv = View.inflate(getContext(), R.layout.item_formula_result, null);
        fv.findViewById(R.id.formula_btn_container).setVisibility(View.VISIBLE);

        this.nameEdit = fv.findViewById(R.id.formula_result_name_et);
        this.aliasEdit = fv.findViewById(R.id.formula_result_alias_et);
        this.formulaEdit = fv.findViewById(R.id.formula_result_formula_et);
        this.chooseButton = (TextView) fv.findViewById(R.id.formula_result_choose);
        this.countEdit = fv.findViewById(R.id.formula_result_count_et);
        this.widthEdit = fv.findViewById(R.id.formula_result_width_et);
        this.deleteButton = fv.findViewById(R.id.formula_del_btn);
        this.updateButton = fv.findViewById(R.id.formula_update_btn);
        this.keyboardRecycler = fv.findViewById(R.id.keyboard_recycler);
        this.chooseButton = fv.findViewById(R.id.formula_result_choose);
        this.keyboardContainer = fv.findViewById(R.id.keyboard_container);
        this.keyboardCollapse = fv.findViewById(R.id.keyboard_collapse);
        this.keyboardSpace = fv.findViewById(R.id.keyboard_space);
        this.keyboardLeft = fv.findViewById(R.id.keyboard_left);
        this.keyboardRight = fv.findViewById(R.id.keyboard_right);
        this.keyboardBack = fv.findViewById(R.id.keyboard_back);
        this.keyboardDelete = fv.findViewById(R.id.keyboard_delete);
        this.countEdit.setEnabled(true);
        fv.setBackground(null);
        this.chooseButton.setVisibility(View.VISIBLE);
        this.deleteButton.setText(R.string.cancel);
        this.updateButton.setText(R.string.save);
        this.nameEdit.setEnabled(true);
        this.aliasEdit.setEnabled(true);

        // Mode 3 performs the validate-and-save path.
        FormulaClickListener saveListener = new FormulaClickListener(this, 3);
        this.updateButton.setOnClickListener(saveListener);

        FormulaKeyListener keyListener = new FormulaKeyListener(this, 3);
        deleteButton.setOnClickListener(keyListener);


        chooseButton.setOnClickListener(new FormulaClickListener(this, 4));


        formulaEdit.setEnabled(true);
        formulaEdit.setHorizontallyScrolling(false);
        // Formula and width get the shared focus listener in modes 0 and 1, and count gets its
        // own; each one shows the keypad on focus.
        formulaEdit.setOnFocusChangeListener(new FormulaFocusListener(this, 0));

        countEdit.setOnFocusChangeListener(new CountFocusListener(this));


        widthEdit.setEnabled(true);
        widthEdit.setHorizontallyScrolling(false);
        widthEdit.setOnFocusChangeListener(new FormulaFocusListener(this, 1));

        // keep the system keyboard hidden
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(3);

        // If the reflective lookup or call fails, the trace is printed and creation continues; the
        // focus listeners still hide the soft keyboard.
        try {
            Method editTextMethod = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
            editTextMethod.setAccessible(true);
            editTextMethod.invoke(formulaEdit, false);
            editTextMethod.invoke(countEdit, false);
            editTextMethod.invoke(widthEdit, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        formulaEdit.setOnClickListener(new FormulaClickListener(this, 5));

        // keyboard
        FlowLayoutManager manger = new FlowLayoutManager();
        this.keyboardRecycler.setLayoutManager(manger);
        SpacingDecoration decoration = new SpacingDecoration(DensityUtils.dp2px(4));
        keyboardRecycler.addItemDecoration(decoration);
        keyboardRecycler.setAdapter(new KeyboardAdapter());
        // Clearing first keeps the keys from doubling when the dialog is created again with the
        // same fragment.
        this.keyboardKeys.clear();
        String[] keys = ResourceHelper.getStringArray2(R.array.keyboard_key);
        for (String key : keys) {
            this.keyboardKeys.add(key);
        }
        // The host activity must be a QueryResult, or this cast throws.
        this.fieldList = FormulaUtils.collectChanged((QueryResult) this.getActivity(), formulaData);
        this.keyboardKeys.addAll(fieldList);

        // Collapse, backspace and cursor-left go to FormulaClickListener modes 0 to 2; delete,
        // space and cursor-right go to FormulaKeyListener.
        keyboardCollapse.setOnClickListener(new FormulaClickListener(this, 0));
        keyboardDelete.setOnClickListener(new FormulaKeyListener(this, 0));
        keyboardBack.setOnClickListener(new FormulaClickListener(this, 1));
        keyboardSpace.setOnClickListener(new FormulaKeyListener(this, 1));
        keyboardLeft.setOnClickListener(new FormulaClickListener(this, 2));
        keyboardRight.setOnClickListener(new FormulaKeyListener(this, 2));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.add_materail_formula);
        builder.setView(fv);
        FormulaBean f = formulaData;
        // Pre-fills the inputs only when an existing entry was passed in.
        if (f != null) {
            nameEdit.setText(f.name);
            aliasEdit.setText(formulaData.alias);
            formulaEdit.setText(formulaData.formula);
            countEdit.setText(formulaData.count);
            widthEdit.setText(formulaData.width);
        }
        return builder.create();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request (10021) with result code 10022 and data is handled.
        if (requestCode == 10021 && resultCode == 10022 && data != null) {
            List picked = data.getParcelableArrayListExtra("a");
            if (picked != null && picked.size() > 0) {
                // Only the first picked material is used, and its name replaces the name input.
                Material aMaterial = (Material) picked.get(0);
                nameEdit.setText(aMaterial.getName());
            }
        }
    }

    /**
     * Marker type for the dialog's owner; save casts it to a Dispatcher before use.
     */
    public interface FormulaOwner {}

    /**
     * Shows one key per entry of keyboardKeys, so the count and order follow that list.
     */
    public final class KeyboardAdapter extends RecyclerView.Adapter {
        public final FormulaDialogFragment fragment = FormulaDialogFragment.this;

        @Override
        public final int getItemCount() {
            return keyboardKeys.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FormulaDialogFragment fragment = FormulaDialogFragment.this;
            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
            // 解析item_keyboard布局
            View itemView = inflater.inflate(R.layout.item_keyboard, fragment.keyboardRecycler,
                    false);
            return new KeyViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            KeyViewHolder holder = ((KeyViewHolder) viewHolder);
            String key = (String) keyboardKeys.get(position);

            // 设置按键文字
            holder.label.setText(key);

            // 设置点击事件监听器，由KeypadClickListener处理
            holder.itemView.setOnClickListener(new KeypadClickListener(this, position, key));
        }

        public final class KeyViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;

            public KeyViewHolder(View view) {
                super(view);
                this.label = view.findViewById(R.id.item_keyboard_tv);
            }
        }
    }
}

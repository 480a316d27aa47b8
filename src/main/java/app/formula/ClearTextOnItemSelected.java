/*
 * Empties the given EditText whenever the spinner it listens to reports a selection, so earlier
 * input never carries over to the newly chosen item.
 */
package app.formula;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public final class ClearTextOnItemSelected implements AdapterView.OnItemSelectedListener {
    public final EditText input;

    public ClearTextOnItemSelected(EditText editText) {
        this.input = editText;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        input.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}

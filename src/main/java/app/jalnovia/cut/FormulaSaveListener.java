/*
 * Handles the confirm button of two dialogs, picked by which constructor built it. Mode 0 checks
 * the number, width, length and count typed for a blank and copies them onto the shown blank. Mode
 * 1 names the formula template of a FormulaActivity and may store a new scheme record file before
 * saving. The fields are shared between modes with different meanings, so each save method casts
 * them back to the types its constructor stored. Both paths return true when the input was
 * rejected and false when the save went through.
 */
package app.jalnovia.cut;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.event.PatternSelectedEvent;
import app.event.SchemeChangedEvent;
import app.excel.BackupUtil;
import app.excel.RecordStorage;
import app.excel.ResourceHelper;
import app.formula.FormulaActivity;
import okio.BufferedSink;
import okio.Okio;
import app.material2.SettingsListener;
import app.model.Blank;
import app.model.PatternItem;
import eventStore.PrintDocumentHelper;
import app.util.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import okhttp3.internal.Util;

/**
 * Dialog confirm listener that either saves the edits of a blank item
 * or saves a formula template together with its scheme record.
 */
public final class FormulaSaveListener implements DialogButtonCallback {
    public final int mode;  // 0 = Blank edit, 1 = Pattern save
    public final Object owner;  // BlankCutFragment or FormulaActivity depending on mode
    public final Serializable values;  // Blank for mode 0, String[] for mode 1
    /**
     * Holds the number input in mode 0 and the template name in mode 1.
     */
    public final EditText nameInput;
    /**
     * Holds the width input in mode 0 and the text checked for a scheme name in mode 1.
     */
    public final EditText valueInput;
    /**
     * Holds the length input in mode 0 and the template description in mode 1.
     */
    public final EditText lengthInput;
    /**
     * Holds the count EditText in mode 0 and the scheme type Spinner in mode 1, typed as View so
     * one field fits both.
     */
    public final View spinner;

    // For Blank edit mode
    public FormulaSaveListener(BlankCutFragment fragment, Blank blankItem,
                               EditText numInput, EditText widthInput,
                               EditText lengthInput, EditText countInput) {
        this.mode = 0;
        this.owner = fragment;
        this.values = blankItem;
        this.nameInput = numInput;
        this.valueInput = widthInput;
        this.lengthInput = lengthInput;
        this.spinner = countInput;
    }

    // For Pattern save mode
    public FormulaSaveListener(FormulaActivity activity, EditText nameInput,
                               EditText descInput, String[] patternTypes,
                               Spinner typeSpinner, EditText extraInput) {
        this.mode = 1;
        this.owner = activity;
        this.values = patternTypes;
        this.nameInput = nameInput;
        this.valueInput = descInput;
        this.lengthInput = extraInput;
        this.spinner = typeSpinner;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View view) {
        // Any mode other than 0 is treated as a pattern save.
        switch (mode) {
            case 0:
                // Blank edit mode
                return saveBlankChanges(dialog);
            default:
                // Pattern save mode
                return savePatternData(dialog);
        }
    }

    /**
     * Fields are written to blankItem one by one, so a later parse failure leaves the earlier
     * fields changed in blankItem, a copy; the piece takes them once every value passes.
     */
    private boolean saveBlankChanges(BaseDialog dialog) {
        BlankCutFragment fragment = (BlankCutFragment) owner;
        Blank blankItem = new Blank((Blank) values);
        EditText numInput = nameInput;
        EditText widthInput = valueInput;
        EditText lengthInput = this.lengthInput;
        EditText countInput = (EditText) spinner;

        int changeCode = BlankCutFragment.NO_CHANGE;
        boolean error = false;

        try {
            // The number is taken as typed after trimming, even when empty; only the numeric
            // fields are checked.
            String num = numInput.getText().toString().trim();
            blankItem.bianHao = num;

            // Width is read only when the blank's width is already positive. A blank with width 0
            // or below keeps that width, and its input is never parsed.
            if (blankItem.width > 0) {
                String widthStr = widthInput.getText().toString().trim();
                blankItem.width = Integer.parseInt(widthStr);
            }

            // Length and count are parsed without trimming, so text such as " 12" throws
            // NumberFormatException and takes the error path.
            String lengthStr = lengthInput.getText().toString();
            blankItem.setLength(Integer.parseInt(lengthStr));

            String countStr = countInput.getText().toString();
            blankItem.setCount(Integer.parseInt(countStr));

            // A zero or negative length or count is rejected, and the piece keeps its old values.
            boolean allValid = blankItem.length > 0 && blankItem.count > 0;

            if (!allValid) {
                DensityUtils.showToast(R.string.input_error_need_check);
                error = true;
            } else {
                // The values are copied onto the blank held by the dialog only after every check
                // passes, so the list item changes all at once.
                Blank piece = (Blank) values;
                piece.bianHao = blankItem.bianHao;
                piece.width = blankItem.width;
                piece.setLength(blankItem.length);
                piece.setCount(blankItem.count);
                fragment.blankAdapter.notifyDataSetChanged();
                // The host activity must implement SettingsListener, or this cast throws
                // ClassCastException.
                SettingsListener listener = (SettingsListener) fragment.getActivity();
                listener.setChecked(true);
            }
        } catch (NumberFormatException e) {
            // A non-numeric width, length or count lands here. Like the range check, it shows the
            // same toast and leaves the shown blank untouched.
            e.printStackTrace();
            DensityUtils.showToast(R.string.input_error_need_check);
            error = true;
        }

        return error;
    }

    private boolean savePatternData(BaseDialog dialog) {
        FormulaActivity activity = (FormulaActivity) owner;
        EditText nameInput = this.nameInput;
        EditText descInput = this.valueInput;
        String[] patternTypes = (String[]) this.values;
        Spinner typeSpinner = (Spinner) this.spinner;
        EditText extraInput = this.lengthInput;

        int defaultIndex = FormulaActivity.DEFAULT_INDEX;

        String patternName = nameInput.getText().toString().trim();
        // The scheme name comes from the description input. When that input is empty, the name
        // listed at the spinner's selected position is used instead.
        String patternDesc = PrintDocumentHelper.getText(descInput);

        if (TextUtils.isEmpty(patternDesc)) {
            int selectedPos = typeSpinner.getSelectedItemPosition();
            patternDesc = patternTypes[selectedPos];
        }

        String customString = ResourceHelper.getString2(R.string.custom_formula);
        // Choosing the custom formula entry means no scheme. patternDesc becomes null, which skips
        // both the record file and the PatternSelectedEvent below.
        if (customString.equals(patternDesc)) {
            patternDesc = null;
        }

        String extraInfo = PrintDocumentHelper.getText(extraInput);
        boolean error = false;

        // Check if name is empty
        if (TextUtils.isEmpty(patternName)) {
            // Without a name nothing is saved and the method returns true.
            DensityUtils.showToast(R.string.must_input_formula_name);
            error = true;
        } else {
            // Save pattern
            activity.template.name = patternName;
            // The extra input becomes the template's des field, while patternDesc is passed to
            // savePattern separately.
            activity.template.des = extraInfo;
            activity.template.iconUrl = activity.iconUrl;

            // A scheme record file is written only for a scheme name not stored yet
            boolean needsIconSave = !TextUtils.isEmpty(patternDesc);

            if (needsIconSave) {
                ArrayList<PatternItem> baseDir = RecordStorage.loadSchemes();
                File schemeDir = new File(BackupUtil.getRandomDir(), "scheme_record");

                // Create directory if needed
                if (!schemeDir.exists()) {
                    schemeDir.mkdirs();
                }

                // New ids go below the lowest existing one
                int fileId = -1968;

                // Worked example: with no stored schemes, the id stays -1968. With stored ids
                // -1970 and -1969 and no name match, the minimum becomes -1970 and the decrement
                // after the loop gives -1971. A name match ends the scan and no file is written.
                if (baseDir != null && !baseDir.isEmpty()) {
                    Iterator<PatternItem> iterator = baseDir.iterator();

                    while (true) {
                        if (!iterator.hasNext()) {
                            fileId--;
                            break;
                        }

                        PatternItem item = iterator.next();

                        if (patternDesc.equals(item.name)) {
                            needsIconSave = false;
                            break;
                        }

                        fileId = Math.min(item.patternId, fileId);
                    }
                }

                if (needsIconSave) {
                    File fileDst = new File(schemeDir, String.valueOf(fileId));
                    String jsonStr = null;
                    BufferedSink sink = null;

                    try {
                        // Create JSON file
                        fileDst.createNewFile();

                        PatternItem pattern = new PatternItem();
                        pattern.patternId = fileId;
                        pattern.name = patternDesc;
                        jsonStr = MyApp.gson.toJson(pattern);

                        // Write JSON file
                        Logger logger = Logger.getLogger(Okio.class.getName());
                        // Opening with append set to false truncates any file already named by
                        // this id.
                        FileOutputStream stream = new FileOutputStream(fileDst, false);
                        sink = Okio.buffer(Okio.sink(stream));
                        sink.writeString(jsonStr, StandardCharsets.UTF_8);
                        sink.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the partly written file is deleted and the method returns
                        // true before savePattern runs. The template is then left with its new
                        // name, des and iconUrl set but not stored.
                        fileDst.delete();
                        return true;
                    } finally {
                        // Close streams
                        Util.closeQuietly(sink);
                    }
                }
            }

            // Store the template and notify listeners
            RecordStorage.savePattern(activity.template, patternDesc);

            // PatternSelectedEvent is posted only when a scheme name remains, while
            // SchemeChangedEvent below is posted after every save that gets this far.
            if (!TextUtils.isEmpty(patternDesc)) {
                PatternSelectedEvent event = new PatternSelectedEvent(patternDesc);
                EventBus.getDefault().post(event);
            }

            SchemeChangedEvent event = new SchemeChangedEvent();
            EventBus.getDefault().post(event);
        }

        return error;
    }
}

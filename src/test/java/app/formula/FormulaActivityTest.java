/*
 * Drives the formula editor through Robolectric, from the home tile to the stored template, then
 * reads the saved JSON back with gson. The gallery and crop screens never run; their results are
 * fed back with receiveResult. Between steps the main looper is idled so posted UI work runs
 * before the next view lookup. A second test checks that FormulaBean's alias survives a Parcel
 * round trip.
 */
package app.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.excel.BackupUtil;
import app.index.IndexActivity;
import app.jalnovia.home.HomeFragmentTest;
import app.model.Blank;
import app.model.FormulaBean;
import app.model.ProductInfo;
import app.stubs.ArcStub11;
import ui.splash.Screens;

/**
 * The formula editor as the home tab opens it: a field, a piece whose length and count are typed
 * on the formula keypad, a drawing, and the template saved under a name to a new group, which the
 * home grid then lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FormulaActivityTest {
    @After
    public void close() {
        // Closes the screens launched by the test, so none carry over into the next test.
        Screens.closeAll();
    }

    private static void idle() {
        // Runs every task queued on the main looper, which Robolectric does not run on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFieldAndAFormulaAreSavedAsATemplate() throws Exception {
        IndexActivity home = HomeFragmentTest.home();
        assertTrue(Screens.tap(home.getWindow().getDecorView(), "Pattern editor"));
        // The editor is the activity the home screen's tap just started, launched here through
        // Screens.
        FormulaActivity activity = (FormulaActivity) Screens.launch(shadowOf(home).getNextStartedActivity());
        idle();

        activity.fieldsFragment.rootView.findViewById(R.id.formula_add_field_btn).performClick();
        // The dialog the add-field click just opened.
        Dialog fieldDialog = ShadowDialog.getLatestDialog();
        ((EditText) fieldDialog.findViewById(R.id.formula_field_et)).setText("W");
        fieldDialog.findViewById(R.id.btn_pos).performClick();
        assertEquals("[W]", activity.fieldsFragment.fields.toString());

        // Page 1 of the pager holds the formula list; false skips the scroll animation.
        activity.viewPager.setCurrentItem(1, false);
        activity.formulaFragment.rootView.findViewById(R.id.formula_add_formula_btn).performClick();
        idle();
        // The formula dialog is a fragment, so it is found by type among the support fragments;
        // get() fails the test if none is shown.
        FormulaDialogFragment formula = (FormulaDialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FormulaDialogFragment).findFirst().get();
        formula.nameEdit.setText("Rail");
        // The keypad's taps go to the focused field: first the formula field, later the count
        // field.
        formula.formulaEdit.requestFocus();
        idle();
        // These taps form W-70. The check below only asks that the formula contain W and end with
        // -70, so the field may be stored in another form.
        for (String key : new String[]{"W", "-", "7", "0"}) {
            tapKey(formula, key);
        }
        formula.countEdit.requestFocus();
        tapKey(formula, "2");
        formula.updateButton.performClick();
        idle();
        assertEquals(1, activity.formulaFragment.getResults().size());

        // the drawing: a picture from the gallery, squared on the crop screen
        activity.rightContainer.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The first activity started for a result is the gallery pick.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picked image URI makes the editor start the crop screen next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArcStub11.class.getName(), crop.getComponent().getClassName());
        // The crop result's extra "b" carries the image path, which the save stores as the
        // template's iconUrl.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("b", "/express/rail.png"));

        // The toolbar's save item opens the dialog for the template name and group.
        activity.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.dialog_jalnovia_save_et)).setText("Window");
        ((EditText) save.findViewById(R.id.dialog_formula_category)).setText("Windows");
        save.findViewById(R.id.btn_pos).performClick();
        idle();
        assertEquals("Saved to group Windows", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("Windows"));

        // the first group's id is -1968
        File stored = new File(BackupUtil.getRandomDir(), "pattern_record/-1968/Window");
        // The template is stored at pattern_record/<group id>/<template name> as JSON for
        // ProductInfo.
        ProductInfo template = MyApp.gson.fromJson(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8), ProductInfo.class);
        assertEquals("W", template.attributes.get(0).name);
        Blank rail = template.blanks.get(0);
        assertEquals("Rail", rail.name);
        // The first argument is the failure message, so a mismatch shows the stored formula.
        assertTrue(rail.lengthFormulate, rail.lengthFormulate.contains("W") && rail.lengthFormulate.endsWith("-70"));
        assertEquals("2", rail.countFormulate);
        assertEquals("/express/rail.png", template.iconUrl);
    }

    @Test
    public void aFormulaKeepsItsAliasThroughAParcel() {
        FormulaBean rail = new FormulaBean();
        rail.name = "Rail";
        rail.formula = "W-70";
        rail.alias = "Top rail";
        Parcel parcel = Parcel.obtain();
        rail.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        assertEquals("Top rail", FormulaBean.CREATOR.createFromParcel(parcel).alias);
    }

    /** Taps the formula keypad's key that shows this text. */
    private static void tapKey(FormulaDialogFragment formula, String text) {
        // Only keys that are currently laid out as children are searched.
        RecyclerView keys = formula.keyboardRecycler;
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView key = keys.getChildAt(i).findViewById(R.id.item_keyboard_tv);
            if (text.equals(key.getText().toString())) {
                keys.getChildAt(i).performClick();
                return;
            }
        }
        // A key that is not found fails the test instead of being silently skipped.
        throw new AssertionError("no key " + text);
    }
}

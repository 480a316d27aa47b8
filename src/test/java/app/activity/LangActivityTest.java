/*
 * Opens the main screen ArcStub12 first so the language screen has a running screen to restart. It
 * then picks German, leaves, and builds the restarted main screen from the started intent to check
 * its locale and German labels. A second visit with no change must leave that screen running.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.pritaria.jalnovia.global.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.excel.AppUtils;
import app.index.IndexActivity;
import app.model2.ResultBase;
import app.stubs.ArcStub12;
import ui.splash.Screens;

/**
 * The language screen as the account tab opens it (ResultBase): the stored language is checked, a
 * new choice is kept under "current_lang" and, on leaving, the screens restart in that language
 * and show its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LangActivityTest {

    @After
    public void systemLanguage() {
        // forcedLanguage is static and outlives the test, so it is reset after each one.
        AppUtils.forcedLanguage = "";
    }

    @Test
    public void chosenLanguageIsKeptAndTheScreensRestart() {
        IndexActivity main = Robolectric.buildActivity(ArcStub12.class).setup().get();
        LangActivity activity = Robolectric.buildActivity(ResultBase.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.radio_group);
        // With no language stored yet, the system option is checked.
        assertEquals(R.id.lang_system, group.getCheckedRadioButtonId());

        assertTrue(Screens.tap(group, "Deutsch"));
        assertEquals("de", AppUtils.getStoredString("current_lang"));
        activity.onBackPressed();
        // Leaving after a change finishes the running main screen and starts a fresh ArcStub12.
        assertTrue(main.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
        IndexActivity restarted = Robolectric.buildActivity(ArcStub12.class, next).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        List<String> shown = Screens.texts(restarted.getWindow().getDecorView());
        // The failure message lists every text found on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Start", "Materiallager", "Datensätze", "Ich",
                "Linearschnitt", "Glas", "Platte", "Dreieck", "Bogen", "Mustereditor")));

        LangActivity again = Robolectric.buildActivity(ResultBase.class).setup().get();
        assertEquals(R.id.lang_german, ((RadioGroup) again.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        again.onBackPressed();
        // Leaving without a change leaves the restarted main screen running.
        assertFalse(restarted.isFinishing());
    }
}

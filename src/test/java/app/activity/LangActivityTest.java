package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.excel.AppUtils;
import app.model2.ResultBase;
import app.stubs.ArcStub12;
import ui.splash.Screens;

/** Picking a language stores it, the app's resources take it, and leaving restarts at the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LangActivityTest {
    @Test
    public void pickedLanguageIsStoredAndTheScreensRestart() throws Exception {
        Activity lang = Robolectric.buildActivity(ResultBase.class).setup().get();
        Screens.tap(lang.getWindow().getDecorView(), "Deutsch");
        lang.onBackPressed();

        assertEquals("de", AppUtils.getStoredString("current_lang"));
        assertEquals("de", RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        Intent next = shadowOf(lang).getNextStartedActivity();
        assertEquals(ArcStub12.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingWithoutAChangeRestartsNothing() throws Exception {
        Activity lang = Robolectric.buildActivity(ResultBase.class).setup().get();
        lang.onBackPressed();
        assertNull(shadowOf(lang).getNextStartedActivity());
    }
}

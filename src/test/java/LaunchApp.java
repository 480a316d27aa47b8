import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import ui.splash.Screens;
import ui.splash.StartRunner;

/**
 * The start command (README, "Start the app"): `mvn -B test -Dtest=LaunchApp`. Starts the app from
 * its launcher under Robolectric, with the local backend, follows it through the splash and the
 * intro to the main screen, opens each tab, then starts it a second time; prints what each screen
 * shows and writes a PNG of each to target/.
 */
@RunWith(StartRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private int shot;

    private void show(String name, View root) throws Exception {
        File file = new File("target", String.format("%02d-%s.png", ++shot, name));
        Screens.png(root, file);
        System.out.println("== " + name + " (" + file + ")");
        for (String text : Screens.texts(root, true)) {
            System.out.println("   " + text);
        }
    }

    private Activity follow(Activity from) throws Exception {
        Intent next = Screens.waitForNext(from, 20000);
        assertNotNull(from.getClass().getSimpleName() + " started no screen", next);
        return Screens.launch(next);
    }

    @Test
    public void start() throws Exception {
        Activity splash = Screens.launch(Screens.launcherIntent(RuntimeEnvironment.getApplication()));
        show("splash", splash.getWindow().getDecorView());
        Dialog consent = Screens.shownDialog();
        if (consent != null) {
            show("consent", consent.getWindow().getDecorView());
            Screens.tap(consent.getWindow().getDecorView(), "Agree");
        }

        Activity screen = follow(splash);
        for (int slide = 1; !isMainScreen(screen); slide++) {
            View root = screen.getWindow().getDecorView();
            settle(Screens.find(root, ViewPager.class));
            show("intro-" + slide, root);
            if (!Screens.tap(root, "Next")) {
                Screens.tap(root, "Done");
                screen = follow(screen);
            }
        }
        showMain(screen);

        Activity again = Screens.launch(Screens.launcherIntent(RuntimeEnvironment.getApplication()));
        show("second-start-splash", again.getWindow().getDecorView());
        Activity main = follow(again);
        show("second-start-" + main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    /** The main screen is IndexActivity, started under its manifest alias ArcStub12. */
    private static boolean isMainScreen(Activity screen) {
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().equals("app.index.IndexActivity")) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main looper run, a frame at a time, until the pager's scroll has reached its current page. */
    private static void settle(ViewPager pager) {
        for (int frame = 0; frame < 300 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private void showMain(Activity index) throws Exception {
        Dialog reminder = Screens.shownDialog();
        if (reminder != null) {
            show("backup-reminder", reminder.getWindow().getDecorView());
            Screens.tap(reminder.getWindow().getDecorView(), "Cancel");
        }
        String[] names = {"home", "material-store", "records", "me"};
        TabLayout tabLayout = Screens.find(index.getWindow().getDecorView(), TabLayout.class);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).view.performClick();
            Screens.idle();
            show("tab-" + names[i], index.getWindow().getDecorView());
        }
    }
}

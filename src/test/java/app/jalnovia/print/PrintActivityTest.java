/*
 * Starts the print screens with a CutProject in extra "nufe" and, for PrintActivity, a mode in
 * "frgs". Each test counts the preview fragment's page views and changes settings by tapping
 * entries in the spinner pop-ups. It then presses the print button. The PrintManager shadow keeps
 * the job name, attributes and document adapter in static fields. printedPages asks that adapter
 * for a layout, so the printed page count can be compared with the preview's.
 */
package app.jalnovia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import app.model.Blank;
import app.model.CutProject;
import app.model.CutScheme;
import app.model.Placement;
import app.model.PlanResult;
import app.model.ProductInfo;
import app.model.Project;
import app.print.PrintSetFragment;
import app.print.PrintSetViewModel;
import app.stubs.ArcStub25;
import app.util.DensityUtils;
import ui.splash.Screens;

/**
 * Printing a linear cut as the compute screen starts it (PrintActivity.Launcher, ArcStub25, mode
 * 1): the settings tab changes the page, the preview tab shows the pages, the button hands the
 * document to Android's print service as "<name>.pdf"; mode 2 prints the formula sheet. The glass
 * result prints through PrintResultActivity, as the glass screen starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintActivityTest.PrintService.class)
public class PrintActivityTest {

    /** Android's print service is not on this host: the request it would get is kept. */
    @Implements(PrintManager.class)
    public static class PrintService {
        /**
         * Static, so each print call overwrites the request the last one left; a test must print
         * before reading these.
         */
        static String jobName;
        static PrintAttributes attributes;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes printAttributes) {
            jobName = name;
            attributes = printAttributes;
            document = adapter;
            return null;
        }
    }

    /**
     * Builds 80 one-item patterns, with piece lengths 1000 to 1079 and leftovers 1000 - 5i, from
     * 1000 down to 605. That many rows fill more than one page.
     */
    private static CutProject project() {
        Project part = new Project();
        part.materialName = "Alu";
        part.schemeList = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            CutScheme scheme = new CutScheme();
            CutScheme.CutItem item = new CutScheme.CutItem();
            item.bianHao = "A";
            item.length = 1000 + i;
            item.count = 5;
            scheme.cutList = new ArrayList<>(List.of(item));
            scheme.total = 6000;
            scheme.left = 1000 - 5 * i;
            scheme.repeatCount = 1;
            part.schemeList.add(scheme);
        }
        part.blankList = new ArrayList<>(List.of(new Blank("A", 1900, 6)));
        CutProject project = new CutProject();
        project.name = "Hall";
        project.list = new ArrayList<>(List.of(part));
        return project;
    }

    private static int pageCount(PrintSetFragment preview) {
        // The container's first child holds the pages, so its child count is the number of pages.
        return ((ViewGroup) ((ViewGroup) preview.binding.container).getChildAt(0)).getChildCount();
    }

    /** Taps the entry at this position of the drop-down list of the spinner with this id. */
    private static void choose(android.app.Activity activity, int spinner, int position) {
        // The spinner click opens a popup window. Its content is walked down through first
        // children until the ListView of entries is reached.
        activity.findViewById(spinner).performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        while (!(content instanceof ListView)) {
            content = ((ViewGroup) content).getChildAt(0);
        }
        ((ListView) content).performItemClick(null, position, position);
        // Lets the preview rebuild after the changed setting.
        Screens.idle();
    }

    /**
     * The print service's first step with the document: its layout on the chosen paper. (Writing
     * the PDF needs the platform's native PDF library, which this host lacks.)
     */
    private static int printedPages(PrintAttributes.MediaSize paper) {
        // The paper as the test passes it, at 300 dpi with no margins.
        PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(paper)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        // A one-element array, so the anonymous callback can store the count.
        int[] pages = {0};
        // The count is read as soon as onLayout returns, so it only counts if the adapter reports
        // the layout within that call; otherwise it stays 0.
        PrintService.document.onLayout(attributes, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                pages[0] = info.getPageCount();
            }
        }, null);
        return pages[0];
    }

    @Test
    public void previewFollowsTheSettingsAndPrints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub25.class);
        intent.putExtra("nufe", project());
        // Mode 1 is the linear cut.
        intent.putExtra("frgs", 1);
        PrintActivity activity = Robolectric.buildActivity(ArcStub25.class, intent).setup().get();
        Screens.idle();
        TabLayout tabs = (TabLayout) activity.binding.tabs;
        assertEquals("Preview", tabs.getTabAt(1).getText().toString());
        // The preview is the second fragment in the manager; the lookup relies on that order.
        PrintSetFragment preview = (PrintSetFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(Screens.texts(preview.binding.container).contains("Hall"));
        int portrait = pageCount(preview);

        // Entry 1 of the orientation spinner switches to landscape, as the isPort check confirms.
        choose(activity, R.id.print_direct, 1);
        assertFalse(((PrintSetViewModel) activity.viewModel.getValue()).layoutInfo.getValue().isPort);
        assertTrue(portrait > 1);
        // The same 80 rows need more landscape pages than portrait ones.
        assertTrue(pageCount(preview) > portrait);

        activity.binding.fab.performClick();
        assertEquals("Hall.pdf", PrintService.jobName);
        assertFalse(PrintService.attributes.getMediaSize().isPortrait());
        // The layout the print service would get has as many pages as the preview shows.
        assertEquals(pageCount(preview), printedPages(PrintService.attributes.getMediaSize()));
    }

    @Test
    public void glassSheetsGoFourOrTwoToAPageWithTheSummaryFirstWithinTheMargins() {
        // Seven sheets of 2440 by 1220, each with one 2 by 2 placement of 1000 by 500 pieces.
        Project part = new Project();
        part.glassScheme = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Placement piece = new Placement();
            piece.bianhao = "G" + i;
            piece.length = 1000;
            piece.width = 500;
            piece.row = 2;
            piece.column = 2;
            PlanResult sheet = new PlanResult();
            sheet.length = 2440;
            sheet.width = 1220;
            sheet.count = 1;
            sheet.rate = 0.67f;
            sheet.infos = new ArrayList<>(List.of(piece));
            part.glassScheme.add(sheet);
        }
        CutProject project = new CutProject();
        project.name = "Panes";
        project.list = new ArrayList<>(List.of(part));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintResultActivity.class);
        intent.putExtra("nufe", project);
        PrintResultActivity activity = Robolectric.buildActivity(PrintResultActivity.class, intent).setup().get();
        Screens.idle();
        PrintSetFragment preview = (PrintSetFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // With the summary first and four cells to a page, the summary and 7 sheets make 8 cells,
        // filling 2 pages.
        assertEquals(2, pageCount(preview));

        activity.findViewById(R.id.result).performClick();
        Screens.idle();
        // Tapping the result option leaves the count at 2.
        assertEquals(2, pageCount(preview));
        choose(activity, R.id.grid, 1);
        // Grid entry 1 puts two cells on a page: 8 cells over 4 pages, with the last sheet's
        // number on one of them.
        assertEquals(4, pageCount(preview));
        assertTrue(Screens.texts(preview.binding.container).contains(activity.getString(R.string.serial_number) + "7"));
        // Left-margin entry 3 gives 40 dp of left padding while the right stays at 10 dp.
        choose(activity, R.id.left, 3);
        View firstPage = ((ViewGroup) ((ViewGroup) preview.binding.container).getChildAt(0)).getChildAt(0);
        assertEquals(DensityUtils.dp2px(40), firstPage.getPaddingLeft());
        assertEquals(DensityUtils.dp2px(10), firstPage.getPaddingRight());
        // each page shows as high as its paper
        assertEquals(DensityUtils.dp2px(841), firstPage.getHeight());
        // a plan fills its cell of the page grid
        View plan = ((ViewGroup) firstPage).getChildAt(1);
        // A plan drawn with zero width or height would be invisible on the page.
        assertTrue(plan.getWidth() > 0 && plan.getHeight() > 0);

        activity.binding.fab.performClick();
        assertEquals("Panes.pdf", PrintService.jobName);
        // The glass print goes out in portrait, with the 4 pages of the preview.
        assertTrue(PrintService.attributes.getMediaSize().isPortrait());
        assertEquals(4, printedPages(PrintService.attributes.getMediaSize()));
    }

    @Test
    public void theFormulaSheetListsEachPatternsPiecesUnderTheirNames() {
        List<ProductInfo> patterns = new ArrayList<>();
        // Two patterns, W1 and W2, each with one piece named frame, 2000 long, count 2.
        for (String code : new String[] {"W1", "W2"}) {
            ProductInfo pattern = new ProductInfo();
            pattern.bianHao = code;
            Blank frame = new Blank(code, 2000, 2);
            frame.name = "frame";
            pattern.blanks = new ArrayList<>(List.of(frame));
            patterns.add(pattern);
        }
        CutProject project = new CutProject();
        project.name = "Flats";
        project.patternList = patterns;
        // Mode 2 prints the formula sheet from patternList; the list holds just one empty Project.
        project.list = new ArrayList<>(List.of(new Project()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArcStub25.class);
        intent.putExtra("nufe", project);
        intent.putExtra("frgs", 2);
        PrintActivity activity = Robolectric.buildActivity(ArcStub25.class, intent).setup().get();
        Screens.idle();
        PrintSetFragment preview = (PrintSetFragment) activity.getSupportFragmentManager().getFragments().get(1);
        List<String> texts = Screens.texts(preview.binding.container);
        assertTrue(texts.contains("Flats"));
        assertTrue(texts.contains("frame"));
        assertTrue(texts.contains("W2"));
        // Each piece line joins its length, the blank_equal string and its count.
        assertTrue(texts.contains("2000" + activity.getString(R.string.blank_equal) + "2"));
    }
}

package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.content.FileProvider;
import com.planner.journal.R;
import com.planner.journal.tools.UserTap;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.ui.activity.PW_FolderEditActivity;
import unnamed.PdfJson;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.tools.AppTestRunner;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import unnamed.FilePicker;
import unnamed.MultiPageJsonList;
import unnamed.PageTemplate;
import unnamed.PlannerEditorFragment;
import unnamed.PlannerListFragment;
import unnamed.PurchaseFragment;
import com.android.billingclient.api.BillingStandIn;
import com.planner.journal.tools.MediaStoreStandIn;
import unnamed.SaveCallback2;

/**
 * Area I, images, PDF, export and share, driven from the home screen's planner list as the user
 * reaches them: a saved planner exported to PDF (its card menu's Save as PDF), the exported file shared
 * through the chooser.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageExportJobsTest {

    /**
     * Each test starts from an empty library: the app's database helper outlives one test, and a
     * third stored design reaches the free limit, where the folder's Add new opens the pro screen
     * in place of its add sheet.
     */
    @Before
    public void emptyLibrary() {
        HomeLibraryJobsTest.app().getContentResolver().delete(com.core.database.providers.BusinessCardContentProvider.CONTENT_URI, null, null);
    }

    /** The home screen, opened as the start chain opens it, idled until its first tab is shown. */
    private static PW_BusinessCardMainActivity openHome() {
        PW_BusinessCardMainActivity home = Robolectric.buildActivity(PW_BusinessCardMainActivity.class,
                new Intent().putExtra("is_come_from_splash_screen", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home;
    }

    /** A page image as the editor saves a page's preview: a PNG file in the app's files. */
    private static String pageImage(Activity a, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Saves a two-page planner the way the app stores one (FilePicker's insert) and reads it back. */
    private static MultiPageJsonList savedPlanner(Activity a) throws Exception {
        return savedPlanner(a, null, 1);
    }

    private static MultiPageJsonList savedPlanner(Activity a, String folderLinkId, int journalType) throws Exception {
        MultiPageJsonList design = new MultiPageJsonList();
        design.setFolderLinkId(folderLinkId);
        design.setTemplateName("Week plan");
        design.setJournalType(journalType);
        ArrayList<PageTemplate> pages = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PageTemplate p = new PageTemplate();
            p.setWidth(300f);
            p.setHeight(400f);
            p.setSampleImg(pageImage(a, "page" + i + ".png", i == 0 ? Color.RED : Color.BLUE));
            pages.add(p);
        }
        design.setJsonListObjArrayList(pages);
        // Made on this device: the editor's save (FilePicker.insertDesign) dates its resources as
        // downloaded; a date of 0 marks a planner from the cloud whose resources Save as PDF fetches first.
        design.setDownloadDate(System.currentTimeMillis());
        FilePicker store = new FilePicker(a);
        String row = store.insertNewDesign(design, new SaveCallback2() {
            @Override
            public void onFailure() {
            }
        });
        MultiPageJsonList saved = store.loadDesignById(Integer.parseInt(row), false);
        assertNotNull(saved);
        return saved;
    }

    private static File[] exportedPdfs(Activity a) {
        File[] files = new File(a.getFilesDir(), PlanWizApplication.exportDir).listFiles((d, n) -> n.endsWith(".pdf"));
        return files == null ? new File[0] : files;
    }

    /** Runs the main looper and waits (bounded) until the export has written a PDF that loads. */
    private static PDDocument awaitPdf(Activity a) throws Exception {
        long lastLength = -1;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (File f : exportedPdfs(a)) {
                // A file still being written can load with no pages: take it once its length holds.
                if (f.length() > 0 && f.length() == lastLength) {
                    try {
                        PDDocument pdf = PDDocument.load(f);
                        if (pdf.getNumberOfPages() > 0) return pdf;
                        pdf.close();
                    } catch (Exception stillWriting) {
                        // try again
                    }
                }
                lastLength = f.length();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no PDF was exported to " + new File(a.getFilesDir(), PlanWizApplication.exportDir));
    }

    /**
     * Home → a planner card's menu → Save as PDF: a free user meets the paywall and buys there;
     * Save as PDF again writes the planner's pages as a PDF, one page a page.
     */
    @Test
    public void exportPlannerFromHomeWritesOnePdfPagePerPage() throws Exception {
        savedPlanner(openHome(), null, 2);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        tapHomeMenuRow(home, R.id.llYourPlannerSavePDF);
        PurchaseJobsTest.buyOnPaywall(home, R.id.layParentOneMonth);
        tapHomeMenuRow(home, R.id.llYourPlannerSavePDF);

        try (PDDocument pdf = awaitPdf(home)) {
            assertEquals(2, pdf.getNumberOfPages());
            assertEquals(300f, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
            // No watermark strip below the page: the remote setting leaves it off by default.
            assertEquals(400f, pdf.getPage(0).getMediaBox().getHeight(), 0.5f);
        }
    }

    /**
     * Home → a planner card's menu → Export planner (which opened the rename-and-cover sheet): a
     * free user buys on the paywall it opens; Export planner again writes every page.
     */
    @Test
    public void exportPlannerFromTheHomeMenuWritesEveryPage() throws Exception {
        savedPlanner(openHome(), null, 2);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        tapHomeMenuRow(home, R.id.llExportPlanner);
        PurchaseJobsTest.buyOnPaywall(home, R.id.layParentOneMonth);
        tapHomeMenuRow(home, R.id.llExportPlanner);

        try (PDDocument pdf = awaitPdf(home)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /** Taps the "Week plan" card's menu on home, then the menu's row {@code row}. */
    private static void tapHomeMenuRow(PW_BusinessCardMainActivity home, int row) {
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Week plan").findViewById(R.id.btnMenu));
        HomeLibraryJobsTest.idle();
        UserTap.tap(home.plannerFragment.popupWindow.getContentView().findViewById(row));
        HomeLibraryJobsTest.idle();
    }

    /**
     * Folder export: home → the folder's card → a planner's menu → Save as PDF: a free user buys
     * on the paywall it opens; Save as PDF again writes that planner's pages as a PDF.
     */
    @Test
    public void saveAsPdfInAFolderWritesThePlannersPages() throws Exception {
        String kids = HomeLibraryJobsTest.storedUniqueId(HomeLibraryJobsTest.save(HomeLibraryJobsTest.design("Kids", 3, 0, null)));
        savedPlanner(openHome(), kids, 2);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Kids"));
        HomeLibraryJobsTest.idle();
        PW_FolderEditActivity folder = Robolectric.buildActivity(PW_FolderEditActivity.class,
                shadowOf(HomeLibraryJobsTest.app()).getNextStartedActivity()).setup().get();
        HomeLibraryJobsTest.idle();

        HomeLibraryJobsTest.tapMenuRow(folder, "Week plan", R.id.llYourPlannerSavePDF);
        PurchaseJobsTest.buyOnPaywall(folder, R.id.layParentOneMonth);
        HomeLibraryJobsTest.tapMenuRow(folder, "Week plan", R.id.llYourPlannerSavePDF);

        try (PDDocument pdf = awaitPdf(folder)) {
            assertEquals(2, pdf.getNumberOfPages());
            assertEquals(300f, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
        }
    }

    /**
     * Import a PDF: in a folder the user taps Add new, then "Import a PDF", and picks a 2-page PDF
     * whose first page has a red box and a link. The import opens the editor on a new design
     * filed in the folder, stored with one page a PDF page: each holds its own one-page PDF, a
     * preview rendered from it (red where the box is) and the page's link.
     */
    @Test
    public void importPdfInAFolderStoresItsPagesWithTheirLink() throws Exception {
        File picked = new File(HomeLibraryJobsTest.app().getCacheDir(), "Trip notes.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A5));
            doc.addPage(new PDPage(PDRectangle.A5));
            try (PDPageContentStream content = new PDPageContentStream(doc, doc.getPage(0))) {
                content.setNonStrokingColor(1f, 0f, 0f);
                content.addRect(0, 395, 210, 200);
                content.fill();
            }
            PDAnnotationLink link = new PDAnnotationLink();
            link.setRectangle(new PDRectangle(50, 100, 200, 40));
            PDActionURI action = new PDActionURI();
            action.setURI("https://example.org/trip");
            link.setAction(action);
            doc.getPage(0).getAnnotations().add(link);
            doc.save(picked);
        }
        Uri uri = FileProvider.getUriForFile(HomeLibraryJobsTest.app(), "com.planner.journal.provider", picked);
        HomeLibraryJobsTest.save(HomeLibraryJobsTest.design("Travel", 3, 0, null));
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Travel"));
        HomeLibraryJobsTest.idle();
        PW_FolderEditActivity folder = Robolectric.buildActivity(PW_FolderEditActivity.class,
                shadowOf(HomeLibraryJobsTest.app()).getNextStartedActivity()).setup().get();
        HomeLibraryJobsTest.idle();

        UserTap.tap(folder.findViewById(R.id.btnAddNew));
        HomeLibraryJobsTest.idle();
        Fragment sheet = folder.getSupportFragmentManager().findFragmentByTag("sz3");
        UserTap.tap(HomeLibraryJobsTest.clickableAncestor(HomeLibraryJobsTest.findByText(sheet.getView(), "Import a PDF")));
        HomeLibraryJobsTest.idle();
        Intent picker = shadowOf(folder).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(folder).getNextStartedActivity().getAction());
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        Intent editor = null;
        for (int i = 0; i < 400 && editor == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            editor = shadowOf(folder).getNextStartedActivity();
        }
        assertNotNull("the import opens the editor", editor);
        Bundle args = editor.getBundleExtra("bundle");
        assertTrue(args.getBoolean("is_import_pdf"));
        MultiPageJsonList stored = new FilePicker(folder).loadDesignById(args.getInt("re_edit_id"), true);
        assertEquals("Trip notes", stored.getTemplateName());
        assertEquals(folder.getFolderLinkId(), stored.getFolderLinkId());
        ArrayList<PageTemplate> pages = stored.getJsonListObjArrayList();
        assertEquals(2, pages.size());
        PdfJson first = pages.get(0).getPdfJson().get(0);
        assertEquals(1, first.getHyperLinks().size());
        assertEquals("https://example.org/trip", first.getHyperLinks().get(0).id);
        assertTrue(pages.get(1).getPdfJson().get(0).getHyperLinks().isEmpty());
        try (PDDocument pagePdf = PDDocument.load(new File(first.getPdfFile()))) {
            assertEquals(1, pagePdf.getNumberOfPages());
        }
        Bitmap preview = BitmapFactory.decodeFile(Uri.parse(pages.get(0).getSampleImg()).getPath());
        assertEquals(512, preview.getWidth());
        assertEquals(Color.RED, preview.getPixel(50, 50));
        assertEquals(Color.WHITE, preview.getPixel(450, 650));
    }

    /** Another installed app takes PDFs sent to it (a mail app). */
    private static void pdfAppInstalled() throws Exception {
        ShadowPackageManager pm = shadowOf(HomeLibraryJobsTest.app().getPackageManager());
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        pm.addActivityIfNotPresent(mail).exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        pm.addIntentFilterForActivity(mail, filter);
    }

    /**
     * Home's 2-page planner, its second page card, then More → Share. The free user gets the paywall
     * (come_from planner_share), buys there and taps Share again. Waits (bounded) until the share
     * has started an activity or said something. Returns the editor.
     */
    private static PlannerEditorFragment shareFromTheEditor() throws Exception {
        MediaStoreStandIn.install();
        EditorJobsTest.saveDesign(2, 2);
        PlannerEditorFragment ed = EditorJobsTest.openFromHome("Untitled", 1);
        EditorJobsTest.tapMore(ed, R.id.btnShare);
        PurchaseFragment paywall = PurchaseJobsTest.buyOnPaywall(ed.requireActivity(), R.id.layParentOneMonth);
        assertEquals("planner_share", paywall.getArguments().getString("come_from"));
        EditorJobsTest.tapMore(ed, R.id.btnShare);
        for (int i = 0; i < 100 && shadowOf(ed.requireActivity()).peekNextStartedActivity() == null
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            EditorJobsTest.idle(200);
        }
        return ed;
    }

    /**
     * Share sends the page on screen: the chooser hands an app for PDFs the editor's PDF of that
     * page (the second page, the one the user opened), written to the shared Documents folder.
     */
    @Test
    public void shareFromTheEditorsMoreMenuSendsThePageAsAPdf() throws Exception {
        pdfAppInstalled();
        PlannerEditorFragment ed = shareFromTheEditor();
        Intent chooser = shadowOf(ed.requireActivity()).getNextStartedActivity();
        assertNotNull("Share opens the chooser", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (PDDocument pdf = PDDocument.load(ed.requireContext().getContentResolver().openInputStream(stream))) {
            assertEquals(1, pdf.getNumberOfPages());
            assertEquals(800f, pdf.getPage(0).getMediaBox().getWidth(), 0.5f);
            com.tom_roush.pdfbox.pdmodel.PDResources res = pdf.getPage(0).getResources();
            com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject page = (com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject)
                    res.getXObject(res.getXObjectNames().iterator().next());
            // The image's own RGB samples (PDFBox's getImage copies them into a bitmap in the
            // device's byte order, which the host's bitmaps don't share: red and blue came out swapped).
            byte[] rgb = page.getStream().toByteArray();
            // The second page's #FFEEDD on every channel, not the white first page, at its edge
            // and in the middle, where its planner field lies (clear on screen)
            assertEquals("FFEEDD", rgbAt(rgb, page.getWidth(), 5, 5));
            assertEquals("FFEEDD", rgbAt(rgb, page.getWidth(), page.getWidth() / 2, page.getHeight() / 2));
        }
    }

    /** The colour at (x, y) of an image's RGB samples, `width` pixels a row, as hex. */
    static String rgbAt(byte[] rgb, int width, int x, int y) {
        int i = 3 * (y * width + x);
        return String.format("%02X%02X%02X", rgb[i] & 0xFF, rgb[i + 1] & 0xFF, rgb[i + 2] & 0xFF);
    }

    /** Share on a device with no app that takes PDFs says so and opens nothing. */
    @Test
    public void shareWithNoAppForPdfsSaysSoAndOpensNothing() throws Exception {
        PlannerEditorFragment ed = shareFromTheEditor();
        assertEquals(null, shadowOf(ed.requireActivity()).getNextStartedActivity());
        assertEquals(ed.getString(R.string.err_no_app_found), ShadowToast.getTextOfLatestToast());
    }

    /** The store's completed-buy switch is a static: the next test starts with a store where nothing was bought. */
    @org.junit.After
    public void storeAnswersUnpaidAgain() {
        com.android.billingclient.api.BillingStandIn.userPurchases = null;
        unnamed.ProManager.isShowing = false;
    }

    /**
     * The page overview's own menu (home → the planner's card → More) → Save as PDF: a free user
     * buys on the paywall it opens; Save as PDF again writes every page of the planner.
     */
    @Test
    public void saveAsPdfFromTheOverviewsMenuWritesEveryPage() throws Exception {
        int row = savedPlanner(openHome(), null, 2).getReEdit_Id();
        com.ui.activity.PW_YourPlannerEditActivity overview = HomeLibraryJobsTest.openOverview(row, "Week plan");
        for (int buy = 0; buy < 2; buy++) {
            UserTap.tap(overview.findViewById(R.id.btnMore));
            HomeLibraryJobsTest.idle();
            UserTap.tap(shadowOf(HomeLibraryJobsTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.llYourPlannerSavePDF));
            HomeLibraryJobsTest.idle();
            if (buy == 0) PurchaseJobsTest.buyOnPaywall(overview, R.id.layParentOneMonth);
        }
        try (PDDocument pdf = awaitPdf(overview)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /**
     * The page overview's More → Export planner (which opened the rename-and-cover sheet): a free
     * user buys on the paywall it opens; Export planner again writes every page of the planner.
     */
    @Test
    public void exportPlannerFromTheOverviewsMenuWritesEveryPage() throws Exception {
        int row = savedPlanner(openHome(), null, 2).getReEdit_Id();
        com.ui.activity.PW_YourPlannerEditActivity overview = HomeLibraryJobsTest.openOverview(row, "Week plan");
        for (int buy = 0; buy < 2; buy++) {
            UserTap.tap(overview.findViewById(R.id.btnMore));
            HomeLibraryJobsTest.idle();
            UserTap.tap(shadowOf(HomeLibraryJobsTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.llExportPlanner));
            HomeLibraryJobsTest.idle();
            if (buy == 0) PurchaseJobsTest.buyOnPaywall(overview, R.id.layParentOneMonth);
        }
        try (PDDocument pdf = awaitPdf(overview)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /**
     * Home → the card menu's Save as PDF on a planner made on this device and stored with no
     * download date (insertNewDesign's row, no server id): bought on the paywall, Save as PDF
     * again writes its pages, with nothing to fetch first.
     */
    @Test
    public void saveAsPdfOfALocalPlannerWithNoDownloadDateWritesItsPages() throws Exception {
        MultiPageJsonList planner = HomeLibraryJobsTest.design("Week plan", 2, 2, null);
        Activity start = openHome();
        for (int i = 0; i < 2; i++) {
            planner.getJsonListObjArrayList().get(i).setSampleImg(pageImage(start, "page" + i + ".png", Color.RED));
        }
        HomeLibraryJobsTest.save(planner);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        tapHomeMenuRow(home, R.id.llYourPlannerSavePDF);
        PurchaseJobsTest.buyOnPaywall(home, R.id.layParentOneMonth);
        tapHomeMenuRow(home, R.id.llYourPlannerSavePDF);
        try (PDDocument pdf = awaitPdf(home)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /**
     * A page card's menu in the overview (a long press on the second page) → Save as PDF, bought
     * on the paywall first: the editor opened for the save writes that one page.
     */
    @Test
    public void saveAsPdfFromAPageCardsMenuWritesThatPage() throws Exception {
        int row = savedPlanner(openHome(), null, 2).getReEdit_Id();
        try (PDDocument pdf = savePageCardAsPdf(HomeLibraryJobsTest.openOverview(row, "Week plan"), 1)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    /** The overview's page card `card`: long press, Save as PDF, a buy on the paywall, Save as PDF again; the PDF written. */
    private static PDDocument savePageCardAsPdf(com.ui.activity.PW_YourPlannerEditActivity overview, int card) throws Exception {
        androidx.recyclerview.widget.RecyclerView pages = overview.findViewById(R.id.previewImgRecycler);
        for (int buy = 0; buy < 2; buy++) {
            HomeLibraryJobsTest.layout(pages);
            pages.findViewHolderForAdapterPosition(card).itemView.performLongClick();
            HomeLibraryJobsTest.idle();
            UserTap.tap(shadowOf(HomeLibraryJobsTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.llYourPlannerSavePDF));
            HomeLibraryJobsTest.idle();
            if (buy == 0) PurchaseJobsTest.buyOnPaywall(overview, R.id.layParentOneMonth);
        }
        return awaitPdf(overview);
    }

    /** As above for a planner whose pages hold a planner field: the page loads once the field has built its lines. */
    @Test
    public void saveAsPdfFromAPageCardsMenuWritesAPlannerFieldPage() throws Exception {
        try (PDDocument pdf = savePageCardAsPdf(HomeLibraryJobsTest.openOverview(EditorJobsTest.saveDesign(2, 2), "Untitled"), 1)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    /** As above for a page holding a text typed in the editor: the page loads once its text is placed. */
    @Test
    public void saveAsPdfFromAPageCardsMenuWritesATextPage() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(2);
        int row = editor.reEditId;
        TextFontJobsTest.typeTextSticker(editor, "Plan the week");
        TextFontJobsTest.closeAndReadSavedText(editor, t -> "Plan the week".equals(t.getText()));
        try (PDDocument pdf = savePageCardAsPdf(HomeLibraryJobsTest.openOverview(row, "Untitled"), 0)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }

    /** The catalogue's stickers come from the backend stand-in. */
    @org.junit.ClassRule
    public static final com.planner.journal.tools.BackendStandInRule backend = new com.planner.journal.tools.BackendStandInRule();

    /** As above for a page holding an image sticker and an SVG icon picked in the editor: the page loads once both are placed. */
    @Test
    public void saveAsPdfFromAPageCardsMenuWritesAStickerPage() throws Exception {
        int row = EditorJobsTest.saveDesign(2, 2);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        StickerJobsTest.pickCatalogueSticker(editor);
        StickerJobsTest.pickFromCollection(editor, 1, "Icons", 1, 1);
        UserTap.tap(editor.getView().findViewById(R.id.btnClose));
        assertTrue("the stickers are stored", TemplateJobsTest.waitFor(() -> StickerJobsTest.storedStickers(row) == 2, 30));
        EditorJobsTest.awaitAutoSave();
        try (PDDocument pdf = savePageCardAsPdf(HomeLibraryJobsTest.openOverview(row, "Untitled"), 0)) {
            assertEquals(1, pdf.getNumberOfPages());
        }
    }
}

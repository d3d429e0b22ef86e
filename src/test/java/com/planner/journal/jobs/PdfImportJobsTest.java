package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import com.planner.journal.R;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.AppTestRunner;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import unnamed.FilePicker;
import unnamed.MultiPageJsonList;
import unnamed.PageTemplate;

/**
 * Home's Create new → Import a PDF, in a JVM of its own: after it, the folder screen's import in
 * ImageExportJobsTest found its add sheet unopened when both ran in one process.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfImportJobsTest {

    /**
     * Import a PDF from the home: the bottom bar's Create opens the create-new sheet, "Import a
     * PDF" opens the system's document picker for PDFs, and the 3-page PDF handed back becomes a
     * new planner of 3 PDF pages, stored and opened in the editor as an import.
     */
    @Test
    public void importPdfFromTheHomesCreateNewStoresANewPlannerWithItsPages() throws Exception {
        File picked = new File(HomeLibraryJobsTest.app().getCacheDir(), "Garden log.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) doc.addPage(new PDPage(PDRectangle.A5));
            doc.save(picked);
        }
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        Intent editor = importFromCreateNew(home, picked);
        Bundle args = editor.getBundleExtra("bundle");
        assertTrue(args.getBoolean("is_import_pdf"));
        MultiPageJsonList stored = new FilePicker(home).loadDesignById(args.getInt("re_edit_id"), true);
        assertEquals("Garden log", stored.getTemplateName());
        assertEquals("a planner", 2, stored.getJournalType());
        assertEquals(3, stored.getJsonListObjArrayList().size());
        for (PageTemplate page : stored.getJsonListObjArrayList()) {
            try (PDDocument pagePdf = PDDocument.load(new File(page.getPdfJson().get(0).getPdfFile()))) {
                assertEquals(1, pagePdf.getNumberOfPages());
            }
        }
    }

    // ---- the imported PDF's page in the editor ----

    /**
     * Import a PDF from the home's Create new, then the editor it opens: the first page's PDF layer
     * draws the PDF's page (its red box) and holds the page's link.
     */
    @Test
    public void importedPdfOpensInTheEditorWithItsPageDrawnAndItsLink() throws Exception {
        File picked = new File(HomeLibraryJobsTest.app().getCacheDir(), "Trip plan.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A5));
            try (com.tom_roush.pdfbox.pdmodel.PDPageContentStream content = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(doc, doc.getPage(0))) {
                content.setNonStrokingColor(1f, 0f, 0f);
                content.addRect(0, 0, 420, 595);
                content.fill();
            }
            com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink link = new com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink();
            link.setRectangle(new PDRectangle(50, 100, 200, 40));
            com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI action = new com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI();
            action.setURI("https://example.org/plan");
            link.setAction(action);
            doc.getPage(0).getAnnotations().add(link);
            doc.save(picked);
        }
        Intent editor = importFromCreateNew(HomeLibraryJobsTest.openHome(), picked);

        unnamed.PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(editor));
        unnamed.PdfStickerView layer = null;
        for (unnamed.StickerView v : ((unnamed.PageFragment) ed.pagerAdapter.getFragmentAt(1)).stickerView.getAllSticker()) {
            if (v instanceof unnamed.PdfStickerView) layer = (unnamed.PdfStickerView) v;
        }
        assertNotNull("the page holds the PDF layer", layer);
        assertEquals(1, layer.hyperLinks.size());
        assertEquals("https://example.org/plan", ((unnamed.TextHighlight) layer.hyperLinks.get(0)).id);
        android.view.View pdf = layer.pdfView;
        assertTrue(pdf.getWidth() > 0 && pdf.getHeight() > 0);
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(pdf.getWidth(), pdf.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        pdf.draw(new android.graphics.Canvas(shown));
        assertEquals("the PDF's page is drawn", android.graphics.Color.RED, shown.getPixel(pdf.getWidth() / 2, pdf.getHeight() / 2));
    }

    /**
     * Import a one-page PDF, then in the editor Add text and a tap on the PDF's page, twice: each
     * text box that opens on the page gets the same size, not half the size of the one before.
     */
    @Test
    public void textOnAnImportedPdfsPageKeepsItsSizeFromBoxToBox() throws Exception {
        File picked = new File(HomeLibraryJobsTest.app().getCacheDir(), "Menu.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(PDRectangle.A5));
            doc.save(picked);
        }
        unnamed.PlannerEditorFragment ed = EditorJobsTest.editor(EditorJobsTest.open(importFromCreateNew(HomeLibraryJobsTest.openHome(), picked)));
        unnamed.PageFragment page = (unnamed.PageFragment) ed.pagerAdapter.getFragmentAt(1);
        try {
            float first = TextFontJobsTest.openTextField(ed, page).getTextSize();
            // the keyboard shows (KeyboardVisibilityListener's call); the text bar's Done closes
            // the box left empty; a moment later, Add text and a tap on the page again
            page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
            EditorJobsTest.idle(500);
            UserTap.tap(ed.closeKeyboardButton);
            EditorJobsTest.idle(1000);
            Thread.sleep(300);
            float second = TextFontJobsTest.openTextField(ed, page).getTextSize();
            assertEquals(first, second, 0.01f);
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /**
     * A folder's planner, its menu's Save as PDF (a free user buys on the paywall it opens, then
     * Save as PDF again), on a device with its media store and an app for PDFs: the planner's two
     * pages are written to the shared Documents file and offered to that app, with no message
     * that the file can't be found (the message a host without a media store gets, where the
     * shared file can't be made).
     */
    @Test
    public void folderSaveAsPdfOffersTheWrittenPdfToShare() throws Exception {
        com.planner.journal.tools.MediaStoreStandIn.install();
        android.content.ComponentName mail = new android.content.ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(HomeLibraryJobsTest.app().getPackageManager()).addActivityIfNotPresent(mail).exported = true;
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(HomeLibraryJobsTest.app().getPackageManager()).addIntentFilterForActivity(mail, filter);
        String kids = HomeLibraryJobsTest.storedUniqueId(HomeLibraryJobsTest.save(HomeLibraryJobsTest.design("Kids", 3, 0, null)));
        MultiPageJsonList planner = HomeLibraryJobsTest.design("Week plan", 2, 2, kids);
        for (int i = 0; i < 2; i++) {
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(300, 400, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(i == 0 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            File f = new File(HomeLibraryJobsTest.app().getFilesDir(), "week" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            planner.getJsonListObjArrayList().get(i).setSampleImg(f.getAbsolutePath());
        }
        planner.setDownloadDate(System.currentTimeMillis());
        HomeLibraryJobsTest.save(planner);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        UserTap.tap(HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Kids"));
        HomeLibraryJobsTest.idle();
        com.ui.activity.PW_FolderEditActivity folder = org.robolectric.Robolectric.buildActivity(com.ui.activity.PW_FolderEditActivity.class,
                shadowOf(HomeLibraryJobsTest.app()).getNextStartedActivity()).setup().get();
        HomeLibraryJobsTest.idle();
        HomeLibraryJobsTest.tapMenuRow(folder, "Week plan", R.id.llYourPlannerSavePDF);
        PurchaseJobsTest.buyOnPaywall(folder, R.id.layParentOneMonth);
        HomeLibraryJobsTest.tapMenuRow(folder, "Week plan", R.id.llYourPlannerSavePDF);
        Intent chooser = null;
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            chooser = shadowOf(folder).getNextStartedActivity();
        }
        assertNotNull("the written PDF is offered to share", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        android.net.Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (PDDocument pdf = PDDocument.load(folder.getContentResolver().openInputStream(stream))) {
            assertEquals(2, pdf.getNumberOfPages());
        }
        assertTrue(org.robolectric.shadows.ShadowToast.getLatestToast() == null
                || !folder.getString(R.string.err_no_img).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Home's Create new → "Import a PDF": the system's document picker for PDFs opens and hands
     * back the picked file; returns the editor intent the import starts.
     */
    static Intent importFromCreateNew(PW_BusinessCardMainActivity home, File picked) throws Exception {
        UserTap.tap(home.findViewById(R.id.home_create_new));
        HomeLibraryJobsTest.idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("q14");
        UserTap.tap(HomeLibraryJobsTest.clickableAncestor(HomeLibraryJobsTest.findByText(sheet.getView(), "Import a PDF")));
        HomeLibraryJobsTest.idle();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                FileProvider.getUriForFile(HomeLibraryJobsTest.app(), "com.planner.journal.provider", picked)));
        Intent editor = null;
        for (int i = 0; i < 400 && editor == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            editor = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the import opens the editor", editor);
        return editor;
    }
}

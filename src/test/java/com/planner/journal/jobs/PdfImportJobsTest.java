package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import com.planner.journal.R;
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
        Uri uri = FileProvider.getUriForFile(HomeLibraryJobsTest.app(), "com.planner.journal.provider", picked);
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        home.findViewById(R.id.home_create_new).performClick();
        HomeLibraryJobsTest.idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("q14");
        HomeLibraryJobsTest.clickableAncestor(HomeLibraryJobsTest.findByText(sheet.getView(), "Import a PDF")).performClick();
        HomeLibraryJobsTest.idle();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));

        Intent editor = null;
        for (int i = 0; i < 400 && editor == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            editor = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("the import opens the editor", editor);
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
}

package com.planner.journal.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.planner.journal.tools.AppLauncher;
import com.planner.journal.tools.AppTestRunner;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.FontCatalog;
import unnamed.FontConfigManager;
import unnamed.FontListFragment;
import unnamed.FreeFontFragment;

/** Area G (text and fonts): the jobs of jobs.md §3 G, run from the app's own screens. */
@RunWith(AppTestRunner.class)
public class TextFontJobsTest {
    static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.destroy();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The font library as the text panel's font list hands over to it: the list is the manager's listener. */
    static ObFontMainActivity openFontLibrary() {
        FontConfigManager.getInstance().listener = new FontListFragment();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ObFontMainActivity.class);
        return Robolectric.buildActivity(ObFontMainActivity.class, i).setup().get();
    }

    static FreeFontFragment freeTab(ObFontMainActivity a) throws InterruptedException {
        FreeFontFragment free = (FreeFontFragment) a.pagerAdapter.fragments.get(1);
        waitFor("the free font families", () -> free.fonts != null && free.fonts.size() == 2);
        return free;
    }

    @Test
    public void fontLibrary_freeTabListsBackendFamilies() throws Exception {
        ObFontMainActivity a = openFontLibrary();
        assertFalse(a.isFinishing());
        assertEquals(4, a.tabLayout.getTabCount());
        FreeFontFragment free = freeTab(a);
        assertEquals("Sans", ((FontCatalog) free.fonts.get(0)).getName());
        assertEquals("Serif", ((FontCatalog) free.fonts.get(1)).getName());
        assertEquals(2, free.fontList.getAdapter().getItemCount());
    }

    @Test
    public void fontDownload_missingFile_endsDownloadAndSavesNothing() throws Exception {
        ObFontMainActivity a = openFontLibrary();
        FreeFontFragment free = freeTab(a);
        RecyclerView rv = free.fontList;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        rv.getChildAt(0).performClick();
        assertTrue("the download starts", free.isDownloading);
        // The backend lists the family's one font, whose file the storage does not hold.
        waitFor("the failed download to end", () -> !free.isDownloading);
        assertEquals(1, free.totalDownloads);
        assertEquals(1, free.finishedCount);
        assertEquals(0, free.downloadedCount);
        assertFalse(new File(FontConfigManager.fontsDirectory + "/101/placeholder_sans.ttf").exists());
        // Taps work again after the failure.
        rv.getChildAt(0).performClick();
        assertTrue(free.isDownloading);
    }

    @Test
    public void keyboardHowTo_tutorialButtonOpensGboardSteps() throws Exception {
        ObFontMainActivity a = openFontLibrary();
        a.findViewById(R.id.btnTutorialVideo).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ObFontBaseFragmentActivity.class.getName(), next.getComponent().getClassName());
        ObFontBaseFragmentActivity howTo = Robolectric.buildActivity(ObFontBaseFragmentActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : howTo.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof ObFontHowToUseGboardFragment && f.isResumed() && f.getView() != null;
        }
        assertTrue("the Gboard how-to shows", shown);
    }
}

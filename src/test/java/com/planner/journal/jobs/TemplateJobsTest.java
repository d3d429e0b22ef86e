package com.planner.journal.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import com.planner.journal.R;
import com.planner.journal.tools.AppLauncher;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.ViewDump;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.SearchTagFragment;

/** Area C: the template catalogue, search, the AI assistant, preview and download, content cards. */
@RunWith(AppTestRunner.class)
public class TemplateJobsTest {
    static Process backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppLauncher.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        if (backend != null) backend.destroy();
    }

    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(30);
        }
        return done.getAsBoolean();
    }

    static PW_BusinessCardMainActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PW_BusinessCardMainActivity.class)
                .putExtra("is_come_from_splash_screen", true);
        unnamed.MultiTypeWrapper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestEventListener((r, ev) -> System.out.println("REQ " + ev + " " + r.getUrl() + " " + (r instanceof unnamed.ApiRequest ? ((unnamed.ApiRequest) r).listener.getClass() : r.getClass()) + " canceled " + r.isCanceled() + " token " + unnamed.AppPreferences.getInstance().getSessionToken() + " " + Thread.currentThread().getName()));
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    /** Opens the home screen's search tab and waits for its popular tags (the stand-in's tag list). */
    static SearchTagFragment searchTab() throws Exception {
        PW_BusinessCardMainActivity a = home();
        PW_BusinessCardMainActivity.bottomNavigation.setSelectedItemId(R.id.home_search);
        SearchTagFragment f = a.searchFragment;
        assertTrue("popular tags", waitFor(() -> !f.templateList.isEmpty(), 40));
        return f;
    }

    static void typeSearch(SearchTagFragment f, String text) {
        AutoCompleteTextView field = f.rootView.findViewById(R.id.searchedTag);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchTemplatesByText() throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "study");
        assertTrue(waitFor(() -> !f.templateResults.isEmpty(), 20));
        System.out.println("RESULTS " + f.templateResults);
        for (Object o : f.templateResults) {
            if (o instanceof unnamed.PageTemplate) System.out.println("R " + ((unnamed.PageTemplate) o).getJsonId() + " " + ((unnamed.PageTemplate) o).getTemplateName());
        }
    }

    @Test
    public void previewDownloadsTemplateAndOpensEditor() throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "study");
        assertTrue(waitFor(() -> !f.templateResults.isEmpty(), 20));
        androidx.recyclerview.widget.RecyclerView list = f.rootView.findViewById(R.id.searchedResultRecycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 5);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("EDIT " + edit + " " + (edit == null ? null : edit.getExtras()));
        com.ui.activity.PW_EditActivity e = Robolectric.buildActivity(com.ui.activity.PW_EditActivity.class, edit).setup().get();
        waitFor(() -> false, 8);
        System.out.println(ViewDump.dump(e.getWindow().getDecorView()));
        e.findViewById(R.id.btnUseTemplate).performClick();
        waitFor(() -> shadowOf(e).peekNextStartedActivity() != null, 20);
        Intent editor = shadowOf(e).getNextStartedActivity();
        System.out.println("EDITOR " + editor + " " + (editor == null ? null : editor.getBundleExtra("bundle")));
    }

    @Test
    public void aiAssistantReturnsPlanners() throws Exception {
        SearchTagFragment f = searchTab();
        f.rootView.findViewById(R.id.aiAssistantLottie).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("lp3");
        System.out.println("SHEET " + sheet);
        android.widget.EditText input = sheet.getDialog().findViewById(R.id.input_text);
        input.setText("a study planner for exams");
        sheet.getDialog().findViewById(R.id.btn_submit).performClick();
        boolean got = waitFor(() -> f.getChildFragmentManager().findFragmentByTag("yp3") instanceof unnamed.AiResultBottomSheet
                && !((unnamed.AiResultBottomSheet) f.getChildFragmentManager().findFragmentByTag("yp3")).resultList.isEmpty(), 20);
        System.out.println("AI " + got + " " + f.getChildFragmentManager().getFragments());
        assertTrue(got);
    }
}

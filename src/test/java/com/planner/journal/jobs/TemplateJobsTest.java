package com.planner.journal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.BackendStandInRule;
import com.ui.activity.PW_BusinessCardMainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.SearchTagFragment;

/** Area C: the template catalogue, search, the AI assistant, preview and download, content cards. */
@RunWith(AppTestRunner.class)
public class TemplateJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();


    /** Other runs on this machine start and stop the same port's stand-in: start it again when it is gone. */
    @org.junit.Before
    public void backendUp() throws Exception {
        backend.ensureUp();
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
        PW_BusinessCardMainActivity a = Robolectric.buildActivity(PW_BusinessCardMainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return a;
    }

    /** Opens the home screen's search tab and waits for its popular tags (the stand-in's tag list). */
    static SearchTagFragment searchTab() throws Exception {
        PW_BusinessCardMainActivity a = home();
        UserTap.tap(a.findViewById(R.id.home_search));
        SearchTagFragment f = a.searchFragment;
        assertTrue("popular tags", waitFor(() -> !f.templateList.isEmpty(), 40));
        return f;
    }

    static void typeSearch(SearchTagFragment f, String text) {
        AutoCompleteTextView field = f.rootView.findViewById(R.id.searchedTag);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Titles of the real template cards in a result list (the loader and message rows have no positive id). */
    static java.util.List<String> titles(java.util.List<?> results) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : results) {
            if (o instanceof unnamed.PageTemplate && ((unnamed.PageTemplate) o).getJsonId() != null && ((unnamed.PageTemplate) o).getJsonId() > 0) {
                out.add(((unnamed.PageTemplate) o).getTemplateName());
            }
        }
        return out;
    }

    /** The texts shown in a view tree, in order. */
    static java.util.List<String> shownTexts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView && v.isShown()) out.add(((android.widget.TextView) v).getText().toString());
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.addAll(shownTexts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void templatesTabShowsTheCatalogueCategories() throws Exception {
        PW_BusinessCardMainActivity a = home();
        unnamed.TemplateListFragment f = null;
        for (androidx.fragment.app.Fragment g : a.getSupportFragmentManager().getFragments()) {
            if (g instanceof unnamed.TemplateListFragment) f = (unnamed.TemplateListFragment) g;
        }
        unnamed.TemplateListFragment tab = f;
        assertTrue("the Templates tab is open", tab != null && tab.isResumed());
        // The template sub-category's catalogues in the stand-in's catalogue, as tabs of the strip.
        assertTrue(waitFor(() -> shownTexts(tab.tabLayout).containsAll(java.util.Arrays.asList("Daily planners", "Weekly planners", "Journals")), 30));
        assertEquals(android.view.View.GONE, tab.progressText.getVisibility());
        assertTrue(prefs().getString("key_category_map", "").contains("\"Weekly planners\":2"));
        // The first category's page lists that catalogue's template cards, laid out on the page.
        unnamed.SampleImageListFragment[] page = new unnamed.SampleImageListFragment[1];
        assertTrue(waitFor(() -> {
            for (androidx.fragment.app.Fragment g : tab.getChildFragmentManager().getFragments()) {
                if (g instanceof unnamed.SampleImageListFragment && ((unnamed.SampleImageListFragment) g).catalogId == 1) page[0] = (unnamed.SampleImageListFragment) g;
            }
            return page[0] != null && titles(page[0].items).size() == 2;
        }, 30));
        assertEquals(java.util.Arrays.asList("Simple daily plan", "Study day"), titles(page[0].items));
        assertTrue(waitFor(() -> page[0].recyclerView.findViewHolderForAdapterPosition(0) != null, 5));
        assertTrue(page[0].recyclerView.findViewHolderForAdapterPosition(0).itemView.getHeight() > 0);
        // The planner template's card (Study day, the second) shows its name under its cover.
        assertTrue(waitFor(() -> {
            if (page[0].recyclerView.findViewHolderForAdapterPosition(1) == null) page[0].recyclerView.smoothScrollToPosition(1);
            return page[0].recyclerView.findViewHolderForAdapterPosition(1) != null;
        }, 5));
        android.widget.TextView name = page[0].recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.coverName);
        assertTrue("the card's name lays out " + name.getWidth() + "x" + name.getHeight(), name.isShown() && name.getWidth() > 0 && name.getHeight() > 0);
        assertEquals("Study day", name.getText().toString());
    }

    static android.content.SharedPreferences prefs() {
        return (android.content.SharedPreferences) unnamed.AppPreferences.getInstance().sharedPreferences;
    }

    @Test
    public void searchTemplatesByText() throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "study");
        assertTrue(waitFor(() -> !titles(f.templateResults).isEmpty(), 20));
        // The stand-in's catalogue has one template about study.
        assertEquals(java.util.Arrays.asList("Study day"), titles(f.templateResults));
        assertEquals(android.view.View.VISIBLE, f.searchResultLayout.getVisibility());
    }

    @Test
    public void searchResultOpensTemplatePreview() throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "study");
        assertTrue(waitFor(() -> !titles(f.templateResults).isEmpty(), 20));
        androidx.recyclerview.widget.RecyclerView list = f.rootView.findViewById(R.id.searchedResultRecycler);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 5));
        UserTap.tap(list.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ui.activity.PW_EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("json_id", 0));
        com.ui.activity.PW_EditActivity e = Robolectric.buildActivity(com.ui.activity.PW_EditActivity.class, edit).setup().get();
        waitFor(() -> false, 3);
        // The preview screen loads the template's pages from the stand-in (getJsonDataV2, json_data
        // keyed by page name). The download after "use this template" (behind Dexter's storage
        // permission screen) and the editor opening are not covered here.
        assertTrue(waitFor(() -> e.pages != null && e.pages.size() == 1, 15));
        assertFalse(e.isFinishing());
        // the top picture (the list's first card) is the template's own preview from the stand-in, not the loader's placeholder
        androidx.recyclerview.widget.RecyclerView pics = e.findViewById(R.id.previewImgRecycler);
        assertTrue("the preview shows its picture", waitFor(() -> {
            Object h = pics.findViewHolderForAdapterPosition(1);
            android.widget.ImageView pic = h instanceof unnamed.TemplateViewHolder ? ((unnamed.TemplateViewHolder) h).imageView
                    : h == null ? null : ((unnamed.ProViewHolder) h).imageView;
            return pic != null && pic.isShown() && pic.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }, 15));
    }

    /**
     * The AI assistant as a user finds it: on the Search tab a search with many results ("habit",
     * 40 templates), scrolled past the config's page limit, shows the assistant's button; its tap
     * opens the sheet, which takes the description and its submit. Returns the Search tab.
     */
    static SearchTagFragment askAssistant(String text) throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "habit");
        assertTrue(waitFor(() -> !titles(f.templateResults).isEmpty(), 30));
        android.view.View button = f.rootView.findViewById(R.id.aiAssistantLottie);
        androidx.recyclerview.widget.RecyclerView results = f.rootView.findViewById(R.id.searchedResultRecycler);
        for (int i = 0; i < 40 && !button.isShown(); i++) {
            results.scrollBy(0, 300);
            waitFor(button::isShown, 1);
        }
        assertTrue("more pages of results load as the list scrolls", titles(f.templateResults).size() > 10);
        UserTap.tap(button);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("lp3");
        ((android.widget.EditText) sheet.getDialog().findViewById(R.id.input_text)).setText(text);
        UserTap.tap(sheet.getDialog().findViewById(R.id.btn_submit));
        return f;
    }

    /**
     * A search that finds nothing shows its retry words over the popular tags; the clear button
     * (X) puts the tags back without them, so a finger's tap on a tag lands on the tag, which
     * lists its templates.
     */
    @Test
    public void aTagTappedAfterAClearedNoMatchSearchListsItsTemplates() throws Exception {
        SearchTagFragment f = searchTab();
        typeSearch(f, "zzzz qqqq");
        android.view.View noMatch = f.rootView.findViewById(R.id.errorView_template);
        assertTrue("the search finds nothing", waitFor(noMatch::isShown, 20));
        UserTap.tap(f.rootView.findViewById(R.id.btn_clear));
        androidx.recyclerview.widget.RecyclerView tags = f.rootView.findViewById(R.id.tagsRecyclerView);
        android.view.View[] journal = new android.view.View[1];
        assertTrue("the popular tags show", waitFor(() -> {
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (shownTexts(tags.getChildAt(i)).contains("journal")) journal[0] = tags.getChildAt(i);
            }
            return journal[0] != null;
        }, 10));
        fingerTap(journal[0]);
        assertTrue("the tag lists its templates", waitFor(() -> titles(f.templateResults).containsAll(
                java.util.Arrays.asList("Gratitude journal", "Travel journal", "Notes book")), 20));
        assertTrue(f.searchResultLayout.isShown());
        assertFalse(noMatch.isShown());
    }

    /**
     * A finger's tap at the middle of a view a user sees, sent to its window's root: the view on
     * top at that place takes it.
     */
    static void fingerTap(android.view.View v) {
        assertTrue("the view shows with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        HomeLibraryJobsTest.fingerTap(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    /**
     * A finger's vertical drag by `dy` (negative: up) down the middle of a view, sent to its
     * window's root (HomeLibraryJobsTest.fingerDrag: held still before the lift, no fling).
     */
    static void fingerDrag(android.view.View v, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float from = at[1] + v.getHeight() / 2f - dy / 2f;
        HomeLibraryJobsTest.fingerDrag(v.getRootView(), at[0] + v.getWidth() / 2f, from, from + dy);
    }

    static unnamed.AiResultBottomSheet aiResult(SearchTagFragment f) {
        androidx.fragment.app.Fragment r = f.getChildFragmentManager().findFragmentByTag("yp3");
        return r instanceof unnamed.AiResultBottomSheet ? (unnamed.AiResultBottomSheet) r : null;
    }

    @Test
    public void aiAssistantReturnsPlanners() throws Exception {
        SearchTagFragment f = askAssistant("planning my daily study");
        assertTrue(waitFor(() -> aiResult(f) != null && aiResult(f).getDialog() != null && !aiResult(f).resultList.isEmpty(), 30));
        waitFor(() -> false, 2);
        // Most shared words first: "Study day" shares both "daily" and "study".
        assertEquals("Study day", titles(aiResult(f).resultList).get(0));
        unnamed.AiResultBottomSheet result = aiResult(f);
        assertTrue(shownTexts(result.getDialog().getWindow().getDecorView()).contains("Your results"));
        androidx.recyclerview.widget.RecyclerView found = (androidx.recyclerview.widget.RecyclerView) result.binding.layoutResult.resultRecycler;
        assertTrue("the found planners' cards are shown", found.isShown() && found.getChildCount() > 0 && found.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void aiAssistantWithNothingFoundShowsError() throws Exception {
        SearchTagFragment f = askAssistant("zzzz qqqq");
        androidx.fragment.app.FragmentManager fm = f.getChildFragmentManager();
        unnamed.SearchingBottomSheet[] s = new unnamed.SearchingBottomSheet[1];
        assertTrue(waitFor(() -> {
            s[0] = (unnamed.SearchingBottomSheet) fm.findFragmentByTag(unnamed.SearchingBottomSheet.class.getName());
            return s[0] != null && s[0].binding != null && s[0].binding.errorLayout.getVisibility() == android.view.View.VISIBLE;
        }, 20));
        // The sheet's error words, shown with a size.
        android.widget.TextView message = s[0].getView().findViewById(R.id.tvErrorMsg);
        assertTrue(message.isShown() && message.getWidth() > 0 && message.getHeight() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ai_search_error_h2), message.getText().toString());
        assertNull(aiResult(f));
    }

    /**
     * From home's Templates tab, the Daily planners catalogue's card `card`, its preview and "Use
     * this template" (which downloads the template's files from the stand-in): the editor that
     * opens on the new planner.
     */
    static unnamed.PlannerEditorFragment useTemplate(int card) throws Exception {
        tapTemplateCard(card);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ui.activity.PW_EditActivity.class.getName(), preview.getComponent().getClassName());
        com.ui.activity.PW_EditActivity e = Robolectric.buildActivity(com.ui.activity.PW_EditActivity.class, preview).setup().get();
        assertTrue(waitFor(() -> e.pages != null && e.pages.size() == 1, 15));
        UserTap.tap(e.findViewById(R.id.btnUseTemplate));
        // The Downloading dialog it showed (it may be gone once the files are in): laid out on its
        // own panel, not the whole screen; its texts hold one progress figure and no word twice.
        android.view.View panel = ((android.view.ViewGroup) e.downloadDialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(panel.getBackground() != null && panel.getHeight() > 0 && panel.getHeight() < e.getWindow().getDecorView().getHeight());
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.txtMainTitle, R.id.txtDownloadSubtitle, R.id.txtDownloadTitle, R.id.txtProgress, R.id.txtCancel}) {
            words.addAll(java.util.Arrays.asList(((android.widget.TextView) panel.findViewById(id)).getText().toString().toLowerCase().split("\\W+")));
        }
        assertEquals(words.toString(), 1, words.stream().filter(w -> w.matches("\\d+")).count());
        assertEquals(words.toString(), words.size(), new java.util.HashSet<>(words).size());
        return editorStarted();
    }

    /** Home's Templates tab. */
    static unnamed.TemplateListFragment templatesTab(PW_BusinessCardMainActivity a) {
        for (androidx.fragment.app.Fragment g : a.getSupportFragmentManager().getFragments()) {
            if (g instanceof unnamed.TemplateListFragment) return (unnamed.TemplateListFragment) g;
        }
        return null;
    }

    /**
     * The Templates tab's tab `name` touched once the strip shows it; its page's slide brought to
     * its end, as the next frames would.
     */
    static void tapTab(unnamed.TemplateListFragment tab, String name) throws Exception {
        android.view.View[] named = new android.view.View[1];
        assertTrue("the tab " + name + " shows", waitFor(() -> {
            for (int i = 0; i < tab.tabLayout.getChildCount(); i++) {
                if (shownTexts(tab.tabLayout.getChildAt(i)).contains(name)) named[0] = tab.tabLayout.getChildAt(i);
            }
            return named[0] != null;
        }, 30));
        UserTap.tap(named[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.viewPager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home's Templates tab, a tap on the Daily planners catalogue's card `card`. */
    static void tapTemplateCard(int card) throws Exception {
        UserTap.tap(templateCard(card));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Home's Templates tab, the Daily planners catalogue's card `card`, its list scrolled to it. */
    static android.view.View templateCard(int card) throws Exception {
        PW_BusinessCardMainActivity a = home();
        // the Daily planners tab touched (a For You page may come first)
        tapTab(templatesTab(a), "Daily planners");
        unnamed.SampleImageListFragment[] page = new unnamed.SampleImageListFragment[1];
        assertTrue(waitFor(() -> {
            for (androidx.fragment.app.Fragment g : a.getSupportFragmentManager().getFragments()) {
                if (!(g instanceof unnamed.TemplateListFragment)) continue;
                for (androidx.fragment.app.Fragment h : g.getChildFragmentManager().getFragments()) {
                    if (h instanceof unnamed.SampleImageListFragment && ((unnamed.SampleImageListFragment) h).catalogId == 1) page[0] = (unnamed.SampleImageListFragment) h;
                }
            }
            if (page[0] == null || titles(page[0].items).size() != 2) return false;
            // a card below the screen: the user scrolls the list to it
            if (page[0].recyclerView.findViewHolderForAdapterPosition(card) == null) page[0].recyclerView.smoothScrollToPosition(card);
            return page[0].recyclerView.findViewHolderForAdapterPosition(card) != null;
        }, 30));
        return page[0].recyclerView.findViewHolderForAdapterPosition(card).itemView;
    }

    /**
     * After the first run, a template touched and its Downloading dialog's Cancel touched once its
     * page's file has come in, while that page still loads: the dialog closes and no editor opens;
     * touched again, the template opens in the editor.
     */
    @Test
    public void afterTheFirstRunCancelOnATemplatesDownloadingDialogOpensNoEditor() throws Exception {
        assertEquals(com.planner.journal.tools.AppLauncher.HOME, com.planner.journal.tools.AppLauncher.followChain(1));
        java.io.File data = RuntimeEnvironment.getApplication().getFilesDir().getParentFile();
        java.io.File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        BooleanSupplier fileIn = () -> {
            for (java.io.File root : new java.io.File[]{data, external}) {
                try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.toPath())) {
                    if (files.anyMatch(f -> f.endsWith("template_2.png"))) return true;
                } catch (Exception e) {
                    // not there yet
                }
            }
            return false;
        };
        // the card touched; the main thread's tasks one by one until the page's file is written
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        UserTap.tap(templateCard(1));
        android.app.Dialog downloading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int i = 0; i < 3000 && !fileIn.getAsBoolean(); i++) {
            if (main.getNextScheduledTaskTime().isZero()) Thread.sleep(10); else main.runOneTask();
        }
        // Cancel touched at its centre then, before the main thread takes the file in
        android.view.View cancel = downloading.findViewById(R.id.txtCancel);
        assertTrue("Cancel shown", cancel.isShown() && cancel.getWidth() > 0 && cancel.getHeight() > 0);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        float x = at[0] + cancel.getWidth() / 2f, y = at[1] + cancel.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        cancel.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        cancel.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        main.idle();
        assertFalse(downloading.isShowing());
        assertNull("no editor opens", editorIntent(10));
        // touched again, the template opens as usual
        tapTemplateCard(1);
        assertEquals(1, editorStarted().pageList.size());
    }

    /** The editor that the app starts next, opened (the home's notification prompt may come first). */
    static unnamed.PlannerEditorFragment editorStarted() throws Exception {
        Intent editor = editorIntent(45);
        assertTrue(editor != null);
        return EditorJobsTest.editor(EditorJobsTest.open(editor));
    }

    /** The intent of the editor the app starts within `seconds`, or null when it starts none. */
    static Intent editorIntent(int seconds) throws Exception {
        Intent[] editor = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && com.ui.activity.PW_EditorActivity.class.getName().equals(next.getComponent().getClassName())) editor[0] = next;
            return editor[0] != null;
        }, seconds);
        return editor[0];
    }

    /**
     * A template card of the Templates tab opens its preview; "Use this template" downloads the
     * template's files from the stand-in and opens the editor on its page, and the new planner is stored.
     */
    @Test
    public void useThisTemplate_opensTheEditorWithTheTemplatesPage() throws Exception {
        unnamed.PlannerEditorFragment f = useTemplate(0);
        assertEquals(1, f.pageList.size());
        unnamed.PageFragment shown = (unnamed.PageFragment) f.pagerAdapter.getFragmentAt(1);
        assertEquals("#FFF8E1", shown.pageData.getBackgroundJson().getBackgroundColor());
        assertEquals("Simple daily plan", shown.pageData.getTextJson().get(0).getText());
    }

    /**
     * After the first run from the launcher (intro, questions, the paywall closed), which turns
     * on the direct-open route, a touched template card opens the editor at once: its pages'
     * pictures download and load, and the editor shows the template's page.
     */
    @Test
    public void afterTheFirstRunATouchedTemplateOpensTheEditorWithItsPage() throws Exception {
        assertEquals(com.planner.journal.tools.AppLauncher.HOME, com.planner.journal.tools.AppLauncher.followChain(1));
        tapTemplateCard(1);
        unnamed.PlannerEditorFragment f = editorStarted();
        assertEquals(1, f.pageList.size());
        unnamed.PageFragment shown = (unnamed.PageFragment) f.pagerAdapter.getFragmentAt(1);
        assertEquals("#FFFDE7", shown.pageData.getBackgroundJson().getBackgroundColor());
        assertEquals("Study day", shown.pageData.getTextJson().get(0).getText());
        // the page's picture: the template's file, downloaded by its name into the app's storage
        String picture = shown.pageData.getSampleImg();
        assertTrue(picture, picture.endsWith("/template_2.png") && !picture.contains("127.0.0.1"));
        assertTrue(picture, android.graphics.BitmapFactory.decodeFile(android.net.Uri.parse(picture).getPath()) != null);
    }

    /**
     * A planner made from a template as a user makes it (Templates tab, the "Study day" card, "Use
     * this template", a blank page added, the editor's Close and the prompt's Save and leave)
     * shows the template's cover on its home card: the cover picture is drawn, the shimmer gone.
     */
    @Test
    public void aPlannerMadeFromATemplateShowsItsCoverOnItsHomeCard() throws Exception {
        unnamed.PlannerEditorFragment editor = useTemplate(1);
        EditorJobsTest.addBlankPageFromTheAddPageCard(editor);
        UserTap.tap(editor.getView().findViewById(R.id.btnClose));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        androidx.fragment.app.Fragment prompt = editor.getParentFragmentManager().findFragmentByTag("PW_WritingImportanceFragment");
        // the writing prompt's Save and leave
        UserTap.tap(prompt.getView().findViewById(R.id.btnBack));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the planner is stored", EditorJobsTest.awaitAutoSave(() -> new unnamed.FilePicker(RuntimeEnvironment.getApplication())
                .loadAllDesigns().stream().anyMatch(d -> "Study day".equals(d.getTemplateName()))));
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        android.view.View[] card = new android.view.View[1];
        assertTrue("the planner's card on home", waitFor(() -> (card[0] = HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Study day")) != null, 20));
        android.widget.ImageView cover = card[0].findViewById(R.id.frontCard);
        assertTrue("the cover is drawn", waitFor(() -> cover.getDrawable() != null, 20));
        assertTrue("at a size", cover.isShown() && cover.getWidth() > 0 && cover.getHeight() > 0);
        assertEquals("the shimmer is gone", android.view.View.GONE, card[0].findViewById(R.id.layShimmer).getVisibility());
    }

    /**
     * Words typed on a new planner, as a user types them: Templates tab, "Simple daily plan", Use
     * this template, a touch on the page's notes field and the words typed on the keyboard, then,
     * the keyboard still up, the editor's Close and the writing prompt's Save and leave. The
     * planner is stored with the words in its notes field and is listed on home.
     */
    @Test
    public void wordsTypedOnANewPlannerFromATemplateAreStoredOnSaveAndLeaveAndListedOnHome() throws Exception {
        unnamed.FilePicker store = new unnamed.FilePicker(RuntimeEnvironment.getApplication());
        int before = store.getDesignCount();
        unnamed.PlannerEditorFragment editor = useTemplate(0);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        com.ui.layering_view.new_way.PW_PlannerEditText notes = null;
        for (com.ui.layering_view.new_way.PW_PlannerEditText f : EditorJobsTest.plannerFields(page)) {
            if (!"ob_date".equals(f.getTimeType())) notes = f;
        }
        // a touch in the middle of the field, clear of the title above it
        EditorJobsTest.tapOnPage(page, notes, notes.getWidth() / 2f, notes.getHeight() / 2f);
        assertTrue("the touched field takes the focus", notes.hasFocus());
        // the keyboard shows (KeyboardVisibilityListener's call) and the words are typed on it
        page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
        notes.onCreateInputConnection(new EditorInfo()).commitText("Call the bank at 10, then lunch with Ines", 1);
        EditorJobsTest.idle(500);
        UserTap.tap(editor.getView().findViewById(R.id.btnClose));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        androidx.fragment.app.Fragment prompt = editor.getParentFragmentManager().findFragmentByTag("PW_WritingImportanceFragment");
        UserTap.tap(prompt.getView().findViewById(R.id.btnBack));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // it saves as the editor's Save does: past the one-time co-plan prompt, the reminders sheet
        // offers the words, and its close goes on with the save, which closes the editor
        DrawingJobsTest.pastTheCoPlanPrompt();
        EditorJobsTest.idle(1000);
        UserTap.tapInSight(editor.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.ReminderSheetFragment.class.getName())
                .getView().findViewById(R.id.btnClose));
        assertTrue("the editor closes", waitFor(() -> editor.getActivity().isFinishing(), 20));
        EditorJobsTest.awaitAutoSave();
        assertEquals("the planner is stored", before + 1, store.getDesignCount());
        java.util.List<String> stored = new java.util.ArrayList<>();
        for (unnamed.TextElement t : store.getDesignById(editor.reEditId, true).getJsonListObjArrayList().get(0)
                .getPlannerJson().get(0).getPlannerTexts()) {
            stored.add(t.getText());
        }
        assertTrue(stored.toString(), stored.contains("Call the bank at 10, then lunch with Ines"));
        PW_BusinessCardMainActivity home = HomeLibraryJobsTest.openHome();
        assertTrue("the planner's card on home", waitFor(() -> HomeLibraryJobsTest.cardNamed(HomeLibraryJobsTest.plannerList(home), "Simple daily plan") != null, 20));
    }

    /**
     * The onboarding as a user answers it: the role and the purpose touched by their words, each
     * followed by Next, and the paywall's close; then the home screen the app opens, and its
     * Templates tab.
     */
    static unnamed.TemplateListFragment templatesAfterOnboarding(String role, String purpose) throws Exception {
        android.app.Activity questions = Robolectric.buildActivity(com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (String answer : new String[] {role, purpose}) {
            android.view.ViewGroup options = questions.findViewById(R.id.recyclerOptionList);
            for (int i = 0; i < options.getChildCount(); i++) {
                if (shownTexts(options.getChildAt(i)).contains(answer)) StartJobsTest.tap(options.getChildAt(i));
            }
            StartJobsTest.tap(questions.findViewById(R.id.layBtn));
        }
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btnClose) != null) StartJobsTest.tap(d.findViewById(R.id.btnClose));
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PW_BusinessCardMainActivity.class.getName(), started.getComponent().getClassName());
        return templatesTab(Robolectric.buildActivity(PW_BusinessCardMainActivity.class, started).setup().get());
    }

    /** The Templates tab's For You page, its first page, once it lists the cards `cards`. */
    static unnamed.DesignListFragment forYouListing(unnamed.TemplateListFragment tab, java.util.List<String> cards) throws Exception {
        assertTrue("the For You tab comes first", waitFor(() -> !shownTexts(tab.tabLayout).isEmpty() && shownTexts(tab.tabLayout).get(0).equals("For You"), 30));
        unnamed.DesignListFragment[] page = new unnamed.DesignListFragment[1];
        assertTrue("For You lists " + cards, waitFor(() -> {
            for (androidx.fragment.app.Fragment g : tab.getChildFragmentManager().getFragments()) {
                if (g instanceof unnamed.DesignListFragment) page[0] = (unnamed.DesignListFragment) g;
            }
            return page[0] != null && titles(page[0].items).equals(cards) && page[0].recyclerView.findViewHolderForAdapterPosition(0) != null;
        }, 30));
        return page[0];
    }

    /**
     * After onboarding (a student planning classes and homework), the Templates tab shows For You
     * first, its cards those of its first tag (the tags of the catalogue's templates whose tags
     * hold the answers' words: Study day's, "daily" first); a card's touch opens its template's
     * preview.
     */
    @Test
    public void afterOnboardingTheTemplatesTabShowsForYouFirstAndACardOpensItsTemplate() throws Exception {
        unnamed.TemplateListFragment tab = templatesAfterOnboarding("Student", "Classes and homework");
        unnamed.DesignListFragment page = forYouListing(tab, java.util.Arrays.asList("Simple daily plan", "Study day"));
        assertTrue(tab.viewPager.getCurrentItem() == 0 && page.getView().isShown());
        assertEquals(java.util.Arrays.asList("daily", "study", "student"), shownTexts(page.tagRecyclerView).subList(0, 3));
        UserTap.tap(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ui.activity.PW_EditActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("json_id", 0));
        assertEquals("Simple daily plan", preview.getStringExtra("template_name"));
    }

    /** The For You page's tag row: a touch on its tag "study" lists that tag's templates alone. */
    @Test
    public void aForYouTagsTouchListsItsTemplates() throws Exception {
        unnamed.DesignListFragment page = forYouListing(templatesAfterOnboarding("Student", "Classes and homework"),
                java.util.Arrays.asList("Simple daily plan", "Study day"));
        android.view.View study = null;
        for (int i = 0; i < page.tagRecyclerView.getChildCount(); i++) {
            if (shownTexts(page.tagRecyclerView.getChildAt(i)).contains("study")) study = page.tagRecyclerView.getChildAt(i);
        }
        UserTap.tap(study);
        assertTrue("the grid lists the tag's templates", waitFor(() -> titles(page.items).equals(java.util.Arrays.asList("Study day"))
                && page.recyclerView.findViewHolderForAdapterPosition(0) != null, 30));
        assertTrue(page.recyclerView.findViewHolderForAdapterPosition(0).itemView.isShown());
    }

    /**
     * The For You page's tag row dragged to its end shows the search chip; its touch opens the
     * search sheet.
     */
    @Test
    public void theForYouSearchChipOpensTheSearchSheet() throws Exception {
        unnamed.DesignListFragment page = forYouListing(templatesAfterOnboarding("Student", "Classes and homework"),
                java.util.Arrays.asList("Simple daily plan", "Study day"));
        androidx.recyclerview.widget.RecyclerView tags = page.tagRecyclerView;
        int last = tags.getAdapter().getItemCount() - 1;
        for (int i = 0; i < 5 && tags.findViewHolderForAdapterPosition(last) == null; i++) {
            int[] at = new int[2];
            tags.getLocationInWindow(at);
            float y = at[1] + tags.getHeight() / 2f;
            HomeLibraryJobsTest.fingerDrag(tags.getRootView(), at[0] + tags.getWidth() * 0.8f, y, at[0] + tags.getWidth() * 0.2f, y);
        }
        android.view.View chip = tags.findViewHolderForAdapterPosition(last).itemView;
        assertTrue("the search chip shows its word", shownTexts(chip).contains("Search"));
        UserTap.tap(chip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        androidx.fragment.app.Fragment sheet = page.getParentFragmentManager().findFragmentByTag("q44");
        assertTrue("the search sheet opens", sheet instanceof unnamed.SearchBottomSheetDialog && ((unnamed.SearchBottomSheetDialog) sheet).getDialog().isShowing());
        android.view.View field = ((unnamed.SearchBottomSheetDialog) sheet).getDialog().findViewById(R.id.searchedTag);
        assertTrue("its search field shows", field != null && field.isShown());
    }
}

package com.planner.journal.jobs;

import static com.planner.journal.tools.MainLooperWait.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.planner.journal.R;
import com.planner.journal.tools.AppTestRunner;
import com.planner.journal.tools.UserTap;
import com.planner.journal.tools.BackendStandInRule;
import java.io.File;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import unnamed.FontCatalog;
import unnamed.FontSearchFamilyAdapter;
import unnamed.FontSearchFragment;
import unnamed.FontConfigManager;

/** Area G (text and fonts): the jobs run from the app's own screens. */
@RunWith(AppTestRunner.class)
public class TextFontJobsTest {
    @ClassRule
    public static final BackendStandInRule backend = new BackendStandInRule();




    /**
     * In the editor opened from home, text typed on the page, the text panel's Font tab and its
     * "select new font" card: the font sheet opens; returns it.
     */
    static unnamed.FontSheetDialog openFontSheet() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        return openFontSheet(EditorJobsTest.openFromHome("Untitled", 0));
    }

    /** In the given editor, text typed on the page, its Font tab and the "More fonts" card tapped. */
    static unnamed.FontSheetDialog openFontSheet(unnamed.PlannerEditorFragment editor) throws Exception {
        UserTap.tap(openTab(typeTextSticker(editor, "Plan the week"), 12).findViewById(R.id.btnSelectNewFont));
        EditorJobsTest.idle(1000);
        unnamed.FontSheetDialog sheet = (unnamed.FontSheetDialog) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(unnamed.FontSheetDialog.class.getName());
        assertNotNull("the font sheet opens", sheet);
        return sheet;
    }

    /** The font sheet's how-to button shows the keyboard how-to with its steps; its Gboard card opens Gboard's help page. */
    @Test
    public void keyboardHowTo_fromTheEditorsFontSheet_gboardOpensItsHelpPage() throws Exception {
        unnamed.FontSheetDialog sheet = openFontSheet();
        UserTap.tap(sheet.tutorialButton);
        EditorJobsTest.idle(500);
        assertNotNull("the keyboard how-to shows", sheet.fragmentConfig.getView());
        assertTrue("its steps show", HomeLibraryJobsTest.findByText(sheet.fragmentConfig.getView(),
                sheet.getString(R.string.h3_howto_download_text)).isShown());
        UserTap.tap(sheet.fragmentConfig.getView().findViewById(R.id.imgGboard));
        Intent next = shadowOf(sheet.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString(), next.getDataString().contains("gboard"));
    }

    /** The font sheet's search: "serif" typed and searched lists the Serif family alone. */
    @Test
    public void fontSearch_fromTheEditorsFontSheet_findsMatchingFamily() throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (FontCatalog f : ((FontSearchFamilyAdapter) searchFonts(openFontSheet(), "serif").getAdapter()).fontFamilies) {
            if (f != null && f.getName() != null) names.add(f.getName());
        }
        assertEquals(java.util.Arrays.asList("Serif"), names);
    }

    /** In the font sheet's search, `query` typed and searched: the results list, once families are in it. */
    static RecyclerView searchFonts(unnamed.FontSheetDialog sheet, String query) throws InterruptedException {
        FontSearchFragment search = sheet.searchFragment;
        waitFor("the font search", () -> search.getView() != null);
        TextView field = search.getView().findViewById(R.id.searchFont);
        RecyclerView results = search.getView().findViewById(R.id.listAllFont);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the matching families", () -> results.getAdapter() != null
                && ((FontSearchFamilyAdapter) results.getAdapter()).fontFamilies.stream().anyMatch(f -> f != null && f.getName() != null));
        return results;
    }

    /**
     * Job G1: in the editor, "Add text" puts the page in add-text mode; a tap on the page opens a
     * text field there, the typed text is committed when the keyboard closes, and the page's
     * sticker list then holds a text sticker with that text.
     */
    @Test
    public void addText_tapTypeAndCloseKeyboardPutsATextStickerOnThePage() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        android.app.Activity a = editor.getActivity();
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        try {
            android.widget.EditText field = openTextField(editor, page);
            field.setText("Plan the week");
            // the keyboard shows, then the user closes it (KeyboardVisibilityListener's calls)
            page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
            page.onKeyboardVisibilityChanged(false, new android.graphics.Rect());
            EditorJobsTest.idle(1000);
            assertFalse(a.isFinishing());
            boolean onPage = false;
            for (unnamed.StickerView v : page.stickerView.getAllSticker()) {
                onPage |= v instanceof unnamed.TextStickerView
                        && "Plan the week".equals(String.valueOf(((unnamed.TextStickerView) v).textSticker.getText()));
            }
            assertTrue("the text sticker is on the page", onPage);
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /**
     * Add text, then a tap at a point of the page near its top-left corner, outside the page's
     * planner field, where the zoom area shows it: the text field that opens there.
     */
    static android.widget.EditText openTextField(unnamed.PlannerEditorFragment editor, unnamed.PageFragment page) {
        UserTap.tap(editor.addTextButton);
        EditorJobsTest.idle(500);
        assertTrue("Add text puts the page in add-text mode", unnamed.EdgeToEdgeHelper.isStickerMode);
        com.planner.journal.tools.PageTouch.tap(page, 15f, 15f);
        EditorJobsTest.idle(1000);
        android.widget.EditText field = null;
        for (int i = 0; i < page.cardView.getChildCount(); i++) {
            if (page.cardView.getChildAt(i) instanceof android.widget.EditText) field = (android.widget.EditText) page.cardView.getChildAt(i);
        }
        assertNotNull("a text field opens where the page was tapped", field);
        return field;
    }

    /** Home's planner open in the editor, text typed on its page: the text sticker is selected and its panel open. */
    static unnamed.TextStickerFragment typeTextSticker(unnamed.PlannerEditorFragment editor, String text) {
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        openTextField(editor, page).setText(text);
        page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
        page.onKeyboardVisibilityChanged(false, new android.graphics.Rect());
        EditorJobsTest.idle(1000);
        unnamed.EdgeToEdgeHelper.isStickerMode = false;
        return (unnamed.TextStickerFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(unnamed.TextStickerFragment.class.getName());
    }

    /** Taps the text panel's tab of the given item id; returns the option's view it shows. */
    static View openTab(unnamed.TextStickerFragment panel, int itemId) {
        int pos = -1;
        for (int i = 0; i < panel.optionItems.size(); i++) {
            if (((unnamed.NavItem) panel.optionItems.get(i)).getId() == itemId) pos = i;
        }
        panel.tabRecycler.scrollToPosition(pos);
        EditorJobsTest.idle(300);
        UserTap.tap(panel.tabRecycler.findViewHolderForAdapterPosition(pos).itemView);
        EditorJobsTest.idle(800);
        Fragment option = ((unnamed.NavItem) panel.optionItems.get(pos)).getFragment();
        return option == null ? null : option.getView();
    }

    /**
     * The page's first text as saved once the editor is closed (its close button saves the
     * planner), read until it shows `done` (an earlier auto-save may land first).
     */
    static unnamed.TextJson closeAndReadSavedText(unnamed.PlannerEditorFragment editor,
            java.util.function.Predicate<unnamed.TextJson> done) throws InterruptedException {
        int id = editor.reEditId;
        UserTap.tap(editor.getView().findViewById(R.id.btnClose));
        java.util.List<unnamed.TextJson> saved = null;
        for (int i = 0; i < 100 && (saved == null || saved.size() != 1 || !done.test(saved.get(0))); i++) {
            EditorJobsTest.idle(100);
            Thread.sleep(100);
            saved = new unnamed.FilePicker(RuntimeEnvironment.getApplication()).getDesignById(id, true)
                    .getJsonListObjArrayList().get(0).getTextJson();
        }
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    /**
     * A typed text shows, and goes into the record the page saves, at its default size, not 0
     * and not the text panel's smallest size (3 per density unit).
     */
    @Test
    public void addText_typedTextGetsItsDefaultSize() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        typeTextSticker(editor, "Plan the week");
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        unnamed.TextSticker2 shown = ((unnamed.TextStickerView) page.stickerView.getHandlingView()).textSticker;
        float density = editor.getResources().getDisplayMetrics().density;
        float saved = com.ui.view.sticker.PW_StickerView.toTextStickerData(shown).getSize();
        assertTrue("saved size " + saved, saved > 3f * density);
        assertEquals(shown.getTextSize(), saved, 0.01f);
    }

    /**
     * Style a text sticker: with the typed text selected, the text panel (shown under the page)
     * opens its tabs; Bold, Italic, Underline and Upper case, left alignment, the "1." bullet and
     * the third colour reach the sticker on the page and the planner's saved page.
     */
    @Test
    public void textPanel_styleAlignmentBulletAndColourReachTheStickerAndTheSavedPage() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        unnamed.TextStickerFragment panel = typeTextSticker(editor, "Plan the week");
        assertTrue("the text panel shows", panel.getView().isShown() && panel.tabRecycler.getHeight() > 0);
        View style = openTab(panel, 16);
        for (int id : new int[]{R.id.layBold, R.id.layItalic, R.id.layUnderline, R.id.layUpperCase}) {
            UserTap.tap(style.findViewById(id));
        }
        UserTap.tap(openTab(panel, 15).findViewById(R.id.layLeftAlignment));
        View bullets = openTab(panel, 17);
        // the row of bullets swiped back to its start, where "1." is
        bullets.findViewById(R.id.layScrollBullet).scrollTo(0, 0);
        UserTap.tap(bullets.findViewById(R.id.layBullet1));
        RecyclerView colours = openTab(panel, 11).findViewById(R.id.listAllFont);
        UserTap.tap(colours.findViewHolderForAdapterPosition(3).itemView);
        EditorJobsTest.idle(500);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        unnamed.TextSticker2 shown = ((unnamed.TextStickerView) page.stickerView.getHandlingView()).textSticker;
        assertTrue(shown.isBoldText());
        assertTrue(String.valueOf(shown.getText()).contains("PLAN THE WEEK"));
        unnamed.TextJson saved = closeAndReadSavedText(editor, t -> t.getColor() != null && t.getColor().toUpperCase().endsWith("E53935"));
        assertEquals(Integer.valueOf(1), saved.getIsTextBold());
        assertEquals(Integer.valueOf(1), saved.getIsTextItalic());
        assertEquals(Boolean.TRUE, saved.getUnderline());
        assertEquals(Integer.valueOf(1), saved.getTextStyle());
        assertEquals(Integer.valueOf(1), saved.getTextAlign());
        assertEquals("1.", saved.getBullet());
        assertEquals("#FFE53935", saved.getColor().toUpperCase());
    }

    /**
     * Choose a text sticker's font: the text panel's Font tab lists the bundled font families; a
     * tap on Roboto Mono's font puts it on the sticker on the page and in the record the page saves.
     */
    @Test
    public void textPanel_fontTabPutsTheTappedFontOnTheSticker() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        unnamed.TextStickerFragment panel = typeTextSticker(editor, "Plan the week");
        RecyclerView families = openTab(panel, 12).findViewById(R.id.listAllFontFamily);
        waitFor("the font families", () -> families.getAdapter() != null && families.getAdapter().getItemCount() == 2);
        families.scrollToPosition(1);
        EditorJobsTest.idle(500);
        RecyclerView fonts = families.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listAllFont);
        UserTap.tap(fonts.findViewHolderForAdapterPosition(0).itemView);
        EditorJobsTest.idle(500);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        unnamed.TextSticker2 shown = ((unnamed.TextStickerView) page.stickerView.getHandlingView()).textSticker;
        assertEquals("fonts/Roboto Mono Regular.ttf", shown.getFontPath());
        // the record the page saves for the sticker
        assertEquals("fonts/Roboto Mono Regular.ttf", com.ui.view.sticker.PW_StickerView.toTextStickerData(shown).getFontName());
    }

    /** Line spacing: two taps on the Spacing tab's step-up button widen the sticker's lines by 2 (and its saved record's). */
    @Test
    public void textPanel_lineSpacingStepsReachTheSticker() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        unnamed.TextStickerFragment panel = typeTextSticker(editor, "Plan the week");
        View spacing = openTab(panel, 19);
        UserTap.tap(spacing.findViewById(R.id.btnControlRight));
        UserTap.tap(spacing.findViewById(R.id.btnControlRight));
        EditorJobsTest.idle(500);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        unnamed.TextSticker2 shown = ((unnamed.TextStickerView) page.stickerView.getHandlingView()).textSticker;
        assertEquals(2f, shown.getLineSpacing(), 0f);
        assertEquals(2f, com.ui.view.sticker.PW_StickerView.toTextStickerData(shown).getLine_spacing(), 0f);
    }

    /**
     * Opening a text box on a planner page opened from home, with no planner field selected: the
     * field takes the card's own style (black Open Sans at the card's size), not the empty style
     * of an unselected field (no colour, size 0, no font: loadTypeface threw on the null font).
     */
    @Test
    public void addText_theOpenedTextBoxIsBlackAndSized() {
        EditorJobsTest.saveDesign(1, 2);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        UserTap.tap(editor.addTextButton);
        EditorJobsTest.idle(500);
        com.planner.journal.tools.PageTouch.tap(page, 15f, 15f);
        EditorJobsTest.idle(1000);
        android.widget.EditText box = page.editText;
        assertNotNull("a text box opens", box);
        assertEquals(0xFF000000, box.getCurrentTextColor());
        assertTrue("size " + box.getTextSize(), box.getTextSize() > 0);
    }

    /** Add-text mode ends with the close button of its "tap anywhere" bar: a later tap on the page opens no text field. */
    @Test
    public void addText_closingTheTapAnywhereBarEndsAddTextMode() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        UserTap.tap(editor.addTextButton);
        EditorJobsTest.idle(500);
        assertTrue(editor.container.isShown());
        UserTap.tap(editor.closeTapAnywhereButton);
        EditorJobsTest.idle(500);
        assertFalse(editor.container.isShown());
        com.planner.journal.tools.PageTouch.tap(page, 15f, 15f);
        EditorJobsTest.idle(1000);
        for (int i = 0; i < page.cardView.getChildCount(); i++) {
            assertFalse("no text field opens", page.cardView.getChildAt(i) instanceof android.widget.EditText);
        }
    }

    /**
     * A text sticker just typed, then two fingers on it spread apart on the page (no tap between):
     * the text grows, on the page and in the record the page saves (its size is capped at 260 per
     * density unit, not at 0).
     */
    @Test
    public void addText_pinchOnTheTextMakesItLarger() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        typeTextSticker(editor, "Plan the week");
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(1);
        unnamed.TextStickerView layer = (unnamed.TextStickerView) page.stickerView.getHandlingView();
        float size0 = layer.textSticker.getTextSize();
        float saved0 = com.ui.view.sticker.PW_StickerView.toTextStickerData(layer.textSticker).getSize();
        float[] c = com.planner.journal.tools.PageTouch.onZoomArea(page, layer, layer.getWidth() / 2f, layer.getHeight() / 2f);
        long t = android.os.SystemClock.uptimeMillis();
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t, android.view.MotionEvent.ACTION_DOWN, c[0] - 20, c[1]));
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 10, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 20, c[1], c[0] + 20, c[1]));
        for (int i = 1; i <= 10; i++) {
            page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 10 + 20 * i, android.view.MotionEvent.ACTION_MOVE, c[0] - 20 - i, c[1], c[0] + 20 + i, c[1]));
        }
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 300, android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), c[0] - 30, c[1], c[0] + 30, c[1]));
        page.zoomLayout.dispatchTouchEvent(EditorNavigationJobsTest.touch(t + 310, android.view.MotionEvent.ACTION_UP, c[0] - 30, c[1]));
        EditorJobsTest.idle(500);
        assertTrue("text size " + size0 + " -> " + layer.textSticker.getTextSize(), layer.textSticker.getTextSize() > size0 * 1.2f);
        float saved = com.ui.view.sticker.PW_StickerView.toTextStickerData(layer.textSticker).getSize();
        assertTrue("saved size " + saved0 + " -> " + saved, saved > saved0 * 1.2f);
    }

    /**
     * A font family downloaded from the editor's font sheet: "sans" searched and its family tapped;
     * the backend lists the family's one font, whose file the storage does not hold: the
     * download's dialog closes with the retry message, no font file is stored, and a second tap
     * downloads again, to the same message.
     */
    @Test
    public void fontDownload_fromTheEditorsFontSheet_missingFileEndsWithTheRetryMessage() throws Exception {
        unnamed.FontSheetDialog sheet = openFontSheet();
        RecyclerView results = searchFonts(sheet, "sans");
        UserTap.tap(results.findViewHolderForAdapterPosition(0).itemView);
        View window = sheet.getDialog().getWindow().getDecorView();
        String retry = sheet.getString(R.string.ob_font_err_try_again);
        waitFor("the retry message", () -> HomeLibraryJobsTest.findByText(window, retry) != null);
        android.app.Dialog downloading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(downloading instanceof android.app.ProgressDialog);
        assertFalse("the download's dialog closes", downloading.isShowing());
        assertFalse(new File(FontConfigManager.fontCacheFolder + "/101/placeholder_sans.ttf").exists());
        // a second tap, once the message has gone, downloads again (its dialog may open and close
        // within the tap) and ends with the message again
        waitFor("the message goes", () -> HomeLibraryJobsTest.findByText(window, retry) == null);
        UserTap.tap(results.findViewHolderForAdapterPosition(0).itemView);
        waitFor("the download runs again", () -> HomeLibraryJobsTest.findByText(window, retry) != null);
    }

    /**
     * Text style on a text box of a planner opened from home (its card, then its page card): Bold,
     * right alignment, the third colour and Roboto Mono's font tapped in the text panel change the
     * text on the page, and Close stores them, font included.
     */
    @Test
    public void textPanel_styleAndFontFromHomeShowOnThePageAndAreStoredOnClose() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        unnamed.TextStickerFragment panel = typeTextSticker(editor, "Plan the week");
        UserTap.tap(openTab(panel, 16).findViewById(R.id.layBold));
        UserTap.tap(openTab(panel, 15).findViewById(R.id.layRightAlignment));
        UserTap.tap(((RecyclerView) openTab(panel, 11).findViewById(R.id.listAllFont)).findViewHolderForAdapterPosition(3).itemView);
        RecyclerView families = openTab(panel, 12).findViewById(R.id.listAllFontFamily);
        waitFor("the font families", () -> families.getAdapter() != null && families.getAdapter().getItemCount() == 2);
        families.scrollToPosition(1);
        EditorJobsTest.idle(500);
        UserTap.tap(((RecyclerView) families.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listAllFont))
                .findViewHolderForAdapterPosition(0).itemView);
        EditorJobsTest.idle(500);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        unnamed.TextSticker2 shown = ((unnamed.TextStickerView) page.stickerView.getHandlingView()).textSticker;
        assertTrue(shown.isBoldText() && shown.getTextPaint().isFakeBoldText());
        assertEquals(3, shown.getAlignment());
        assertEquals(0xFFE53935, shown.getTextColor());
        assertEquals("fonts/Roboto Mono Regular.ttf", shown.getFontPath());
        unnamed.TextJson saved = closeAndReadSavedText(editor, t -> t.getFontName() != null && t.getFontName().contains("Roboto"));
        assertEquals(Integer.valueOf(1), saved.getIsTextBold());
        assertEquals(Integer.valueOf(3), saved.getTextAlign());
        assertEquals("#FFE53935", saved.getColor().toUpperCase());
        assertEquals("fonts/Roboto Mono Regular.ttf", saved.getFontName());
    }

    /**
     * The font library from a text's Font tab, on a planner opened from home: "More fonts" opens it
     * on its suggestions with no error shown; "serif" searched and its family tapped downloads the family's font from
     * the backend, which goes on the typed text, and Close stores it with the text.
     */
    @Test
    public void fontLibrary_aSearchedFontTappedGoesOnTheTextAndIsStoredOnClose() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        unnamed.FontSheetDialog sheet = openFontSheet(editor);
        View window = sheet.getDialog().getWindow().getDecorView();
        RecyclerView suggestions = window.findViewById(R.id.tagsRecyclerView);
        waitFor("its suggestions", () -> suggestions.isShown() && suggestions.getAdapter().getItemCount() > 0);
        assertFalse("no error shown", window.findViewById(R.id.errorView_search).isShown());
        RecyclerView results = searchFonts(sheet, "serif");
        assertFalse("no error shown", window.findViewById(R.id.errorView_catalog).isShown() || window.findViewById(R.id.errorView_search).isShown());
        UserTap.tap(results.findViewHolderForAdapterPosition(0).itemView);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        waitFor("the downloaded font on the text", () -> String.valueOf(((unnamed.TextStickerView) page.stickerView.getHandlingView())
                .textSticker.getFontPath()).endsWith("placeholder_serif.ttf"));
        unnamed.TextJson saved = closeAndReadSavedText(editor, t -> t.getFontName() != null && t.getFontName().endsWith("placeholder_serif.ttf"));
        assertTrue(saved.getFontName(), new File(saved.getFontName().replace("file://", "")).length() > 0);
    }

    /** A text's reminder, from its text panel's Reminder tab on a planner opened from home: the sheet's Save stores it. */
    @Test
    public void textReminder_theSheetsSaveStoresTheReminder() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        openTab(typeTextSticker(editor, "Call the dentist"), 21);
        // the sheet swiped up to its end, where Save is
        ((androidx.core.widget.NestedScrollView) editor.dialog.findViewById(R.id.rootView).getParent()).fullScroll(View.FOCUS_DOWN);
        UserTap.tap(editor.dialog.findViewById(R.id.btnReminderSave));
        waitFor("the stored reminder", () -> new unnamed.ReminderDatabase(editor.getActivity().getApplication())
                .queryReminders(null, null).stream().anyMatch(r -> "Call the dentist".equals(r.getTitle())));
    }

    /**
     * The text bar's Done on a text typed on a planner opened from home: the text goes on the page
     * (Done opened the page style sheet instead) and the text bar, shown while typing, goes.
     */
    @Test
    public void addText_theTextBarsDoneKeepsTheTextAndTheBarGoes() throws Exception {
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openSaved(1);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        try {
            openTextField(editor, page).setText("Plan the week");
            // the keyboard shows (KeyboardVisibilityListener's call)
            page.onKeyboardVisibilityChanged(true, new android.graphics.Rect());
            EditorJobsTest.idle(500);
            assertTrue("the text bar shows while typing", editor.fontSizeText.isShown());
            UserTap.tap(editor.closeKeyboardButton);
            EditorJobsTest.idle(1000);
            assertNull("no page style sheet", page.getChildFragmentManager().findFragmentByTag("zc4"));
            boolean onPage = false;
            for (unnamed.StickerView v : page.stickerView.getAllSticker()) {
                onPage |= v instanceof unnamed.TextStickerView
                        && "Plan the week".equals(String.valueOf(((unnamed.TextStickerView) v).textSticker.getText()));
            }
            assertTrue("the text is on the page", onPage);
            assertFalse("the text bar goes", editor.closeKeyboardButton.isShown() || editor.fontSizeText.isShown());
        } finally {
            unnamed.EdgeToEdgeHelper.isStickerMode = false;
        }
    }

    /**
     * A text typed on a planner opened from home and the editor closed; the planner opened again
     * from home and a finger's tap on its stored text (through the editor's window): the text
     * panel opens under the page, and Bold tapped in its Style tab is stored on Close.
     */
    @Test
    public void textPanel_aReopenedTextsPanelOpensByATapAndItsStyleIsStored() throws Exception {
        EditorJobsTest.saveDesign(1, 2);
        unnamed.PlannerEditorFragment first = EditorJobsTest.openFromHome("Untitled", 0);
        typeTextSticker(first, "Plan the week");
        closeAndReadSavedText(first, t -> "Plan the week".equals(t.getText()));
        EditorJobsTest.awaitAutoSave();
        unnamed.PlannerEditorFragment editor = EditorJobsTest.openFromHome("Untitled", 0);
        unnamed.PageFragment page = (unnamed.PageFragment) editor.pagerAdapter.getFragmentAt(editor.pager.getCurrentItem());
        unnamed.TextStickerView text = null;
        for (unnamed.StickerView v : page.stickerView.getAllSticker()) {
            if (v instanceof unnamed.TextStickerView) text = (unnamed.TextStickerView) v;
        }
        assertNotNull("the stored text is on the reopened page", text);
        StickerJobsTest.tapInWindow(page, text, text.getWidth() / 2f, text.getHeight() / 2f);
        assertTrue("the text panel opens", editor.getView().findViewById(R.id.layoutTextFragment).isShown());
        unnamed.TextStickerFragment panel = (unnamed.TextStickerFragment) editor.getActivity().getSupportFragmentManager()
                .findFragmentByTag(unnamed.TextStickerFragment.class.getName());
        UserTap.tap(openTab(panel, 16).findViewById(R.id.layBold));
        unnamed.TextJson saved = closeAndReadSavedText(editor, t -> Integer.valueOf(1).equals(t.getIsTextBold()));
        assertEquals("Plan the week", saved.getText());
        assertEquals(Integer.valueOf(1), saved.getIsTextBold());
    }
}

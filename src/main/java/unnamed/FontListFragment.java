/*
 * Shows the font families of the editor's text panel as a horizontal list and hands a chosen font
 * to fontListener. onViewCreated creates the adapter over displayedFamilies, registers this
 * fragment with FontConfigManager and calls loadFontFamilies. That method parses the font list
 * JSON held in currentFontPath, filters it against the hide list and starts a worker whose result
 * refreshes the adapter. onResume, a pick from the font sheet or a result from another activity
 * either store a changed JSON and reparse it, or start reloadFonts. onDestroyView drops view
 * references, while onDestroy and onDetach stop workers and release caches.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FontListFragment extends ProgressFragment implements View.OnClickListener, ResultListener4, ObFontAttachedListener, FontListener {
    public CardView selectNewFontCard;
    /**
     * Holds the font list JSON last parsed by loadFontFamilies, not a file path. It starts empty,
     * so loadFontFamilies does nothing until onResume or a pick stores a non-empty JSON;
     * releaseResources sets it to null.
     */
    public String currentFontPath = "";
    public RecyclerView fontListView;
    public PlannerEditorFragment fontListener;
    /**
     * Maps a font URL to its loaded Typeface so each asset or file is read once; it becomes null
     * in releaseResources, after which loadTypeface loads without caching.
     */
    public HashMap typefaceCache = new HashMap<>();
    public Activity activity4;
    public FontCategoryAdapter fontAdapter;
    public ImageView cancelButton;

    /**
     * Static, so all instances share it; reloadFonts skips its refresh when this already equals
     * EditorState.lastFontPath, findSelectedFont sets it and the cancel button clears it.
     */
    public static String selectedFontPath = "";
    /**
     * Only the newest worker of each kind is kept, so releaseResources can interrupt just that
     * one.
     */
    public BackgroundWorker loadTask, refreshTask;
    /**
     * Font URLs of the families that loadFontFamilies hides; findSelectedFont gives no selection
     * for any of them.
     */
    public ArrayList fontUrls = new ArrayList<>();
    /**
     * Final and handed to the adapter as its list, so it is cleared and refilled in place and the
     * adapter sees each change.
     */
    public final ArrayList displayedFamilies = new ArrayList<>();

    /**
     * Runs from both onDestroy and onDetach, so every step checks for null and a second call does
     * nothing. Afterwards onResume sees a null currentFontPath and sets it again, and
     * reportFailure falls back to reloadFonts(true).
     */
    public final void releaseResources() {
        if (loadTask != null) {
            // A worker's thread is interrupted only while it still holds a result callback; the
            // reference is dropped either way.
            if (loadTask.resultCallback != null) loadTask.workerThread.interrupt();
            loadTask = null;
        }

        if (refreshTask != null) {
            if (refreshTask.resultCallback != null) refreshTask.workerThread.interrupt();
            refreshTask = null;
        }

        if (fontUrls != null) {
            fontUrls.clear();
            fontUrls = null;
        }

        if (typefaceCache != null) {
            typefaceCache.clear();
            typefaceCache = null;
        }

        if (currentFontPath != null) {
            currentFontPath = null;
        }
    }

    public final Typeface loadTypeface(String url) {
        Typeface finalTypeFace = null;
        try {
            if (url != null && !url.isEmpty()) {
                // On a null or empty cache the lookup is skipped and the font is loaded from its
                // source.
                if (typefaceCache != null && typefaceCache.size() > 0) {
                    finalTypeFace = (Typeface) typefaceCache.get(url);
                    if (finalTypeFace != null) {
                        return finalTypeFace;
                    }
                }
                if (url.startsWith("fonts/")) {
                    finalTypeFace = Typeface.create(Typeface.createFromAsset(activity4.getAssets(), url), Typeface.NORMAL);
                } else {
                    finalTypeFace = Typeface.create(Typeface.createFromFile(url.replace("file://", "")), Typeface.NORMAL);
                }
                if (finalTypeFace != null) {
                    if (typefaceCache != null) typefaceCache.put(url, finalTypeFace);
                    return finalTypeFace;
                }
                return Typeface.DEFAULT;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return Typeface.DEFAULT;
        }
        return Typeface.DEFAULT;
    }

    /**
     * Rebuilds displayedFamilies from currentFontPath. With no usable pending list, the displayed
     * list shows every family (none is hidden); a hidden family's font URLs go to fontUrls.
     */
    public final void loadFontFamilies() {
        // Before onViewCreated creates the adapter, or with an empty or null JSON, this method
        // does nothing.
        if (currentFontPath != null && !currentFontPath.isEmpty() && fontAdapter != null) {
            FontResponse response = GsonProvider.getGson().fromJson(currentFontPath, FontResponse.class);
            // Gson gives null for a null or empty pendingJson, which leaves stored empty below.
            FontResponse pendingResp = GsonProvider.getGson().fromJson(FontConfigManager.getInstance().pendingJson, FontResponse.class);
            // A response without families keeps the rows already shown and starts no worker.
            if (response != null && response.getData() != null && response.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(response) > 0) {
                ArrayList fresh = new ArrayList<>(response.getData().getFontFamily());
                // The old count is taken before clearing so the adapter hears exactly how many
                // rows went, e.g. 12 shown rows give notifyItemRangeRemoved(0, 12).
                int prevCount = displayedFamilies.size();
                displayedFamilies.clear();
                fontAdapter.notifyItemRangeRemoved(0, prevCount);
                // The hidden families (the hide list, ob_font_hide_json.json); with none, every
                // family shows, as the loop's branch for an empty list does.
                {
                    ArrayList stored = pendingResp != null && pendingResp.getData() != null && pendingResp.getData().getFontFamily() != null ? new ArrayList<>(pendingResp.getData().getFontFamily()) : new ArrayList<>();
                    if (fresh.size() > 0) {
                        for (int n = 0; n < fresh.size(); n++) {
                            String freshName = ((FontCatalog) fresh.get(n)).getName();
                            // A family with a null or empty name is left out, whether it is hidden
                            // or not.
                            if (freshName != null && !freshName.isEmpty()) {
                                if (stored.size() > 0) {
                                    boolean hidden = false;
                                    for (FontCatalog item : (ArrayList<FontCatalog>) stored) {
                                        String storedName = item.getName();
                                        if (storedName != null && !storedName.isEmpty()) {
                                            // Compared against each stored item in turn; a match
                                            // hides the family and collects its font URLs.
                                            if (freshName.equals(storedName)) {
                                                hidden = true;
                                                if (fontUrls != null) {
                                                    for (FontItem font : item.getFontList()) {
                                                        fontUrls.add(font.getFontUrl());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!hidden) {
                                        // A family whose isOffline is 0 shows only once it has
                                        // downloaded successfully; any other isOffline value shows
                                        // at once. For example, an isOffline 0 family not yet
                                        // downloaded stays out of the list.
                                        if (((FontCatalog) BundleFactory.getFontFamily(response, n)).getIsOffline().intValue() == 0) {
                                            if (((FontCatalog) BundleFactory.getFontFamily(response, n)).getSuccessfullyDownloaded()) {
                                                displayedFamilies.add((FontCatalog) BundleFactory.getFontFamily(response, n));
                                            }
                                        } else {
                                            displayedFamilies.add((FontCatalog) BundleFactory.getFontFamily(response, n));
                                        }
                                    }
                                } else if (((FontCatalog) BundleFactory.getFontFamily(response, n)).getIsOffline().intValue() == 0) {
                                    if (((FontCatalog) BundleFactory.getFontFamily(response, n)).getSuccessfullyDownloaded()) {
                                        displayedFamilies.add((FontCatalog) BundleFactory.getFontFamily(response, n));
                                    }
                                } else {
                                    displayedFamilies.add((FontCatalog) BundleFactory.getFontFamily(response, n));
                                }
                            }
                        }
                    }
                }

                // The rows are already filled here. Keeping the worker in loadTask lets
                // releaseResources interrupt it, and its result callback calls showFontFamilies
                // without scrolling.
                try {
                    BackgroundJobResult listener = result -> showFontFamilies(displayedFamilies, false);
                    RemoteConfigHolder holder = new RemoteConfigHolder(this);
                    BackgroundWorker task = new BackgroundWorker();
                    task.resultCallback = listener;
                    task.taskCallback = holder;
                    loadTask = task;
                    task.startWorker();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies a picked font: fontListener gets the url, its Typeface and whether it came from the
     * user's own fonts, and then the list refreshes. A non-empty stored font list JSON that
     * differs from currentFontPath is stored and reparsed. An equal JSON, an empty one or a null
     * currentFontPath forces reloadFonts(true) instead.
     */
    @Override
    public final void reportFailure(FontItem item, String url) {
        JsonUtils.checkNotNull(item);
        FontConfigManager.getInstance();
        String dynamicFont = AbstractOption.getInstance().getFontListJson();
        if (fontListener != null && url != null && !url.isEmpty()) {
            fontListener.applyFont(0, url, loadTypeface(url), item.isSelectedFromMyFont());
        }
        if (!dynamicFont.isEmpty() && currentFontPath != null) {
            if (!currentFontPath.equals(dynamicFont)) {
                currentFontPath = dynamicFont;
                loadFontFamilies();
            } else {
                reloadFonts(true);
            }
        } else {
            reloadFonts(true);
        }
    }

    /**
     * Starts a refresh worker unless selectedFontPath already equals EditorState.lastFontPath, a
     * check that force skips. With both set to "a.ttf", reloadFonts(false) does nothing and
     * reloadFonts(true) still runs. The new worker replaces refreshTask, and its result goes to
     * CallbackHandler's onResult.
     */
    public final void reloadFonts(boolean force) {
        try {
            boolean noChange = selectedFontPath.equals(EditorState.lastFontPath);
            if (!noChange || force) {
                BackgroundJobResult listener = new CallbackHandler(this, 28)::onResult;
                FontReloadCallback holder = new FontReloadCallback(this, 22);
                BackgroundWorker task = new BackgroundWorker();
                task.resultCallback = listener;
                task.taskCallback = holder;
                refreshTask = task;
                task.startWorker();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Saves the token the font callbacks report as the app's session token.
     */
    @Override
    public final void reportMessage(String token) {
        AppPreferences.getInstance().setSessionToken(token);
    }

    /**
     * Opens the bottom sheet only while the fragment is added and base is alive, tagging where it
     * came from. It passes "fp_pro_fonts" when both msg and url are non-empty and "fp_custom"
     * otherwise, e.g. a null msg gives "fp_custom".
     */
    @Override
    public final void reportDetails(AppCompatActivity base, String url, String msg) {
        if (isAdded() && AppUtils2.isContextAlive(base)) {
            Bundle b = new Bundle();
            if (msg != null && !msg.isEmpty() && url != null && !url.isEmpty()) {
                b.putString("come_from", "fp_pro_fonts");
            } else {
                b.putString("come_from", "fp_custom");
            }
            BottomSheetManager.getInstance().showSheetWithoutCallback(base, b);
        }
    }

    /**
     * Logs a URL that failed to load, with its code and error, only while activity4 is alive and
     * the fragment is added, because getString needs an attached fragment; any exception is
     * printed, not thrown.
     */
    @Override
    public final void reportCode(int i, String err, String url) {
        try {
            if (AppUtils2.isContextAlive(activity4) && isAdded()) {
                AppUtils2.buildErrorLog("Failing load url", "onReceiveError()", "obFontCallbacks", "Error fail to load url " + url, i, getString(R.string.app_name), err);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on request code 1712 with result code 31122018 and both the FONT_PATH and
     * FONT_FAMILY_ID extras. The font at that path is applied as not picked from the user's own
     * fonts, and then the list refreshes by the same JSON comparison as reportFailure.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1712 && resultCode == 31122018) {
            if (data != null && data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
                FontConfigManager.getInstance();
                String dynamicFont = AbstractOption.getInstance().getFontListJson();
                String fontPath = data.getStringExtra("FONT_PATH");
                if (fontListener != null) {
                    fontListener.applyFont(0, fontPath, loadTypeface(fontPath), false);
                }
                if (!dynamicFont.isEmpty() && currentFontPath != null) {
                    if (!currentFontPath.equals(dynamicFont)) {
                        currentFontPath = dynamicFont;
                        loadFontFamilies();
                    } else {
                        reloadFonts(true);
                    }
                } else {
                    reloadFonts(true);
                }
                data.getIntExtra("FONT_FAMILY_ID", -1);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity4 = activity;
    }

    /**
     * Cancel clears selectedFontPath. In portrait it then closes the panel through fontListener;
     * in landscape it pops the fragment manager's back stack when that has entries. Select new
     * font opens FontSheetDialog with empty arguments on the activity's support fragment manager.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == com.planner.journal.R.id.btnCancel) {
            selectedFontPath = "";
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (fontListener != null) {
                    fontListener.closePanel();
                }
            } else {
                try {
                    FragmentManager fmg = getFragmentManager();
                    if (fmg != null && fmg.getBackStackEntryCount() > 0) {
                        fmg.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        } else if (id == com.planner.journal.R.id.btnSelectNewFont) {
            FontConfigManager.getInstance();
            FragmentActivity activity = getActivity();
            try {
                Bundle bundle = new Bundle();
                FontSheetDialog sheet = new FontSheetDialog();
                sheet.setArguments(bundle);
                // getActivity is null once the fragment is detached; the resulting exception is
                // caught and printed, and no sheet opens.
                sheet.show(activity.getSupportFragmentManager(), FontSheetDialog.class.getName());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GsonProvider.getGson();
        Bundle b = getArguments();
        if (b != null) {
            b.getString("font_path");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(com.planner.journal.R.layout.pw_text_font_list_new, parent, false);
        selectNewFontCard = root.findViewById(com.planner.journal.R.id.btnSelectNewFont);
        fontListView = root.findViewById(com.planner.journal.R.id.listAllFontFamily);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cancelButton = root.findViewById(com.planner.journal.R.id.btnCancel);
        } else {
            cancelButton = root.findViewById(com.planner.journal.R.id.btnCancel);
        }
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Unregisters from FontConfigManager only while this instance is still its listener, so
     * another fragment's registration is left alone, then detaches the adapter, the list and the
     * click listeners. displayedFamilies is kept, so a recreated view gets the same rows.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (FontConfigManager.getInstance().listener == this) {
            FontConfigManager.getInstance().listener = null;
        }
        if (fontListView != null) {
            fontListView.removeAllViews();
            fontListView.setAdapter(null);
            fontListView = null;
        }

        if (fontAdapter != null) {
            fontAdapter.fontListener = null;
            fontAdapter = null;
        }

        if (selectNewFontCard != null) {
            selectNewFontCard.setOnClickListener(null);
            selectNewFontCard = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Reparses only when the stored JSON is non-empty and either differs from currentFontPath or
     * follows a releaseResources that set currentFontPath to null; an unchanged JSON keeps the
     * list as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FontConfigManager.getInstance();
        String dynamicFont = AbstractOption.getInstance().getFontListJson();
        if (!dynamicFont.isEmpty()) {
            if (currentFontPath != null && !currentFontPath.equals(dynamicFont)) {
                currentFontPath = dynamicFont;
                loadFontFamilies();
            } else if (currentFontPath == null) {
                currentFontPath = dynamicFont;
                loadFontFamilies();
            }
        }
    }

    /**
     * The layout manager and adapter must exist before loadFontFamilies runs at the end, since it
     * does nothing while fontAdapter is null. The adapter is built only while activity4 is alive
     * and the fragment is added.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectNewFontCard.setOnClickListener(this);
        if (AppUtils2.isContextAlive(activity4)) {
            if (activity4.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity4, LinearLayoutManager.HORIZONTAL, false);
                fontListView.setLayoutManager(layoutManager);
                cancelButton.setOnClickListener(this);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity4, LinearLayoutManager.HORIZONTAL, false);
                fontListView.setLayoutManager(layoutManager);
                cancelButton.setOnClickListener(this);
            }
        }
        if (AppUtils2.isContextAlive(activity4) && isAdded() && displayedFamilies != null && fontListView != null) {
            fontAdapter = new FontCategoryAdapter(this, activity4, displayedFamilies, fontListView);
            fontAdapter.fontListener = fontListener;
            fontListView.setAdapter(fontAdapter);
        }
        AppPreferences.getInstance().getSessionToken();
        // Registers this fragment on the shared manager for the view's lifetime.
        FontConfigManager.getInstance().listener = this;
        loadFontFamilies();
    }

    /**
     * Becoming visible runs reloadFonts(false), which does nothing while the selected path matches
     * EditorState.lastFontPath.
     */
    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            reloadFonts(false);
        }
    }


    /**
     * The worker job of loadFontFamilies and reloadFonts (RemoteConfigHolder, FontReloadCallback):
     * records the font the text sticker uses (EditorState.lastFontPath) as selectedFontPath and
     * finds its row and column in displayedFamilies for FontCategoryAdapter, which scrolls the
     * selected catalog's row to EditorState.selectedFontPosition. A font of a hidden family
     * (fontUrls) or one not listed leaves no selection (-1), as the text font tab's twin job does.
     */
    public final void findSelectedFont() {
        String selected = EditorState.lastFontPath;
        selectedFontPath = selected == null ? "" : selected;
        // Both positions are reset before any check, so each early return leaves them at -1.
        EditorState.selectedCatalogPosition = -1;
        EditorState.selectedFontPosition = -1;
        if (selected == null || selected.isEmpty() || (fontUrls != null && fontUrls.contains(selected))) {
            return;
        }
        // Families are scanned in display order and the first font whose URL equals the selected
        // path wins, e.g. a match at the third font of the second family stores 1 and 2.
        for (int i = 0; i < displayedFamilies.size(); i++) {
            FontCatalog family = (FontCatalog) displayedFamilies.get(i);
            if (family == null || family.getFontList() == null) {
                continue;
            }
            for (int j = 0; j < family.getFontList().size(); j++) {
                FontItem font = family.getFontList().get(j);
                if (font != null && selected.equals(font.getFontUrl())) {
                    EditorState.selectedCatalogPosition = i;
                    EditorState.selectedFontPosition = j;
                    return;
                }
            }
        }
    }

    /**
     * loadFontFamilies' worker result on the main thread (named DeviceInfo kind 14 there, which the
     * in-build DeviceInfo can't hold as it would reach this left-out class): the rows added after
     * telling the adapter of the removed ones are shown; with scrollToSelection the list moves
     * to the selected family's row (reloadFonts' result, CallbackHandler kind 28, always does).
     */
    public final void showFontFamilies(ArrayList families, boolean scrollToSelection) {
        // The worker's result can arrive after the view or the fragment is gone; a null adapter or
        // a detached fragment ends the call.
        if (fontAdapter == null || !isAdded()) {
            return;
        }
        // The rows were filled on the main thread before this result came, and a layout may have
        // shown them already: the adapter is told the whole list changed.
        fontAdapter.notifyDataSetChanged();
        // Scrolls only when asked and when findSelectedFont found a family, since -1 means none.
        if (scrollToSelection && fontListView != null && EditorState.selectedCatalogPosition != -1) {
            fontListView.scrollToPosition(EditorState.selectedCatalogPosition);
        }
    }

    /**
     * The font sheet's answer (FontSheetDialog, which this list opens and which finds this list as
     * the manager's listener): dismissSafely hands null and "" when it closes without a pick, which
     * changes nothing; a picked font with its path goes on as the list's own pick (reportFailure).
     */
    @Override
    public void onFontResult(Object font, String fontPath) {
        if (font instanceof FontItem && fontPath != null && !fontPath.isEmpty()) {
            reportFailure((FontItem) font, fontPath);
        }
    }
}

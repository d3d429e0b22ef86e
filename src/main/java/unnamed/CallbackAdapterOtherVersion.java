package unnamed;

import kotlin.Unit;
import com.google.gson.Gson;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * CallbackAdapter's kinds 6, 15, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class CallbackAdapterOtherVersion {
    static final class CallbackAdapter {
    public final int kind;
    public final Object obj;
    public final Object target;

    CallbackAdapter(int kind, Object obj, Object target) {
        this.kind = kind;
        this.obj = obj;
        this.target = target;
    }

    public void updateFontFamilies() {
        switch (this.kind) {
            case 6: {
                GuestLoginFragment frag3 = (GuestLoginFragment) this.target;
                if (frag3.selectedCatalog != null) {
                    ArrayList fontsList = frag3.fonts;
                    if (fontsList != null && fontsList.size() > 0) {
                        FontCatalog fontFamily = frag3.selectedCatalog;
                        int catalogKey = fontFamily.getCatalogId();
                        ArrayList<FontItem> fonts = new ArrayList<>();
                        for (FontItem fontItem : (ArrayList<FontItem>) frag3.fonts) {
                            if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                                String fontFile = fontItem.getFontFile();
                                // Only fonts with a non-empty URL are kept, and each one's URL is
                                // rewritten to a local file under the catalog folder. For example,
                                // catalog 42 with file "a.ttf" becomes the file URL of
                                // fontsDirectory + "/42/a.ttf". The family's list is then replaced
                                // by this filtered list.
                                fontItem.setFontUrl(ActivityUtils.toFileUri(FontConfigManager.fontsDirectory + "/" + catalogKey + "/" + fontFile));
                                fonts.add(fontItem);
                            }
                        }
                        fontFamily.setFontList(fonts);
                        String fontJson2 = AbstractOption.getInstance().getFontListJson();
                        Gson converter = FontConfigManager.getInstance().getJsonConverter();
                        FontConfig fontConfig2 = (FontConfig) JsonUtils.fromJson(FontConfig.class, converter, fontJson2);
                        if (fontConfig2 != null && fontConfig2.getData() != null && fontConfig2.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(fontConfig2) > 0) {
                            try {
                                ArrayList movedFiles = frag3.movedFiles;
                                if (movedFiles != null && movedFiles.size() > 0) {
                                    String str2 = GuestLoginFragment.TAG;
                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("updateFontFamilyJson: moveFiles size :");
                                    sb2.append(frag3.movedFiles.size());
                                    Logger2.log(str2, sb2.toString());
                                    // 17122018 is the catalog id of the misc font family
                                    for (FontCatalog family3 : fontConfig2.getData().getFontFamily()) {
                                        if (family3.getCatalogId().intValue() != 17122018) {
                                            continue;
                                        }
                                        Logger2.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Is Misc Found :true");
                                        if (family3.getFontList() != null && family3.getFontList().size() > 0) {
                                            for (String movedFile2 : (ArrayList<String>) frag3.movedFiles) {
                                                Logger2.log(GuestLoginFragment.TAG, "updateFontFamilyJson: moved url :" + movedFile2);
                                                for (int index5 = 0; index5 < family3.getFontList().size(); index5++) {
                                                    Logger2.log(GuestLoginFragment.TAG, "updateFontFamilyJson: Misc url :" + ((FontItem) family3.getFontList().get(index5)).getFontUrl());
                                                    if (((FontItem) family3.getFontList().get(index5)).getFontUrl().equals(movedFile2)) {
                                                        family3.getFontList().remove(index5);
                                                        Logger2.log(GuestLoginFragment.TAG, "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    // The misc family is dropped from the config only when its
                                    // font list is now null or empty. The loop stops at the first
                                    // misc family either way, so a second one is never examined.
                                    for (int index6 = 0; index6 < fontConfig2.getData().getFontFamily().size(); index6++) {
                                        if (((FontCatalog) fontConfig2.getData().getFontFamily().get(index6)).getCatalogId().intValue() == 17122018) {
                                            if (((FontCatalog) fontConfig2.getData().getFontFamily().get(index6)).getFontList() != null && ((FontCatalog) fontConfig2.getData().getFontFamily().get(index6)).getFontList().size() != 0) {
                                                break;
                                            }
                                            fontConfig2.getData().getFontFamily().remove(index6);
                                            Logger2.log(GuestLoginFragment.TAG, "updateFontFamilyJson: MISC CATALOG REMOVED FROM JSON");
                                            break;
                                        }
                                    }
                                }
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                            // Merge rule: a family already present with the same catalog id has
                            // all its values overwritten and is marked downloaded and not
                            // corrupted. With no match, the family is inserted at index 0 and
                            // marked downloaded only, leaving its corrupted flag as it was.
                            Iterator<FontCatalog> it7 = fontConfig2.getData().getFontFamily().iterator();
                            while (true) {
                                if (!it7.hasNext()) {
                                    frag3.selectedCatalog.setSuccessfullyDownloaded(Boolean.TRUE);
                                    fontConfig2.getData().getFontFamily().add(0, frag3.selectedCatalog);
                                    break;
                                }
                                FontCatalog family4 = it7.next();
                                if (family4 != null && family4.getCatalogId().equals(frag3.selectedCatalog.getCatalogId())) {
                                    frag3.selectedCatalog.setCorruptedCatalog(Boolean.FALSE);
                                    frag3.selectedCatalog.setSuccessfullyDownloaded(Boolean.TRUE);
                                    family4.setAllValues(frag3.selectedCatalog);
                                    break;
                                }
                            }
                            // The whole config is re-serialized and stored. This happens only when
                            // the stored JSON parsed to at least one family; otherwise the stored
                            // JSON is left untouched.
                            AbstractOption.getInstance().setFontListJson(FontConfigManager.getInstance().getJsonConverter().toJson(fontConfig2));
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
    public void onError() {
        switch (this.kind) {
            case 15: {
                boolean logEnabled = ItemsHolder.LOG_ENABLED;
                ItemsHolder outer = (ItemsHolder) this.target;
                // The list is reset to empty only when it already exists, so a null list stays
                // null.
                if (outer.items != null) {
                    outer.items = new ArrayList<>();
                }
                return;
            }
        }
    }

    @Override
    public void onFolderEditCancel() {
        // Cancel and dismiss behave identically: only the dialog closes, and the activity stays
        // open.
        FolderEditHolder folderEditHolder = (FolderEditHolder) this.target;
        String str = folderEditHolder.activity.TAG;
        folderEditHolder.activity.closeDialog();
    }

    @Override
    public void onFolderEditDismiss() {
        FolderEditHolder folderEditHolder = (FolderEditHolder) this.target;
        String str = folderEditHolder.activity.TAG;
        folderEditHolder.activity.closeDialog();
    }

    @Override
    public void onFolderEditSave() {
        FolderEditHolder folderEditHolder = (FolderEditHolder) this.target;
        String str = folderEditHolder.activity.TAG;
        folderEditHolder.activity.closeDialog();
        PW_FolderEditActivity pW_FolderEditActivity = folderEditHolder.activity;
        boolean z = true;
        // The moved toast gets true only for journal types 2 and 4. The dialog is closed before
        // the toast and before the activity finishes.
        if (pW_FolderEditActivity.menuDesign.getJournalType() != 2 && folderEditHolder.activity.menuDesign.getJournalType() != 4) {
            z = false;
        }
        pW_FolderEditActivity.showMovedMessage(z);
        folderEditHolder.activity.finish();
    }

    @Override
    public void onBrushColorChanged(int color) {
        try {
            // The global colour is set before any page check, so it changes even when no editor,
            // page or canvas exists.
            BrushState.color = color;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        EditorHolder outer = (EditorHolder) this.target;
        PlannerEditorFragment editor = outer.editor;
        if (editor != null && editor.hasPageFragment()) {
            PageFragment page = (PageFragment) editor.getPageFragment();
            // With a canvas present, the page, global state, saved preference, canvas and registry
            // all receive the same colour so they stay in agreement. apply() writes the preference
            // asynchronously.
            if (page.canvas != null) {
                page.hideBar();
                page.brushColor = color;
                BrushState.color = color;
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putInt("drawing_brush_color", color);
                ((SharedPreferences.Editor) preferences.editor).apply();
                page.canvas.setCurrentBrushColor(color);
                BrushRegistry registry = BrushRegistry.getInstance();
                registry.brushColor = page.brushColor;
            }
            // An open brush dialog, looked up by its class name tag, is refreshed even when the
            // canvas is null. This happens only while the activity is alive and the page is
            // attached.
            if (AppUtils2.isActivityAlive(page.getActivity()) && page.isAdded()) {
                FragmentManager fm = page.getActivity().getSupportFragmentManager();
                if (fm != null) {
                    BrushDialog dialog = (BrushDialog) fm.findFragmentByTag(BrushDialog.class.getName());
                    if (dialog != null) {
                        dialog.refreshColors();
                    }
                }
            }
        }
    }

    @Override
    public void onPagesTab() {
        PlannerEditorFragment res = ((EditorHolder) this.target).editor;
        if (res != null) {
            // Tab 1 is pages and tab 2 is planner. A missing editor is ignored.
            res.switchPage(1);
        }
    }

    @Override
    public void onPlannerTab() {
        PlannerEditorFragment editorHolder = ((EditorHolder) this.target).editor;
        if (editorHolder != null) {
            editorHolder.switchPage(2);
        }
    }

    @Override
    public void onImagesLoaded(ArrayList feedItems) {
        CollectionListener outer = (CollectionListener) this.target;
        try {
            feedItems.size();
            feedItems.size();
            // Only the first item is used. A null or empty list throws here, and the catch means
            // nothing is posted. The UI update runs on the main thread and only while the activity
            // is alive and the fragment is attached.
            FeedItem feedItem = (FeedItem) feedItems.get(0);
            if (AppUtils2.isActivityAlive(outer.activity) && outer.isAdded()) {
                outer.activity.runOnUiThread(new ActionTask2(this, 23, feedItem, false));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWordsLoaded(WordsModel wordsModel) {
        ItemsHolder itemsHolder = (ItemsHolder) this.target;
        boolean logEnabled = ItemsHolder.LOG_ENABLED;
        if (wordsModel != null && wordsModel.getEnWords() != null) {
            // Items are replaced only when the list already exists. A null model or word list
            // empties an existing list, and a null list stays null in every case.
            if (itemsHolder.items != null) {
                itemsHolder.items = wordsModel.getEnWords();
            }
        } else if (itemsHolder.items != null) {
            itemsHolder.items = new ArrayList<>();
        }
    }

    @Override
    public void onListLoaded(MultiPageJsonList jsonList) {
        // Only the first template of a non-empty list is opened. A null or empty list is ignored.
        if (jsonList != null && jsonList.getJsonListObjArrayList() != null && !jsonList.getJsonListObjArrayList().isEmpty()) {
            openTemplate((PageTemplate) jsonList.getJsonListObjArrayList().get(0));
        }
    }

    public void openTemplate(PageTemplate item) {
        Fragment plannerTemplatesPresenter = (PlannerTemplatesPresenter) this.target;
        if (item != null) {
            // Both ids are cleared on the caller's object before the activity and editor checks,
            // so they are gone even when no dialog is shown.
            item.setMainUUID(null);
            item.setPageId(null);
            // The placement dialog is shown only when the activity is alive, the fragment is
            // attached and the editor fragment is found by its class name tag.
            if (AppUtils2.isActivityAlive(plannerTemplatesPresenter.getActivity()) && plannerTemplatesPresenter.isAdded()) {
                FragmentManager manager = plannerTemplatesPresenter.getActivity().getSupportFragmentManager();
                if (manager != null) {
                    PlannerEditorFragment editorFragment = (PlannerEditorFragment) manager.findFragmentByTag(PlannerEditorFragment.class.getName());
                    if (editorFragment != null) {
                        editorFragment.showPlacementDialog(item);
                    }
                }
            }
        }
    }
        /*
     * onTemplateSelected's and onPlannerTemplateSelected's kind 13, moved here unchanged. Only
     * SampleImageListFragment builds kind 13, and only while it sits in PW_YourPlannerEditActivity
     * or has fromEditor set; running code does neither (the fragment lives only in the home
     * pager's TemplateListFragment, and nothing sets fromEditor), and no TemplateSelectedListener
     * is ever handed to that fragment for the case's callback.
     */
    public void onTemplateSelected(PageTemplate item) {
        switch (this.kind) {
            case 13:
                PagesConfig p = (PagesConfig) this.target;
                String log2 = p.tag;
                if (item != null) {
                    Bundle bundle2 = new Bundle();
                    int cat = p.catalogId;
                    // The page config's catalog id replaces the item's only when it is neither 0
                    // nor -999.
                    if (cat != 0 && cat != -999) {
                        item.setCatalogId(cat);
                    }
                    bundle2.putString("template_type", "Pages");
                    bundle2.putString("is_from", "new_page");
                    if (item.getJsonId() != null) {
                        BundleUtils2.putId(item, new StringBuilder(""), bundle2, "template_id");
                    }
                    if (item.getTemplateName() != null) {
                        String name2 = item.getTemplateName();
                        if (!name2.isEmpty()) {
                            bundle2.putString("template_name", item.getTemplateName());
                        }
                    }
                    // Category name falls back to the config's own name when the item's name is
                    // null or empty. The default branch below has no such fallback.
                    if (item.getCatalogName() != null) {
                        String cat2 = item.getCatalogName();
                        if (!cat2.isEmpty()) {
                            bundle2.putString("category_name", item.getCatalogName());
                        } else {
                            String catName = p.categoryName;
                            if (catName != null && !catName.isEmpty()) {
                                bundle2.putString("category_name", p.categoryName);
                            }
                        }
                    } else {
                        String catName2 = p.categoryName;
                        if (catName2 != null && !catName2.isEmpty()) {
                            bundle2.putString("category_name", p.categoryName);
                        }
                    }
                    if (item.getIsFree() != null) {
                        int free2 = item.getIsFree();
                        // is_pro is the inverse of isFree: isFree 0 gives 1, and any other value
                        // gives 0. For example, isFree 1 logs is_pro 0.
                        BundleUtils2.putIntValue(new StringBuilder(""), free2 != 0 ? 0 : 1, bundle2, "is_pro");
                    }
                    // The same bundle goes to both trackers under "template_tap", and both calls
                    // happen before the selection is passed on.
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "template_tap");
                    Analytics2 analytics2 = Analytics2.getDefaultInstance();
                    analytics2.trackSmartlookEvent(bundle2, "template_tap");
                    // Runs after logging, so the event carries the item's own catalog name. The
                    // item's category name is then overwritten with the config's value, even when
                    // that value is null.
                    item.setCategoryName(p.categoryName);
                    if (p.callback != null) {
                        p.callback.onTemplateSelected(item);
                    }
                }
                break;
        }
    }

    public void onPlannerTemplateSelected(PageTemplate item) {
        switch (this.kind) {
            case 13:
                PagesConfig p = (PagesConfig) this.target;
                Bundle bundle2 = new Bundle();
                int cat = p.catalogId;
                if (cat != 0 && cat != -999) {
                    item.setCatalogId(cat);
                }
                // Kind 13 always logs Planner, while the default branch still derives the type
                // from the cover image.
                bundle2.putString("template_type", "Planner");
                bundle2.putString("is_from", "new_planner");
                if (item.getJsonId() != null) {
                    BundleUtils2.putId(item, new StringBuilder(""), bundle2, "template_id");
                }
                if (item.getTemplateName() != null) {
                    String name2 = item.getTemplateName();
                    if (!name2.isEmpty()) {
                        bundle2.putString("template_name", item.getTemplateName());
                    }
                }
                if (item.getCatalogName() != null) {
                    String cat2 = item.getCatalogName();
                    if (!cat2.isEmpty()) {
                        bundle2.putString("category_name", item.getCatalogName());
                    } else {
                        String catName = p.categoryName;
                        if (catName != null && !catName.isEmpty()) {
                            bundle2.putString("category_name", p.categoryName);
                        }
                    }
                } else {
                    String catName2 = p.categoryName;
                    if (catName2 != null && !catName2.isEmpty()) {
                        bundle2.putString("category_name", p.categoryName);
                    }
                }
                if (item.getIsFree() != null) {
                    int free2 = item.getIsFree();
                    // Same inversion as above: isFree 0 gives is_pro 1, and any other value gives
                    // 0.
                    BundleUtils2.putIntValue(new StringBuilder(""), free2 == 0 ? 1 : 0, bundle2, "is_pro");
                }
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle2, "template_tap");
                Analytics2 analytics2 = Analytics2.getDefaultInstance();
                analytics2.trackSmartlookEvent(bundle2, "template_tap");
                item.setCategoryName(p.categoryName);
                if (p.callback != null) {
                    p.callback.onPlannerTemplateSelected(item);
                }
                break;
        }
    }
        /*
     * The ProductListener role (onTemplateDownloaded for an EditorFragment, onTemplateAdded),
     * moved here unchanged: nothing in the tree holds or calls a ProductListener.
     */
    public void onTemplateDownloaded(PageTemplate item) {
        // The cast happens before the null check, so a target of the wrong type fails even for a
        // null item. A non-empty cover image opens a planner, otherwise a page, and failures while
        // opening are swallowed.
        EditorFragment editorFragment = (EditorFragment) this.target;
        if (item != null) {
            try {
                String coverImg = item.getCoverImg();
                if (coverImg != null && !coverImg.isEmpty()) {
                    editorFragment.openPlannerTemplate(item);
                } else {
                    editorFragment.openPageTemplate(item);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onTemplateAdded(PageTemplate item) {
        openTemplate(item);
    }

    /*
     * onNavigate's kind 18, moved here unchanged. Only PaywallFragment builds kind 18 (when it
     * opens the pro screen), and nothing in the tree constructs PaywallFragment; it stays out.
     */
    public void onNavigate() {
        switch (this.kind) {
            case 18:
                PaywallFragment outer = (PaywallFragment) this.target;
                outer.openNextScreen();
                return;
        }
    }
    }
}

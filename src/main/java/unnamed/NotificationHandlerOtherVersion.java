package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EnableNotificationsActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.intro.activity.PW_IntroActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

/**
 * NotificationHandler's bodies that no running code reaches, moved here unchanged: kinds 16 and
 * 18, which nothing builds, onClose (its target, a MainScreenPresenter, is held by no class of the
 * tree) and onRefresh (its targets DesignsFragment and FolderFragment are held by no class, kind 12
 * is built by nothing, kind 7 only by the other version's TemplateFragment), and
 * updateFontCatalog (its FontConfigManager target is handed by no builder). This file stays on
 * left-out.txt.
 */
final class NotificationHandlerOtherVersion {
    static final class NotificationHandler {
    public final int kind = 0;
    public final Object target = null;

    public final void onEditorReady() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 16:
                AiSheetBinding aiSheetBinding = (AiSheetBinding) target;
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) aiSheetBinding.owner;
                String str = pW_FolderEditActivity.TAG;
                pW_FolderEditActivity.hideProgressDialog();
                AppPreferences.getInstance().setShouldRefresh(true);
                ((PW_FolderEditActivity) aiSheetBinding.owner).fetchFolderDesigns(((MultiPageJsonList) aiSheetBinding.data).getJournalType() == 2 || ((MultiPageJsonList) aiSheetBinding.data).getJournalType() == 4);
                Intent putExtra = new Intent().putExtra("EXTRA_REFRESH_CDS_LIST", true);
                ((PW_FolderEditActivity) aiSheetBinding.owner).setResult(-1, putExtra);
                ((PW_FolderEditActivity) aiSheetBinding.owner).finish();
                return;
        }
    }

    public final void applyColorSelection(int i, String str) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 18:
                ColorPickerDialog colorPickerDialog = ((ColorPickerListener) obj).dialog;
                colorPickerDialog.selectedColor[0] = str;
                ImageView imageView = colorPickerDialog.colorPreview;
                if (imageView != null) {
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // and nothing catches it here.
                    imageView.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str), PorterDuff.Mode.MULTIPLY));
                }
                ColorSwatchAdapter colorSwatchAdapter = colorPickerDialog.colorAdapter;
                if (colorSwatchAdapter != null) {
                    // Selection is cleared first and then set on every match. If a colour appears
                    // more than once, the last match stays selected.
                    colorSwatchAdapter.setSelectedPosition(-1);
                }
                if (colorPickerDialog.selectedColor[0] != null) {
                    for (int i3 = 0; i3 < colorPickerDialog.colors.size(); i3++) {
                        if (((String) colorPickerDialog.colors.get(i3)).equals(colorPickerDialog.selectedColor[0])) {
                            ColorSwatchAdapter colorSwatchAdapter2 = colorPickerDialog.colorAdapter;
                            if (colorSwatchAdapter2 != null) {
                                colorSwatchAdapter2.setSelectedPosition(i3);
                            }
                            RecyclerView recyclerView = colorPickerDialog.colorRecyclerView;
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(i3);
                            }
                        }
                    }
                }
                colorPickerDialog.isColorChanged = true;
                return;
        }
    }

    public final void onClose() {
        MainScreenPresenter mainScreenPresenter = (MainScreenPresenter) this.target;
        try {
            fq4 fq4Var = new fq4(mainScreenPresenter.activity);
            fq4Var.listener = new MainScreenCallback(mainScreenPresenter, 2);
            fq4Var.show(mainScreenPresenter.activity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
        mainScreenPresenter.closeScreen();
    }

    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                ((DesignsFragment) obj).reload();
                return;
            case 7:
                ((TemplateFragment) obj).reloadTemplates();
                return;
            // Clearing the items and resetting isLastPage before loading page 1 makes paging start
            // over, and the first page is numbered 1.
            case 12:
                PagedListFragment pagedListFragment = (PagedListFragment) obj;
                pagedListFragment.items.clear();
                pagedListFragment.isLastPage = false;
                RecyclerView.Adapter baseAdapter2 = pagedListFragment.adapter;
                if (baseAdapter2 != null) {
                    baseAdapter2.notifyDataSetChanged();
                }
                pagedListFragment.loadPage(1);
                return;
            default:
                FolderFragment.refresh((FolderFragment) obj);
                return;
        }
    }

    /**
     * Nothing is written back unless the stored config parses and has at least one family.
     */
    public final void updateFontCatalog() {
        FontConfigManager fontConfigManager = (FontConfigManager) this.target;
        FontConfig fontConfig = fontConfigManager.parseConfig(AbstractOption.getInstance().getFontListJson());
        ArrayList arrayList = fontConfigManager.movedFiles;
        HashMap hashMap = fontConfigManager.idSizeMap;
        if (fontConfig != null && fontConfig.getData() != null && fontConfig.getData().getFontFamily() != null && BundleUtils.getFontFamilyCount(fontConfig) > 0) {
            for (int i = 0; i < BundleUtils.getFontFamilyCount(fontConfig); i++) {
                FontCatalog fontFamily = (FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i);
                if (arrayList != null) {
                    try {
                        if (arrayList.size() > 0) {
                            Logger2.log("ObFontConfigManager", "updateFontFamilyJson: moveFiles size :" + arrayList.size());
                            if (fontFamily.getCatalogId().intValue() == 17122018) {
                                Logger2.log("ObFontConfigManager", "updateFontFamilyJson: Is Misc Found :true");
                                if (fontFamily.getFontList() != null && fontFamily.getFontList().size() > 0) {
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        String str2 = (String) it.next();
                                        Logger2.log("ObFontConfigManager", "updateFontFamilyJson: moved url :" + str2);
                                        for (int i2 = 0; i2 < fontFamily.getFontList().size(); i2++) {
                                            Logger2.log("ObFontConfigManager", "updateFontFamilyJson: Misc url :" + ((FontItem) fontFamily.getFontList().get(i2)).getFontUrl());
                                            if (((FontItem) fontFamily.getFontList().get(i2)).getFontUrl().equals(str2)) {
                                                // Only the first font whose URL equals a moved URL
                                                // is removed for each moved URL, so duplicate
                                                // entries keep their later copies.
                                                fontFamily.getFontList().remove(i2);
                                                Logger2.log("ObFontConfigManager", "updateFontFamilyJson: REMOVED MOVED FILES FROM JSON");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                fontConfigManager.fontFamily = (FontCatalog) BundleUtils.getFontFamilyAt(fontConfig, i);
                if (fontConfigManager.fontFamily.getFontList() != null) {
                    // Only families with a non-zero catalog id that are not yet downloaded get
                    // their fonts repointed to local files.
                    if (fontConfigManager.fontFamily.getCatalogId().intValue() != 0 && !fontConfigManager.fontFamily.getSuccessfullyDownloaded()) {
                        FontCatalog fontFamily2 = fontConfigManager.fontFamily;
                        int intValue = fontFamily2.getCatalogId();
                        ArrayList arrayList2 = fontConfigManager.fontList;
                        ArrayList arrayList3 = new ArrayList();
                        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                            FontItem fontItem = (FontItem) arrayList2.get(i3);
                            if (((FontItem) arrayList2.get(i3)).getCatalogId().intValue() == intValue) {
                                Logger2.log("ObFontConfigManager", "<<< updatePathServerFont >>> : ************* SAME ID  -> ");
                                if (fontItem.getFontUrl() != null && !fontItem.getFontUrl().equals("")) {
                                    String fontFile = fontItem.getFontFile();
                                    // For catalog 42 and file "a.ttf", this gives a file URI for
                                    // fontsDirectory + "/42/a.ttf". The shared FontItem objects in
                                    // fontList are changed in place.
                                    fontItem.setFontUrl(ActivityUtils.toFileUri(FontConfigManager.fontsDirectory + "/" + intValue + "/" + fontFile));
                                    arrayList3.add(fontItem);
                                }
                            }
                        }
                        // Fonts with a null or empty URL are dropped from the family's list, not
                        // kept.
                        fontFamily2.setFontList(arrayList3);
                    }
                    if (fontFamily != null && fontFamily.getCatalogId().equals(fontConfigManager.fontFamily.getCatalogId())) {
                        fontConfigManager.fontFamily.setCorruptedCatalog(Boolean.FALSE);
                        if (fontConfigManager.fontFamily.getIsOffline().intValue() == 0) {
                            if (hashMap != null && !hashMap.isEmpty()) {
                                Logger2.log("ObFontConfigManager", "<<< doAsync >>> : idSizeMap -> " + hashMap);
                                if (hashMap.containsKey(fontFamily.getCatalogId())) {
                                    CounterItem counterItem = (CounterItem) hashMap.get(fontFamily.getCatalogId());
                                    // An online family counts as downloaded only when its counter
                                    // has reached the expected size for its catalog id.
                                    if (counterItem != null && counterItem.counter == counterItem.size) {
                                        Logger2.log("ObFontConfigManager", "<<< saveChanges >>> : fontFamily.getName()  ************************-> " + fontConfigManager.fontFamily.getName());
                                        fontConfigManager.fontFamily.setSuccessfullyDownloaded(Boolean.TRUE);
                                    }
                                }
                            } else if (!fontConfigManager.fontFamily.getSuccessfullyDownloaded()) {
                                fontConfigManager.fontFamily.setSuccessfullyDownloaded(Boolean.FALSE);
                                fontConfigManager.fontFamily.setCorruptedCatalog(Boolean.FALSE);
                            }
                        }
                        fontFamily.setAllValues(fontConfigManager.fontFamily);
                    }
                }
            }
            // The whole config is serialised and saved once, after every family has been visited.
            AbstractOption.getInstance().setFontListJson(fontConfigManager.getGson().toJson(fontConfig));
            return;
        }
    }

    }
}

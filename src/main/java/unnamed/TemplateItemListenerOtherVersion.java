package unnamed;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The branches of TemplateItemListener that only other-version screens reach, moved here
 * unchanged so the running list screens' listener compiles without them: kind 1
 * (TemplateFragment) in onDataLoaded and onItemClick(int, Object), kind 8
 * (ElementSearchFragment) in onItemClick(int, Object), and the String tap for any kind other
 * than 0-10 (ElementSearchScreen, a class the tree does not have). TemplateFragment and
 * ElementSearchFragment stay out (README), and nothing builds the listener with another kind.
 * Stays on left-out.txt.
 */
final class TemplateItemListenerOtherVersion {
    public final int kind;
    public final Object target;

    TemplateItemListenerOtherVersion(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** TemplateItemListener.onItemClick(int, String), default branch. */
    public final void onItemClick(int i, String str) {
        switch (this.kind) {
            default:
                ElementSearchScreen elementSearchScreen = (ElementSearchScreen) this.target;
                // A second tap while isClickLocked is true returns immediately. The 500 ms
                // unlockRunnable is posted only when clickHandler and the runnable both exist.
                if (elementSearchScreen.isClickLocked) {
                    return;
                }
                elementSearchScreen.isClickLocked = true;
                Handler handler = elementSearchScreen.clickHandler;
                if (handler != null) {
                    PendingRunnable pendingRunnable = elementSearchScreen.unlockRunnable;
                    if (pendingRunnable != null) {
                        handler.postDelayed(pendingRunnable, 500L);
                    }
                }
                // The path is stored before any check, so even a tap that ends at the purchase
                // screen overwrites selectedImagePath.
                elementSearchScreen.selectedImagePath = str;
                ArrayList arrayList = elementSearchScreen.imageList;
                boolean isFreeImage;
                // The lookup is bounds-checked. Example: index 2 with three items reads the id and
                // free flag from item 2. Index 5 with three items makes isFreeImage false and
                // leaves selectedImgId at the value from the previous tap.
                if (arrayList != null && arrayList.size() > i && elementSearchScreen.imageList.get(i) != null) {
                    elementSearchScreen.selectedImgId = String.valueOf(((ImageItem) elementSearchScreen.imageList.get(i)).getImgId());
                    isFreeImage = ((ImageItem) elementSearchScreen.imageList.get(i)).getIsFree() == 1;
                } else {
                    isFreeImage = false;
                }
                // An item is free only when getIsFree() is exactly 1. Billing support unlocks
                // every item; without it, only free items set isUnlocked.
                if (isFreeImage || AppPreferences.getInstance().isBillingSupported()) {
                    elementSearchScreen.isUnlocked = true;
                } else {
                    elementSearchScreen.isUnlocked = false;
                }
                ElementSearchScreen.isPurchasedElement(elementSearchScreen.selectedImgId);
                // A locked item still counts as available when isPurchasedElement reports the
                // current selectedImgId as bought. Only items failing both tests reach the
                // purchase screen.
                if (elementSearchScreen.isUnlocked || ElementSearchScreen.isPurchasedElement(elementSearchScreen.selectedImgId)) {
                    // The search text is logged twice, as search_text and as sub_category_name.
                    // The source name comes from getSourceName with the screen's logoStickerType,
                    // and each key is added only when its value is non-empty.
                    String str2 = elementSearchScreen.searchText;
                    String sourceName = elementSearchScreen.getSourceName(elementSearchScreen.logoStickerType);
                    Bundle bundle = new Bundle();
                    if (str2 != null && !str2.isEmpty()) {
                        bundle.putString("search_text", str2);
                    }
                    String str3 = elementSearchScreen.categoryName;
                    if (str3 != null && !str3.isEmpty()) {
                        bundle.putString("category_name", elementSearchScreen.categoryName);
                    }
                    if (str2 != null && !str2.isEmpty()) {
                        bundle.putString("sub_category_name", str2);
                    }
                    if (!sourceName.isEmpty()) {
                        bundle.putString("is_from", sourceName);
                    }
                    String str4 = elementSearchScreen.selectedImgId;
                    if (str4 != null && !str4.isEmpty()) {
                        bundle.putString("img_id", elementSearchScreen.selectedImgId);
                    }
                    // user_action_type is Replace when the screen is in replace mode and Add
                    // otherwise, so the same tap logs differently depending on the mode.
                    bundle.putString("user_action_type", elementSearchScreen.isReplaceMode ? "Replace" : "Add");
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "element_tap");
                    // Delivery needs a live activity and a path that is not blank after trimming.
                    // A path of spaces ends the tap right after element_tap is logged.
                    if (AppUtils2.isActivityAlive(elementSearchScreen.activity)) {
                        String path = elementSearchScreen.selectedImagePath;
                        if (path != null && !path.trim().isEmpty()) {
                            // With a listener set, the result stays inside this screen. The
                            // listener gets a bundle carrying logo_sticker_type plus the path, and
                            // the activity is not finished.
                            if (elementSearchScreen.elementSelectListener != null) {
                                Bundle bundle2 = new Bundle();
                                bundle2.putInt("logo_sticker_type", elementSearchScreen.logoStickerType);
                                elementSearchScreen.elementSelectListener.onElementSelected(bundle2, elementSearchScreen.selectedImagePath);
                                return;
                            }
                            // Without a listener, img_path and orientation are returned as extras
                            // with result code -1 (RESULT_OK), and the activity finishes. The
                            // caller reads both values from the result intent.
                            Intent intent = new Intent();
                            intent.putExtra("img_path", elementSearchScreen.selectedImagePath);
                            intent.putExtra("orientation", elementSearchScreen.orientation);
                            elementSearchScreen.activity.setResult(-1, intent);
                            elementSearchScreen.activity.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Locked path: come_from uses the same source name as the analytics. context is
                // cast to FragmentActivity for the purchase call, and a dead context skips the
                // purchase screen.
                String sourceName2 = elementSearchScreen.getSourceName(elementSearchScreen.logoStickerType);
                if (AppUtils2.isActivityAlive(elementSearchScreen.context)) {
                    Bundle bundle3 = new Bundle();
                    if (!sourceName2.isEmpty()) {
                        bundle3.putString("come_from", sourceName2);
                    }
                    ProManager.getInstance().openProScreen((FragmentActivity) elementSearchScreen.context, bundle3);
                }
                return;
        }
    }

    /** TemplateItemListener.onDataLoaded, kind 1. */
    public final void onDataLoaded(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                TemplateFragment templateFragment = (TemplateFragment) obj2;
                if ((obj instanceof PageTemplate) && templateFragment.logoStickerType == 37) {
                    String convertFavoritesToMultiPage = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    Type multiFavoritTypeToken = new JsonListTypeToken().getType();
                    // The favorites string from AppPreferences is parsed by the list converter's e
                    // with the JsonListTypeToken type, and the result is cast to ArrayList.
                    ArrayList arrayList = (ArrayList) JsonUtils.getListConverter().fromJson(convertFavoritesToMultiPage, multiFavoritTypeToken);
                    // items is cleared first, so the reload replaces the list rather than
                    // appending duplicates. A null or empty parse leaves it empty, which then
                    // leads to showEmptyState.
                    templateFragment.items.clear();
                    if (arrayList != null && !arrayList.isEmpty()) {
                        templateFragment.items.addAll(arrayList);
                    }
                    // The adapter is refreshed only if it exists; items is updated either way, so
                    // a later adapter sees the new contents.
                    RecyclerView.Adapter baseAdapter2 = templateFragment.staggeredAdapter;
                    if (baseAdapter2 != null) {
                        baseAdapter2.notifyDataSetChanged();
                    }
                    // The empty state is shown only when nothing was loaded. A non-empty reload
                    // leaves the current views as they are.
                    if (templateFragment.items.isEmpty()) {
                        templateFragment.showEmptyState();
                        return;
                    }
                }
                return;
        }
    }

    /** TemplateItemListener.onItemClick(int, Object), kinds 1 and 8. */
    public final void onItemClick(int i, Object obj) {
        int i2 = this.kind;
        String str = "";
        Object obj2 = this.target;
        switch (i2) {
            case 1:
                // Kind 1, TemplateFragment. It has no tap guard and sends no analytics event, and
                // null input returns at once.
                TemplateFragment templateFragment = (TemplateFragment) obj2;
                if (obj == null) {
                    return;
                }
                try {
                    if (obj instanceof PageTemplate) {
                        PageTemplate pageTemplate2 = (PageTemplate) obj;
                        // The purchase screen opens only when all of these hold: free flag 0, no
                        // billing support, and a cover image that is non-null but empty. Every
                        // other template is stored on the fragment and opened through
                        // openSelectedTemplate, including a pro template with a real cover image.
                        if (pageTemplate2.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported() && pageTemplate2.getCoverImg() != null && pageTemplate2.getCoverImg().isEmpty()) {
                            if (AppUtils2.isActivityAlive(templateFragment.getActivity())) {
                                Bundle bundle2 = new Bundle();
                                // Here planner versus pages comes from the page count, not the
                                // cover. Example: totalPages 3 gives Planner and pro_planner; 1 or
                                // null gives Pages and pro_page.
                                if (pageTemplate2.getTotalPages() != null && pageTemplate2.getTotalPages().intValue() > 1) {
                                    bundle2.putString("template_type", "Planner");
                                    str = "pro_planner";
                                } else {
                                    bundle2.putString("template_type", "Pages");
                                    str = "pro_page";
                                }
                                if (pageTemplate2.getJsonId() != null) {
                                    bundle2.putString("template_id", "" + pageTemplate2.getJsonId());
                                }
                                if (pageTemplate2.getTemplateName() != null && !pageTemplate2.getTemplateName().isEmpty()) {
                                    bundle2.putString("template_name", pageTemplate2.getTemplateName());
                                }
                                if (pageTemplate2.getIsFree() != null) {
                                    bundle2.putString("is_pro", "" + (pageTemplate2.getIsFree().intValue() == 0 ? 1 : 0));
                                }
                                if (!str.isEmpty()) {
                                    bundle2.putString("come_from", str);
                                }
                                // is_from is fixed to add_elements, and category_name comes from
                                // the fragment's categoryName rather than the template.
                                bundle2.putString("is_from", "add_elements");
                                bundle2.putString("category_name", templateFragment.categoryName);
                                ProManager.getInstance().openProScreen(templateFragment.getActivity(), bundle2);
                                return;
                            }
                            return;
                        }
                        templateFragment.template = pageTemplate2;
                        templateFragment.openSelectedTemplate();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Kind 8, ElementSearchFragment. The tapped template itself is stored in
            // selectedTemplate before the host check. It stays recorded even when the fragment is
            // detached and onTemplateClicked is skipped.
            case 8:
                ElementSearchFragment elementSearchFragment = (ElementSearchFragment) obj2;
                if (obj == null) {
                    return;
                }
                try {
                    if (obj instanceof PageTemplate) {
                        boolean elementTagPending = ElementSearchFragment.tagRequestPending;
                        obj.toString();
                        elementSearchFragment.selectedTemplate = (PageTemplate) obj;
                        FontUtils.toJsonSafe(elementSearchFragment.selectedTemplate);
                        if (!AppUtils2.isActivityAlive(elementSearchFragment.hostActivity) || !elementSearchFragment.isAdded()) {
                            return;
                        }
                        elementSearchFragment.onTemplateClicked();
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    return;
                }
        }
    }
}

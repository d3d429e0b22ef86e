/*
 * Handles taps and long presses on template cards in YourPlannerFragment, reading and writing that
 * fragment's fields directly. A tap first passes a one-shot guard. It then copies the tapped
 * PageDesign into selectedTemplate and logs a template_tap event. Finally it opens the editor,
 * creates the template or shows a pro bottom sheet, depending on the free flag, premium status and
 * lock settings. A long press reloads saved favourites from preferences, builds a popup whose
 * favourite row shows whether the template's jsonId is among them, places it beside the pressed
 * view and wires its edit, favourite and share rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * Holds only the fragment; all state it reads and changes lives on that fragment.
 */
public final class PlannerItemClickListener implements CategoryNameListener {
    public final YourPlannerFragment fragment;

    public PlannerItemClickListener(YourPlannerFragment yourPlannerFragment) {
        this.fragment = yourPlannerFragment;
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        YourPlannerFragment yourPlannerFragment = this.fragment;
        // z ends up true only when the item's free flag is 0 and the user is not premium, and it
        // is only worked out when direct open is enabled.
        boolean z = true;
        // isCleaned works as a tap guard: the first tap sets it and goes on, and any later tap is
        // ignored while it stays true. pendingRunnable, if set, is posted on the main handler 500
        // ms later.
        if (!yourPlannerFragment.isCleaned) {
            yourPlannerFragment.isCleaned = true;
            if (yourPlannerFragment.pendingRunnable != null) {
                yourPlannerFragment.getMainHandler().postDelayed(yourPlannerFragment.pendingRunnable, 500);
            }
            try {
                // Objects other than PageDesign are ignored, but the guard has already been set.
                if (obj instanceof PageDesign) {
                    JsonUtils.checkNotNull(obj);
                    PageDesign pageItem = (PageDesign) obj;
                    // The Gson round trip builds a separate PageDesign, so later changes to
                    // selectedTemplate do not reach the list's item; the free checks below still
                    // read pageItem.
                    yourPlannerFragment.selectedTemplate = (PageDesign) GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(pageItem), PageDesign.class);
                    Bundle bundle = new Bundle();
                    // No cover image, or an empty one, gives template_type Pages; any cover gives
                    // Planner.
                    if (yourPlannerFragment.selectedTemplate.getCoverImg() == null || yourPlannerFragment.selectedTemplate.getCoverImg().isEmpty()) {
                        bundle.putString("template_type", "Pages");
                    } else {
                        bundle.putString("template_type", "Planner");
                    }
                    bundle.putString("is_from", "planners_tab");
                    // template_id, template_name and category_name are added only when present, so
                    // a bare template may log only template_type and is_from.
                    if (yourPlannerFragment.selectedTemplate.getJsonId() != null) {
                        bundle.putString("template_id", yourPlannerFragment.selectedTemplate.getJsonId() + "");
                    }
                    if (yourPlannerFragment.selectedTemplate.getTemplateName() != null && !yourPlannerFragment.selectedTemplate.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", yourPlannerFragment.selectedTemplate.getTemplateName());
                    }
                    // category_name prefers the catalog name and falls back to the category name.
                    if (yourPlannerFragment.selectedTemplate.getCatalogName() != null && !yourPlannerFragment.selectedTemplate.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", yourPlannerFragment.selectedTemplate.getCatalogName());
                    } else if (yourPlannerFragment.selectedTemplate.getCategoryName() != null && !yourPlannerFragment.selectedTemplate.getCategoryName().isEmpty()) {
                        bundle.putString("category_name", yourPlannerFragment.selectedTemplate.getCategoryName());
                    }
                    // is_free == 0 marks a pro template
                    if (yourPlannerFragment.selectedTemplate.getIsFree() != null) {
                        // Worked values: isFree 0 gives is_pro "1", isFree 1 or any other number
                        // gives "0", and a null flag leaves the key out.
                        bundle.putString("is_pro", "" + (yourPlannerFragment.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    // The same bundle goes to both analytics calls under one event name.
                    Analytics.getInstance().logEvent(bundle, "template_tap");
                    Analytics.getInstance().logCustomEvent(bundle, "template_tap");
                    // With direct open enabled, the editor opens at once unless the lock is
                    // enforced and the template is locked for this user. A locked template then
                    // falls through to the pro sheet below.
                    if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                        if (pageItem.getIsFree() == null || pageItem.getIsFree().intValue() != 0 || AppPreferences.getInstance().isPremiumUser()) {
                            z = false;
                        }
                        if (!DelegateHolder.getInstance().isLockEnforced() || !z) {
                            YourPlannerFragment.openTemplateEditor(yourPlannerFragment);
                            return;
                        }
                    }
                    // Same test as z: a null or nonzero free flag, or a premium user, creates the
                    // template, but only while the host activity is alive and the fragment is
                    // added; otherwise nothing happens.
                    if (pageItem.getIsFree() == null || pageItem.getIsFree().intValue() != 0 || AppPreferences.getInstance().isPremiumUser()) {
                        if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity) && yourPlannerFragment.isAdded()) {
                            YourPlannerFragment.createTemplateFromData(yourPlannerFragment);
                            return;
                        }
                        return;
                    }
                    // Locked pro template: the sheet needs a live activity from getActivity and an
                    // added fragment.
                    FragmentActivity activity = yourPlannerFragment.getActivity();
                    if (AppUtils2.isActivityAlive(activity) && yourPlannerFragment.isAdded()) {
                        // bundle2 rebuilds the same keys as the tap event and adds come_from:
                        // pro_page for a template without a cover, pro_planner otherwise.
                        Bundle bundle2 = new Bundle();
                        String str = "";
                        if (yourPlannerFragment.selectedTemplate.getCoverImg() == null || yourPlannerFragment.selectedTemplate.getCoverImg().isEmpty()) {
                            str = "pro_page";
                            bundle2.putString("template_type", "Pages");
                        } else {
                            str = "pro_planner";
                            bundle2.putString("template_type", "Planner");
                        }
                        bundle2.putString("is_from", "planners_tab");
                        if (yourPlannerFragment.selectedTemplate.getJsonId() != null) {
                            bundle2.putString("template_id", yourPlannerFragment.selectedTemplate.getJsonId() + "");
                        }
                        if (yourPlannerFragment.selectedTemplate.getTemplateName() != null && !yourPlannerFragment.selectedTemplate.getTemplateName().isEmpty()) {
                            bundle2.putString("template_name", yourPlannerFragment.selectedTemplate.getTemplateName());
                        }
                        if (yourPlannerFragment.selectedTemplate.getCatalogName() != null && !yourPlannerFragment.selectedTemplate.getCatalogName().isEmpty()) {
                            bundle2.putString("category_name", yourPlannerFragment.selectedTemplate.getCatalogName());
                        } else if (yourPlannerFragment.selectedTemplate.getCategoryName() != null && !yourPlannerFragment.selectedTemplate.getCategoryName().isEmpty()) {
                            bundle2.putString("category_name", yourPlannerFragment.selectedTemplate.getCategoryName());
                        }
                        if (yourPlannerFragment.selectedTemplate.getIsFree() != null) {
                            bundle2.putString("is_pro", "" + (yourPlannerFragment.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                        }
                        if (!str.isEmpty()) {
                            bundle2.putString("come_from", str);
                        }
                        // The sheet gets an ActionRouter bound to this listener instead of a
                        // direct callback.
                        BottomSheetManager.getInstance().showSheetWithoutCallback(activity, bundle2, new ActionRouter(this, 11));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * The remaining interface callbacks are empty; this listener acts only on object taps and
     * template popups.
     */
    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onObjectSelected(Object obj) {
    }

    @Override
    public final void onTextSelected(String str) {
    }

    @Override
    public final void onToggle(boolean z) {
    }

    @Override
    public final void showTemplatePopup(View view, Object obj) {
        YourPlannerFragment yourPlannerFragment = this.fragment;
        // Nothing is shown when the host activity is not alive.
        if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity)) {
            // Favourites are stored as a JSON list. A null or empty value leaves reminderList as
            // it was, possibly from an earlier popup.
            String migrateFavoritesToMultiPage = AppPreferences.getInstance().migrateFavoritesToMultiPage();
            if (!(migrateFavoritesToMultiPage == null || migrateFavoritesToMultiPage.isEmpty())) {
                yourPlannerFragment.reminderList = (ArrayList) GsonProvider.getGson().fromJson(migrateFavoritesToMultiPage, new YbListTypeToken2().getType());
            }
            LayoutInflater layoutInflater = (LayoutInflater) yourPlannerFragment.hostActivity.getSystemService("layout_inflater");
            View inflate = layoutInflater.inflate(R.layout.pw_popup_template_click, null);
            ((CardView) inflate.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layEdit);
            RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.layAddToFavorites);
            RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.layShare);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.btnFavorite);
            TextView textView = (TextView) inflate.findViewById(R.id.txtFavourites);
            // Anything that is not a PageDesign, or a PageDesign with no jsonId, is shown as not a
            // favourite.
            PageDesign pageItem = obj instanceof PageDesign ? (PageDesign) obj : null;
            if (pageItem == null || pageItem.getJsonId() == null) {
                imageView.setImageResource(R.drawable.ic_favorite_longpress);
                if (pageItem != null) {
                    pageItem.setFavorite(Boolean.FALSE);
                }
                textView.setText(yourPlannerFragment.getString(R.string.add_to_favorites));
            } else {
                ArrayList arrayList = yourPlannerFragment.reminderList;
                // A null or empty favourites list also means not a favourite.
                if (arrayList == null || arrayList.isEmpty() || (arrayList = yourPlannerFragment.reminderList) == null || arrayList.isEmpty()) {
                    imageView.setImageResource(R.drawable.ic_favorite_longpress);
                    pageItem.setFavorite(Boolean.FALSE);
                    textView.setText(yourPlannerFragment.getString(R.string.add_to_favorites));
                } else {
                    // Linear scan by jsonId using equals, skipping null entries and entries
                    // without an id. The first match shows the filled icon and remove text and
                    // marks the item favourite; reaching the end shows the add state. Example:
                    // stored ids [4, 9] and item id 9 match at index 1.
                    int i = 0;
                    while (true) {
                        if (i < yourPlannerFragment.reminderList.size()) {
                            if (yourPlannerFragment.reminderList.get(i) != null && ((PageDesign) yourPlannerFragment.reminderList.get(i)).getJsonId() != null) {
                                ((PageDesign) yourPlannerFragment.reminderList.get(i)).getJsonId();
                                if (pageItem.getJsonId().equals(((PageDesign) yourPlannerFragment.reminderList.get(i)).getJsonId())) {
                                    imageView.setVisibility(0);
                                    pageItem.setFavorite(Boolean.TRUE);
                                    imageView.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                    textView.setText(yourPlannerFragment.getString(R.string.remove_from_favorites));
                                    break;
                                }
                            }
                            i++;
                        } else {
                            imageView.setImageResource(R.drawable.ic_favorite_longpress);
                            pageItem.setFavorite(Boolean.FALSE);
                            textView.setText(yourPlannerFragment.getString(R.string.add_to_favorites));
                            break;
                        }
                    }
                }
            }
            // The popup is focusable and wraps its content in both directions, since -2 is
            // WRAP_CONTENT.
            yourPlannerFragment.popupWindow = new PopupWindow(inflate, -2, -2, true);
            yourPlannerFragment.popupWindow.setElevation(20.0f);
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            int width = view.getWidth();
            int height = view.getHeight();
            // UNSPECIFIED specs let the unattached content report its natural size, so
            // getMeasuredHeight returns a usable value.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            inflate.getMeasuredWidth();
            // The view is measured above, so the popup's middle sits at the pressed view's
            // vertical centre.
            int measuredHeight = inflate.getMeasuredHeight();
            int i2 = iArr[0];
            int i3 = iArr[1];
            // x sits a quarter of the view's width in from its left edge. Example: a view at (100,
            // 300), 400 by 200, with a popup 120 high gives x = 200 and y = 300 + 100 - 60 = 340.
            int i4 = (width / 4) + i2;
            int i5 = ((height / 2) + i3) - (measuredHeight / 2);
            // Gravity 0 places the popup at these coordinates in the pressed view's window.
            yourPlannerFragment.popupWindow.showAtLocation(view, 0, i4, i5);
            // Edit and share use one listener class, told apart by 0 and 1. The favourite row gets
            // the icon and the item whose favourite flag was just set above.
            relativeLayout.setOnClickListener(new TemplatePopupClickListener(yourPlannerFragment, obj, 0));
            relativeLayout2.setOnClickListener(new ActionClickListener2(yourPlannerFragment, 25, imageView, pageItem));
            relativeLayout3.setOnClickListener(new TemplatePopupClickListener(yourPlannerFragment, obj, 1));
        }
    }
}

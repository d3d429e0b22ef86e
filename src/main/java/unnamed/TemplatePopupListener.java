/*
 * Handles taps and long presses on template cards in a PlannerListFragment. It keeps no state of
 * its own and instead reads and writes the fragment's fields: isBusy, templateData, syncedCards
 * and popupWindow. A tap copies the template into templateData and logs a template_tap event to
 * both analytics calls. It then takes one of three paths: openPlannerCreate, the pro screen, or
 * openTemplateCreate. A long press reloads the favorites list from preferences, marks the template
 * as favorite or not by matching jsonId, and shows a popup with edit, favorite and share rows next
 * to the pressed view.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.planner.journal.R;

import java.util.ArrayList;

public final class TemplatePopupListener implements FontLoadListener {
    /**
     * The click handlers keep all of their state in this fragment's fields.
     */
    public final PlannerListFragment fragment;
    public TemplatePopupListener(PlannerListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * These FontLoadListener callbacks do nothing; this listener acts only on item clicks and long
     * clicks.
     */
    public final void onLoaded(Object result) {

    }

    public void onLoadingChanged(boolean b) {

    }

    public final void onError(String message) {

    }

    @Override public final void onItemClick(int position, Object item) { PlannerListFragment fragment = this.fragment;
        // The busy flag is set before any work so that repeated taps are dropped. If refreshTask
        // exists it is posted to run 500 ms later, and no code in this method clears the flag,
        // including the early return below.
        if (!fragment.isBusy) {
            fragment.isBusy = true;
            if (fragment.refreshTask != null)
                fragment.getMainHandler().postDelayed(fragment.refreshTask, 500L);
            try {
                if (!(item instanceof PageTemplate))
                    return;
                FontUtils.toJsonSafe(item);
                // Work on a deep copy of the tapped template
                String str = JsonUtils.getGson().toJson((PageTemplate)item);
                Gson gson = JsonUtils.getGson();
                // templateData is replaced on every tap. The bundle reads from this copy, while
                // the access checks further down read the original item.
                fragment.templateData = (PageTemplate)gson.fromJson(str, new AsyncResult<PageTemplate>(PageTemplate.class));
                Bundle bundle = new Bundle();
                // A non-empty cover image reports the template as "Planner"; a null or empty cover
                // reports it as "Pages".
                if (fragment.templateData.getCoverImg() != null && !fragment.templateData.getCoverImg().isEmpty()) {
                    bundle.putString("template_type", "Planner");
                } else {
                    bundle.putString("template_type", "Pages");
                }
                bundle.putString("is_from", "planners_tab");
                if (fragment.templateData.getJsonId() != null)
                    bundle.putString("template_id", "" + fragment.templateData.getJsonId());
                if (fragment.templateData.getTemplateName() != null && !fragment.templateData.getTemplateName().isEmpty())
                    bundle.putString("template_name", fragment.templateData.getTemplateName());
                // The catalog name takes priority over the category name; if both are null or
                // empty, the key is left out.
                if (fragment.templateData.getCatalogName() != null && !fragment.templateData.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", fragment.templateData.getCatalogName());
                } else if (fragment.templateData.getCategoryName() != null && !fragment.templateData.getCategoryName().isEmpty()) {
                    bundle.putString("category_name", fragment.templateData.getCategoryName());
                }
                // Inverts isFree: isFree 0 gives "1", and isFree 1 or any other value gives "0". A
                // null isFree omits the key.
                if (fragment.templateData.getIsFree() != null)
                    bundle.putString("is_pro","" + ((fragment.templateData.getIsFree().intValue() == 0) ? 1 : 0));
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                // With direct open on, the code opens planner creation and returns unless the
                // config is ready and the template has isFree 0 while isBillingSupported() is
                // false. Only that case reaches the check below, which then always opens the pro
                // screen.
                boolean bool = AppPreferences.isDirectOpenEditorEnabled();
                if (bool) {
                    bool = ((((PageTemplate)item).getIsFree() != null && ((PageTemplate)item).getIsFree().intValue() == 0 && !(AppPreferences.getInstance().isBillingSupported()))) ? true : false;
                    if (!ActionDispatcher.getInstance().isConfigReady() || !bool) {
                        PlannerListFragment.openPlannerCreate(fragment);
                        return;
                    }
                }
                // This repeats the isFree-0-without-billing test. When true it opens the pro
                // screen, and when false it opens the template editor; either path runs only while
                // the activity is alive and the fragment is added.
                if (((PageTemplate)item).getIsFree() != null && ((PageTemplate)item).getIsFree().intValue() == 0 && !(AppPreferences.getInstance().isBillingSupported())) {
                    FragmentActivity fragmentActivity = fragment.getActivity();
                    if (AppUtils2.isActivityAlive(fragmentActivity) && fragment.isAdded()) {
                        // A fresh bundle repeats the tap event's keys and adds come_from:
                        // "pro_planner" when there is a cover image, otherwise "pro_page".
                        bundle = new Bundle();
                        String str1 = "";
                        if (fragment.templateData.getCoverImg() != null && !fragment.templateData.getCoverImg().isEmpty()) {
                            str1 = "pro_planner";
                            bundle.putString("template_type", "Planner");
                        } else {
                            str1 = "pro_page";
                            bundle.putString("template_type", "Pages");
                        }
                        bundle.putString("is_from", "planners_tab");
                        if (fragment.templateData.getJsonId() != null)
                            bundle.putString("template_id", "" + fragment.templateData.getJsonId());
                        if (fragment.templateData.getTemplateName() != null && !fragment.templateData.getTemplateName().isEmpty())
                            bundle.putString("template_name", fragment.templateData.getTemplateName());
                        if (fragment.templateData.getCatalogName() != null && !fragment.templateData.getCatalogName().isEmpty()) {
                            bundle.putString("category_name", fragment.templateData.getCatalogName());
                        } else if (fragment.templateData.getCategoryName() != null && !fragment.templateData.getCategoryName().isEmpty()) {
                            bundle.putString("category_name", fragment.templateData.getCategoryName());
                        }
                        if (fragment.templateData.getIsFree() != null)
                            bundle.putString("is_pro", "" + ((fragment.templateData.getIsFree().intValue() == 0) ? 1 : 0));
                        if (!str1.isEmpty())
                            bundle.putString("come_from", str1);
                        ProManager.getInstance().openProScreen(fragmentActivity, bundle, new NotificationHandler(this, 21));
                    }
                } else if (AppUtils2.isActivityAlive(fragment.activity) && fragment.isAdded()) {
                    PlannerListFragment.openTemplateCreate(fragment);
                }
            } catch (Throwable throwable) {
                // A failure is only printed; isBusy is not reset on this path.
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The String variant of the click callback is ignored.
     */
    @Override
    public void onItemClick(int n, String s) {

    }

    public final void onItemLongClick(View view, Object item) { PlannerListFragment fragment = this.fragment;
        if (AppUtils2.isActivityAlive(fragment.activity)) {
            // Favorites are reloaded on every long press. A null or empty string leaves
            // syncedCards holding whatever it held before.
            String str = AppPreferences.getInstance().convertFavoritesToMultiPage();
            if (str != null && !str.isEmpty()) {
                HgListTypeToken templateTypeToken = new HgListTypeToken();
                fragment.syncedCards = (ArrayList<PageTemplate>)JsonUtils.getGson().fromJson(str, templateTypeToken.type);
            }
            LayoutInflater layoutInflater = (LayoutInflater) fragment.activity.getSystemService("layout_inflater");
            View popupView = layoutInflater.inflate(R.layout.pw_popup_template_click, null);
            ((CardView)popupView.findViewById(R.id.lay_popup_card_view))
                    .setCardElevation(5.0F);
            RelativeLayout relativeLayout1 = popupView.findViewById(R.id.layEdit);
            RelativeLayout relativeLayout2 = popupView.findViewById(R.id.layAddToFavorites);
            RelativeLayout relativeLayout3 = popupView.findViewById(R.id.layShare);
            ImageView imageView = popupView.findViewById(R.id.btnFavorite);
            TextView textView = popupView.findViewById(R.id.txtFavourites);
            PageTemplate pageTemplate = null;
            if (item instanceof PageTemplate)
                pageTemplate = (PageTemplate)item;
            // The favorite state is looked up only when the template has a jsonId and syncedCards
            // has entries; otherwise it is shown as not a favorite.
            if (pageTemplate != null &&
                    pageTemplate.getJsonId() != null &&
                    fragment.syncedCards != null &&
                    !fragment.syncedCards.isEmpty() &&
                    fragment.syncedCards != null &&
                    !fragment.syncedCards.isEmpty()) {
                boolean bool = false;
                // Linear scan that compares jsonId with equals and stops at the first match.
                for (int i = 0; i < fragment.syncedCards.size(); i++) {
                    if (fragment.syncedCards.get(i) != null && ((PageTemplate)fragment.syncedCards.get(i)).getJsonId() != null &&
                            ((PageTemplate)fragment.syncedCards.get(i)).getJsonId() != null &&
                            pageTemplate.getJsonId().equals(((PageTemplate)fragment.syncedCards.get(i)).getJsonId())) {
                        bool = true;
                        break;
                    }
                }
                if (bool) {
                    imageView.setVisibility(View.VISIBLE);
                    // setFavorite changes the pressed list item itself, not a copy, so the model
                    // matches the label shown.
                    pageTemplate.setFavorite(true);
                    imageView.setImageResource(R.drawable.ic_selected_favorite_longpress);
                    textView.setText(fragment.getString(R.string.remove_from_favorites));
                } else {
                    imageView.setImageResource(R.drawable.ic_favorite_longpress);
                    pageTemplate.setFavorite(false);
                    textView.setText(fragment.getString(R.string.add_to_favorites));
                }
            } else {
                imageView.setImageResource(R.drawable.ic_favorite_longpress);
                if (pageTemplate != null) pageTemplate.setFavorite(false);
                textView.setText(fragment.getString(R.string.add_to_favorites));
            }
            // The last argument makes the popup focusable, so it takes key input while shown. The
            // fragment keeps the reference.
            fragment.popupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            );
            fragment.popupWindow.setElevation(20.0F);

            int[] location = new int[2];
            view.getLocationInWindow(location);

            int clickedViewWidth = view.getWidth();
            int clickedViewHeight = view.getHeight();
            // The popup is measured with UNSPECIFIED specs to get its natural size before it is
            // shown; without this, getMeasuredHeight returns 0.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popupWidth = popupView.getMeasuredWidth();
            int popupHeight = popupView.getMeasuredHeight();

            // For example, a view at (100, 400) sized 200x120 with a popup 300 high gives x = 100
            // + 50 = 150 and y = 400 + 60 - 150 = 310, which centres the popup vertically on the
            // view.
            int x = location[0] + (clickedViewWidth / 4);
            int y = location[1] + (clickedViewHeight / 2) - (popupHeight / 2);

            fragment.popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
            // Listeners are attached after the popup is shown. The favorite row receives a null
            // pageTemplate when item was not a PageTemplate.
            relativeLayout1.setOnClickListener(new PopupClickListener(fragment, item, 0));
            relativeLayout2.setOnClickListener(new MultiActionClickListener(fragment, 25, imageView, pageTemplate));
            relativeLayout3.setOnClickListener(new PopupClickListener(fragment, item, 1));
        }
    }
}

/*
 * A click listener bound to a YourPlannerFragment and one list item, where actionId chooses what a
 * tap does. Action 0 closes the fragment's popup and, only while isCleaned is false, sets it,
 * posts the fragment's pendingRunnable, copies the PageDesign into selectedTemplate, logs a
 * template_tap event and then either shows a pro sheet or creates the template. Every other
 * actionId closes the popup and shares the item when it is a PageDesign.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

public final class TemplateClickListener5 implements View.OnClickListener {
    /**
     * 0 selects the template; any other value shares it.
     */
    public final int actionId;
    public final Object item;
    public final YourPlannerFragment fragment;

    public TemplateClickListener5(YourPlannerFragment yourPlannerFragment, Object obj, int i) {
        this.actionId = i;
        this.item = obj;
        this.fragment = yourPlannerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Bundle bundle;
                Object obj = this.item;
                YourPlannerFragment yourPlannerFragment = this.fragment;
                PopupWindow popupWindow = yourPlannerFragment.popupWindow;
                if (popupWindow != null) {
                    // The popup is closed before the isCleaned check, so even an ignored tap
                    // closes it.
                    popupWindow.dismiss();
                }
                // isCleaned is set as soon as the tap is accepted and is not reset in this class,
                // so later taps with action 0 only close the popup.
                if (!yourPlannerFragment.isCleaned) {
                    String str = "Pages";
                    yourPlannerFragment.isCleaned = true;
                    if (yourPlannerFragment.pendingRunnable != null) {
                        // The fragment's pending runnable runs 500 ms later on its main handler.
                        yourPlannerFragment.getMainHandler().postDelayed(yourPlannerFragment.pendingRunnable, 500L);
                    }
                    try {
                        if (obj instanceof PageDesign) {
                            obj.toString();
                            PageDesign pageItem = (PageDesign) obj;
                            // A Gson round trip through the special-float instance builds a
                            // separate PageDesign, so later changes to selectedTemplate do not
                            // touch the list item.
                            yourPlannerFragment.selectedTemplate = (PageDesign) GsonProvider.getSpecialFloatGson().fromJson(GsonProvider.getSpecialFloatGson().toJson(pageItem), PageDesign.class);
                            Bundle bundle3 = new Bundle();
                            // template_type defaults to "Pages" and becomes "Planner" when a cover
                            // image is set.
                            if (yourPlannerFragment.selectedTemplate.getCoverImg() != null && !yourPlannerFragment.selectedTemplate.getCoverImg().isEmpty()) {
                                str = "Planner";
                            }
                            bundle3.putString("template_type", str);
                            bundle3.putString("is_from", "planners_tab");
                            if (yourPlannerFragment.selectedTemplate.getJsonId() != null) {
                                bundle3.putString("template_id", "" + yourPlannerFragment.selectedTemplate.getJsonId());
                            }
                            if (yourPlannerFragment.selectedTemplate.getTemplateName() != null && !yourPlannerFragment.selectedTemplate.getTemplateName().isEmpty()) {
                                bundle3.putString("template_name", yourPlannerFragment.selectedTemplate.getTemplateName());
                            }
                            if (yourPlannerFragment.selectedTemplate.getCatalogName() != null && !yourPlannerFragment.selectedTemplate.getCatalogName().isEmpty()) {
                                bundle3.putString("category_name", yourPlannerFragment.selectedTemplate.getCatalogName());
                            } else if (yourPlannerFragment.selectedTemplate.getCategoryName() != null && !yourPlannerFragment.selectedTemplate.getCategoryName().isEmpty()) {
                                bundle3.putString("category_name", yourPlannerFragment.selectedTemplate.getCategoryName());
                            }
                            if (yourPlannerFragment.selectedTemplate.getIsFree() != null) {
                                // is_pro is the inverse of isFree as a string: isFree 0 gives "1",
                                // any other value gives "0"; a null isFree leaves the key out.
                                bundle3.putString("is_pro", "" + (yourPlannerFragment.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                            }
                            // The same bundle is logged under template_tap to both Firebase and
                            // Smartlook.
                            Analytics.getDefaultInstance().logFirebaseEvent(bundle3, "template_tap");
                            Analytics.getDefaultInstance().logSmartlookEvent(bundle3, "template_tap");
                            // The pro sheet is shown only when isFree is exactly 0 and billing is
                            // not enabled; a null isFree or enabled billing takes the create path
                            // below.
                            if (pageItem.getIsFree() != null && pageItem.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingEnabled()) {
                                FragmentActivity activity = yourPlannerFragment.getActivity();
                                if (AppUtils2.isActivityAlive(activity) && yourPlannerFragment.isAdded()) {
                                    // The sheet bundle is rebuilt from selectedTemplate, and
                                    // come_from is "pro_page" without a cover image or
                                    // "pro_planner" with one.
                                    if (yourPlannerFragment.selectedTemplate.getCoverImg() == null || yourPlannerFragment.selectedTemplate.getCoverImg().isEmpty()) {
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putString("template_type", "Pages");
                                        bundle = bundle4;
                                        str = "pro_page";
                                    } else {
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putString("template_type", "Planner");
                                        bundle = bundle5;
                                        str = "pro_planner";
                                    }
                                    bundle.putString("is_from", "planners_tab");
                                    if (yourPlannerFragment.selectedTemplate.getJsonId() != null) {
                                        bundle.putString("template_id", "" + yourPlannerFragment.selectedTemplate.getJsonId());
                                    }
                                    if (yourPlannerFragment.selectedTemplate.getTemplateName() != null && !yourPlannerFragment.selectedTemplate.getTemplateName().isEmpty()) {
                                        bundle.putString("template_name", yourPlannerFragment.selectedTemplate.getTemplateName());
                                    }
                                    if (yourPlannerFragment.selectedTemplate.getCatalogName() != null && !yourPlannerFragment.selectedTemplate.getCatalogName().isEmpty()) {
                                        bundle.putString("category_name", yourPlannerFragment.selectedTemplate.getCatalogName());
                                    } else if (yourPlannerFragment.selectedTemplate.getCategoryName() != null && !yourPlannerFragment.selectedTemplate.getCategoryName().isEmpty()) {
                                        bundle.putString("category_name", yourPlannerFragment.selectedTemplate.getCategoryName());
                                    }
                                    if (yourPlannerFragment.selectedTemplate.getIsFree() != null) {
                                        bundle.putString("is_pro", "" + (yourPlannerFragment.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                                    }
                                    if (!str.isEmpty()) {
                                        bundle.putString("come_from", str);
                                    }
                                    // The sheet opens on the fragment's activity with a
                                    // CallbackHandler bound to this listener.
                                    BottomSheetManager.getInstance().showSheet(activity, bundle, new CallbackHandler(this, 13));
                                    break;
                                }
                            } else if (AppUtils2.isActivityAlive(yourPlannerFragment.hostActivity) && yourPlannerFragment.isAdded()) {
                                YourPlannerFragment.createTemplateFromData(yourPlannerFragment);
                                break;
                            }
                        }
                        // A dead activity or a detached fragment on either path ends here with
                        // nothing shown or created.
                        break;
                    } catch (Throwable th) {
                        // Any failure in copying, logging or opening is printed and swallowed;
                        // isCleaned is already true by then.
                        th.printStackTrace();
                        return;
                    }
                }
                break;
            default:
                YourPlannerFragment yourPlannerFragment2 = this.fragment;
                if (yourPlannerFragment2.popupWindow != null) {
                    yourPlannerFragment2.popupWindow.dismiss();
                }
                Object obj2 = this.item;
                // Only PageDesign values are shared; any other item does nothing beyond closing the
                // popup.
                if (obj2 instanceof PageDesign) {
                    // Shares the template with "planners_tab" as its source, an empty string and a
                    // null last argument.
                    AppUtils2.shareTemplate(yourPlannerFragment2.hostActivity, (PageDesign) obj2, "planners_tab", "", null);
                    break;
                }
                break;
        }
    }
}

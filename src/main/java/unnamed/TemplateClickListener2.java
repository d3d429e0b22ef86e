/*
 * Handles a tap on one search result, with kind choosing the action. Kind 0 dismisses the popup,
 * blocks repeat taps through the fragment's tagsLoading flag, copies the PageDesign into the
 * fragment's template, logs a template_tap event, then either shows the upgrade sheet for an
 * unbought paid template or opens the template. Any other kind dismisses the popup and shares the
 * template. The listener reads and writes the fragment's fields directly, so its behaviour depends
 * on that fragment's state at tap time.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class TemplateClickListener2 implements View.OnClickListener {

    /**
     * 0 selects the open path; every other value selects sharing.
     */
    public final int kind;
    public final Object dataModel;
    public final TagSearchFragment fragment;
    public TemplateClickListener2(
            TagSearchFragment f, Object model, int kind) {
        this.kind = kind;
        this.dataModel = model;
        this.fragment = f;
    }

    @Override
    public void onClick(View v)
    {
        switch (this.kind)
        {
            case 0:
                if (this.fragment.popupWindow != null)
                    this.fragment.popupWindow.dismiss();

                // tagsLoading is set here and never cleared in this method, so later taps on this
                // path do nothing until something else resets it.
                if (!this.fragment.tagsLoading)
                {
                    this.fragment.tagsLoading = true;

                    if (this.fragment.mainHandler != null)
                    {
                        if (this.fragment.pendingRunnable != null)
                        {
                            // The pending runnable is posted 500 ms later only when both handler
                            // and runnable exist; the rest of the tap proceeds either way.
                            this.fragment.mainHandler.postDelayed(this.fragment.pendingRunnable, 500L);
                        }
                    }

                    final Object dataModel = this.dataModel;
                    // A null or non-PageDesign model still sets tagsLoading and posts the
                    // runnable, but does nothing more.
                    if (dataModel != null)
                        try
                        {
                            if (dataModel instanceof PageDesign)
                            {
                                JsonUtils.validate(dataModel);
                                final PageDesign pageDesign = (PageDesign) dataModel;

                                // Serializing and parsing back gives the fragment its own
                                // PageDesign object, so later changes to fragment.template do not
                                // touch the list's model.
                                final String json = GsonProvider.getGson().toJson(pageDesign);
                                this.fragment.template = GsonProvider.getGson()
                                        .fromJson(json, PageDesign.class);

                                final Bundle data = new Bundle();

                                // A non-empty cover image marks a planner template, otherwise
                                // pages; the same rule picks come_from below.
                                if (this.fragment.template.getCoverImg() != null && !this.fragment.template.getCoverImg().isEmpty())
                                {
                                    data.putString("template_type", "Planner");
                                }
                                else
                                {
                                    data.putString("template_type", "Pages");
                                }

                                if (this.fragment.entryPoint != null && !this.fragment.entryPoint.isEmpty())
                                {
                                    data.putString("is_from", this.fragment.entryPoint);
                                }

                                if (this.fragment.template.getJsonId() != null)
                                {
                                    data.putString("template_id", "" + this.fragment.template.getJsonId());
                                }

                                if (this.fragment.template.getTemplateName() != null && !this.fragment.template.getTemplateName().isEmpty())
                                {
                                    data.putString("template_name", this.fragment.template.getTemplateName());
                                }

                                if (this.fragment.searchText != null && !this.fragment.searchText.isEmpty())
                                    data.putString("search_text", this.fragment.searchText);

                                if (this.fragment.template.getCatalogName() != null && !this.fragment.template.getCatalogName().isEmpty())
                                    data.putString("category_name", this.fragment.template.getCatalogName());

                                // is_pro inverts isFree: isFree 0 logs "1", any other value logs
                                // "0", and a null isFree leaves the key out.
                                if (this.fragment.template.getIsFree() != null)
                                    data.putString("is_pro", "" + (this.fragment.template.getIsFree() == 0 ? 1 : 0));

                                Analytics.getInstance().logEvent(data, "template_tap");

                                // Only isFree exactly 0 without a purchase takes the upgrade path;
                                // a null isFree, or a purchase, falls through to opening the
                                // template.
                                if (pageDesign.getIsFree() != null && pageDesign.getIsFree() == 0
                                        && !AppPreferences.getInstance().isPurchased())
                                {
                                    final FragmentActivity activity = this.fragment.getActivity();
                                    // When the activity is not alive or the fragment is detached,
                                    // neither the sheet nor the open path runs.
                                    if (AppUtils2.isContextAlive(activity) && this.fragment.isAdded())
                                    {
                                        // proData repeats every key of the analytics bundle and
                                        // adds come_from, so key edits must be made in both
                                        // bundles.
                                        final Bundle proData = new Bundle();
                                        final String comeFrom;

                                        if (this.fragment.template.getCoverImg() != null && !this.fragment.template.getCoverImg().isEmpty())
                                        {
                                            comeFrom = "pro_planner";
                                            proData.putString("template_type", "Planner");
                                        }
                                        else
                                        {
                                            comeFrom = "pro_page";
                                            proData.putString("template_type", "Pages");
                                        }

                                        if (this.fragment.entryPoint != null && !this.fragment.entryPoint.isEmpty())
                                        {
                                            proData.putString("is_from", this.fragment.entryPoint);
                                        }

                                        if (this.fragment.template.getJsonId() != null)
                                        {
                                            proData.putString("template_id", "" + this.fragment.template.getJsonId());
                                        }

                                        if (this.fragment.template.getTemplateName() != null && !this.fragment.template.getTemplateName().isEmpty())
                                        {
                                            proData.putString("template_name", this.fragment.template.getTemplateName());
                                        }

                                        if (this.fragment.searchText != null && !this.fragment.searchText.isEmpty())
                                            proData.putString("search_text", this.fragment.searchText);

                                        if (this.fragment.template.getCatalogName() != null && !this.fragment.template.getCatalogName().isEmpty())
                                            proData.putString("category_name", this.fragment.template.getCatalogName());

                                        if (this.fragment.template.getIsFree() != null)
                                            proData.putString("is_pro", "" + (this.fragment.template.getIsFree() == 0 ? 1 : 0));

                                        // comeFrom is always one of two non-empty literals here,
                                        // so come_from is always put.
                                        if (!comeFrom.isEmpty())
                                            proData.putString("come_from", comeFrom);

                                        // Paid template without a purchase: show the upgrade sheet
                                        BottomSheetManager.getInstance().showSheet(activity, proData, new IndexedCallback(this, 20));
                                    }
                                }
                                else if (AppUtils2.isContextAlive(this.fragment.hostActivity) && this.fragment.isAdded())
                                {
                                    // This path checks hostActivity, while the sheet path checks
                                    // getActivity().
                                    this.fragment.openTemplateFromModel();
                                }
                            }
                        }
                        catch (final Throwable ex)
                        {
                            // Any failure from validation, Gson or analytics is printed and
                            // swallowed, and tagsLoading stays true.
                            ex.printStackTrace();
                        }
                }
                break;

            default:
                // Sharing skips the tagsLoading guard and the delayed runnable, so each tap calls
                // shareTemplate again.
                if (this.fragment.popupWindow != null)
                {
                    this.fragment.popupWindow.dismiss();
                }

                final Object dataModel2 = this.dataModel;
                // Null or non-PageDesign models are ignored.
                if (dataModel2 != null)
                    if (dataModel2 instanceof PageDesign)
                    {
                        AppUtils2.shareTemplate(this.fragment.hostActivity, (PageDesign) dataModel2, "search_tab", fragment.searchText, null);
                    }
                break;

        }
    }

}

/*
 * Runs one of several deferred UI actions against a ReminderPresenter, chosen by the taskId fixed
 * at construction, so one Runnable type serves every job. Task 0 opens the purchase survey, or
 * falls back to the close analytics and offer flow. Tasks 1 to 4 resize or scroll content inside
 * the presenter's ScrollView, and 5 to 7 handle the avatar image and dismissing the dialog. Any
 * other id shows an intro tooltip. Each branch reads the presenter's fields when it runs, and
 * quits quietly when the views it needs are null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

public final class UiTaskRunnable2 implements Runnable {

    public final ReminderPresenter host;
    /**
     * Selects the branch in run: 0 to 7 have their own cases, and every other value reaches
     * default.
     */
    public final int taskId;

    public UiTaskRunnable2(ReminderPresenter host, int taskId) {
        this.taskId = taskId;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ReminderPresenter presenter = this.host;
                // When the host activity is gone, no fragment can be shown, so the same three
                // fallback calls used on failure run instead.
                if (!ContextUtils.isContextAlive(presenter.hostActivity)) {
                    presenter.sendCloseAnalytics();
                    presenter.refreshOnResume();
                    presenter.showScholarshipOrOffer();
                } else {
                    try {
                        PurchaseSurveyFragment f = PurchaseSurveyFragment.newInstance(presenter.fragmentActivity);
                        // Arguments are attached only when this setting is on; otherwise the
                        // fragment is shown without args but still gets the billing callback.
                        if (AppSettingsProvider.getInstance().isShowOffersCommon()) {
                            Bundle bundle = new Bundle();
                            // Each text field goes into the bundle only when it is non-null and
                            // non-empty, so an absent field shows up as a missing key, not as an
                            // empty value.
                            if (presenter.isFrom != null && !presenter.isFrom.isEmpty()) {
                                bundle.putString("purchase_from ", presenter.isFrom);
                            }
                            if (presenter.comeFrom != null && !presenter.comeFrom.isEmpty()) {
                                bundle.putString("is_from", presenter.comeFrom);
                            }
                            if (presenter.templateId != null && !presenter.templateId.isEmpty()) {
                                bundle.putString("template_id", presenter.templateId);
                            }
                            if (presenter.templateName != null && !presenter.templateName.isEmpty()) {
                                bundle.putString("template_name", presenter.templateName);
                            }
                            if (presenter.categoryName != null && !presenter.categoryName.isEmpty()) {
                                bundle.putString("category_name", presenter.categoryName);
                            }
                            if (presenter.isPro != null && !presenter.isPro.isEmpty()) {
                                bundle.putString("is_pro", presenter.isPro);
                            }
                            if (presenter.templateType != null && !presenter.templateType.isEmpty()) {
                                bundle.putString("template_type", presenter.templateType);
                            }
                            if (presenter.searchText != null && !presenter.searchText.isEmpty()) {
                                bundle.putString("search_text", presenter.searchText);
                            }
                            // Concatenating with an empty string turns the count into its decimal
                            // text; for example, 12 becomes "12".
                            bundle.putString("design_count", "" + PreferenceStore.getInstance().getFinalAllDesignCount());
                            String json = PreferenceStore.getInstance().getOnboardingQuestionnaire();
                            if (json != null && !json.isEmpty()) {
                                bundle.putString("onboarding_json", json);
                            }
                            // Records whether a billing manager exists at this moment; the same
                            // field is then assigned to callback, even when it is null.
                            bundle.putBoolean("has_purchase_listener", presenter.billingManager != null);
                            f.args = bundle;
                        }
                        f.callback = presenter.billingManager;
                        f.show(presenter.fragmentActivity.getSupportFragmentManager(), "fq4");
                    } catch (Exception ex) {
                        ex.getMessage();
                        ex.printStackTrace();
                        presenter.sendCloseAnalytics();
                        presenter.refreshOnResume();
                        presenter.showScholarshipOrOffer();
                    }
                }
                break;
            }
            case 1: {
                ReminderPresenter presenter = this.host;
                ScrollView sv = presenter.scrollView;
                if (sv == null || presenter.contentContainer == null) break;
                // Free space below the content, plus one. A 1200 px tall ScrollView whose content
                // ends at 1000 gives 201, which goes to setCardRatio. Content ending at 1300 gives
                // -99, so the view scrolls the content into focus instead.
                int bottomPadding = sv.getHeight() - presenter.contentContainer.getBottom() + 1;
                if (bottomPadding > 0) {
                    presenter.setCardRatio(bottomPadding);
                    break;
                }
                if (presenter.scrollView != null && presenter.contentContainer != null) {
                    presenter.scrollView.requestChildFocus(presenter.contentContainer, presenter.contentContainer);
                }
                break;
            }
            case 2: {
                ReminderPresenter presenter = this.host;
                if (presenter.scrollView == null || presenter.contentContainer == null) break;
                // Passing the layout as both child and focused view makes the ScrollView scroll
                // that layout into view.
                presenter.scrollView.requestChildFocus(presenter.contentContainer, presenter.contentContainer);
                break;
            }
            case 3: {
                ReminderPresenter presenter = this.host;
                if (presenter.scrollView == null || presenter.contentContainer == null) break;
                presenter.scrollView.requestChildFocus(presenter.contentContainer, presenter.contentContainer);
                break;
            }
            case 4: {
                ReminderPresenter presenter = this.host;
                ScrollView sv = presenter.scrollView;
                if (sv == null || presenter.contentContainer == null) break;
                // Same measure as task 1; for example, a height of 800 and a bottom of 799 give 2,
                // so setCardRatio gets 2.
                int bottomPadding = sv.getHeight() - presenter.contentContainer.getBottom() + 1;
                if (bottomPadding > 0) {
                    presenter.setCardRatio(bottomPadding);
                    break;
                }
                if (presenter.scrollView != null && presenter.contentContainer != null) {
                    presenter.scrollView.requestChildFocus(presenter.contentContainer, presenter.contentContainer);
                }
                break;
            }
            case 5: {
                ReminderPresenter presenter = this.host;
                View img = presenter.avatarImage;
                if (img == null) break;
                // 0 is View.VISIBLE, so the image is shown before the dialog's hide animation
                // starts.
                img.setVisibility(0);
                presenter.hideDialogWithAnimation();
                break;
            }
            case 6:
            case 7: {
                // Ids 6 and 7 share this branch, and both only dismiss the dialog.
                this.host.dismissDialog();
                break;
            }
            default: {
                ReminderPresenter presenter = this.host;
                // The tooltip is posted only when no dismissal is pending, the festival offer flag
                // is set and the activity is alive.
                if (presenter.isDismissPending || !presenter.festivalOfferFlag || !ContextUtils.isActivityAlive(presenter.hostActivity)) break;
                ShapeableImageView img = presenter.avatarImage;
                if (img == null) break;
                try {
                    MediaUtils.postFirstAction(presenter.hostActivity, img, presenter.getString(R.string.intro_purchase_tooltip_title), presenter.getString(R.string.intro_purchase_tooltip_sub_title));
                    // Reached only if posting succeeded; when postFirstAction throws, cancelRetry
                    // is skipped and the exception is only printed.
                    presenter.cancelRetry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

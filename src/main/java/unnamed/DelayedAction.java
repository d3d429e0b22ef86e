package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

/**
 * Posted work for a purchase sheet; index selects the action, and any value not listed shows the
 * close-icon tooltip.
 */
public final class DelayedAction implements Runnable, View.OnClickListener {
    public final int index;
    public final PurchaseBottomSheet target;

    public DelayedAction(final PurchaseBottomSheet target, final int index) {
        this.index = index;
        this.target = target;
    }

    /** The editor page whose posted work this is (kinds of its own, see runForPage); null for a purchase sheet's. */
    public PageFragment page;

    /** Posted work for the editor page (PageFragment); index selects the page's action. */
    public DelayedAction(final PageFragment page, final int index) {
        this.index = index;
        this.target = null;
        this.page = page;
    }

    @Override
    public final void run() {
        if (page != null) {
            runForPage();
            return;
        }
        final int index = this.index;
        boolean hasPurchaseListener = false;
        switch (index) {
            default : {
                // The tooltip is shown at most once, only when enabled and while the host activity
                // is valid.
                if (!this.target.isPaused && this.target.autoShowEnabled && AppUtils2.isContextValid(this.target.hostActivity)) {
                    final android.widget.ImageView closeIcon = this.target.closeIcon;
                    if (closeIcon != null) {
                        try {
                            TooltipUtils.showTooltip(this.target.hostActivity, closeIcon, this.target.getString(R.string.intro_purchase_tooltip_title), this.target.getString(R.string.intro_purchase_tooltip_sub_title));
                            // Marked as shown only after the tooltip call succeeds, so a failure
                            // lets a later run try again.
                            this.target.onTooltipShown();
                        }
                        catch (final Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 7: {
                if (this.target.closeIcon != null) {
                    // 0 is View.VISIBLE; back handling is installed only once the close icon can
                    // be seen.
                    this.target.closeIcon.setVisibility(0);
                    this.target.setupBackPress();
                }
                return;
            }
            case 6: {
                this.target.dismissAndRoute();
                return;
            }
            case 5: {
                this.target.dismissAndRoute();
                return;
            }
            case 4: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    // The gap between the scroll view height and the content bottom. For example
                    // 800 minus 790 gives 10, so the peek height is adjusted by 11. With no room
                    // left it scrolls the content into view instead.
                    final int n = this.target.scrollView.getHeight() - this.target.contentLayout.getBottom();
                    if (n + 1 > 0) {
                        this.target.adjustPeekHeight(n + 1);
                    } else if (this.target.scrollView != null && this.target.contentLayout != null) {
                        this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                    }
                }
                return;
            }
            case 3: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                }
                return;
            }
            case 2: {
                // If the host activity is gone, the survey is skipped and the fallback close path
                // runs straight away.
                if (!AppUtils2.isContextAlive(this.target.hostActivity)) {
                    this.target.logPurchaseClose();
                    this.target.refreshOnResume();
                    this.target.openOfferDialog();
                }
                else {
                    try {
                        final SurveyBottomSheet newBlocker = SurveyBottomSheet.newBlocker(this.target.fragmentActivity);
                        if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
                            final Bundle surveyArgs = new Bundle();
                            if (this.target.purchaseFrom != null && !this.target.purchaseFrom.isEmpty()) {
                                // The key has a trailing space; readers of these arguments must
                                // use that exact key.
                                surveyArgs.putString("purchase_from ", this.target.purchaseFrom);
                            }
                            if (this.target.isFrom != null && !this.target.isFrom.isEmpty()) {
                                surveyArgs.putString("is_from", this.target.isFrom);
                            }
                            if (this.target.templateId != null && !this.target.templateId.isEmpty()) {
                                surveyArgs.putString("template_id", this.target.templateId);
                            }
                            if (this.target.templateName != null && !this.target.templateName.isEmpty()) {
                                surveyArgs.putString("template_name", this.target.templateName);
                            }
                            if (this.target.categoryName != null && !this.target.categoryName.isEmpty()) {
                                surveyArgs.putString("category_name", this.target.categoryName);
                            }
                            if (this.target.isPro != null && !this.target.isPro.isEmpty()) {
                                surveyArgs.putString("is_pro", this.target.isPro);
                            }
                            if (this.target.templateType != null && !this.target.templateType.isEmpty()) {
                                surveyArgs.putString("template_type", this.target.templateType);
                            }
                            if (this.target.searchText != null && !this.target.searchText.isEmpty()) {
                                surveyArgs.putString("search_text", this.target.searchText);
                            }
                            surveyArgs.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                            final String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaire();
                            if (onboardingQuestionnaires != null && !onboardingQuestionnaires.isEmpty()) {
                                surveyArgs.putString("onboarding_json", onboardingQuestionnaires);
                            }
                            if (this.target.countdownTimer != null) {
                                // Tells the survey whether a listener will receive its result,
                                // matching the listener assigned below.
                                hasPurchaseListener = true;
                            }
                            surveyArgs.putBoolean("has_purchase_listener", hasPurchaseListener);
                            newBlocker.surveyArgs = surveyArgs;
                        }
                        // The listener is set even when survey arguments are not built.
                        newBlocker.listener = this.target.countdownTimer;
                        newBlocker.show(this.target.fragmentActivity.getSupportFragmentManager(), "p93");
                    }
                    catch (final Exception ex) {
                        ex.getMessage();
                        ex.printStackTrace();
                        this.target.logPurchaseClose();
                        this.target.refreshOnResume();
                        this.target.openOfferDialog();
                    }
                }
                return;
            }
            case 1: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                }
                return;
            }
            case 0: {
                if (this.target.scrollView != null && this.target.contentLayout != null) {
                    final int n2 = this.target.scrollView.getHeight() - this.target.contentLayout.getBottom();
                    if (n2 + 1 > 0) {
                        this.target.adjustPeekHeight(n2 + 1);
                    }
                    else if (this.target.scrollView != null && this.target.contentLayout != null) {
                        this.target.scrollView.requestChildFocus((View)this.target.contentLayout, (View)this.target.contentLayout);
                    }
                }
                return;
            }
        }
    }

    /**
     * The editor page's posted work, each kind as the page's call site and the other editor
     * version's runnable at the same site (ScheduledRefreshTask) imply:
     * 0, 500 ms after scheduleToggle: the toggle may run again (isRendering cleared);
     * 3, the stylus debounce (scheduleHandlerUpdate): every planner field's handwriting bounds follow
     * the zoom (updateHandwritingBounds);
     * 5, the last URL-less image counted down: the sticker views are hidden, as the immediate path
     * does when no load is pending;
     * 6, after a bullet is added to the page's text: the caret goes to the end of the text;
     * 7, 100 ms after the planner panel opens for a date field: its date row is clicked;
     * 8, after the zoom onto a planner field: the text watcher is attached at the keyboard's top;
     * 9, after a planner field's bullet change: the handled planner sticker's change is recorded
     * (code 5).
     * Kinds 1 (resetZoomState) and 2 (the date sheet's dismiss) have no body anywhere to go by
     * (the other version's runnable at those sites is missing too), so they do nothing.
     */
    private void runForPage() {
        final PageFragment page = this.page;
        switch (index) {
            case 0:
                page.isRendering = false;
                return;
            case 3:
                if (page.stickerView != null) {
                    for (StickerView view : page.stickerView.getAllSticker()) {
                        if (view instanceof PlannerStickerView) {
                            PlannerStickerView planner = (PlannerStickerView) view;
                            java.util.ArrayList<com.ui.layering_view.new_way.PW_PlannerEditText> fields = new java.util.ArrayList<>(planner.textFields);
                            fields.addAll(planner.headingTexts);
                            for (com.ui.layering_view.new_way.PW_PlannerEditText field : fields) {
                                page.updateHandwritingBounds(planner, field);
                            }
                        }
                    }
                }
                return;
            case 5:
                page.setStickersVisible(Boolean.FALSE);
                return;
            case 6:
                if (page.editText != null && page.editText.getText() != null) {
                    page.editText.setSelection(page.editText.getText().length());
                }
                return;
            case 7:
                if (AppUtils2.isContextAlive(page.getActivity()) && page.isAdded()) {
                    TextEditFragment panel = (TextEditFragment) page.getActivity().getSupportFragmentManager()
                            .findFragmentByTag(TextEditFragment.class.getName());
                    if (panel != null && panel.editDateLayout != null) {
                        panel.editDateLayout.performClick();
                    }
                }
                return;
            case 8:
                if (page.getView() != null) {
                    android.graphics.Rect rect = new android.graphics.Rect();
                    page.getView().getWindowVisibleDisplayFrame(rect);
                    page.attachTextWatcher(rect.bottom);
                }
                return;
            case 9:
                if (page.stickerView != null && page.stickerView.getHandlingView() instanceof PlannerStickerView) {
                    page.addItemAt(5, page.stickerView.getHandlingView());
                }
                return;
            default:
                return;
        }
    }

    /** The rename-and-cover dialog whose colour-picker button this is (kind 19); null otherwise. */
    public RenameCoverDialog coverDialog;
    /** That dialog's activity, which hosts the picker. */
    public androidx.fragment.app.FragmentActivity coverActivity;

    /**
     * The rename-and-cover dialog's colour-picker button (kind 19), as the template sheet's: it
     * opens the colour picker without alpha, and a picked colour becomes the cover colour as a
     * tapped swatch does (CallbackRouter.onColorSelected), with no swatch selected.
     */
    public DelayedAction(int index, RenameCoverDialog dialog, androidx.fragment.app.FragmentActivity activity) {
        this.index = index;
        this.target = null;
        this.coverDialog = dialog;
        this.coverActivity = activity;
    }

    /** The header pager whose banner row this is (banner kinds, see onBannerClick); null otherwise. */
    public MultiViewAdapter2 bannerAdapter;
    /** That row's banner type (3 improve, 1 invite). */
    public int bannerType;

    /**
     * The tap on a home-list banner row (MultiViewAdapter2 in banner mode): index 0 and 1 are the
     * improve banner (phone, tablet), 2 and 3 the invite banner (phone, tablet).
     */
    public DelayedAction(MultiViewAdapter2 adapter, int bannerType, int index) {
        this.index = index;
        this.target = null;
        this.bannerAdapter = adapter;
        this.bannerType = bannerType;
    }

    /**
     * The improve banner opens the list's user-interview sheet (the reward its subtitle names);
     * the invite banner shares the invite link, which the list counts as invited once done.
     */
    private void onBannerClick() {
        if (!(bannerAdapter.listener instanceof PlannerListFragment)) {
            return;
        }
        PlannerListFragment fragment = (PlannerListFragment) bannerAdapter.listener;
        switch (index) {
            case 0:
            case 1:
                fragment.showScholarshipSheet();
                return;
            case 2:
            case 3:
                fragment.markInvited();
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        if (bannerAdapter != null) {
            onBannerClick();
            return;
        }
        RenameCoverDialog dialog = this.coverDialog;
        try {
            if (dialog != null && AppUtils2.isActivityAlive(coverActivity) && dialog.isAdded()) {
                ColorPickerDialog picker = ColorPickerDialog.create(coverActivity);
                if (picker != null) {
                    picker.callback = new ColorPickerListener() {
                        @Override
                        public void onMessage(int argbColor, String hexColor) {
                            new CallbackRouter(dialog).onColorSelected(hexColor);
                            if (dialog.colorAdapter != null) {
                                dialog.colorAdapter.setSelectedPosition(-1);
                            }
                        }
                    };
                    picker.showHexWithoutAlpha();
                    picker.setCancelable(false);
                    picker.show();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}

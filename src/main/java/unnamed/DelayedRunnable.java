package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Mode 0 restarts the confetti; any other mode advances the pager.
 */
public final class DelayedRunnable implements Runnable {
    public final int mode;
    public final RateUsDialog dialog;

    public DelayedRunnable(RateUsDialog rateUsDialog, int i) {
        this.mode = i;
        this.dialog = rateUsDialog;
    }

    /** The nudge panel whose held arrow this runnable repeats (mode 8). */
    public StickerNudgeFragment nudgeFragment;

    public DelayedRunnable(StickerNudgeFragment fragment, int i) {
        this.mode = i;
        this.dialog = null;
        this.nudgeFragment = fragment;
    }

    @Override
    public final void run() {
        if (this.sheet != null) {
            this.sheet.refreshList();
            return;
        }
        if (this.folderActivity != null) {
            this.folderActivity.isBusy = false;
            return;
        }
        if (this.nudgeFragment != null) {
            this.nudgeFragment.repeatNudge();
            return;
        }
        if (this.editActivity != null) {
            runForEditActivity(this.editActivity);
            return;
        }
        if (this.fullScreenActivity != null) {
            hideFullScreenControls(this.fullScreenActivity);
            return;
        }
        int mode = this.mode;
        RateUsDialog dialog = this.dialog;
        if (this.listFragment != null) {
            this.listFragment.isBusy = false;
            return;
        }
        if (this.marketplaceFragment != null) {
            this.marketplaceFragment.busy = false;
            return;
        }
        if (this.templateListFragment != null) {
            this.templateListFragment.isBusy = false;
            return;
        }
        switch (mode) {
            case 0:
                {
                    // Restart the confetti, emitted along a line just above the view
                    dialog.konfettiView.reset();
                    TimeUnit unit = TimeUnit.SECONDS;
                    Preconditions.checkNotNull(unit, "timeUnit");
                    EmitterConfig emitterConfig = new EmitterConfig();
                    // 600000 seconds becomes 600,000,000 ms, so the emitter runs far longer than
                    // any visit to the dialog.
                    emitterConfig.durationMillis = TimeUnit.MILLISECONDS.convert(600000L, unit);
                    // About 0.0067, one emission per 150 units of the emitter's rate.
                    emitterConfig.emissionRate = 1.0F / 150;
                    PartyBuilder partyBuilder = new PartyBuilder(emitterConfig);
                    partyBuilder.colors(dialog.confettiColors);
                    partyBuilder.spread();
                    partyBuilder.shapes(ShapeSet.DEFAULT);
                    partyBuilder.speed();
                    partyBuilder.damping();
                    partyBuilder.sizes();
                    partyBuilder.timeToLive(700L);
                    partyBuilder.rotation(RotationConfig.DEFAULT);
                    // The emit line runs from 50 px left of the view to 50 px past its width at y
                    // = -50. Particles therefore start just off-screen across the full width.
                    AbsolutePosition start = new AbsolutePosition(-50.0F, -50.0F);
                    AbsolutePosition end = new AbsolutePosition(dialog.konfettiView.getWidth() + 50.0F, -50.0F);
                    partyBuilder.position(new PositionRange(start, end));
                    Party party = (Party) partyBuilder.party;
                    dialog.konfettiView.start(party);
                    return;
                }
            default:
                {
                    // Advance the pager one page at a time, wrapping to the first page after the last
                    Handler handler = dialog.handler;
                    // With no handler the loop stops and nothing is rescheduled.
                    if (handler != null) {
                        SlideAdapter adapter = dialog.viewPager.getAdapter();
                        // Past the last page: post the reset and jump to page 0 without animation.
                        // This branch does not repost itself.
                        if (dialog.currentPage >= dialog.pageCount) {
                            handler.post(dialog.resetRunnable);
                            dialog.viewPager.setCurrentItem(0, false);
                        } else {
                            if (adapter != null) {
                                dialog.currentPage = dialog.viewPager.getCurrentItem() + 1;
                                int pageStep = RateUsDialog.pageStep;
                            }
                            dialog.viewPager.setCurrentItem(dialog.currentPage, true);
                            // On the adapter's last page the next step is posted at once instead
                            // of after 1500 ms.
                            if (dialog.currentPage == dialog.viewPager.getAdapter().getCount() - 1) {
                                handler.post(this);
                            } else {
                                handler.postDelayed(this, 1500L);
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * The planner list's task (kind 16), the list's form of the marketplace's tap guard (kind
     * 15): it clears the list's busy flag. The list keeps it on its handler's side and takes it
     * off when the list is released.
     */
    public PlannerListFragment listFragment;

    public DelayedRunnable(PlannerListFragment fragment, int i) {
        this.mode = i;
        this.dialog = null;
        this.listFragment = fragment;
    }

    /**
     * The marketplace tab's tap guard (kind 15): a template tap sets the sheet busy and posts
     * this task 500 ms later, which lets taps through again.
     */
    public MarketplaceFragment marketplaceFragment;

    public DelayedRunnable(MarketplaceFragment fragment, int i) {
        this.mode = i;
        this.dialog = null;
        this.marketplaceFragment = fragment;
    }

    /**
     * The template preview screen's delayed steps: kind 0 lets the use button be tapped again
     * 500 ms after it opened the editor (as the marketplace and search screens re-allow taps),
     * kind 1 sets the button's side margins for the new orientation after a rotation.
     */
    public com.ui.activity.PW_EditActivity editActivity;

    public DelayedRunnable(com.ui.activity.PW_EditActivity activity, int i) {
        this.mode = i;
        this.dialog = null;
        this.editActivity = activity;
    }

    private void runForEditActivity(com.ui.activity.PW_EditActivity activity) {
        if (mode == 0) {
            if (activity.useTemplateButton != null) {
                activity.useTemplateButton.setEnabled(true);
            }
        } else {
            activity.applyUseTemplateMargins();
        }
    }

    /**
     * A sheet's list refresh (the favourites sheet's kind 13): the sheet reloads its list. The
     * sheet keeps the task on its handler's side and takes it off when it is destroyed.
     */
    public BaseBottomSheetFragment sheet;

    public DelayedRunnable(BaseBottomSheetFragment sheet, int i) {
        this.mode = i;
        this.dialog = null;
        this.sheet = sheet;
    }

    /**
     * The folder screen's task (kind 10), the folder screen's form of the planner list's tap guard
     * (kind 16): it clears the screen's busy flag. The screen keeps it on its handler's side and
     * takes it off when it is destroyed.
     */
    public com.ui.activity.PW_FolderEditActivity folderActivity;

    public DelayedRunnable(com.ui.activity.PW_FolderEditActivity activity, int i) {
        this.mode = i;
        this.dialog = null;
        this.folderActivity = activity;
    }

    /**
     * The full-screen image preview's hideRunnable (kind 12), posted when a touch goes down on
     * it: the preview's controls over the image, the close button and the page indicator, hide.
     */
    public com.ui.activity.PW_FullScreenActivity fullScreenActivity;

    public DelayedRunnable(com.ui.activity.PW_FullScreenActivity activity, int i) {
        this.mode = i;
        this.dialog = null;
        this.fullScreenActivity = activity;
    }

    private static void hideFullScreenControls(com.ui.activity.PW_FullScreenActivity activity) {
        if (activity.closeButton != null) {
            activity.closeButton.setVisibility(android.view.View.GONE);
        }
        if (activity.pagerIndicator != null) {
            activity.pagerIndicator.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The template screen's tap guard (kind 14), as the planner list's (kind 15): a template
     * opened from its popup sets the screen busy and posts this task 500 ms later, which lets
     * taps through again. The screen takes it off its handler when it is released.
     */
    public TemplateListFragment templateListFragment;

    public DelayedRunnable(TemplateListFragment fragment, int i) {
        this.mode = i;
        this.dialog = null;
        this.templateListFragment = fragment;
    }
}

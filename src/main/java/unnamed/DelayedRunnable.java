package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Delayed steps of several screens, told apart by the object they were built for (and mode where
 * a screen has more than one). The rating dialog's form (mode 0 restarts the confetti, any other
 * mode advances the pager) stands in DelayedRunnableOtherVersion: no code constructs it.
 */
public final class DelayedRunnable implements Runnable {
    public final int mode;

    /** The nudge panel whose held arrow this runnable repeats (mode 8). */
    public StickerNudgeFragment nudgeFragment;

    public DelayedRunnable(StickerNudgeFragment fragment, int i) {
        this.mode = i;
        this.nudgeFragment = fragment;
    }

    @Override
    public final void run() {
        if (this.editorTask != null) {
            runForEditorTask(this.editorTask);
            return;
        }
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
        if (this.navigationListener != null) {
            if (ActivityUtils.isActivityAlive(this.navigationListener.activity)) {
                this.navigationListener.activity.showCalendarTooltip();
            }
            return;
        }
        if (this.beforeAfterView != null) {
            this.beforeAfterView.setBeforeImage(this.beforeAfterView.beforeImageUrl);
            this.beforeAfterView.setAfterImage(this.beforeAfterView.afterImageUrl);
            return;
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
        this.listFragment = fragment;
    }

    /**
     * The marketplace tab's tap guard (kind 15): a template tap sets the sheet busy and posts
     * this task 500 ms later, which lets taps through again.
     */
    public MarketplaceFragment marketplaceFragment;

    public DelayedRunnable(MarketplaceFragment fragment, int i) {
        this.mode = i;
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
        this.folderActivity = activity;
    }

    /**
     * The full-screen image preview's hideRunnable (kind 12), posted when a touch goes down on
     * it: the preview's controls over the image, the close button and the page indicator, hide.
     */
    public com.ui.activity.PW_FullScreenActivity fullScreenActivity;

    public DelayedRunnable(com.ui.activity.PW_FullScreenActivity activity, int i) {
        this.mode = i;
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
        this.templateListFragment = fragment;
    }

    /**
     * The before-after card (PW_BeforeAfterAnimImageView.initialize posts this on the card's help
     * view, mode 3): once laid out, the view loads its before and after images, which start its
     * divider animation when both are in (ImageCallback).
     */
    public com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView beforeAfterView;

    public DelayedRunnable(com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView view, int i) {
        this.mode = i;
        this.beforeAfterView = view;
    }

    /**
     * The home's bottom bar (kind 5): 500 ms after the planners tab opened, the main screen offers
     * its calendar tooltip (showCalendarTooltip, which itself checks that the calendar tab is not
     * open and that the tooltip is due), as it does when the planners tab's own tooltip closes.
     */
    public MainNavigationListener navigationListener;

    public DelayedRunnable(MainNavigationListener listener, int i) {
        this.mode = i;
        this.navigationListener = listener;
    }

    /**
     * The editor's pager step (AppTaskRunnable kind 15, mode 27): posted once the pager has moved to
     * the current page after the pages were built.
     */
    public AppTaskRunnable editorTask;

    public DelayedRunnable(AppTaskRunnable task, int i) {
        this.mode = i;
        this.editorTask = task;
    }

    /**
     * After the pager moved to a page without animation, the page now shown is brought up to date
     * as the editor's own next-page step does after the same move (DispatchRunnable4 kind 3 posts
     * DelayedSelectionRunnable kind 5): its undo and redo buttons, a refresh, and its reminders.
     */
    private static void runForEditorTask(AppTaskRunnable task) {
        if (task.target instanceof PlannerEditorFragment) {
            new DelayedSelectionRunnable((PlannerEditorFragment) task.target, 5).run();
        }
    }
}

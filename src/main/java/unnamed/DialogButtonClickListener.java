/*
 * Click handler that serves two dialogs, and the constructor used decides which. Built with a
 * BrowseTemplatesSheet, index picks a button: 0 dismisses the sheet, 1 and 2 select options 0 and
 * 1, and any other index selects option 2, each then clicking the matching view. Before acting,
 * every sheet button sets the sheet's clickLocked flag and posts its unlockRunnable after a delay,
 * and a tap that arrives while the flag is set does nothing. Built with a
 * TestimonialDialogFragment, every click goes to onPromptClick instead, which dismisses
 * promptDialog and may start an activity from the fragment's host activity.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the button action, and what each value means depends on which constructor set it.
     */
    public final int index;
    public final BrowseTemplatesSheet dialog;

    /**
     * Sheet mode: both prompt fields are left null, so onClick falls through to the switch over
     * index.
     */
    public DialogButtonClickListener(BrowseTemplatesSheet dialog, int index) {
        this.index = index;
        this.dialog = dialog;
        this.testimonialSheet = null;
        this.promptDialog = null;

    }

    /**
     * The purchase-success sheet's testimonial prompts (TestimonialDialogFragment): index 0 is the
     * close button, 1 the pro prompt's claim, 2 the free prompt's claim.
     */
    public final TestimonialDialogFragment testimonialSheet;
    /**
     * The prompt that onPromptClick dismisses; it is null in sheet mode.
     */
    public final android.app.Dialog promptDialog;

    /**
     * Prompt mode: dialog is null, so the sheet branches must never run, and the non-null sheet
     * keeps onClick from reaching them.
     */
    public DialogButtonClickListener(TestimonialDialogFragment sheet, android.app.Dialog promptDialog, int index) {
        this.index = index;
        this.dialog = null;
        this.testimonialSheet = sheet;
        this.promptDialog = promptDialog;
    }

    @Override
    public final void onClick(View v) {
        // A non-null testimonialSheet marks prompt mode, and the return stops the switch below
        // from dereferencing the null dialog.
        if (testimonialSheet != null) {
            onPromptClick();
            return;
        }
        switch (index) {
            case 0:
                //Ignore further clicks while one is being handled
                BrowseTemplatesSheet dialogToUpdate = dialog;
                // While the flag is set the click is dropped entirely, so a fast double tap
                // dismisses only once.
                if (!dialogToUpdate.clickLocked) {
                    dialogToUpdate.clickLocked = true;
                    Handler updateHandler = dialogToUpdate.handler;
                    if (updateHandler != null) {
                        DispatchRunnable2 updateRunnable = dialogToUpdate.unlockRunnable;
                        if (updateRunnable != null) {
                            // Dismiss holds the lock for 600 ms, while the three option buttons
                            // hold it for 800 ms.
                            updateHandler.postDelayed(updateRunnable, 600L);
                        }
                    }

                    dialogToUpdate.dismiss();
                }
                break;
            case 1:
              final BrowseTemplatesSheet blankBtn = dialog;
              if (!blankBtn.clickLocked) {
                blankBtn.clickLocked = true;
                Handler blankBtnHandler = blankBtn.handler;
                if (blankBtnHandler != null) {
                    DispatchRunnable2 blankBtnRunnable = blankBtn.unlockRunnable;
                    if (blankBtnRunnable != null) {
                        blankBtnHandler.postDelayed(blankBtnRunnable, 800L);
                    }
                }
                // The option is selected before blankView is clicked, and a null blankView leaves
                // only the selection change.
                blankBtn.selectOption(0);

                View blankBtnScrollView = blankBtn.blankView;
                if (blankBtnScrollView!= null)
                    blankBtnScrollView.performClick();
              }
              break;
            case 2:
                final BrowseTemplatesSheet lineBtn = dialog;
                if (!lineBtn.clickLocked) {
                    lineBtn.clickLocked = true;
                    Handler lineBtnHandler = lineBtn.handler;
                    if (lineBtnHandler != null) {
                        DispatchRunnable2 lineBtnRunnable = lineBtn.unlockRunnable;
                        if (lineBtnRunnable != null) {
                            lineBtnHandler.postDelayed(lineBtnRunnable, 800L);
                        }
                    }

                    lineBtn.selectOption(1);
                    View lineBtnScrollView = lineBtn.lineView;
                    if (lineBtnScrollView!= null)
                        lineBtnScrollView.performClick();

                }
                break;

            // Any index other than 0, 1 or 2 is handled as the grid button, option 2.
            default:
                final BrowseTemplatesSheet gridBtn = dialog;

                if (!gridBtn.clickLocked) {
                    gridBtn.clickLocked = true;
                    Handler gridBtnHandler = gridBtn.handler;
                    if (gridBtnHandler != null) {
                        DispatchRunnable2 gridBtnRunnable = gridBtn.unlockRunnable;
                        if (gridBtnRunnable != null) {
                            gridBtnHandler.postDelayed(gridBtnRunnable, 800L);
                        }
                    }

                    gridBtn.selectOption(2);

                    View gridBtnScrollView = gridBtn.gridView;
                    if (gridBtnScrollView!= null)
                        gridBtnScrollView.performClick();
                }
                break;
        }
    }


    /**
     * As the twin prompts in PurchaseSuccessDialog: close dismisses the prompt; the pro claim
     * dismisses it and opens the testimonial screen; the free claim opens the share screen and
     * then dismisses the prompt.
     */
    private void onPromptClick() {
        // The host activity may be null, and then the click only dismisses the prompt.
        android.app.Activity activity = testimonialSheet.hostActivity;
        switch (index) {
            case 1:
                // The prompt is dismissed only while it is showing, so a prompt that is already
                // closed is left alone.
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, TestimonialActivity.class));
                }
                return;
            // The free claim starts ShareActivity before dismissing, which is the reverse of the
            // pro claim's order.
            case 2:
                if (activity != null) {
                    activity.startActivity(new android.content.Intent(activity, ShareActivity.class));
                }
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                return;
            // Index 0 and any unlisted index only close the prompt.
            default:
                if (promptDialog.isShowing()) {
                    promptDialog.dismiss();
                }
                return;
        }
    }
}

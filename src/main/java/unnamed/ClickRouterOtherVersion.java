package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSamsungFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSwiftFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.fragment.ScholarshipBottomSheetFragment;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * ClickRouter's kinds 0, 1, 8, 13, 15, 16, 18, 19, 20, 21, 24, 25, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class ClickRouterOtherVersion {
    static final class ClickRouter {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((StickerView) target).handleClick();
                return;
            case 1:
                {
                    DialogButtons dialogButtons = (DialogButtons) target;
                    Message buttonMessage;
                    Message message;
                    // Only the first button that matches the clicked view and has a non-null
                    // message sends. A view that matches none of the three sends nothing here.
                    if (view == dialogButtons.button && (buttonMessage = dialogButtons.buttonMessage) != null) {
                        // Message.obtain(Message) sends a copy, so the stored message itself is
                        // never sent and can be copied again on later clicks.
                        message = Message.obtain(buttonMessage);
                    } else {
                        Message button2Message;
                        if (view == dialogButtons.button2 && (button2Message = dialogButtons.button2Message) != null) {
                            message = Message.obtain(button2Message);
                        } else {
                            Message button3Message;
                            if (view == dialogButtons.button3 && (button3Message = dialogButtons.button3Message) != null) {
                                message = Message.obtain(button3Message);
                            } else {
                                message = null;
                            }
                        }
                    }
                    if (message != null) {
                        message.sendToTarget();
                    }
                    // This is posted on every click of this kind, whether or not a button message
                    // went out, and always after it.
                    dialogButtons.handler.obtainMessage(1, dialogButtons.listenerToCall).sendToTarget();
                    return;
                }
            case 8:
                {
                    Fragment fragment = (ChildFragment) target;
                    // With any other parent, or none, the click does nothing.
                    if (fragment.getParentFragment() instanceof ParentFragmentHost) {
                        ((ParentFragmentHost) fragment.getParentFragment()).onChildClosed();
                    }
                    return;
                }
            case 13:
                {
                    ScreenOverlayHolder holder = (ScreenOverlayHolder) target;
                    // From API 33 the overlay is hidden before the API 33 handler runs. Older
                    // versions skip the hide and use the legacy handler.
                    if (Build.VERSION.SDK_INT >= 33) {
                        View overlayView = holder.overlayView;
                        if (overlayView != null) {
                            overlayView.setVisibility(8);
                        }
                        holder.handleClickApi33();
                    } else {
                        holder.handleClickLegacy();
                    }
                    return;
                }
            case 15:
                {
                    FontSearchFamilyAdapter adapter = (FontSearchFamilyAdapter) target;
                    PhotoCornerStyler actionHandler = adapter.actionHandler;
                    // Without an action handler no page is requested; only a warning is logged.
                    if (actionHandler != null) {
                        actionHandler.loadNextPage(adapter.pageNumber);
                    } else {
                        Logger2.warning("ObFontSearchFamilyAdapter", "pageAppendListener getting null.");
                    }
                    return;
                }
            case 16:
                {
                    TagAdapter adapter = (TagAdapter) target;
                    TagHolder holder = adapter.holder;
                    if (holder != null) {
                        int position = adapter.position;
                        // The scroll is posted to the list's queue, so it runs after the view's
                        // current work, with the position read at click time.
                        holder.binding.tagRecyclerView.post(new TagScrollRunnable(position, holder, 5));
                    }
                    return;
                }
            case 18:
                {
                    int k = RatingPresenter.DELAY_MS;
                    RatingPresenter presenter = ((RatingHolder) target).presenter;
                    // Only cancels the pending hide; it does not run it.
                    presenter.handler.removeCallbacks(presenter.hideRunnable);
                    return;
                }
            case 19:
                {
                    Dialog dialog = ((DialogHolder) target).dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
            case 20:
                {
                    PagerHolder pagerHolder = (PagerHolder) target;
                    PageLoader loader = pagerHolder.loader;
                    if (loader != null) {
                        // A null loader makes the click a no-op.
                        loader.loadPage(pagerHolder.pageNumber);
                    }
                    return;
                }
            case 21:
                // The flag is always false once this branch runs, before the sheet opens.
                if (EdgeToEdgeHelper.enabled) {
                    EdgeToEdgeHelper.enabled = false;
                }
                ((ElementBottomSheetFragment) target).openSheet();
                return;
            case 24:
                {
                    TemplateCardAdapter adapter = (TemplateCardAdapter) target;
                    DesignPageLoader loader = adapter.loader;
                    if (loader != null) {
                        // A null loader makes the click a no-op.
                        loader.loadPage(adapter.pageNumber);
                    }
                    return;
                }
            case 25:
                {
                    ListHolder listHolder = (ListHolder) target;
                    listHolder.progressView.setVisibility(0);
                    // Items are cleared and isLoading is reset before the adapter is notified and
                    // page 1 is requested. The adapter sees the empty list first, and paging
                    // restarts from page 1 with a clean state.
                    listHolder.items.clear();
                    listHolder.isLoading = false;
                    ItemAdapter adapter = listHolder.adapter;
                    if (adapter != null) {
                        adapter.notifyChanged();
                    }
                    listHolder.loadPage(1);
                    return;
                }
        }
    }
    // Kinds 6 (FontFamilyAdapter, another version's font list) and 10 (ObFontHowToUseFragment,
    // which nothing in the tree constructs) joined later, unchanged.
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 6:
                ((ColorViewHolder) target).clickView.performClick();
                return;
            case 10:
                {
                    Fragment fragment = (ChildFragmentAlt) target;
                    // Same behaviour as kind 8: nothing happens unless the parent is a
                    // ParentFragmentHost.
                    if (fragment.getParentFragment() instanceof ParentFragmentHost) {
                        ((ParentFragmentHost) fragment.getParentFragment()).onChildClosed();
                    }
                    return;
                }
        }
    }
    }
}

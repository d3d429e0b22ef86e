package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionActionCallback extends  ActionMode.Callback2 {
    public final Context context;
    public final View view;
    /**
     * The link that Go to Link acts on. Its id decides whether it goes to HyperLinkUtils or to the
     * page.
     */
    public final HyperLink target;

    /**
     * These strings are the menu titles and also what onActionItemClicked compares against, so
     * changing one here changes both the display and the matching.
     */
    public final String editLabel;
    public final String linkLabel;

    public SelectionActionCallback(Context context, View view, HyperLink target) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");


        this.context = context;
        this.view = view;
        this.target = target;
        this.editLabel = "Edit";
        this.linkLabel = "Go to Link";
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");

        // The mode is finished before dispatch, so the menu closes even when no branch below
        // matches.
        mode.finish();

        View currentView;


        // Items are matched by title because onCreateActionMode adds them by title alone, without
        // item ids.
        if (Intrinsics.areEqual(item.getTitle(), this.editLabel)) {
            currentView = this.view;
            // The instanceof checks are tried in order and the first match wins. This order must
            // stay the same as in the Go to Link branch.
            if (currentView instanceof FrameStickerView) {
                ((FrameStickerView) currentView).editHyperLink();
            } else if (currentView instanceof ShapeSticker) {
                ((ShapeSticker) currentView).editHyperLink();
            } else if (currentView instanceof PlannerStickerView) {

                PlannerStickerView textView;
                textView = (PlannerStickerView) this.view;
                // Both fields are cleared before openLinkEditor runs, so the editor finds no
                // current link or span.
                textView.currentLink = null;
                textView.currentSpan = null;
                textView.openLinkEditor();

            } else if (currentView instanceof TextStickerView) {
                TextStickerView fontView = (TextStickerView) this.view;
                // For this view class only currentLink is cleared before the editor opens.
                fontView.currentLink = null;
                fontView.openLinkEditor();
            } else if (currentView instanceof TextSticker) {
                ((TextSticker) currentView).editHyperLink();
            } else if (currentView instanceof LineSticker) {
                ((LineSticker) currentView).editHyperLink();
            }
        } else {
            if (Intrinsics.areEqual(item.getTitle(), this.linkLabel)) {
                currentView = this.view;
                String linkId;
                String openId;
                if (currentView instanceof FrameStickerView) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    if (!StringUtils.startsWith(linkId, "planwiz://", false)) {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                        return false;
                    }


                    FrameStickerView arrowSticker = (FrameStickerView) this.view;
                    PageFragment page = arrowSticker.pageFragment;
                    // With no page fragment attached, a planwiz link does nothing.
                    if (page != null) {
                        page.openHyperLink(this.target, arrowSticker);
                    }

                } else if (currentView instanceof ShapeSticker) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    if (!StringUtils.startsWith(linkId, "planwiz://", false)) {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                        return false;
                    }

                    ShapeSticker shapeSticker = (ShapeSticker) this.view;
                    PageFragment page = shapeSticker.pageFragment;
                    if (page != null) {
                        page.openHyperLink(this.target, shapeSticker);
                    }

                } else if (currentView instanceof PlannerStickerView) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    if (!StringUtils.startsWith(linkId, "planwiz://", false)) {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                        return false;
                    }


                    PlannerStickerView textView = (PlannerStickerView) this.view;
                    PageFragment page = textView.pageFragment;
                    if (page != null) {
                        page.openHyperLink(this.target, textView);
                    }
                } else if (currentView instanceof TextStickerView) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    if (!StringUtils.startsWith(linkId, "planwiz://", false)) {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                        return false;
                    }

                    TextStickerView fontView = (TextStickerView) this.view;
                    // Text sticker views send planwiz links through their editor reference instead
                    // of a page fragment. With no editor reference, nothing happens.
                    if (fontView.getEditorReference() != null) {
                        fontView.getEditorReference().openHyperLink(this.target, fontView);
                    }

                } else if (currentView instanceof TextSticker) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    if (!StringUtils.startsWith(linkId, "planwiz://", false)) {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                        return false;
                    }


                    TextSticker textSticker = (TextSticker) this.view;
                    PageFragment page = textSticker.pageFragment;
                    if (page != null) {
                        page.openHyperLink(this.target, textSticker);
                    }
                } else if (currentView instanceof LineSticker) {
                    linkId = this.target.id;
                    Intrinsics.checkNotNullExpressionValue(linkId, "id");
                    // The same rule with the branches inverted: planwiz ids go to the page
                    // fragment and all other ids go to openLink.
                    if (StringUtils.startsWith(linkId, "planwiz://", false)) {

                        LineSticker lineSticker = (LineSticker) this.view;
                        PageFragment page = lineSticker.pageFragment;
                        if (page != null) {
                            page.openHyperLink(this.target, lineSticker);
                        }
                    } else {
                        openId = this.target.id;
                        Intrinsics.checkNotNullExpressionValue(openId, "id");
                        HyperLinkUtils.openLink(this.context, openId);
                    }
                }
            }
        }

        // Every path returns false, including clicks that were handled above.
        return false;
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");

        // The menu is cleared first so that a repeated creation never adds the two entries twice.
        menu.clear();
        menu.add(this.editLabel);
        menu.add(this.linkLabel);
        return true;
    }

    /**
     * Nothing needs releasing when the mode ends.
     */
    public void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");

        // Returning false tells the framework the menu was not changed, so the items added in
        // onCreateActionMode stay as they are.
        return false;
    }
}

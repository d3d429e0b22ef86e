/*
 * Routes sticker-canvas events, zoom and swipe gestures, and an asynchronous save result onto one
 * StickerEditFragment, whose public fields hold all the state the callbacks share. Most sticker
 * callbacks follow the same path. They pick a branch first by view type and then by sticker model
 * class, and pass the view to addItemAt with a numeric code. They then serialize the sticker into
 * a Bundle and either open an editor tab through showFragmentForTab or push the Bundle into an
 * editor fragment already attached under its class-name tag. Opening a tab sets pendingTextEdit,
 * which blocks further tab openings until something clears it, and posts a numbered delayed task
 * 100 ms later. The alignmentChanged flag, cleared at the end of onItemAdded, gates the selection
 * and editor work in onItemFlipped and onItemHighlighted.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ui.view.SwipeHandler;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;

import java.util.ArrayList;

/**
 * One instance acts as planner, zoom and editor listener at once. It keeps no state beyond the
 * bound fragment and the index, so every flag it checks or changes lives on the fragment and is
 * visible to any other code that shares that fragment.
 */
public final class StickerEventBridge implements PlannerListener, ZoomListener, EditorListener {

    public final int index; // 0 counts finished edits down; any other value only refreshes the toolbar
    /**
     * Every callback reads and writes this fragment directly through its public fields. The field
     * is final, so one bridge never switches to another fragment, and several bridges built for
     * the same fragment act on the same flags, lists and views.
     */
    public final StickerEditFragment fragment;

    public StickerEventBridge(StickerEditFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Handles a flip of a sticker view in a fixed order. If alignmentChanged is clear, it reports
     * a finished edit. If the flag is set, it handles selection, the resize border and addItemAt
     * code 2. In either case it records first-draw sizes for image, drawing and frame items and
     * refreshes the layers. Finally, if the flag is set, it opens or refreshes the editor that
     * matches the sticker.
     */
    @Override
    public void onItemFlipped(final StickerView stickerView) {
        StickerEditFragment fragment = this.fragment;
        final Sticker sticker = stickerView.sticker;
        // Planner and PDF views are not among the four listed view types, so flipping them never
        // reaches dataModel. The null check lets a flip happen safely before any data model has
        // been attached.
        if (!fragment.alignmentChanged
                && (stickerView instanceof TextStickerView
                || stickerView instanceof ImageSticker2
                || stickerView instanceof FrameStickerView
                || stickerView instanceof DrawingStickerItem)) {
            if (fragment.dataModel != null) {
                fragment.dataModel.onEditingFinished();
            }
        }
        if (fragment.alignmentChanged) {
            if (fragment.stickerView != null) {
                // Walks every child of the container and clears the selection on each sticker view
                // other than the flipped one, so no other sticker stays selected. Children that
                // are not sticker views are left untouched.
                for (int i = 0; i < fragment.stickerView.getChildCount(); i++) {
                    View childAt = fragment.stickerView.getChildAt(i);
                    if (childAt instanceof StickerView && !childAt.equals(stickerView)) {
                        ((StickerView) childAt).clearSelection();
                    }
                }
            }
            if (stickerView instanceof TextStickerView) {
                // Because && binds tighter than ||, this reads as (!isAddingSticker &&
                // !stickerBusy) || isReady || exportPending. Example: isAddingSticker true,
                // stickerBusy false, isReady false and exportPending false gives false || false ||
                // false, so the view is not selected and the border is detached instead. Setting
                // isReady to true alone makes the view selected.
                if (!fragment.isAddingSticker && !fragment.stickerBusy || fragment.isReady || fragment.exportPending) {
                    // Cleared as soon as it has forced a selection, so a pending export forces the
                    // selection through this branch at most once before it must be set again.
                    fragment.exportPending = false;
                    stickerView.select();
                    if (fragment.iconBorderView != null) {
                        fragment.iconBorderView.setResizeableView(stickerView);
                    }
                } else if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(null);
                }
            } else if (!fragment.stickerBusy) {
                stickerView.select();
                if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(stickerView);
                }
            } else if (fragment.iconBorderView != null) {
                fragment.iconBorderView.setResizeableView(null);
            }
            // Every recognised view type passes code 2 to addItemAt. The order differs by type:
            // image and drawing items call addItemAt before the conditional deselectAll, while
            // frame and planner views deselect first. Planner views also update the toolbar
            // between those two steps.
            if (stickerView instanceof TextStickerView) {
                fragment.addItemAt(2, stickerView);
            } else if (stickerView instanceof ImageSticker2) {
                Sticker sticker2 = ((ImageSticker2) stickerView).sticker;
                fragment.addItemAt(2, stickerView);
                // Drawing stickers keep the current selection set. Any other sticker held by an
                // image view clears all selections right after code 2 is passed.
                if (!sticker2.isDrawingSticker()) {
                    fragment.deselectAll();
                }
            } else if (stickerView instanceof DrawingStickerItem) {
                Sticker sticker3 = ((DrawingStickerItem) stickerView).currentSticker;
                fragment.addItemAt(2, stickerView);
                if (!sticker3.isDrawingSticker()) {
                    fragment.deselectAll();
                }
            } else if (stickerView instanceof FrameStickerView) {
                fragment.deselectAll();
                fragment.addItemAt(2, stickerView);
            } else if (stickerView instanceof PlannerStickerView) {
                fragment.deselectAll();
                fragment.updateToolbarState();
                fragment.addItemAt(2, stickerView);
            } else if (stickerView instanceof PdfStickerView) {
                fragment.addItemAt(2, stickerView);
            }
        }
        // This runs whether or not alignmentChanged is set. It stores the sticker's current bound
        // width and height as its first-draw size. Text, planner and PDF views do not get this
        // update here.
        if (stickerView instanceof ImageSticker2) {
            Sticker sticker4 = ((ImageSticker2) stickerView).sticker;
            sticker4.setStickerFirstTimeDrawWidth(sticker4.getBound().width());
            sticker4.setStickerFirstTimeDrawHeight(sticker4.getBound().height());
        } else if (stickerView instanceof DrawingStickerItem) {
            Sticker sticker5 = ((DrawingStickerItem) stickerView).currentSticker;
            sticker5.setStickerFirstTimeDrawWidth(sticker5.getBound().width());
            sticker5.setStickerFirstTimeDrawHeight(sticker5.getBound().height());
        } else if (stickerView instanceof FrameStickerView) {
            Sticker sticker6 = ((FrameStickerView) stickerView).sticker;
            sticker6.setStickerFirstTimeDrawWidth(sticker6.getBound().width());
            sticker6.setStickerFirstTimeDrawHeight(sticker6.getBound().height());
        }
        // Layers are refreshed after the first-draw sizes are written so the refresh sees them.
        // When the alignment block below runs, the layers are refreshed a second time at its end,
        // after the editor work.
        fragment.refreshStickerLayers();
        if (fragment.alignmentChanged) {
            // This static index is shared by every fragment that reads EdgeToEdgeHelper. It is
            // written before updateNavigationState runs, the same order used in onItemSelected and
            // onItemAdded.
            EdgeToEdgeHelper.selectedIndex = stickerView.getIndex();
            fragment.updateNavigationState();
            if (fragment.editorFragment != null) {
                fragment.editorFragment.setOverlayVisible(false);
            }
            // Planner and PDF views are matched by view type before any model class is checked. A
            // planner or PDF view therefore takes its own branch whatever its sticker object is.
            // The remaining branches test the sticker read at the top of the method.
            if (stickerView instanceof PlannerStickerView) {
                fragment.selectedSticker2 = null;
                fragment.fontMode = 4;
                // The editor opens only for a visible sticker while stickerBusy is false.
                // Otherwise resetEditor closes or clears the editor state instead.
                boolean isVis = stickerView.isStickerVisible();
                if (isVis && !fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                    PlannerStickerView pstick = (PlannerStickerView) stickerView;
                    // Converts the planner view into PlannerJson and stores it under
                    // "planner_sticker". The same key is read by the attached TextEditFragment
                    // refresh below.
                    PlannerJson plannerJson = PW_StickerView.toPlannerJson(pstick);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("planner_sticker", plannerJson);
                    // Tab 14 opens only when no other tab opening is pending. pendingTextEdit then
                    // blocks the text, image, washi and PDF branches from opening their tabs until
                    // it is cleared. DelayedStickerTask code 7 is posted on the fragment's own
                    // handler 100 ms later.
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(14, aBndl);
                        fragment.pendingTextEdit = true;
                        fragment.getMainHandler().postDelayed(new DelayedStickerTask(this, 7), 100L);
                    }
                    // This runs even when the tab was not opened. A TextEditFragment already
                    // attached under its class-name tag receives the same Bundle, so an open
                    // editor shows the flipped planner. The lookup needs a live activity and an
                    // added fragment.
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            TextEditFragment plannerFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                            if (plannerFragment != null) {
                                plannerFragment.restoreFromBundle(aBndl);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
                // stickerBusy is cleared after either outcome. A busy flag therefore suppresses
                // the editor for one flip only, and the next flip of a visible planner opens it
                // again.
                if (fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                }
            } else if (stickerView instanceof PdfStickerView) {
                // Mirrors the planner branch with fontMode 5, tab 16, key "pdf_sticker" and
                // DelayedStickerTask code 8. No attached editor fragment is refreshed in this
                // branch.
                fragment.selectedSticker2 = null;
                fragment.fontMode = 5;
                if (stickerView.isStickerVisible() && !fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                    PdfStickerView pdfStickerView = (PdfStickerView) stickerView;
                    PdfJson pdfItem = PW_StickerView.toStickerSaveData(pdfStickerView);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("pdf_sticker", pdfItem);
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(16, aBndl);
                        fragment.pendingTextEdit = true;
                        fragment.getMainHandler().postDelayed(new DelayedStickerTask(this, 8), 100L);
                    }
                } else {
                    fragment.resetEditor();
                }
                if (fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                }
            } else if (sticker instanceof TextSticker2) {
                fragment.selectedSticker2 = sticker;
                // Example: with isAddingSticker true and isReady false, the test fails and
                // resetEditor runs. The block below then clears isAddingSticker, so the next flip
                // of the same visible, unlocked text sticker opens tab 3.
                if (fragment.stickerView != null && sticker.isStickerVisible() && !sticker.isStickerLock() && !fragment.stickerBusy && (!fragment.isAddingSticker || fragment.isReady)) {
                    fragment.isAddingSticker = false;
                    fragment.stickerBusy = false;
                    TextSticker2 textSticker2 = (TextSticker2) sticker;
                    TextJson textSticker = PW_StickerView.toTextStickerData(textSticker2);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("text_sticker", textSticker);
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(3, aBndl);
                        fragment.pendingTextEdit = true;
                        // Text stickers post on new main-looper handlers rather than on the
                        // fragment's handler. Task code 9 at 100 ms is posted only when tab 3 was
                        // opened.
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 9), 100L);
                    }
                    // Task code 10 is posted 401 ms later whenever the editor path is taken, even
                    // if pendingTextEdit kept tab 3 closed.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 10), 401L);
                } else {
                    fragment.resetEditor();
                }
                // Cleared after either outcome, so one flip is enough to end the adding state.
                if (fragment.isAddingSticker) {
                    fragment.isAddingSticker = false;
                }
            } else if (sticker instanceof ImageSticker) {
                fragment.selectedSticker2 = sticker;
                fragment.fontMode = 1;
                // Image stickers need to be visible, unlocked and not busy. Any of these failing
                // sends the flip to resetEditor.
                if (sticker.isStickerVisible() && !sticker.isStickerLock() && !fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                    Bundle aBndl = new Bundle();
                    // The snapshot is added only while activity12 is alive, the fragment is added
                    // and the container exists. Example: if activity12 is gone, tab 6 still opens,
                    // but with an empty Bundle that has no "logo_sticker" entry.
                    if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                        if (fragment.stickerView != null) {
                            aBndl.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(sticker));
                        }
                    }
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(6, aBndl);
                        fragment.pendingTextEdit = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 11), 100L);
                    }
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (logoFragment != null) {
                                logoFragment.restoreState(aBndl);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
                if (fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                }
            } else if (sticker instanceof StickerDrawable) {
                fragment.selectedSticker2 = sticker;
                fragment.fontMode = 1;
                if (sticker.isStickerVisible() && !sticker.isStickerLock() && !fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                    Bundle aBndl = new Bundle();
                    if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                        if (fragment.stickerView != null) {
                            aBndl.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(sticker));
                        }
                    }
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(6, aBndl);
                        fragment.pendingTextEdit = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 1), 100L);
                    }
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (logoFragment != null) {
                                logoFragment.restoreState(aBndl);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
                if (fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                }
            } else if (sticker instanceof WashiSticker) {
                fragment.selectedSticker2 = sticker;
                fragment.fontMode = 3;
                // Washi stickers are not checked for a lock; only visibility and stickerBusy
                // decide whether tab 13 opens.
                if (sticker.isStickerVisible() && !fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                    // The SVG data is built straight from the container view, unlike the image
                    // branches, which first check that the activity is alive.
                    SvgStickerJson svgStickerJson = fragment.stickerView.buildDrawableStickerData((WashiSticker) sticker);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("svg_sticker", svgStickerJson);
                    if (!fragment.pendingTextEdit) {
                        fragment.showFragmentForTab(13, aBndl);
                        fragment.pendingTextEdit = true;
                        fragment.getMainHandler().postDelayed(new DelayedStickerTask(this, 2), 100L);
                    }
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditorFragment svgFragment = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                            if (svgFragment != null) {
                                svgFragment.restoreState(aBndl);
                            }
                        }
                    }
                } else {
                    fragment.resetEditor();
                }
                if (fragment.stickerBusy) {
                    fragment.stickerBusy = false;
                }
            }
            // After whichever editor branch ran, the container is redrawn and the layers are
            // refreshed, so selection and border changes made above become visible.
            PW_StickerView currentView = fragment.stickerView;
            if (currentView != null) {
                currentView.invalidate();
            }
            stickerView.getId();
            fragment.refreshStickerLayers();
        }
    }

    /**
     * Ends a swipe by calling applySwipeDirections with false on the multi-page editor. It uses
     * the same three conditions as onStart, which sets both directions at the start of the swipe.
     * If any condition fails, nothing changes.
     */
    @Override
    public void onEnd() {
        StickerEditFragment fragment = this.fragment;
        if (fragment.multiPageEditor != null) {
            PlannerEditorFragment editorFrag = fragment.multiPageEditor;
            if (editorFrag.hideExtraActions && editorFrag.swipeHandler != null) {
                editorFrag.applySwipeDirections(fragment.zoomLayout, false);
            }
        }
    }

    /**
     * Handles removal of a sticker view. The resize border is detached first, even for a null
     * view. Recognised types then pass code 3 to addItemAt, and planner views also update the
     * toolbar first.
     */
    @Override
    public void onItemRemoved(StickerView stickerView) {
        StickerEditFragment fragment = this.fragment;
        if (fragment.iconBorderView != null) {
            fragment.iconBorderView.setResizeableView(null);
        }
        // A null view returns after the border is cleared, skipping resetEditor and the layer
        // refresh.
        if (stickerView == null) return;
        Sticker sticker = stickerView.sticker;
        if (stickerView instanceof PlannerStickerView) {
            fragment.updateToolbarState();
            fragment.addItemAt(3, stickerView);
        } else if (stickerView instanceof PdfStickerView) {
            fragment.addItemAt(3, stickerView);
        } else if (sticker instanceof TextSticker2) {
            fragment.addItemAt(3, stickerView);
        } else if (sticker instanceof ImageSticker) {
            fragment.addItemAt(3, stickerView);
        } else if (sticker instanceof StickerDrawable) {
            fragment.addItemAt(3, stickerView);
        } else if (sticker instanceof WashiSticker) {
            fragment.addItemAt(3, stickerView);
        }
        // Runs for every non-null view, including types that matched no branch above, so the
        // editor is reset and layers are refreshed after any removal.
        fragment.resetEditor();
        fragment.refreshStickerLayers();
    }

    /**
     * Only planner views report a layer change, with code 5; other view types are ignored.
     */
    @Override
    public void onItemLayered(StickerView stickerView) {
        if (stickerView instanceof PlannerStickerView) {
            this.fragment.addItemAt(5, stickerView);
        }
    }

    /**
     * Handles a duplicated sticker by redrawing the container when it holds stickers, then placing
     * the view and starting a floating action mode (type 1) on anchorView. The callback mode is 0
     * for planner views and for visible, unlocked stickers, and 1 for hidden or locked ones.
     */
    @Override
    public void onItemDuplicated(StickerView stickerView) {
        StickerEditFragment fragment = this.fragment;
        // The redraw is skipped when the container is missing or has no stickers.
        if (fragment.stickerView != null
                && fragment.stickerView.getStickerCount() > 0) {
            fragment.stickerView.invalidate();
        }
        if (stickerView instanceof PlannerStickerView) {
            if (fragment.anchorView != null) {
                fragment.positionItemOnScreen(stickerView);
                fragment.actionMode = fragment.anchorView.startActionMode(new StickerActionCallback(fragment, 0), 1);
            }
        } else if (stickerView.isStickerVisible() && !stickerView.isStickerLocked()) {
            if (fragment.anchorView != null) {
                fragment.positionItemOnScreen(stickerView);
                fragment.actionMode = fragment.anchorView.startActionMode(new StickerActionCallback(fragment, 0), 1);
            }
        } else if (fragment.anchorView != null) {
            fragment.positionItemOnScreen(stickerView);
            fragment.actionMode = fragment.anchorView.startActionMode(new StickerActionCallback(fragment, 1), 1);
        }
    }

    /**
     * Handles a highlight in two modes chosen by conversionType. In "svg_to_png" mode, washi
     * stickers are queued and image or drawing views are processed. In any other mode, image and
     * drawable stickers are queued and only frame views holding washi stickers are processed. A
     * null sticker returns before any selection change.
     */
    @Override
    public void onItemHighlighted(StickerView stickerView) {
        StickerEditFragment fragment = this.fragment;
        // pendingStickers is shared fragment state. Each handled path adds the clicked view,
        // flushes the list with code 4, and clears it. The image-view path skips the add when the
        // view is already queued, so a washi sticker in an image view is flushed once.
        ArrayList arrayList3 = fragment.pendingStickers;
        Sticker sticker = stickerView.sticker;
        if (sticker == null) return;
        // The string comparison is exact and case-sensitive. Any other conversionType value takes
        // the second mode.
        if (fragment.conversionType.equals("svg_to_png")) {
            if (sticker instanceof WashiSticker) arrayList3.add(stickerView);
            // When alignmentChanged is clear, nothing below runs. Any view queued just above then
            // stays in pendingStickers until a later flush.
            if (fragment.alignmentChanged) {
                if (fragment.stickerView != null) {
                    int m = 0;
                    while (m < fragment.stickerView.getChildCount()) {
                        View childAt = fragment.stickerView.getChildAt(m);
                        if (childAt instanceof StickerView && !childAt.equals(stickerView)) {
                            ((StickerView) childAt).clearSelection();
                        }
                        m++;
                    }
                }
                stickerView.select();
                if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(stickerView);
                }
                // In this mode, image views record their first-draw size and refresh layers before
                // the editor step. They then queue the view, flush with code 4 and return, so the
                // drawing-item check below is skipped.
                if (stickerView instanceof ImageSticker2) {
                    ImageSticker2 imageSticker2 = (ImageSticker2) stickerView;
                    Sticker drawnSticker = imageSticker2.sticker;
                    drawnSticker.setStickerFirstTimeDrawWidth(drawnSticker.getBound().width());
                    drawnSticker.setStickerFirstTimeDrawHeight(drawnSticker.getBound().height());
                    fragment.refreshStickerLayers();
                    // The editor step runs only when the model is an ImageSticker. Other stickers
                    // in an image view still record their size and are flushed.
                    if (sticker instanceof ImageSticker) {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        fragment.selectedSticker2 = imageSticker;
                        fragment.fontMode = 1;
                        // Hidden or locked image stickers reset the editor instead of opening tab
                        // 6, but they are still queued and flushed below.
                        if (!imageSticker.isStickerVisible() || imageSticker.isStickerLock()) {
                            fragment.resetEditor();
                        } else {
                            Bundle bundle = new Bundle();
                            if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                                if (fragment.stickerView != null) {
                                    bundle.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(imageSticker));
                                }
                            }
                            if (!fragment.pendingTextEdit) {
                                fragment.showFragmentForTab(6, bundle);
                                fragment.pendingTextEdit = true;
                                // This path posts DelayedLogoTask code 1, unlike onItemFlipped,
                                // which posts DelayedStickerTask for the same tab.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedLogoTask(this, 1), 100L);
                            }
                            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                    if (logoFragment != null) {
                                        logoFragment.restoreState(bundle);
                                    }
                                }
                            }
                        }
                    }
                    if (!arrayList3.contains(stickerView)) arrayList3.add(stickerView);
                    fragment.applyChangedItems(4, arrayList3);
                    arrayList3.clear();
                    return;
                }
                // Drawing items follow the image-view steps, using currentSticker for sizes and
                // StickerDrawable as the model check. DelayedLogoTask code 2 is posted when tab 6
                // opens.
                if (stickerView instanceof DrawingStickerItem) {
                    DrawingStickerItem drawingStickerItem = (DrawingStickerItem) stickerView;
                    Sticker drawnSticker = drawingStickerItem.currentSticker;
                    drawnSticker.setStickerFirstTimeDrawWidth(drawnSticker.getBound().width());
                    drawnSticker.setStickerFirstTimeDrawHeight(drawnSticker.getBound().height());
                    fragment.refreshStickerLayers();
                    if (sticker instanceof StickerDrawable) {
                        StickerDrawable stickerDrawable = (StickerDrawable) sticker;
                        fragment.selectedSticker2 = stickerDrawable;
                        fragment.fontMode = 1;
                        if (!stickerDrawable.isStickerVisible() || stickerDrawable.isStickerLock()) {
                            fragment.resetEditor();
                        } else {
                            Bundle bundle = new Bundle();
                            if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                                if (fragment.stickerView != null)
                                    bundle.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(stickerDrawable));
                            }
                            if (!fragment.pendingTextEdit) {
                                fragment.showFragmentForTab(6, bundle);
                                fragment.pendingTextEdit = true;
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedLogoTask(this, 2), 100L);
                            }
                            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                    if (logoFragment != null) {
                                        logoFragment.restoreState(bundle);
                                    }
                                }
                            }
                        }
                    }
                    arrayList3.add(stickerView);
                    fragment.applyChangedItems(4, arrayList3);
                    arrayList3.clear();
                }
            }
        } else {
            // In the other mode, image and drawable stickers are queued at once. The only flush in
            // this mode is the washi-in-frame path below, so these entries wait in pendingStickers
            // for a later flush.
            if (sticker instanceof ImageSticker) arrayList3.add(stickerView);
            else if (sticker instanceof StickerDrawable) arrayList3.add(stickerView);

            if (fragment.alignmentChanged) {
                if (fragment.stickerView != null) {
                    int m = 0;
                    while (m < fragment.stickerView.getChildCount()) {
                        View childAt = fragment.stickerView.getChildAt(m);
                        if (childAt instanceof StickerView && !childAt.equals(stickerView)) {
                            ((StickerView) childAt).clearSelection();
                        }
                        m++;
                    }
                }
                stickerView.select();
                if (fragment.iconBorderView != null) {
                    fragment.iconBorderView.setResizeableView(stickerView);
                }
                // Only frame views continue past selection. Their first-draw size is recorded,
                // but, unlike the image path, no layer refresh follows here.
                if (stickerView instanceof FrameStickerView) {
                    FrameStickerView planEditorGroupView = (FrameStickerView) stickerView;
                    Sticker drawnSticker = planEditorGroupView.sticker;
                    drawnSticker.setStickerFirstTimeDrawWidth(drawnSticker.getBound().width());
                    drawnSticker.setStickerFirstTimeDrawHeight(drawnSticker.getBound().height());
                    // The editor and flush run only when the frame holds a washi sticker. Other
                    // frame stickers stop after selection and sizing, and nothing is flushed.
                    if (sticker instanceof WashiSticker) {
                        WashiSticker washiSticker = (WashiSticker) sticker;
                        fragment.selectedSticker2 = washiSticker;
                        fragment.fontMode = 3;
                        // Only visibility is checked; lock state and stickerBusy do not affect
                        // washi stickers on this path.
                        if (sticker.isStickerVisible()) {
                            SvgStickerJson svgStickerJson = fragment.stickerView.buildDrawableStickerData(washiSticker);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("svg_sticker", svgStickerJson);
                            if (!fragment.pendingTextEdit) {
                                fragment.showFragmentForTab(13, bundle);
                                fragment.pendingTextEdit = true;
                                fragment.getMainHandler().postDelayed(new DelayedLogoTask(this, 3), 100L);
                            }
                            if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                                androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    StickerEditorFragment svgFragment = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                                    if (svgFragment != null) {
                                        svgFragment.restoreState(bundle);
                                    }
                                }
                            }
                        } else {
                            fragment.resetEditor();
                        }
                        // The view is queued after the editor work and flushed with code 4
                        // together with any image or drawable views still queued from earlier
                        // highlights.
                        arrayList3.add(stickerView);
                        fragment.applyChangedItems(4, arrayList3);
                        arrayList3.clear();
                    }
                }
            }
        }
    }

    /**
     * Handles a resize by passing code 1 to addItemAt for text, image and frame views. Image and
     * frame views then overwrite their first-draw size with the new bound. A null sticker returns
     * at once, skipping even the layer refresh.
     */
    @Override
    public void onItemResized(StickerView stickerView) {
        Sticker sticker = stickerView.sticker;
        if (sticker == null) return;
        if (stickerView instanceof TextStickerView) {
            String tag = fragment.tag;
            this.fragment.addItemAt(1, stickerView);
        } else if (stickerView instanceof ImageSticker2) {
            float scale = StickerEditFragment.scaleFactor;
            fragment.addItemAt(1, stickerView);
            // The size is written after addItemAt, so addItemAt still sees the previous first-draw
            // size. Example: a sticker resized from 100 by 50 to 200 by 100 ends with first-draw
            // size 200 by 100.
            sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
            sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
        } else if (stickerView instanceof FrameStickerView) {
            String tag = fragment.tag;
            fragment.addItemAt(1, stickerView);
            sticker.setStickerFirstTimeDrawWidth(sticker.getBound().width());
            sticker.setStickerFirstTimeDrawHeight(sticker.getBound().height());
        }
        // Runs for any non-null sticker, including view types that matched no branch.
        fragment.refreshStickerLayers();
    }

    /**
     * With index 0, each finished edit decrements journalIndex, and the ready work runs only on
     * the call that reaches exactly 0. Example: starting at 2, the first call leaves 1 and only
     * decrements; the second reaches 0, sets journalReady, updates the toolbar, runs
     * templateCallback and schedules the delayed refresh.
     */
    @Override
    public void onEditingFinished() {
        switch (this.index) {
            case 0: {
                StickerEditFragment fragment = this.fragment;
                fragment.journalIndex--;
                // The test is for equality, so a call made after the count has reached 0 moves it
                // to -1 and does not repeat the ready work.
                if (fragment.journalIndex == 0) {
                    fragment.journalReady = true;
                    fragment.updateToolbarState();
                    if (fragment.templateCallback != null) {
                        fragment.templateCallback.execute();
                    }
                    // The delayed refresh is scheduled before dataModel is cleared, in the same
                    // call that sets journalReady.
                    StickerEditFragment.scheduleDelayedRefresh(fragment);
                    // Dropping dataModel stops onItemFlipped from sending more finished edits
                    // after the countdown completes.
                    fragment.dataModel = null;
                }
                break;
            }
            // Any index other than 0 ignores the countdown and only updates the toolbar.
            default:
                this.fragment.updateToolbarState();
                break;
        }
    }

    /**
     * Copies the flag straight into zoomLayout.zoomEnabled: true enables zooming, false disables
     * it. Nothing happens while the zoom layout is null.
     */
    @Override
    public void onLockChanged(boolean enabled) {
        PW_ZoomLayout zoomLayout = this.fragment.zoomLayout;
        if (zoomLayout != null) {
            zoomLayout.zoomEnabled = enabled;
        }
    }

    /**
     * Handles selection by setting the static index, updating navigation and passing code 1. It
     * then pushes fresh data into an editor fragment that is already attached. Unlike flip and
     * add, it never opens a tab and never touches pendingTextEdit, selectedSticker2 or fontMode.
     */
    @Override
    public void onItemSelected(StickerView sv) {
        Sticker s = sv.sticker;
        EdgeToEdgeHelper.selectedIndex = sv.getIndex();
        StickerEditFragment fragment = this.fragment;
        fragment.updateNavigationState();
        // Planner and PDF views are matched by view type before the null check on the model, so
        // they are handled even when their sticker is null.
        if (sv instanceof PlannerStickerView) {
            fragment.addItemAt(1, sv);
            if (fragment.stickerView != null) {
                PlannerJson plannerJson = PW_StickerView.toPlannerJson((PlannerStickerView) sv);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("planner_sticker", plannerJson);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditFragment plannerFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (plannerFragment != null) {
                            plannerFragment.restoreFromBundle(aBndl);
                        }
                    }
                }
            }
        } else if (sv instanceof PdfStickerView) {
            fragment.addItemAt(1, sv);
            // PDF views are handed to openSticker rather than to an attached fragment through a
            // Bundle.
            fragment.openSticker((PdfStickerView) sv);
        } else if (s != null) {
            if (s instanceof TextSticker2) {
                fragment.addItemAt(1, sv);
                // Data is pushed only while the container exists. Without it, the view is still
                // passed with code 1, but no editor is updated.
                if (fragment.stickerView != null) {
                    TextJson textSticker = PW_StickerView.toTextStickerData((TextSticker2) s);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("text_sticker", textSticker);
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            // Text stickers refresh TextStickerFragment through
                            // restoreChildFragments, while planner stickers refresh
                            // TextEditFragment through restoreFromBundle.
                            TextStickerFragment textFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                            if (textFragment != null) {
                                textFragment.restoreChildFragments(aBndl);
                            }
                        }
                    }
                }
            } else if (s instanceof ImageSticker) {
                fragment.addItemAt(1, sv);
                PW_StickerView sv4 = fragment.stickerView;
                if (sv4 != null) {
                    StickerJson logoSticker = sv4.buildStickerSnapshot(s);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("logo_sticker", logoSticker);
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment lsf2 = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (lsf2 != null) {
                                lsf2.restoreState(aBndl);
                            }
                        }
                    }
                }
            } else if (s instanceof StickerDrawable) {
                fragment.addItemAt(1, sv);
                PW_StickerView sv5 = fragment.stickerView;
                if (sv5 != null) {
                    StickerJson logoSticker = sv5.buildStickerSnapshot(s);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("logo_sticker", logoSticker);
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (logoFragment != null) {
                                logoFragment.restoreState(aBndl);
                            }
                        }
                    }
                }
            } else if (s instanceof WashiSticker) {
                fragment.addItemAt(1, sv);
                PW_StickerView sv2 = fragment.stickerView;
                if (sv2 != null) {
                    SvgStickerJson svgStickerJson = sv2.buildDrawableStickerData((WashiSticker) s);
                    Bundle aBndl = new Bundle();
                    aBndl.putSerializable("svg_sticker", svgStickerJson);
                    if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                        androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                        if (fragmentManager != null) {
                            StickerEditorFragment sef2 = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                            if (sef2 != null) {
                                sef2.restoreState(aBndl);
                            }
                        }
                    }
                }
            }
        }
        // Layers are refreshed at the end of every selection, including when the model is null or
        // of an unmatched type.
        fragment.refreshStickerLayers();
    }

    /**
     * At the start of a swipe, both swipe directions are allowed on the multi-page editor, under
     * the same conditions used by onEnd.
     */
    @Override
    public void onStart() {
        StickerEditFragment fragment = this.fragment;
        if (fragment.multiPageEditor != null) {
            PlannerEditorFragment editorFrag = fragment.multiPageEditor;
            if (editorFrag.hideExtraActions && editorFrag.swipeHandler != null) {
                SwipeHandler swipeHandler = editorFrag.swipeHandler;
                // Both directions are passed together with the current zoom layout. onEnd undoes
                // this through applySwipeDirections when the swipe ends.
                SwipeDirection swipeDirection = SwipeDirection.BOTH;
                PW_ZoomLayout zoomLayout = fragment.zoomLayout;
                swipeHandler.setSwipeDirection(swipeDirection, zoomLayout);
            }
        }
    }

    /**
     * Shows or hides the editor overlay only at minimum zoom. Example: with a minimum of 1.0 and
     * scale 1.0, visible true shows the overlay. At scale 1.5, the overlay is hidden whatever
     * value is passed.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        StickerEditFragment editorFrag = this.fragment;
        // The scale is compared with == against the minimum, so any scale even slightly off the
        // minimum counts as zoomed in.
        if (editorFrag.getZoomScale() == editorFrag.getMinZoomLevel()) {
            if (editorFrag.editorFragment != null) {
                editorFrag.editorFragment.setOverlayVisible(visible);
            }

        } else {
            if (editorFrag.editorFragment != null) {
                editorFrag.editorFragment.setOverlayVisible(false);
            }
        }
    }

    /**
     * Text edits go straight to applyTextSticker with true; no selection, layer or editor state
     * changes here.
     */
    @Override
    public void onItemEdited(TextStickerView tsv) {
        StickerEditFragment fragment = this.fragment;
        fragment.applyTextSticker(tsv, true);
    }

    /**
     * Handles a newly added sticker. The container is redrawn, the static index and navigation are
     * updated, and the matching editor tab opens when allowed. At the end the layers are refreshed
     * and alignmentChanged is cleared.
     */
    @Override
    public void onItemAdded(StickerView sticker) {
        // The redraw happens before the null check, so even a null add redraws a container that
        // holds stickers.
        if (fragment.stickerView != null && fragment.stickerView.getStickerCount() > 0)
            fragment.stickerView.invalidate();
        if (sticker == null) return;
        Sticker sticker3 = sticker.sticker;
        EdgeToEdgeHelper.selectedIndex = sticker.getIndex();
        fragment.updateNavigationState();
        if (sticker instanceof PlannerStickerView) {
            fragment.selectedSticker2 = null;
            fragment.fontMode = 4;
            if (sticker.isStickerVisible()) {
                Bundle bundle = new Bundle();
                // The planner Bundle is filled only with a live activity12, an added fragment and
                // a container. Tab 14 still opens with an empty Bundle if those checks fail.
                if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded() && fragment.stickerView != null) {
                    bundle.putSerializable("planner_sticker", PW_StickerView.toPlannerJson((PlannerStickerView) sticker));
                }
                // Planner and PDF tabs also require the fragment to be resumed. Text, image,
                // drawable and washi tabs do not check this.
                if (!fragment.pendingTextEdit && fragment.isResumed()) {
                    fragment.showFragmentForTab(14, bundle);
                    fragment.pendingTextEdit = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 0), 100L);
                }
            } else {
                fragment.resetEditor();
            }
            // Auto-save notification runs for planner, PDF and text stickers only when
            // AppConstants.isAutoSaveEnabled is set, whether or not the tab opened. Image,
            // drawable and washi additions never notify here.
            if (AppConstants.isAutoSaveEnabled) {
                fragment.notifyCallbackIfAllowed();
            }
        } else if (sticker instanceof PdfStickerView) {
            fragment.selectedSticker2 = null;
            fragment.fontMode = 5;
            if (sticker.isStickerVisible()) {
                Bundle bundle = new Bundle();
                if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded() && fragment.stickerView != null) {
                    bundle.putSerializable("pdf_sticker", PW_StickerView.toStickerSaveData((PdfStickerView) sticker));
                }
                if (!fragment.pendingTextEdit && fragment.isResumed()) {
                    fragment.showFragmentForTab(16, bundle);
                    fragment.pendingTextEdit = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 3), 100L);
                }
            } else {
                fragment.resetEditor();
            }
            if (AppConstants.isAutoSaveEnabled) {
                fragment.notifyCallbackIfAllowed();
            }
        } else if (sticker3 instanceof TextSticker2) {
            TextSticker2 textSticker2 = (TextSticker2) sticker3;
            fragment.selectedSticker2 = textSticker2;
            // Text stickers need the container as well as visibility. A visible text sticker added
            // while the container is null goes to resetEditor.
            if (textSticker2.isStickerVisible() && fragment.stickerView != null) {
                TextJson textSticker22 = PW_StickerView.toTextStickerData(textSticker2);
                Bundle bundle = new Bundle();
                bundle.putSerializable("text_sticker", textSticker22);
                if (!fragment.pendingTextEdit) {
                    fragment.showFragmentForTab(3, bundle);
                    fragment.pendingTextEdit = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 4), 100L);
                }
            } else {
                fragment.resetEditor();
            }
            if (AppConstants.isAutoSaveEnabled) {
                fragment.notifyCallbackIfAllowed();
            }
        } else if (sticker3 instanceof ImageSticker) {
            // The comparison must come before selectedSticker2 is overwritten on the next line.
            // Otherwise it would always be true and tab 6 would never open.
            boolean sameSticker = fragment.selectedSticker2 == sticker3;
            fragment.selectedSticker2 = sticker3;
            fragment.fontMode = 1;
            if (sticker3.isStickerVisible()) {
                Bundle bundle = new Bundle();
                if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                    if (fragment.stickerView != null) {
                        bundle.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(sticker3));
                    }
                }
                // Example: adding image sticker X while selectedSticker2 is null opens tab 6. A
                // second onItemAdded for X finds X already selected, so no tab opens and no task
                // is posted.
                if (!fragment.pendingTextEdit && !sameSticker) {
                    fragment.showFragmentForTab(6, bundle);
                    fragment.pendingTextEdit = true;
                    // Image stickers post DelayedLogoTask code 0, while the drawable branch below
                    // posts DelayedStickerTask code 5 for the same tab.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedLogoTask(this, 0), 100L);
                }
            } else {
                fragment.resetEditor();
            }
        } else if (sticker3 instanceof StickerDrawable) {
            boolean sameSticker = fragment.selectedSticker2 == sticker3;
            fragment.selectedSticker2 = sticker3;
            fragment.fontMode = 1;
            if (sticker3.isStickerVisible()) {
                Bundle bundle = new Bundle();
                if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                    if (fragment.stickerView != null) {
                        bundle.putSerializable("logo_sticker", fragment.stickerView.buildStickerSnapshot(sticker3));
                    }
                }
                if (!fragment.pendingTextEdit && !sameSticker) {
                    fragment.showFragmentForTab(6, bundle);
                    fragment.pendingTextEdit = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 5), 100L);
                }
            } else {
                fragment.resetEditor();
            }
        } else if (sticker3 instanceof WashiSticker) {
            WashiSticker washiSticker = (WashiSticker) sticker3;
            fragment.selectedSticker2 = washiSticker;
            fragment.fontMode = 3;
            // Washi stickers check only visibility. The SVG Bundle is filled only with a live
            // activity12, an added fragment and a container, and tab 13 opens even if it stays
            // empty.
            if (washiSticker.isStickerVisible()) {
                Bundle aBndl = new Bundle();
                if (AppUtils2.isContextAlive(fragment.activity12) && fragment.isAdded()) {
                    if (fragment.stickerView != null) {
                        SvgStickerJson svgStickerJson = fragment.stickerView.buildDrawableStickerData(washiSticker);
                        aBndl.putSerializable("svg_sticker", svgStickerJson);
                    }
                }
                if (!fragment.pendingTextEdit) {
                    fragment.showFragmentForTab(13, aBndl);
                    fragment.pendingTextEdit = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedStickerTask(this, 6), 100L);
                }

            } else {
                fragment.resetEditor();
            }
        }
        if (fragment.stickerView != null) {
            fragment.stickerView.invalidate();
        }
        sticker.getId();
        fragment.refreshStickerLayers();
        // Clearing the flag means later flips and highlights skip their selection and editor work
        // until alignmentChanged is set true again.
        fragment.alignmentChanged = false;
    }

    /**
     * Runs after a sticker is edited. It mirrors onItemSelected, queuing code 1 and
     * pushing fresh data into an attached editor. Image and drawable stickers are skipped entirely
     * while the container view is null.
     */
    @Override
    public void onItemMoved(StickerView stickerView) {
        // A null sticker matches none of the model checks below, so only the layer refresh runs.
        // Unlike onItemSelected, this method does not update EdgeToEdgeHelper.selectedIndex or
        // navigation state.
        Sticker sticker = stickerView.sticker;
        if (stickerView instanceof PlannerStickerView) {
            this.fragment.addItemAt(1, stickerView);
            if (fragment.stickerView != null) {
                PlannerJson plannerJson = PW_StickerView.toPlannerJson((PlannerStickerView) stickerView);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("planner_sticker", plannerJson);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextEditFragment plannerFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                        if (plannerFragment != null) {
                            plannerFragment.restoreFromBundle(aBndl);
                        }
                    }
                }
            }
        } else if (stickerView instanceof PdfStickerView) {
            // PDF views are reopened through openSticker after code 1 is passed, the same as in
            // onItemSelected.
            fragment.addItemAt(1, stickerView);
            fragment.openSticker((PdfStickerView) stickerView);
        } else if (sticker instanceof TextSticker2) {
            fragment.addItemAt(1, stickerView);
            if (fragment.stickerView != null) {
                TextJson textSticker = PW_StickerView.toTextStickerData((TextSticker2) sticker);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("text_sticker", textSticker);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        TextStickerFragment textFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                        if (textFragment != null) {
                            textFragment.restoreChildFragments(aBndl);
                        }
                    }
                }
            }
        } else if (sticker instanceof ImageSticker && fragment.stickerView != null) {
            fragment.addItemAt(1, stickerView);
            PW_StickerView sv3 = fragment.stickerView;
            if (sv3 != null) {
                StickerJson logoSticker = sv3.buildStickerSnapshot(sticker);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("logo_sticker", logoSticker);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerOptionsFragment lsf3 = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                        if (lsf3 != null) {
                            lsf3.restoreState(aBndl);
                        }
                    }
                }
            }
        } else if (sticker instanceof StickerDrawable && this.fragment.stickerView != null) {
            fragment.addItemAt(1, stickerView);
            PW_StickerView sv3 = fragment.stickerView;
            if (sv3 != null) {
                StickerJson logoSticker = sv3.buildStickerSnapshot(sticker);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("logo_sticker", logoSticker);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerOptionsFragment logoFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                        if (logoFragment != null) {
                            logoFragment.restoreState(aBndl);
                        }
                    }
                }
            }
        } else if (sticker instanceof WashiSticker) {
            fragment.addItemAt(1, stickerView);
            PW_StickerView sv2 = fragment.stickerView;
            if (sv2 != null) {
                SvgStickerJson svgStickerJson = sv2.buildDrawableStickerData((WashiSticker) sticker);
                Bundle aBndl = new Bundle();
                aBndl.putSerializable("svg_sticker", svgStickerJson);
                if (AppUtils2.isContextAlive(fragment.getActivity()) && fragment.isAdded()) {
                    androidx.fragment.app.FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        StickerEditorFragment sef3 = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                        if (sef3 != null) {
                            sef3.restoreState(aBndl);
                        }
                    }
                }
            }
        }
        // Runs after every move, including unmatched types and image stickers skipped for a
        // missing container.
        fragment.refreshStickerLayers();
    }

    /**
     * Saves the current page after an asynchronous operation completes. It finds the page with the
     * same main UUID in the editor's journal data and saves with that page's list position.
     * Afterwards all widgets are updated.
     */
    @Override
    public void onComplete() {
        if (this.fragment.editorFragment != null) {
            PageDesign page = StickerEditFragment.findPage(this.fragment.currentPage3);
            PlannerEditorFragment plannerEditorFragment = this.fragment.editorFragment;
            page.getMainUUID();
            // Nothing is saved when the editor fragment, its journal data or its page list is
            // missing, or when the list is empty.
            if (plannerEditorFragment.journalData != null && plannerEditorFragment.journalData.getJsonListObjArrayList() != null && !plannerEditorFragment.journalData.getJsonListObjArrayList().isEmpty()) {
                PageDesign matchedPage = null;
                for (PageDesign pageDesign : plannerEditorFragment.journalData.getJsonListObjArrayList()) {
                    if (pageDesign.getMainUUID().equals(page.getMainUUID())) {
                        matchedPage = pageDesign;
                        break;
                    }
                }
                // If no page in the list shares the current page's UUID, the method returns
                // quietly without saving or updating widgets.
                if (matchedPage == null) {
                    return;
                }
                // indexOf gives the list position of the matched page. Example: if the list holds
                // pages A, B and C and B's UUID matches, the save uses index 1.
                int index = plannerEditorFragment.journalData.getJsonListObjArrayList().indexOf(matchedPage);
                String reId = plannerEditorFragment.reEditId;
                JournalTemplate designData = plannerEditorFragment.journalData;
                String mainUUID = page.getMainUUID();
                plannerEditorFragment.saveDesignWithPage(reId, designData, mainUUID, index);
                // Widgets are updated only after saveDesignWithPage returns, so they see the saved
                // design.
                AppUtils2.updateAllWidgets(plannerEditorFragment.hostActivity);
            }
        }
    }

    /**
     * Errors are only printed. No flag, tab or pending list is reset, so the UI stays as it was
     * before the failed operation.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Object o) {
        Boolean bl = (Boolean) o;
    }

    @Override
    public void onSubscribe(bg0 d) {
    }
}

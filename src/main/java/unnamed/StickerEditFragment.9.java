/*
 * Coordinates editing of stickers on a zoomable page canvas. It keeps the sticker drawing order in
 * step with the editor's item list and maps text fields through the current zoom and pan to set
 * their handwriting bounds. It reacts to the keyboard showing or hiding by moving the bottom panel
 * and then opening or committing text edits. It also rebuilds a text sticker from its edit field
 * and sends a tap on a planner sticker either to the hour picker or to text editing. The
 * keyboard-shown path sets flags in ViewUtils that the keyboard-hidden path reads and clears, so a
 * hide commits text only after a matching show.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Handler;
import android.view.ActionMode;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, StickerOperationListener, KeyboardStateListener, EditorActionListener {

    /**
     * Shared by all instances; both handwriting-bound methods return early while it equals 15, and
     * its starting value of -1 never stops them.
     */
    public static int blockedSdkVersion = -1;
    /**
     * Free text field placed in cardView; when the keyboard hides after planner text editing, its
     * text becomes a new sticker and the field is removed and set back to null.
     */
    public EditText textEditor;
    public StickerEventBridge dataModel;
    public String filePath;
    public EditorFragment editorFragment;
    public float canvasWidth;
    public float canvasHeight;
    public RelativeLayout bottomPanel;
    public RelativeLayout canvasContainer;
    public Activity activity12;
    public View rootView;
    public PageDesign pageData;
    public PW_ZoomLayout zoomLayout;
    public ImageView imageView2;
    public PW_ScalableImageView scalableImageView;
    public UiTaskRunnable2 dataHolder;
    public int pageIndex;
    public PW_StickerView stickerView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout toolbarLayout;
    public int pageWidth;
    public int pageHeight;
    public float startZoom;
    public float endZoom;
    public boolean alignmentChanged;
    public Sticker selectedSticker2;
    public final ArrayList pendingStickers;
    /**
     * Rebuilt by refreshStickerLayers in reversed sorted order and copied into the editor
     * fragment's item list.
     */
    public final ArrayList history;
    public boolean hasFrame;
    public PageDesign pendingPage;
    /**
     * When false at keyboard hide, the handling sticker is deactivated and the selection cleared.
     */
    public boolean resumed;
    public Bitmap bitmapCache6;
    public Bitmap bitmapCache7;
    public ColorPickerView activeTask;
    public boolean hasChanges;
    public boolean isLocked;
    /**
     * When true at keyboard hide, the rebuilt text sticker stays selected; it is reset to false
     * after that commit.
     */
    public boolean isEditing2;
    public boolean isTouching;
    public final ArrayList cachedItems;
    public String conversionType;
    public boolean isAddingSticker;
    public PdfDocument pdfDocument;
    public boolean isAnimating;
    /**
     * True only while the keyboard is shown and the fragment is resumed.
     */
    public boolean isEditing;
    public boolean isBoldEnabled;
    public boolean isAttached;
    public int brushType;
    public boolean hasCachedItems;
    public boolean isEditing4;
    public int undoCount;
    public int retryCount;
    public int accumulatedDelay;
    public final Handler delayHandler2;
    public EditorFragment editorCallback2;


    /**
     * Returns at once if history or stickerView is null. Otherwise it sorts stickerView's own
     * list, redraws it, rebuilds history from getAllSticker in reverse, mirrors history into the
     * editor's itemList and sets each sticker's elevation from its index.
     */
    public final void refreshStickerLayers() {
        ArrayList list = this.history;
        if (list == null) return;

        PW_StickerView stickerView = this.stickerView;
        if (stickerView == null) return;

        // The sort runs before invalidate so that the redraw already uses the new order.
        Collections.sort(stickerView.stickers, new StickerComparator(15));
        stickerView.invalidate();
        list.clear();
        list.addAll(this.stickerView.getAllSticker());
        // The order is reversed, so [a, b, c] from getAllSticker becomes [c, b, a] in history and
        // in the editor's list.
        Collections.reverse(list);

        EditorFragment editorFragment2 = this.editorFragment;
        if (editorFragment2 != null) {
            ArrayList activeList = editorFragment2.itemList;
            // The editor's list is cleared rather than appended to, so it holds exactly the
            // entries in history, with no duplicates from an earlier refresh.
            if (activeList != null) {
                activeList.clear();
                editorFragment2.itemList.addAll(list);
            }
        }

        // Stack order follows each sticker's index
        Iterator it = list.iterator();
        while (it.hasNext()) {
            StickerView sticker = (StickerView) it.next();
            // A sticker with index 3 gets elevation 3 and draws above one with index 1, whatever
            // the child order in the parent view.
            sticker.setElevation(sticker.getIndex().intValue());
        }

    }

    /**
     * Runs only when the application's feature flag is set, the activity is valid and the API
     * level is at least 34, the level at which EditText gained setHandwritingBoundsOffsets. It
     * compares where the field sits without zoom with where it appears after zoom and pan, and
     * passes the difference as offsets.
     */
    public final void updateHandwritingBounds(EditText editText) {
        if (!PlanWizApplication.hasSpenFeature || !AppUtils2.isActivityValid(this.activity12) || Build.VERSION.SDK_INT < 34) return;
        PW_ZoomLayout zoomLayout = this.zoomLayout;
        if (zoomLayout == null || this.cardView == null || blockedSdkVersion == 15) return;
        RectF translateRect = zoomLayout.getTranslateDeltaBounds();
        RectF clipBounds = this.zoomLayout.getDrawRect();
        float zoomScale = this.zoomLayout.getCurrentZoom();


        // The field's unzoomed position is its own offset plus the card's offset; the zoomed
        // position below is measured from the same origin.
        float cardViewX = this.cardView.getX();
        float cardViewY = this.cardView.getY();

        float textCenterX = editText.getX() + cardViewX;
        float textCenterY = editText.getY() + cardViewY;

        float textWidth = editText.getWidth();
        float textHeight = editText.getHeight();

        // Position of the text field on screen after zoom and pan
        float localX1 = Math.max(0.0f, clipBounds.left) + (editText.getX() * zoomScale) + translateRect.left;
        // A negative clip edge is clamped to 0, so only a draw rect shifted right or down moves
        // the field.
        float localY1 = Math.max(0.0f, clipBounds.top) + (editText.getY() * zoomScale) + translateRect.top;

        // The right and bottom edges apply the zoom to the field's far corner. With clip left 0,
        // field x 100, width 50, zoom 2 and translate 30, localX1 is 230 and localX2 is 330.
        float localX2 = Math.max(0.0f, clipBounds.left) + ((editText.getX() + textWidth) * zoomScale) + translateRect.left;
        float localY2 = Math.max(0.0f, clipBounds.top) + ((editText.getY() + textHeight) * zoomScale) + translateRect.top;

        // With card x 10 the unzoomed right edge is 110 + 50 = 160, so expandedWidth is 330 - 160
        // = 170.
        float expandedWidth = localX2 - (textCenterX + textWidth);
        float expandedHeight = localY2 - (textCenterY + textHeight);

        // In that example the left offset is 110 - 230 = -120 and the right offset is 50 + 170 =
        // 220. The bottom offset passes only the vertical shift, without the field's height.
        editText.setHandwritingBoundsOffsets(
                textCenterX - localX1,
                textCenterY - localY1,
                textWidth + expandedWidth,
                expandedHeight
        );
    }

    /**
     * When the keyboard is shown, this moves the bottom panel above it, clears zoom translation
     * and hands the focused field to watchFocusedEditText. When hidden, it restores the panel and
     * scroll and commits whichever text edit was open: the free textEditor, a text sticker's
     * field, or planner sticker state.
     */
    public final void onKeyboardVisibilityChanged(boolean shown, Rect rect) {
        PW_StickerView stickerView2;
        View attachedView;
        PW_ZoomLayout zoomLayout = this.zoomLayout;
        if (zoomLayout != null) {
            // Keyboard mode is turned on only if the fragment is also resumed, so a paused
            // fragment never zooms for the keyboard.
            zoomLayout.setKeyboardOpen(shown && isResumed());
        }
        if (this.zoomLayout == null || this.bottomPanel == null) return;
        if (shown && isResumed()) {
            this.isEditing = true;
            if (this.textEditor == null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
                // Lifts the panel by the last stored keyboard position, rounded; for example 312.6
                // becomes a 313 px margin.
                params.bottomMargin = Math.round(EditorFragment.sLastPosition);
                this.bottomPanel.setLayoutParams(params);

            } else if (AppUtils2.isActivityValid(this.activity12)) {
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
                params2.bottomMargin = Math.round(EditorFragment.sLastPosition);
                this.bottomPanel.setLayoutParams(params2);

            }
            // Padding is cleared because the margin now does the lifting; the hide path puts the
            // padding back.
            if (isAdded() && AppUtils2.isActivityValid(this.activity12) && this.bottomPanel != null) {
                this.bottomPanel.setPadding(0, 0, 0, 0);

            }
            this.zoomLayout.setTranslationY(0.0f);
            stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                StickerView handlingStickerView = stickerView2.getHandlingView();
                if (handlingStickerView instanceof PlannerStickerView) {
                    PlannerStickerView plannerStickerView = (PlannerStickerView) handlingStickerView;
                    // Cleared when the keyboard opens; the hide path calls addItemAt only if the
                    // flag has been set again in the meantime.
                    plannerStickerView.isDragging = false;
                    int bottom = rect.bottom;
                    if (!AppUtils2.isActivityValid(this.activity12) && this.zoomLayout != null) {
                        PW_StickerView currentStickerView = this.stickerView;
                        if (currentStickerView != null && currentStickerView.getHandlingView() instanceof PlannerStickerView) {
                            PlannerStickerView focusedSticker = (PlannerStickerView) this.stickerView.getHandlingView();
                            PW_PlannerEditText selectedText = focusedSticker.selectedText;
                            // Wide canvas below average zoom with a narrow field: zoom towards the field's half
                            if (this.canvasWidth > this.canvasHeight && getCurrentZoomLevel() < this.zoomLayout.getAvgZoom()
                                    && selectedText != null && selectedText.getWidth() < this.canvasWidth / 2.0f) {
                                selectedText.getCurrIndex();
                                selectedText.getTimeType();
                                Objects.toString(selectedText.getText());
                                // isAnimating is set before the 250 ms zoom starts, and the
                                // FragmentRunnable is posted 450 ms later, after the animation has
                                // finished.
                                this.isAnimating = true;
                                float textX = selectedText.getX();
                                // The field's canvas x is the sticker's x plus the field's x. With
                                // canvas width 1200, sticker x 300 and field x 200, 500 is below
                                // 600, so the zoom is anchored at the top left; otherwise it is
                                // anchored at the right edge, halfway down.
                                if (focusedSticker.getX() + textX < this.canvasWidth / 2.0f) {
                                    this.zoomLayout.setZoomAnimationDuration(250);
                                    PW_ZoomLayout zoomTarget = this.zoomLayout;
                                    zoomTarget.zoomTo(zoomTarget.getAvgZoom(), 0.0f, 0.0f);
                                } else {
                                    this.zoomLayout.setZoomAnimationDuration(250);
                                    PW_ZoomLayout zoomTarget = this.zoomLayout;
                                    zoomTarget.zoomTo(zoomTarget.getAvgZoom(), this.zoomLayout.getWidth(), this.zoomLayout.getHeight() / 2.0f);
                                }
                                this.zoomLayout.postDelayed(new FragmentRunnable(this, 6), 450L);
                            } else {
                                // All other cases pass the keyboard's top (rect.bottom) straight
                                // to watchFocusedEditText.
                                watchFocusedEditText(bottom);
                            }
                        } else {
                            watchFocusedEditText(bottom);
                        }
                    } else {
                        watchFocusedEditText(bottom);
                    }
                }
                // Runs after the planner-sticker branch, so a free textEditor is watched and
                // flagged even when a planner sticker is handling.
                if (this.textEditor != null) {
                    watchFocusedEditText(rect.bottom);
                    // This flag is what makes the hide path turn textEditor's text into a sticker.
                    ViewUtils.isPlannerTextEditing = true;
                    EditorFragment editorFragment2 = this.editorFragment;
                    if (editorFragment2 != null) {
                        editorFragment2.setToolbarVisible(false);
                        // A null binding is passed because the free editor has no sticker behind
                        // it.
                        this.editorFragment.bindTextOptions(null);

                    }
                } else if (handlingStickerView instanceof TextStickerView) {
                    watchFocusedEditText(rect.bottom);
                    TextStickerView textStickerView = (TextStickerView) handlingStickerView;
                    if (textStickerView.editText != null) {
                        ViewUtils.isTextStickerEditing = true;
                        EditorFragment editorFragment3 = this.editorFragment;
                        if (editorFragment3 != null) {
                            editorFragment3.setToolbarVisible(false);
                        }
                        // The field's current size, color and font are copied into ViewUtils
                        // before the text options are bound to this sticker.
                        ViewUtils.savedTextSize = textStickerView.editText.getTextSize();
                        ViewUtils.savedTextColor = textStickerView.editText.getCurrentTextColor();
                        ViewUtils.savedFontPath = textStickerView.textSticker.getFontPath();
                        EditorFragment editorFragment4 = this.editorFragment;
                        if (editorFragment4 != null) {
                            editorFragment4.bindTextOptions(textStickerView);
                        }
                    }


                }
            }
        } else {
            // Hide path: the margin goes back to 0 and the dim_50 padding takes its place below.
            this.isEditing = false;
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            params3.bottomMargin = 0;
            this.bottomPanel.setLayoutParams(params3);
            if (isAdded() && AppUtils2.isActivityValid(this.activity12) && this.bottomPanel != null) {
                this.bottomPanel.setPadding(0, 0, 0, Math.round(getResources().getDimension(R.dimen.dim_50)));

            }
            if (this.canvasContainer != null) {
                AppInfo appInfo = AppUtils2.activeDialog;
                // Animates only when the container is scrolled. A running animator is cancelled
                // first so that two animators never drive scrollY at once; the container then
                // eases back to 0 over 150 ms.
                if (this.canvasContainer.getScrollY() != 0) {
                    if (AppUtils2.animator != null && AppUtils2.animator.isRunning()) {
                        AppUtils2.animator.cancel();
                    }
                    AppUtils2.animator = ObjectAnimator.ofInt(this.canvasContainer, "scrollY", 0);
                    AppUtils2.animator.setInterpolator(new DecelerateInterpolator());
                    AppUtils2.animator.setDuration(150L);
                    AppUtils2.animator.start();

                }
            }
            // The editor is refreshed before any pending text edit is committed below.
            refreshEditor();
            PW_StickerView stickerView3 = this.stickerView;
            if (stickerView3 != null) {
                StickerView handlingView2 = stickerView3.getHandlingView();
                EditText editText = this.textEditor;
                if (editText != null) {
                    // Text is converted only if the show path set the flag, which is cleared first
                    // so that a repeated hide cannot convert it twice.
                    if (ViewUtils.isPlannerTextEditing) {
                        ViewUtils.isPlannerTextEditing = false;
                        addTextSticker(editText.getText().toString());
                        if (this.cardView != null) {
                            if (this.textEditor != null) {
                                EditorFragment editorFragment5 = this.editorCallback2;
                                if (editorFragment5 != null && editorFragment5.layoutListener != null) {
                                    // The editor's layout listener is detached before the field is
                                    // removed, so it no longer gets callbacks from a field that
                                    // has left the card.
                                    this.textEditor.getViewTreeObserver().removeOnGlobalLayoutListener(editorFragment5.layoutListener);
                                }
                            }
                            this.cardView.removeView(this.textEditor);
                            // Setting the field to null makes the next keyboard show take the
                            // no-editor branch.
                            this.textEditor = null;
                        }
                    }
                } else if (handlingView2 instanceof TextStickerView && ((TextStickerView) handlingView2).editText != null) {
                    TextStickerView textStickerView = (TextStickerView) handlingView2;
                    ViewUtils.isTextStickerEditing = false;
                    if (this.isEditing2) {
                        applyTextSticker(textStickerView, true);
                        this.isEditing2 = false;
                    } else {
                        applyTextSticker(textStickerView, false);
                    }

                } else {
                    // With no text edit open, focus moves to the root view. The editor is reset
                    // for a planner sticker whose interaction is disabled, when nothing is
                    // handling, or for any other sticker with interaction disabled.
                    attachedView = this.rootView;
                    if (attachedView != null) {
                        attachedView.requestFocus();
                        if (handlingView2 instanceof PlannerStickerView) {
                            PlannerStickerView plannerSticker = (PlannerStickerView) handlingView2;
                            if (!handlingView2.interactionEnabled) {
                                resetEditor();
                            }
                            if (plannerSticker.isDragging) {
                                plannerSticker.isDragging = false;
                                addItemAt(5, handlingView2);
                            }
                        } else if (handlingView2 == null || handlingView2.interactionEnabled) {
                            if (handlingView2 == null) {
                                resetEditor();

                            }
                        } else {
                            resetEditor();

                        }
                    }
                }
                // When not resumed, the handling sticker and the current handling view are both
                // deactivated, the selection is cleared and the editor reset.
                if (!this.resumed) {
                    if (handlingView2 != null) {
                        handlingView2.deactivate();
                    }
                    PW_StickerView deactivationTarget = this.stickerView;
                    if (deactivationTarget != null && deactivationTarget.getHandlingView() != null) {
                        this.stickerView.getHandlingView().deactivate();
                    }

                    this.stickerView.setHandlingItems(null, null);
                    resetEditor();

                }
            }
        }
    }

    /**
     * Acts only on a non-null, transformable sticker while stickerView exists. It removes that
     * sticker from stickerView using conversionType, moves the control icons offscreen, schedules
     * a redraw with postInvalidate (callable from any thread) and resets the editor. In planner
     * mode it also notifies the callback.
     */
    public final void onStickerAdded(StickerView sticker) {
        if (sticker != null && this.stickerView != null && sticker.isTransformable()) {
            this.stickerView.removeStickerView(sticker, false, this.conversionType);
            PW_StickerView view = this.stickerView;
            view.moveIconsOffscreen();
            view.postInvalidate();
            resetEditor();
            if (ViewUtils.isInPlannerMode) {
                notifyCallbackIfAllowed();
            }
        }

    }

    /**
     * Rebuilds a text sticker from its edit field. It builds a new sticker from the old one's JSON
     * with the new text, fits its alignment to a width limit, detaches the edit field, resizes the
     * view and then keeps it selected or clears the selection. It does nothing if the old sticker,
     * stickerView or the edit field is missing.
     */
    public final void applyTextSticker(TextStickerView textStickerView, boolean keepSelected) {
        TextSticker2 textSticker2;
        TextSticker2 oldSticker = textStickerView.textSticker;
        if (oldSticker != null && this.stickerView != null && textStickerView.editText != null) {
            String text = textStickerView.editText.getText().toString();
            // An empty sticker keeps a blank placeholder so it still has a size
            if (text.isEmpty()) {
                // Empty text becomes a run of spaces, so the rebuilt sticker still has a
                // measurable width and height.
                text = "         ";
            }
            String trim = text;

            // The alignment is read before the old sticker is replaced, because it decides which
            // width limit applies below.
            float autoAlignment = oldSticker.getTextAutoAlignment();
            this.alignmentChanged = true;
            ViewUtils.autoAlignEnabled = false;
            TextStickerData textStickerInfo = oldSticker.toTextJson(trim);
            textSticker2 = createTextSticker(textStickerInfo);
            textStickerView.setSticker(textSticker2);
            // The text is set and resized before its width is measured, so the fit uses the final
            // layout.
            textSticker2.setTextWithAutoAlignMent();
            textSticker2.resizeText();

            // A nonzero old alignment fits against the old sticker's width and resets to 0 when
            // the text fits; otherwise the limit is the canvas width and fitting text is left
            // unchanged. For a scaled text width of 500 and a limit of 400, 400 / 5 = 80, so the
            // alignment becomes 20 and the text is resized again.
            if (autoAlignment != 0.0f) {
                float f2 = textSticker2.getActualTextWidth() * textSticker2.getCurrentScale();
                float width = oldSticker.getWidth();
                if (f2 <= width) {
                    textSticker2.setTextAutoAlignment(0.0f);

                } else {
                    textSticker2.setTextAutoAlignment(100.0f - (((float) (width / (f2 / 100.0f)))));
                    textSticker2.resizeText();

                }
            } else {
                float f3 = textSticker2.getActualTextWidth() * textSticker2.getCurrentScale();

                float width2 = this.canvasWidth;
                if (f3 > width2) {
                    textSticker2.setTextAutoAlignment(100.0f - ((float) (width2 / (f3 / 100.0f))));
                    textSticker2.resizeText();
                }
            }

            // The drawn sticker is shown again now that editing is over.
            View view = textStickerView.stickerCanvasView;
            if (view != null) {
                view.setVisibility(0);
                textStickerView.stickerCanvasView.invalidate();
            }
            // The layout listener is removed before the edit field is detached and set to null; a
            // null field also keeps later keyboard hides out of the text-sticker branch.
            if (textStickerView.editText != null && this.editorCallback2 != null && this.editorCallback2.layoutListener != null) {
                textStickerView.editText.getViewTreeObserver().removeOnGlobalLayoutListener(this.editorCallback2.layoutListener);
            }
            this.stickerView.removeView(textStickerView.editText);
            textStickerView.editText = null;
            // The view takes the new sticker's rounded size, so 240.4 by 80.6 becomes 240 by 81.
            int round = Math.round(textSticker2.getWidth());
            int round2 = Math.round(textSticker2.getHeight());
            textStickerView.getLayoutParams().width = round;
            textStickerView.getLayoutParams().height = round2;
            textStickerView.requestLayout();
            this.stickerView.updateTextSticker(textSticker2);
            this.selectedSticker2 = textSticker2;
            // Keeping the sticker selected makes it the handling item again. Otherwise the editor
            // is reset, the sticker is deactivated and the selection cleared, and the editor is
            // refreshed only when the feature flag, activity and attachment checks all pass.
            if (keepSelected) {
                this.stickerView.setHandlingItems(textStickerView, textSticker2);

            } else {
                resetEditor();
                textStickerView.deactivate();
                this.stickerView.setHandlingItems(null, null);
                if (PlanWizApplication.hasSpenFeature && AppUtils2.isActivityValid(this.activity12) && isAdded()) {
                    refreshEditor();
                }
            }
        }

    }

    /**
     * Works like updateHandwritingBounds for a field inside a planner sticker, adding the
     * sticker's position and applying the field's scale to its size; the right and bottom offsets
     * are only the shifts. With sticker x 40, field x 60, width 100, scaleX 1.5, zoom 2, card x 0
     * and zero clip and translate, localX1 = 200, localX2 = (60 + 150 + 40) * 2 = 500, the left
     * offset is 100 - 200 = -100 and widthDelta is 500 - 250 = 250.
     */
    public final void updateStickerHandwritingBounds(PlannerStickerView view, PW_PlannerEditText editText) {
        if (!PlanWizApplication.hasSpenFeature || !AppUtils2.isActivityValid(this.activity12) || Build.VERSION.SDK_INT < 34) return;
        PW_ZoomLayout zv = this.zoomLayout;
        if (zv == null || this.cardView == null || blockedSdkVersion == 15) return;
        RectF translateRect = zv.getTranslateDeltaBounds();
        RectF clipBounds = this.zoomLayout.getDrawRect();
        float viewX = view.getX();
        float viewY = view.getY();
        float zoomScale = this.zoomLayout.getCurrentZoom();

        float cardViewX = this.cardView.getX();
        float cardViewY = this.cardView.getY();

        float textCenterX = viewX + editText.getX() + cardViewX;
        float textCenterY = viewY + editText.getY() + cardViewY;

        float scaledTextWidth = editText.getWidth() * editText.getScaleX();
        float scaledTextHeight = editText.getHeight() * editText.getScaleY();

        // Position of the scaled text field on screen after zoom and pan
        float localX1 = Math.max(0.0f, clipBounds.left) + ((editText.getX() + viewX) * zoomScale) + translateRect.left;
        float localY1 = Math.max(0.0f, clipBounds.top) + ((editText.getY() + viewY) * zoomScale) + translateRect.top;

        float localX2 = Math.max(0.0f, clipBounds.left) + (((editText.getX() + (editText.getWidth() * editText.getScaleX())) + viewX) * zoomScale) + translateRect.left;
        float localY2 = Math.max(0.0f, clipBounds.top) + (((editText.getY() + (editText.getHeight() * editText.getScaleY())) + viewY) * zoomScale) + translateRect.top;

        float widthDelta = localX2 - (textCenterX + scaledTextWidth);
        float heightDelta = localY2 - (textCenterY + scaledTextHeight);

        editText.setHandwritingBoundsOffsets(
                textCenterX - localX1,
                textCenterY - localY1,
                widthDelta,
                heightDelta
        );
    }

    /**
     * Acts only when a planner sticker is handling. It makes the pending field the selected one,
     * then either opens the hour picker for hour fields or puts the sticker into text editing.
     */
    public final void handleStickerTap() {
        PW_StickerView stickerView2 = this.stickerView;
        if (stickerView2 != null) {
            StickerView handlingView = stickerView2.getHandlingView();
            if (handlingView instanceof PlannerStickerView) {
                PlannerStickerView plannerSticker = (PlannerStickerView) handlingView;
                // The pending field becomes the selected one first, so every later check works on
                // the field that was tapped.
                plannerSticker.selectedText = plannerSticker.pendingText;
                StickerEditFragment editor = plannerSticker.plannerCallback;
                AppUtils2.runPendingCallback();
                PW_PlannerEditText selected = plannerSticker.selectedText;
                // Hour fields open the time picker instead of the keyboard
                if (selected != null && selected.getTimeType() != null && plannerSticker.selectedText.getTimeType().startsWith("ob_hour")) {
                    // The flag is set before the picker opens, so repeated taps skip this block
                    // until the flag is cleared. The runnable is scheduled 500 ms later, and the
                    // method returns once the picker is shown.
                    if (!plannerSticker.hourPickerOpen) {
                        plannerSticker.hourPickerOpen = true;
                        if (plannerSticker.hourPickerRunnable != null) {
                            PlannerStickerView.mainHandler.postDelayed(plannerSticker.hourPickerRunnable, 500L);
                        }
                        if (editor != null) {
                            plannerSticker.selectedText.setBackgroundResource(R.drawable.bg_auto_date);
                            editor.showReminderTimePicker(plannerSticker, plannerSticker.selectedText);
                            return;
                        }
                    }
                } else {
                    ActionMode actionMode = plannerSticker.actionMode;
                    // A running action mode is finished and dropped, and edit mode is cleared with
                    // it.
                    if (actionMode != null) {
                        actionMode.finish();
                        plannerSticker.actionMode = null;
                        plannerSticker.clearEditMode();
                    }
                    if (plannerSticker.selectedText != null) {
                        // Disabling interaction here is what leads the keyboard-hide path to call
                        // resetEditor for this planner sticker.
                        plannerSticker.interactionEnabled = false;
                        plannerSticker.loadEditState();
                        if (plannerSticker.isEditMode) {
                            plannerSticker.clearEditMode();
                        }
                        // In planner mode the sticker's callback fragment is notified and its edit
                        // state reset, instead of focusing the field.
                        if (ViewUtils.isInPlannerMode) {
                            editor.notifyCallbackIfAllowed();
                            editor.resetEditState();

                        } else {
                            PW_PlannerEditText editText = plannerSticker.selectedText;
                            // Outside planner mode the field takes touch, loses its background and
                            // gets focus, and the resize frame is detached from any view.
                            editText.touchEnabled = true;
                            editText.setBackground(null);
                            plannerSticker.focusTextEditor(plannerSticker.selectedText);
                            plannerSticker.iconBorderView.setResizeableView(null);
                        }
                    }
                }
            }
        }
    }

}

/*
 * Keeps a planner page in step with the soft keyboard and turns on-screen text editing into text
 * stickers. When the keyboard opens, onKeyboardVisibilityChanged moves the bottom container, may
 * zoom a landscape page toward a narrow text field, and records the editing state in
 * EdgeToEdgeHelper statics. When it closes, the same method scrolls and zooms back, then either
 * commits the new text in editText or calls applyTextEdit for a sticker being edited.
 * applyTextEdit rebuilds the sticker from the editor text, shrinks it to fit, and removes the
 * editor. updateHandwritingBounds maps an edit field's zoomed screen rectangle into stylus
 * handwriting offsets.
 */
package unnamed;

import com.google.gson.Gson;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.Objects;

@SuppressLint("ClickableViewAccessibility")
public class PageFragment extends BaseFragment implements View.OnClickListener, FontSelectionListener,
        ImageLoadCallback3, StickerHost {
    public PageTemplate pageData = null;
    public Activity activity;
    public int pageIndex;
    public int pageHeight;
    public PlannerEditorFragment listener;
    /**
     * A non-null value means a brand-new text sticker is being typed; on keyboard close it is
     * committed, removed from cardView and set back to null.
     */
    public EditText editText = null;

    public float canvasWidth;
    public float canvasHeight;
    public int dragIndex;
    public Sticker currentSticker = null;
    public String pendingText;

    public PW_ZoomLayout zoomLayout;
    public RelativeLayout containerLayout;
    public RelativeLayout bottomContainer;

    public long lastClickTime = 0;
    public final Gson drawingStore;
    public LinearLayout toolbarLayout;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public PdfDocument pdfDocument;
    public Bitmap exportBitmap;
    /**
     * Set to true when the keyboard-open path zooms the page toward a text field.
     */
    public boolean hasSavedState; // zoom
    public View focusView = null;

    public int brushColor;

    public boolean isEditing = false;
    public boolean hasEdits;
    public boolean isActive;
    public boolean isSaving;
    /**
     * Shared by all pages; while it equals 15, updateHandwritingBounds does nothing.
     */
    public static int mode = -1;
    public PlannerEditorFragment textZ;
    public boolean isReady;
    /////StickerView
    public PW_StickerView stickerView;
    /**
     * Read on keyboard close: true keeps the edited sticker selected after applyTextEdit, and is
     * then cleared.
     */
    public boolean hasChanges = false;
    public boolean hasChanged2 = false;

    public boolean isSnapEnabled = false;
    public int pageIndex2;

    /**
     * The rect comes with the keyboard event; its bottom edge is passed to attachTextWatcher to
     * adjust scrolling while the keyboard is up.
     */
    public final void onKeyboardVisibilityChanged(boolean opened, Rect rect) {
        if (zoomLayout != null) {
            // The keyboard only counts as open while this fragment is resumed, so pages in the
            // background ignore it.
            zoomLayout.setKeyboardOpen(opened && isResumed());
        }
        if (zoomLayout != null && bottomContainer != null) {
            if (opened && isResumed()) {
                isSnapEnabled = true;
                // The bottom margin is always set when no new text is being typed, but only on
                // tablets when it is.
                if (editText == null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
                    params.bottomMargin = Math.round(PlannerEditorFragment.scaleFactor);
                    bottomContainer.setLayoutParams(params);
                } else {
                    if (AppUtils2.isTablet(activity)) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
                        params.bottomMargin = Math.round(PlannerEditorFragment.scaleFactor);
                        bottomContainer.setLayoutParams(params);
                    }
                }

                if (isAdded() && AppUtils2.isTablet(activity)) {
                    if (bottomContainer != null) {
                        bottomContainer.setPadding(0, 0, 0, 0);
                    }
                }

                // Clears any vertical offset so later scrolling starts from zero.
                zoomLayout.setTranslationY(0);
                if (stickerView != null) {
                    LayerView view = stickerView.getHandlingView();
                    if (view instanceof HyperLinkTextView) {
                        HyperLinkTextView textView = (HyperLinkTextView) view;
                        // Cleared on open; if it is set again by the time the keyboard closes, the
                        // view is re-added through addStickerToList.
                        textView.needsUpdate = false;
                        int bottom = rect.bottom;
                        if ((!AppUtils2.isTablet(activity)) && zoomLayout != null && stickerView != null && stickerView.getHandlingView() instanceof HyperLinkTextView) {
                            HyperLinkTextView currentTextView = (HyperLinkTextView) stickerView.getHandlingView();
                            PW_PlannerEditText editText = currentTextView.plannerEditText;
                            // Zooms only on phones, for a landscape canvas below the average zoom
                            // and a text field narrower than half the canvas. For example, a
                            // 2000x1000 canvas with an 800-wide field qualifies, but a 1200-wide
                            // field does not.
                            if (canvasWidth > canvasHeight && getCurrentZoom() < zoomLayout.getAvgZoom() && editText != null &&
                                    editText.getWidth() < canvasWidth / 2f) {
                                editText.getCurrIndex();
                                editText.getTimeType();
                                Objects.toString(editText.getText());
                                hasSavedState = true;
                                float actualTextX = editText.getX();
                                // The field's left edge in page terms picks the pivot. If the text
                                // view is at x=300 and the field at x=200, then 500 < 1000 on a
                                // 2000-wide canvas, so the zoom centers on the top-left corner;
                                // otherwise it centers on the right edge at mid-height.
                                if (actualTextX + currentTextView.getX() < canvasWidth / 2f) {
                                    zoomLayout.setZoomAnimationDuration(250);
                                    zoomLayout.zoomTo(zoomLayout.getAvgZoom(), 0, 0);
                                } else {
                                    zoomLayout.setZoomAnimationDuration(250);
                                    zoomLayout.zoomTo(zoomLayout.getAvgZoom(), zoomLayout.getWidth(), zoomLayout.getHeight() / 2f);
                                }
                                // Posted 450 ms after a 250 ms zoom animation, so it runs once the
                                // zoom has finished.
                                zoomLayout.postDelayed(new DelayedAction(this, 8), 450);
                            } else {
                                attachTextWatcher(bottom);
                            }
                        } else {
                            attachTextWatcher(bottom);
                        }
                    }
                    // New text: isAddingText is set here so the close path knows to commit it, and
                    // the options panel is hidden.
                    if (editText != null) {
                        // Adjust scrolling when the keyboard is open
                        attachTextWatcher(rect.bottom);
                        EdgeToEdgeHelper.isAddingText = true;
                        if (listener != null) {
                            listener.setOptionsVisible(false);
                            listener.bindTextEditor(null);
                        }
                    } else if (view instanceof FontListCallback) {
                        attachTextWatcher(rect.bottom);
                        FontListCallback textView = (FontListCallback) view;
                        if (textView.editor != null) {
                            EdgeToEdgeHelper.isEditingText = true;
                            if (listener != null) {
                                listener.setOptionsVisible(false);
                            }
                            // Captures the editor's size, color and font into shared statics while
                            // an existing text sticker is edited.
                            EdgeToEdgeHelper.textSize = textView.editor.getTextSize();
                            EdgeToEdgeHelper.textColor = textView.editor.getCurrentTextColor();
                            EdgeToEdgeHelper.fontPath = textView.textSticker.getFontPath();
                            if (listener != null) {
                                listener.bindTextEditor(textView);
                            }
                        }
                    }
                }
            } else {
                // Keyboard closed, or the fragment is not resumed: the margin added on open is
                // removed.
                isSnapEnabled = false;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
                layoutParams.bottomMargin = 0;
                bottomContainer.setLayoutParams(layoutParams);
                if (isAdded() && AppUtils2.isTablet(activity)) {
                    if (bottomContainer != null) {
                        // Tablets get bottom padding back on close, which the open path set to
                        // zero.
                        bottomContainer.setPadding(0, 0, 0, Math.round(getResources().getDimension(R.dimen.dim_50)));
                    }
                }
                if (containerLayout != null) {
                    int scrollPosition = 0;
                    Animator animator1 = AppUtils2.animator;
                    // Animates the scroll back to 0 over 150 ms only if it is not already there.
                    // The shared animator is cancelled first so two scroll animations never run at
                    // once.
                    if (containerLayout.getScrollY() != scrollPosition) {
                        if (animator1 != null && animator1.isRunning()) {
                            animator1.cancel();
                        }
                        AppUtils2.animator = ObjectAnimator.ofInt(containerLayout,
                                "scrollY", new int[]{scrollPosition});
                        AppUtils2.animator.setInterpolator(new DecelerateInterpolator());
                        AppUtils2.animator.setDuration(150);
                        AppUtils2.animator.start();
                    }
                }
                refreshEditor();
                resetZoom();
                if (zoomLayout != null) {
                    zoomLayout.applyZoom(zoomLayout.getCurrentZoom());
                }
                if (stickerView != null) {
                    LayerView view = stickerView.getHandlingView();
                    if (editText != null) {
                        // Commits only if the open path marked text as being added; the flag is
                        // cleared first so a second close does not commit again.
                        if (EdgeToEdgeHelper.isAddingText) {
                            EdgeToEdgeHelper.isAddingText = false;
                            commitTextSticker(editText.getText().toString());
                            if (cardView != null) {
                                // The layout listener is detached before editText leaves the card,
                                // so it cannot fire for a removed view.
                                if (editText != null && textZ != null && textZ.globalLayoutListener != null) {
                                    editText.getViewTreeObserver().removeOnGlobalLayoutListener(textZ.globalLayoutListener);
                                }
                                cardView.removeView(editText);
                                editText = null;
                            }
                        }
                    } else if (view instanceof FontListCallback && ((FontListCallback) view).editor != null) {
                        FontListCallback editorView = (FontListCallback) view;
                        EdgeToEdgeHelper.isEditingText = false;
                        // hasChanges decides whether applyTextEdit keeps the sticker selected, and
                        // it is reset after use.
                        if (hasChanges) {
                            applyTextEdit(editorView, true);
                            hasChanges = false;
                        } else {
                            applyTextEdit(editorView, false);
                        }
                    } else {
                        // Without a focus view, nothing is refocused or reset here.
                        if (focusView != null) {
                            focusView.requestFocus();
                            if (view instanceof HyperLinkTextView) {
                                HyperLinkTextView textView = (HyperLinkTextView) view;
                                if (!view.selected) {
                                    reset();
                                }
                                if (textView.needsUpdate) {
                                    textView.needsUpdate = false;
                                    final int delay = 5;
                                    addStickerToList(delay, view);
                                }
                            } else if (view != null && !view.selected) {
                                reset();
                            } else if (view == null) {
                                reset();
                            }
                        }
                    }

                    // An inactive page drops every selection, both the view read above and the
                    // current handling view.
                    if (!isActive) {
                        if (view != null) {
                            view.deselect();
                        }
                        if (stickerView != null && stickerView.getHandlingView() != null) {
                            stickerView.getHandlingView().deselect();
                        }

                        // If the page is no longer active, clear the selection
                        stickerView.setHandlingSticker(null, null);  // Clear any selected sticker
                        reset();
                    }
                }
            }
        }
    }

    /**
     * Runs only on tablets with the pen feature on API 34 or later. It compares the field's
     * unzoomed position in card coordinates with its zoomed screen rectangle, and each offset is
     * the difference between the two. For example, with text view plus field x at 100, card x at
     * 20, zoom 2 and no draw or translate offset, handwritingTextX is 120, wLeft is 200 and left
     * is -80.
     */
    public final void updateHandwritingBounds(HyperLinkTextView textView, PW_PlannerEditText plannerEditText) {
        if (PlanWizApplication.hasSpenFeature && AppUtils2.isTablet(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (zoomLayout != null && cardView != null && mode != 15) {
                RectF zlDrawRect = zoomLayout.getTranslateDeltaBounds();
                RectF drawRect = zoomLayout.getDrawRect();
                float currZoom = zoomLayout.getCurrentZoom();
                float cardViewX = cardView.getX();
                float cardViewY = cardView.getY();
                float delta1 = cardViewX;
                float delta2 = cardViewY;

                float handwritingTextX = textView.getX() + plannerEditText.getX() + delta1;
                float handwritingTextY = textView.getY() + plannerEditText.getY() + delta2;
                // Width and height include the field's own scale, but not the page zoom.
                float textWidth = plannerEditText.getWidth() * plannerEditText.getScaleX();
                float textHeight = plannerEditText.getHeight() * plannerEditText.getScaleY();
                // A negative draw-rect origin is clamped to zero, so only a positive inset shifts
                // the rectangle.
                float corX = Math.max(0, drawRect.left);
                float corY = Math.max(0, drawRect.top);
                float wLeft = (corX) + zlDrawRect.left + ((textView.getX() + plannerEditText.getX()) * currZoom);
                float hTop = (corY) + zlDrawRect.top + ((textView.getY() + plannerEditText.getY()) * currZoom);
                float wRight = (corX) + zlDrawRect.left + (((textView.getX() + plannerEditText.getX() + textWidth) * currZoom));
                float hBottom = (corY) + zlDrawRect.top + (((textView.getY() + plannerEditText.getY() + textHeight) * currZoom));
                float left = (handwritingTextX - wLeft);

                float top = (handwritingTextY - hTop);
                float right = (wRight - (handwritingTextX + textWidth));
                float bottom = (hBottom - (handwritingTextY + textHeight));
                plannerEditText.setHandwritingBoundsOffsets(left, top, right, bottom);
            }
        }
    }

    /**
     * Returns without change if the sticker, the sticker view or the editor is missing. After the
     * call the editor is detached and null, so a second call returns at once.
     */
    public final void applyTextEdit(FontListCallback editorView, boolean openJustOutsideKeyboard) {
        if (editorView.textSticker == null) return;
        if (stickerView == null) return;
        if (editorView.editor == null) return;
        TextSticker2 currentTextView = editorView.textSticker;
        EditText currentEditText = editorView.editor;
        String newText = currentEditText.getText().toString();
        if (newText.isEmpty()) {
            // Empty text becomes a run of spaces, so the rebuilt sticker never has empty content.
            newText = "         ";
        }

        // A non-zero auto-alignment means the sticker was shrunk before, so the old view's width
        // becomes the limit; otherwise the canvas width is.
        float editorScale = currentTextView.getTextAutoAlignment();
        hasEdits = true;
        EdgeToEdgeHelper.isTextDirty = false;
        TextJson textJson = currentTextView.toTextJson(newText);
        TextSticker2 autoResizeText = createTextSticker(textJson);
        editorView.setSticker(autoResizeText);
        autoResizeText.setTextWithAutoAlignMent();
        autoResizeText.resizeText();

        if (editorScale != 0) { // auto-alignment for long text
            float currentWidth = autoResizeText.getActualTextWidth() * autoResizeText.getCurrentScale();
            float maxTextWidth = currentTextView.getWidth();
            if (currentWidth > maxTextWidth) {
                // Gives the percentage of the current width that fits, and alignment is the
                // remainder. For example, a width of 1500 against a limit of 1000 gives 1000 / 15
                // = 66.67, so the alignment is 33.33.
                float scaleFactor = maxTextWidth / (currentWidth / 100.0f);
                autoResizeText.setTextAutoAlignment(100f - scaleFactor);
                autoResizeText.resizeText();
            } else {
                // Text that now fits within the old view loses its earlier shrink.
                autoResizeText.setTextAutoAlignment(0);
            }
        } else {
            float currentWidth = autoResizeText.getActualTextWidth() * autoResizeText.getCurrentScale();
            float maxTextWidth = canvasWidth;
            if (currentWidth > maxTextWidth) {
                float scaleFactor = maxTextWidth / (currentWidth / 100.0f);
                autoResizeText.setTextAutoAlignment(100f - scaleFactor);
                autoResizeText.resizeText();
            }
        }
        if (editorView.contentView != null) {
            editorView.contentView.setVisibility(View.VISIBLE);
            editorView.contentView.invalidate();
        }

        // Detaches the layout listener before the editor view is removed, as in the new-text path.
        if (editorView.editor != null && this.textZ != null && textZ.globalLayoutListener != null) {
            editorView.editor.getViewTreeObserver().removeOnGlobalLayoutListener(textZ.globalLayoutListener);
        }

        stickerView.removeView(editorView.editor);
        editorView.editor = null;

        // The holder is resized to the rebuilt sticker's size, rounded to whole pixels.
        int newWidth = Math.round((autoResizeText.getWidth()));
        int newHeight = Math.round((autoResizeText.getHeight()));

        editorView.getLayoutParams().width = newWidth;
        editorView.getLayoutParams().height = newHeight;

        editorView.requestLayout();
        stickerView.updateSticker(autoResizeText);
        currentSticker = autoResizeText;
        // True leaves the rebuilt sticker selected. Otherwise the selection is cleared, and on
        // pen-enabled tablets the editor is refreshed if the fragment is still attached.
        if (openJustOutsideKeyboard) {
            stickerView.setHandlingSticker(editorView, autoResizeText);
        } else {
            reset();
            editorView.deselect();
            stickerView.setHandlingSticker(null, null);
            if (PlanWizApplication.hasSpenFeature && AppUtils2.isTablet(activity)) {
                if (isAdded()) {
                    refreshEditor();
                }
            }
        }
    }
}

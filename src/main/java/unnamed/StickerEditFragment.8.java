/*
 * Hosts the sticker canvas editor: it aligns the handled sticker or view to the canvas edges and
 * centre lines, applies fonts and reminders to text and planner stickers, and loads images, GIFs
 * and SVG planner designs onto the canvas. Most methods start from stickerView's handling view, or
 * from its handlingSticker for stickers drawn through a matrix. They change that item, invalidate
 * the canvas and record the change through addItemAt. The edit entry points set alignmentChanged
 * to true. Reminder edits also push a serialized snapshot of the edited sticker into whichever
 * editor fragment the activity's fragment manager holds under that fragment's class name. Image
 * loading goes through an ImageLoader whose callbacks receive this fragment, the URL and the
 * canvas, so the sticker is inserted by those callbacks rather than here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The suppression covers lint's warning about touch handling without performClick. The class
 * implements the click, editor, sticker and bullet callback interfaces, so views and option panels
 * can be handed this fragment and call back into the methods below.
 */
@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment extends BaseFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    public String tag = StickerEditFragment.class.getSimpleName();
    public Activity activity12;
    public ImageView imageView2;
    public ImagePicker galleryPicker;
    public int pageIndex2;
    public RelativeLayout canvasContainer;
    public PageDesign pageData;
    /**
     * Canvas size used by addSvgSticker, both to shrink oversized designs and to centre them. Both
     * must be set before that call: a canvas width of zero gives a scale of zero, and the design
     * is then shrunk to nothing.
     */
    public float canvasWidth;
    public float canvasHeight;
    public int pageWidth;
    public int brushType;
    public Bitmap backgroundBitmap;
    public PW_ScalableImageView scalableImageView;
    public int gravityMode;
    public boolean isTextMode;
    public int fontMode;
    public PW_StickerView stickerView;
    /**
     * Created on demand by loadImageSource and by the non-GIF branch of addLoadedSticker.
     * loadImageInto and the GIF branch of addLoadedSticker use it as it is, so it must already
     * exist when they run.
     */
    public ImageLoader imageLoader;
    public PW_ZoomLayout zoomLayout;
    /**
     * Holds the floating action mode that onSearchQuery starts on anchorView.
     */
    public ActionMode actionMode;
    /**
     * Anchor for that floating menu. After an alignment it is moved to the handled view's first
     * mapped corner, so the next menu opens at the item's new place.
     */
    public View anchorView;
    public long assetId;
    /**
     * In updateReminderSticker this field, not the handled view, decides which editor panel
     * receives a snapshot when the handled view is not a planner sticker.
     */
    public Sticker selectedSticker2;
    public boolean hasFrame;
    public boolean isLocked;
    /**
     * Set to true by the reminder, font and image-loading entry points in this class whenever they
     * start an edit.
     */
    public boolean alignmentChanged;
    public JournalTemplate svgCache;
    public boolean isBoldEnabled;
    public Calendar calendar;
    public int undoCount;
    public Bitmap bitmapCache5;
    public final ArrayList pendingStickers;
    public final ArrayList highlightedViews;
    public final ActionCallback callback;
    public StickerEditListener editListener3;

    /**
     * Gives the canvas container a full layout weight of 1.0, the counterpart of
     * setCenterLayoutWeightPartial's 0.85. It does nothing when the container is missing or its
     * params are not LinearLayout params. Calling setLayoutParams again is what makes the changed
     * weight take effect on the next layout pass.
     */
    public final void resetCenterLayoutWeight() {
        View centerLayout = this.canvasContainer;
        if (centerLayout != null && centerLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.canvasContainer.getLayoutParams();
            params.weight = 1.0F;
            this.canvasContainer.setLayoutParams(params);
        }
    }

    // Aligns the selected item to the given edge ("Left", "Top", ...) or centre line ("Center", "Middle").
    @Override
    public final void onSearchQuery(String query) {
        // Both guards return silently when there is no canvas or nothing is being handled, so the
        // query is dropped without feedback.
        if (this.stickerView != null) {
            StickerView handlingView = stickerView.getHandlingView();
            if (this.stickerView != null && handlingView != null) {
                // A view that cannot be transformed, or one that is selectable, gets the floating
                // action menu instead of being moved. Alignment only runs for a transformable view
                // that is not selectable.
                if (!handlingView.isTransformable() || handlingView.isSelectable()) {
                    if (anchorView != null) {
                        this.positionItemOnScreen(this.stickerView.getHandlingView());
                        // Type 1 is ActionMode.TYPE_FLOATING, so the menu floats over anchorView
                        // after positionItemOnScreen has run for the handled view. A null
                        // anchorView skips the menu entirely.
                        this.actionMode = anchorView.startActionMode(new StickerActionCallback(this, 1), 1);
                    }

                } else {

                    PW_StickerView si = this.stickerView;
                    // The canvas's shared tempMatrix is used as scratch space by the sticker
                    // branch below. Each case first overwrites it with the sticker's own matrix,
                    // so no earlier value carries into a translation.
                    Matrix matrix = si.tempMatrix;

                    // A handled view that is not locked for touch is moved directly with
                    // setX/setY. Otherwise the code falls through to the handlingSticker branch,
                    // which moves a drawn sticker through its matrix.
                    if (si.handlingView != null && !si.handlingView.isLockedForTouch()) {

                        StickerView handlingView1 = si.handlingView;
                        // getMappedBoundPoints holds the four mapped corners as x,y pairs: even
                        // indices are x values and odd indices are y values. Each edge case shifts
                        // by the corner nearest that edge, so even a rotated outline ends exactly
                        // flush with the edge.
                        switch (query) {
                            case "Left":
                                if (handlingView1 != null) {
                                    // The smallest of the four x values is the leftmost corner,
                                    // and subtracting it puts that corner at 0. Example: corners
                                    // at x 30, 80, 30, 80 give a shift of 30, so a getX() of 130
                                    // becomes 100.
                                    float yAdjustmentOne = handlingView1.getMappedBoundPoints()[0];
                                    float yAdjustmentAtwo = handlingView1.getMappedBoundPoints()[2];
                                    float yAdjustmentBone = handlingView1.getMappedBoundPoints()[4];
                                    float yAdjustmentBtwo = handlingView1.getMappedBoundPoints()[6];
                                    float shiftVertical = Math.min(Math.min(yAdjustmentOne, yAdjustmentAtwo), Math.min(yAdjustmentBone, yAdjustmentBtwo));
                                    handlingView1.setX(handlingView1.getX() - shiftVertical);

                                    si.invalidate();
                                }
                                break;
                            case "Top":
                                if (handlingView1 != null) {
                                    // Same as Left but on the odd-index y values: the topmost
                                    // corner is moved to y 0.
                                    float boundOne = handlingView1.getMappedBoundPoints()[1];
                                    float boundTwo = handlingView1.getMappedBoundPoints()[3];
                                    float boundThree = handlingView1.getMappedBoundPoints()[5];
                                    float boundFour = handlingView1.getMappedBoundPoints()[7];
                                    float minVertical = Math.min(Math.min(boundOne, boundTwo), Math.min(boundThree, boundFour));
                                    handlingView1.setY(handlingView1.getY() - minVertical);

                                    si.invalidate();
                                }
                                break;
                            case "Center":
                                if (handlingView1 != null) {
                                    // Moves the mapped centre onto the canvas's horizontal
                                    // midpoint. Example: width 600 and centre x 250 give 300 - 250
                                    // = +50.
                                    float xCenter = si.getWidth() / 2.0F - handlingView1.getMappedCenterPoint().x;
                                    handlingView1.setX(handlingView1.getX() + xCenter);

                                    si.invalidate();
                                }
                                break;
                            case "Middle":
                                if (handlingView1 != null) {
                                    // Vertical counterpart of Center. Example: height 800 and
                                    // centre y 450 give 400 - 450 = -50, moving the view up.
                                    float yMid = si.getHeight() / 2.0F - handlingView1.getMappedCenterPoint().y;
                                    handlingView1.setY(handlingView1.getY() + yMid);

                                    si.invalidate();
                                }
                                break;
                            case "Bottom":
                                if (handlingView1 != null) {
                                    // Each term is the gap between one corner and the bottom edge.
                                    // The smallest gap belongs to the lowest corner, and adding it
                                    // makes that corner touch the canvas height. Example: height
                                    // 800 with corner y values between 500 and 720 gives +80.
                                    float yAdjustmentOne = si.getHeight() - handlingView1.getMappedBoundPoints()[1];
                                    float yAdjustmentAtwo = si.getHeight() - handlingView1.getMappedBoundPoints()[3];
                                    float yAdjustmentBone = si.getHeight() - handlingView1.getMappedBoundPoints()[5];
                                    float yAdjustmentBtwo = si.getHeight() - handlingView1.getMappedBoundPoints()[7];
                                    handlingView1.setY(handlingView1.getY() + Math.min(Math.min(yAdjustmentOne, yAdjustmentAtwo), Math.min(yAdjustmentBone, yAdjustmentBtwo)));
                                    si.invalidate();
                                }
                                break;
                            case "Right":
                                if (handlingView1 != null) {
                                    // Same as Bottom but on x. Example: width 500 with the
                                    // rightmost corner at 420 moves the view right by 80.
                                    float yAdjustmentOne = si.getWidth() - handlingView1.getMappedBoundPoints()[0];
                                    float yAdjustmentAtwo = si.getWidth() - handlingView1.getMappedBoundPoints()[2];
                                    float yAdjustmentBone = si.getWidth() - handlingView1.getMappedBoundPoints()[4];
                                    float yAdjustmentBtwo = si.getWidth() - handlingView1.getMappedBoundPoints()[6];
                                    handlingView1.setX(handlingView1.getX() + Math.min(Math.min(yAdjustmentOne, yAdjustmentAtwo), Math.min(yAdjustmentBone, yAdjustmentBtwo)));
                                    si.invalidate();
                                }
                                break;
                        }
                        // The icon-and-border view is invalidated as well, so it redraws after the
                        // move and does not keep showing the old position.
                        View view = si.iconAndBorderView;
                        if (view != null) view.invalidate();
                        // The snap flags are recomputed only when a listener is attached. Each
                        // check compares the view's unrotated getX/getY with a target position,
                        // and counts the item as aligned when the rounded difference lies within
                        // plus or minus snapThreshold.
                        if (handlingView1 != null && si.onOperationListener != null) {

                            View selectedView = si.handlingView;
                            if (selectedView != null && si.getParent() != null) {
                                float y3 = selectedView.getY();
                                // Top check: aligned when round(getY()) lies in [-snapThreshold,
                                // snapThreshold]. With a threshold of 5, for example, a y of 4.6
                                // rounds to 5 and still counts as aligned.
                                if (!(Math.round(y3) <= PW_StickerView.snapThreshold && Math.round(y3) >= -PW_StickerView.snapThreshold)) {
                                    ViewUtils.isTopAligned = false;
                                } else {
                                    if (!ViewUtils.isTopAligned) {
                                        ViewUtils.isTopAligned = true;
                                    }
                                }

                                // getHeight() returns an int, so both halves use integer division.
                                // A parent of 1001 and a view of 300 give 500 - 150 = 350 as the
                                // centred top. The parent must be a FrameLayout, or this cast
                                // throws.
                                float shiftCalcOne = ((FrameLayout) si.getParent()).getHeight() / 2 - selectedView.getHeight() / 2;
                                float y2 = selectedView.getY() - shiftCalcOne;
                                if (!(Math.round(y2) <= PW_StickerView.snapThreshold && Math.round(y2) >= -PW_StickerView.snapThreshold)) {
                                    ViewUtils.isMiddleAligned = false;
                                } else {

                                    if (!ViewUtils.isMiddleAligned) {
                                        ViewUtils.isMiddleAligned = true;
                                    }
                                }

                                // The bottom target is the parent height minus the view height. A
                                // 300-high view in a 1000-high parent is therefore bottom-aligned
                                // when y is near 700.
                                float shiftCalcOne1 = selectedView.getY() - (((FrameLayout) si.getParent()).getHeight() - selectedView.getHeight());
                                if (!(Math.round(shiftCalcOne1) <= PW_StickerView.snapThreshold && Math.round(shiftCalcOne1) >= -PW_StickerView.snapThreshold)) {
                                    ViewUtils.isBottomAligned = false;
                                } else {
                                    if (!ViewUtils.isBottomAligned) {
                                        ViewUtils.isBottomAligned = true;
                                    }
                                }

                                float x = selectedView.getX();
                                if (!(Math.round(x) <= PW_StickerView.snapThreshold && Math.round(x) >= -PW_StickerView.snapThreshold)) {
                                    ViewUtils.isLeftAligned = false;
                                } else {
                                    if (!ViewUtils.isLeftAligned) {
                                        ViewUtils.isLeftAligned = true;
                                    }
                                }

                                // The horizontal centre target uses the same integer halving as
                                // the vertical one.
                                float x2 = ((FrameLayout) si.getParent()).getWidth() / 2 - selectedView.getWidth() / 2;
                                float x3 = selectedView.getX() - x2;
                                if (!(Math.round(x3) <= PW_StickerView.snapThreshold && Math.round(x3) >= -PW_StickerView.snapThreshold)) {
                                    ViewUtils.isCenterAligned = false;
                                } else {
                                    if (!ViewUtils.isCenterAligned) {
                                        ViewUtils.isCenterAligned = true;
                                    }
                                }

                                // The right target is the parent width minus the view width,
                                // tested with the same tolerance.
                                float x4 = selectedView.getX() - (((FrameLayout) si.getParent()).getWidth() - selectedView.getWidth());
                                if (Math.round(x4) <= PW_StickerView.snapThreshold && Math.round(x4) >= -PW_StickerView.snapThreshold) {

                                    if (!ViewUtils.isRightAligned) {
                                        ViewUtils.isRightAligned = true;
                                    }
                                } else {

                                    ViewUtils.isRightAligned = false;
                                }
                            }

                            // The listener receives the handled view only after all six flags have
                            // been refreshed.
                            si.onOperationListener.onItemFlipped(si.handlingView);
                        }
                    } else {

                        // Sticker branch: the translation is post-applied to a copy of the
                        // sticker's matrix. Existing scale and rotation are kept, only the
                        // position changes, and setMatrix stores the result back on the sticker.
                        switch (query) {
                            case "Top":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    float boundOne = si.handlingSticker.getMappedBoundPoints()[1];
                                    float boundTwo = si.handlingSticker.getMappedBoundPoints()[3];
                                    float boundThree = si.handlingSticker.getMappedBoundPoints()[5];
                                    float boundFour = si.handlingSticker.getMappedBoundPoints()[7];
                                    matrix.postTranslate(0.0f, -Math.min(Math.min(boundOne, boundTwo), Math.min(boundThree, boundFour)));
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                            case "Right":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    float yAdjustmentOne = si.getWidth() - si.handlingSticker.getMappedBoundPoints()[0];
                                    float yAdjustmentAtwo = si.getWidth() - si.handlingSticker.getMappedBoundPoints()[2];
                                    float yAdjustmentBone = si.getWidth() - si.handlingSticker.getMappedBoundPoints()[4];
                                    float yAdjustmentBtwo = si.getWidth() - si.handlingSticker.getMappedBoundPoints()[6];
                                    matrix.postTranslate(Math.min(Math.min(yAdjustmentOne, yAdjustmentAtwo), Math.min(yAdjustmentBone, yAdjustmentBtwo)), 0.0f);
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                            case "Bottom":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    float yAdjustmentOne = si.getHeight() - si.handlingSticker.getMappedBoundPoints()[1];
                                    float yAdjustmentAtwo = si.getHeight() - si.handlingSticker.getMappedBoundPoints()[3];
                                    float yAdjustmentBone = si.getHeight() - si.handlingSticker.getMappedBoundPoints()[5];
                                    float yAdjustmentBtwo = si.getHeight() - si.handlingSticker.getMappedBoundPoints()[7];
                                    matrix.postTranslate(0.0f, Math.min(Math.min(yAdjustmentOne, yAdjustmentAtwo), Math.min(yAdjustmentBone, yAdjustmentBtwo)));
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                            case "Left":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    float boundOne = si.handlingSticker.getMappedBoundPoints()[0];
                                    float boundTwo = si.handlingSticker.getMappedBoundPoints()[2];
                                    float boundThree = si.handlingSticker.getMappedBoundPoints()[4];
                                    float boundFour = si.handlingSticker.getMappedBoundPoints()[6];
                                    matrix.postTranslate(-Math.min(Math.min(boundOne, boundTwo), Math.min(boundThree, boundFour)), 0.0f);
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                            case "Middle":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    // getHeight() / 2 is integer division done before the float
                                    // cast. An odd height such as 801 therefore targets 400, not
                                    // 400.5. Center treats the width the same way.
                                    matrix.postTranslate(0.0f, (float) (si.getHeight() / 2) - si.handlingSticker.getMappedCenterPoint().y);
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                            case "Center":
                                if (si.handlingSticker != null) {
                                    matrix.set(si.handlingSticker.getMatrix());
                                    matrix.postTranslate((float) (si.getWidth() / 2) - si.handlingSticker.getMappedCenterPoint().x, 0.0f);
                                    si.handlingSticker.setMatrix(matrix);
                                    si.invalidate();
                                }
                                break;
                        }
                    }

                    // Notifies the listener whenever a view is handled, whichever branch above
                    // ran.
                    if (si.handlingView != null) {
                        EditorListener vs = si.onOperationListener;
                        if (vs != null) {
                            vs.onItemFlipped(si.handlingView);
                        }
                    }

                    // The requested alignment overrides the computed flags. The matching flag is
                    // set and the other two flags on the same axis are cleared, while the other
                    // axis keeps its values. Example: "Center" sets isCenterAligned and clears
                    // Left and Right, leaving Top, Middle and Bottom as they were.
                    switch (query) {
                        case "Left":
                            ViewUtils.isLeftAligned = true;
                            ViewUtils.isCenterAligned = false;
                            ViewUtils.isRightAligned = false;
                            break;
                        case "Top":
                            ViewUtils.isTopAligned = true;
                            ViewUtils.isMiddleAligned = false;
                            ViewUtils.isBottomAligned = false;
                            break;
                        case "Center":
                            ViewUtils.isCenterAligned = true;
                            ViewUtils.isLeftAligned = false;
                            ViewUtils.isRightAligned = false;
                            break;
                        case "Middle":
                            ViewUtils.isMiddleAligned = true;
                            ViewUtils.isTopAligned = false;
                            ViewUtils.isBottomAligned = false;
                            break;
                        case "Bottom":
                            ViewUtils.isBottomAligned = true;
                            ViewUtils.isMiddleAligned = false;
                            ViewUtils.isTopAligned = false;
                            break;
                        case "Right":
                            ViewUtils.isRightAligned = true;
                            ViewUtils.isLeftAligned = false;
                            ViewUtils.isCenterAligned = false;
                            break;
                    }

                    // anchorView follows the first mapped corner (indices 0 and 1), so a later
                    // action menu opens next to the item's new position.
                    if (this.stickerView.getHandlingView() != null) {
                        float[] handlingViewPoints = this.stickerView.getHandlingView().getMappedBoundPoints();
                        anchorView.setX(handlingViewPoints[0]);
                        anchorView.setY(handlingViewPoints[1]);
                    }
                }
            }
        }
    }

    /**
     * Scans the planner's text fields and returns the smallest timestamp among those whose time
     * type starts with "ob_fixed_date". It returns null when no such field yields a value. The
     * loop casts each element unchecked, so textFields must hold only PW_PlannerEditText
     * instances.
     */
    public final Long getEarliestFixedDate(PlannerStickerView sticker) {
        Long minDate = null;
        ArrayList<?> textFields = ((PlannerStickerView) sticker).textFields;

        for (PW_PlannerEditText textField : (Iterable<PW_PlannerEditText>) textFields) {
            PW_PlannerEditText editText = textField;
            String timeType = editText.getTimeType();
            if (timeType != null && timeType.startsWith("ob_fixed_date")) {
                // Long.MAX_VALUE is passed in, and any result equal to it is ignored. Example:
                // results of 2000, Long.MAX_VALUE and 1500 give 1500, while a field set that only
                // ever returns Long.MAX_VALUE gives null.
                long timestamp = this.getFixedDateMillis((PW_PlannerEditText) editText, 9223372036854775807L);
                if (timestamp != Long.MAX_VALUE && (minDate == null || timestamp < minDate.longValue())) {
                    minDate = timestamp;
                }
            }
        }

        return minDate;
    }

    /**
     * Applies a reminder to the handled planner or text sticker and records the edit. It then
     * pushes a fresh serialized snapshot into the matching editor panel. reminderState true takes
     * the temporary or add path, false the update path.
     */
    public final void updateReminderSticker(boolean reminderState, Reminder reminder) {
        this.alignmentChanged = true;
        if (this.stickerView != null) {
            StickerView activeSticker13 = this.stickerView.getHandlingView();
            if (activeSticker13 instanceof PlannerStickerView) {
                // For planners, true only sets a temporary underline and colour from the reminder.
                // False writes the reminder into the planner's currently selected text field,
                // which must be non-null here.
                if (reminderState) {
                    ((PlannerStickerView) activeSticker13).setTempUnderlineAndColor(reminder);
                } else {
                    reminder.getReminderUnderline();
                    PW_PlannerEditText selectedText = ((PlannerStickerView) activeSticker13).selectedText;
                    selectedText.updateReminder(reminder);
                }

                // Planner edits are recorded with code 5 and text edits with code 1, the same
                // codes that onFontApplied uses.
                this.addItemAt(5, activeSticker13);

            } else if (activeSticker13 instanceof TextStickerView) {
                TextStickerView textStickerView = (TextStickerView) activeSticker13;
                TextSticker2 textSticker2 = textStickerView.textSticker;
                if (textSticker2 != null) {
                    // True hands the sticker's current editText to addMultipleReminder together
                    // with the reminder. False calls updateMultipleReminder with the reminder
                    // alone.
                    if (reminderState) {
                        textSticker2.addMultipleReminder(textStickerView.editText, reminder);
                    } else {
                        textSticker2.updateMultipleReminder(reminder);
                    }

                    // The text is resized before the canvas and the view are invalidated, so the
                    // redraw uses the resized text.
                    textSticker2.resizeText();
                    this.stickerView.postInvalidate();
                    activeSticker13.invalidate();
                    // When no edit text is active, every span is turned off and then back on. The
                    // order matters: ending on true leaves all spans selected.
                    if (textStickerView.editText == null) {
                        textStickerView.setAllSpansSelected(textSticker2, false);
                        textStickerView.setAllSpansSelected(textSticker2, true);
                    }

                    this.addItemAt(1, activeSticker13);

                }
            }

            // Snapshot push: each branch serializes the sticker into a Bundle under a fixed key
            // and hands it to an editor fragment looked up with its class name as tag. If that
            // fragment is not in the manager, nothing happens.
            if (activeSticker13 != null && this.stickerView != null) {
                Bundle args12;
                androidx.fragment.app.FragmentActivity activity3;
                String tag3;
                PlannerStickerView calendarSticker5;
                if (activeSticker13 instanceof PlannerStickerView) {
                    calendarSticker5 = (PlannerStickerView) activeSticker13;
                    PlannerJson calJson2 = PW_StickerView.toPlannerStickerData(calendarSticker5);
                    args12 = new Bundle();
                    args12.putSerializable("planner_sticker", calJson2);
                    PW_PlannerEditText selectedText2 = calendarSticker5.selectedText;
                    if (selectedText2 != null) {
                        args12.putSerializable("planner_text", selectedText2.getMovedEditText());
                    }

                    // The isContextAlive and isAdded checks keep getActivity() from being used
                    // after the fragment has been detached, when it could return null.
                    if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                        activity3 = this.getActivity();
                        androidx.fragment.app.FragmentManager fm22 = activity3.getSupportFragmentManager();
                        if (fm22 != null) {
                            tag3 = TextEditFragment.class.getName();
                            TextEditFragment textEditFragment1 = (TextEditFragment) fm22.findFragmentByTag(tag3);
                            if (textEditFragment1 != null) {
                                textEditFragment1.restoreFromBundle(args12);
                            }
                        }
                    }
                } else if (this.selectedSticker2 != null) {
                    TextSticker2 textSticker3;
                    TextSticker textData2;
                    androidx.fragment.app.FragmentActivity activity2;
                    String tag2;
                    // Text stickers are converted with toTextStickerData and sent as
                    // "text_sticker" to TextStickerFragment.restoreState.
                    if (this.selectedSticker2 instanceof TextSticker2) {
                        textSticker3 = (TextSticker2) this.selectedSticker2;
                        textData2 = PW_StickerView.toTextStickerData(textSticker3);
                        Bundle args1 = new Bundle();
                        args1.putSerializable("text_sticker", textData2);
                        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                            activity3 = this.getActivity();
                            androidx.fragment.app.FragmentManager fm21 = activity3.getSupportFragmentManager();
                            if (fm21 != null) {
                                tag3 = TextStickerFragment.class.getName();
                                TextStickerFragment frag4 = (TextStickerFragment) fm21.findFragmentByTag(tag3);
                                if (frag4 != null) {
                                    frag4.restoreState(args1);
                                }
                            }
                        }
                    }

                    // ImageSticker and StickerDrawable are tested in separate ifs, and both send a
                    // "logo_sticker" snapshot to StickerOptionsFragment. WashiSticker instead
                    // sends an "svg_sticker" snapshot to StickerEditorFragment.
                    if (this.selectedSticker2 instanceof ImageSticker) {
                        LogoStickerJson logoSticker2 = this.stickerView.buildStickerSnapshot(this.selectedSticker2);
                        Bundle args2 = new Bundle();
                        args2.putSerializable("logo_sticker", logoSticker2);
                        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                            activity2 = this.getActivity();
                            androidx.fragment.app.FragmentManager fm11 = activity2.getSupportFragmentManager();
                            if (fm11 != null) {
                                tag2 = StickerOptionsFragment.class.getName();
                                StickerOptionsFragment frag = (StickerOptionsFragment) fm11.findFragmentByTag(tag2);
                                if (frag != null) {
                                    frag.restoreState(args2);
                                }
                            }
                        }
                    }

                    if (this.selectedSticker2 instanceof StickerDrawable) {
                        LogoStickerJson logoSticker3 = this.stickerView.buildStickerSnapshot(this.selectedSticker2);
                        Bundle args3 = new Bundle();
                        args3.putSerializable("logo_sticker", logoSticker3);
                        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                            activity2 = this.getActivity();
                            androidx.fragment.app.FragmentManager fm12 = activity2.getSupportFragmentManager();
                            if (fm12 != null) {
                                tag2 = StickerOptionsFragment.class.getName();
                                StickerOptionsFragment frag2 = (StickerOptionsFragment) fm12.findFragmentByTag(tag2);
                                if (frag2 != null) {
                                    frag2.restoreState(args3);
                                }
                            }
                        }
                    } else if (this.selectedSticker2 instanceof WashiSticker) {
                        SvgStickerJson uploadStickerData = this.stickerView.buildDrawableStickerData((WashiSticker) this.selectedSticker2);
                        args12 = new Bundle();
                        args12.putSerializable("svg_sticker", uploadStickerData);
                        if (AppUtils2.isContextAlive(this.getActivity()) && this.isAdded()) {
                            activity3 = this.getActivity();
                            androidx.fragment.app.FragmentManager fm13 = activity3.getSupportFragmentManager();
                            if (fm13 != null) {
                                tag3 = StickerEditorFragment.class.getName();
                                StickerEditorFragment editorFragment1 = (StickerEditorFragment) fm13.findFragmentByTag(tag3);
                                if (editorFragment1 != null) {
                                    editorFragment1.restoreState(args12);
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    /**
     * Lowers the canvas container's weight to 0.85, changing its share of the parent
     * LinearLayout's space. resetCenterLayoutWeight restores 1.0. Params of any other layout type
     * are left untouched.
     */
    public final void setCenterLayoutWeightPartial() {
        View centerLayout = this.canvasContainer;
        if (centerLayout != null && centerLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.canvasContainer.getLayoutParams();
            params.weight = 0.85F;
            this.canvasContainer.setLayoutParams(params);
        }
    }

    @Override
    public final void onFontApplied(int fontId, String fontPath, Typeface typeface, boolean applyToAll) {
        // Both global font paths are stored before the try block, so they stay changed even if
        // applying the font below fails.
        ViewUtils.selectedFontPath = fontPath;
        ViewUtils.currentFontPath = fontPath;
        this.alignmentChanged = true;
        try {
            if (this.stickerView != null) {
                StickerView handlingView = this.stickerView.getHandlingView();
                if (handlingView instanceof PlannerStickerView) {
                    ((PlannerStickerView) handlingView).setFontAll(fontPath, typeface, isTextMode, applyToAll);
                    this.stickerView.postInvalidate();
                    addItemAt(5, handlingView);
                    refreshEditorState();

                } else if (handlingView instanceof TextStickerView) {
                    TextSticker2 textSticker2 = ((TextStickerView) handlingView).textSticker;
                    textSticker2.setTypeface(fontId, fontPath, typeface, applyToAll);
                    // resizeText runs first, so onStickerResized is called with the sticker
                    // already resized to the new typeface.
                    textSticker2.resizeText();
                    onStickerResized(textSticker2);
                    this.stickerView.postInvalidate();
                    addItemAt(1, handlingView);
                    refreshEditorState();
                }

            }
        } catch (Throwable t) {
            // Any failure, including a text view whose textSticker is null, is printed and
            // swallowed. In that case the canvas is not invalidated and nothing is recorded
            // through addItemAt.
            t.printStackTrace();
        }
    }

    /**
     * Starts loading an image for a sticker; null or empty URLs are ignored. Washi stickers are
     * loaded as GIF drawables with StickerLoadCallback2, and any other URL goes through
     * loadImageIntoSticker with no original sticker data.
     */
    public final void loadImageSource(String url, boolean isWashiSticker) {
        this.alignmentChanged = true;
        if (url != null && url.length() > 0) {
            if (isWashiSticker) {

                // The canvas reference is captured now and passed to the callback, so the callback
                // uses this view even if stickerView is replaced before the load completes.
                PW_StickerView view10 = this.stickerView;
                if (this.imageLoader == null) {
                    this.imageLoader = new ImageLoader(activity12);
                }

                this.imageLoader.loadAsGifDrawable(url, new StickerLoadCallback2(this, url, view10, 1), new ImageTarget(5), LoadPriority2.IMMEDIATE);
            } else {
                this.loadImageIntoSticker(url, this.stickerView, false, null);
            }

        }
    }

    /**
     * Fits a planner design into the canvas and optionally centres it. It then either renders the
     * design asynchronously from a file or web URL, or builds the sticker view at once.
     */
    public final void addSvgSticker(PlannerJson sticker, int undoIndex, String sourceTag, boolean center) {
        // The scale is the smaller of the two canvas-to-design ratios and is applied only when it
        // is below 1, so designs shrink to fit but never grow. Example: a canvas of 800x600 and a
        // design of 1000x500 give ratios 0.8 and 1.2, so the design becomes 800x400.
        float cwRatio = canvasWidth / sticker.getWidth().floatValue();
        float chRatio = canvasHeight / sticker.getHeight().floatValue();
        float baseScale = Math.min(cwRatio, chRatio);
        if (baseScale < 1.0f) {
            sticker.setWidth(sticker.getWidth() * baseScale);
            sticker.setHeight(sticker.getHeight() * baseScale);
        }

        // A design without a full size and position is dropped silently, with no sticker added.
        if (sticker.getWidth() != null && sticker.getHeight() != null && sticker.getLeft() != null && sticker.getTop() != null) {
            float designWidth = sticker.getWidth();
            float designHeight = sticker.getHeight();
            float left = sticker.getLeft();
            float top = sticker.getTop();
            double angle = sticker.getAngle();
            String nativeUrl = sticker.getSvgUrl();
            if (sticker.getReEdited() != null) {
                sticker.getReEdited().booleanValue();
            }

            // Centring replaces the stored position. Continuing the example: left = (800 - 800) /
            // 2 = 0 and top = (600 - 400) / 2 = 100.
            if (center) {
                left = (canvasWidth - designWidth) / 2.0f;
                top = (canvasHeight - designHeight) / 2.0f;
            }

            if (nativeUrl != null && (nativeUrl.startsWith("file://") || nativeUrl.startsWith("http://") || nativeUrl.startsWith("https://"))) {
                SvgPlannerUtils.renderPlannerAsync(activity12, sticker, sticker.getSvgColors(), designWidth,
                        designHeight, sticker.getSvgUrl(), assetId, svgCache,
                        new StickerHostHolder(this, designWidth, designHeight, undoIndex, sourceTag, sticker, left, top, angle, nativeUrl));

            } else if (AppUtils2.isContextAlive(activity12) && isAdded()) {
                // Any other design is built immediately, but only while the activity is alive and
                // the fragment is attached. The layout receives the fitted size, the position and
                // the angle narrowed to float.
                PlannerStickerView calendarSticker = this.createStickerView(sticker, new EditorCallbacks(this), undoIndex, sourceTag);
                calendarSticker.applyLayout(designWidth, designHeight, left, top, (float) angle, null);
                stickerView.addCalendarSticker(calendarSticker, true);
            }

        }

    }

    /**
     * Loads a background image into a target view; null or empty URLs do nothing. Before loading,
     * scalableImageView's background is cleared to colour 0, which is transparent. The scalable
     * view itself gets a file load with BackgroundFileLoadListener, and any other view a plain
     * load.
     */
    public final void loadImageInto(ImageView targetView, String imageUrl) {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            scalableImageView.setBackgroundColor(0);
            if (targetView != null) {
                if (targetView == scalableImageView) {
                    imageLoader.loadFileInto(imageUrl, new ImageLoadOptions(this, 17),
                            new BackgroundFileLoadListener(this, imageUrl, 0));
                } else {

                    BackgroundImageLoadListener listener = new BackgroundImageLoadListener(this, imageUrl, 0);
                    imageLoader.loadImage(targetView, imageUrl, listener);
                }

            } else {

                // A null target still goes through loadImage, using listener variant 1 instead of
                // 0.
                BackgroundImageLoadListener listener = new BackgroundImageLoadListener(this, imageUrl, 1);
                imageLoader.loadImage(targetView, imageUrl, listener);
            }

        }
    }

    /**
     * Reports the handled view's selectable state. It returns true when there is no canvas or no
     * handled view, which onSearchQuery's own check turns into the action-menu path.
     */
    @Override
    public final boolean isSelected() {
        if (this.stickerView != null) {
            StickerView handlingView = this.stickerView.getHandlingView();
            if (handlingView != null) {
                return handlingView.isSelectable();
            }
        }

        return true;
    }

    /**
     * Starts loading a downloaded sticker; null or empty URLs are ignored. The GIF path passes the
     * LogoStickerJson as original data and the drawable path the SvgStickerJson, each through
     * StickerImageLoader with the canvas captured at call time.
     */
    public final void addLoadedSticker(String drawableUrl, boolean isGif, LogoStickerJson originalSticker, SvgStickerJson originalData) {
        this.alignmentChanged = true;
        if (drawableUrl != null && drawableUrl.length() > 0) {
            if (isGif) {
                // The GIF path uses imageLoader without creating it, so an earlier call must
                // already have set it. The drawable path below creates one on demand.
                PW_StickerView view12 = this.stickerView;
                this.imageLoader.loadAsGifDrawable(drawableUrl, new StickerImageLoader(this, drawableUrl, originalSticker, view12, 1), new ImageTarget(27), LoadPriority2.IMMEDIATE);

            } else {
                PW_StickerView view12 = this.stickerView;
                if (this.imageLoader == null) {
                    this.imageLoader = new ImageLoader(activity12);
                }

                ImageLoader glide3 = this.imageLoader;
                if (glide3 != null) {
                    // This only starts the load. The StickerImageLoader callback receives the URL,
                    // the original data and the canvas, and adding the sticker is left to it.
                    glide3.loadAsDrawable(drawableUrl, new StickerImageLoader(this, drawableUrl, originalData, view12, 0), new ImageTarget(4), LoadPriority2.IMMEDIATE);
                }

            }
        }

    }
}

package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_StickerCanvasView;

import java.util.Objects;

/**
 * Text sticker view that resizes by changing the font size instead of stretching, and hit-tests
 * hyperlink and reminder spans under a touch point.
 */
public final class TextStickerView extends StickerView {
    public boolean editMode;
    public float touchStartX, touchStartY;
    public int stickerId;
    public PageFragment editorOptInterface;
    public PageFragment editorReference;

    public EditText editText;
    public PW_StickerCanvasView stickerCanvasView;
    public TextSticker2 textSticker;
    /**
     * Only the pair for the dragged corner is set in onResizeStart; onResizeDrag reads the same
     * pair, so both must be given the same position.
     */
    public float anchorX0, anchorY0, anchorX1, anchorY1, anchorX2, anchorY2, anchorX3, anchorY3; // corner points captured when a resize starts
    public String uniqueIdForReminder;
    public float textOffsetX;
    public float textOffsetY;
    public float textOffsetScale;

    public TextStickerView(final Context context) {
        super(context);
    }

    @Override
    public void setDrawingSticker(boolean drawing) {

    }

    @Override
    public final void onGestureStart() {
        // Rotation state is reset before the posted callback runs, so a new touch never continues
        // an earlier rotation gesture.
        resetRotationState();
        post(new TextGestureTask(2, this, true));
    }

    @Override
    public final void onGestureEnd() {

    }

    /**
     * newScale is a distance from the anchor corner, and startDistance is the distance at the
     * previous applied step. Example: text size 40, startDistance 100, newScale 110 gives 44, a
     * 10% growth.
     */
    public final void applyScale(TextSticker2 textSticker, float newScale) {
        float scale = (textSticker.getTextSize()) * newScale / startDistance;
        // Both limits scale with canvas density, so the allowed range stays the same physical size
        // on every screen.
        float minTextSize = 3 * PageFragment.canvasDensity;
        float maxTextSize = 260 * PageFragment.canvasDensity;

        // Check if the new text size is within the allowed range
        if (!(scale >= minTextSize && scale <= maxTextSize)) {
            // If scale is smaller than minTextSize, set it to minTextSize
            if (scale < minTextSize) {
                EditorState.maxTextSize = (minTextSize);
                textSticker.setMaxTextSize(minTextSize);
                textSticker.resizeText();
            } else if (scale > maxTextSize) { // If scale is larger than maxTextSize, set it to maxTextSize
                EditorState.maxTextSize = (maxTextSize);
                textSticker.setMaxTextSize(maxTextSize);
                textSticker.resizeText();
            }
            // Do not update `startDistance` since scale is out of bounds and not applied
        } else { // If scale is within the allowed range, apply the scale
            // The shared EditorState.maxTextSize is written on every branch so it always matches the
            // size just given to the sticker.
            EditorState.maxTextSize = (scale);
            textSticker.setMaxTextSize(scale);
            textSticker.resizeText();
            // startDistance moves only when the new size is accepted. While clamped, later drags
            // are still measured against the last accepted distance, so the text does not jump
            // when the finger comes back into range.
            startDistance = newScale; // Update `startDistance` only if the scale is applied
        }
        // Remember the current text style
        EditorState.lastTextSize = (this.textSticker.getTextSize());
        EditorState.lastTextColor = (this.textSticker.getTextColor());
        EditorState.lastFontPath = (this.textSticker.getFontPath());
    }

    public void setEditorOptInterface(PageFragment editorOptInterface) {
        this.editorOptInterface = editorOptInterface;
    }

    public PageFragment getEditorReference() {
        return editorReference;
    }

    public void setEditorReference(PageFragment stickerEditFragment) {
        editorReference = stickerEditFragment;
    }

    @Override
    public final void onResizeStart(MotionEvent event, int position) {
        // Must run before any start state is overwritten, so a cancelled resize can go back to the
        // size before the drag.
        saveResizingInfoInCaseOfCancelAction();
        Matrix srcMatrix = this.textSticker.getMatrix();
        startMatrix.set(srcMatrix);
        startWidth = getWidth();
        startHeight = getHeight();
        touchStartX = event.getX();
        touchStartY = event.getY();
        // Mapped bound points are laid out as x,y pairs for corners 0 to 3, which is why corner n
        // reads indices 2n and 2n+1.
        boundPoints = getMappedBoundPoints();
        switch (position) {
            case 0:
                this.anchorX0 = boundPoints[0];
                this.anchorY0 = boundPoints[1];
                // Corners 0 and 3 measure along the main diagonal and corners 1 and 2 along the
                // cross diagonal; onResizeDrag must use the same pairing or the scale ratio is
                // wrong.
                startDistance = distanceToEdgeRotated90(anchorX0, anchorY0, touchStartX, touchStartY);
                break;
            case 1:
                this.anchorX1 = boundPoints[2];
                this.anchorY1 = boundPoints[3];
                startDistance = distanceToEdgeRotated180(anchorX1, anchorY1, touchStartX, touchStartY);
                break;
            case 2:
                this.anchorX2 = boundPoints[4];
                this.anchorY2 = boundPoints[5];
                startDistance = distanceToEdgeRotated180(anchorX2, anchorY2, touchStartX, touchStartY);
                break;
            case 3:
                this.anchorX3 = boundPoints[6];
                this.anchorY3 = boundPoints[7];
                startDistance = distanceToEdgeRotated90(anchorX3, anchorY3, touchStartX, touchStartY);
                break;
        }
        startX = getX();
        startY = getY();
    }

    @Override
    public final void onResizeDrag(MotionEvent event, int position) {
        // Despite its name, this holds a distance from the anchor corner, not an angle; it is
        // passed to applyScale as the new scale distance.
        float newRotation = 0;
        switch (position) {
            case 0:
                newRotation = distanceToEdgeRotated90(anchorX0, anchorY0, event.getX(), event.getY());
                break;
            case 1:
                newRotation = distanceToEdgeRotated180(anchorX1, anchorY1, event.getX(), event.getY());
                break;
            case 2:
                newRotation = distanceToEdgeRotated180(anchorX2, anchorY2, event.getX(), event.getY());
                break;
            case 3:
                newRotation = distanceToEdgeRotated90(anchorX3, anchorY3, event.getX(), event.getY());
                break;
        }
        applyScale(this.textSticker, newRotation);

        // The layout size follows the resized text sticker, so the view is fitted to its text and
        // not stretched.
        int newWidth = this.textSticker.getWidth();
        int newHeight = this.textSticker.getHeight();
        getLayoutParams().width = newWidth;
        getLayoutParams().height = newHeight;
        requestLayout();

        float atX = 0, atY = 0;

        // Shifts the view by the amount it shrank or grew on the dragged sides. The offset is zero
        // on sides that did not change. Example: a start width of 200 and a new width of 180 on
        // corner 1 moves x by 20.
        switch (position) {
            case 0:
                break;
            case 1:
                atX = startWidth - newWidth;
                break;
            case 2:

                atY = startHeight - newHeight;
                break;
            case 3:
                atX = startWidth - newWidth;
                atY = startHeight - newHeight;
                break;
        }

        if (getRotation() == 0) {
            setX(startX + atX);
            setY(startY + atY);
        } else {
            // Under rotation the offset is rotated by the view angle, so the side kept fixed stays
            // in place on screen.
            float newRotationInRadius = (float) Math.toRadians(getRotation());
            float distanceX = (float) (atX * Math.cos(newRotationInRadius) - atY * Math.sin(newRotationInRadius));
            float distanceY = (float) (atX * Math.sin(newRotationInRadius) + atY * Math.cos(newRotationInRadius));
            setX(startX + distanceX);
            setY(startY + distanceY);
        }

        invalidate();
    }

    @Override
    public final void setStickerSize(float scrollX, float scrollY) {
    }

    public final void setAllSpansSelected(TextSticker2 sticker, boolean b) {

        if (sticker != null && sticker.getText() != null) {
            // A sticker with empty text is skipped, so no reminder span is touched.
            if (sticker.getText() == null || !sticker.getText().toString().isEmpty()) {
                SpannableString spannedText = new SpannableString(sticker.getText());
                ReminderSpan[] newReminderSpans = spannedText.getSpans(0, sticker.getText().length(), ReminderSpan.class);
                if (newReminderSpans.length > 0) {
                    for (int i = 0; i < newReminderSpans.length; i++) {
                        newReminderSpans[i].highlightBackground = b;
                        invalidate();
                    }
                }
            }
        }
        if (sticker != null && sticker.getText() != null) {
            SpannableStringBuilder stringBuilder = sticker.getText();
            LinkSpan[] linkSpans = stringBuilder.getSpans(0, stringBuilder.length(), LinkSpan.class);
            int spanSize = linkSpans.length;
            for (int i = 0; i < spanSize; i++) {
                linkSpans[i].bgHighlight = b;
                invalidate();
            }
        }
    }

    public final boolean selectHyperLinkAt(final int x, final int y) {
        if (this.textSticker != null) {
            int totalWidth = getLayoutParams().width;
            int totalHeight = getLayoutParams().height;
            float currentRotation = getRotation();

            invalidate();
            // Returns on the first link that matches. Earlier links in the list win when links
            // overlap.
            for (TextHighlight linkHighlight : textSticker.getHyperLinkArrayList()) {
                if (textSticker == null || textSticker.getText() == null || linkHighlight == null || (linkHighlight.startLocation >= linkHighlight.endLocation)) {
                    continue;
                }
                boolean isTouched = false;
                try {

                    // Find whether the x, y coordinate is over this link.
                    Layout.Alignment alignment;
                    switch (this.textSticker.getAlignment()) {
                        case 1:
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                            break;
                        case 2:
                            alignment = Layout.Alignment.ALIGN_CENTER;
                            break;
                        case 3:
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            break;
                        default:
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                            break;
                    }

                    // The layout is rebuilt with the view's current width and the sticker's
                    // alignment and spacing, so line positions match what is drawn. It is rebuilt
                    // for every link on every tap.
                    StaticLayout staticLayout = new StaticLayout(textSticker.getText(), textSticker.getTextPaint(), getWidth(), alignment, this.textSticker.lineSpacingMultiplier, this.textSticker.lineSpacingExtra, true);

                    // Make sure the span range is as per the view
                    int startSpan = Math.max(0, linkHighlight.startLocation);
                    int endSpan = Math.min(textSticker.getText().length(), linkHighlight.endLocation);
                    if (startSpan >= endSpan) {
                        continue;
                    }

                    // The span may cover several lines, so each line is checked separately
                    final int startLine = staticLayout.getLineForOffset(startSpan);
                    final int endLine = staticLayout.getLineForOffset(endSpan);

                    // The touch is turned back into unrotated sticker coordinates, because the
                    // layout positions are unrotated.
                    final int[] touchRotations = rotateTouchPoint(currentRotation, x, y);
                    final int touchX = touchRotations[0];
                    final int touchY = touchRotations[1];

                    // Iterate for each line and find whether the coordinate falls on the line
                    for (int currentLine = startLine; currentLine <= endLine; currentLine++) {
                        final int currentLineStartOffSet = currentLine == startLine ? startSpan : staticLayout.getLineStart(currentLine);
                        // Lines other than the last end one character before getLineEnd, so the
                        // trailing break or space is not counted.
                        final int currentLineEndOffSet = currentLine == endLine ? endSpan : staticLayout.getLineEnd(currentLine) - 1;

                        int xLineEnd = (int) staticLayout.getPrimaryHorizontal(currentLineStartOffSet);
                        int xLineStart = (int) staticLayout.getPrimaryHorizontal(currentLineEndOffSet);

                        // With right-to-left text the start offset can lie to the right of the end
                        // offset, so the two x values are put in order.
                        if (xLineStart > xLineEnd) {
                            int tempX = xLineEnd;
                            xLineEnd = xLineStart;
                            xLineStart = tempX;
                        }

                        final int lineTop = staticLayout.getLineTop(currentLine);
                        final int lineBottom = staticLayout.getLineBottom(currentLine);

                        // Check if the received coordinate falls on the current line
                        if ((touchX >= xLineStart) && (touchX <= xLineEnd) && (touchY >= lineTop) && (touchY <= lineBottom)) {
                            isTouched = true;
                            break;
                        }
                    }
                } catch (Exception error) {
                    error.getMessage();
                    continue;
                }
                if (!isTouched) {
                    continue;
                }
                if (linkHighlight.isAdded) {
                    // While in edit mode a tap on an added link is left to editing, and false is
                    // returned.
                    if (editMode) {
                        return false;
                    }
                    // A second tap on the link that is already selected closes its action mode and
                    // goes back to normal sticker selection.
                    if (this.actionMode != null && this.actionMode.getType() == 1 && Objects.equals(linkHighlight.uniqueId, (getSelectedHyperLink() != null) ? getSelectedHyperLink().uniqueId : "")) {
                        this.actionMode.finish();
                        this.actionMode = null;
                        updateContent();
                    } else {
                        setAllSpansSelected(this.textSticker, false);
                        highlightHyperLink(linkHighlight);
                        if (this.editorReference != null && stickerView != null) {
                            // An invisible edit text is added to the container, and the posted
                            // task receives the link with code 18.
                            final View view = ViewUtils.createEditText(getContext(), this, this.editorOptInterface);

                            view.setVisibility(INVISIBLE);
                            stickerView.addView(view);
                            stickerView.post(new DispatchTask(this, view, linkHighlight, 18, false));
                        }
                        refreshState();
                        if (this.editorReference != null) {
                            editorReference.resetEditor();
                        }
                        return true;
                    }
                } else {
                    // Links with this scheme are handled inside the editor. Any other link is
                    // opened through PdfLinkHelper after the sticker is deselected.
                    if (linkHighlight.id.contains("planwiz://")) {
                        if (editorReference != null)
                            this.editorReference.applyHyperlink(linkHighlight, this);
                    } else {
                        clearSelection();
                        if (this.editorReference != null) {
                            editorReference.resetEditor();
                        }
                        highlightHyperLink(linkHighlight);
                        PdfLinkHelper.openUrl(getContext(), linkHighlight.id);
                    }
                    refreshState();
                }
                return true;
            }
        }
        return false;
    }

    public final void updateTextOffset(float textWidthDifference) {
        if (textSticker == null) {
            return;
        }
        // Angles from 135 up to but not including 315 use the offset percent as given. Other
        // angles use its complement.
        float percentage = (textSticker.getCurrentAngle() >= 135 && textSticker.getCurrentAngle() < 315) ? EditorState.textOffsetPercent : 100 - EditorState.textOffsetPercent;
        float currentWidth = textSticker.getActualTextWidth();
        float newWidth = currentWidth * textSticker.getCurrentScale();
        // Example: a text width of 200, scale 1.5 and percentage 30 give newWidth 300,
        // textOffsetScale 90 and textOffsetX 210 plus the difference.
        textOffsetX = newWidth - (textOffsetScale = (newWidth / 100) * percentage) + textWidthDifference;
    }

    /**
     * Works like selectHyperLinkAt for reminders. The rotation is read inside each loop step, not
     * once before the loop.
     */
    public final boolean selectReminderAt(final int x, final int y) {
        if (this.textSticker != null) {
            invalidate();

            for (Reminder2 multipleReminder : textSticker.getMultipleReminders()) {
                if (textSticker == null || textSticker.getText() == null || multipleReminder == null || multipleReminder.getStartLocation() >= multipleReminder.getEndLocation()) {
                    continue;
                }
                boolean isTouched = false;
                try {

                    // Find whether the x, y coordinate is over this reminder.
                    Layout.Alignment alignment;
                    switch (this.textSticker.getAlignment()) {
                        case 1:
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                            break;
                        case 2:
                            alignment = Layout.Alignment.ALIGN_CENTER;
                            break;
                        case 3:
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                            break;
                        default:
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                            break;
                    }

                    StaticLayout staticLayout = new StaticLayout(
                            textSticker.getText(),
                            textSticker.getTextPaint(),
                            getWidth(),
                            alignment, this.textSticker.lineSpacingMultiplier,
                            this.textSticker.lineSpacingExtra,
                            true
                    );

                    // Make sure the span range is as per the view
                    int startSpan = Math.max(0, multipleReminder.getStartLocation());
                    int endSpan = Math.min(textSticker.getText().length(), multipleReminder.getEndLocation());
                    if (startSpan >= endSpan) {
                        continue;
                    }

                    // The span may cover several lines, so each line is checked separately
                    final int startLine = staticLayout.getLineForOffset(startSpan);
                    final int endLine = staticLayout.getLineForOffset(endSpan);

                    // Rotate the touch point according to the current view angle in relation to the text view bound
                    final int[] touchRotations = rotateTouchPoint(getRotation(), x, y);
                    final int touchX = touchRotations[0];
                    final int touchY = touchRotations[1];
                    // Iterate for each line and find whether the coordinate falls on the line
                    for (int currentLine = startLine; currentLine <= endLine; currentLine++) {

                        final int currentLineStartOffSet = currentLine == startLine ? startSpan : staticLayout.getLineStart(currentLine);
                        final int currentLineEndOffSet = currentLine == endLine ? endSpan : staticLayout.getLineEnd(currentLine) - 1;

                        int xLineEnd = (int) staticLayout.getPrimaryHorizontal(currentLineStartOffSet);
                        int xLineStart = (int) staticLayout.getPrimaryHorizontal(currentLineEndOffSet);

                        if (xLineStart > xLineEnd) {
                            int tempX = xLineEnd;
                            xLineEnd = xLineStart;
                            xLineStart = tempX;
                        }

                        final int lineTop = staticLayout.getLineTop(currentLine);
                        final int lineBottom = staticLayout.getLineBottom(currentLine);


                        // Check if the received coordinate falls on the current line
                        if ((touchX >= xLineStart) && (touchX <= xLineEnd) && (touchY >= lineTop) && (touchY <= lineBottom)) {
                            multipleReminder.getStartLocation();
                            multipleReminder.getEndLocation();
                            multipleReminder.getReminderId();
                            isTouched = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    continue;
                }
                if (!isTouched) {
                    continue;
                }
                if (editMode) {
                    return false;
                }
                // A second tap on the reminder that is already selected closes the action mode.
                // Mode type 1 is the same one checked for links.
                if (this.actionMode != null && this.actionMode.getType() == 1 && Integer.valueOf(multipleReminder.getReminderId()).equals((getSelectedMultiReminder() != null) ? getSelectedMultiReminder().getReminderId() : "")) {
                    this.actionMode.finish();
                    this.actionMode = null;
                    updateContent();
                    return true;
                } else {
                    setAllSpansSelected(this.textSticker, false);
                    if (textSticker != null && textSticker.getText() != null) {
                        SpannableStringBuilder stringBuilder = textSticker.getText();
                        ReminderSpan[] reminderSpans = stringBuilder.getSpans(0, stringBuilder.length(), ReminderSpan.class);
                        for (ReminderSpan reminderSpan : reminderSpans) {
                            // Reminders are matched by id, and exactly the tapped reminder's spans
                            // are highlighted.
                            if (multipleReminder.getReminderId() == reminderSpan.reminder.getReminderId()) {
                                reminderSpan.highlightBackground = true;
                            } else reminderSpan.highlightBackground = false;
                            invalidate();
                        }
                    }
                    if (this.editorReference != null && stickerView != null) {
                        final View view = ViewUtils.createEditText(getContext(), this, this.editorOptInterface);
                        view.setVisibility(INVISIBLE);
                        stickerView.addView(view);
                        // The posted task receives the reminder with code 19, where links use code
                        // 18.
                        stickerView.post(new DispatchTask(this, view, multipleReminder, 19, false));
                    }
                    refreshState();
                    if (this.editorReference != null) {

                        editorReference.resetEditor();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final void highlightHyperLink(TextHighlight textHighlight) {
        if (textSticker != null && textSticker.getText() != null) {
            SpannableStringBuilder stringBuilder = textSticker.getText();
            LinkSpan[] linkSpans = stringBuilder.getSpans(0, stringBuilder.length(), LinkSpan.class);
            for (LinkSpan linkSpan : linkSpans) {
                if (textHighlight.uniqueId.equals(linkSpan.linkStyle.uniqueId)) {
                    linkSpan.bgHighlight = true;
                } else linkSpan.bgHighlight = false;
                invalidate();
            }
        }
    }

    public String getUniqueIdForReminder() {
        return uniqueIdForReminder;
    }



    @Override
    public final void onStickerFocus() {
        if (!editMode) {
            updateContent();
        }
        if (operationListener != null) {
            operationListener.onItemHighlighted(this);
        }
    }

    @Override
    public final boolean isStickerVisible() {
        // With no sticker attached the view counts as visible and not locked.
        return textSticker != null ? textSticker.isStickerVisible() : true;
    }

    @Override
    public final boolean isStickerLocked() {
        return textSticker != null ? textSticker.isStickerLock() : false;
    }

    @Override
    public final boolean isInteractionBlocked() {
        // Returns true when interaction is blocked, or when the sticker is locked or hidden.
        if (interactionBlocked||(textSticker!=null&&(textSticker.isStickerLock() || !textSticker.isStickerVisible())))return true;
        return false;
    }

    @Override
    public final boolean isDrawingSticker() {
        return false;
    }
    @Override
    public final void updateContent() {
        if (stickerView != null && stickerView.getEditorReference() != null)
            stickerView.getEditorReference().setTextOptionsVisible(false);
        if (stickerView != null && stickerView.getEditorReference() != null)
            stickerView.getEditorReference().closeOpenPanels();
        if (this.actionMode != null) {
            this.actionMode.finish();
            this.actionMode = null;
            setAllSpansSelected(this.textSticker, false);
        }
        // In edit mode the edit text is focused and the keyboard is opened. Outside edit mode any
        // text editing is finished and this sticker becomes the only selected one.
        if (editMode) {

            if (EditorState.isTextEditMode) {
                if (editText != null) {
                    if (!editText.hasFocus()) {
                        editText.requestFocus();
                    }
                    if (editorOptInterface != null) {
                        editorOptInterface.onEditTextFocused(editText, this);
                        editorOptInterface.attachEditText(editText, this);
                    }
                    if (EditorState.useTextEditorDialog) {
                        getEditorReference().openTextEditor();
                        return;
                    }
                    if (editorOptInterface != null && !editorOptInterface.isHardwareKeyboardConnected()) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    syncWithEditorFragment();
                    return;
                }
            } else {
                if (EditorState.useTextEditorDialog) {
                    getEditorReference().openTextEditor();
                    return;
                }
                // The edit text is created only once. The backups of links, reminders and calendar
                // events are taken before editing, and the canvas view is hidden while the edit
                // text is shown.
                if (editText == null) {
                    editText = ViewUtils.createEditText(getContext(), this, this.editorOptInterface);
                    editText.post(new DispatchRunnable2(this, 10));
                    this.editorOptInterface.setEditText(editText);
                    stickerView.addView(editText);
                    if (textSticker != null) {
                        textSticker.storeHyperLinkArrayListForBackUp();
                        textSticker.storeMultipleRemindersForBackUp();
                        textSticker.storeCalendarEventArrayListForBackUp();
                    }
                    stickerCanvasView.setVisibility(View.GONE);
                }


                // Resize handles are detached, so dragging cannot resize the sticker while its
                // text is being typed.
                iconBorderView.setResizeableView(null);
                stickerView.setHandlingViewOnly(this);
                setAllSpansSelected(this.textSticker, false);
                syncWithEditorFragment();
                editText.requestFocus();

                // Clear the whitespace placeholder before editing
                if (editText.getText().toString().equals("         ")) {
                    editText.setText("");
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                // On a landscape tablet the shared editing flag is set here. Other layouts leave
                // it to the rest of the flow.
                if (AppUtils2.isTablet(getContext())) {
                    if (AppUtils2.isLandscape(getContext())) {
                        EditorState.isTextEditMode = true;
                        return;
                    }
                }
            }
        } else {


            if (EditorState.isTextEditMode) {
                StickerView sticker;
                if ((sticker = this.stickerView.getHandlingView()) instanceof TextStickerView)
                    if (EditorState.isTextEditMode) {
                        EditorState.isTextEditMode = false;
                        if (this.stickerView.getOnStickerOperationListener() != null) {
                            operationListener.onItemEdited((TextStickerView) sticker);
                        }
                    }

                finishTextEditing();
            }


            // With a hardware keyboard, or on a landscape tablet, editing is finished on selection
            // even when the flag was not set.
            if(editorOptInterface !=null&&(editorOptInterface.isHardwareKeyboardConnected() || ( AppUtils2.isTablet(getContext())&& AppUtils2.isLandscape(getContext()))))
            {
                finishTextEditing();
            }

            // Every other sticker is deselected before this one is shown as selected, so only one
            // sticker stays selected.
            for (int i = 0; i < stickerView.getChildCount(); i++) {
                View childAt = stickerView.getChildAt(i);
                if ((childAt instanceof StickerView && !childAt.equals(this))) {
                    ((StickerView) childAt).clearSelection();
                }
            }
            select();
            this.stickerView.setHandlingItems(this, this.textSticker);
            if (this.operationListener != null) {
                operationListener.onItemSelected(this);
            }
        }

    }

    public TextHighlight getSelectedHyperLink() {
        if (this.textSticker != null && this.textSticker.getText() != null) {
            SpannableStringBuilder stringBuilder = this.textSticker.getText();
            LinkSpan[] linkHighlights = stringBuilder.getSpans(0, stringBuilder.length(), LinkSpan.class);
            for (LinkSpan linkHighlight : linkHighlights) {
                if (linkHighlight.bgHighlight) {
                    return linkHighlight.linkStyle;
                }
            }
        }
        return null;
    }

    public Reminder2 getSelectedMultiReminder() {
        if (this.textSticker != null && this.textSticker.getText() != null) {
            SpannableStringBuilder stringBuilder = this.textSticker.getText();
            ReminderSpan[] reminderSpans = stringBuilder.getSpans(0, stringBuilder.length(), ReminderSpan.class);
            for (ReminderSpan reminderSpan : reminderSpans) {
                if (reminderSpan.highlightBackground) {
                    return reminderSpan.reminder;
                }
            }
        }
        return null;
    }


    @Override
    public int getId() {
        return this.stickerId;
    }

    @Override
    public Integer getIndex() {
        if (this.textSticker != null) {
            return this.textSticker.getIndex();
        }
        return -1;
    }

    @Override
    public void setIndex(int index) {
        if (this.textSticker != null) {
            this.textSticker.setIndex(index);
        }
    }

    public void setSticker(Sticker drawable) {
        sticker = drawable;
        this.textSticker = (TextSticker2) drawable;
        // The drawable must be a TextSticker2, or the cast throws. stickerCanvasView must already
        // be set before this is called.
        this.textSticker.setResizeableView(this);
        this.stickerCanvasView.setSticker(this.textSticker);
    }

    @Override
    public void setStickerLock(boolean value) {
        if (this.textSticker != null) {
            this.textSticker.setStickerLock(value);
        }
    }

    @Override
    public void setStickerVisible(boolean value) {
        if (this.textSticker != null) {
            this.textSticker.setStickerVisible(value);
        }
    }

    // Maps a touch point into the coordinates of the unrotated sticker
    public final int[] rotateTouchPoint(float currentRotation, int pointX, int pointY) {
        if (currentRotation == 0) {
            return new int[]{pointX, pointY};
        }

        final Matrix matrix = new Matrix();
        // Rotates about the sticker's centre and then inverts the matrix, which undoes the view
        // rotation on the point.
        matrix.setRotate(currentRotation, textSticker.getWidth() / 2f, textSticker.getHeight() / 2f);
        matrix.invert(matrix);

        final float xy[] = {pointX, pointY};
        matrix.mapPoints(xy);

        final int point[] = new int[2];
        point[0] = (int) xy[0];
        point[1] = (int) xy[1];

        return point;
    }

    public void setTextAlign(int i) {
        try {
            if (this.editText != null) {
                AlignmentUtils.applyAlignment(this.editText.getText(), i);
                editText.getWidth();
                // Codes 1 to 4 pick the gravity. Code 4 also turns on inter-word justification
                // from API 29.
                if (i != 1) {
                    if (i == 2) {
                        this.editText.setGravity(49);
                    } else if (i == 3) {
                        this.editText.setGravity(8388661);
                    } else if (i == 4) {
                        this.editText.setGravity(8388659);
                        if (Build.VERSION.SDK_INT >= 29) {
                            this.editText.setJustificationMode(1);
                        }
                    }
                } else {
                    this.editText.setGravity(8388659);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setZoomScale(float scale) {
        invalidate();
    }





    /**
     * Redraws the handles and the canvas view together with the view, so they never lag behind it.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        invalidateHandles();
        if (this.stickerCanvasView != null) {
            this.stickerCanvasView.invalidate();
        }
    }



    public final void syncWithEditorFragment() {
        // Only used with the landscape tablet layout, where the editor fragment tracks the text
        // being edited.
        if (AppUtils2.isTablet(getContext()) && AppUtils2.isLandscape(getContext())) {
            if (this.editorReference != null) {
                PlannerEditorFragment editorFragment = this.editorReference.editorFragment;
                if (editorFragment != null) {
                    editorFragment.onTextStickerEditing(this);
                }
            }
        }
    }

    /** The canvas tap's test of a hyperlink under the tap, in view pixels (selectHyperLinkAt). */
    public final boolean hitTestTop(int x, int y) {
        return selectHyperLinkAt(x, y);
    }

    /** The canvas tap's test of a reminder under the tap, in view pixels (selectReminderAt). */
    public final boolean hitTestBottom(int x, int y) {
        return selectReminderAt(x, y);
    }

    /**
     * A tap on this text sticker while the text tool is on: the sticker goes into edit mode, so
     * the selection that follows opens its text for typing (updateContent).
     */
    public final void onTapped() {
        editMode = true;
    }

    /**
     * The canvas tap on this text: its own tap action (updateContent) closes the editor's open
     * panels and selects it, and the selected text then takes the focus, which opens its text
     * panel (PageFragment.onItemAdded), as a text just typed does. In edit mode the tap opens the
     * text for typing instead, and its panel opens once the typing ends.
     */
    @Override
    public void handleTap() {
        updateContent();
        if (!editMode && operationListener != null && stickerView != null && stickerView.getHandlingView() == this) {
            operationListener.onItemAdded(this);
        }
    }

    /**
     * Set where interaction with this text is held off as a whole; isInteractionBlocked also
     * blocks a locked or hidden text.
     */
    public boolean interactionBlocked;

    /** Cleared by the text-width handle on each drag step once the text has been re-laid out. */
    public boolean resetPending;

    /**
     * After a tap on a link or reminder: this text becomes the only selected sticker, the planner
     * sticker's twin (notifySelectionChanged) doing the same through selectExclusively.
     */
    public final void refreshState() {
        selectExclusively();
    }

    /**
     * Ends typing into this text: the page rebuilds the sticker from the edit text and removes the
     * edit text (PageFragment.applyTextEdit).
     */
    public final void finishTextEditing() {
        if (this.editorReference != null) {
            this.editorReference.applyTextEdit(this, false);
        }
    }

    /**
     * The text-width handle's press and release: the size and place its drag measures from
     * (startWidth, startHeight, startX, startY), taken as onResizeStart takes them.
     */
    public final void prepareTextEdit() {
        startWidth = getWidth();
        startHeight = getHeight();
        startX = getX();
        startY = getY();
    }

    /**
     * A new gesture starts from the current angle: the rotation start and the snap of the last
     * rotation are dropped (beginRotate takes them afresh).
     */
    public final void resetRotationState() {
        rotationSnapped = false;
        startRotation = getRotation();
        startAngle = 0.0F;
    }


    /** A text layer is in its edit mode while its inline editor is open (editMode). */
    @Override
    public boolean isEditing() {
        return editMode;
    }


    /** The page's name for setAllSpansSelected: the text's spans shown selected or not. */
    public final void updateSticker(TextSticker2 sticker, boolean selected) {
        setAllSpansSelected(sticker, selected);
    }

    /** The page's name for setAllSpansSelected: the text's spans shown selected or not. */
    public final void refreshText(TextSticker2 sticker, boolean selected) {
        setAllSpansSelected(sticker, selected);
    }

    /** The page's name for setAllSpansSelected: the text's spans shown selected or not. */
    public final void setEditingMode(TextSticker2 sticker, boolean selected) {
        setAllSpansSelected(sticker, selected);
    }

    /** The page's name for setAllSpansSelected: the text's spans shown selected or not. */
    public final void updateText(TextSticker2 sticker, boolean selected) {
        setAllSpansSelected(sticker, selected);
    }

    /** The editor's name for setAllSpansSelected, when the page takes a selection: the text's spans shown selected or not. */
    public final void applyTextUpdate(TextSticker2 sticker, boolean selected) {
        setAllSpansSelected(sticker, selected);
    }


    /**
     * The page's new text sticker has asked for the keyboard (BackgroundTask kind 24, 100 ms after
     * the editor was laid out): as after the keyboard request of editing mode, the editor
     * fragment is told which text is being edited (landscape tablets only).
     */
    public final void onSoftInputShown() {
        syncWithEditorFragment();
    }

    /**
     * The link an Edit / Go to Link menu (EditActionModeCallback) was opened for; the menu's Edit
     * lets it go before it opens the text for typing.
     */
    public TextHighlight selection;

    /**
     * The link menu's Edit: the text goes into edit mode and is opened for typing, as a tap with
     * the text tool followed by its selection opens it (onTapped, updateContent).
     */
    public final void openEditor() {
        onTapped();
        updateContent();
    }


    /** The text size, place and layout size the last resize started from (onResizeStart). */
    public float cancelTextSize;
    public float cancelX, cancelY;
    public int cancelWidth, cancelHeight;

    /**
     * Keeps what a resize starts from, before onResizeStart overwrites its start state, so a
     * cancelled resize has the text size, place and size before the drag to go back to.
     */
    public final void saveResizingInfoInCaseOfCancelAction() {
        if (this.textSticker != null) {
            cancelTextSize = this.textSticker.getTextSize();
        }
        cancelX = getX();
        cancelY = getY();
        cancelWidth = getWidth();
        cancelHeight = getHeight();
    }
}

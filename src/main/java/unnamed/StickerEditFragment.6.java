/*
 * Edits stickers on a zoomable planner page. It applies the page's background grid style to the
 * scalable image view and fills a planner sticker's weekday fields with dates, posting each
 * field's text with a growing delay. It logs an "add entries" analytics event built from the host
 * editor's state, and floats a button or anchor view above a sticker, mapping its possibly rotated
 * bounds through the current zoom and pan. It sends picked images to UCrop, optionally locked to
 * the canvas aspect ratio. The positioning methods read zoomLayout, canvasContainer, cardView and
 * activity12, so these must be set before they are called.
 */
package unnamed;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.scalableimageview.PW_ScalableImageView;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ClickableViewAccessibility")
public class StickerEditFragment
        extends BaseFragment
        implements View.OnClickListener, EditorCallback2, OnStickerActionListener, ActivityCallback {

    /**
     * Runs the delayed TextSetterRunnable posts that fill date fields one after another.
     */
    public final Handler mainHandler4;

    /**
     * Host editor that supplies the fields sent with analytics events and shows error messages;
     * while it is null, no event is logged and those messages are skipped.
     */
    public EditorFragment editorCallback2;

    // ── Primary state ──
    public StickerEventBridge dataModel;
    public FileCache fileCache;
    /**
     * isEditing is what shouldIntercept reports.
     */
    public boolean hasFrame, isEditing;
    public boolean isEditing2, pendingTextChanges;
    /**
     * isScheduled stops toggleWithDelay from queuing a second refresh while one is pending;
     * isAnimating is flipped on each accepted toggle.
     */
    public boolean isScheduled, isAnimating;

    // ── View references ──
    public RelativeLayout bottomLayout, canvasContainer;
    public PW_MyCardViewForEditor cardView;
    public PW_ScalableImageView scalableImageView;
    public ImageView imageView2;
    public PW_ZoomLayout zoomLayout;
    public FrameLayout colorPickerContainer;
    public LinearLayout toolbarLayout;

    // ── Remaining fields ──
    public Activity activity12;
    public ValueAnimator animator;
    public String conversionType;
    public Date lastEditDate;
    public int pendingCount;
    public PageTemplate pageData;
    public View anchorView;
    public boolean isLocked2, hasChanges;
    /**
     * Set by setImageFromPath once a picked image passes the type and size checks, before cropping
     * starts.
     */
    public String imagePath;
    public boolean alignmentChanged;
    public int pageWidth;
    public boolean dateSelectionPending;
    public final SimpleDateFormat dateFormatter2;
    /**
     * Grows by fieldCount * daySpacing on every fillDateEntries call and is never reset there, so
     * it adds up across calls.
     */
    public int dayCount;
    public View rootView;
    public View btnViewForReminder;
    /**
     * daySpacing is the gap in milliseconds between successive date-field updates.
     */
    public final int cellDelay, daySpacing;
    public EditorFragment editorFragment;
    /**
     * Used as the crop aspect ratio when gravityMode is 2.
     */
    public float canvasWidth, canvasHeight;
    /**
     * gravityMode 2 makes setImageFromPath lock the crop to canvasWidth:canvasHeight; any other
     * value leaves the ratio free.
     */
    public int gravityMode, pageIndex2;

    /**
     * Applies the background pattern style to the scalable image view.
     */
    public final void applyBackgroundStyle(PageSettings pageInfo) {
        // Both values must be non-null, or the view is left unchanged; the grid style is unboxed
        // only after this check.
        if (pageInfo.isBackgroundIsSpread() != null && pageInfo.getBackgroundGridStyle() != null) {
            int gridStyle = pageInfo.getBackgroundGridStyle();
            // Style codes map as 0 to blank, 1 to dot grid, 2 to grid and 3 to lined. Any other
            // code leaves the view as it was. Each branch sets isSpread and the pattern, then
            // calls invalidate so the view redraws with them.
            if (gridStyle != 0) {
                if (gridStyle == 1) {
                    scalableImageView.isSpread = pageInfo.isBackgroundIsSpread();
                    scalableImageView.backgroundPattern = BackgroundPattern.DOT_GRID;
                    scalableImageView.invalidate();
                } else if (gridStyle == 2) {
                    scalableImageView.isSpread = pageInfo.isBackgroundIsSpread();
                    scalableImageView.backgroundPattern = BackgroundPattern.GRID;
                    scalableImageView.invalidate();
                } else if (gridStyle == 3) {
                    scalableImageView.isSpread = pageInfo.isBackgroundIsSpread();
                    scalableImageView.backgroundPattern = BackgroundPattern.LINED;
                    scalableImageView.invalidate();
                }
            } else {
                scalableImageView.isSpread = pageInfo.isBackgroundIsSpread();
                scalableImageView.backgroundPattern = BackgroundPattern.BLANK;
                scalableImageView.invalidate();
            }
        }
    }

    /**
     * Fills the date entry fields of a planner sticker, one field after another with a delay.
     */
    public final void fillDateEntries(
            PlannerStickerView plannerStickerView,
            Date currentDate) {
        ArrayList<PW_PlannerEditText> allDawEditText = plannerStickerView.dowTexts;

        // Shadows the field of the same name. With 7 fields and a daySpacing of 100, the field
        // grows by 700.
        int dayCount = allDawEditText.size();
        this.dayCount += dayCount * daySpacing;
        // Starting day comes from CalendarUtils, using the sticker's firstDayOfWeek and
        // maxWeekDay; it advances one day per field below.
        Calendar calendar = CalendarUtils.getWeekCalendar(
                currentDate,
                plannerStickerView.firstDayOfWeek,
                plannerStickerView.maxWeekDay);

        dateFormatter2.format(calendar.getTime());


        // Every field is cleared at once, so old dates vanish right away while the new ones arrive
        // one by one through the delayed posts.
        for (PW_PlannerEditText pw_plannerEditText : allDawEditText) {
            Editable editable = pw_plannerEditText.getText();
            editable.clear();
        }
        // Empty on the first pass, so the first field can never trigger the week restart below.
        String preTimeType = "";
        for (int i = 0; i < allDawEditText.size(); i++) {
            PW_PlannerEditText editText = allDawEditText.get(i);

            // Each field carries its own date pattern, so a new formatter is built per field.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(editText.getDateFormat(), Locale.getDefault());
            // When the time type changes, restart counting from the start of the week
            if (!preTimeType.isEmpty() && !preTimeType.equals(editText.getTimeType())) {
                // The restart goes back to the week start and then moves 7 - maxWeekDay days
                // ahead; with maxWeekDay 5 that is two days past the week start.
                calendar = CalendarUtils.getWeekStartCalendar(plannerStickerView.firstDayOfWeek, currentDate);
                calendar.add(Calendar.DAY_OF_WEEK, 7 - plannerStickerView.maxWeekDay);
            }

            // The field stores the raw time as well as the formatted text.
            editText.setTimeInMillis(calendar.getTimeInMillis());
            String text = simpleDateFormat.format(calendar.getTime());

            TextSetterRunnable runnable = new TextSetterRunnable(editText, text, 7);
            // Field i appears i * daySpacing ms after the call; with daySpacing 100, field 0 shows
            // at once and field 3 after 300 ms. The cast makes the product a long.
            mainHandler4.postDelayed(runnable, i * (long) daySpacing);

            // Advances one day after every field, whatever its time type.
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            preTimeType = editText.getTimeType();
        }
    }

    @Override
    public final boolean shouldIntercept() {
        return this.isEditing;
    }

    // ════════════════════════════════════════════
    // Analytics
    // ════════════════════════════════════════════

    public final void logAddEntriesEvent(String entryType, boolean logName) {
        // With no host editor, nothing is logged.
        EditorFragment editorFragment = this.editorCallback2;
        if (editorFragment == null) {
            return;
        }
        Bundle params = new Bundle();

        // is_cyo is 1 when the host's isPaused flag is set, else 0.
        params.putInt("is_cyo", editorFragment.isPaused ? 1 : 0);

        // is_from uses the host's value when present. Otherwise it is "deeplink" if AppConfig
        // reports isParsed, and it is omitted in all other cases.
        if (editorFragment.isFrom != null && !editorFragment.isFrom.isEmpty()) {
            params.putString("is_from", editorFragment.isFrom);
        } else if (AppConfig.getInstance().isParsed) {
            params.putString("is_from", "deeplink");
        }
        if (editorFragment.templateId != null && !editorFragment.templateId.isEmpty()) {
            params.putString("template_id", editorFragment.templateId);
        }
        // This "name" value is overwritten further down when lastTemplateName is non-empty,
        // because Bundle.putString replaces an existing key.
        if (logName && editorFragment.currentPageGroupId != null &&
                !editorFragment.currentPageGroupId.isEmpty()) {
            params.putString("name", editorFragment.currentPageGroupId);
        }
        // entryType must not be null, because isEmpty is called on it directly; an empty string
        // only drops the key.
        if (!entryType.isEmpty()) {
            params.putString("entry_type", entryType);
        }
        if (editorFragment.categoryName != null && !editorFragment.categoryName.isEmpty()) {
            params.putString("category_name", editorFragment.categoryName);
        }
        if (editorFragment.isPro != null && !editorFragment.isPro.isEmpty()) {
            params.putString("is_pro", editorFragment.isPro);
        }
        if (editorFragment.templateType != null && !editorFragment.templateType.isEmpty()) {
            params.putString("template_type", editorFragment.templateType);
        }
        if (editorFragment.searchText != null && !editorFragment.searchText.isEmpty()) {
            params.putString("search_text", editorFragment.searchText);
        }
        // template_name is sent only when isPaused is false, matching is_cyo = 0.
        if (!editorFragment.isPaused &&
                editorFragment.templateName != null &&
                !editorFragment.templateName.isEmpty()) {
            params.putString("template_name", editorFragment.templateName);
        }
        if (editorFragment.pageSize != null && !editorFragment.pageSize.isEmpty()) {
            params.putString("page_size", editorFragment.pageSize);
        }
        if (editorFragment.pageLayout != null && !editorFragment.pageLayout.isEmpty()) {
            params.putString("page_layout", editorFragment.pageLayout);
        }
        // A page color of 0 is left out; any other value is sent as a hex string.
        if (editorFragment.pageColor != 0) {
            params.putString("page_color", AppUtils2.toHexColor(editorFragment.pageColor));
        }
        if (editorFragment.pageType != null && !editorFragment.pageType.isEmpty()) {
            params.putString("page_type", editorFragment.pageType);
        }
        if (editorFragment.lastTemplateName != null && !editorFragment.lastTemplateName.isEmpty()) {
            params.putString("name", editorFragment.lastTemplateName);
        }
        // The same bundle is sent under the same event name to both Firebase and Smartlook.
        Analytics defaultInstance = Analytics.getDefaultInstance();
        defaultInstance.logFirebaseEvent(params, "editor_planner_add_entries");
        Analytics defaultInstance2 = Analytics.getDefaultInstance();
        defaultInstance2.logSmartlookEvent(params, "editor_planner_add_entries");
    }

    // ════════════════════════════════════════════
    // View Positioning
    // ════════════════════════════════════════════

    /**
     * Places the reminder button over the top of the given view, taking zoom and pan into account.
     */
    public final View positionViewOnScreen(View subject) {
        // Returns null only when there is no zoom layout; otherwise it always moves and returns
        // btnViewForReminder.
        if (zoomLayout == null) {
            return null;
        }

        // The absolute pan offsets are subtracted from scaled coordinates at average zoom and
        // above.
        RectF delta = zoomLayout.getTranslateDeltaBounds();
        float deltaXAbs = Math.abs(delta.left);
        float deltaYAbs = Math.abs(delta.top);

        RectF screenBounds = zoomLayout.viewRect;
        float scale = getZoomScale();
        float rotation = subject.getRotation();

        float posX, posY;

        // At rotations other than multiples of 180, the rotated corner points are used. They come
        // as eight floats in x,y pairs, so even indices are x and odd indices are y.
        if (rotation % 180f != 0f) {
            float[] corners = getViewCornerPoints(subject);
            float topX = corners[0], rightX = corners[2];
            float bottomX = corners[4], leftX = corners[6];
            float topY = corners[1], rightY = corners[3];
            float bottomY = corners[5], leftY = corners[7];

            // The button's y is the highest corner, meaning the smallest y, and its x is that same
            // corner's x.
            float topMost = Math.min(Math.min(topY, rightY), Math.min(bottomY, leftY));
            float mappedX = 0f;

            if (topMost == topY) {
                // When the rotation is an odd multiple of 90, such as 90 or 270, the top edge is
                // level, so x is shifted by half the view's height from that corner instead of
                // sitting on the corner itself.
                mappedX = (rotation % 90f == 0f)
                        ? topX - subject.getHeight() / 2f
                        : topX;
            } else if (topMost == rightY) {
                mappedX = (rotation % 90f == 0f)
                        ? rightX + subject.getHeight() / 2f
                        : rightX;
            } else if (topMost == bottomY) {
                mappedX = bottomX;
            } else if (topMost == leftY) {
                mappedX = leftX;
            }

            // At minimum zoom, pan is ignored and the draw-rect top is added. At average zoom, pan
            // is subtracted and the draw-rect top is added. Above that, pan is subtracted and the
            // draw-rect top is added only when it is positive. For example, scale 1, mappedX 200,
            // topMost 50 and draw-rect top 30 give (200, 80).
            if (scale == zoomLayout.getMinZoom()) {
                posX = scale * mappedX;
                posY = scale * topMost + zoomLayout.getDrawRect().top;
            } else if (scale == zoomLayout.getAvgZoom()) {
                posX = scale * mappedX - deltaXAbs;
                posY = scale * topMost + zoomLayout.getDrawRect().top - deltaYAbs;
            } else {
                posX = scale * mappedX - deltaXAbs;
                posY = scale * topMost - deltaYAbs;
                if (zoomLayout.getDrawRect().top > 0f) {
                    posY += zoomLayout.getDrawRect().top;
                }
            }
        } else {
            // Unrotated, the point is the horizontal center of the view's top edge. For example,
            // scale 2, x 100 and width 60 give posX 260 before the pan is subtracted.
            if (scale == zoomLayout.getMinZoom()) {
                posX = scale * subject.getX() + scale * subject.getWidth() / 2f;
                posY = scale * subject.getY() + zoomLayout.getDrawRect().top;
            } else if (scale == zoomLayout.getAvgZoom()) {
                posX = scale * subject.getX() + scale * subject.getWidth() / 2f - deltaXAbs;
                posY = scale * subject.getY() + zoomLayout.getDrawRect().top - deltaYAbs;
            } else {
                posX = scale * subject.getX() + scale * subject.getWidth() / 2f - deltaXAbs;
                posY = scale * subject.getY() - deltaYAbs;
                if (zoomLayout.getDrawRect().top > 0f) {
                    posY += zoomLayout.getDrawRect().top;
                }
            }
        }

        // When the scaled card is narrower than the container, the card is centered, so half the
        // spare width is added. For example, a container of 1000 and a card of 400 at scale 2 add
        // 100.
        float canvasWidth = canvasContainer.getWidth() - cardView.getWidth() * scale;
        if (canvasWidth > 0f) {
            posX += canvasWidth / 2f;
        }

        // Keeps x between 0 and the zoom layout's view width.
        if (posX > screenBounds.width()) {
            posX = screenBounds.width();
        } else if (posX < 0f) {
            posX = 0f;
        }

        if (posY > screenBounds.height()) {
            posY = screenBounds.height();
        } else if ((scale == zoomLayout.getMinZoom() || scale == zoomLayout.getAvgZoom())
                && posY < zoomLayout.getDrawRect().top) {
            posY = zoomLayout.getDrawRect().top + (float) (
                    AppUtils2.isTabletMode(activity12) ? 0 : btnViewForReminder.getHeight());
        } else {
            // Above average zoom, with the page scrolled past the container's top, the button is
            // pinned just inside the visible area whenever the sticker's topmost scaled corner
            // lies above it.
            if (scale > zoomLayout.getAvgZoom()) {
                float[] corners = getViewCornerPoints(subject);
                float minY = Math.min(Math.min(corners[1], corners[3]), Math.min(corners[5], corners[7]));
                if (zoomLayout.getDrawRect().top < 0f) {
                    if (zoomLayout.getDrawRect().top < -canvasContainer.getY()) {
                        if (minY * scale < -zoomLayout.getDrawRect().top - canvasContainer.getY()) {
                            posY = -canvasContainer.getY() + (float) (
                                    AppUtils2.isTabletMode(activity12) ? 0 : btnViewForReminder.getHeight());
                        }
                    } else if (minY * scale < 0f) {
                        posY = zoomLayout.getDrawRect().top + (float) (
                                AppUtils2.isTabletMode(activity12) ? 0 : btnViewForReminder.getHeight());
                    }
                } else if (minY * scale < 0f) {
                    posY = zoomLayout.getDrawRect().top + (float) (
                            AppUtils2.isTabletMode(activity12) ? 0 : btnViewForReminder.getHeight());
                }
            }
        }

        // Subtracting half the button's size centers it on the computed point.
        float offsetX = posX - (float) btnViewForReminder.getWidth() / 2f;
        float offsetY = posY - (float) btnViewForReminder.getHeight() / 2f;

        btnViewForReminder.setX(offsetX);
        btnViewForReminder.setY(offsetY);

        return btnViewForReminder;
    }

    // ════════════════════════════════════════════
    // Image Handling
    // ════════════════════════════════════════════

    public final void setImageFromPath(String path) {
        // Only the exact extensions jpg, png and jpeg are accepted; anything else gets the "valid
        // file" message.
        String ext = FileUtils.getFileExtension(path);
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            if (!path.isEmpty()) {
                File imageFile = new File(path);
                // Files over 20,971,520 bytes (20 × 1024 × 1024) are refused. The user is told,
                // and the file at that path is deleted.
                if (imageFile.length() > 20971520L) {
                    hideDefaultProgressBar();
                    if (editorCallback2 != null) {
                        editorCallback2.showMessage(
                                getResources().getString(R.string.err_img_too_large));
                    }
                    FileUtils.deleteFileAtPath(path);
                } else {

                    imagePath = path;
                    alignmentChanged = true;

                    // With gravityMode 2, the crop is locked to the canvas aspect ratio; the
                    // progress bar is not hidden in this branch.
                    if (gravityMode == 2) {
                        float aspectX = canvasWidth;
                        float aspectY = canvasHeight;
                        try {
                            // Remote URLs are passed through ensureHttpPrefix; any other path is
                            // turned into a file URI. Here path and imagePath hold the same value.
                            Uri originalUri = path.startsWith("https://") || imagePath.startsWith("http://")
                                    ? Uri.parse(AppUtils2.ensureHttpPrefix(imagePath))
                                    : Uri.parse(FileUtils.toFileUri(imagePath));

                            if (AppUtils2.isContextAlive(activity12)) {
                                // Each crop result gets a new PNG name, based on the current time
                                // in milliseconds, inside the crop folder.
                                Uri destinationUri = Uri.fromFile(new File(
                                        FileUtils.getFilesDirPath(activity12, PlanWizApplication.cropImageFolder),
                                        "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (originalUri != null && destinationUri != null) {
                                    // The result is capped at 1024 × 1024. UCrop.start opens the
                                    // crop screen from the activity, which then receives the
                                    // result.
                                    UCrop uCrop = configureCrop(UCrop.of(originalUri, destinationUri).withMaxResultSize(1024, 1024));
                                    uCrop.withAspectRatio(aspectX, aspectY);
                                    uCrop.start(activity12);
                                }
                            }
                        } catch (Throwable throwable) {
                            // A failure is only printed, and the UI task below is still posted.
                            throwable.printStackTrace();
                        }
                    } else {
                        hideDefaultProgressBar();


                        try {
                            Uri originalUri;
                            // Asset paths are first copied into a Temp folder and cropped from
                            // there. The folder is wiped and recreated each time, so it only ever
                            // holds the latest copy.
                            if (imagePath.startsWith("file:///android_asset/")) {
                                String filesDirPath = fileCache.getFilesDirPath();
                                String folderTemp = filesDirPath + "/Temp";
                                FileCache.deleteRecursively(folderTemp);
                                FileCache.createDirectory(folderTemp);

                                // The copy keeps the asset's own file name, taken from the text
                                // after the last slash.
                                String destinationPath = folderTemp + "/"
                                        + imagePath.substring(imagePath.lastIndexOf('/') + 1);
                                FileUtils.copyAssetToFile(activity12, imagePath, destinationPath);
                                originalUri = Uri.parse(FileUtils.toFileUri(destinationPath));
                            } else if (imagePath.startsWith("https://") || imagePath.startsWith("http://")) {
                                originalUri = Uri.parse(AppUtils2.ensureHttpPrefix(imagePath));
                            } else {
                                originalUri = Uri.parse(FileUtils.toFileUri(imagePath));
                            }

                            if (AppUtils2.isContextAlive(activity12)) {
                                Uri destinationUri = Uri.fromFile(new File(
                                        FileUtils.getFilesDirPath(activity12, PlanWizApplication.cropImageFolder),
                                        "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
                                if (originalUri != null && destinationUri != null) {
                                    UCrop uCrop = configureCrop(UCrop.of(originalUri, destinationUri).withMaxResultSize(1024, 1024));
                                    uCrop.start(activity12);
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }

                    // After cropping is launched, UiTaskRunnable2 with code 2 is posted to the UI
                    // thread, but only while the activity is alive and the fragment is attached.
                    if (AppUtils2.isContextAlive(activity12) && isAdded()) {
                        activity12.runOnUiThread(new UiTaskRunnable2(this, 2));
                    }
                }
            } else {
                hideDefaultProgressBar();
                // An empty path shows the pick-failed toast only while the activity is alive and
                // the fragment attached; the progress bar is hidden either way.
                if (AppUtils2.isContextAlive(activity12)
                        && isAdded()) {
                    Toast.makeText(activity12, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            hideDefaultProgressBar();
            if (editorCallback2 != null) {
                editorCallback2.showMessage("Please select valid file.");
            }
        }
    }

    // ════════════════════════════════════════════
    // Lifecycle / Interface Helpers
    // ════════════════════════════════════════════

    public final void notifyCallbackIfAllowed() {
        // Acts only in tablet mode, and uses editorFragment rather than editorCallback2.
        if (AppUtils2.isTabletMode(activity12)) {
            EditorFragment editorFragment = this.editorFragment;
            if (editorFragment != null) {
                editorFragment.restoreEditor();
            }
        }
    }

    public final void addItemAt(int index, StickerView stickerView) {
        // A null sticker is ignored; otherwise it goes to applyChangedItems as a one-item list at
        // the given index.
        if (stickerView != null) {
            ArrayList<StickerView> views = new ArrayList<>();
            views.add(stickerView);
            applyChangedItems(index, views);
        }
    }

    /**
     * Places the anchor view over the top of the given sticker, taking zoom and pan into account.
     */
    public final void positionItemOnScreen(StickerView sticker) {
        // Uses the same math as positionViewOnScreen, but takes corners from the sticker's mapped
        // bound points and moves anchorView. It does nothing for a null sticker or a missing zoom
        // layout.
        if (sticker != null) {
            if (zoomLayout == null) {
                return;
            }

            RectF translateDeltaBounds = zoomLayout.getTranslateDeltaBounds();
            float absLeft = Math.abs(translateDeltaBounds.left);
            float absTop = Math.abs(translateDeltaBounds.top);

            RectF rectF = zoomLayout.viewRect;
            float zoomScale = getZoomScale();

            float rotation = sticker.getRotation();
            float[] boundPoints;
            float x;
            float y;

            if (rotation % 180.0f != 0.0f) {
                boundPoints = sticker.getMappedBoundPoints();

                float f = boundPoints[0];
                float f2 = boundPoints[2];
                float f3 = boundPoints[4];
                float f4 = boundPoints[6];
                float f5 = boundPoints[1];
                float f6 = boundPoints[3];
                float f7 = boundPoints[5];
                float f8 = boundPoints[7];

                // x2 is the smallest corner y, which is the topmost corner, and x3 becomes that
                // corner's x. If no corner matches, for example with NaN values, x3 falls back to
                // 0.
                float minValue = Math.min(f5, f6);
                float min = Math.min(f7, f8);
                float x2 = Math.min(minValue, min);
                float x3;

                if (x2 == f5) {
                    // At exact odd multiples of 90 the top edge is level, so x is moved by half
                    // the sticker's height from the corner.
                    if (rotation % 90.0f == 0.0f) {
                        x3 = f - (sticker.getHeight() / 2.0f);
                    } else {
                        x3 = f;
                    }
                } else if (x2 == f6) {
                    if (rotation % 90.0f == 0.0f) {
                        x3 = f2 + (sticker.getHeight() / 2.0f);
                    } else {
                        x3 = f2;
                    }
                } else if (x2 == f7) {
                    x3 = f3;
                } else if (x2 == f8) {
                    x3 = f4;
                } else {
                    x3 = 0.0f;
                }

                // The three zoom cases follow the same pan and draw-rect rules as in
                // positionViewOnScreen.
                if (zoomScale == zoomLayout.getMinZoom()) {
                    x = zoomScale * x3;
                    y = zoomScale * x2;
                    y += zoomLayout.getDrawRect().top;
                } else {
                    if (zoomScale == zoomLayout.getAvgZoom()) {
                        x = zoomScale * x3;
                        x -= absLeft;
                        y = zoomScale * x2;
                        y += zoomLayout.getDrawRect().top;
                        y -= absTop;
                    } else {
                        x = zoomScale * x3;
                        x -= absLeft;
                        y = zoomScale * x2;
                        y -= absTop;
                        if (zoomLayout.getDrawRect().top > 0.0f) {
                            y += zoomLayout.getDrawRect().top;
                        }
                    }
                }
            } else if (zoomScale == zoomLayout.getMinZoom()) {
                // Unrotated, the anchor targets the center of the sticker's top edge.
                x = zoomScale * sticker.getX() + ((zoomScale * sticker.getWidth()) / 2.0f);
                y = zoomScale * sticker.getY() + zoomLayout.getDrawRect().top;
            } else if (zoomScale == zoomLayout.getAvgZoom()) {
                x = zoomScale * sticker.getX() + ((zoomScale * sticker.getWidth()) / 2.0f);
                x -= absLeft;
                y = zoomScale * sticker.getY() + zoomLayout.getDrawRect().top;
                y -= absTop;
            } else {
                x = zoomScale * sticker.getX() + ((zoomScale * sticker.getWidth()) / 2.0f);
                x -= absLeft;
                y = zoomScale * sticker.getY() - absTop;
                if (zoomLayout.getDrawRect().top > 0.0f) {
                    y += zoomLayout.getDrawRect().top;
                }
            }

            // Adds half the spare width when the scaled card is narrower than the container,
            // matching how the card is centered.
            float width = ((float) canvasContainer.getWidth()) - (((float) cardView.getWidth()) * zoomScale);
            if (width > 0.0f) {
                x += width / 2.0f;
            }

            // Keeps x between 0 and the view width.
            if (x > rectF.width()) {
                x = rectF.width();
            } else if (x < 0.0f) {
                x = 0.0f;
            }

            if (y > rectF.height()) {
                y = rectF.height();
            } else if ((zoomScale == zoomLayout.getMinZoom() || zoomScale == zoomLayout.getAvgZoom())
                    && y < zoomLayout.getDrawRect().top) {
                y = zoomLayout.getDrawRect().top;

                y += AppUtils2.isTabletMode(activity12) ?
                        0 :
                        anchorView.getHeight();
            } else if (zoomScale > zoomLayout.getAvgZoom()) {
                // Above average zoom, the anchor is pinned into the visible area when the
                // sticker's topmost scaled corner is scrolled out of view.
                boundPoints = sticker.getMappedBoundPoints();

                float y3 = boundPoints[1];
                float y4 = boundPoints[3];
                float y5 = boundPoints[5];
                float y6 = boundPoints[7];

                float yMin1 = Math.min(y3, y4);
                float yMin2 = Math.min(y5, y6);
                float yMin = Math.min(yMin1, yMin2);

                if (zoomLayout.getDrawRect().top < 0.0f) {
                    if (zoomLayout.getDrawRect().top < -canvasContainer.getY()) {
                        if (yMin * zoomScale < -zoomLayout.getDrawRect().top - canvasContainer.getY()) {
                            y = -canvasContainer.getY()
                                    + (float) (AppUtils2.isTabletMode(activity12) ? 0 : anchorView.getHeight());
                        }
                    } else if (yMin * zoomScale < 0.0f) {
                        y = zoomLayout.getDrawRect().top
                                + (float) (AppUtils2.isTabletMode(activity12) ? 0 : anchorView.getHeight());
                    }
                } else if (yMin * zoomScale < 0.0f) {
                    y = zoomLayout.getDrawRect().top
                            + (float) (AppUtils2.isTabletMode(activity12) ? 0 : anchorView.getHeight());
                }
            }

            // Subtracting half the anchor's size centers it on the computed point.
            x -= anchorView.getWidth() / 2.0f;
            y -= (float) anchorView.getHeight() / 2.0f;

            anchorView.setX(x);
            anchorView.setY(y);
        }
    }

    public final void toggleWithDelay() {
        // Calls are ignored while a refresh is pending. This method never clears isScheduled
        // itself.
        if (!isScheduled) {
            try {
                isAnimating = !isAnimating;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            isScheduled = true;
            // ScheduledRefreshTask with code 0 runs 500 ms later on the main handler.
            getMainHandler().postDelayed(new ScheduledRefreshTask(this, 0), 500L);
        }
    }

}

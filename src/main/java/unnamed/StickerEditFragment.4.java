/*
 * Keeps the planner stickers in a sticker editor in step with a chosen date, handles editor
 * callbacks, and pans the zoom canvas so the text cursor stays in view. Hour labels on a
 * PlannerStickerView are grouped by time type, shifted by a time delta and rewritten in a chosen
 * format and letter case. Most rewrites are posted through delayHandler2, staggered by cellDelay
 * per index. The public refresh methods reset one shared counter (accumulatedDelay, syncDelay or
 * undoCount), set each field's reminder id to -1 and then call a per-page worker. They work on one
 * given page, or on every planner sticker when the page is null. scrollToCursor reads the window
 * positions of the zoom layout, the line view and the edit text, and pans the zoom layout first
 * vertically and then horizontally.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;
import com.ui.view.zoomview.PW_ZoomLayout;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the editor's click listener and as its editor, sticker and bullet callback target, so it
 * is the one place where these events reach the canvas and its planner pages.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class StickerEditFragment extends ProgressFragment implements View.OnClickListener, EditorCallbacks2, StickerListener, BulletListener {
    // Static, so every instance shares it; scrollToCursor multiplies it by 12 to get the cursor
    // margin when no context resource can be read.
    public static float canvasDensity;
    // Its window y position is the reference line that scrollToCursor keeps the cursor line below.
    public PW_LineView lineView;
    public PageController pageController;
    public FileCache fileCache;
    // When canvasWidth is greater than canvasHeight, scrollToCursor always runs its horizontal pan
    // pass, even at minimum zoom.
    public float canvasWidth;
    public float canvasHeight;
    public int lastTouchMode;
    public Activity activity12;
    public EditorSession editorSession;
    public PW_ZoomLayout zoomLayout;
    public ImageView sampleImageView;
    public BottomSheetDialog bottomSheetDialog;
    public ImageView imageView2;
    public ToolbarController toolbarController;
    public PW_StickerView stickerView;
    public PW_IconAndBorderView iconBorderView;
    public PW_MyCardViewForEditor cardView;
    public LinearLayout toolbarLayout;
    public int pageWidth;
    public int pageHeight;
    public EditorState editorState;
    public final ArrayList history;
    public boolean isEditing2;
    public final Handler mainHandler;
    public boolean hasFrame;
    public boolean isTextMode;
    public boolean isTouching;
    public boolean isReady;
    // Reset to 0 by refreshTimes; updateTimeTexts and shiftTimeTexts add the size of only the
    // first group they visit times cellDelay.
    public int accumulatedDelay;
    // Reset to 0 by refreshTimesDisplay before dates are repopulated.
    public int undoCount;
    public int pendingDelay;
    // Reset to 0 by syncTimesByY before planners are rebound.
    public int syncDelay;
    public final int defaultHeight;
    // Delay step between posted text updates inside one group: item i is posted after i times this
    // value.
    public final int cellDelay;
    // Queue for the staggered TextSetterRunnable posts; updates from one call can still be pending
    // when the next call starts.
    public final Handler delayHandler2;
    // Receives forwarded option selections and the zoom state computed at the end of
    // scrollToCursor; both are skipped while it is null.
    public EditorFragment editorCallback2;

    // Moves every hour label of the page so that the first label of each time-type group lands on
    // date, keeping the spacing inside the group, then posts the new texts one by one. The format
    // pattern, paint, width and font case all come from the first hour text, which acts as the
    // sample for the whole page. An empty hourTexts list leaves the page untouched.
    public final void updateTimeTexts(PlannerStickerView pageData2, Date date) {
        ArrayList arrayList2 = pageData2.hourTexts;
        if (!arrayList2.isEmpty()) {
            date.getTime();
            // Groups labels by time type, so each group is shifted against its own first label and
            // not against the page's first label.
            Map<String, List<PW_PlannerEditText>> map0 = new HashMap<>();
            String formattedTime = "";
            Iterator it0 = arrayList2.iterator();

            while (it0.hasNext()) {
                PW_PlannerEditText tv = (PW_PlannerEditText) it0.next();
                String dt0 = tv.getTimeType();
                if (!map0.containsKey(dt0)) {
                    map0.put(dt0, new ArrayList());
                }
                ((List) map0.get(dt0)).add(tv);
            }


            PW_PlannerEditText samTv = (PW_PlannerEditText) arrayList2.get(0);
            DateFormat sam0 = new SimpleDateFormat(samTv.getDateFormat(), Locale.getDefault());
            Calendar sim0 = Calendar.getInstance();
            sim0.setTime(date);
            // Zeroes seconds and milliseconds (Calendar.SECOND and Calendar.MILLISECOND); only the
            // minute read on the next line matters.
            sim0.set(13, 0);
            sim0.set(14, 0);
            int i0 = sim0.get(Calendar.MINUTE);
            // The pattern is widened only when this remote flag is on; otherwise the sample's own
            // pattern is used as it stands.
            boolean is24 = RemoteConfigManager.getInstance().isHoursChange24Hr();
            if (is24) {
                Paint paint = samTv.getPaint();
                String sam1 = "h:mm a";
                String sam2 = "H:mm";
                // Show minutes only when the time is not on the hour and the field is wide enough
                if (!samTv.getDateFormat().contains("mm")) {
                    if (i0 != 0 ) {
                        // The wider pattern wins when it fits. For example, with a field width of
                        // 90 where "00:00 AM" measures 100 and "00:00" measures 70, "H:mm" is
                        // chosen; if neither fits, the sample's pattern is kept and formattedTime
                        // stays empty.
                        if (samTv.getWidth() >= paint.measureText("00:00 AM")) {
                            sam0 = new SimpleDateFormat(sam1, Locale.getDefault());
                            formattedTime = sam1;
                        } else if (samTv.getWidth() >= paint.measureText("00:00")) {
                            sam0 = new SimpleDateFormat(sam2, Locale.getDefault());
                            formattedTime = sam2;
                        }
                    }
                }
            }

            // Case falls back to "uppercase" when the sample has no font case or an empty one.
            String  str2 = (!arrayList2.isEmpty() && ((PW_PlannerEditText) arrayList2.get(0)).getFontCase() != null && !((PW_PlannerEditText) arrayList2.get(0)).getFontCase().isEmpty()) ? ((PW_PlannerEditText) arrayList2.get(0)).getFontCase() : "uppercase";
            Iterator it2 = arrayList2.iterator();

            while (it2.hasNext()) {
                PW_PlannerEditText tv2 = (PW_PlannerEditText) it2.next();
                // Every label is cleared at once, while the new texts arrive later through delayed
                // posts.
                tv2.getText().clear();
            }

            Iterator it3 = map0.values().iterator();
            boolean bool6 = false;
            while (it3.hasNext()) {
                List<PW_PlannerEditText> lsTv2 = (List) it3.next();
                int delay6 = cellDelay;
                if (!bool6) {
                    // Only the first group visited adds to the counter. HashMap order decides
                    // which group that is, so with cellDelay 20 a first group of 24 adds 480.
                    accumulatedDelay += lsTv2.size() * delay6;
                    bool6 = true;
                }
                if (!lsTv2.isEmpty()) {
                    // Offset between the target date and the group's first label. For example, a
                    // first label at 8:00 and a date at 9:30 give 90 minutes, so labels 8:00 and
                    // 9:00 become 9:30 and 10:30.
                    long st6 = date.getTime() - lsTv2.get(0).getTimeInMillis();
                    for (int i2 = 0; i2 < lsTv2.size(); i2++) {
                        PW_PlannerEditText tv6 = lsTv2.get(i2);
                        if (!formattedTime.isEmpty()) {
                            tv6.setDateFormat(formattedTime);
                        }
                        long tm6 = tv6.getTimeInMillis() + st6;
                        tv6.setTimeInMillis(tm6);
                        String doneText = sam0.format(new Date(tm6));
                        // Any case value other than the three listed leaves the formatted text as
                        // the formatter produced it.
                        switch (str2) {
                            case "lowercase":
                                doneText = doneText.toLowerCase();
                                break;
                            case "uppercase":
                                doneText = doneText.toUpperCase();
                                break;
                            case "capitalized":
                                doneText = TextSticker2.toTitleCase(doneText);
                                break;
                        }
                        TextSetterRunnable textSetterRunnable2 = new TextSetterRunnable(tv6, doneText, 10);
                        // Each group restarts at delay 0, so groups fill in parallel and item i of
                        // every group appears i times cellDelay later.
                        delayHandler2.postDelayed(textSetterRunnable2, (long) delay6 * i2);
                    }
                }
            }
        }
    }

    // Flips strike-through on the handling planner page when there is one, and otherwise on the
    // current text sticker. ViewUtils.strikeEnabled is set to the new state in both cases. Planner
    // pages use isTextMode to decide the scope of setStrikeAll. Nothing happens when stickerView
    // is null or neither case matches.
    @Override
    public final void toggleStrikeThrough() {
        PW_StickerView stickerView2 = this.stickerView;
        if (stickerView2 != null) {
            Sticker sticker2 = stickerView2.getCurrentSticker();
            StickerView currentView = this.stickerView.getHandlingView();
            if (currentView instanceof PlannerStickerView) {
                PlannerStickerView weekPageView = (PlannerStickerView) currentView;
                if (weekPageView.isStrikeSelected()) {
                    ViewUtils.strikeEnabled = false;
                    weekPageView.setStrikeAll(false, isTextMode);
                } else {
                    ViewUtils.strikeEnabled = true;
                    weekPageView.setStrikeAll(true, isTextMode);
                }
                // The planner branch records with addItemAt(5, ...) and the text branch with
                // addItemAt(1, ...), both passing the handling view.
                addItemAt(5, currentView);
            } else if (sticker2 instanceof TextSticker2) {
                TextSticker2 textSticker22 = (TextSticker2) sticker2;
                if (textSticker22.isStrikeText()) {
                    ViewUtils.strikeEnabled = false;
                    textSticker22.setStrikeText(false);
                } else {
                    ViewUtils.strikeEnabled = true;
                    textSticker22.setStrikeText(true);
                }
                // Text is measured again after the strike change, before the view is invalidated.
                textSticker22.resizeText();
                stickerView2.postInvalidate();
                addItemAt(1, currentView);
            }
        }
    }

    // Rebinds planner pages to date after setting the reminder id of every text field to -1. A
    // non-null page rebinds only that page; null walks every sticker and rebinds only
    // PlannerStickerView instances.
    public final void syncTimesByY(PlannerStickerView pageView, Date date) {
        this.syncDelay = 0;
        if (pageView != null) {
            Iterator it = pageView.textFields.iterator();
            while (it.hasNext()) {
                PW_PlannerEditText editText = (PW_PlannerEditText) it.next();
                editText.setReminder_id(-1);
            }
            bindPlanner(pageView, date);
            return;
        }
        Iterator it2 = this.stickerView.getAllSticker().iterator();
        while (it2.hasNext()) {
            StickerView stickerView0 = (StickerView) it2.next();
            if (stickerView0 instanceof PlannerStickerView) {
                PlannerStickerView W7PageView = (PlannerStickerView) stickerView0;
                Iterator it3 = W7PageView.textFields.iterator();
                while (it3.hasNext()) {
                    PW_PlannerEditText editText2 = (PW_PlannerEditText) it3.next();
                    editText2.setReminder_id(-1);
                }
                bindPlanner(W7PageView, date);
            }
        }
    }

    // Turns an image into a file uri inside the app folder. The file name is the part of uri after
    // its last '/', or the whole uri when there is none, so "a/b/pic.png" maps to
    // appFolder/pic.png. An existing file is reused; otherwise the drawable, which must be a
    // BitmapDrawable, is saved there. When the activity is not alive or fileCache is null, uri is
    // returned unchanged.
    public final String resolveImagePath(Drawable drawable, String uri) {
        if (AppUtils2.isContextAlive(this.activity12) && this.fileCache != null) {
            String filePath = FileUtils.EXTERNAL_STORAGE_PATH;
            String localFile = uri.substring(uri.lastIndexOf('/')  + 1);
            String appFolder = activity12.getFilesDir().getAbsolutePath() + "/" + PlanWizApplication.appName;
            StringBuilder builder = AppUtils3.newBuilderFrom(appFolder);
            String localStorageFile = BuilderUtils.appendAndBuild(File.separator, localFile, builder);
            fileCache.getClass();
            if (!FileCache.exists2(localStorageFile)) {
                filePath = FileUtils.saveBitmap(this.activity12, ((BitmapDrawable) drawable).getBitmap(), appFolder, localFile);
            } else {
                filePath = localStorageFile;
            }
            return FileUtils.toFileUri(filePath);
        }
        return uri;
    }

    // Adds long_shift milliseconds to hour labels and rewrites them with the given sdf and case.
    // Any non-empty format is stored as each label's new date format. With viewHolder null, every
    // label is shifted and the texts are posted staggered per group. Otherwise only labels whose
    // pendingText equals the target's are shifted, but every label is reformatted and set at once.
    public final void shiftTimeTexts(long long_shift, PlannerStickerView pageView, SimpleDateFormat sdf, String case_string, String format, PW_PlannerEditText viewHolder) {
        String dateFormat = "";

        Map<String, List<PW_PlannerEditText>> groupedMap = new HashMap<>();
        ArrayList<PW_PlannerEditText> arrayList11 = pageView.hourTexts;
        Iterator it = arrayList11.iterator();

        while (it.hasNext()) {
            PW_PlannerEditText cv = (PW_PlannerEditText) it.next();
            String dt = cv.getTimeType();
            if (!groupedMap.containsKey(dt)) {
                groupedMap.put(dt, new ArrayList());
            }
            ((List) groupedMap.get(dt)).add(cv);
        }

        Iterator it2 = arrayList11.iterator();

        while (it2.hasNext()) {
            PW_PlannerEditText tv2 = (PW_PlannerEditText) it2.next();
            // Clearing happens before any group is processed, so labels stay empty until their
            // posted text runs.
            tv2.getText().clear();
        }

        boolean bool7 = false;
        Iterator it3 = groupedMap.values().iterator();

        while (it3.hasNext()) {
            List<PW_PlannerEditText> lsbv = (List) it3.next();
            int delay7 = this.cellDelay;
            if (!bool7) {
                // Same first-group-only rule as in updateTimeTexts: the size of one group times
                // cellDelay is added to accumulatedDelay.
                this.accumulatedDelay += lsbv.size() * delay7;
                bool7 = true;
            }

            if (viewHolder == null) {
                for (int i2 = 0; i2 < lsbv.size(); i2++) {
                    PW_PlannerEditText tvtv = lsbv.get(i2);
                    long newTime = tvtv.getTimeInMillis() + long_shift;
                    tvtv.setTimeInMillis(newTime);
                    // Here the reminder id is reset only on the hour labels being rewritten, not
                    // on all text fields.
                    tvtv.setReminder_id(-1);
                    if (!format.isEmpty()) {
                        dateFormat = format;
                        tvtv.setDateFormat(dateFormat);
                    }
                    String doneText_ = sdf.format(new Date(newTime));
                    // Only "lowercase" and "uppercase" are handled here; "capitalized" or any
                    // other value keeps the sdf output.
                    switch (case_string) {
                        case "lowercase":
                            doneText_ = doneText_.toLowerCase();
                            break;
                        case "uppercase":
                            doneText_ = doneText_.toUpperCase();
                            break;
                    }
                    TextSetterRunnable runnable1 = new TextSetterRunnable(tvtv, doneText_, 12);
                    delayHandler2.postDelayed(runnable1, (long) i2 * delay7);
                }
            } else {
                PW_PlannerEditText targetTv = viewHolder;

                for (PW_PlannerEditText tv5 : lsbv) {
                    long offset5;
                    // Only texts sharing the target's pending text are shifted
                    int ref5 = tv5.pendingText.equals(targetTv.pendingText) ? 1 : 0;
                    if (ref5 != 0) {

                        offset5 = long_shift;
                    } else {
                        offset5 = 0L;
                    }
                    // Labels that do not match get offset 0, yet they are still reformatted with
                    // sdf and format, so the whole page ends up in one pattern.
                    long newTime5 = tv5.getTimeInMillis() + offset5;
                    tv5.setTimeInMillis(newTime5);
                    tv5.setReminder_id(-1);
                    if (!format.isEmpty()) {
                        tv5.setDateFormat(format);
                    }                   String doneText6 = sdf.format(new Date(newTime5));
                    switch (case_string) {
                        case "lowercase":
                            doneText6 = doneText6.toLowerCase();
                            break;
                        case "uppercase":
                            doneText6 = doneText6.toUpperCase();
                            break;
                    }
                    // Set directly instead of through delayHandler2, so the targeted path shows
                    // its result immediately.
                    tv5.setText(doneText6);
                }
            }
        }
    }

    @Override
    public final void onOptionSelected(View view, OptionItem item) {
        // Forwarded only while editorCallback2 is set; otherwise the selection is dropped.
        EditorFragment editorFragment = this.editorCallback2;
        if (editorFragment != null) {
            editorFragment.onOptionSelected(view, item);
        }
    }

    // Resets accumulatedDelay and then updates one page, or every planner sticker when pageView is
    // null, after setting all field reminder ids to -1. With several pages the counter adds up
    // across them in a single call.
    public final void refreshTimes(PlannerStickerView pageView, Date date) {
        this.accumulatedDelay = 0;
        if (pageView != null) {
            Iterator it = pageView.textFields.iterator();
            while (it.hasNext()) {
                PW_PlannerEditText editText = (PW_PlannerEditText) it.next();
                editText.setReminder_id(-1);
            }
            updateTimeTexts(pageView, date);
            return;
        }
        Iterator it2 = this.stickerView.getAllSticker().iterator();
        while (it2.hasNext()) {
            StickerView stickerView0 = (StickerView) it2.next();
            if (stickerView0 instanceof PlannerStickerView) {
                PlannerStickerView W7PageView = (PlannerStickerView) stickerView0;
                Iterator it3 = W7PageView.textFields.iterator();
                while (it3.hasNext()) {
                    PW_PlannerEditText editText2 = (PW_PlannerEditText) it3.next();
                    editText2.setReminder_id(-1);
                }
                updateTimeTexts(W7PageView, date);
            }
        }
    }

    // Highlights weekends on the given page, or on every planner sticker when pageView is null.
    public final void refreshSticker(PlannerStickerView pageView) {
        if (pageView != null) {
            pageView.highlightWeekends();
            return;
        }
        Iterator it2 = this.stickerView.getAllSticker().iterator();
        while (it2.hasNext()) {
            StickerView stickerView2 = (StickerView) it2.next();
            if (stickerView2 instanceof PlannerStickerView) {
                ((PlannerStickerView) stickerView2).highlightWeekends();
            }
        }
    }

    @Override
    public final void onResetRequested() {
        // A reset request only removes the loading overlay; no editor state is changed here.
        removeLoadingOverlay();
    }

    // Resets undoCount, sets every field's reminder id to -1 and repopulates the date texts for
    // one page, or for all planner stickers when pageView is null.
    public final void refreshTimesDisplay(PlannerStickerView pageView, Date date) {
        this.undoCount = 0;
        if (pageView != null) {
            Iterator tv0 = pageView.textFields.iterator();
            while (tv0.hasNext()) {
                PW_PlannerEditText tv1 = (PW_PlannerEditText) tv0.next();
                tv1.setReminder_id(-1);
            }
            populateDateTexts(pageView, date);
            return;
        }
        Iterator it2 = this.stickerView.getAllSticker().iterator();
        while (it2.hasNext()) {
            StickerView sv0 = (StickerView) it2.next();
            if (sv0 instanceof PlannerStickerView) {
                PlannerStickerView pv2 = (PlannerStickerView) sv0;
                Iterator tv = pv2.textFields.iterator();
                while (tv.hasNext()) {
                    PW_PlannerEditText tv3 = (PW_PlannerEditText) tv.next();
                    tv3.setReminder_id(-1);
                }
                populateDateTexts(pv2, date);
            }
        }
    }

    // Pans the zoom layout so that the cursor line stays visible above the keyboard
    public final void scrollToCursor(EditText editText, int i) {
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // Continues only with a non-null edit text that has a layout.
        if (editText != null && (editText.getLayout() != null || !isAdded())) {
            Layout layout = editText.getLayout();
            editText.getScaleX();
            float sy0 = editText.getScaleY();
            int selStart = editText.getSelectionStart();
            int lineIndex = layout.getLineForOffset(selStart);
            float zoom2 = getZoomScale();
            // Default margin is canvasDensity times 12; while the fragment is added and its
            // context is alive, the dim_35 resource replaces it.
            float margin5 = canvasDensity * 12.0f;
            if (AppUtils2.isContextAlive(getContext()) && isAdded()) {
                margin5 = getContext().getResources().getDimension(com.planner.journal.R.dimen.dim_35);
            }
            float linetop1 = ((lineIndex + 1) * editText.getLineHeight() * zoom2 * sy0) + margin5;
            float lineBottom6 = ((lineIndex * editText.getLineHeight()) * zoom2 * sy0) - margin5;
            int[] zoomLayoutLocation = new int[2];
            this.zoomLayout.getLocationInWindow(zoomLayoutLocation);
            RectF t = this.zoomLayout.getTranslateDeltaBounds();
            Objects.toString(t);
            RectF draw2 = this.zoomLayout.getDrawRect();
            Objects.toString(draw2);
            int[] lineLocation7 = new int[2];
            this.lineView.getLocationInWindow(lineLocation7);
            editText.getWidth();
            float x0 = editText.getX() * zoom2;
            float y0 = editText.getY() * zoom2;
            float px0 = 0.0f;
            float py0 = 0.0f;
            if (editText.getParent() instanceof PlannerStickerView) {
                PlannerStickerView pv0 = (PlannerStickerView) editText.getParent();
                py0 = pv0.getY() * zoom2;
                px0 = pv0.getX() * zoom2;
            }
            // Window y of the edit text's top on the zoomed canvas: the zoom layout's window y,
            // plus the draw rect top, the parent planner page's y and the text's own y, both
            // scaled by zoom.
            float text3 = zoomLayoutLocation[1] + draw2.top + py0 + y0;
            float newy1 = text3 + lineBottom6;
            float newy2 = text3 + linetop1;
            float keyboardTop1 = lineLocation7[1];
            int displayBottom = i;
            // A non-positive i means the caller gave no bottom, so the bottom of the visible
            // display frame is used when it is positive.
            if (i <= 0 && getView() != null) {
                Rect displayFrame = new Rect();
                getView().getWindowVisibleDisplayFrame(displayFrame);
                int eh = displayFrame.bottom;
                if (eh > 0) {
                    displayBottom = eh;
                }
            }
            float ms0 = EditorFragment.sLastPosition;
            // Space kept free at the bottom: EditorFragment.sLastPosition when positive, else 45
            // dp converted to pixels.
            float displayBottom0 = ms0 > 0.0f ? ms0 : TypedValue.applyDimension(1, 45.0f, getResources().getDisplayMetrics());
            float displayTop = keyboardTop1 - newy1;
            float pu = Math.max(0.0f, newy1 - keyboardTop1);
            float pt = newy2 - (displayBottom - displayBottom0);
            // The cursor line's top is above the line view, so the canvas pans by -displayTop. For
            // example, line view at 300 and line top at 250 gives a pan of -50.
            if (displayTop > 0.0f) {
                this.zoomLayout.panBy(0.0f, -displayTop);
            } else if (pt > 0.0f) {
                float ho = Math.min(pt, pu);
                if (ho > 0.0f) {
                    this.zoomLayout.panBy(0.0f, ho);
                }
            }
            // The horizontal pass runs only when the canvas is shifted sideways by more than 1 px
            // at a zoom above minimum, or when the canvas is wider than it is tall.
            if (!(Math.abs(t.left) > 1.0f && getZoomScale() != getMinZoomLevel()) && !(this.canvasWidth > this.canvasHeight)) {
                return;
            }

            RectF zoomLayoutRect = this.zoomLayout.getDrawRect();
            float ca0 = Math.abs(zoomLayoutRect.left);
            Math.abs(zoomLayoutRect.right);
            layout.getPrimaryHorizontal(selStart);
            float fa0 = px0 + x0;
            int selEnd_ = editText.getSelectionStart();
            Layout layout2_ = editText.getLayout();
            // Cursor x inside the edit text from the layout, adjusted for left padding and
            // horizontal scroll; it is 0 when there is no layout.
            float cx = layout2_ == null ? 0.0f : layout2_.getPrimaryHorizontal(selEnd_) + editText.getTotalPaddingLeft() - editText.getScrollX();
            float fa1 = (cx * sy0) * zoom2;
            float fa = fa0 + fa1;
            // The canvas pans left when the cursor is left of the visible left edge, and right by
            // the overshoot when it passes the right limit taken from the draw width minus the
            // translate bound.
            if (ca0 > fa) {
                this.zoomLayout.panBy(-(ca0 - fa), 0.0f);
            } else if (fa > Math.abs(zoomLayoutRect.width() - this.zoomLayout.getTranslateDeltaBounds().right)) {
                float newCb0 = fa - Math.abs(zoomLayoutRect.width() - this.zoomLayout.getTranslateDeltaBounds().right);
                this.zoomLayout.panBy(newCb0, 0.0f);
            }
            PW_ZoomLayout a2 = this.zoomLayout;
            if (a2 == null) {
                return;
            }
            EditorFragment editorFragment = this.editorCallback2;
            // The zoom state is passed back only when the editor fragment is set and the zoom is
            // above its minimum.
            if (!(editorFragment != null&& a2.getCurrentZoom() > this.zoomLayout.getMinZoom())) {
                return;
            }
            float c_ObjectAddress0 = editorFragment.lastTranslateY;
            float c_ObjectAddress1 = editorFragment.lastScale;
            float c_float0 = editorFragment.downY;
            // Down coordinates are scaled by current zoom over minimum zoom. At zoom 3 and minimum
            // 1.5, a downY of 100 becomes 200.
            float cFloat = (this.zoomLayout.getCurrentZoom() * c_float0) / this.zoomLayout.getMinZoom();
            float g = editorFragment.downX;
            float changeFloat = (this.zoomLayout.getCurrentZoom() * g) / this.zoomLayout.getMinZoom();
            float g0 = editorFragment.downY2;
            float g1 = (this.zoomLayout.getWidth() * g0) / cFloat;
            float g2 = editorFragment.lastX;
            float g3 = (this.zoomLayout.getHeight() * g2) / changeFloat;
            RectF a = this.zoomLayout.getTranslateDeltaBounds();
            float q = Math.abs(a.left);
            float q2 = Math.abs(a.left);
            // Share of the horizontal translate range on the left side. Bounds with left 30 and
            // right 90 give 0.25, which weights the offset added to the first value.
            float avg3 = q / (q2 + Math.abs(a.right));
            float s = g0 - g1;
            float km = avg3 * s;
            // When an average zoom is set and the current zoom is not above it, only the first
            // value and g1 change; lastScale and lastX are passed back unchanged.
            if (this.zoomLayout.getAvgZoom() > 0.0f && this.zoomLayout.getCurrentZoom() <= this.zoomLayout.getAvgZoom()) {
                editorFragment.updateZoomState(c_ObjectAddress0 + km, c_ObjectAddress1, g1, editorFragment.lastX);
                return;
            }
            float t0 = Math.abs(a.top);
            float t1 = Math.abs(a.top);
            float px2 = t0 / (t1 + Math.abs(a.bottom));
            float pv = g2 - g3;
            float sx = px2 * pv;
            // Above the average zoom, the second value also gets the vertical share, top over top
            // plus bottom, times g2 minus g3.
            editorFragment.updateZoomState(c_ObjectAddress0 + km, c_ObjectAddress1 + sx, g1, g3);
        }
    }
}

package unnamed;

import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSDocument;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSStream;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import java.io.OutputStream;
import androidx.appcompat.app.AppCompatDialog;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import com.bumptech.glide.Priority;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.shawnlin.numberpicker.NumberPicker;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.SwipeHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import pl.droidsonroids.gif.GifImageView;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import com.planner.journal.R;
import com.ui.view.zoomview.PW_ZoomLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.PW_EditorActivity;
import com.ui.view.PW_LineView;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.Random;
import android.app.Dialog;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import com.google.gson.Gson;
import android.text.Editable;
import com.ui.view.sticker.PW_StickerView;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ui.PlanWizApplication;
import com.ui.drawing_module.ui.view.PW_ObDrawingDrawView;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.Build;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CalendarView;
import com.core.database.providers.BusinessCardContentProvider;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import java.text.NumberFormat;
import java.util.Stack;
import android.graphics.pdf.PdfDocument;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.core.worker.AutoSaveWorker;
import com.karumi.dexter.Dexter;
import java.util.LinkedHashMap;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.transition.TransitionManager;
import java.util.Collections;
import java.util.Comparator;
import android.text.TextUtils;
import android.graphics.Rect;
import com.ui.activity.PW_BaseFragmentActivity;
import java.util.Set;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import com.airbnb.lottie.LottieAnimationView;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.res.ColorStateList;
import java.util.concurrent.TimeUnit;
import android.view.ViewGroup.LayoutParams;

/**
 * PlannerEditorFragment.onShareDesign, moved here unchanged: it is another version's copy of the
 * editor's share step, which the running editor does in onShareRequested (with JournalStorage,
 * UserPreferencesProvider, StorageUtils and SaveCallback where this copy names DesignStore,
 * Prefs, JsonUtils.readUserJson and SaveCompleteCallback, and LoginDialogs for the sign-in and
 * profile prompts, which the tree does not have). Nothing calls it. It sits in a nested class of
 * the editor's name so it still parses; this file stays on left-out.txt.
 */
final class PlannerEditorFragmentOtherVersion {
    static final class PlannerEditorFragment {
    /**
     * Checks run in this order, and each failure stops the flow: a usable activity, an attached
     * fragment and a loaded design; then connectivity; then login (login dialog); then profile
     * (setup dialog); then whether the design has been saved; then a design id; and only then the
     * link opens.
     */
    public static void onShareDesign(PlannerEditorFragment fragment) {
        if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded() && fragment.design != null) {
            if (!NetworkUtils.isConnected()) {
                ErrorDialogHelper.showNoConnectionDialog(fragment.requireActivity());
                return;
            }
            if (SessionManager.getInstance().isLoggedIn()) {
                if (!SessionManager.getInstance().hasProfile()) {
                    LoginDialogs.showProfileSetup(fragment.activity, false, true, new AccountSetupCallback(fragment));
                    return;
                }
                // A missing reEditId is taken from the session before it is tested again below.
                if (fragment.reEditId == -1) {
                    fragment.reEditId = EditorSession.getInstance().getReEditId();
                }
                // A design that was never saved is saved first
                if (fragment.reEditId == -1) {
                    // The activity and attachment are checked again before a progress string is
                    // read, because getString needs an attached fragment.
                    if (AppUtils.isValidActivity(fragment.activity) && fragment.isAdded()) {
                        fragment.showDefaultProgressBarWithoutHide(fragment.getString(com.planner.journal.R.string.save_planner));
                    }
                    DesignStore.getInstance().setCurrentDesign(fragment.design);
                    // The save result arrives in SaveCompleteCallback; this call returns before
                    // the link is opened.
                    fragment.getPlannerSaver().save(new SaveCompleteCallback(fragment), true);
                    return;
                }
                MultiPageJsonList current = fragment.design;
                // A saved design that has no design id yet is uploaded instead of shared.
                if (current == null || current.getDesignId() == null || fragment.design.getDesignId().isEmpty()) {
                    fragment.uploadDesign(false);
                    return;
                }
                // When the owner flag is set, the link uses the design's user uuid. If that uuid
                // is missing or empty, a short toast (duration 0 is LENGTH_SHORT) is shown
                // instead.
                if (fragment.design.getIsOwner() != null) {
                    if (fragment.design.getUser_uuid() != null && !fragment.design.getUser_uuid().isEmpty()) {
                        AppUtils.openDesignLink(fragment.activity, fragment.design.getUser_uuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                        return;
                    }
                    Toast.makeText(fragment.activity, "The owner of this design does not exist.", 0).show();
                    return;
                }
                Class<UserProfile> userClass = UserProfile.class;
                // Without an owner flag, the stored user profile supplies the uuid; if it cannot
                // be read, nothing happens and no message is shown.
                PreferenceStore store = Prefs.getStore();
                UserProfile user = (UserProfile) JsonUtils.fromJson(userClass, store, JsonUtils.readUserJson(store));
                if (user != null) {
                    AppUtils.openDesignLink(fragment.activity, user.getUserUuid(), fragment.design.getDesignId(), fragment.design.getFolderLinkId(), "editor");
                    return;
                }
            } else {
                LoginDialogs.showLogin(fragment.activity, fragment, false, true);
            }
        }
    }
    }

    public final void onValueSelected(int value) {
        // The value reaches the page only when the current pager item is a page fragment;
        // otherwise it is dropped.
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onValueSelected(value);
        }
    }

    public final void onDismissRequested() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).dismissCurrentTool();
        }
    }

    public final void onApplyRequested() {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onApplyRequested();
        }
    }

    /**
     * Turns the design into a journal with a random cover color and a generated name.
     */
    public final void convertToCustomJournal() {
        // Only a design in journalMode 1 with loaded data is converted; afterwards journalMode is
        // 2, so repeating the call has no effect.
        if (journalMode == 1) {
            MultiPageJsonList journal = journalData;
            if (journal != null) {
                journal.setJournalType(2);
                journalData.getCoverColor();
                MultiPageJsonList target = journalData;
                Random random = new Random();
                ArrayList colors = this.coverColors;
                // Picks a uniformly random entry from coverColors; the list must not be empty,
                // since Random.nextInt throws for a bound of 0.
                target.setCoverColor((String) colors.get(random.nextInt(colors.size())));
                // generate must run before result is read, because the new name is taken from the
                // generator's result field.
                NameGenerator.getInstance().generate("Untitled", false);
                String generatedName = (String) NameGenerator.getInstance().result;
                journalData.getTemplateName();
                journalData.setTemplateName(generatedName);
                journalData.getCoverImg();
                journalMode = 2;
                // The converted cover, color and name are copied back into the fragment fields
                // that analytics read, and isCoverChanged is set before updateJournalCover runs.
                coverImage = journalData.getCoverImg();
                coverColor = journalData.getCoverColor();
                templateName = journalData.getTemplateName();
                EditorFlags.isCoverChanged = true;
                updateJournalCover();
            }
        }
    }

    /**
     * Moves the page up so that the edited layer stays above the bottom menu, or moves it back when closed.
     */
    public final void adjustForTextMenu(boolean closed) {
        // The whole adjustment, including the container visibility below, is skipped while
        // inputLocked is set.
        if (!inputLocked) {
            if (hasPageFragment()) {
                // On close, a shifted zoom layout is animated back to a translation of 0.
                if (closed) {
                    PageFragment page = (PageFragment) getEditorFragment();
                    View zoomView = page.zoomLayout;
                    if (zoomView != null && zoomView.getTranslationY() != 0.0F) {
                        AppUtils2.animateTranslationY(page.zoomLayout, 0.0F);
                    }
                } else if (getView() != null) {
                    View lineView = (PW_LineView) getView().findViewById(com.planner.journal.R.id.line);
                    PageFragment page = (PageFragment) getEditorFragment();
                    View zoomView = page.zoomLayout;
                    // The shift is computed only from an unshifted page (translation 0), so
                    // opening the menu again does not stack offsets, and only while a layer is
                    // being handled.
                    if (zoomView != null && page.stickerView != null && zoomView.getTranslationY() == 0.0F) {
                        StickerView handlingView = page.stickerView.getHandlingView();
                        if (handlingView != null) {
                            float scale = page.getCurrentScale();
                            boolean isText = handlingView instanceof TextStickerView;
                            TextStickerView textSticker;
                            TextStickerView textSticker2;
                            View editView;
                            float maxY;
                            float minY;
                            int useEditTextBounds;
                            // Edit-text bounds are used for an unlocked text sticker that has an
                            // edit text which is either editing or showing its edit background;
                            // every other layer uses its own mapped corners.
                            if ((!isText || (textSticker = (TextStickerView) handlingView).isLocked || textSticker.editText == null || !handlingView.isEditing) && (!isText
                                    || (textSticker2 = (TextStickerView) handlingView).isLocked || (editView = textSticker2.editText) == null
                                    || editView.getBackground() == null || textSticker2.editText.getBackground() != textSticker2.editBackground)) {
                                // The bound points are four x,y corner pairs, so the odd indices
                                // hold y values; the lowest corner times the zoom scale gives
                                // maxY.
                                float[] mappedBoundPoints = handlingView.getMappedBoundPoints();
                                float y1 = mappedBoundPoints[1];
                                float y2 = mappedBoundPoints[3];
                                float y3 = mappedBoundPoints[5];
                                float y4 = mappedBoundPoints[7];
                                maxY = Math.max(Math.max(y1, y2), Math.max(y3, y4)) * scale;
                                useEditTextBounds = 0;
                                minY = 0.0F;
                            } else {
                                TextStickerView textView = (TextStickerView) handlingView;
                                PW_PlannerEditText editText = (PW_PlannerEditText) textView.editText;
                                editText.getY();
                                editText.getHeight();
                                editText.getScaleY();
                                float[] mappedBoundPoints = editText.getMappedBoundPoints();
                                float x = textView.getX();
                                float y = textView.getY();
                                // The edit text's corners are shifted by the sticker's position
                                // and then rotated around the sticker's pivot, so a rotated
                                // sticker gives its true lowest and highest points; minY is kept
                                // so the later shift can be checked against the top.
                                mappedBoundPoints[0] += x;
                                mappedBoundPoints[1] += y;
                                mappedBoundPoints[2] += x;
                                mappedBoundPoints[3] += y;
                                mappedBoundPoints[4] += x;
                                mappedBoundPoints[5] += y;
                                mappedBoundPoints[6] += x;
                                mappedBoundPoints[7] += y;
                                Matrix matrix = new Matrix();
                                matrix.postRotate(textView.getRotation(), textView.getPivotX() + x, textView.getPivotY() + y);
                                matrix.mapPoints(mappedBoundPoints);
                                float y1 = mappedBoundPoints[1];
                                float y2 = mappedBoundPoints[3];
                                float y3 = mappedBoundPoints[5];
                                float y4 = mappedBoundPoints[7];
                                maxY = Math.max(Math.max(y1, y2), Math.max(y3, y4)) * scale;
                                minY = Math.min(Math.min(y1, y2), Math.min(y3, y4)) * scale;
                                useEditTextBounds = 1;
                            }
                            int[] zoomLocation = new int[2];
                            page.zoomLayout.getLocationInWindow(zoomLocation);
                            int[] lineLocation = new int[2];
                            lineView.getLocationInWindow(lineLocation);
                            Arrays.toString(zoomLocation);
                            Arrays.toString(lineLocation);
                            // offsetY is the zoom layout's top in the window minus the line view's
                            // top, which moves page coordinates into line-view coordinates.
                            float offsetY = zoomLocation[1] - lineLocation[1];
                            RectF translateDeltaBounds = page.zoomLayout.getTranslateDeltaBounds();
                            RectF drawRect = page.zoomLayout.getDrawRect();
                            float deltaTop = Math.abs(translateDeltaBounds.top);
                            translateDeltaBounds.toString();
                            Objects.toString(drawRect);
                            float layerBottom;
                            float bottom;
                            // At or below average zoom, the page sits inside drawRect, so its top
                            // is added; when zoomed in, the pan offset is subtracted and the
                            // layout height bounds the page.
                            if (scale <= page.zoomLayout.getAvgZoom()) {
                                layerBottom = maxY + drawRect.top + offsetY;
                                bottom = drawRect.bottom;
                            } else {
                                layerBottom = maxY - deltaTop + offsetY;
                                bottom = page.zoomLayout.getHeight();
                            }
                            // The layer bottom is capped at the bottom of the visible page area,
                            // so a layer that hangs off the page is not followed any further.
                            float targetBottom = offsetY + bottom;
                            if (!(layerBottom > targetBottom)) {
                                targetBottom = layerBottom;
                            }
                            // The visible bottom is the line view's height minus the main menu
                            // height, its tab height and dim_1.
                            int menuHeight = page.getResources()
                                    .getDimensionPixelSize(com.planner.journal.R.dimen.bgchanger_main_menu_height);
                            float menuWithTabs = page.getResources()
                                    .getDimensionPixelSize(com.planner.journal.R.dimen.bgchanger_main_menu_tab_height)
                                    + menuHeight;
                            float menuTotal = page.getResources().getDimension(com.planner.journal.R.dimen.dim_1) + menuWithTabs;
                            float visibleBottom = lineView.getHeight() - menuTotal;
                            // Example: a line view 2000 px tall with a 400 px menu total leaves
                            // 1600; a target bottom of 1750 gives 150, so the page animates to
                            // -150. Overlaps of 2 px or less are ignored.
                            if (targetBottom > visibleBottom) {
                                int round = Math.round(targetBottom - visibleBottom);
                                if (round > 2) {
                                    // With edit-text bounds, the shift is applied only if the
                                    // text's top would stay at or below 0 after moving; otherwise
                                    // the page stays where it is.
                                    if (useEditTextBounds != 0 && minY - round >= 0.0F) {
                                        AppUtils2.animateTranslationY(page.zoomLayout, -round);
                                    } else if (useEditTextBounds == 0) {
                                        AppUtils2.animateTranslationY(page.zoomLayout, -round);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            View container = this.layoutContainer;
            if (container != null) {
                // On close the container is shown at full opacity when canEdit is true and kept
                // invisible (4) otherwise; while the menu is open it is always invisible.
                if (closed) {
                    if (!canEdit) {
                        container.setVisibility(4);
                        return;
                    }
                    container.setAlpha(1.0F);
                    this.layoutContainer.setVisibility(0);
                    return;
                }
                container.setVisibility(4);
            }
        }
    }

    /**
     * A startLocation and endLocation of -1 mean "no text selection". The handling view's type
     * decides how the link is stored: a plain list entry, a whole-area rect, or a character range.
     * Once the link is stored, the panel for the current sticker is refreshed. Nothing happens
     * when no page fragment is shown or its sticker view is null.
     */
    public final void addTextToHandlingView(int startLocation, int endLocation, String url) {
        // Every later step depends on the PageFragment cast, so this guard must stay first.
        if (hasPageFragment()) {
            PageFragment pageFragment = (PageFragment) getEditorFragment();
            PW_StickerView stickerView = pageFragment.stickerView;
            if (stickerView != null) {
                // Each branch below tests one sticker type in order, and only the first type that
                // matches receives the link.
                StickerView handlingView = stickerView.getHandlingView();
                if (handlingView instanceof FrameStickerView) {
                    FrameStickerView arrowSticker = (FrameStickerView) handlingView;
                    // The arrow, check and brush branches are identical: a new link with a fresh
                    // random id, marked as added, is appended to the sticker's own hyperLinks
                    // list.
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    arrowSticker.hyperLinks.add(hyperlink);
                    // The sticker's cached link data is cleared so the next pass is built from the
                    // updated hyperLinks list instead of old entries; a null cache is left alone.
                    ArrayList linkCache = arrowSticker.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    // The change flag is set before invalidate, so the redraw that invalidate
                    // schedules already sees that the links changed.
                    arrowSticker.hyperlinksChanged = true;
                    arrowSticker.invalidate();
                    // The sticker is registered with the page under code 1, the same code used by
                    // every non-range branch; the ranged text branch uses 5.
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof FrameStickerView) {
                    FrameStickerView checkStickerView = (FrameStickerView) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    checkStickerView.hyperLinks.add(hyperlink);
                    ArrayList linkCache = checkStickerView.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    checkStickerView.hyperlinksChanged = true;
                    checkStickerView.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof BitmapSticker) {
                    BitmapSticker brushSticker = (BitmapSticker) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    brushSticker.hyperLinks.add(hyperlink);
                    ArrayList linkCache = brushSticker.linkCache;
                    if (linkCache != null) {
                        linkCache.clear();
                    }
                    brushSticker.hyperlinksChanged = true;
                    brushSticker.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                } else if (handlingView instanceof PlannerStickerView) {
                    PlannerStickerView hyperLinkTextView = (PlannerStickerView) handlingView;
                    if (startLocation == -1 && endLocation == -1) {
                        // No selection: the link covers the whole document
                        HyperLink hyperlink = new HyperLink(url);
                        hyperlink.isAdded = true;
                        hyperlink.uniqueId = UUID.randomUUID().toString();
                        // The rect runs from the origin to the document's full size, so a 600 by
                        // 400 document gets a link area of (0,0)-(600,400).
                        hyperlink.rect = new SerializableRect(new RectF(0.0F, 0.0F, hyperLinkTextView.planData.getDocWidth(), hyperLinkTextView.planData.getDocHeight()));
                        hyperLinkTextView.hyperLinks.add(hyperlink);
                        // The link is added to hyperLinks before applyHyperlink is called, and the
                        // cache is cleared afterwards so it is rebuilt with the new entry.
                        hyperLinkTextView.applyHyperlink(hyperlink);
                        ArrayList linkCache = hyperLinkTextView.linkCache;
                        if (linkCache != null) {
                            linkCache.clear();
                        }
                        pageFragment.addStickerToList(1, handlingView);
                    } else {
                        // A ranged link needs the inner edit text; if it is null, nothing is
                        // stored and the sticker is not registered.
                        PW_PlannerEditText plannerEditText = hyperLinkTextView.selectedText;
                        if (plannerEditText != null) {
                            HyperLink hyperlink = new HyperLink(url);
                            // Ranged links are underlined and take the reminder text colour,
                            // turned into a colour string by AppUtils2.toColorString.
                            hyperlink.isUnderline = Boolean.TRUE;
                            hyperlink.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(pageFragment.activity,
                                    com.planner.journal.R.color.color_text_reminder));
                            hyperlink.isAdded = true;
                            hyperlink.uniqueId = UUID.randomUUID().toString();
                            hyperlink.startLocation = startLocation;
                            hyperlink.endLocation = endLocation;
                            // The list is created on first use so the add calls below never hit a
                            // null list.
                            if (plannerEditText.hyperLinks == null) {
                                plannerEditText.hyperLinks = new ArrayList<>();
                            }
                            if (plannerEditText.getText() != null) {
                                Editable text = plannerEditText.getText();
                                // getSpans returns an array built at this moment, so removing or
                                // adding spans inside the loop below does not change what the loop
                                // visits.
                                LinkSpan[] stickerSpans = text.getSpans(0, text.length(), LinkSpan.class);
                                int start = hyperlink.startLocation;
                                int end = hyperlink.endLocation;
                                // The range must be non-empty and inside the text. For text of
                                // length 20, a range of 5 to 12 passes, while 12 to 12, 5 to 25
                                // and 12 to 5 all skip link storage entirely.
                                if (start != end && start >= 0 && end >= 0 && end <= text.length() && start < end) {
                                    // Trim or split existing links that overlap the new selection
                                    if (stickerSpans != null) {
                                        for (LinkSpan span : stickerSpans) {
                                            HyperLink spanLink = (HyperLink) span.linkStyle;
                                            int spanStart = spanLink.startLocation;
                                            int spanEnd = spanLink.endLocation;
                                            // Ranges are half-open, so they overlap only when each
                                            // starts before the other ends. A link 5 to 10 and a
                                            // selection 10 to 15 do not overlap and are left
                                            // alone.
                                            if (end > spanStart && start < spanEnd) {
                                                // The selection covers the whole existing link, so
                                                // that link is dropped from both the list and the
                                                // text.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    plannerEditText.hyperLinks.remove(spanLink);
                                                    text.removeSpan(span);
                                                } else if (start >= spanStart && end <= spanEnd) {
                                                    // Existing 5 to 15 with selection 5 to 10 keeps a
                                                    // copy covering 10 to 15.
                                                    if (start == spanStart) {
                                                        try {
                                                            HyperLink newHyperlink = spanLink.clone();
                                                            newHyperlink.startLocation = end;
                                                            newHyperlink.endLocation = spanEnd;
                                                            // All list entries that share the old link's id are
                                                            // removed through the iterator, because removing
                                                            // directly from an ArrayList while looping over it
                                                            // would throw ConcurrentModificationException.
                                                            Iterator iterator = plannerEditText.hyperLinks.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            // The old span is removed before the trimmed copy is
                                                            // set, so the text never carries two spans for the
                                                            // same link.
                                                            text.removeSpan(span);
                                                            text.setSpan(new LinkSpan(newHyperlink, plannerEditText.getContext()), end,
                                                                    spanEnd, 33);
                                                            plannerEditText.hyperLinks.add(newHyperlink);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (end == spanEnd) {
                                                        try {
                                                            HyperLink newHyperlink = spanLink.clone();
                                                            newHyperlink.startLocation = spanStart;
                                                            newHyperlink.endLocation = start;
                                                            Iterator iterator = plannerEditText.hyperLinks.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            text.removeSpan(span);
                                                            text.setSpan(new LinkSpan(newHyperlink, plannerEditText.getContext()),
                                                                    spanStart, start, 33);
                                                            plannerEditText.hyperLinks.add(newHyperlink);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Existing 5 to 15 with selection 8 to 12 becomes
                                                        // two copies, 5 to 8 and 12 to 15; every other field
                                                        // of the old link is carried over by clone.
                                                        try {
                                                            HyperLink newHyperlink1 = spanLink.clone();
                                                            newHyperlink1.endLocation = start;
                                                            HyperLink newHyperlink2 = spanLink.clone();
                                                            // Only the second piece gets a fresh random id; the
                                                            // first keeps whatever id clone gives it, so the two
                                                            // pieces can be told apart by id.
                                                            newHyperlink2.uniqueId = UUID.randomUUID().toString();
                                                            newHyperlink2.startLocation = end;
                                                            Iterator iterator = plannerEditText.hyperLinks.iterator();
                                                            while (iterator.hasNext()) {
                                                                String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                                if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                    iterator.remove();
                                                                }
                                                            }
                                                            text.removeSpan(span);
                                                            text.setSpan(new LinkSpan(newHyperlink1, plannerEditText.getContext()),
                                                                    spanStart, start, 33);
                                                            text.setSpan(new LinkSpan(newHyperlink2, plannerEditText.getContext()), end,
                                                                    spanEnd, 33);
                                                            plannerEditText.hyperLinks.add(newHyperlink1);
                                                            plannerEditText.hyperLinks.add(newHyperlink2);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    try {
                                                        HyperLink newHyperlink = spanLink.clone();
                                                        newHyperlink.startLocation = end;
                                                        newHyperlink.endLocation = spanEnd;
                                                        Iterator iterator = plannerEditText.hyperLinks.iterator();
                                                        while (iterator.hasNext()) {
                                                            String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                            if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                iterator.remove();
                                                            }
                                                        }
                                                        text.removeSpan(span);
                                                        text.setSpan(new LinkSpan(newHyperlink, plannerEditText.getContext()), end,
                                                                spanEnd, 33);
                                                        plannerEditText.hyperLinks.add(newHyperlink);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    try {
                                                        HyperLink newHyperlink = spanLink.clone();
                                                        newHyperlink.startLocation = spanStart;
                                                        newHyperlink.endLocation = start;
                                                        Iterator iterator = plannerEditText.hyperLinks.iterator();
                                                        while (iterator.hasNext()) {
                                                            String uniqueId = ((HyperLink) iterator.next()).uniqueId;
                                                            if (uniqueId != null && uniqueId.equals(spanLink.uniqueId)) {
                                                                iterator.remove();
                                                            }
                                                        }
                                                        text.removeSpan(span);
                                                        text.setSpan(new LinkSpan(newHyperlink, plannerEditText.getContext()), spanStart,
                                                                start, 33);
                                                        plannerEditText.hyperLinks.add(newHyperlink);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Trim or split reminders that overlap the new selection
                                    int length = text.length();
                                    int i = 0;
                                    // Reminders are found through their spans, but are changed
                                    // only through the edit text's reminder methods, and only when
                                    // its reminderList is non-empty.
                                    ReminderSpan[] reminderSpans = text.getSpans(0, length, ReminderSpan.class);
                                    ArrayList reminderList = plannerEditText.multipleReminders;
                                    if (reminderList != null && !reminderList.isEmpty() && reminderSpans != null) {
                                        int spanCount = reminderSpans.length;
                                        for (; i < spanCount; i++) {
                                            Reminder2 reminder = reminderSpans[i].reminder;
                                            // Spans without a reminder object are skipped.
                                            if (reminder != null) {
                                                int spanStart = reminder.getStartLocation();
                                                int spanEnd = reminder.getEndLocation();
                                                // There is no separate overlap test here; each
                                                // case's own bounds already require that the ranges
                                                // meet, so a reminder 20 to 30 with selection 5 to
                                                // 10 matches no case.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    // A reminder the selection fully covers is removed
                                                    // by id.
                                                    plannerEditText.removeReminder(reminder.getReminderId());
                                                } else if (start >= spanStart && end <= spanEnd) {
                                                    // These cases mirror the link trimming above:
                                                    // reminder 5 to 15 with selection 5 to 10 becomes 10
                                                    // to 15, and with selection 10 to 15 becomes 5 to
                                                    // 10.
                                                    if (start == spanStart) {
                                                        reminder.setStartLocation(end);
                                                        reminder.setEndLocation(spanEnd);
                                                        plannerEditText.updateReminder(reminder);
                                                    } else if (end == spanEnd) {
                                                        reminder.setStartLocation(spanStart);
                                                        reminder.setEndLocation(start);
                                                        plannerEditText.updateReminder(reminder);
                                                    } else {
                                                        // Middle split: reminder 5 to 15 with selection 8 to
                                                        // 12 is shrunk in place to 5 to 8, and a clone is
                                                        // added for 12 to 15.
                                                        reminder.setStartLocation(spanStart);
                                                        reminder.setEndLocation(start);
                                                        plannerEditText.updateReminder(reminder);
                                                        try {
                                                            Reminder2 clone = reminder.clone();
                                                            clone.setStartLocation(end);
                                                            clone.setEndLocation(spanEnd);
                                                            // The clone takes a new id from the current time in
                                                            // milliseconds, cast to int, so it is not matched by
                                                            // the original's id.
                                                            clone.setReminderId((int) Math.abs(System.currentTimeMillis()));
                                                            plannerEditText.addReminder(clone);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    // Reminder 5 to 15 with selection 2 to 10 becomes 10
                                                    // to 15.
                                                    reminder.setStartLocation(end);
                                                    reminder.setEndLocation(spanEnd);
                                                    plannerEditText.updateReminder(reminder);
                                                } else if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    // Reminder 5 to 15 with selection 10 to 20 becomes 5
                                                    // to 10.
                                                    reminder.setStartLocation(spanStart);
                                                    reminder.setEndLocation(start);
                                                    plannerEditText.updateReminder(reminder);
                                                }
                                            }
                                        }
                                    }
                                    // Trim or split highlights that overlap the new selection
                                    ArrayList highlightList = plannerEditText.hyperLinks;
                                    if (highlightList != null && !highlightList.isEmpty()) {
                                        // Changes are collected here and applied after the loop,
                                        // because changing highlightList while the for-each loop
                                        // walks it would throw ConcurrentModificationException.
                                        ArrayList removed = new ArrayList<>();
                                        ArrayList added = new ArrayList<>();
                                        for (TextHighlight item : (ArrayList<TextHighlight>) plannerEditText.hyperLinks) {
                                            int spanStart = item.startLocation;
                                            int spanEnd = item.endLocation;
                                            if (end > spanStart && start < spanEnd) {
                                                // A fully covered highlight is only dropped;
                                                // continue skips the cases below it.
                                                if (start <= spanStart && end >= spanEnd) {
                                                    removed.add(item);
                                                    continue;
                                                }
                                                if (start >= spanStart && end <= spanEnd) {
                                                    // Same trimming rules as links: highlight 5 to 15
                                                    // with selection 5 to 10 is replaced by a clone
                                                    // covering 10 to 15.
                                                    if (start == spanStart) {
                                                        try {
                                                            TextHighlight clone = item.clone();
                                                            clone.startLocation = end;
                                                            clone.endLocation = spanEnd;
                                                            removed.add(item);
                                                            added.add(clone);
                                                            continue;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                    }
                                                    // Highlight 5 to 15 with selection 10 to 15 is
                                                    // replaced by a clone covering 5 to 10.
                                                    if (end == spanEnd) {
                                                        try {
                                                            TextHighlight clone = item.clone();
                                                            clone.startLocation = spanStart;
                                                            clone.endLocation = start;
                                                            removed.add(item);
                                                            added.add(clone);
                                                            continue;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                    }
                                                    // Highlight 5 to 15 with selection 8 to 12 is
                                                    // replaced by two clones, 5 to 8 and 12 to 15; if
                                                    // either clone throws, the original stays in the
                                                    // list.
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.endLocation = start;
                                                        TextHighlight clone1 = item.clone();
                                                        clone1.startLocation = end;
                                                        removed.add(item);
                                                        added.add(clone);
                                                        added.add(clone1);
                                                        continue;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                }
                                                // Highlight 5 to 15 with selection 2 to 10 is
                                                // replaced by a clone covering 10 to 15.
                                                if (start < spanStart && end > spanStart && end <= spanEnd) {
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.startLocation = end;
                                                        clone.endLocation = spanEnd;
                                                        removed.add(item);
                                                        added.add(clone);
                                                        continue;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        continue;
                                                    }
                                                }
                                                // Highlight 5 to 15 with selection 10 to 20 is
                                                // replaced by a clone covering 5 to 10.
                                                if (start >= spanStart && start < spanEnd && end > spanEnd) {
                                                    try {
                                                        TextHighlight clone = item.clone();
                                                        clone.startLocation = spanStart;
                                                        clone.endLocation = start;
                                                        removed.add(item);
                                                        added.add(clone);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                        // Removals run before additions, and removeAll matches by
                                        // equals on the collected items.
                                        plannerEditText.hyperLinks.removeAll(removed);
                                        plannerEditText.hyperLinks.addAll(added);
                                    }
                                    // The new link's span is set only after the cutting above, so
                                    // among links, reminders and highlights it is the only one
                                    // left covering start to end.
                                    text.setSpan(new LinkSpan(hyperlink, plannerEditText.getContext()), start, end, 33);
                                    plannerEditText.hyperLinks.add(hyperlink);
                                    // The edited Editable is set back on the view, and the cursor
                                    // is moved to the end of the text.
                                    plannerEditText.setText(text);
                                    plannerEditText.setSelection(plannerEditText.getText().length());
                                }
                            }
                            // This runs whenever the edit text exists, even when the range check
                            // failed and no link was stored.
                            pageFragment.addStickerToList(5, handlingView);
                        }
                    }
                } else if (handlingView instanceof TextStickerView) {
                    // This branch accepts -1 for either end on its own and stores the link through
                    // AutoResizeText, not on the sticker view.
                    TextStickerView fontListCallback = (TextStickerView) handlingView;
                    TextSticker2 autoResizeText = fontListCallback.textSticker;
                    if (autoResizeText != null) {
                        HyperLink hyperlink = new HyperLink(url);
                        hyperlink.isUnderline = Boolean.TRUE;
                        hyperlink.hyperlinkColor = AppUtils2.toColorString(ColorCompat.getColor(pageFragment.activity, com.planner.journal.R.color.color_text_reminder));
                        hyperlink.isAdded = true;
                        hyperlink.uniqueId = UUID.randomUUID().toString();
                        // Without a selection the link spans the whole text
                        hyperlink.startLocation = startLocation == -1 ? 0 : startLocation;
                        hyperlink.endLocation = endLocation != -1 ? endLocation
                                : autoResizeText.getText() != null ? autoResizeText.getText().toString().length() : 0;
                        // The link takes the text's current opacity so it draws at the same
                        // transparency.
                        hyperlink.hyperlinkOpacity = autoResizeText.getOpacity();
                        // The text is resized after the link is added, then the sticker view and
                        // the sticker are both redrawn.
                        autoResizeText.addHyperlink(fontListCallback.hyperlinkHolder, hyperlink);
                        autoResizeText.resizeText();
                        pageFragment.stickerView.postInvalidate();
                        fontListCallback.invalidate();
                        pageFragment.addStickerToList(1, handlingView);
                    }
                } else if (handlingView instanceof PdfStickerView) {
                    PdfStickerView textSticker = (PdfStickerView) handlingView;
                    HyperLink hyperlink = new HyperLink(url);
                    hyperlink.isAdded = true;
                    hyperlink.uniqueId = UUID.randomUUID().toString();
                    // The link area covers the sticker's whole document size, from the origin to
                    // docWidth by docHeight.
                    hyperlink.rect = new SerializableRect(new RectF(0.0F, 0.0F, textSticker.docWidth, textSticker.docHeight));
                    textSticker.hyperLinks.add(hyperlink);
                    textSticker.hyperlinksChanged = true;
                    textSticker.invalidate();
                    pageFragment.addStickerToList(1, handlingView);
                }
                // Push the updated sticker state to the panel that is currently showing it
                StickerView currentView = pageFragment.stickerView.getHandlingView();
                if (currentView != null) {
                    PW_StickerView stickerView1 = pageFragment.stickerView;
                    if (stickerView1 != null) {
                        // For a ranged text sticker, the panel gets the converted sticker under
                        // "planner_sticker", plus the moved edit-text state under "planner_text"
                        // when the edit text exists.
                        if (currentView instanceof PlannerStickerView) {
                            PlannerStickerView hyperLinkTextView = (PlannerStickerView) currentView;
                            PlannerSticker plannerSticker = PageFragment.asRecord(PW_StickerView.toPlannerJson(hyperLinkTextView), PlannerSticker.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("planner_sticker", plannerSticker);
                            PW_PlannerEditText plannerEditText = hyperLinkTextView.selectedText;
                            if (plannerEditText != null) {
                                bundle.putSerializable("planner_text", plannerEditText.getMovedEditText());
                            }
                            // The activity and the fragment's attachment are checked before
                            // getActivity is dereferenced for its fragment manager.
                            if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                FragmentManager fragmentManager = pageFragment.getActivity()
                                        .getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    // Panels are looked up by their class name used as the tag,
                                    // and a panel that is not open is skipped without error.
                                    TextEditFragment panelFragment = (TextEditFragment) fragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                                    if (panelFragment != null) {
                                        panelFragment.restoreFromBundle(bundle);
                                    }
                                }
                            }
                        } else if (currentView instanceof PdfStickerView) {
                            // A text sticker's state goes to the sheet under the "pdf_sticker"
                            // key.
                            PdfJson pdfStickerData = PW_StickerView.toPdfStickerData((PdfStickerView) currentView);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pdf_sticker", pdfStickerData);
                            if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                FragmentManager fragmentManager = pageFragment.getActivity()
                                        .getSupportFragmentManager();
                                if (fragmentManager != null) {
                                    PdfStickerFragment pdfStickerSheet = (PdfStickerFragment) fragmentManager.findFragmentByTag(PdfStickerFragment.class.getName());
                                    if (pdfStickerSheet != null) {
                                        pdfStickerSheet.restoreState(bundle);
                                    }
                                }
                            }
                        } else {
                            // This fallback chooses the panel from the page's currentSticker, not
                            // from the handling view, and does nothing when currentSticker is
                            // null.
                            Sticker stickerBase = pageFragment.currentSticker;
                            if (stickerBase != null) {
                                // Text stickers go to TextStickerFragment through
                                // restoreChildFragments instead of updateSticker.
                                if (stickerBase instanceof TextSticker2) {
                                    TextJson textJson = PW_StickerView.toTextStickerData((TextSticker2) stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("text_sticker", textJson);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            TextStickerFragment textStickerFragment = (TextStickerFragment) fragmentManager.findFragmentByTag(TextStickerFragment.class.getName());
                                            if (textStickerFragment != null) {
                                                textStickerFragment.restoreChildFragments(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof WashiSticker) {
                                    // Washi tape and path drawables share one conversion and the
                                    // same colour panel under "logo_sticker".
                                    LogoStickerData logoStickerData = stickerView1.toLogoStickerData(stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("logo_sticker", logoStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            StickerOptionsFragment colorPanelFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                            if (colorPanelFragment != null) {
                                                colorPanelFragment.restoreState(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof DrawingSticker) {
                                    LogoStickerData logoStickerData = stickerView1.toLogoStickerData(stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("logo_sticker", logoStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            StickerOptionsFragment colorPanelFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                                            if (colorPanelFragment != null) {
                                                colorPanelFragment.restoreState(bundle);
                                            }
                                        }
                                    }
                                } else if (stickerBase instanceof StickerDrawable) {
                                    // StickerDrawable is checked after DrawingSticker, so the
                                    // earlier check wins for any sticker that is both.
                                    SvgStickerData svgStickerData = stickerView1.toSvgStickerData((StickerDrawable) stickerBase);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("svg_sticker", svgStickerData);
                                    if (AppUtils2.isValidActivity(pageFragment.getActivity()) && pageFragment.isAdded()) {
                                        FragmentManager fragmentManager = pageFragment.getActivity()
                                                .getSupportFragmentManager();
                                        if (fragmentManager != null) {
                                            StickerEditorFragment previewPanelFragment = (StickerEditorFragment) fragmentManager.findFragmentByTag(StickerEditorFragment.class.getName());
                                            if (previewPanelFragment != null) {
                                                previewPanelFragment.restoreState(bundle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void onTextSizeChange(float f) {
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onTextSizeChange(f);
        }
    }

  /**
   * Forwards the offset to the current page fragment.
   */
  public final void onSlideOffset(float offset) {
    if (hasPageFragment()) {
      ((PageFragment) getEditorFragment()).setOpacity(offset);
    }
  }

    /**
     * Forwards the show event to the visible EditorCanvas, if there is one.
     */
    public final void onPageShown() {
        if (hasPageFragment()) {
            ((EditorCanvas) getEditorFragment()).nudgeSelected();
        }
    }

    /**
     * The cast expects getEditorFragment to return a PageFragment whenever hasPageFragment is
     * true; any other type would throw ClassCastException.
     */
    public final void onPageShown2() {
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).onStickerTapped();
    }

    /**
     * Dismisses the element bottom sheet if it is present, then on tablets runs
     * runPendingEditorAction. Any Throwable is printed and swallowed, so a failure while
     * dismissing also skips the tablet step.
     */
    public final void refreshLayoutState() {
        try {
            Activity context = hostActivity;
            if (context instanceof AppCompatActivity) {
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                // The lookup uses the fully qualified class name as the tag, so it finds the sheet
                // only if it was added with exactly that tag.
                Fragment currentFragment = fragmentManager.findFragmentByTag(ElementBottomSheetFragment.class.getName());
                if (currentFragment instanceof ElementBottomSheetFragment) {
                    ((ElementBottomSheetFragment) currentFragment).dismissFragment();
                }
            }
            if (ContextUtils.isTablet(hostActivity)) {
                runPendingEditorAction();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void onPageScrolled(int position) {
        if (hasPageFragment()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onPageScrolled(position);
        }
    }

    public final void onEditorReady() {
        if (hasPageFragment()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onEditorReady();
        }
    }

    /*
     * PlannerEditorFragment.showSetRemindersDialog, moved here unchanged: its only caller
     * (TemplatePickerListener.onRemindersLoaded) is the other version's reminder step, which calls
     * it on EditorFragment and then casts the page to StickerEditFragment; nothing in the running
     * editor opens this prompt, and its listeners (SetRemindersCallback, DialogCallbackRunnable
     * kind 8, DialogCloseClickListener, SetRemindersClickListener) are not in the tree.
     */
    static final class PlannerEditorFragmentSetReminders {
    /**
     * Any exception while building or showing the dialog is caught and printed, so a failure
     * leaves no dialog and the callback is not invoked from here.
     */
    public static void showSetRemindersDialog(PlannerEditorFragment editor, SetRemindersCallback callback) {
        try {
            FragmentActivity activity = editor.requireActivity();
            if (AppUtils2.isContextAlive(activity)) {
                View dialogView = editor.getLayoutInflater().inflate(R.layout.dialog_editor_set_reminders, null);
                CardView btnSetReminders = dialogView.findViewById(R.id.cardSetRemindersDialog);
                ImageView btnClose = dialogView.findViewById(R.id.imgCloseSetRemindersDialog);
                CheckBox checkBox = dialogView.findViewById(R.id.CheckBoxSetRemindersDialog);
                AppCompatDialog setRemindersDialog = new AppCompatDialog(activity, 0);
                setRemindersDialog.setContentView(dialogView);
                if (setRemindersDialog.getWindow() != null) {
                    // The window animation is set before show() so it applies to the entry
                    // animation; the transparent background is applied after show().
                    setRemindersDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                }
                DialogDismissUtils.dismissDialog(setRemindersDialog, new DialogCallbackRunnable(8, setRemindersDialog, callback));
                setRemindersDialog.show();
                if (setRemindersDialog.getWindow() != null) {
                    setRemindersDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                setRemindersDialog.setCanceledOnTouchOutside(false);
                // Each view is null-checked because a missing id in the inflated layout would
                // otherwise crash while the listeners are wired.
                if (checkBox != null) {
                    checkBox.setOnClickListener(new CheckBoxClickListener(checkBox, 8));
                }
                if (btnClose != null) {
                    btnClose.setOnClickListener(new DialogCloseClickListener(setRemindersDialog, 15, callback, false));
                }
                if (btnSetReminders != null) {
                    btnSetReminders.setOnClickListener(new SetRemindersClickListener(editor, 2, setRemindersDialog, callback));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    }

    /*
     * PlannerEditorFragment.onPageSelected(int) and onPageRemoved(int), moved here unchanged:
     * nothing in the tree calls the first (OnPageSelectedListener, which the editor no longer
     * declares), and the second is called only by ActionRouter.onPageSelected for a
     * ColorPickerFragment target, a role that no code constructs (EditorEventListener: "their
     * callers are not in the tree"). Both forward to PageFragment members that do not exist.
     */
    static final class PlannerEditorFragmentPageEvents {
    public final void onPageSelected(int position) {
        // Every forwarding method checks `hasPageFragment` first, because the cast to
        // `PageFragment` below would fail for any other fragment or for null.
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).onPageSelected(position);
        }
    }

    public final void onPageRemoved(int position) {
        if (hasPageFragment()) {
            PageFragment pageFrameToApplyTemplate = (PageFragment) getEditorFragment();
            pageFrameToApplyTemplate.onPageRemoved(position);
        }
    }
    }

    /**
     * PlannerEditorFragment.updatePageOrShowPageDialog's page-group dialog (the branch for
     * replaceInPlace false), moved here unchanged: the running callers replace in place
     * (ReminderClickListener2); only PageFragment.exportPageToListener, which nothing calls, and
     * the ActionDispatcher2 kind 24 it alone builds ask for the dialog, and PageGroupDialog is
     * nowhere in the tree.
     */
    static final class PlannerEditorFragmentPageGroupDialog {
    public final void showPageGroupDialog(PageTemplate pageTemplate, PageUpdateCallback callback, boolean isProTemplate) {
            // The dialog gets its own list holding the same page-group items as `adapterItems`, so
            // clearing or refilling that list does not touch the adapter's list.
            ArrayList pageGroups = this.adapterItems;
            PageGroupDialog dialog = new PageGroupDialog(0);
            ArrayList dialogPages = new ArrayList<>();
            dialog.pages = dialogPages;
            dialog.selectedItem = null;
            dialog.selectedPages = new ArrayList<>();
            dialog.pendingPages = new ArrayList<>();
            dialog.isChanged = false;
            dialog.reEditId = -1;
            dialog.designId = null;
            dialog.pageId = null;
            dialog.sampleImage = null;
            dialog.analyticsBundle = null;
            dialogPages.clear();
            dialogPages.addAll(pageGroups);
            dialog.setCancelable(false);
            // The row id is filled in lazily. If `MultiPageSession` also has none, the dialog
            // receives -1.
            if (this.reEditId == -1) {
                this.reEditId = MultiPageSession.getInstance().getReEditId();
            }
            dialog.reEditId = this.reEditId;
            MultiPageJsonList design = this.journalData;
            if (design != null) {
                dialog.designId = design.getDesignId();
            }
            dialog.pageId = pageTemplate.getPageId();
            String proFlag;
            // Worked cases: `isProUser` false and `isProFlag` "1" keeps true. `isProFlag` "0",
            // empty or null gives false. `isProUser` true always gives false.
            if (this.isProUser || (proFlag = this.isProFlag) == null || proFlag.isEmpty() || !this.isProFlag.equals("1")) {
                isProTemplate = false;
            }
            dialog.isProTemplate = isProTemplate;
            dialog.sampleImage = pageTemplate.getSampleImg();
            dialog.isProUser = this.isProUser;
            Bundle bundle = new Bundle();
            // Stored as 1 or 0 for the analytics bundle; the same value later decides whether
            // `template_name` is added.
            int isCyo = this.isCyo2 ? 1 : 0;
            bundle.putInt("is_cyo", isCyo);
            // An explicit `isFrom` wins. "deeplink" is used only when `isFrom` is null or empty
            // and the session was opened from a deep link.
            String from = this.isFrom;
            if (from != null && !from.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
            } else if (AppSession.getInstance().openedFromDeeplink) {
                bundle.putString("is_from", "deeplink");
            }
            // Each optional value is put into the bundle only when it is non-null and non-empty,
            // so absent keys mean no value.
            String id = this.templateId;
            if (id != null && !id.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String category = this.categoryName;
            if (category != null && !category.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String pro = this.isProFlag;
            if (pro != null && !pro.isEmpty()) {
                bundle.putString("is_pro", this.isProFlag);
            }
            String type = this.templateType;
            if (type != null && !type.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String search = this.searchText;
            if (search != null && !search.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            // Template names are sent only for non-CYO sessions (`isCyo2` false).
            if (isCyo == 0) {
                String name = this.templateName;
                if (name != null && !name.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
            }
            dialog.analyticsBundle = bundle;
            dialog.updateCallback = callback;
            // The save listener holds this fragment, so a save started from the dialog can reach
            // this editor.
            dialog.saveListener = new SaveCallback(this);
            dialog.show(getActivity().getSupportFragmentManager(), "ns3");
    }
    }
}

/*
 * Drives a multi-page planner editor screen. It keeps `pageList` of page templates and mirrors it
 * into `journalData`, switches toolbar and panel visibility, and sets the hyperlink, reminder and
 * alignment controls from the current text selection. It then hands edited data to
 * `PlannerDataManager` and submits an `AutoSaveWorker` request under the shared name
 * "auto_save_worker_request". Each of the three enqueue methods follows the same order: re-enable
 * `cardContainer`, stamp the download date, set the sync state, publish the list while keeping any
 * re-edit id the manager already holds, register a callback, then submit. The static flags are
 * shared by every instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Handler;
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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.core.worker.AutoSaveWorker;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, EditorActionListener, OnPageSelectedListener, ExportListener {

    public static boolean isEditorActive = false;
    /**
     * Read by `showTooltipOrRefresh`: while this stays false, each path that does not show the
     * tooltip calls `scheduleDelayedLoad` instead.
     */
    public static boolean editorStarted = false;
    public static boolean enabled = true;
    public static int columnCount = 3;
    public RelativeLayout lastPageLayout, firstPageLayout;
    public int currentMode;
    public String templateName, coverImage, coverColor, categoryName;
    public PagerAdapter pagerAdapter;
    public AlphaAnimation fadeAnimation;
    public HorizontalScrollView bulletScrollView;
    public View floatingView;
    public RelativeLayout container;
    public RelativeLayout layoutContainer;
    public ImageView fontColorButton;
    public LinearLayout bulletBar;
    public LinearLayout bottomBar2;
    public PopupWindow popupWindow;
    public TextView fontSizeText;
    public float touchStartX = 0, touchStartY2 = 0, lastTouchY = 0;
    public CardView cardContainer;
    /**
     * Only `canEdit` starts out true; the other four booleans in this declaration start out false.
     */
    public boolean isEditing2, hasPlanner, hideExtraActions, isLocked, canEdit = true;
    public FrameLayout frameContainer;
    public ImageView gotoNextButton;
    public ImageView backToPageButton;
    public ImageView alignmentButton;
    public ImageView hyperlinkButton;
    public ImageView alignLeftButton;
    public ImageView alignCenterButton;
    public ImageView alignRightButton;
    public ImageView alignJustifiedButton;
    public ImageView bulletButton5, addImageTab, addElementTabButton, addDrawingButton2, addTextTabButton;
    public RelativeLayout bottomLayout;
    /**
     * Set together with `currentReminder` by the `checkReminderSpan` methods, which clear both
     * whenever the selection is not inside a reminder.
     */
    public boolean hasReminder;
    public Reminder2 currentReminder;
    public EditorCallback pageCallback;
    public MultiPageJsonList journalData;
    public boolean isTemplateLocked, isFromMyDesign, isCyo, isLoading;
    public Activity hostActivity;
    /**
     * A value of -1 means no id. The enqueue methods pass this id on only when
     * `PlannerDataManager` does not already hold an id other than -1.
     */
    public int reEditId = -1;
    public ReminderRepository progressHelper;
    /**
     * Holds `PageTemplate` objects. `replacePage` addresses it with a 1-based page index.
     */
    public final ArrayList pageList;
    /**
     * `showPanelAnimated` makes `backToPageButton` visible while this list is non-empty.
     */
    public final ArrayList dirtyPages;
    public final Handler uiHandler;
    public final DynamicDataListener bulletPresenter;
    public final EditorState presenter;
    public final EditorCallback pageListener2;

    /**
     * Each button is null-checked separately, so calling this before the views are bound hides
     * whichever ones exist and skips the rest.
     */
    public final void hideFormatIcons() {
        if (addTextTabButton != null) addTextTabButton.setVisibility(View.GONE);
        if (addDrawingButton2 != null) addDrawingButton2.setVisibility(View.GONE);
        if (addElementTabButton != null) addElementTabButton.setVisibility(View.GONE);
        if (addImageTab != null) addImageTab.setVisibility(View.GONE);
    }

    /**
     * The position is applied directly, and the size is truncated to whole pixels, so a width of
     * 120.7 becomes 120. `requestLayout` is what makes the new layout-param size take effect.
     */
    public final void setFloatingViewBounds(float x2, float y2, float width, float height) {
        if (floatingView != null) {
            floatingView.setX(x2);
            floatingView.setY(y2);
            floatingView.getLayoutParams().width = (int) width;
            floatingView.getLayoutParams().height = (int) height;
            floatingView.requestLayout();
        }
    }

    @Override
    public final void showTooltipOrRefresh() {
        if (!AppUtils2.isActivityAlive(hostActivity) || hasPlanner ||
                ((SharedPreferences) AppPreferences.getInstance().prefs).getBoolean(
                        "is_key_board_font_tool_tip_shown", false)) {
            if (!editorStarted) {
                scheduleDelayedLoad();
            }
            return;
        } else {
            // The tooltip is shown only when the font size text, the colour button and
            // `frameContainer` are all visible. Otherwise control falls through to the
            // delayed-load check at the end.
            if (fontSizeText != null && fontColorButton != null &&
                    fontSizeText.getVisibility() == View.VISIBLE && fontColorButton.getVisibility() == View.VISIBLE) {

                if (frameContainer != null && frameContainer.getVisibility() == View.VISIBLE) {
                    try {
                        // `hasPlanner` is set before posting, so later calls take the first branch
                        // and never queue a second tooltip.
                        hasPlanner = true;
                        Activity activity = hostActivity;
                        View anchor = fontSizeText;
                        // Any tooltip already showing is dismissed and its reference cleared
                        // before the new one is posted.
                        AppUtils2.dismissTooltip();
                        AppUtils2.currentTooltip = null;
                        if (anchor != null) {
                            // Posting to the anchor runs `TooltipRunnable` from the view's message
                            // queue, after the current pass completes, rather than inline.
                            anchor.post(new TooltipRunnable(activity, 4, anchor, this));
                        }
                    } catch (Throwable th) {
                        // A failure is printed and swallowed. The method still returns here
                        // without scheduling the delayed load.
                        th.printStackTrace();
                    }
                    return;
                }
            }
            // Reached when the tooltip conditions fail, for example when the colour button is
            // hidden.
            if (!editorStarted) {
                scheduleDelayedLoad();
            }
        }
    }

    /**
     * `pageIndex` is 1-based: an index of 1 replaces element 0, and an index of 0 makes
     * `ArrayList.set` throw `IndexOutOfBoundsException`. A null template or an empty page list
     * returns before anything changes.
     */
    public final void replacePage(int pageIndex, PageTemplate pageTemplate) {
        if (pageTemplate == null || pageList == null || pageList.isEmpty()) return;

        // The replacement page is stamped with this planner's cover image, cover colour and
        // template name before it enters the list.
        pageTemplate.setCoverImg(coverImage);
        pageTemplate.setCoverColor(coverColor);
        pageTemplate.setTemplateName(templateName);

        //  Update page in ArrayList
        pageList.set(pageIndex - 1, pageTemplate);

        // The loop reads each page's identifiers and logs it through `AppInfoUtils.logPage`. Any
        // exception, such as a page with an empty planner JSON list, is ignored so the update
        // below still happens.
        try {
            for( Object pnItem : pageList ){
                PageTemplate pn = (PageTemplate) pnItem;
                pn.getMainUUID();
                ((PlannerPageJson) pn.getPlannerJson().get(0)).getReEdited();
                ((PlannerPageJson) pn.getPlannerJson().get(0)).getPlannerType();
                ((PlannerPageJson) pn.getPlannerJson().get(0)).getSrcPageIndex();
                AppInfoUtils.logPage( pn );
            }
        }catch ( Throwable ignore ){}
        //  Update journalData
        if (journalData != null) {
            // `journalData` receives the same list object as `pageList`, so later changes to
            // either are seen by both.
            journalData.setJsonListObjArrayList(pageList);
            journalData.setCoverImg(coverImage);
            journalData.setCoverColor(coverColor);
            journalData.setTemplateName(templateName);

            // Refresh UI if the page fragment is available
            View rootView = getZoomLayout();
            // With both a zoom layout and a page fragment present, `TaskRunnable5` is posted with
            // the new template. Otherwise the data is saved at once under the template's main
            // UUID.
            if (rootView != null && hasPageFragment()) {
                rootView.post(new TaskRunnable5(this, 17, rootView, (PageTemplate) pageTemplate));
            } else {
                // Save changes after update
                if (journalData != null) {
                    enqueueAutoSave(reEditId, journalData, ((PageTemplate) pageTemplate).getMainUUID());
                }
            }
        }
    }

    /**
     * Clears `EdgeToEdgeHelper.isPanelHidden`, resets sticker states on the current page fragment
     * and hides `container`. It then shows the navigation buttons directly in landscape, or fades
     * `bottomLayout` in portrait.
     */
    public final void showPanelAnimated() {
        Thread.currentThread().getStackTrace()[3].getMethodName();
        EdgeToEdgeHelper.isPanelHidden = false;
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).resetStickerStates();
        }
        if (container != null)
            container.setVisibility(View.GONE);
        if (AppUtils2.isLandscape(hostActivity)) {
            showNavButtons();
        } else {
            if (bottomLayout != null) {
                // The fade runs from fully transparent to opaque over 250 ms.
                // `PanelAnimationListener` receives its callbacks.
                fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeAnimation.setDuration(250L);
                fadeAnimation.setAnimationListener(new PanelAnimationListener(this, 1));
                bottomLayout.startAnimation(fadeAnimation);

            }
        }
        // This only ever shows the button; nothing in this method hides it when `dirtyPages` is
        // empty.
        if (!dirtyPages.isEmpty() && backToPageButton != null) {
            backToPageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true and records the first reminder whose range contains the whole selection and is
     * non-empty. For a reminder covering 5 to 12, a selection of 6 to 9 matches and 4 to 9 does
     * not; a reminder from 5 to 5 never matches. A null view or empty text returns false and
     * leaves `hasReminder` and `currentReminder` unchanged.
     */
    public final boolean checkReminderSpan(PW_PlannerEditText et, int pStart, int pEnd) {
        if (et != null) {
            ArrayList<Reminder2> list = new ArrayList<>();
            // Null text counts as empty, which takes the path that returns false without touching
            // the reminder state.
            String text = et.getText() != null ? et.getText().toString() : "";
            list = et.getMultipleReminders();
            if (!text.isEmpty()) {
                if (list == null || list.isEmpty()) {
                    hasReminder = false;
                    currentReminder = null;
                    return false;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (pStart >= list.get(i).getStartLocation() && pEnd <= list.get(i).getEndLocation() && list.get(i).getStartLocation() != list.get(i).getEndLocation()) {
                        hasReminder = true;
                        currentReminder = list.get(i);
                        return true;
                    }
                }
                hasReminder = false;
                currentReminder = null;
                return false;
            }
        }
        return false;
    }

    @Override
    public final void updateHyperlinkButton(View view, EditorView editorView) {
        if (view != null) {
            int pStart = -1, pEnd = -1;
            String wholeText = "";
            ArrayList<HyperLink> list = new ArrayList<>();

            // Read text, hyperlinks and selection from the edited view
            if (view instanceof PW_PlannerEditText) {
                PW_PlannerEditText et = (PW_PlannerEditText) view;
                wholeText = et.getText().toString();
                list = et.getHyperLinkArrayList();
                pStart = et.getSelectionStart();
                pEnd = et.getSelectionEnd();
            } else if (view instanceof EditText) {
                EditText et = (EditText) view;
                wholeText = et.getText().toString();
                if (editorView != null && editorView.textSticker != null)
                    list = editorView.textSticker.getHyperLinkArrayList();
                pStart = et.getSelectionStart();
                pEnd = et.getSelectionEnd();
            }

            // Disable the button if text is empty, trimmed text is empty, or text equals \u200B
            if (!wholeText.isEmpty() && !wholeText.trim().isEmpty() && !wholeText.equals("\u200B")) {
                // Skip hyperlink checking if the list is null or empty
                if (list != null && !list.isEmpty()) {
                    // Check if the selection matches any hyperlink location
                    for (int i = 0; i < list.size(); i++) {
                        // This uses the same containment rule as reminders: the selection must lie
                        // inside a non-empty link range. The first match wins.
                        if (((EditText) view).getSelectionStart() >= list.get(i).startLocation &&
                                ((EditText) view).getSelectionEnd() <= list.get(i).endLocation &&
                                list.get(i).startLocation != list.get(i).endLocation) {

                            // Hyperlink exists, enable the button with hyperlink_fill
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_fill);
                            hyperlinkButton.setEnabled(true);
                            hyperlinkButton.setClickable(true);
                            return;
                        }
                    }
                }

                // If no hyperlinks match, check for word/sentence selection
                if (pStart != -1 && pEnd != -1) {
                    // For a collapsed cursor, the range grows outward to the surrounding word,
                    // stopping at space characters or newlines. In "hi there" with the cursor at
                    // 5, the range becomes 3 to 8, giving "there". Tabs are not space characters
                    // for `Character.isSpaceChar`, so they do not end a word.
                    if (pStart == pEnd) {
                        // Select entire word if it's a collapsed selection
                        int wStart = pStart;
                        int wEnd = pEnd;

                        // Find the beginning of the word
                        while (wStart > 0 &&
                                !Character.isSpaceChar(wholeText.charAt(wStart - 1)) &&
                                wholeText.charAt(wStart - 1) != '\n') {
                            wStart--;
                        }

                        // Find the end of the word
                        while (wEnd < wholeText.length() &&
                                !Character.isSpaceChar(wholeText.charAt(wEnd)) &&
                                wholeText.charAt(wEnd) != '\n') {
                            wEnd++;
                        }

                        // If still collapsed, select entire sentence
                        if (wStart == wEnd) {
                            // Expand to the sentence if collapsed
                            wStart = pStart;
                            wEnd = pEnd;

                            // Find the start of the sentence
                            while (wStart > 0 && wholeText.charAt(wStart - 1) != '\n') {
                                wStart--;
                            }

                            // Find the end of the sentence
                            while (wEnd < wholeText.length() && wholeText.charAt(wEnd) != '\n') {
                                wEnd++;
                            }
                        }

                        String selectedText = wholeText.substring(wStart, wEnd);

                        // Ensure valid selection
                        if (selectedText.isEmpty() || selectedText.trim().isEmpty() || selectedText.equals("\u200B")) {
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_disable);
                            hyperlinkButton.setEnabled(false);
                            hyperlinkButton.setClickable(false);
                        } else {
                            hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                            hyperlinkButton.setEnabled(true);
                            hyperlinkButton.setClickable(true);
                        }
                        return;
                    }
                    // A non-collapsed selection that matched no link enables the plain icon
                    // without inspecting the selected text.
                    hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                    hyperlinkButton.setEnabled(true);
                    hyperlinkButton.setClickable(true);

                } else {
                    // If selection is invalid, show ic_hyperlink
                    hyperlinkButton.setImageResource(R.drawable.ic_hyperlink);
                    hyperlinkButton.setEnabled(true);
                    hyperlinkButton.setClickable(true);
                }
            } else {
                // Text is empty or trimmed text is empty or equals \u200B
                hyperlinkButton.setImageResource(R.drawable.ic_hyperlink_disable);
                hyperlinkButton.setEnabled(false);
                hyperlinkButton.setClickable(false);
            }
        }
    }

    /**
     * Applies the same reminder-containment rule as `checkReminderSpan`, but reads the text and
     * reminders from a text sticker. A null sticker or empty text likewise returns false and
     * leaves the state unchanged.
     */
    public final boolean checkReminderSpanText(MS_TextSticker textSticker, int pStart, int pEnd) {
        if (textSticker != null) {
            ArrayList<Reminder2> list = new ArrayList<>();
            String text = textSticker.getText() != null ? textSticker.getText().toString() : "";
            list = textSticker.getMultipleReminders();
            if (!text.isEmpty()) {
                if (list == null || list.isEmpty()) {
                    hasReminder = false;
                    currentReminder = null;
                    return false;
                }
                for (int i = 0; i < list.size(); i++) {
                    if (pStart >= list.get(i).getStartLocation() && pEnd <= list.get(i).getEndLocation() && list.get(i).getStartLocation() != list.get(i).getEndLocation()) {
                        hasReminder = true;
                        currentReminder = list.get(i);
                        return true;
                    }
                }
                hasReminder = false;
                currentReminder = null;
                return false;
            }
        }
        return false;
    }

    /**
     * A null list returns before any state changes. Otherwise the list is published to
     * `PlannerDataManager` and an `AutoSaveWorker` request is submitted with the given main UUID
     * and no new-page index.
     */
    public final void enqueueAutoSave(int reEditId, MultiPageJsonList multiPageJsonList, String mainUuid) {
        if (multiPageJsonList == null) return;

        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }
        if (journalData != null) {
            // The exported PDF reference on `journalData` is cleared every time an auto-save is
            // queued.
            journalData.setExportedPdfFile(null);
        }
        setDownloadDateIfMissing(multiPageJsonList);
        // The sync-failed value 2 is set unconditionally here, whereas `enqueueAutoSaveAndSync`
        // sets it only when login, sync or permission checks fail.
        multiPageJsonList.setSyncFailed(2);
        PlannerDataManager.getInstance().setMultiPageJsonList(multiPageJsonList);
        // A re-edit id the manager already holds wins over the argument. With a manager id of 7
        // and an argument of 3 it stays 7; with a manager id of -1 it becomes 3.
        if (PlannerDataManager.getInstance().getReEditId() != -1) {
            PlannerDataManager.getInstance().setReEditId(PlannerDataManager.getInstance().getReEditId());
        } else {
            PlannerDataManager.getInstance().setReEditId(reEditId);
        }

        PlannerDataManager.getInstance().setIsFromNewEditorBackPress(false);

        PlannerDataManager.getInstance().setOnDataAddedInAutoSaveWorker(new AutoSaveAddedListener(this));

        x71 request = new x71(AutoSaveWorker.class);

        // The worker input carries `main_uuid` and an `EXTRA_NEW_PAGE_INDEX` of -1.
        // `enqueueAutoSaveWithIndex` passes a real index in the same key.
        HashMap<String, Object> v4HashMap = new HashMap<>();
        v4HashMap.put("main_uuid", mainUuid);
        v4HashMap.put("EXTRA_NEW_PAGE_INDEX", -1);
        rt0 data = new rt0(v4HashMap);
        rt0.c(data);
        ((az6) request.c).e = data;
        request.e("auto_save_worker_request");
        mk3 autoSaveRequest = request.k();

        // Submitted under the name "auto_save_worker_request" with the `APPEND_OR_REPLACE` policy.
        // All enqueue methods in this class use that one name.
        sy6.c(context).b("auto_save_worker_request", pg1.APPEND_OR_REPLACE, autoSaveRequest);
    }

    public final boolean checkReminderSpanTextSticker(MS_TextSticker textSticker, int pStart, int pEnd) {
        return checkReminderSpanText(textSticker, pStart, pEnd);
    }

    /**
     * Differs from `enqueueAutoSave` in three ways. A null list still enqueues, skipping only the
     * date, sync and manager updates. The page index is passed to the worker.
     * `PageAutoSaveAddedListener` is registered instead.
     */
    public final void enqueueAutoSaveWithIndex(int reEditId, MultiPageJsonList multiPageJsonList, String mainUuid, int index) {
        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }
        if (journalData != null) {
            journalData.setExportedPdfFile(null);
        }
        if (multiPageJsonList != null) {
            setDownloadDateIfMissing(multiPageJsonList);
            multiPageJsonList.setSyncFailed(2);
            PlannerDataManager.getInstance().setMultiPageJsonList(multiPageJsonList);
        }
        if (PlannerDataManager.getInstance().getReEditId() != -1) {
            PlannerDataManager.getInstance().setReEditId(PlannerDataManager.getInstance().getReEditId());
        } else {
            PlannerDataManager.getInstance().setReEditId(reEditId);
        }
        PlannerDataManager.getInstance().getReEditId();

        PlannerDataManager.getInstance().setIsFromNewEditorBackPress(false);

        PlannerDataManager.getInstance().setOnDataAddedInAutoSaveWorker(new PageAutoSaveAddedListener(this));

        x71 request = new x71(AutoSaveWorker.class);

        HashMap<String, Object> v4HashMap = new HashMap<>();
        v4HashMap.put("main_uuid", mainUuid);
        v4HashMap.put("EXTRA_NEW_PAGE_INDEX", index);
        rt0 data = new rt0(v4HashMap);
        rt0.c(data);
        ((az6) request.c).e = data;
        request.e("auto_save_worker_request");
        mk3 autoSaveRequest = request.k();

        // For CYO planners, `bulletPresenter` is installed as the manager's dynamic planner data
        // listener before the request is submitted.
        if (isCyo) {
            PlannerDataManager.getInstance().dynamicPlannerDataListener = bulletPresenter;
        }
        sy6.c(context).b("auto_save_worker_request", pg1.APPEND_OR_REPLACE, autoSaveRequest);
    }

    /**
     * Page 0 shows only `firstPageLayout` and the last page shows only `lastPageLayout`; middle
     * pages show neither. With five fragments, position 4 counts as last. With a single page,
     * position 0 takes the first branch, so only `firstPageLayout` shows.
     */
    public final void updateArrowVisibility(int position) {
        if (firstPageLayout == null || lastPageLayout == null || pagerAdapter == null) return;

        if (position == 0) {
            firstPageLayout.setVisibility(View.VISIBLE);
            lastPageLayout.setVisibility(View.GONE);
        } else if (position == pagerAdapter.fragmentList.size() - 1) {
            firstPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.VISIBLE);
        } else {
            firstPageLayout.setVisibility(View.GONE);
            lastPageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPause2() {
        // Forwards the pause to the current page fragment, and only when one exists.
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).nudgeRight();
    }

    @Override
    public final void onResume2() {
        // Forwards the resume to the current page fragment, and only when one exists.
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).nudgeUp();
    }

    /**
     * Handles collaborator events for the current design.
     */
    public final void handleCollaboratorEvent(String action, String pageNo, String userName, String
            userId) {
        // Events are ignored when the design is locked, the network is down, the permission check
        // fails, or the user is logged out or has sync off.
        if (isLocked || !AppUtils2.isNetworkConnected(hostActivity) || !PermissionChecks.isAllowed() || !AppPreferences.getInstance().isLoggedIn()
                || !AppPreferences.getInstance().isSyncEnabled())
            return;

        MultiPageJsonList data = this.journalData;
        // An owner flag and a non-empty design id are both required before any event is handled.
        if (data == null || data.getIsOwner() == null || this.journalData.getDesignId() == null || this.journalData.getDesignId().isEmpty()) {
            return;
        }

        // A null action triggers a design-lock check instead. It must be handled first because
        // switching on a null `String` throws `NullPointerException`.
        if (action == null) {
            CardStorage.checkDesignLock(this.hostActivity, this.journalData.getDesignId(), new DesignLockCallback(this, 0));
            return;
        }

        switch (action) {
            // Both events reload the page list with the given page number and user name. Actions
            // with no case here do nothing.
            case "COLLABORATOR_JOINED":
            case "VIEWER_LEFT":
                loadPageList(pageNo, userName);
                break;

            case "DESIGN_UNLOCKED":
                if (!AppUtils2.isActivityAlive(hostActivity)) return;
                // For this event, `userId` holds JSON that is parsed into an `ActiveEditor`. A
                // blank value is ignored before parsing.
                if (userId == null || userId.trim().isEmpty()) return;

                ApiResponse2.ActiveEditor editor = (ApiResponse2.ActiveEditor) GsonProvider.fromJson(JsonUtils.getGson(),
                        ApiResponse2.ActiveEditor.class, userId);

                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        editor.getUserName() + " has finished planning",
                        "Get the latest changes and continue planning.",
                        "Continue"
                );

                dialog.listener = new ContinuePlanningListener(this);
                // The dialog is built and shown only while the activity is still alive; a null
                // dialog is skipped.
                if (AppUtils2.isActivityAlive(hostActivity)) {
                    Dialog dialog1 = dialog.createDialog(hostActivity);
                    if (dialog1 != null) {
                        dialog1.show();
                    }
                }
                break;
        }
    }

    /**
     * Returns early on a null list. Otherwise it publishes the list, records whether the exit came
     * from an explicit save or a back press, and submits an immediate `AutoSaveWorker` request.
     * `AutoSaveWorkObserver` watches that request.
     */
    public final void enqueueAutoSaveAndSync(int reEditId, MultiPageJsonList multiPageJsonList) {
        if (multiPageJsonList == null) return;
        multiPageJsonList.getReEdit_Id();
        Thread.currentThread().getStackTrace()[3].getMethodName();
        if (cardContainer != null) {
            cardContainer.setEnabled(true);
            cardContainer.setCardBackgroundColor(getResources().getColor(R.color.splash_screen_bg));
        }

        setDownloadDateIfMissing(multiPageJsonList);

        // The list is marked with sync-failed value 2 only when it cannot sync: the user is logged
        // out, sync is disabled, or the permission check fails.
        if (!AppPreferences.getInstance().isLoggedIn() || !AppPreferences.getInstance().isSyncEnabled() || !PermissionChecks.isAllowed()) {
            multiPageJsonList.setSyncFailed(2);
        }
        multiPageJsonList.setTemplateLocked(isTemplateLocked);
        PlannerDataManager.getInstance().setMultiPageJsonList(multiPageJsonList);
        if (PlannerDataManager.getInstance().getReEditId() != -1) {
            PlannerDataManager.getInstance().setReEditId(PlannerDataManager.getInstance().getReEditId());
        } else {
            PlannerDataManager.getInstance().setReEditId(reEditId);
        }

        // `isEditing2` is consumed once: a true value is reset and reported as a save, and false
        // is reported as a back press.
        if (isEditing2) {
            isEditing2 = false;
            PlannerDataManager.getInstance().setIsFromNewEditorSave(true);
        } else {
            PlannerDataManager.getInstance().setIsFromNewEditorBackPress(true);
        }

        PlannerDataManager.getInstance().setSetNewEditorListener(this);

        x71 request = new x71(AutoSaveWorker.class);

        // Run without an initial delay
        TimeUnit unit = TimeUnit.MILLISECONDS;
        ((az6) request.c).g = unit.toMillis(0L);
        if (Long.MAX_VALUE - System.currentTimeMillis() <= ((az6) request.c).g) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        request.e("auto_save_worker_request");
        mk3 autoSaveRequest = request.k();

        // The observer is attached through `hostActivity` before the request is submitted, so it
        // is already in place when the request runs.
        sy6.c(hostActivity).d(autoSaveRequest.a).e(new AutoSaveWorkObserver(this, reEditId, multiPageJsonList, autoSaveRequest));
        sy6.c(context).b("auto_save_worker_request", pg1.APPEND_OR_REPLACE, autoSaveRequest);
    }

    /**
     * Showing resets alpha to 1 in case a fade left it lower. Hiding uses `INVISIBLE`, which keeps
     * the container's layout space.
     */
    public final void setOverlayVisible(boolean visible) {
        if (layoutContainer != null) {
            if (visible) {
                layoutContainer.setAlpha(1f);
                layoutContainer.setVisibility(View.VISIBLE);
            } else {
                layoutContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onHostPaused() {
        // Only sets `isLoading`; nothing in this class clears it.
        isLoading = true;
    }

    /**
     * Refresh page numbers for all fragments in the adapter.
     */
    public final void refreshPageNumbers() {
        // Each `PageFragment` gets its 0-based adapter position. Other fragment types are skipped
        // but still use up a position, so [page, other, page] numbers the pages 0 and 2.
        if (pagerAdapter == null || pagerAdapter.fragmentList.isEmpty()) return;

        for (int i = 0; i < pagerAdapter.fragmentList.size(); i++) {
            Fragment fragObj = (Fragment) pagerAdapter.fragmentList.get(i);
            if (fragObj instanceof PageFragment) {
                PageFragment fragment = (PageFragment) fragObj;
                fragment.setPageNumber(i);
            }
        }
    }

    /**
     * Updates alignment toolbar icons based on the current text alignment.
     *
     * @param textAlignment 1 left, 2 center, 3 right, 4 justified
     */
    public final void updateAlignmentIcons(int textAlignment) {
        // The chosen alignment's button is tinted white on the highlight background, and the other
        // three get no tint and no background. Values outside 1 to 4 change nothing.
        // `requireActivity` throws when the fragment is detached.
        if (alignmentButton == null) return;

        switch (textAlignment) {
            case 1:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_left);
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(ColorStateList.valueOf(vl0.getColor(requireActivity(), R.color.white)));
                    alignLeftButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 2:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_center);
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(ColorStateList.valueOf(vl0.getColor(requireActivity(), R.color.white)));
                    alignCenterButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 3:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_right);
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(ColorStateList.valueOf(vl0.getColor(requireActivity(), R.color.white)));
                    alignRightButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(null);
                    alignJustifiedButton.setBackgroundResource(0);
                }
                break;
            case 4:
                alignmentButton.setImageResource(R.drawable.ic_gray_align_justified);
                if (alignJustifiedButton != null) {
                    alignJustifiedButton.setImageTintList(ColorStateList.valueOf(vl0.getColor(requireActivity(), R.color.white)));
                    alignJustifiedButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                if (alignLeftButton != null) {
                    alignLeftButton.setImageTintList(null);
                    alignLeftButton.setBackgroundResource(0);
                }
                if (alignCenterButton != null) {
                    alignCenterButton.setImageTintList(null);
                    alignCenterButton.setBackgroundResource(0);
                }
                if (alignRightButton != null) {
                    alignRightButton.setImageTintList(null);
                    alignRightButton.setBackgroundResource(0);
                }
                break;
        }
    }

    @Override
    public final void refreshAllToolbars() {
        // Hides the options, tools and format panels and the header bar, in that order; nothing is
        // shown again here.
        hideOptionsPanel();
        hideToolsPanel();
        hideFormatPanel();
        hideHeaderBar();
    }

}

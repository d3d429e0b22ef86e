/*
 * Runs a multi-page planner editor: a ViewPager2 of page fragments fed by pagerAdapter, a toolbar
 * of tab and bullet-style image buttons, and an anchored popup of save and page actions. Page show
 * and hide events are passed on to the current page fragment, but only when one exists. A bullet
 * string is shown by highlighting exactly one bullet button and updating the main bullet icon, and
 * layout facts are computed from the pager and containers, such as whether the panel is hidden or
 * the pager sits at its first or last page. onSaveAction either opens the action popup, whose rows
 * send numbered actions back to this fragment, or shows a progress message and posts deferred work
 * on the pager. State is shared through public fields, the static isEditorActive and the
 * EdgeToEdgeHelper statics, all of which releaseViews resets when the editor is torn down.
 */
package unnamed;
import androidx.appcompat.app.AppCompatActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * Implements many listener interfaces so this fragment is itself the callback for clicks, touches,
 * font choice, page changes, editor actions, page selection and export, and listeners such as
 * EditorClickListener are handed this instance.
 */
@SuppressLint("ClickableViewAccessibility")
public class PlannerEditorFragment extends BaseFragment3 implements View.OnClickListener, FontSelectionListener, OnPageChangeListener, View.OnTouchListener, OnEditorActionListener, OnPageSelectedListener, ExportListener {

    /**
     * Static, so it belongs to the class rather than to one editor and outlives any single
     * fragment; releaseViews always sets it back to false.
     */
    public static boolean isEditorActive;

    public ImageView feedbackButton;
    public RelativeLayout firstPageLayout;
    public ImageView bulletButton3;
    public ImageView addButton;
    public ImageView undoButton;
    public ImageView bulletButton5;
    public ImageView redoButton;
    public ImageView bulletButton6;
    public ImageView bulletButton7;
    public ImageView extraBulletButton;
    public ImageView addElementButton;
    public ViewPager2 pager;
    public PagerAdapter pagerAdapter;
    public ImageView addTextButton;
    public CardView cardContainer;
    public ImageView addDrawingButton;
    public ImageView addImageAnchor;
    public RecyclerView avatarsRecycler;
    public ImageView addTextTabButton;
    public ImageView addElementTabButton;
    public ImageView addDrawingButton2;
    public ImageView bulletButton;
    public ImageView addImageTab;
    /**
     * When true, onSaveAction hides the duplicate, add page, delete page and page style rows of
     * the popup, leaving only the export, share and help rows.
     */
    public boolean hideExtraActions;
    /**
     * Lower bound for isWithinDateRange; a value of 0 here or in yearEndMillis counts as no range,
     * so every time passes.
     */
    public long yearStartMillis;
    public long yearEndMillis;
    public ImageView backToPageButton;
    /**
     * Read only by isPanelHidden in this code; a null container makes that method report the panel
     * as shown.
     */
    public RelativeLayout layoutContainer;
    public BitmapPool editorState;
    public AlphaAnimation fadeAnimation;
    public PermissionConfig autoSaveManager;
    public FrameLayout frameContainer;
    public RowExistenceChecker contentProviderHelper;
    public ImageView previewButton;
    public Handler mainHandler2;
    /**
     * Replaced each time onSaveAction runs in mode 1, so it only ever refers to the most recently
     * opened popup.
     */
    public PopupWindow popupWindow;
    /**
     * Used as the Context for inflation, dp conversion, tablet checks and resources; releaseViews
     * sets it to null, which is why the popup and progress paths check ContextUtils.isContextAlive
     * first.
     */
    public Activity hostActivity;
    /**
     * Target of the callbacks posted by scrollToBulletStyle; while it is null those posts are
     * skipped.
     */
    public HorizontalScrollView bulletScrollView;
    public Handler delayHandler;
    public ImageView bulletNoneButton;
    public EditorCallback styleHelper;
    public ImageView bulletButton1;
    public ImageView backIcon;
    public boolean hasEdits;
    public ImageView bulletButton2;
    public float touchStartX = 0.0F;
    /**
     * Chooses the branch of onSaveAction: 1 opens the action popup, 2 shows a progress message and
     * posts deferred work, and any other value makes that method do nothing.
     */
    public int saveMode = 1;
    /**
     * Raw ArrayList with no element type; releaseViews sets it to null, so code that runs after
     * teardown must not read it.
     */
    public ArrayList pageItems = new ArrayList<>();
    /**
     * Final, so the reference is never reassigned, but onSaveAction empties its contents at the
     * start of both save modes.
     */
    public final ArrayList jsonObjList;
    /**
     * Checked first by isAtPageEdge; if it is an EditorFragment, the pager is not consulted at
     * all.
     */
    public Fragment currentFragment;
    public int pageIndex;
    public boolean isEditMode;
    public boolean isDirty;
    public boolean hasPreviousPage;
    /**
     * When false, releaseViews resets the re-edit id held by PlannerDataManager to -1; when true,
     * that id is kept after teardown.
     */
    public boolean isReEditing;
    /**
     * Emptied and then set to null by releaseViews.
     */
    public ArrayList pendingItems;
    public final EditorState presenter;
    public int currentMode;
    public final DynamicDataListener bulletPresenter;

    /**
     * The cast expects getEditorFragment to return a PageFragment whenever hasPageFragment is
     * true; any other type would throw ClassCastException.
     */
    @Override
    public final void onPageShown2() {
        if (hasPageFragment()) ((PageFragment) getEditorFragment()).onStickerTapped();
    }

    /**
     * Returns true only when the container exists and is either INVISIBLE or has layout params
     * taller than they are wide, for example height 800 and width 600. GONE does not count as
     * hidden, and a null container gives false.
     */
    public final boolean isPanelHidden() {

        // Layout params may hold MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than pixel sizes,
        // and these are compared as plain numbers.
        if (layoutContainer != null) {
            if (layoutContainer.getVisibility() == View.INVISIBLE
                    || layoutContainer.getLayoutParams().height > layoutContainer.getLayoutParams().width) {
                return true;
            }
        }
        return false;
    }

    /**
     * compressImages is read only in mode 2, where it picks the progress message; mode 1 ignores
     * it.
     */
    public final void onSaveAction(boolean compressImages) {
        switch (saveMode) {
            case 1:

                if (jsonObjList != null) jsonObjList.clear();
                // The popup is placed relative to addElementButton, so this view must be laid out
                // in a window for its location to be meaningful.
                View mContainer = addElementButton;
                // With a dead host nothing in mode 1 happens: no popup is built and popupWindow
                // keeps its previous value.
                if (ContextUtils.isContextAlive(hostActivity)) {
                    LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Inflated with no parent, so the root view's own layout params are not
                    // applied; the WRAP_CONTENT sizes passed to the PopupWindow below decide its
                    // size.
                    @SuppressLint("InflateParams") View customView = inflater.inflate(R.layout.pw_popup_editor_save, null);

                    CardView cardContainer = customView.findViewById(R.id.lay_popup_card_view);
                    LinearLayout saveToGallery = customView.findViewById(R.id.btnSaveToGallery);
                    LinearLayout savePdf = customView.findViewById(R.id.btnSavePdf);
                    LinearLayout changeSetting = customView.findViewById(R.id.btnPageStyle);
                    LinearLayout btnPrint = customView.findViewById(R.id.btnPrint);
                    LinearLayout btnShare = customView.findViewById(R.id.btnShare);
                    LinearLayout btnCoPlan = customView.findViewById(R.id.btnCoPlan);
                    LinearLayout btnDuplicate = customView.findViewById(R.id.btnDuplicate);
                    LinearLayout btnAddPage = customView.findViewById(R.id.btnAddPage);
                    LinearLayout btnDeletePage = customView.findViewById(R.id.btnDeletePage);
                    LinearLayout btnHowToUse = customView.findViewById(R.id.btnHowToUse);
                    LinearLayout btnFeedBack = customView.findViewById(R.id.btnFeedBack);

                    // This local cardContainer shadows the field of the same name, so the field is
                    // left untouched.
                    cardContainer.setCardElevation(5);

                    // The final true makes the popup focusable, so it takes key input such as Back
                    // while it is shown.
                    popupWindow = new PopupWindow(customView,
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, true);

                    popupWindow.setElevation(20);

                    int[] location = new int[2];
                    // Fills location with the anchor's top-left corner in window coordinates:
                    // index 0 is x and index 1 is y.
                    mContainer.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];

                    // Shifts the popup left of the anchor and below it. With the anchor at (500,
                    // 100) and dpToPx returning 240 and 90, the popup's top-left lands at (260,
                    // 190).
                    int offsetX = (int) (x - DisplayUtils.dpToPx(120f, hostActivity));
                    int offsetY = (int) (DisplayUtils.dpToPx(45f, hostActivity) + y);

                    popupWindow.showAtLocation(mContainer,
                            Gravity.NO_GRAVITY, offsetX, offsetY);

                    // findViewById returns null for ids missing from the inflated layout, so each
                    // row is wired only if present; the numbers 1 to 10 tell EditorClickListener
                    // which action a row triggers.
                    if (saveToGallery != null)
                        saveToGallery.setOnClickListener(new EditorClickListener(this, 1));
                    if (savePdf != null)
                        savePdf.setOnClickListener(new EditorClickListener(this, 2));
                    if (changeSetting != null)
                        changeSetting.setOnClickListener(new EditorClickListener(this, 3));
                    if (btnPrint != null)
                        btnPrint.setOnClickListener(new EditorClickListener(this, 4));
                    if (btnShare != null)
                        btnShare.setOnClickListener(new EditorClickListener(this, 5));
                    if (btnCoPlan != null)
                        btnCoPlan.setOnClickListener(new EditorClickListener(this, 6));
                    // The help row alone uses ActionClickListener, with code 16 and the anchor
                    // view passed instead of a row number.
                    if (btnHowToUse != null)
                        btnHowToUse.setOnClickListener(new ActionClickListener(16, this, mContainer));
                    if (btnFeedBack != null)
                        btnFeedBack.setOnClickListener(new EditorClickListener(this, 7));

                    if (btnDuplicate != null)
                        btnDuplicate.setOnClickListener(new EditorClickListener(this, 8));
                    if (btnAddPage != null)
                        btnAddPage.setOnClickListener(new EditorClickListener(this, 9));
                    if (btnDeletePage != null)
                        btnDeletePage.setOnClickListener(new EditorClickListener(this, 10));

                    // Hiding applies only to rows that were found; they keep their click listeners
                    // but cannot be tapped while GONE.
                    if (hideExtraActions) {
                        if (btnDuplicate != null)
                            btnDuplicate.setVisibility(View.GONE);
                        if (btnAddPage != null)
                            btnAddPage.setVisibility(View.GONE);
                        if (btnDeletePage != null)
                            btnDeletePage.setVisibility(View.GONE);
                        if (changeSetting != null)
                            changeSetting.setVisibility(View.GONE);
                    }
                }
                break;

            case 2:

                if (jsonObjList != null) jsonObjList.clear();
                // Both branches show a progress bar that this method never hides, with a message
                // that depends on compressImages.
                if (compressImages) {
                    // isAdded is required because Fragment.getString needs an attached fragment
                    // and throws IllegalStateException when detached.
                    if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.save_loading));
                    }
                } else {
                    if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        showDefaultProgressBarWithoutHide(getString(R.string.save_planner));
                    }
                }

                // Posted to the pager's message queue rather than run inline, so it runs after the
                // current event finishes; it is posted even when the progress bar was skipped.
                pager.post(new DelayedSelectionRunnable(this, 2));
                break;
            default:
                break;
        }

    }

    /**
     * Resets tint and background on all nine bullet buttons and hides the extra button, then
     * highlights one button and updates bulletButton's icon. The seven fixed styles map to
     * bulletButton1, bulletButton2, bulletButton3, addButton, bulletButton5, bulletButton6 and
     * bulletButton7; an empty string maps to bulletNoneButton, and any other string maps to the
     * extra button. bulletButton is used without a null check, so it must be bound before this is
     * called.
     */
    public final void applyBulletStyle(String bulletStyle) {

        if (bulletButton1 != null) {
            bulletButton1.setImageTintList(null);
            bulletButton1.setBackgroundResource(0);
        }
        if (bulletButton2 != null) {
            bulletButton2.setImageTintList(null);
            bulletButton2.setBackgroundResource(0);
        }
        if (bulletButton3 != null) {
            bulletButton3.setImageTintList(null);
            bulletButton3.setBackgroundResource(0);
        }
        if (addButton != null) {
            addButton.setImageTintList(null);
            addButton.setBackgroundResource(0);
        }
        if (bulletButton5 != null) {
            bulletButton5.setImageTintList(null);
            bulletButton5.setBackgroundResource(0);
        }
        if (bulletButton6 != null) {
            bulletButton6.setImageTintList(null);
            bulletButton6.setBackgroundResource(0);
        }
        if (bulletButton7 != null) {
            bulletButton7.setImageTintList(null);
            bulletButton7.setBackgroundResource(0);
        }
        if (bulletNoneButton != null) {
            bulletNoneButton.setImageTintList(null);
            bulletNoneButton.setBackgroundResource(0);
        }
        // Hidden by default on every call; only the branch for a non-empty string outside the
        // fixed seven makes it visible again.
        if (extraBulletButton != null) {
            extraBulletButton.setVisibility(View.GONE);

            extraBulletButton.setImageTintList(null);
            extraBulletButton.setBackgroundResource(0);
        }
        // A String switch compares with equals, so a null bulletStyle throws NullPointerException
        // here.
        switch (bulletStyle) {
            // For example, "1." sets ic_bullet_sy_3 on bulletButton, tints bulletButton1 white and
            // gives it the ic_bg_bar_alignment background; every highlight branch follows this
            // pattern.
            case "1.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_3);
                if (bulletButton1 != null) {
                    bulletButton1.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton1.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "A.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_4);
                if (bulletButton2 != null) {
                    bulletButton2.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton2.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "a.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_5);
                if (bulletButton3 != null) {
                    bulletButton3.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton3.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            // The "I." style highlights addButton, which sits in the same position as the other
            // bullet buttons in this mapping.
            case "I.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_6);
                if (addButton != null) {
                    addButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    addButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "i.":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_7);
                if (bulletButton5 != null) {
                    bulletButton5.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton5.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "•":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_1);
                if (bulletButton6 != null) {
                    bulletButton6.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton6.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            case "◦":
                bulletButton.setImageResource(R.drawable.ic_bullet_sy_2);
                if (bulletButton7 != null) {
                    bulletButton7.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                    bulletButton7.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                }
                break;
            default:
                if (!bulletStyle.isEmpty()) {

                    // Sets only the main icon for the escaped styles; a non-empty string not
                    // listed here still gets ic_bullet_sy_none, yet the extra button below is
                    // still shown for it.
                    switch (bulletStyle) {
                        case "\u25AA":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs4);
                            break;
                        case "\u274F":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs5);
                            break;
                        case "*":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs6);
                            break;
                        case "\u2726":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs7);
                            break;
                        case "-":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs8);
                            break;
                        case "\u00BB":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs9);
                            break;
                        case "\u27A3":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs10);
                            break;
                        case "\u27A0":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs11);
                            break;
                        case "\u279D":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs12);
                            break;
                        case "\u2713":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs13);
                            break;
                        case "\u25C6":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs14);
                            break;
                        case "\u2756":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bs3);
                            break;
                        case "\u0031\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn2);
                            break;
                        case "\u0041\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn4);
                            break;
                        case "\u0061\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn6);
                            break;
                        case "\u0049\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn8);
                            break;
                        case "\u0069\u0029":
                            bulletButton.setImageResource(R.drawable.ic_bullet_ext_bn10);
                            break;
                        default:
                            bulletButton.setImageResource(R.drawable.ic_bullet_sy_none);
                            break;
                    }

                    // Shows the extra button with an icon chosen per style, falling back to
                    // ic_text_bullet for unlisted strings, then tints it white like any other
                    // highlighted button.
                    if (extraBulletButton != null) {
                        extraBulletButton.setVisibility(View.VISIBLE);
                        switch (bulletStyle) {
                            case "a.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_5);
                                break;
                            case "1.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_1);
                                break;
                            case "A.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_3);
                                break;
                            case "i.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_9);
                                break;
                            case "I.":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_7);
                                break;
                            case "1)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_2);
                                break;
                            case "A)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_4);
                                break;
                            case "I)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_8);
                                break;
                            case "a)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_6);
                                break;
                            case "i)":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_10);
                                break;
                            case "•":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_11);
                                break;
                            case "◦":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_12);
                                break;
                            case "\u2756":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_13);
                                break;
                            case "\u25AA":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_14);
                                break;
                            case "*":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_15);
                                break;
                            case "-":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_19);
                                break;
                            case "\u00BB":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_18);
                                break;
                            case "\u274F":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_16);
                                break;
                            case "\u2726":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_22);
                                break;
                            case "\u2713":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_21);
                                break;
                            case "\u27A0":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_17);
                                break;
                            case "\u279D":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_23);
                                break;
                            case "\u25C6":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_24);
                                break;
                            case "\u27A3":
                                extraBulletButton.setImageResource(R.drawable.ic_bullet_20);
                                break;
                            default:
                                extraBulletButton.setImageResource(R.drawable.ic_text_bullet);
                                break;
                        }
                        extraBulletButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                        extraBulletButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                    }
                } else {
                    // An empty string is the "no bullet" state: the none icon is set and
                    // bulletNoneButton is highlighted.
                    bulletButton.setImageResource(R.drawable.ic_bullet_sy_none);
                    if (bulletNoneButton != null) {
                        bulletNoneButton.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(requireActivity(), R.color.white)));
                        bulletNoneButton.setBackgroundResource(R.drawable.ic_bg_bar_alignment);
                    }
                }
                break;
        }
    }

    /**
     * Uses the same guard and cast as onPageShown2, so it does nothing when there is no page
     * fragment.
     */
    @Override
    public final void onPageHidden2() {
        if (hasPageFragment())
            ((PageFragment) getEditorFragment()).toggleBoldOnSelected();
    }

    /**
     * Releases the object's internal references to facilitate garbage collection.
     */
    public final void releaseViews() {

        // Only these helper fields and the listed toolbar views are cleared; pager, pagerAdapter,
        // layoutContainer, the bullet buttons and bulletScrollView keep their references.
        if (hostActivity != null) hostActivity = null;

        if (editorState != null) editorState = null;

        if (mainHandler2 != null) mainHandler2 = null;

        if (autoSaveManager != null) autoSaveManager = null;

        if (contentProviderHelper != null) contentProviderHelper = null;

        backIcon = null;
        cardContainer = null;
        feedbackButton = null;
        undoButton = null;
        redoButton = null;
        addElementButton = null;
        addTextButton = null;
        addDrawingButton = null;
        addImageAnchor = null;
        addTextTabButton = null;
        addDrawingButton2 = null;
        addElementTabButton = null;
        addImageTab = null;

        autoSaveManager = null;
        contentProviderHelper = null;
        // The id lives on the object returned by PlannerDataManager.getInstance(), not on this
        // fragment, so it stays set after teardown unless it is reset here.
        if (!isReEditing) {
            PlannerDataManager.getInstance().setReEditId(-1);
        }

        pageItems = null;
        delayHandler = null;

        styleHelper = null;

        // These tool settings are static and would carry over to the next editor, so each is
        // restored to a fixed default: empty mode, null target and path, index 0, size 20, scale
        // -1, color 0 and every flag false.
        EdgeToEdgeHelper.toolMode = "";
        EdgeToEdgeHelper.toolTarget = null;
        EdgeToEdgeHelper.toolIndex = 0;
        EdgeToEdgeHelper.toolSize = 20;
        EdgeToEdgeHelper.toolLocked = false;
        EdgeToEdgeHelper.toolMoving = false;
        EdgeToEdgeHelper.toolActive = false;
        isEditorActive = false;

        EdgeToEdgeHelper.toolScale = -1f;
        EdgeToEdgeHelper.toolColor = 0;
        EdgeToEdgeHelper.toolPath = null;

        // Clearing before nulling empties the list for any other holder of the same reference, not
        // just for this field.
        if (pendingItems != null) {
            pendingItems.clear();
            pendingItems = null;
        }
    }

    /**
     * Returns true when currentFragment is an EditorFragment, or when the fragment at the pager's
     * position is one, or when that position is the first or last page. With five pages, positions
     * 0 and 4 give true and 2 gives false. A null pager or adapter, or an empty adapter, gives
     * false.
     */
    public final boolean isAtPageEdge() {
        try {
            Fragment frag = currentFragment;
            if (frag instanceof EditorFragment) {
                return true;
            }
            if (pager != null && pagerAdapter != null && pagerAdapter.fragmentList.size() > 0) {

                int currentPosition = pager.getCurrentItem();
                // getFragmentAt may return null, so the list is read directly as a fallback, but
                // only for a position inside its bounds.
                Fragment fragment = pagerAdapter.getFragmentAt(currentPosition);

                if (fragment == null && currentPosition >= 0 && currentPosition < pagerAdapter.fragmentList.size()) {
                    fragment = (Fragment) pagerAdapter.fragmentList.get(currentPosition);
                }

                // Reassigns only the local copy; the currentFragment field is not changed.
                frag = fragment;
                if (frag instanceof EditorFragment) {
                    return true;
                }
                return currentPosition == 0 || currentPosition == pagerAdapter.fragmentList.size() - 1;
            }
        } catch (Throwable e) {
            e.getMessage();
        }

        return false;
    }

    /**
     * Posts an EditorCallback whose number, 1 to 9, matches the button order used in
     * applyBulletStyle; nothing is posted when that button or the scroll view is null. The post
     * runs the callback from the scroll view's message queue instead of inline.
     */
    public final void scrollToBulletStyle(String selectedBullet) {
        switch (selectedBullet) {
            case "1.":
                if (bulletButton1 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 1));
                    }
                }
                break;
            case "A.":
                if (bulletButton2 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 2));
                    }
                }
                break;
            case "a.":
                if (bulletButton3 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 3));
                    }
                }
                break;
            case "I.":
                if (addButton != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 4));
                    }
                }
                break;
            case "i.":
                if (bulletButton5 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 5));
                    }
                }
                break;
            case "•":
                if (bulletButton6 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 6));
                    }
                }
                break;
            case "◦":
                if (bulletButton7 != null) {
                    if (bulletScrollView != null) {
                        bulletScrollView.post(new EditorCallback(this, 7));
                    }
                }
                break;
            // Mirrors the default branch of applyBulletStyle: any unmatched non-empty string uses
            // code 8 for the extra button, and the empty string uses code 9 for bulletNoneButton.
            default:
                if (!selectedBullet.isEmpty()) {
                    if (extraBulletButton != null) {
                        if (bulletScrollView != null) {
                            bulletScrollView.post(new EditorCallback(this, 8));
                        }
                    }
                } else {
                    if (bulletNoneButton != null) {
                        if (bulletScrollView != null) {
                            bulletScrollView.post(new EditorCallback(this, 9));
                        }
                    }
                }
                break;
        }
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

    // A time lies in range when no range is set or it is within [start, end].
    public final boolean isWithinDateRange(long time) {
        // Bounds are inclusive: with start 1000 and end 2000, times 1000, 1500 and 2000 pass and
        // 2500 fails. If either bound is 0, the check is skipped.
        long start = yearStartMillis;
        if (start != 0L) {
            long end = yearEndMillis;
            if (end != 0L) {
                return time >= start && time <= end;
            }
        }
        return true;
    }

    public final void selectMoreInfoTab() {
        // Resets all tab icons first, so only this tab shows the orange icon afterwards.
        resetTabIcons();
        if (addElementTabButton != null) {
            addElementTabButton.setImageResource(R.drawable.ic_editor_more_info_orange);
            if (addTextTabButton != null && addImageTab != null) {
                // getDimension returns pixels as a float, which is rounded here; setMargins only
                // changes the params objects and takes effect at the next layout pass.
                int margin = Math.round(getResources().getDimension(R.dimen.dim_10));
                ((LinearLayout.LayoutParams) addTextTabButton.getLayoutParams()).setMargins(margin, 0, margin, 0);
                ((LinearLayout.LayoutParams) addImageTab.getLayoutParams()).setMargins(margin, 0, margin, 0);
            }
            // On tablets the avatar list is hidden in portrait and shown in landscape; on phones
            // its visibility is left as it was.
            if (ContextUtils.isTablet(hostActivity)) {
                if (!ContextUtils.isLandscape(hostActivity)) {
                    if (avatarsRecycler != null) {
                        avatarsRecycler.setVisibility(View.GONE);
                    }
                } else {
                    if (avatarsRecycler != null) {
                        avatarsRecycler.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // Runs even when addElementTabButton is null, so the toolbar state is always updated.
        updateToolbarState();
    }
}

/*
 * Acts as a multi-role callback object for the planner app's screens: the int kind given to a
 * constructor picks the role, and the two untyped slots first and second hold the objects that
 * role works on, cast at each use. Interface methods read those slots, for example a page fragment
 * and a bottom sheet for stickers, the planner list fragment for its card menu, taps and
 * ready-to-use toggle, a reminder sheet with its colour strings, or a colour fragment whose tapped
 * colour becomes the brush colour. Some methods branch on kind, while others assume the slot types
 * outright. getInstance lazily creates one shared instance with empty slots, and setDesignCopy and
 * setBackupDesign can keep clones of a design in first and second. Constructors fill the slots in
 * different orders, so the constructor must match the role the instance will play.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.stats.WakeLock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.ComponentFactory;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Because the class implements many listener interfaces, one instance can be passed wherever any
 * of them is expected. Which methods do useful work depends on kind and on what the constructor
 * put in first and second. Methods that cast a slot fail with ClassCastException when the slot
 * holds another type.
 */
public final class ActionDispatcher2 implements io.reactivex.rxjava3.core.Observer<Object>, Observer, FontLoadListener, LifecycleListener, PauseListener, ItemSelectionListener, ElementPresenter, PermissionResultListener, ActionListener2, SessionTracker, SaveCallback2, WordsCallback, PlannerController {

    /**
     * Filled lazily by getInstance. Because the field is public and not final, other code can also
     * replace it.
     */
    public static ActionDispatcher2 instance;
    /**
     * A single monitor object shared by all instances. getInstance synchronizes on the class, not
     * on this object.
     */
    public static final Object lock = new Object();
    /**
     * Fixed at construction and selects the role. Methods here test for kinds 7, 8, 9, 23 and 28.
     * Constructors fix kinds 8 and 14 themselves, and give 11 and 16 their own starting values.
     */
    public final int kind;
    /**
     * Role-dependent payload, cast at each use: for example the offering bottom sheet for
     * stickers, the colour strings for the reminder sheet, the combined adapter for the planner
     * list, or a TemplateFilter for page completion.
     */
    public Object first;
    /**
     * Usually the fragment or sheet the role acts on, such as PageFragment, PlannerListFragment,
     * CreateReminderSheet, BookPreviewFragment, TextColorFragment or SearchDialogFragment.
     */
    public Object second;

    public ActionDispatcher2(int k, Object f, Object s) {
        this.kind = k;
        // The arguments are stored crosswise: s lands in first and f in second, so callers must
        // pass the value meant for second as f.
        this.first = s;
        this.second = f;
    }

    public ActionDispatcher2(int k, boolean z) {
        // z is not read, and both slots stay null. getInstance creates objects of this shape
        // before setDesignCopy and setBackupDesign fill them.
        this.kind = k;
    }

    public ActionDispatcher2(Context context, int k) {
        this.kind = k;
        // Every k takes the default branch: first keeps the context and second gets a new
        // TaskExecutor(1), so each instance built this way owns its own executor.
        switch (k) {
            // Kind 17 (media3's default data source set up with the app's user agent: library code
            // R8 merged in; nothing in the app constructs it) stands unchanged in ActionDispatcher2Copies.
            default:
                this.first = context;
                this.second = new TaskExecutor(1);
                break;
        }
    }

    public ActionDispatcher2(ConstraintLayout constraintLayout, ImageButton imageButton, ElasticCardView elasticCardView, EditText editText) {
        // Kind is fixed at 8 whatever the caller intends. Only the card and the text field are
        // kept; the layout and the image button are not stored.
        this.kind = 8;
        this.first = elasticCardView;
        this.second = editText;
    }

    public ActionDispatcher2(ImmutableList configOptions, int[] iArr) {
        this.kind = 14;
        // first gets ImmutableList.copyOf of the options. The int array goes into second as the
        // same array object, so later changes the caller makes to it stay visible here.
        ImmutableList structCopyOrDefault = ImmutableList.copyOf(configOptions);
        this.first = structCopyOrDefault;
        this.second = iArr;
    }


    public ActionDispatcher2(Object obj, int k) {
        // Only second is set; first stays null until something such as setDesignCopy fills it.
        this.kind = k;
        this.second = obj;
    }

    public ActionDispatcher2(Object obj, int k, Object obj2, boolean z) {
        // z is not read.
        this.kind = k;
        this.first = obj;
        this.second = obj2;
        // As the planner pages adapter's tablet loading binding (kind 27), obj2 is its card.
        this.layoutFHostFront = obj2;
    }

    /** The card of the planner pages adapter's tablet loading item (pw_loading_planner_tab). */
    public Object layoutFHostFront;


    public ActionDispatcher2(int kind) {
        this.kind = kind;
        // Kind 11 starts with LinkedEntry(null) and an empty HashMap, and kind 16 with two
        // AtomicIntegers at 0. Every other kind starts with two empty Rects whose edges are all 0.
        switch (kind) {
            case 11:
                this.first = new LinkedEntry(null);
                this.second = new HashMap<>();
                break;
            case 16:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                break;
            default:
                this.first = new Rect();
                this.second = new Rect();
                break;
        }
    }

    /**
     * Synchronized on the class, so two threads calling at once cannot both see null and build two
     * objects. The instance created is kind 0 with both slots null.
     */
    public static synchronized ActionDispatcher2 getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher2(0, false);
        }
        return instance;
    }

    public final void setDesignCopy(MultiPageJsonList multiPageJsonList) {
        try {
            // Keeps a clone in first. A clone failure is rethrown unchecked, so the caller sees it
            // and first keeps its previous value.
            this.first = multiPageJsonList.clone();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void setBackupDesign(MultiPageJsonList multiPageJsonList) {
        try {
            // Unlike setDesignCopy, a failure here is only printed: second keeps what it held
            // before and the caller carries on without knowing.
            this.second = multiPageJsonList.clone();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // loadResources (kind 20's resumption after a signed-out open of a shared design: it needs
    // DesignRequests.switchAccount, which the tree does not have, and nothing calls it) stands
    // unchanged in ActionDispatcher2OtherVersion.

    @Override
    public void onPause() {
    }










    @Override
    public void onBundleReceived(Bundle savedInstanceState, String imageUrl) {
        // In this role second is the page that receives the sticker and first is the sheet that
        // offered it.
        PageFragment pageFragment = (PageFragment) this.second;
        // Bundle.getInt returns 0 when the key is missing, so in that case the sticker type is
        // reset to 0 rather than kept.
        EdgeToEdgeHelper.stickerType = savedInstanceState.getInt("logo_sticker_type");
        // A null or empty URL adds no sticker, but the sheet is still dismissed below.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The suffix test is case-sensitive. "logo.svg" takes mode 13 and addSticker(url,
            // true), while "logo.SVG" or "logo.png" take mode 6 and addSticker(url, false).
            if (imageUrl.endsWith(".svg")) {
                PageFragment.stickerMode = 13;
                pageFragment.addSticker(imageUrl, true);
            } else {
                PageFragment.stickerMode = 6;
                pageFragment.addSticker(imageUrl, false);
            }
        }
        ((ElementBottomSheetFragment) this.first).dismissSheet();
    }


    @Override
    public void onPermissionResult(String permissionType) {
    }



    @Override
    public void onComplete() {
        // Kind 8 is the book preview's image download (a download's Observer): a finished file
        // counts as prepared, as one already on disk does (prepareImageUrls(true)).
        if (this.kind == 8) {
            ((BookPreviewFragment) this.second).prepareImageUrls(true);
            return;
        }
        // Every kind other than 8 expects a PageFragment in second and a TemplateFilter in first.
        PageFragment pageFragment = (PageFragment) this.second;
        // With no listener the completion is dropped. Otherwise the listener gets the value
        // cloneSnapshot returns for the page's current data, false, and the filter.
        if (pageFragment.listener != null) {
            PageTemplate pageTemplate = PageFragment.cloneSnapshot(pageFragment.currentData);
            pageFragment.listener.replaceOrAddPage(pageTemplate, false, (TemplateFilter) this.first);
        }
    }


    @Override
    public void onItemClick(int position, String data) {
    }

    public void onNext(Object event) {
        // The event is cast and then not used. An event that is not a Boolean throws
        // ClassCastException here; null passes the cast.
        Boolean bool = (Boolean) event;
    }

    // onSubscribe(Disposable) for the tree's own Disposable (no interface of this class declares
    // it; the rx Observer's onSubscribe stands below) stands unchanged in
    // ActionDispatcher2OtherVersion.


    @Override
    public void scrollToItem(String s) {
        // first holds the full list of colour strings to show, and second is the reminder sheet
        // whose colour row is being updated.
        ArrayList arrayList = (ArrayList) this.first;
        CreateReminderSheet createReminderSheet = (CreateReminderSheet) this.second;
        ArrayList arrayList2 = createReminderSheet.colorList;
        // The views are refreshed and the colour stored before the search. A null or unknown
        // colour therefore still replaces selectedColor, even though nothing is selected or
        // scrolled.
        createReminderSheet.refreshViews(createReminderSheet.contentView);
        createReminderSheet.selectedColor = s;
        if (s != null) {
            // Linear search for the first equal string. With ["#FF0000", "#00FF00"] and s
            // "#00FF00", i2 is 1, so position 1 is selected and scrolled to. With no match, the
            // sheet's colorList is left as it was.
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (((String) arrayList.get(i2)).equals(createReminderSheet.selectedColor)) {
                    // colorList is refilled from first before the position is applied, so the
                    // index found in first points at the same colour in the adapter's data.
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    createReminderSheet.colorAdapter.notifyDataSetChanged();
                    ColorSwatchAdapter swatchAdapter = createReminderSheet.colorAdapter;
                    if (swatchAdapter != null) {
                        swatchAdapter.setSelectedPosition(i2);
                    }
                    RecyclerView recyclerView = createReminderSheet.colorRecycler;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(i2);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public void onEvent(Object event) {
    }


    @Override
    public String toString() {
        int i2 = this.kind;
        // Kind 9 delegates to the wrapped callable, kind 26 formats its own state, and all other
        // kinds fall back to Object.toString.
        if (i2 != 9) {
            // Kind 26 (a constraint solver variable's text, library code no app code constructs)
            // stands unchanged in ActionDispatcher2Copies.
            return super.toString();
        }
        // For kind 9, second must hold a FutureCallable, whose own text is returned.
        return ((FutureCallable) this.second).toString();
    }

    public void bindView(View bottomSheetLayout, Object data) {
    }

    public void onAddPlannerClicked() {
        // second is the planner list this role serves.
        PlannerListFragment plannerListFragment = (PlannerListFragment) this.second;
        // The purchase screen opens only when the limit is reached and the activity context is
        // valid. If the limit is reached but the context is not valid, the code falls through to
        // the normal add path.
        if (AppUtils2.isLimitReached(plannerListFragment.getPlannerItems()) && AppUtils2.isContextValid(plannerListFragment.activity)) {
            // Keys and values alternate: come_from maps to limit_reached and is_from maps to
            // new_planner.
            Bundle bundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "new_planner");
            Analytics2.getInstance().showPurchaseScreen((FragmentActivity) plannerListFragment.activity, bundle);
        } else if (!plannerListFragment.isBusy) {
            plannerListFragment.isBusy = true;
            if (plannerListFragment.refreshTask != null) {
                plannerListFragment.getMainHandler().postDelayed(plannerListFragment.refreshTask, 500L);
            }
            Fragment fragment = plannerListFragment.journalDialog;
            // The survey dialog is shown unless journalDialog already exists and is visible, so it
            // is not opened on top of itself.
            if (fragment == null || !fragment.isVisible()) {
                plannerListFragment.showSurveyDialog();
            }
        }
    }

    public void showMoreMenu(View view, MultiPageJsonList journalObj) {
        PlannerListFragment plannerListFragment = (PlannerListFragment) this.second;
        SwipeRefreshLayout swipeRefreshLayout = plannerListFragment.swipeRefresh;
        // Nothing happens while the layout is refreshing.
        if (swipeRefreshLayout == null || !swipeRefreshLayout.isRefreshing()) {
            ObjectChecks.check(journalObj);
            plannerListFragment.selectedCard = journalObj;
            // Without a valid activity context no popup is shown, although selectedCard has
            // already been set above.
            if (AppUtils2.isContextValid(plannerListFragment.activity)) {
                View inflate = ((LayoutInflater) plannerListFragment.activity.getSystemService("layout_inflater")).inflate(R.layout.pw_bottom_sheet_my_design, null);
                ((CardView) inflate.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                // -2 is WRAP_CONTENT for both width and height, and true makes the popup
                // focusable.
                plannerListFragment.popupWindow = new PopupWindow(inflate, -2, -2, true);
                plannerListFragment.popupWindow.setElevation(20.0f);
                int[] iArr = new int[2];
                view.getLocationInWindow(iArr);
                // The popup is placed from the anchor's window position: x is 90 dp to the left
                // and y is 45 dp below the anchor's top edge. If dpToPx gives 270 and 135 and the
                // anchor sits at (500, 300), the popup opens at (230, 435).
                int i2 = iArr[0];
                int i3 = iArr[1];
                int x = (int) (i2 - CoroutineUtils.dpToPx(90.0f, plannerListFragment.activity));
                int y = (int) (CoroutineUtils.dpToPx(45.0f, plannerListFragment.activity) + i3);
                String tag = plannerListFragment.getTag();
                // Some rows are looked up with a null check and others without. Those used without
                // one, such as rename, change cover and delete, must exist in
                // pw_bottom_sheet_my_design.
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llExportPlanner);
                if (linearLayout != null) {
                    // Each action row gets its own listener carrying the fragment and the card.
                    // The ActivityHolder index, 0 to 13, tells which row the tap came from, so the
                    // row-to-index pairing must stay consistent.
                    linearLayout.setOnClickListener(new ExportClickListener(6, plannerListFragment, journalObj));
                }
                LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerRename);
                linearLayout2.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 0));
                LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerChangeCover);
                TextView textView = (TextView) inflate.findViewById(R.id.txtChangeCover);
                linearLayout3.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 1));
                LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerSavePDF);
                linearLayout4.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 2));
                LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerPrint);
                linearLayout5.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 3));
                LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerShare);
                linearLayout6.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 4));
                LinearLayout linearLayout7 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerCoPlan);
                linearLayout7.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 5));
                LinearLayout linearLayout8 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDuplicate);
                linearLayout8.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 6));
                LinearLayout linearLayout9 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDelete);
                linearLayout9.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 7));
                LinearLayout linearLayout10 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerEdit);
                linearLayout10.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 8));
                LinearLayout linearLayout11 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerPin);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imgPin);
                TextView textView2 = (TextView) inflate.findViewById(R.id.txtPin);
                if (linearLayout11 != null) {
                    linearLayout11.setVisibility(0);
                }
                // The pin art and label follow whether either the design id or the re-edit id, as
                // a string, is pinned.
                if (AppPreferences.getInstance().isPinnedEither(journalObj.getDesignId(), String.valueOf(journalObj.getReEdit_Id()))) {
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_unpin);
                    }
                    if (textView2 != null) {
                        textView2.setText(R.string.unpin);
                    }
                } else {
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_pin);
                    }
                    if (textView2 != null) {
                        textView2.setText(R.string.pin);
                    }
                }
                // The pin row, made visible above, is hidden again unless the card has a non-blank
                // design id or a re-edit id other than -1. A design id of "  " with re-edit id -1
                // hides it.
                if (linearLayout11 != null) {
                    if ((journalObj.getDesignId() != null && !journalObj.getDesignId().trim().isEmpty()) || (journalObj.getReEdit_Id() != null && journalObj.getReEdit_Id().intValue() != -1)) {
                        linearLayout11.setVisibility(0);
                    } else {
                        linearLayout11.setVisibility(8);
                    }
                }
                if (linearLayout11 != null) {
                    linearLayout11.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 9));
                }
                LinearLayout linearLayout12 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerSaveToPhotos);
                linearLayout12.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 10));
                LinearLayout linearLayout13 = (LinearLayout) inflate.findViewById(R.id.layAddToFolder);
                if (linearLayout13 != null) {
                    linearLayout13.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 11));
                }
                LinearLayout linearLayout14 = (LinearLayout) inflate.findViewById(R.id.layAddToBook);
                if (linearLayout14 != null) {
                    linearLayout14.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 12));
                }
                LinearLayout linearLayout15 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerMove);
                LinearLayout linearLayout16 = (LinearLayout) inflate.findViewById(R.id.llAddToWidget);
                if (linearLayout16 != null) {
                    linearLayout16.setOnClickListener(new ActivityHolder(plannerListFragment, journalObj, 13));
                }
                LinearLayout linearLayout17 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDuplicatePage);
                // Duplicate page and Move are hidden for every card type.
                linearLayout17.setVisibility(8);
                linearLayout15.setVisibility(8);
                // The journal type decides the rest. Type 1 shows edit, save to photos and add to
                // book, and hides rename and change cover. Types 2 and 4 share one branch. Type 3
                // keeps only rename, change colour and delete. Any other type keeps the layout's
                // own visibility.
                if (journalObj.getJournalType() == 1) {
                    linearLayout10.setVisibility(0);
                    linearLayout12.setVisibility(0);
                    linearLayout2.setVisibility(8);
                    linearLayout3.setVisibility(8);
                    if (linearLayout14 != null) {
                        linearLayout14.setVisibility(0);
                    }
                } else if (journalObj.getJournalType() != 2 && journalObj.getJournalType() != 4) {
                    if (journalObj.getJournalType() == 3) {
                        if (linearLayout != null) {
                            linearLayout.setVisibility(8);
                        }
                        linearLayout10.setVisibility(8);
                        linearLayout12.setVisibility(8);
                        linearLayout4.setVisibility(8);
                        linearLayout5.setVisibility(8);
                        linearLayout6.setVisibility(8);
                        linearLayout7.setVisibility(8);
                        linearLayout17.setVisibility(8);
                        linearLayout8.setVisibility(8);
                        linearLayout14.setVisibility(8);
                        linearLayout13.setVisibility(8);
                        if (linearLayout16 != null) {
                            linearLayout16.setVisibility(8);
                        }
                        linearLayout2.setVisibility(0);
                        linearLayout3.setVisibility(0);
                        linearLayout9.setVisibility(0);
                        // For type 3 the change-cover row is relabelled change colour.
                        textView.setText(R.string.change_color);
                    }
                } else {
                    // z marks type 4. z2 is true when the card has page data, a JSON list, or a
                    // multipleImages value that is neither empty nor "{}". A type 2 card with no
                    // pages, no list and multipleImages "{}" has z2 false, so PDF, print, share
                    // and export are hidden.
                    boolean z = journalObj.getJournalType() == 4;
                    boolean z2 = (journalObj.getPageDataArrayList() != null && !journalObj.getPageDataArrayList().isEmpty()) || ((journalObj.getJsonListObjArrayList() != null && !journalObj.getJsonListObjArrayList().isEmpty()) || ((journalObj.getMultipleImages() != null && !journalObj.getMultipleImages().isEmpty()) && !journalObj.getMultipleImages().equals("{}")));
                    if (z || !z2) {
                        linearLayout4.setVisibility(8);
                        linearLayout5.setVisibility(8);
                        linearLayout6.setVisibility(8);
                    }
                    if (!z2 && linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                    // Within this branch, edit is shown only for type 4.
                    linearLayout10.setVisibility(z ? 0 : 8);
                    linearLayout12.setVisibility(8);
                    linearLayout2.setVisibility(0);
                    linearLayout3.setVisibility(0);
                    if (linearLayout14 != null) {
                        linearLayout14.setVisibility(8);
                    }
                }
                // These checks run after the type branches, so they override them: a signed-in
                // user's card that is still uploading cannot be added to a book or a folder.
                if (AppPreferences.getInstance().isUserSignedIn() && journalObj.uploadStatus == UploadStatus.UPLOADING) {
                    if (linearLayout14 != null) {
                        linearLayout14.setVisibility(8);
                    }
                    if (linearLayout13 != null) {
                        linearLayout13.setVisibility(8);
                    }
                }
                // Co-plan is hidden for a signed-in user with billing support when the card has no
                // design id yet.
                if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && (journalObj.getDesignId() == null || journalObj.getDesignId().isEmpty())) {
                    linearLayout7.setVisibility(8);
                }
                // Gravity 0 (no gravity) makes x and y absolute window coordinates, which matches
                // getLocationInWindow above.
                plannerListFragment.popupWindow.showAtLocation(view, 0, x, y);
            }
        }
    }

    // onEditorReady(String, ArrayList), kind 21's save completion, stands unchanged in
    // ActionDispatcher2OtherVersion: its only builder (PlannerEditorFragment.saveDesignAndNotify)
    // is called by nothing.


    @Override
    public void onItemClick(int eventType, Object data) {
        // Same planner list role as showMoreMenu; eventType is not read.
        PlannerListFragment fragment = (PlannerListFragment) this.second;
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
        // Taps during a pull-to-refresh are ignored without touching isBusy.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            return;
        }
        if (!fragment.isBusy) {
            // isBusy is set even when data is not a card. refreshTask is posted for 600 ms later,
            // not the 500 ms used by onAddPlannerClicked.
            fragment.isBusy = true;
            if (fragment.refreshTask != null) {
                fragment.getMainHandler().postDelayed(fragment.refreshTask, 600L);
            }
            try {
                // Only a MultiPageJsonList opens a journal. It becomes selectedCard before
                // openJournal runs, and any failure while opening is printed rather than passed
                // on.
                if (data instanceof MultiPageJsonList) {
                    fragment.selectedCard = (MultiPageJsonList) data;
                    fragment.openJournal((MultiPageJsonList) data, null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * The exit-reason tracker role (kind 7, second the tablet exit sheet's BundleRunnable): once
     * the reason is on the user's profile, the intro screen under the sheet closes.
     */
    @Override
    public void flush() {
        // Only the tablet exit sheet (kind 7) hands this dispatcher to the tracker.
        if (kind == 7) {
            BundleRunnable task = (BundleRunnable) second;
            task.finishIntro();
        }
    }

    /**
     * The library upload's name for setBackupDesign: holds a copy of the card that
     * FilePicker.insertDesign then stores as a new row.
     */
    public final void setJsonData(MultiPageJsonList multiPageJsonList) {
        setBackupDesign(multiPageJsonList);
    }

    /** The design store reports no failures for the editor's row update (kind 21); nothing is to be done. */
    @Override
    public void onFailure() {
    }

    /**
     * Kind 23, the search dialog's word list: the loaded words go into its autocomplete
     * suggestions (autoCompleteItems).
     */
    @Override
    public void onWordsLoaded(WordsModel words) {
        // Every guard must pass. For any other kind, a missing search fragment, null words, a null
        // English list or no suggestion list, the words are dropped silently.
        if (kind == 23 && second instanceof SearchDialogFragment && words != null && words.getEnWords() != null
                && ((SearchDialogFragment) second).autoCompleteItems != null) {
            ((SearchDialogFragment) second).autoCompleteItems.addAll(words.getEnWords());
        }
    }

    /** Kind 24 (PageFragment.exportPageToListener's save) keeps no subscription. */
    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
    }

    /**
     * Kind 19 (the home list's planner cards, built by PlannerListFragment with its combined
     * adapter): the "ready to use" tile's arrow was tapped. The choice is stored under
     * "ready_to_use_show", which PlannerListFragment reads when it builds the list, and the
     * template sections (its headerAdapter) are added to or taken from the combined adapter, as
     * the list's own build does.
     */
    public void setReadyToUseShown(boolean shown) {
        PlannerListFragment plannerListFragment = (PlannerListFragment) this.second;
        androidx.recyclerview.widget.ConcatAdapter concatAdapter = (androidx.recyclerview.widget.ConcatAdapter) this.first;
        AppPreferences appPreferences = AppPreferences.getInstance();
        ((android.content.SharedPreferences.Editor) appPreferences.editor).putBoolean("ready_to_use_show", shown);
        ((android.content.SharedPreferences.Editor) appPreferences.editor).apply();
        // The preference is written with apply, which commits in the background, while the adapter
        // change here takes effect at once. addAdapter appends the template sections after the
        // adapters already present.
        if (shown) {
            concatAdapter.addAdapter(plannerListFragment.headerAdapter);
        } else {
            concatAdapter.removeAdapter(plannerListFragment.headerAdapter);
        }
    }

    /**
     * A download's failure (DownloadRequest's Observer): for the book preview's image download
     * (kind 8) the image counts as not prepared (prepareImageUrls(false)), as the collections
     * screen's twin download reports onImageReady(false).
     */
    @Override
    public void onStateChanged(NetworkResult networkResult) {
        if (this.kind == 8) {
            ((BookPreviewFragment) this.second).prepareImageUrls(false);
        }
    }


    /*
     * The colour list of the drawing tools (TextColorFragment, kind 28, in second) is served by
     * MultiTypeCardAdapter's colour rows, which hand a tapped colour to their PlannerController.
     */

    /**
     * Kind 28: a colour of the drawing tools' colour list was tapped. It becomes the brush colour
     * of the running page, as the colour picker's brush mode sets it (ColorPickerView.onColorPicked,
     * mode 15): the draw view, the shared brush colour, the saved "drawing_brush_color" and the
     * tools panel's preview.
     */
    @Override
    public void onColorSelected(Integer color) {
        if (this.kind != 28 || color == null) {
            return;
        }
        TextColorFragment colorFragment = (TextColorFragment) this.second;
        // The tapped colour is recorded on the list even when no editor or page is there to
        // receive it.
        colorFragment.selectedColor = color;
        PlannerEditorFragment editor = colorFragment.callback;
        // Without an editor that holds a page, the brush is left as it was.
        if (editor == null || !editor.hasPageFragment()) {
            return;
        }
        PageFragment page = (PageFragment) editor.getPageFragment();
        com.ui.drawing_module.ui.view.PW_ObDrawingDrawView drawView = page.drawingView;
        // All brush updates depend on the page having a drawing view. Without one, nothing changes
        // beyond selectedColor.
        if (drawView != null) {
            drawView.setCurrentBrushColor(color);
            BrushColorHolder.color = color;
            page.brushColor = color;
            AppPreferences appPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) appPreferences.editor).putInt("drawing_brush_color", color);
            ((SharedPreferences.Editor) appPreferences.editor).apply();
            // The analytics helper receives the same value just stored as the page's brush colour.
            AnalyticsHelper2.getInstance().brushColor = page.brushColor;
            // The tools panel is found by its class name used as a tag. The lookup runs only while
            // the activity is alive and the page is attached, because the fragment manager is
            // reached through the activity.
            if (AppUtils2.isActivityAlive(page.getActivity()) && page.isAdded()) {
                androidx.fragment.app.FragmentManager fragmentManager = page.getActivity().getSupportFragmentManager();
                DrawingToolsFragment toolsPanel = (DrawingToolsFragment) fragmentManager.findFragmentByTag(DrawingToolsFragment.class.getName());
                if (toolsPanel != null) {
                    toolsPanel.refreshPreview();
                }
            }
        }
    }

    /** The colour list's host has no dismissal step of its own. */
    @Override
    public void onDismissed() {
    }

    /** The colour list's host keeps no page index. */
    @Override
    public void onIndexChanged(int i) {
    }

    /** The colour list's host has nothing to reload. */
    @Override
    public void onRefresh() {
    }
}

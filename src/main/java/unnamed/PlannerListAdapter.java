/*
 * Binds a list of journal templates into a grid of planner covers, page images, folders and action
 * tiles. getItemViewType picks a view type for each position from its reEdit id, journal type and
 * first-page shape. onCreateViewHolder maps that type to a phone, tablet, landscape or move-mode
 * layout and holder, and onBindViewHolder fills the holder and wires its clicks. The
 * three-argument constructor sets select mode and the four-argument one sets move mode; each mode
 * changes which types appear and which click handlers are attached. The main-thread handler, the
 * pending tooltip action and a static shown flag make sure the first row's tooltip appears once.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.PW_MyCardViewNew;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Rows assume a StaggeredGridLayoutManager: the move-mode constructor casts the recycler's manager
 * to it, and ready-to-use rows cast their layout params to its LayoutParams. Any other manager
 * makes those casts throw ClassCastException.
 */
public final class PlannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0, the portrait image card. getItemViewType returns it when no reEdit id, journal
     * type or landscape rule matches, and onCreateViewHolder builds an ImageViewHolder for it.
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * Raw list whose elements are cast to JournalTemplate wherever they are read. Both
     * constructors replace this empty list with the caller's reference, which may be null. No copy
     * is made, so the caller and the adapter work on the same list object.
     */
    public ArrayList items = new ArrayList();
    public final Activity activity;
    /**
     * May be null. Cover binding creates one on demand, image rows skip loading while it is null,
     * and onViewRecycled skips clearing.
     */
    public ImageLoader imageLoader;
    /**
     * Set only by the four-argument constructor. In cover, folder and tile rows it hides menus,
     * sync controls and lock overlays, and it routes taps to the position-based listeners instead
     * of the normal ones.
     */
    public boolean isMoveMode;
    /**
     * Set only by the three-argument constructor. When true, getItemViewType can return only types
     * 4, 8, 1, 6 and 0, so the action tiles never appear.
     */
    public boolean isSelectMode;
    /**
     * Chooses which first-row tooltip a bind triggers: the select-planner tooltip when true, or
     * the delayed scheduleTooltip path when false.
     */
    public boolean useSelectTooltip = false;
    public TooltipController tooltipController;
    public ItemActionListener cardListener;
    /**
     * Last tooltip action posted by scheduleTooltip. It is kept so the next call can remove it
     * from the handler before posting a new one.
     */
    public PendingAction tooltipRunnable;
    /**
     * Bound to the main looper, so the delayed tooltip action runs on the UI thread even if
     * scheduling happens elsewhere.
     */
    public final Handler handler;
    public final int deviceType;

    /**
     * Constructor for select mode. sortByReEditAndDesign runs on the list before any binding. A
     * null list is kept as is, and getItemCount then reports 0.
     */
    public PlannerListAdapter(Activity activity, ImageLoader imageLoader, ArrayList arrayList) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        if (arrayList != null) {
            // Sorting happens before any bind so that positions seen by getItemViewType and
            // onBindViewHolder follow the sorted order. A null list skips the sort and leaves the
            // adapter empty.
            AppUtils.sortByReEditAndDesign(arrayList);
        }
        this.deviceType = DimensionUtils2.getDeviceType(activity);
        // isMoveMode keeps its default false here, so in select mode the cover and folder rows
        // take their normal menu and sync wiring.
        this.isSelectMode = true;
    }

    public PlannerListAdapter(ImageLoader imageLoader, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        // Move mode is set before the sort and the layout-manager check; neither depends on it.
        this.isMoveMode = true;
        if (arrayList != null) {
            AppUtils.sortByReEditAndDesign(arrayList);
        }
        this.deviceType = DimensionUtils2.getDeviceType(activity);
        if (recyclerView != null) {
            // The cast needs the recycler's manager to be a StaggeredGridLayoutManager or null. A
            // null recycler or a null manager means no scroll listener is added.
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (staggeredGridLayoutManager != null) {
                // The listener is attached to the recycler itself, so it is never removed by this
                // adapter. Calling this constructor twice on one recycler adds two listeners.
                recyclerView.addOnScrollListener(new ScrollStateListener(3));
            }
        }
    }

    /**
     * Sets up the sync badge of a row: materialCardView is the sync button, imageView its icon,
     * lottieAnimationView the syncing animation and materialCardView2 an optional second card.
     * syncFailed is checked first and overrides uploadStatus; uploadStatus only decides when
     * syncFailed is null or neither 1 nor 2. The onBindViewHolder branches call it only after
     * their own null checks on these views.
     */
    public final void bindSyncState(MaterialCardView materialCardView, ImageView imageView, LottieAnimationView lottieAnimationView, JournalTemplate journalTemplate, int i, MaterialCardView materialCardView2) {
        // The animation is shown at the start of every call. Only the UPLOADING branch hides it
        // again, so every other state leaves it shown.
        JsonUtils.showView(lottieAnimationView);
        journalTemplate.getSyncFailed();
        // syncFailed 1 selects the failure icon and 2 selects the plain sync icon. In both cases
        // the button and the optional second card are hidden the same way as in the upload-status
        // branches.
        if (journalTemplate.getSyncFailed() != null && journalTemplate.getSyncFailed().intValue() == 1) {
            JsonUtils.hideView(materialCardView);
            if (materialCardView2 != null) {
                materialCardView2.setVisibility(8);
            }
            JsonUtils.hideView(imageView);
            imageView.setImageResource(R.drawable.ic_sync_fail);
        } else if (journalTemplate.getSyncFailed() != null && journalTemplate.getSyncFailed().intValue() == 2) {
            JsonUtils.hideView(materialCardView);
            if (materialCardView2 != null) {
                materialCardView2.setVisibility(8);
            }
            JsonUtils.hideView(imageView);
            imageView.setImageResource(R.drawable.ic_sync);
        } else {
            // The string result is discarded; the call only reads the field.
            Objects.toString(journalTemplate.uploadStatus);
            // A switch on an enum value throws NullPointerException when that value is null.
            // uploadStatus must therefore be set whenever syncFailed is null or neither 1 nor 2.
            switch (journalTemplate.uploadStatus) {
                case QUE:
                    JsonUtils.hideView(materialCardView);
                    if (materialCardView2 != null) {
                        materialCardView2.setVisibility(8);
                    }
                    JsonUtils.hideView(imageView);
                    imageView.setImageResource(R.drawable.ic_sync_que);
                    break;
                // The only branch that calls showView on the icon and hides the animation. It sets
                // no drawable, so the icon keeps whatever resource the recycled view last had.
                case UPLOADING:
                    JsonUtils.hideView(materialCardView);
                    if (materialCardView2 != null) {
                        materialCardView2.setVisibility(8);
                    }
                    JsonUtils.hideView(lottieAnimationView);
                    JsonUtils.showView(imageView);
                    break;
                case FAILED:
                    JsonUtils.hideView(materialCardView);
                    if (materialCardView2 != null) {
                        materialCardView2.setVisibility(8);
                    }
                    JsonUtils.hideView(imageView);
                    imageView.setImageResource(R.drawable.ic_sync_fail);
                    break;
                case UPLOAD:
                    JsonUtils.hideView(materialCardView);
                    if (materialCardView2 != null) {
                        materialCardView2.setVisibility(8);
                    }
                    JsonUtils.hideView(imageView);
                    imageView.setImageResource(R.drawable.ic_sync);
                    break;
                // With a non-empty designId, only the button is shown and the method leaves the
                // switch at once. The icon and the second card keep the state they had before this
                // call.
                default:
                    if (journalTemplate.getDesignId() != null && !journalTemplate.getDesignId().isEmpty()) {
                        JsonUtils.showView(materialCardView);
                        break;
                    }
                    JsonUtils.hideView(materialCardView);
                    if (materialCardView2 != null) {
                        materialCardView2.setVisibility(8);
                    }
                    JsonUtils.hideView(imageView);
                    imageView.setImageResource(R.drawable.ic_sync);
                    break;
            }
        }
        // The click listener is attached on every path, including when the button was hidden. It
        // captures the template and the position passed in at bind time.
        materialCardView.setOnClickListener(new ClickHandler2(this, journalTemplate, i));
    }

    /**
     * Runs only when the activity is alive, the anchor is non-null and VISIBLE (0), the
     * "is_more_tooltip" preference is false (it defaults to false), and AppConstants.tooltipMode
     * is 1. The i argument carries the row's journal type into the posted action.
     */
    public final void scheduleTooltip(ImageView imageView, int i) {
        String str = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(this.activity) && imageView != null && !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_more_tooltip", false) && imageView.getVisibility() == 0 && AppConstants.tooltipMode == 1) {
            PendingAction pendingAction = this.tooltipRunnable;
            Handler handler = this.handler;
            // Removing the earlier action means only the newest bind produces a tooltip. For
            // example, if row 0 is bound twice within 500 ms, two actions are posted but the first
            // is removed, so only the second runs.
            if (pendingAction != null && handler != null) {
                handler.removeCallbacks(pendingAction);
            }
            // The action captures the journal type and the anchor view when it is created. It runs
            // 500 ms after posting, which is after the row has been laid out.
            PendingAction pendingAction2 = new PendingAction(this, i, imageView, 2);
            this.tooltipRunnable = pendingAction2;
            if (handler != null) {
                handler.postDelayed(pendingAction2, 500L);
            }
        }
    }

    /**
     * A one-time tooltip for select-planner mode. It needs a live activity, a non-null anchor, the
     * static ApiConstants.SELECT_TOOLTIP_SHOWN flag still false, and the
     * "is_show_select_planner_widget_tooltip" preference, which defaults to true.
     */
    public final void showSelectPlannerTooltip(ImageView imageView) {
        Activity activity = this.activity;
        if (AppUtils2.isContextAlive(activity) && imageView != null && !ApiConstants.SELECT_TOOLTIP_SHOWN
                && ((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_show_select_planner_widget_tooltip", true)) {
            try {
                // The static flag is set before posting, so a rebind of row 0 or a new adapter in
                // the same process skips the tooltip while the first is still pending.
                ApiConstants.SELECT_TOOLTIP_SHOWN = true;
                ConfigHolder firstConfig = new ConfigHolder(1);
                ConfigHolder secondConfig = new ConfigHolder(2);
                // Clears the shared active-tooltip reference before the new tooltip task is
                // queued.
                AppUtils2.activeTooltip = null;
                // View.post queues the task on the UI thread, so it runs after the current bind
                // and layout pass rather than inside onBindViewHolder.
                imageView.post(new ShowTooltipTask(activity, imageView, firstConfig, secondConfig));
            } catch (Throwable th2) {
                // Clearing the flag after a failure lets a later bind of row 0 try again.
                ApiConstants.SELECT_TOOLTIP_SHOWN = false;
                th2.printStackTrace();
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null list reports 0 rows, so RecyclerView never calls the bind or type methods for it.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        ArrayList arrayList = this.items;
        // Out-of-range positions and a null list both fall back to type 0 instead of throwing.
        if (arrayList == null || i < 0 || i >= arrayList.size()) {
            return 0;
        }
        // Select mode checks rules in this order and the first match wins: reEdit id -100 gives 4,
        // journal type 3 gives 8, journal type 2 or 4 gives 1, a first page narrower in height
        // than width gives 6, and anything else gives 0. A null element falls through every test
        // and ends at 0.
        if (this.isSelectMode) {
            return (arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id() == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() != -100) ? (arrayList.size() <= i || arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getJournalType() != 3) ? (arrayList.get(i) == null || !(((JournalTemplate) arrayList.get(i)).getJournalType() == 2 || ((JournalTemplate) arrayList.get(i)).getJournalType() == 4)) ? (arrayList.size() <= i || arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList() == null || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().isEmpty() || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0) == null || ((PageDesign) ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0)).getHeight() >= ((PageDesign) ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0)).getWidth()) ? TYPE_DEFAULT : 6 : 1 : 8 : 4;
        }
        // Outside select mode the rules run in this order and the first match wins. reEdit id -11
        // gives 2, -24 gives 10, -33 gives 11, -12 gives 7, -22 gives 9, -13 gives 3 and -100
        // gives 4. After those come the journal-type and landscape rules shared with select mode.
        // A null reEdit id skips every id rule.
        if (!(arrayList.size() <= i || arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id() == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() != -11)) {
            return 2;
        }
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -24) {
            return 10;
        }
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -33) {
            return 11;
        }
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -12) {
            return 7;
        }
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -22) {
            return 9;
        }
        // Reached only when the earlier -12 test already failed, so for any id this test adds no
        // new result.
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -12) {
            return 7;
        }
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id() != null && ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() == -13) {
            // Type 3 has no branch of its own in onCreateViewHolder, so it falls into the final
            // else and gets the ready-to-use row.
            return 3;
        }
        if (!(arrayList.size() <= i || arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id() == null || ((JournalTemplate) arrayList.get(i)).getReEdit_Id().intValue() != -100)) {
            return 4;
        }
        // Journal type 3 gives the folder type 8 only when no reEdit id rule matched first. For
        // example, an id of -13 returns 3 even for a type-3 template.
        if (arrayList.size() > i && arrayList.get(i) != null && ((JournalTemplate) arrayList.get(i)).getJournalType() == 3) {
            return 8;
        }
        // Final rule, using the first entry of getJsonListObjArrayList. A first page 800 wide and
        // 600 high has height below width and returns 6. A page 600 wide and 800 high, a square
        // page, an empty list or a null first entry all return TYPE_DEFAULT.
        return (arrayList.get(i) == null || !(((JournalTemplate) arrayList.get(i)).getJournalType() == 2 || ((JournalTemplate) arrayList.get(i)).getJournalType() == 4)) ? (arrayList.size() <= i || arrayList.get(i) == null || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList() == null || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().isEmpty() || ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0) == null || ((PageDesign) ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0)).getHeight() >= ((PageDesign) ((JournalTemplate) arrayList.get(i)).getJsonListObjArrayList().get(0)).getWidth()) ? TYPE_DEFAULT : 6 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArrayList arrayList = this.items;
        // Positions past the end and null elements leave the holder exactly as it was last bound,
        // so a recycled view can keep stale content.
        if (arrayList != null && arrayList.size() > i) {
            JournalTemplate journalTemplate = (JournalTemplate) arrayList.get(i);
            if (journalTemplate != null) {
                // ImageViewHolder is built for types 0 and 6. The other holders are handled in the
                // else branch in the order CoverViewHolder, MoveAsNew, CreateYourOwn, ReadyToUse,
                // AddBook, CreateNew, AddFolder, Search, Placeholder.
                if (holder instanceof ImageViewHolder) {
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    ImageView menuIcon = imageViewHolder.menuIcon;
                    ImageView ownerIcon = imageViewHolder.ownerIcon;
                    View lockLayer = imageViewHolder.lockLayer;
                    ShimmerFrameLayout shimmerView = imageViewHolder.shimmerView;
                    View pinBadge = imageViewHolder.pinBadge;
                    View unlockedButton = imageViewHolder.unlockedButton;
                    if (pinBadge != null) {
                        // String.valueOf on a null Integer yields the text "null", so templates
                        // without a reEdit id are looked up under that string. The badge is
                        // VISIBLE (0) when either key is pinned and GONE (8) otherwise.
                        pinBadge.setVisibility(AppPreferences.getInstance().isPinnedEither(journalTemplate.getDesignId(), String.valueOf(journalTemplate.getReEdit_Id())) ? 0 : 8);
                    }
                    String sampleImg;
                    // The size and sample image come from the first source that is present, in
                    // this order: first PageDesign, then first PageDesign, then the template's own
                    // sample image. If none is present, sampleImg stays null, no load starts and
                    // the shimmer is left as it is.
                    if (journalTemplate.getPageDataArrayList() != null && !journalTemplate.getPageDataArrayList().isEmpty()) {
                        PageDesign pageItem = (PageDesign) journalTemplate.getPageDataArrayList().get(0);
                        if (pageItem != null) {
                            // The holder receives the page's width and height before any image
                            // load starts, so its size is set even when the page has no sample
                            // image.
                            imageViewHolder.setSize(pageItem.getWidth(), pageItem.getHeight());
                            if (pageItem.getSampleImg() != null && !pageItem.getSampleImg().isEmpty()) {
                                sampleImg = pageItem.getSampleImg();
                            } else {
                                sampleImg = null;
                            }
                        } else {
                            sampleImg = null;
                        }
                    } else if (journalTemplate.getJsonListObjArrayList() != null && !journalTemplate.getJsonListObjArrayList().isEmpty()) {
                        PageDesign pageDesign = (PageDesign) journalTemplate.getJsonListObjArrayList().get(0);
                        if (pageDesign != null) {
                            imageViewHolder.setSize(pageDesign.getWidth(), pageDesign.getHeight());
                            if (pageDesign.getSampleImg() != null && !pageDesign.getSampleImg().isEmpty()) {
                                sampleImg = pageDesign.getSampleImg();
                            } else {
                                sampleImg = null;
                            }
                        } else {
                            sampleImg = null;
                        }
                    } else if (journalTemplate.getSampleImage() != null && !journalTemplate.getSampleImage().isEmpty()) {
                        if (journalTemplate.getMultipleImages() != null && !journalTemplate.getMultipleImages().isEmpty()) {
                            try {
                                // multipleImages is parsed as a JSON object and its "0" entry
                                // supplies the size. optInt returns 0 for a missing width or
                                // height, so the holder can get 0 for either. A parse error is
                                // printed and sizing is skipped, but the sample image still loads
                                // below.
                                JSONObject object = new JSONObject(journalTemplate.getMultipleImages()).optJSONObject("0");
                                if (object != null) {
                                    imageViewHolder.setSize(object.optInt("width"), object.optInt("height"));
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else {
                            journalTemplate.getSampleImage();
                        }
                        journalTemplate.getSampleImage();
                        // Relative sample image paths are resolved against the app's image base URL
                        if (!journalTemplate.getSampleImage().startsWith("http")) {
                            // A value starting with "http" (which includes "https") is used as is.
                            // Any other value, such as "covers/a.jpg", becomes sampleImageBaseUrl
                            // followed by that text.
                            sampleImg = AppConstants.sampleImageBaseUrl + journalTemplate.getSampleImage();
                        } else {
                            sampleImg = journalTemplate.getSampleImage();
                        }
                    } else {
                        sampleImg = null;
                    }
                    // The shimmer is started only when there is something to load.
                    // ImageLoadCallback gets the holder and the constant 18 to handle the result.
                    if (sampleImg != null) {
                        if (shimmerView != null) {
                            shimmerView.startShimmer();
                            shimmerView.setVisibility(0);
                        }
                        ImageLoader imageLoader = this.imageLoader;
                        if (imageLoader != null) {
                            // The load runs at Glide's IMMEDIATE priority. With no imageLoader the
                            // shimmer still starts, but no request is made.
                            imageLoader.loadImage(imageViewHolder.coverImage, sampleImg, new ImageLoadCallback(imageViewHolder, 18), Priority.IMMEDIATE);
                        }
                    }
                    // The lock layer and unlock button are shown only for a locked template when
                    // the user is not premium; otherwise both are set GONE. Unlike the cover
                    // branch, move mode does not affect this.
                    if (journalTemplate.isTemplateLocked() && !AppPreferences.getInstance().isPremium()) {
                        if (lockLayer != null) {
                            lockLayer.setVisibility(0);
                        }
                        if (unlockedButton != null) {
                            unlockedButton.setVisibility(0);
                        }
                    } else {
                        if (lockLayer != null) {
                            lockLayer.setVisibility(8);
                        }
                        if (unlockedButton != null) {
                            unlockedButton.setVisibility(8);
                        }
                    }
                    // Any non-null isOwner value shows the owner icon, whatever that value holds.
                    // Only null hides it.
                    if (journalTemplate.getIsOwner() != null) {
                        if (ownerIcon != null) {
                            ownerIcon.setVisibility(0);
                        }
                    } else if (ownerIcon != null) {
                        ownerIcon.setVisibility(8);
                    }
                    MaterialCardView syncButton = imageViewHolder.syncButton;
                    if (syncButton != null) {
                        ImageView syncImage = imageViewHolder.syncImage;
                        if (syncImage != null) {
                            LottieAnimationView syncAnimation = imageViewHolder.syncAnimation;
                            // The sync badge is bound only when the button, icon, animation and
                            // unlock button all exist. The unlock button is passed as the optional
                            // second card, so some sync states hide it.
                            if (syncAnimation != null && unlockedButton != null) {
                                bindSyncState(syncButton, syncImage, syncAnimation, journalTemplate, imageViewHolder.getBindingAdapterPosition(), imageViewHolder.unlockedButton);
                            }
                        }
                    }
                    View menuButton = imageViewHolder.menuButton;
                    if (menuButton != null) {
                        // The menu listener gets the template without a position, unlike the item
                        // click below.
                        menuButton.setOnClickListener(new ClickHandler2(this, journalTemplate));
                    }
                    View itemView = imageViewHolder.itemView;
                    if (itemView != null) {
                        // Every image row gets a new long-click listener, which carries no
                        // template or position.
                        itemView.setOnLongClickListener(new ItemLongClickListener());
                    }
                    imageViewHolder.itemView.setOnClickListener(new ItemClickListener(this, journalTemplate, i));
                    // Only position 0 triggers a tooltip. useSelectTooltip decides between the
                    // one-time select tooltip and the delayed, preference-gated one.
                    if (i == 0) {
                        if (this.useSelectTooltip) {
                            showSelectPlannerTooltip(menuIcon);
                        } else {
                            scheduleTooltip(menuIcon, journalTemplate.getJournalType());
                        }
                    }
                } else {
                    // The remaining holders read the mode and activity once here. Every tile
                    // branch below also treats PW_YourPlannerEditActivity like move mode.
                    boolean isCover = holder instanceof CoverViewHolder;
                    boolean isMoveMode = this.isMoveMode;
                    Activity activity = this.activity;
                    if (isCover) {
                        CoverViewHolder coverViewHolder = (CoverViewHolder) holder;
                        ImageView menuTarget = coverViewHolder.menuTarget;
                        View syncButton = coverViewHolder.syncButton;
                        AppCompatImageView coverImage = coverViewHolder.coverImage;
                        View shimmerContainer = coverViewHolder.shimmerContainer;
                        ShimmerFrameLayout shimmerView = coverViewHolder.shimmerView;
                        PW_MyCardViewNew frontCard = coverViewHolder.frontCard;
                        View lockLayer = coverViewHolder.lockLayer;
                        View pinBadge = coverViewHolder.pinBadge;
                        View menuButton = coverViewHolder.menuButton;
                        ImageView coPlanIcon = coverViewHolder.coPlanIcon;
                        TextView coverName = coverViewHolder.coverName;
                        View unlockedButton = coverViewHolder.unlockedButton;
                        if (pinBadge != null) {
                            boolean pinned = AppPreferences.getInstance().isPinnedEither(journalTemplate.getDesignId(), String.valueOf(journalTemplate.getReEdit_Id()));
                            journalTemplate.getTemplateName();
                            pinBadge.setVisibility(pinned ? 0 : 8);
                        }
                        // Move mode never shows the lock overlay on a cover, even for locked
                        // templates when the user is not premium.
                        if (journalTemplate.isTemplateLocked() && !AppPreferences.getInstance().isPremium() && !isMoveMode) {
                            if (lockLayer != null) {
                                lockLayer.setVisibility(0);
                            }
                            if (unlockedButton != null) {
                                unlockedButton.setVisibility(0);
                            }
                        } else {
                            if (lockLayer != null) {
                                lockLayer.setVisibility(8);
                            }
                            if (unlockedButton != null) {
                                unlockedButton.setVisibility(8);
                            }
                        }
                        // Cover aspect ratios: 0.6896552 is 600/870 on tablets and 0.6666667 is
                        // 2/3 on phones. The second and third arguments are the card width and height.
                        if (AppUtils2.isTablet(activity)) {
                            frontCard.setRatio(0.6896552F, 600.0F, 870.0F);
                        } else {
                            frontCard.setRatio(0.6666667F, 600.0F, 900.0F);
                        }
                        String coverImg;
                        // An empty cover image string counts as none, so the color or shimmer path
                        // below takes over.
                        if (journalTemplate.getCoverImg() != null && !journalTemplate.getCoverImg().isEmpty()) {
                            coverImg = journalTemplate.getCoverImg();
                        } else {
                            coverImg = null;
                        }
                        // The name label is shown only for covers that ErrorDialogHelper treats as
                        // default covers.
                        if (ErrorDialogHelper.isDefaultCover(journalTemplate)) {
                            JsonUtils.showView(coverName);
                        } else {
                            JsonUtils.hideView(coverName);
                        }
                        // A null or empty name leaves the label with the text from the row it
                        // showed before recycling.
                        if (journalTemplate.getTemplateName() != null && !journalTemplate.getTemplateName().isEmpty()) {
                            coverName.setText(journalTemplate.getTemplateName());
                        }
                        journalTemplate.getTemplateName();
                        // The shimmer starts on every cover bind. Only the solid-color path below
                        // stops it in this method.
                        shimmerView.startShimmer();
                        shimmerContainer.setVisibility(0);
                        // The loader is created lazily and then kept in the field, so later binds
                        // and onViewRecycled use it too.
                        if (this.imageLoader == null) {
                            this.imageLoader = new ImageLoader(activity);
                        }
                        // A cover image wins over a cover color. When both are missing, the
                        // shimmer keeps running and the image view is not touched.
                        if (coverImg != null) {
                            this.imageLoader.loadImage(coverImage, coverImg, new CoverLoadListener(journalTemplate, coverViewHolder, 2), Priority.IMMEDIATE);
                        } else if (journalTemplate.getCoverColor() != null) {
                            String coverColor = journalTemplate.getCoverColor();
                            // Only a valid hex color is applied as a plain cover
                            if (Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(coverColor)
                                    .matches()) {
                                shimmerView.stopShimmer();
                                shimmerContainer.setVisibility(8);
                                coverImage.setImageDrawable(new ColorDrawable(Color.parseColor(journalTemplate.getCoverColor())));
                            }
                        }
                        // Normal mode shows the menu and sync controls and uses cover-specific
                        // listeners. The edit activity or move mode hides them and attaches a
                        // plain item-click listener with the position.
                        if (!(activity instanceof PW_YourPlannerEditActivity) && !isMoveMode) {
                            if (journalTemplate.getIsOwner() != null) {
                                if (coPlanIcon != null) {
                                    coPlanIcon.setVisibility(0);
                                }
                            } else if (coPlanIcon != null) {
                                coPlanIcon.setVisibility(8);
                            }
                            menuButton.setVisibility(0);
                            menuButton.setOnClickListener(new TemplateClickListener(this, journalTemplate, 1));
                            // These steps run after the lock step. When all sync views exist, the
                            // unlock button is set GONE here before bindSyncState applies the sync
                            // state.
                            if (syncButton != null && coverViewHolder.syncImage != null && coverViewHolder.syncAnimation != null && unlockedButton != null) {
                                syncButton.setVisibility(0);
                                unlockedButton.setVisibility(8);
                                bindSyncState(coverViewHolder.syncButton, coverViewHolder.syncImage, coverViewHolder.syncAnimation, journalTemplate, coverViewHolder.getBindingAdapterPosition(), coverViewHolder.unlockedButton);
                            }
                            if (unlockedButton != null) {
                                // TemplateClickListener is built with modes 1 for the menu and 2
                                // for the unlock button, so both taps reach the same listener
                                // class with different modes.
                                unlockedButton.setOnClickListener(new TemplateClickListener(this, journalTemplate, 2));
                            }
                            coverViewHolder.itemView.setOnClickListener(new CoverClickListener(this, 0, journalTemplate, coverViewHolder));
                        } else {
                            menuButton.setVisibility(8);
                            syncButton.setVisibility(8);
                            if (coPlanIcon != null) {
                                coPlanIcon.setVisibility(8);
                            }
                            // The position captured here is the one passed to onBindViewHolder,
                            // not a value read when the row is tapped.
                            coverViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, journalTemplate, 2));
                        }
                        // The tooltip anchor is the cover's viewTootTip view. Both returns end the
                        // bind, since nothing else follows for covers.
                        if (i == 0) {
                            if (this.useSelectTooltip) {
                                showSelectPlannerTooltip(menuTarget);
                                return;
                            }
                            scheduleTooltip(menuTarget, journalTemplate.getJournalType());
                            return;
                        }
                    } else if (holder instanceof MoveAsNewViewHolder) {
                        MoveAsNewViewHolder moveAsNewViewHolder = (MoveAsNewViewHolder) holder;
                        PW_MyCardViewNew cardView = moveAsNewViewHolder.cardView;
                        // 0.65217394 is 600/920, the same ratio the other tiles use on phones.
                        cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                        float density = moveAsNewViewHolder.itemView.getResources().getDisplayMetrics().density;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                        if (layoutParams != null) {
                            // The margins are in dp times screen density, truncated to whole
                            // pixels. At density 2.75 this gives 55, 49 and 13 px for top, right
                            // and bottom.
                            layoutParams.topMargin = (int) (20 * density);
                            layoutParams.rightMargin = (int) (18 * density);
                            layoutParams.bottomMargin = (int) (5 * density);
                            cardView.setLayoutParams(layoutParams);
                        }
                        // A click listener is attached only in move mode. Otherwise the tile keeps
                        // whatever listener it had.
                        if (isMoveMode) {
                            moveAsNewViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, journalTemplate, 0));
                            return;
                        }
                    } else {
                        if (holder instanceof CreateYourOwnViewHolder) {
                            CreateYourOwnViewHolder createYourOwnViewHolder = (CreateYourOwnViewHolder) holder;
                            TextView titleView = createYourOwnViewHolder.titleView;
                            createYourOwnViewHolder.cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                            // In move mode the tile's label becomes the "create a new book"
                            // string, but only while the activity is alive. Otherwise it keeps the
                            // layout's text.
                            if (isMoveMode && titleView != null && AppUtils2.isActivityAlive(activity)) {
                                titleView.setText(activity.getString(R.string.create_a_new_book));
                            }
                            // Normal mode uses HolderClickListener with code 10. Move mode and the
                            // edit activity use the position listener with code 1.
                            if (!(activity instanceof PW_YourPlannerEditActivity) && !isMoveMode) {
                                createYourOwnViewHolder.itemView.setOnClickListener(new HolderClickListener(10, this, createYourOwnViewHolder));
                                return;
                            }
                            createYourOwnViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, 1));
                            return;
                        }
                        if (holder instanceof ReadyToUseViewHolder) {
                            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                            ReadyToUseViewHolder readyToUseViewHolder = (ReadyToUseViewHolder) holder;
                            TextView title = readyToUseViewHolder.titleView;
                            if (title != null) {
                                if (AppUtils2.isTablet(activity)) {
                                    // Unit 2 is scaled pixels (sp): 24 sp on tablets and 20 sp on
                                    // phones.
                                    title.setTextSize(2, 24.0F);
                                } else {
                                    title.setTextSize(2, 20.0F);
                                }
                            }
                            // The listener goes on the ReadyToUse card, not on itemView, so taps
                            // elsewhere in the row do nothing.
                            readyToUseViewHolder.readyToUseCard.setOnClickListener(new HolderClickListener(11, this, readyToUseViewHolder));
                            return;
                        }
                        if (holder instanceof AddBookViewHolder) {
                            AddBookViewHolder addBookViewHolder = (AddBookViewHolder) holder;
                            PW_MyCardViewNew cardView = addBookViewHolder.cardView;
                            if (AppUtils2.isTablet(activity)) {
                                float density = addBookViewHolder.itemView.getResources().getDisplayMetrics().density;
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
                                // On tablets the margins use the same 20/18/5 dp rule as the move
                                // tile. The layout params are assumed to be MarginLayoutParams.
                                layoutParams.topMargin = (int) (20 * density);
                                layoutParams.rightMargin = (int) (18 * density);
                                layoutParams.bottomMargin = (int) (5 * density);
                                cardView.setLayoutParams(layoutParams);
                                // Orientation 2 is landscape, which uses 600/920. Portrait tablets
                                // use 0.625, which is 600/960, a taller card.
                                if (activity.getResources().getConfiguration().orientation == 2) {
                                    cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                                } else {
                                    cardView.setAspectRatio(0.625F, 600.0F, 960.0F);
                                }
                            } else {
                                cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                            }
                            if (!(activity instanceof PW_YourPlannerEditActivity) && !isMoveMode) {
                                addBookViewHolder.itemView.setOnClickListener(new HolderClickListener(12, this, addBookViewHolder));
                                return;
                            }
                            addBookViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, 2));
                            return;
                        }
                        if (holder instanceof CreateNewViewHolder) {
                            CreateNewViewHolder createNewViewHolder = (CreateNewViewHolder) holder;
                            createNewViewHolder.cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                            // Same split as the other tiles: code 13 in normal mode, or the
                            // position listener with code 3 in move mode and the edit activity.
                            if (!(activity instanceof PW_YourPlannerEditActivity) && !isMoveMode) {
                                createNewViewHolder.itemView.setOnClickListener(new HolderClickListener(13, this, createNewViewHolder));
                                return;
                            }
                            createNewViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, 3));
                            return;
                        }
                        if (holder instanceof AddFolderViewHolder) {
                            AddFolderViewHolder addFolderViewHolder = (AddFolderViewHolder) holder;
                            float density = addFolderViewHolder.itemView.getResources().getDisplayMetrics().density;
                            View target = addFolderViewHolder.pageLayout;
                            // Layouts without pageLayoutFHostFront get the margins on the whole
                            // row view instead.
                            if (target == null) {
                                target = addFolderViewHolder.itemView;
                            }
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.topMargin = (int) (20 * density);
                                layoutParams.rightMargin = (int) (18 * density);
                                layoutParams.bottomMargin = (int) (5 * density);
                                target.setLayoutParams(layoutParams);
                            }
                            // Only move mode wires a tap, passing the template and code 4; in
                            // normal mode the tile gets no listener here.
                            if (isMoveMode) {
                                addFolderViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, journalTemplate, 4));
                                return;
                            }
                        } else if (holder instanceof SearchViewHolder) {
                            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
                            ImageView tooltipTarget = searchViewHolder.tooltipTarget;
                            View syncButton = searchViewHolder.syncButton;
                            View pinBadge = searchViewHolder.pinBadge;
                            View menuButton = searchViewHolder.menuButton;
                            if (pinBadge != null) {
                                // Same pin lookup as the other cards, including the "null" key for
                                // a missing reEdit id.
                                pinBadge.setVisibility(AppPreferences.getInstance().isPinnedEither(journalTemplate.getDesignId(), String.valueOf(journalTemplate.getReEdit_Id())) ? 0 : 8);
                            }
                            if (journalTemplate.getCoverColor() != null && !journalTemplate.getCoverColor().isEmpty()) {
                                ImageView coverImage = searchViewHolder.coverImage;
                                if (coverImage != null) {
                                    try {
                                        // The cover color tints the folder image with MULTIPLY. A
                                        // string Color.parseColor rejects throws
                                        // IllegalArgumentException, which is caught and printed,
                                        // leaving the earlier filter on the view.
                                        coverImage.setColorFilter(new PorterDuffColorFilter(Color.parseColor(journalTemplate.getCoverColor()),
                                                PorterDuff.Mode.MULTIPLY));
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (journalTemplate.getTemplateName() != null && !journalTemplate.getTemplateName().isEmpty()) {
                                TextView coverName = searchViewHolder.coverName;
                                if (coverName != null) {
                                    coverName.setText(journalTemplate.getTemplateName());
                                }
                            }
                            // Folders follow the cover rule: full menu and sync in normal mode,
                            // both hidden in move mode or the edit activity.
                            if (!(activity instanceof PW_YourPlannerEditActivity) && !isMoveMode) {
                                if (menuButton != null) {
                                    menuButton.setVisibility(0);
                                    menuButton.setOnClickListener(new TemplateClickListener(this, journalTemplate, 0));
                                }
                                if (syncButton != null && searchViewHolder.syncImage != null && searchViewHolder.syncAnimation != null) {
                                    syncButton.setVisibility(0);
                                    // Folders have no unlock button, so null is passed and
                                    // bindSyncState skips the second card.
                                    bindSyncState(searchViewHolder.syncButton, searchViewHolder.syncImage, searchViewHolder.syncAnimation, journalTemplate, searchViewHolder.getBindingAdapterPosition(), null);
                                }
                                // FolderClickListener gets the code 29 along with the holder and
                                // template.
                                searchViewHolder.itemView.setOnClickListener(new FolderClickListener(this, 29, searchViewHolder, journalTemplate));
                            } else {
                                if (menuButton != null) {
                                    menuButton.setVisibility(8);
                                }
                                if (syncButton != null) {
                                    syncButton.setVisibility(8);
                                }
                                searchViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, journalTemplate, 0));
                            }
                            // As with covers, only row 0 gets a tooltip, anchored on the folder's
                            // viewTootTip view.
                            if (i == 0) {
                                if (this.useSelectTooltip) {
                                    showSelectPlannerTooltip(tooltipTarget);
                                    return;
                                }
                                scheduleTooltip(tooltipTarget, journalTemplate.getJournalType());
                                return;
                            }
                        } else if (holder instanceof PlaceholderViewHolder) {
                            PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                            placeholderViewHolder.cardView.setAspectRatio(0.65217394F, 600.0F, 920.0F);
                            // INVISIBLE (4) hides the placeholder but keeps its space in the grid,
                            // unlike GONE.
                            placeholderViewHolder.itemView.setVisibility(4);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The activity is the context for all tablet and orientation checks, so layouts follow the
        // activity, not the parent view.
        Context context = this.activity;
        if (i == 0) {
            // Type 0 uses the tablet image layout or the phone portrait one.
            return new ImageViewHolder(this, AppUtils2.isTablet(context) ? AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_img_tab, viewGroup, false) : AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_img, viewGroup, false));
        }
        boolean z = this.isMoveMode;
        if (i == 6) {
            // On tablets type 6 uses the same layout as type 0; only phones get a separate
            // landscape image layout.
            return new ImageViewHolder(this, AppUtils2.isTablet(context) ? AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_img_tab, viewGroup, false) : AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_img_landscape, viewGroup, false));
        } else if (i == 1) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                // Tablets in move mode get a separate cover layout; phones always use one cover
                // layout.
                inflate = z ? AppUtils.inflateLayout(viewGroup, R.layout.pw_card_cover_mydesign_img_move, viewGroup, false) : AppUtils.inflateLayout(viewGroup, R.layout.pw_card_cover_mydesign_img_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_cover_mydesign_img, viewGroup, false);
            }
            // The holder's views are found by id here. Any id missing from the chosen layout
            // leaves that field null, which the bind code checks for most fields.
            CoverViewHolder coverViewHolder = new CoverViewHolder(inflate);
            coverViewHolder.coverImage = (ShapeableImageView) inflate.findViewById(R.id.frontCard);
            coverViewHolder.frontCard = (PW_MyCardViewNew) inflate.findViewById(R.id.layoutFHostFront);
            coverViewHolder.menuButton = (MaterialCardView) inflate.findViewById(R.id.btnMenu);
            coverViewHolder.syncButton = (MaterialCardView) inflate.findViewById(R.id.btnSync);
            coverViewHolder.coPlanIcon = (ImageView) inflate.findViewById(R.id.imgCoPlan);
            coverViewHolder.syncImage = (ImageView) inflate.findViewById(R.id.imgSync);
            coverViewHolder.syncAnimation = (LottieAnimationView) inflate.findViewById(R.id.laSyncing);
            coverViewHolder.coverName = (TextView) inflate.findViewById(R.id.coverName);
            coverViewHolder.lockLayer = (RelativeLayout) inflate.findViewById(R.id.layLocked);
            coverViewHolder.unlockedButton = (MaterialCardView) inflate.findViewById(R.id.btnUnLocked);
            coverViewHolder.menuTarget = (ImageView) inflate.findViewById(R.id.viewTootTip);
            coverViewHolder.shimmerView = (ShimmerFrameLayout) inflate.findViewById(R.id.shimmer_view_container);
            coverViewHolder.shimmerContainer = (CardView) inflate.findViewById(R.id.layShimmer);
            coverViewHolder.pinBadge = (LinearLayout) inflate.findViewById(R.id.llPinBadge);
            return coverViewHolder;
        } else if (i == 2) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_move_as_new_planner_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_move_as_new_planner, viewGroup, false);
            }
            // Type 2 inflates the move-as-new layouts but is held as a CreateYourOwnViewHolder, so
            // it binds with that holder's rules.
            CreateYourOwnViewHolder createYourOwnViewHolder = new CreateYourOwnViewHolder(inflate);
            createYourOwnViewHolder.cardView = (PW_MyCardViewNew) createYourOwnViewHolder.itemView.findViewById(R.id.layoutFHostFront);
            createYourOwnViewHolder.titleView = (TextView) createYourOwnViewHolder.itemView.findViewById(R.id.txtCreateYourOwn);
            return createYourOwnViewHolder;
        } else if (i == 10) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_book_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            // Type 10 gets the add-book tile, whose constructor looks up its own card view.
            return new AddBookViewHolder(this, inflate);
        } else if (i == 11) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_planner_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            // Type 11 uses the same layouts as type 4 but builds a CreateNewViewHolder.
            return new CreateNewViewHolder(this, inflate);
        } else if (i == 8) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                // On tablets, landscape is checked first, so move mode has its own folder layout
                // only in portrait.
                if (context.getResources().getConfiguration().orientation == 2) {
                    inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_folder_tab_landscap, viewGroup, false);
                } else if (z) {
                    inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_folder_tab_move, viewGroup, false);
                } else {
                    inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_folder_tab, viewGroup, false);
                }
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_card_mydesign_folder, viewGroup, false);
            }
            SearchViewHolder searchViewHolder = new SearchViewHolder(inflate);
            searchViewHolder.coverImage = (ImageView) inflate.findViewById(R.id.frontCard);
            searchViewHolder.menuButton = (MaterialCardView) inflate.findViewById(R.id.btnMenu);
            searchViewHolder.coverName = (TextView) inflate.findViewById(R.id.coverName);
            searchViewHolder.tooltipTarget = (ImageView) inflate.findViewById(R.id.viewTootTip);
            searchViewHolder.syncButton = (MaterialCardView) inflate.findViewById(R.id.btnSync);
            searchViewHolder.syncImage = (ImageView) inflate.findViewById(R.id.imgSync);
            searchViewHolder.syncAnimation = (LottieAnimationView) inflate.findViewById(R.id.laSyncing);
            searchViewHolder.pinBadge = (LinearLayout) inflate.findViewById(R.id.llPinBadge);
            return searchViewHolder;
        } else if (i == 7) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_move_as_new_planner_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_move_as_new_planner, viewGroup, false);
            }
            // Type 7 shares its layouts with type 2 but builds a MoveAsNewViewHolder.
            return new MoveAsNewViewHolder(this, inflate);
        } else if (i == 9) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                if (context.getResources().getConfiguration().orientation == 2) {
                    // Add-folder tiles have a landscape layout only on tablets; phones use one
                    // layout.
                    inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_folder_tab_landscape, viewGroup, false);
                } else {
                    inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_folder_tab, viewGroup, false);
                }
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_folder, viewGroup, false);
            }
            AddFolderViewHolder addFolderViewHolder = new AddFolderViewHolder(inflate);
            addFolderViewHolder.pageLayout = (RelativeLayout) inflate.findViewById(R.id.pageLayoutFHostFront);
            return addFolderViewHolder;
        } else if (i == 4) {
            View inflate;
            if (AppUtils2.isTablet(context)) {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_planner_tab, viewGroup, false);
            } else {
                inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            // Type 4 inflates the add-new-planner layouts as a placeholder; binding then makes it
            // invisible.
            PlaceholderViewHolder placeholderViewHolder = new PlaceholderViewHolder(inflate);
            placeholderViewHolder.cardView = (PW_MyCardViewNew) placeholderViewHolder.itemView.findViewById(R.id.layoutFHostFront);
            return placeholderViewHolder;
        } else {
            // Every type not handled above, including 3, becomes the ready-to-use banner.
            View inflate = AppUtils.inflateLayout(viewGroup, R.layout.pw_view_ready_to_use, viewGroup, false);
            ReadyToUseViewHolder readyToUseViewHolder = new ReadyToUseViewHolder(inflate);
            ShapeableImageView shapeableImageView = (ShapeableImageView) inflate.findViewById(R.id.imageBottomArrow);
            readyToUseViewHolder.bottomArrow = shapeableImageView;
            ShapeableImageView shapeableImageView2 = (ShapeableImageView) inflate.findViewById(R.id.imageLeftArrow);
            readyToUseViewHolder.leftArrow = shapeableImageView2;
            readyToUseViewHolder.readyToUseCard = (MaterialCardView) inflate.findViewById(R.id.ReadyToUse);
            readyToUseViewHolder.titleView = (MaterialTextView) inflate.findViewById(R.id.title);
            // The arrows are set from the "ready_to_use_show" preference, which defaults to true,
            // only when the holder is created. A later change to that preference reaches only
            // newly created holders. Both arrows must be found for either to change.
            if (((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("ready_to_use_show", true)) {
                if (!(shapeableImageView == null || shapeableImageView2 == null)) {
                    shapeableImageView.setVisibility(0);
                    shapeableImageView2.setVisibility(8);
                }
            } else if (!(shapeableImageView == null || shapeableImageView2 == null)) {
                shapeableImageView.setVisibility(8);
                shapeableImageView2.setVisibility(0);
            }
            return readyToUseViewHolder;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder pVar) {
        // Only image and cover holders load images through the loader, so only their image views
        // are cleared before reuse. Other holders need no cleanup.
        super.onViewRecycled(pVar);
        if (pVar instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) pVar;
            ImageLoader imageLoader2 = this.imageLoader;
            if (imageLoader2 != null) {
                imageLoader2.clearImage(imageViewHolder.coverImage);
                return;
            }
            return;
        }
        if (pVar instanceof CoverViewHolder) {
            CoverViewHolder coverViewHolder = (CoverViewHolder) pVar;
            ImageLoader imageLoader3 = this.imageLoader;
            if (imageLoader3 != null) {
                imageLoader3.clearImage(coverViewHolder.coverImage);
            }
        }
    }

    /**
     * Row holders of this list. Each is a plain holder whose views onCreateViewHolder looks up in
     * the row's layout and stores in the fields below; ids missing from a layout leave them null.
     */
    public static final class CoverViewHolder extends RecyclerView.ViewHolder {
        /**
         * Image view that receives the cover bitmap or solid color, and is cleared on recycle.
         */
        public ShapeableImageView coverImage;
        /**
         * Card whose ratio is set to 600/870 or 600/900 on each bind.
         */
        public PW_MyCardViewNew frontCard;
        public MaterialCardView menuButton;
        public MaterialCardView syncButton;
        public ImageView coPlanIcon;
        public ImageView syncImage;
        public LottieAnimationView syncAnimation;
        public TextView coverName;
        public RelativeLayout lockLayer;
        public MaterialCardView unlockedButton;
        /**
         * Anchor for the first-row tooltip.
         */
        public ImageView menuTarget;
        public ShimmerFrameLayout shimmerView;
        /**
         * The card around the shimmer; it is hidden only when a solid cover color is applied.
         */
        public CardView shimmerContainer;
        public LinearLayout pinBadge;

        public CoverViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Folder row. */
    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        /**
         * Folder image that the cover color tints.
         */
        public ImageView coverImage;
        public MaterialCardView menuButton;
        public TextView coverName;
        /**
         * Anchor for the first-row tooltip on folder rows.
         */
        public ImageView tooltipTarget;
        public MaterialCardView syncButton;
        public ImageView syncImage;
        public LottieAnimationView syncAnimation;
        public LinearLayout pinBadge;

        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Create your own" tile. */
    public static final class CreateYourOwnViewHolder extends RecyclerView.ViewHolder {
        /**
         * Card whose ratio is set to 600/920 on each bind.
         */
        public PW_MyCardViewNew cardView;
        /**
         * Label replaced with the "create a new book" string in move mode.
         */
        public TextView titleView;

        public CreateYourOwnViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Add new folder" tile. */
    public static final class AddFolderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Preferred target for the add-folder margins; may be null.
         */
        public RelativeLayout pageLayout;

        public AddFolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Placeholder "add new planner" tile. */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Card whose ratio is set to 600/920 before the row is made invisible.
         */
        public PW_MyCardViewNew cardView;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Add new book" tile; its card is the row's layoutFHostFront. */
    public static final class AddBookViewHolder extends RecyclerView.ViewHolder {
        public final PW_MyCardViewNew cardView;

        public AddBookViewHolder(PlannerListAdapter adapter, View itemView) {
            super(itemView);
            // The card is found once here. The adapter argument is not used by this constructor.
            cardView = itemView.findViewById(R.id.layoutFHostFront);
        }
    }

    /** "Move as new planner" tile (move mode); its card is the row's layoutFHostFront. */
    public static final class MoveAsNewViewHolder extends RecyclerView.ViewHolder {
        public final PW_MyCardViewNew cardView;

        public MoveAsNewViewHolder(PlannerListAdapter adapter, View itemView) {
            super(itemView);
            // As with AddBookViewHolder, only the card is looked up. The bind code sets its ratio
            // and margins and, in move mode, the click.
            cardView = itemView.findViewById(R.id.layoutFHostFront);
        }
    }
}

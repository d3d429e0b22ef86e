/*
 * Shows a user's planners, covers, folders and action tiles as cards in a RecyclerView staggered
 * grid. getItemViewType picks a number for each entry from its reEdit_Id, its journal type and the
 * shape of its first page. onCreateViewHolder turns that number into a phone or tablet layout and
 * a holder class, and onBindViewHolder fills the holder by checking its class. The card branches
 * share bindSyncStatus for the sync badge and the two tooltip methods, which run only for position
 * 0. State shared across calls: the items list, the lazily created image loader, the mode flags
 * and one pending tooltip task on a main-thread handler.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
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
 * Elements of items are cast to MultiPageJsonList wherever they are read, so the list may hold
 * only that type or nulls. A null entry gets type 0 and its binding is skipped.
 */
public final class MyDesignPlannerAdapter extends RecyclerView.Adapter {

    public ActionDispatcher2 syncHelper;
    /**
     * Read for tablet checks, string lookups and orientation. It is also tested against
     * PW_YourPlannerEditActivity, which, like move mode, switches cards to their picking click
     * listeners and hides menus.
     */
    public final Activity activity;
    /**
     * May be null after construction. The cover branch creates a BitmapPool on demand, but the
     * preview-image branch and onViewRecycled skip their work while it is null.
     */
    public BitmapPool imageLoader;
    /**
     * Chooses which tooltip the position-0 card of each card type requests:
     * showSelectPlannerTooltip when true, showTooltip otherwise.
     */
    public boolean useSelectTooltip = false;
    /**
     * View type for ordinary portrait design pages; onCreateViewHolder compares against it first.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Set only by the move-mode constructor. It hides menus and sync badges, suppresses the lock
     * overlay on covers, adds click listeners to the move tiles and picks move-specific tablet
     * layouts.
     */
    public boolean isMoveMode;
    /**
     * Set only by the folder-mode constructor. It limits getItemViewType to the cover, folder and
     * page checks, so reEdit_Id markers other than -100 fall back to page types.
     */
    public boolean isFolderMode;
    /**
     * Replaced by the constructor argument. getItemCount reads its size with no null check, so a
     * null list must not reach a RecyclerView.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Computed once from the activity at construction and not recomputed when the configuration
     * changes.
     */
    public final int columnCount;
    /**
     * Bound to the main looper so delayed tooltip tasks run on the UI thread, whatever thread
     * posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last tooltip task posted by showTooltip. It is kept so the next call can remove it from
     * the handler before posting a new one.
     */
    public TaskRunnable3 tooltipTask;

    public PresenterBinder coverHelper;

    /**
     * Folder-mode construction: no item decoration is added, and isMoveMode stays false.
     */
    public MyDesignPlannerAdapter(Activity activity, BitmapPool imageLoader, ArrayList arrayList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        // A null list is not sorted. A non-null list is sorted before the adapter reads it, so
        // positions follow the sorted order.
        if (arrayList != null) {
            AppUtils.sortByReEditAndDesign(arrayList);
        }
        this.columnCount = CoroutineUtils.getColumnCount(activity);
        this.isFolderMode = true;
    }

    // Constructor for move mode
    public MyDesignPlannerAdapter(BitmapPool imageLoader, Activity activity, RecyclerView recyclerView, ArrayList arrayList) {
        // Parameters come in a different order from the folder-mode constructor (loader first),
        // and this one takes the RecyclerView too. That is what tells the two overloads apart.
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = arrayList;
        this.isMoveMode = true;
        if (arrayList != null) {
            AppUtils.sortByReEditAndDesign(arrayList);
        }
        this.columnCount = CoroutineUtils.getColumnCount(activity);
        if (recyclerView != null) {
            // The cast requires the recycler view to use a StaggeredGridLayoutManager; any other
            // manager throws ClassCastException here. Without a manager, no spacing decoration is
            // added.
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(3));
            }
        }
    }

    @Override
    public final int getItemCount() {
        // This is one row per list element, including the marker entries that become action tiles.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The same guard is repeated before each check so that any index or element problem ends
        // in type 0, never an exception. An empty list or an out-of-range position returns 0 at
        // the end.
        ArrayList arrayList = this.items;
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            // The checks run in a fixed order and the first match wins. Markers in reEdit_Id are
            // tested before journal type and page shape, so an entry with reEdit_Id -100 and
            // journal type 3 yields 4, not 8.
            if (!this.isFolderMode) {
                // Worked mapping for this mode: -11 gives 2, -24 gives 10, -33 gives 11, -12 gives
                // 7, -22 gives 9, -13 gives 3 and -100 gives 4. onCreateViewHolder then turns each
                // number into its own holder.
                if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -11) {
                    return 2;
                }
                if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -24) {
                    return 10;
                }
                if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -33) {
                    return 11;
                }
                // When reEdit_Id equals -12, both nested conditions fail and control drops to
                // return 7 below.
                if (arrayList.size() <= position || arrayList.get(position) == null || ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() == null || ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() != -12) {
                    if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -22) {
                        return 9;
                    }
                    if (arrayList.size() <= position || arrayList.get(position) == null || ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() == null || ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() != -12) {
                        if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -13) {
                            return 3;
                        }
                        if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -100) {
                            return 4;
                        }
                        // Journal type 3 becomes a folder card (type 8), and journal types 2 and 4
                        // become cover cards (type 1).
                        if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getJournalType() == 3) {
                            return 8;
                        }
                        if (arrayList.get(position) != null && (((MultiPageJsonList) arrayList.get(position)).getJournalType() == 2 || ((MultiPageJsonList) arrayList.get(position)).getJournalType() == 4)) {
                            return 1;
                        }
                        // Orientation is judged from the first json page only. A page of width 800
                        // and height 600 gives 6 (landscape card); 600 by 800, or a square page,
                        // gives 0.
                        if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList() != null && !((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().isEmpty() && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0) != null && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0).getHeight() < ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0).getWidth()) {
                            return 6;
                        }
                        return 0;
                    }
                }
                return 7;
            }
            // Folder mode skips every marker check except -100, so an entry carrying -24 here
            // becomes a page or cover card by its other fields.
            if (arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id() != null && ((MultiPageJsonList) arrayList.get(position)).getReEdit_Id().intValue() == -100) {
                return 4;
            }
            if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getJournalType() == 3) {
                return 8;
            }
            if (arrayList.get(position) != null && (((MultiPageJsonList) arrayList.get(position)).getJournalType() == 2 || ((MultiPageJsonList) arrayList.get(position)).getJournalType() == 4)) {
                return 1;
            }
            if (arrayList.size() > position && arrayList.get(position) != null && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList() != null && !((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().isEmpty() && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0) != null && ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0).getHeight() < ((MultiPageJsonList) arrayList.get(position)).getJsonListObjArrayList().get(0).getWidth()) {
                return 6;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int bindingAdapterPosition) {
        MultiPageJsonList obj;
        String coverImg;
        MyDesignPlannerAdapter myDesignPlannerAdapter;
        // Positions past the end and null elements bind nothing, so the holder keeps its views
        // from any earlier binding.
        if (this.items != null && this.items.size() > bindingAdapterPosition && (obj = (MultiPageJsonList) this.items.get(bindingAdapterPosition)) != null) {
            // Page cards, types 0 and 6: the preview image, lock overlay, co-plan icon, sync
            // badge, name, menu and clicks.
            if (holder instanceof MyDesignImageViewHolder) {
                MyDesignImageViewHolder imageHolder = (MyDesignImageViewHolder) holder;
                MultiPageJsonList layoutList = obj;
                ImageView imageViewViewTootTip4 = imageHolder.tooltipView;
                View itemView = imageHolder.itemView;
                ImageView imageView = imageHolder.coPlanImage;
                View overlay = imageHolder.lockedLayout;
                ShimmerFrameLayout shimmerViewContainer = imageHolder.shimmerLayout;
                View pinBadge = imageHolder.pinBadge;
                View unlockButton = imageHolder.unlockButton;

                // The pin lookup gets the design id and the reEdit_Id as text. A null reEdit_Id
                // becomes the string "null" through String.valueOf.
                if (pinBadge != null) {
                    pinBadge.setVisibility(AppPreferences.getInstance().isPinnedEither(layoutList.getDesignId(), String.valueOf(layoutList.getReEdit_Id())) ? View.VISIBLE : View.GONE);
                }

                // The preview URL and card size come from the first source present: page data
                // list, then json page list, then sample image. An empty first list falls through
                // to the next source.
                String sampleImg3;
                if (layoutList.getPageDataArrayList() != null && !layoutList.getPageDataArrayList().isEmpty()) {
                    PageTemplate pageData = layoutList.getPageDataArrayList().get(0);
                    if (pageData != null) {
                        imageHolder.setSize(pageData.getWidth(), pageData.getHeight());
                        if (pageData.getSampleImg() != null && !pageData.getSampleImg().isEmpty()) {
                            sampleImg3 = pageData.getSampleImg();
                        } else {
                            sampleImg3 = null;
                        }
                    } else {
                        sampleImg3 = null;
                    }
                } else if (layoutList.getJsonListObjArrayList() != null && !layoutList.getJsonListObjArrayList().isEmpty()) {
                    PageTemplate pageTemplate = layoutList.getJsonListObjArrayList().get(0);
                    if (pageTemplate != null) {
                        imageHolder.setSize(pageTemplate.getWidth(), pageTemplate.getHeight());
                        if (pageTemplate.getSampleImg() == null || pageTemplate.getSampleImg().isEmpty()) {
                            sampleImg3 = null;
                        } else {
                            sampleImg3 = pageTemplate.getSampleImg();
                        }
                    } else {
                        sampleImg3 = null;
                    }
                } else if (layoutList.getSampleImage() != null && !layoutList.getSampleImage().isEmpty()) {
                    // When multipleImages holds JSON, the card is sized from the width and height
                    // of key "0"; a missing key yields 0 from optInt. A parse error is printed and
                    // the card size is left unchanged.
                    if (layoutList.getMultipleImages() != null && !layoutList.getMultipleImages().isEmpty()) {
                        try {
                            JSONObject optJSONObject = new JSONObject(layoutList.getMultipleImages()).optJSONObject("0");
                            if (optJSONObject != null) {
                                imageHolder.setSize(optJSONObject.optInt("width"), optJSONObject.optInt("height"));
                            }
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    } else {
                        layoutList.getSampleImage();
                    }
                    layoutList.getSampleImage();
                    // Relative sample names are joined to THUMBNAIL_BASE_URL: "a.jpg" becomes the
                    // base followed by "a.jpg". Any value starting with "http", https included, is
                    // used as given.
                    if (!layoutList.getSampleImage().startsWith("http")) {
                        sampleImg3 = ApiConstants.THUMBNAIL_BASE_URL + layoutList.getSampleImage();
                    } else {
                        sampleImg3 = layoutList.getSampleImage();
                    }
                } else {
                    sampleImg3 = null;
                }

                // The shimmer is started only when a URL exists. The loader gets a callback
                // holding this holder, so that the callback can act on this row's views once
                // loading finishes.
                if (sampleImg3 != null) {
                    if (shimmerViewContainer != null) {
                        shimmerViewContainer.startShimmer();
                        shimmerViewContainer.setVisibility(View.VISIBLE);
                    }
                    BitmapPool appHelper = this.imageLoader;
                    if (appHelper != null) {
                        appHelper.loadImageWithListener(imageHolder.previewImage, sampleImg3, new ImageLoadCallback2(imageHolder, 18), Priority.IMMEDIATE);
                    }
                }

                // The overlay and unlock button appear together, only for a locked template while
                // isBillingSupported is false. Both are set on every bind so a recycled card does
                // not keep the other state.
                if (layoutList.isTemplateLocked() && !AppPreferences.getInstance().isBillingSupported()) {
                    if (overlay != null) {
                        overlay.setVisibility(View.VISIBLE);
                    }
                    if (unlockButton != null) {
                        unlockButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (overlay != null) {
                        overlay.setVisibility(View.GONE);
                    }
                    if (unlockButton != null) {
                        unlockButton.setVisibility(View.GONE);
                    }
                }
                // Only presence is tested: any non-null isOwner value, true or false, shows the
                // co-plan icon.
                if (layoutList.getIsOwner() != null) {
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                MaterialCardView syncButton = imageHolder.syncButton;
                if (syncButton != null) {
                    ImageView syncIcon = imageHolder.syncIcon;
                    if (syncIcon != null) {
                        LottieAnimationView syncAnimation = imageHolder.syncAnimation;
                        // The sync badge is bound only when the badge, icon, animation and unlock
                        // button were all found. bindSyncStatus may hide the unlock button again
                        // after the lock check above.
                        if (syncAnimation != null && unlockButton != null) {
                            bindSyncStatus(syncButton, syncIcon, syncAnimation, layoutList, imageHolder.getBindingAdapterPosition(), imageHolder.unlockButton);
                        }
                    }
                }
                if (imageHolder.nameView != null && layoutList.getTemplateName() != null) {
                    imageHolder.nameView.setText(layoutList.getTemplateName());
                }
                View menuButton = imageHolder.menuButton;
                if (menuButton != null) {
                    menuButton.setOnClickListener(new DesignClickListener(this, layoutList));
                }
                if (itemView != null) {
                    itemView.setOnLongClickListener(new DesignLongClickListener());
                }
                // The click listener gets the binding-time position, which can go stale if rows
                // move without a rebind.
                itemView.setOnClickListener(new PlannerClickListener(this, layoutList, bindingAdapterPosition));
                // Tooltips are only requested for the first row, and only the tooltip view of that
                // row serves as the anchor.
                if (bindingAdapterPosition == 0) {
                    if (this.useSelectTooltip) {
                        showSelectPlannerTooltip(imageViewViewTootTip4);
                    } else {
                        showTooltip(imageViewViewTootTip4, layoutList.getJournalType());
                    }
                }
            } else {
                Activity activity = this.activity;
                // Cover cards, type 1. Unlike the other branches, several views here are used
                // without null checks: cardContainer, coverName, shimmerLayout, shimmerCard,
                // menuButton, coverImage and, in edit or move mode, syncButton.
                if (holder instanceof TemplateAdapterItem) {
                    final TemplateAdapterItem templateAdapterItem = (TemplateAdapterItem) holder;
                    MultiPageJsonList layoutList2 = obj;
                    boolean isMoveMode = this.isMoveMode;
                    ImageView imageViewViewTootTip7 = templateAdapterItem.tooltipView;
                    View view = templateAdapterItem.itemView;
                    View coPlanBubbleView = templateAdapterItem.syncButton;
                    AppCompatImageView appCompatImageView = templateAdapterItem.coverImage;
                    View loadFailedView = templateAdapterItem.shimmerCard;
                    ShimmerFrameLayout shimmerViewContainer2 = templateAdapterItem.shimmerLayout;
                    PW_MyCardViewNew myCenterCardView2 = templateAdapterItem.cardContainer;
                    View layLocked = templateAdapterItem.lockedLayout;
                    View layPinBadge = templateAdapterItem.pinBadge;
                    View menuClickLayout = templateAdapterItem.menuButton;
                    ImageView imgCoPlan = templateAdapterItem.coPlanImage;
                    TextView coverName = templateAdapterItem.coverName;
                    MaterialCardView btnUnLocked = templateAdapterItem.unlockButton;

                    if (layPinBadge != null) {
                        // Pin badge visibility uses the same design id and reEdit_Id lookup as the
                        // page cards.
                        boolean isPinnedEither3 = AppPreferences.getInstance().isPinnedEither(layoutList2.getDesignId(), String.valueOf(layoutList2.getReEdit_Id()));
                        layoutList2.getTemplateName();
                        layPinBadge.setVisibility(isPinnedEither3 ? View.VISIBLE : View.GONE);
                    }

                    // Move mode never shows the lock overlay, so a locked cover can still be
                    // picked as a move target.
                    if (layoutList2.isTemplateLocked() && !AppPreferences.getInstance().isBillingSupported() && !isMoveMode) {
                        if (layLocked != null) {
                            layLocked.setVisibility(View.VISIBLE);
                        }
                        if (btnUnLocked != null) {
                            btnUnLocked.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (layLocked != null) {
                            layLocked.setVisibility(View.GONE);
                        }
                        if (btnUnLocked != null) {
                            btnUnLocked.setVisibility(View.GONE);
                        }
                    }

                    // The first ratio argument is the second divided by the third: 600/870 ≈
                    // 0.6897 on tablets and 600/900 ≈ 0.6667 on phones.
                    if (AppUtils2.isTablet(activity)) {
                        myCenterCardView2.setRatio(0.6896552f, 600.0f, 870.0f);
                    } else {
                        myCenterCardView2.setRatio(0.6666667f, 600.0f, 900.0f);
                    }

                    if (layoutList2.getCoverImg() != null && !layoutList2.getCoverImg().isEmpty()) {
                        coverImg = layoutList2.getCoverImg();
                    } else {
                        coverImg = null;
                    }

                    layoutList2.getTemplateNameActive();
                    layoutList2.getTemplateName();
                    // The cover name is hidden when hasTemplateTypeTwoItem is true for this entry
                    // and shown otherwise. The text is set only when the name is non-empty.
                    if (AppUtils.hasTemplateTypeTwoItem(layoutList2)) {
                        FontUtils.hideView(coverName);
                    } else {
                        FontUtils.showView(coverName);
                    }
                    if (layoutList2.getTemplateName() != null && !layoutList2.getTemplateName().isEmpty()) {
                        coverName.setText(layoutList2.getTemplateName());
                    }

                    layoutList2.getTemplateName();
                    // The placeholder starts on every bind. The colour branch below stops it
                    // directly, and the image branch hands the holder to CoverImageCallback.
                    shimmerViewContainer2.startShimmer();
                    loadFailedView.setVisibility(View.VISIBLE);

                    if (this.imageLoader == null) {
                        this.imageLoader = new BitmapPool(activity, 10);
                    }
                    // A cover image takes precedence over a cover colour. An entry with neither
                    // keeps the shimmer running and loads nothing.
                    if (coverImg != null) {
                        String coverImg2 = coverImg;
                        myDesignPlannerAdapter = this;
                        myDesignPlannerAdapter.imageLoader.loadImageWithListener(appCompatImageView, coverImg2, new CoverImageCallback(layoutList2, templateAdapterItem, 2), Priority.IMMEDIATE);
                    } else if (layoutList2.getCoverColor() != null) {
                        String coverColor2 = layoutList2.getCoverColor();
                        myDesignPlannerAdapter = this;
                        // The pattern allows '#' followed by exactly 6 or 8 hex digits, so
                        // "#FF8800" and "#80FF8800" are painted. "#F80" or "red" fail the match,
                        // which leaves the shimmer running and keeps Color.parseColor from seeing
                        // them.
                        if (Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(coverColor2).matches()) {
                            shimmerViewContainer2.stopShimmer();
                            loadFailedView.setVisibility(View.GONE);
                            appCompatImageView.setImageDrawable(new ColorDrawable(Color.parseColor(layoutList2.getCoverColor())));
                        }
                    } else {
                        myDesignPlannerAdapter = this;
                    }

                    // Picking mode, in the edit activity or move mode: menu, sync badge and
                    // co-plan icon are hidden, and a click goes to the four-argument
                    // PlannerClickListener with tag 2.
                    if ((activity instanceof PW_YourPlannerEditActivity) || isMoveMode) {
                        menuClickLayout.setVisibility(View.GONE);
                        coPlanBubbleView.setVisibility(View.GONE);
                        if (imgCoPlan != null) {
                            imgCoPlan.setVisibility(View.GONE);
                        }
                        view.setOnClickListener(new PlannerClickListener(myDesignPlannerAdapter, bindingAdapterPosition, layoutList2, 2));
                    } else {
                        if (layoutList2.getIsOwner() != null) {
                            if (imgCoPlan != null) {
                                imgCoPlan.setVisibility(View.VISIBLE);
                            }
                        } else if (imgCoPlan != null) {
                            imgCoPlan.setVisibility(View.GONE);
                        }
                        menuClickLayout.setVisibility(View.VISIBLE);
                        menuClickLayout.setOnClickListener(new MenuClickListener(myDesignPlannerAdapter, layoutList2, 1));
                        // This runs after the lock check, so whenever the sync badge is bound here
                        // the unlock button ends up hidden, even for a locked cover.
                        if (coPlanBubbleView != null && templateAdapterItem.syncIcon != null && templateAdapterItem.syncAnimation != null && btnUnLocked != null) {
                            coPlanBubbleView.setVisibility(View.VISIBLE);
                            btnUnLocked.setVisibility(View.GONE);
                            myDesignPlannerAdapter.bindSyncStatus(templateAdapterItem.syncButton, templateAdapterItem.syncIcon, templateAdapterItem.syncAnimation, layoutList2, templateAdapterItem.getBindingAdapterPosition(), templateAdapterItem.unlockButton);
                        }
                        if (btnUnLocked != null) {
                            // The unlock button and the menu share MenuClickListener but with
                            // different tags, 2 and 1.
                            btnUnLocked.setOnClickListener(new MenuClickListener(myDesignPlannerAdapter, layoutList2, 2));
                        }
                        view.setOnClickListener(new PlannerClickListener(myDesignPlannerAdapter, layoutList2, bindingAdapterPosition));
                    }
                    // This branch returns at once, so no code after the holder checks runs for
                    // cover cards.
                    if (bindingAdapterPosition == 0) {
                        if (myDesignPlannerAdapter.useSelectTooltip) {
                            myDesignPlannerAdapter.showSelectPlannerTooltip(imageViewViewTootTip7);
                            return;
                        } else {
                            myDesignPlannerAdapter.showTooltip(imageViewViewTootTip7, layoutList2.getJournalType());
                            return;
                        }
                    }
                    return;
                } else if (holder instanceof MoveAsNewPlannerViewHolder) {
                    MoveAsNewPlannerViewHolder moveAsNewPlannerViewHolder = (MoveAsNewPlannerViewHolder) holder;
                    MultiPageJsonList object = obj;
                    if (this.isMoveMode) {
                        moveAsNewPlannerViewHolder.cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                        moveAsNewPlannerViewHolder.itemView.setOnClickListener(new AddClickListener(this, bindingAdapterPosition, object, 0));
                    } else {
                        moveAsNewPlannerViewHolder.cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    }
                } else if (holder instanceof CreateOwnViewHolder) {
                    // The "create" tile, type 2, sits in a move-as-new-planner layout. In move
                    // mode its label is replaced only while the activity is alive, so getString is
                    // never called on a finished activity.
                    CreateOwnViewHolder createYourOwnViewHolder = (CreateOwnViewHolder) holder;
                    View itemView2 = createYourOwnViewHolder.itemView;
                    TextView textView = createYourOwnViewHolder.createText;
                    createYourOwnViewHolder.cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    if (this.isMoveMode && textView != null && AppUtils2.isActivityAlive(activity)) {
                        textView.setText(activity.getString(R.string.create_a_new_book));
                    }
                    // In the edit activity or move mode, the click goes to AddClickListener with
                    // tag 1; otherwise to ActionClickListener with code 10.
                    if ((activity instanceof PW_YourPlannerEditActivity) || this.isMoveMode) {
                        itemView2.setOnClickListener(new AddClickListener(this, bindingAdapterPosition, 1));
                    } else {
                        itemView2.setOnClickListener(new ActionClickListener(10, this, createYourOwnViewHolder));
                    }
                } else if (holder instanceof ReadyToUseViewHolder) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                    // The row was just made full-span, so it stretches across every staggered
                    // column. That cast needs the StaggeredGridLayoutManager layout params set up
                    // by the move-mode constructor's layout manager.
                    ReadyToUseViewHolder readyToUseViewHolder = (ReadyToUseViewHolder) holder;
                    MaterialTextView readyToUseTitle = readyToUseViewHolder.titleView;
                    if (readyToUseTitle != null) {
                        if (AppUtils2.isTablet(activity)) {
                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 24sp on tablets and
                            // 20sp on phones.
                            readyToUseTitle.setTextSize(2, 24.0f);
                        } else {
                            readyToUseTitle.setTextSize(2, 20.0f);
                        }
                    }
                    readyToUseViewHolder.readyToUseCard.setOnClickListener(new ActionClickListener(11, this, readyToUseViewHolder));
                } else if (holder instanceof AddNewBookViewHolder) {
                    AddNewBookViewHolder addNewBookViewHolder = (AddNewBookViewHolder) holder;
                    View itemView3 = addNewBookViewHolder.itemView;
                    PW_MyCardViewNew cardView = addNewBookViewHolder.cardView;
                    if (AppUtils2.isTablet(activity)) {
                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape tablets
                        // and phones use 600/920 ≈ 0.6522, and portrait tablets use 600/960 =
                        // 0.625 for a taller tile.
                        if (activity.getResources().getConfiguration().orientation == 2) {
                            cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                        } else {
                            cardView.setRatio(0.625f, 600.0f, 960.0f);
                        }
                    } else {
                        cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    }
                    // Picking mode sends clicks to AddClickListener with tag 2; otherwise
                    // ActionClickListener with code 12 gets them.
                    if ((activity instanceof PW_YourPlannerEditActivity) || this.isMoveMode) {
                        itemView3.setOnClickListener(new AddClickListener(this, bindingAdapterPosition, 2));
                    } else {
                        itemView3.setOnClickListener(new ActionClickListener(12, this, addNewBookViewHolder));
                    }
                } else if (holder instanceof AddNewPlannerViewHolder) {
                    AddNewPlannerViewHolder addNewPlannerViewHolder = (AddNewPlannerViewHolder) holder;
                    View itemView4 = addNewPlannerViewHolder.itemView;
                    // Same sizing as the other action tiles. Clicks use AddClickListener tag 3 in
                    // picking mode and ActionClickListener code 13 otherwise.
                    addNewPlannerViewHolder.cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    if ((activity instanceof PW_YourPlannerEditActivity) || this.isMoveMode) {
                        itemView4.setOnClickListener(new AddClickListener(this, bindingAdapterPosition, 3));
                    } else {
                        itemView4.setOnClickListener(new ActionClickListener(13, this, addNewPlannerViewHolder));
                    }
                } else if (holder instanceof AddNewFolderViewHolder) {
                    AddNewFolderViewHolder addNewFolderViewHolder = (AddNewFolderViewHolder) holder;

                    // The folder tile, type 9, has a click action only in move mode, where
                    // AddClickListener gets the entry and tag 4. Outside move mode, this bind sets
                    // no click listener for it.
                    View itemView5 = addNewFolderViewHolder.itemView;
                    if (this.isMoveMode) {
                        itemView5.setOnClickListener(new AddClickListener(this, bindingAdapterPosition, obj, 4));
                    }
                } else if (holder instanceof FolderViewHolder) {
                    // Folder cards, type 8. The holder looked up its views in its own constructor,
                    // and each use below is null-checked except itemView.
                    FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                    MultiPageJsonList layoutList3 = obj;
                    ImageView imageViewViewTootTip8 = folderViewHolder.tooltipView;
                    View imageViewViewTootTip9 = folderViewHolder.syncButton;
                    View imageViewViewTootTip10 = folderViewHolder.menuButton;
                    View itemView6 = folderViewHolder.itemView;
                    View layLocked2 = folderViewHolder.pinBadge;

                    if (layLocked2 != null) {
                        boolean isPinnedEither4 = AppPreferences.getInstance().isPinnedEither(layoutList3.getDesignId(), String.valueOf(layoutList3.getReEdit_Id()));
                        layLocked2.setVisibility(isPinnedEither4 ? View.VISIBLE : View.GONE);
                        // Only landscape tablets in move mode get the badge shifted: 20dp down and
                        // 10dp past the end edge. At density 2.0 that is a 40px top margin and a
                        // -20px end margin.
                        if (AppUtils2.isTablet(activity)) {
                            // The holder's adapter is the one that created it in
                            // onCreateViewHolder, so its activity and isMoveMode match this
                            // adapter's.
                            MyDesignPlannerAdapter ownerAdapter = folderViewHolder.adapter;
                            float density = itemView6.getResources().getDisplayMetrics().density;
                            ViewGroup.LayoutParams itemLayoutParams = layLocked2.getLayoutParams();
                            if (itemLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemLayoutParams;
                                if (ownerAdapter.activity.getResources().getConfiguration().orientation == 2 && ownerAdapter.isMoveMode) {
                                    marginLayoutParams.topMargin = (int) (20.0f * density);
                                    marginLayoutParams.setMarginEnd((int) (density * -10.0f));
                                    layLocked2.setLayoutParams(marginLayoutParams);
                                }
                            }
                        }
                    }
                    if (layoutList3.getCoverColor() != null && Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$").matcher(layoutList3.getCoverColor()).matches()) {
                        ImageView folderIcon = folderViewHolder.folderIcon;
                        if (folderIcon != null) {
                            // As in the cover-card branch, only #RRGGBB and #AARRGGBB reach parseColor
                            // here. MULTIPLY tints the icon by multiplying its pixels with that
                            // colour.
                            folderIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(layoutList3.getCoverColor()), PorterDuff.Mode.MULTIPLY));
                        }
                    }
                    if (layoutList3.getTemplateName() != null && !layoutList3.getTemplateName().isEmpty()) {
                        TextView textView2 = folderViewHolder.folderName;
                        if (textView2 != null) {
                            textView2.setText(layoutList3.getTemplateName());
                        }
                    }
                    // Picking mode hides menu and sync badge and sends clicks to the four-argument
                    // PlannerClickListener with tag 0.
                    if ((activity instanceof PW_YourPlannerEditActivity) || this.isMoveMode) {
                        if (imageViewViewTootTip10 != null) {
                            imageViewViewTootTip10.setVisibility(View.GONE);
                        }
                        if (imageViewViewTootTip9 != null) {
                            imageViewViewTootTip9.setVisibility(View.GONE);
                        }
                        itemView6.setOnClickListener(new PlannerClickListener(this, bindingAdapterPosition, layoutList3, 0));
                    } else {
                        if (imageViewViewTootTip10 != null) {
                            imageViewViewTootTip10.setVisibility(View.VISIBLE);
                            imageViewViewTootTip10.setOnClickListener(new MenuClickListener(this, layoutList3, 0));
                        }
                        // Folders pass null as the unlock card, which bindSyncStatus checks before
                        // hiding it.
                        if (imageViewViewTootTip9 != null && folderViewHolder.syncIcon != null && folderViewHolder.syncAnimation != null) {
                            imageViewViewTootTip9.setVisibility(View.VISIBLE);
                            bindSyncStatus(folderViewHolder.syncButton, folderViewHolder.syncIcon, folderViewHolder.syncAnimation, layoutList3, folderViewHolder.getBindingAdapterPosition(), null);
                        }
                        // Outside picking mode, a folder click goes to MultiActionClickListener
                        // with code 29, the holder and the entry.
                        itemView6.setOnClickListener(new MultiActionClickListener(this, 29, folderViewHolder, layoutList3));
                    }
                    // Folder cards take part in the same position-0 tooltip rule as page and cover
                    // cards.
                    if (bindingAdapterPosition == 0) {
                        if (this.useSelectTooltip) {
                            showSelectPlannerTooltip(imageViewViewTootTip8);
                        } else {
                            showTooltip(imageViewViewTootTip8, layoutList3.getJournalType());
                        }
                    }
                } else if (holder instanceof AddNewPlannerTabViewHolder) {
                    AddNewPlannerTabViewHolder addNewPlannerTabViewHolder = (AddNewPlannerTabViewHolder) holder;
                    addNewPlannerTabViewHolder.cardView.setRatio(0.65217394f, 600.0f, 920.0f);
                    // INVISIBLE, unlike GONE, keeps the tile's measured space in the grid while
                    // showing nothing.
                    addNewPlannerTabViewHolder.itemView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    /**
     * Precedence: syncFailed 1 shows the fail icon and syncFailed 2 the plain sync icon; only then
     * is uploadStatus consulted. With syncFailed 1 and status UPLOADING, the fail icon shows and
     * the animation stays hidden.
     */
    public final void bindSyncStatus(MaterialCardView materialCardView, ImageView imageViewViewTootTip, LottieAnimationView lottieAnimationView, MultiPageJsonList layoutList, int i, MaterialCardView materialCardView2) {

        // Every path starts with the animation hidden; only the UPLOADING case shows it again. A
        // recycled badge therefore never keeps spinning.
        FontUtils.hideView(lottieAnimationView);
        layoutList.getSyncFailed();
        if (layoutList.getSyncFailed() == null || layoutList.getSyncFailed().intValue() != 1) {
            if (layoutList.getSyncFailed() == null || layoutList.getSyncFailed().intValue() != 2) {
                Objects.toString(layoutList.uploadStatus);

                // A switch on a null enum throws NullPointerException, so uploadStatus must be set
                // whenever syncFailed is neither 1 nor 2.
                switch (layoutList.uploadStatus) {
                    case QUE:
                        FontUtils.showView(materialCardView);
                        if (materialCardView2 != null) {
                            materialCardView2.setVisibility(View.GONE);
                        }
                        FontUtils.showView(imageViewViewTootTip);
                        imageViewViewTootTip.setImageResource(R.drawable.ic_sync_que);
                        break;
                    case UPLOADING:
                        FontUtils.showView(materialCardView);
                        if (materialCardView2 != null) {
                            materialCardView2.setVisibility(View.GONE);
                        }
                        FontUtils.showView(lottieAnimationView);
                        FontUtils.hideView(imageViewViewTootTip);
                        break;
                    case FAILED:
                        FontUtils.showView(materialCardView);
                        if (materialCardView2 != null) {
                            materialCardView2.setVisibility(View.GONE);
                        }
                        FontUtils.showView(imageViewViewTootTip);
                        imageViewViewTootTip.setImageResource(R.drawable.ic_sync_fail);
                        break;
                    case UPLOAD:
                        FontUtils.showView(materialCardView);
                        if (materialCardView2 != null) {
                            materialCardView2.setVisibility(View.GONE);
                        }
                        FontUtils.showView(imageViewViewTootTip);
                        imageViewViewTootTip.setImageResource(R.drawable.ic_sync);
                        break;
                    default:
                        // With no status case matched, an item without a design id shows the sync
                        // icon. One that has a design id gets the whole badge hidden.
                        if (layoutList.getDesignId() == null || layoutList.getDesignId().isEmpty()) {
                            FontUtils.showView(materialCardView);
                            if (materialCardView2 != null) {
                                materialCardView2.setVisibility(View.GONE);
                            }
                            FontUtils.showView(imageViewViewTootTip);
                            imageViewViewTootTip.setImageResource(R.drawable.ic_sync);
                        } else {
                            FontUtils.hideView(materialCardView);
                        }
                        break;
                }
            } else {
                FontUtils.showView(materialCardView);
                if (materialCardView2 != null) {
                    materialCardView2.setVisibility(View.GONE);
                }
                FontUtils.showView(imageViewViewTootTip);
                imageViewViewTootTip.setImageResource(R.drawable.ic_sync);
            }
        } else {
            FontUtils.showView(materialCardView);
            if (materialCardView2 != null) {
                materialCardView2.setVisibility(View.GONE);
            }
            FontUtils.showView(imageViewViewTootTip);
            imageViewViewTootTip.setImageResource(R.drawable.ic_sync_fail);
        }
        // The listener is attached in every path, including the one that hid the badge, and it
        // gets the position passed in.
        materialCardView.setOnClickListener(new DesignClickListener(this, layoutList, i));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        View imageView;
        View imageView2;
        // Only the two holder types that load images through imageLoader are cleared; the other
        // holders load nothing through it. The same null check as binding applies.
        if (viewHolder instanceof MyDesignImageViewHolder) {
            MyDesignImageViewHolder imageHolder = (MyDesignImageViewHolder) viewHolder;
            BitmapPool c = this.imageLoader;
            if (c != null) {
                imageView2 = imageHolder.previewImage;
                c.clearImage((ImageView) imageView2);
            }
        } else if (viewHolder instanceof TemplateAdapterItem) {
            BitmapPool c2 = this.imageLoader;
            if (c2 != null) {
                imageView = ((TemplateAdapterItem) viewHolder).coverImage;
                c2.clearImage((ImageView) imageView);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int dataType) {

        View view;
        // Layout choice happens here, once per holder, from the tablet check, orientation and
        // isMoveMode at creation time. Rotating the device or toggling move mode does not change
        // holders that already exist.
        if (dataType == DEFAULT_VIEW_TYPE) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_img_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_img, viewGroup, false);
            }
            return new MyDesignImageViewHolder(this, view);
        }

        // Type 6 differs from type 0 only on phones, which get a landscape layout; tablets reuse
        // the tablet page layout.
        if (dataType == 6) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_img_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_img_landscape, viewGroup, false);
            }
            return new MyDesignImageViewHolder(this, view);
        }

        if (dataType == 1) {
            if (AppUtils2.isTablet(this.activity)) {
                // Only on tablets does move mode pick its own cover layout; phones use one layout
                // in both modes.
                if (this.isMoveMode) {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_cover_mydesign_img_move, viewGroup, false);
                } else {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_cover_mydesign_img_tab, viewGroup, false);
                }
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_cover_mydesign_img, viewGroup, false);
            }
            // The fields are set here, not in the holder constructor. Any field whose id a layout
            // lacks stays null, and the cover bind then fails on those it does not check.
            TemplateAdapterItem holder = new TemplateAdapterItem(view);
            holder.coverImage = (ShapeableImageView) view.findViewById(R.id.frontCard);
            holder.cardContainer = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
            holder.menuButton = (MaterialCardView) view.findViewById(R.id.btnMenu);
            holder.syncButton = (MaterialCardView) view.findViewById(R.id.btnSync);
            holder.coPlanImage = (ImageView) view.findViewById(R.id.imgCoPlan);
            holder.syncIcon = (ImageView) view.findViewById(R.id.imgSync);
            holder.syncAnimation = (LottieAnimationView) view.findViewById(R.id.laSyncing);
            holder.coverName = (TextView) view.findViewById(R.id.coverName);
            holder.lockedLayout = (RelativeLayout) view.findViewById(R.id.layLocked);
            holder.unlockButton = (MaterialCardView) view.findViewById(R.id.btnUnLocked);
            holder.tooltipView = (ImageView) view.findViewById(R.id.viewTootTip);
            holder.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
            holder.shimmerCard = (CardView) view.findViewById(R.id.layShimmer);
            holder.pinBadge = (LinearLayout) view.findViewById(R.id.llPinBadge);

            return holder;
        }

        // Types 2 and 7 inflate the same layouts but get different holders, CreateOwnViewHolder
        // and MoveAsNewPlannerViewHolder, which their binds treat differently.
        if (dataType == 2) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_move_as_new_planner_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_move_as_new_planner, viewGroup, false);
            }
            CreateOwnViewHolder holder = new CreateOwnViewHolder(view);
            holder.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);
            holder.createText = (TextView) view.findViewById(R.id.txtCreateYourOwn);

            return holder;
        }

        if (dataType == 10) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_book_tab, viewGroup, false);
            } else {
                // On phones, types 10, 11 and 4 all inflate the same add-new-planner layout.
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            return new AddNewBookViewHolder(this, view);
        }

        if (dataType == 11) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_planner_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            return new AddNewPlannerViewHolder(this, view);
        }

        if (dataType == 8) {
            if (AppUtils2.isTablet(this.activity)) {
                // On tablets, landscape takes precedence over move mode, so a landscape tablet in
                // move mode gets the landscape folder layout.
                if (this.activity.getResources().getConfiguration().orientation == 2) {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_folder_tab_landscap, viewGroup, false);
                } else if (this.isMoveMode) {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_folder_tab_move, viewGroup, false);
                } else {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_folder_tab, viewGroup, false);
                }
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_card_mydesign_folder, viewGroup, false);
            }

            return new FolderViewHolder(this, view);
        }

        if (dataType == 7) {
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_move_as_new_planner_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_move_as_new_planner, viewGroup, false);
            }
            return new MoveAsNewPlannerViewHolder(this, view);
        }

        if (dataType == 9) {
            if (AppUtils2.isTablet(this.activity)) {
                if (this.activity.getResources().getConfiguration().orientation == 2) {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_folder_tab_landscape, viewGroup, false);
                } else {
                    view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_folder_tab, viewGroup, false);
                }
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_folder, viewGroup, false);
            }
            AddNewFolderViewHolder holder = new AddNewFolderViewHolder(view);

            RelativeLayout pageLayout = (RelativeLayout) view.findViewById(R.id.pageLayoutFHostFront);

            return holder;
        }

        if (dataType == 4) {
            // Type 4 uses the same layouts as type 11, but binding makes this tile invisible.
            if (AppUtils2.isTablet(this.activity)) {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_planner_tab, viewGroup, false);
            } else {
                view = BundleUtils2.inflate(viewGroup, R.layout.pw_add_new_planner, viewGroup, false);
            }
            AddNewPlannerTabViewHolder holder = new AddNewPlannerTabViewHolder(view);
            holder.cardView = (PW_MyCardViewNew) view.findViewById(R.id.layoutFHostFront);

            return holder;
        }

        // Fallback for type 3 and any number not handled above, such as 5: the full-width
        // ready-to-use banner.
        view = BundleUtils2.inflate(viewGroup, R.layout.pw_view_ready_to_use, viewGroup, false);
        ReadyToUseViewHolder holder = new ReadyToUseViewHolder(view);
        holder.bottomArrow = (ShapeableImageView) view.findViewById(R.id.imageBottomArrow);
        holder.leftArrow = (ShapeableImageView) view.findViewById(R.id.imageLeftArrow);
        holder.readyToUseCard = (MaterialCardView) view.findViewById(R.id.ReadyToUse);
        holder.titleView = (MaterialTextView) view.findViewById(R.id.title);
        // The preference "ready_to_use_show", true by default, is read only at creation. True
        // shows the bottom arrow and hides the left one, false the reverse, and both arrows must
        // be found for either change.
        if (((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("ready_to_use_show", true)) {
            if (holder.bottomArrow != null && holder.leftArrow != null) {
                holder.bottomArrow.setVisibility(View.VISIBLE);
                holder.leftArrow.setVisibility(View.GONE);
            }

        } else if (holder.bottomArrow != null && holder.leftArrow != null) {
            holder.bottomArrow.setVisibility(View.GONE);
            holder.leftArrow.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    /**
     * Runs only while the activity is alive, the anchor exists, "is_more_tooltip" is still false
     * (its default) and the anchor is VISIBLE. ApiConstants.TOOLTIP_MODE must also equal 1;
     * otherwise nothing is posted.
     */
    public final void showTooltip(final ImageView imageView, final int i) {
        if (AppUtils2.isContextAlive(this.activity)) {
            if (imageView != null) {
                if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_more_tooltip", false)) {
                    if (imageView.getVisibility() == View.VISIBLE) {
                        if (ApiConstants.TOOLTIP_MODE == 1) {
                            TaskRunnable3 taskRunnable = this.tooltipTask;
                            Handler handler = this.handler;
                            if (taskRunnable != null && handler != null) {
                                // Cancelling the previous task debounces rebinds: two binds of
                                // position 0 within 500 ms run only the second task.
                                handler.removeCallbacks(taskRunnable);
                            }
                            // The task gets the adapter, the journal type passed in and the anchor
                            // view. Storing it before posting lets the next call cancel it.
                            TaskRunnable3 taskRunnable2 = new TaskRunnable3(this, i, imageView, 3);
                            this.tooltipTask = taskRunnable2;
                            if (handler != null) {
                                handler.postDelayed(taskRunnable2, 500L);
                            }
                        }
                    }
                }
            }
        }
    }

    public final void showSelectPlannerTooltip(final ImageView imageView) {
        boolean z;
        final Activity activity = this.activity;
        if (AppUtils2.isContextAlive(activity)) {
            if (imageView != null) {
                // The static flag is checked before the preference, so after one attempt in this
                // process no further select tooltip is tried. The preference defaults to true.
                if (!ApiConstants.SELECT_TOOLTIP_SHOWN) {
                    z = ((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_show_select_planner_widget_tooltip", true);
                } else {
                    z = false;
                }
                if (z) {
                    try {
                        // The flag is set before posting, so later binds of position 0 cannot
                        // queue a second tooltip while this one is pending.
                        ApiConstants.SELECT_TOOLTIP_SHOWN = true;
                        InsetsControllerHelper insetsHelper = new InsetsControllerHelper(12);
                        EventDispatcher eventDispatcher = new EventDispatcher(12);
                        AppUtils2.popupController = null;
                        ShowTooltipRunnable tooltipRunnable = new ShowTooltipRunnable(activity, imageView, insetsHelper, eventDispatcher);
                        // View.post queues the runnable on the UI thread, so it runs only after
                        // the current bind returns.
                        imageView.post(tooltipRunnable);
                    } catch (Throwable th2) {
                        // On any failure the flag is cleared, so a later bind of position 0 can
                        // try again.
                        ApiConstants.SELECT_TOOLTIP_SHOWN = false;
                        th2.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Row holders of this list. Most are plain holders whose views onCreateViewHolder looks up
     * and stores; the tiles built with the adapter look up their own card (layoutFHostFront).
     * Ids missing from a layout leave the fields null.
     */
    public static final class TemplateAdapterItem extends RecyclerView.ViewHolder {
        /**
         * Target of both the cover image load and the cover colour drawable; onViewRecycled clears
         * this view.
         */
        public ShapeableImageView coverImage;
        public PW_MyCardViewNew cardContainer;
        public MaterialCardView menuButton;
        public MaterialCardView syncButton;
        public ImageView coPlanImage;
        public ImageView syncIcon;
        public LottieAnimationView syncAnimation;
        public TextView coverName;
        public RelativeLayout lockedLayout;
        /**
         * Shown with the lock overlay for locked covers and hidden again whenever the sync badge
         * is bound.
         */
        public MaterialCardView unlockButton;
        /**
         * Anchor for the position-0 tooltip; showTooltip only uses it while it is VISIBLE.
         */
        public ImageView tooltipView;
        public ShimmerFrameLayout shimmerLayout;
        /**
         * Placeholder made visible on every bind; a valid cover colour hides it.
         */
        public CardView shimmerCard;
        public LinearLayout pinBadge;

        /**
         * Holds no views yet; onCreateViewHolder assigns each field right after construction.
         */
        public TemplateAdapterItem(View itemView) {
            super(itemView);
        }
    }

    /** "Create your own" tile. */
    public static final class CreateOwnViewHolder extends RecyclerView.ViewHolder {
        public PW_MyCardViewNew cardView;
        public TextView createText;

        /**
         * onCreateViewHolder fills both fields. Binding uses cardView without a null check, so the
         * layout must contain layoutFHostFront.
         */
        public CreateOwnViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Add new folder" tile. */
    public static final class AddNewFolderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view fields; binding only sets a click listener on itemView in move mode.
         */
        public AddNewFolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Add new planner" tile on tablets. */
    public static final class AddNewPlannerTabViewHolder extends RecyclerView.ViewHolder {
        public PW_MyCardViewNew cardView;

        /**
         * cardView is set by onCreateViewHolder and sized on every bind, although the tile itself
         * stays invisible.
         */
        public AddNewPlannerTabViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** "Add new book" tile. */
    public static final class AddNewBookViewHolder extends RecyclerView.ViewHolder {
        public final PW_MyCardViewNew cardView;

        public AddNewBookViewHolder(MyDesignPlannerAdapter adapter, View itemView) {
            super(itemView);
            // Binding calls setRatio on this card without a null check, so both layouts for this
            // type must contain layoutFHostFront.
            cardView = itemView.findViewById(R.id.layoutFHostFront);
        }
    }

    /** "Add new planner" tile. */
    public static final class AddNewPlannerViewHolder extends RecyclerView.ViewHolder {
        public final PW_MyCardViewNew cardView;

        public AddNewPlannerViewHolder(MyDesignPlannerAdapter adapter, View itemView) {
            super(itemView);
            // Looked up once here and sized to the 600/920 ratio on every bind.
            cardView = itemView.findViewById(R.id.layoutFHostFront);
        }
    }

    /** "Move as new planner" tile (move mode). */
    public static final class MoveAsNewPlannerViewHolder extends RecyclerView.ViewHolder {
        public final PW_MyCardViewNew cardView;

        public MoveAsNewPlannerViewHolder(MyDesignPlannerAdapter adapter, View itemView) {
            super(itemView);
            // Sized to the same ratio in both modes; only move mode adds a click action.
            cardView = itemView.findViewById(R.id.layoutFHostFront);
        }
    }

    /** Folder row: cover, name, menu, tooltip anchor, sync state and pin badge. */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the bind can read the creating adapter's activity orientation and isMoveMode for
         * the pin badge margins.
         */
        public final MyDesignPlannerAdapter adapter;
        public final ImageView folderIcon;
        public final TextView folderName;
        public final MaterialCardView menuButton;
        public final ImageView tooltipView;
        public final MaterialCardView syncButton;
        public final ImageView syncIcon;
        public final LottieAnimationView syncAnimation;
        public final LinearLayout pinBadge;

        public FolderViewHolder(MyDesignPlannerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // The folder icon comes from frontCard, the id cover cards use for their image, and a
            // valid cover colour tints it.
            folderIcon = itemView.findViewById(R.id.frontCard);
            folderName = itemView.findViewById(R.id.coverName);
            menuButton = itemView.findViewById(R.id.btnMenu);
            tooltipView = itemView.findViewById(R.id.viewTootTip);
            syncButton = itemView.findViewById(R.id.btnSync);
            syncIcon = itemView.findViewById(R.id.imgSync);
            syncAnimation = itemView.findViewById(R.id.laSyncing);
            pinBadge = itemView.findViewById(R.id.llPinBadge);
        }
    }

    /** Redraws every row after the list behind the adapter was rebuilt in place. */
    public void refresh() {
        // notifyDataSetChanged makes RecyclerView ask again for every view type and rebind every
        // visible row, with no per-item change animations.
        notifyDataSetChanged();
    }
}

/*
 * Serves five different RecyclerView lists from one adapter. viewType is fixed at construction and
 * selects preview images, font names, chip suggestions, learning pages followed by one closing
 * card, or dismissible banners. The shared fields host, items and listener change meaning per
 * mode, and each override casts them to suit, so a mode works only with the objects stored there
 * for it. For each mode, getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * item types and holder classes, since binding casts or tests the holder that creation produced.
 * Only preview mode does anything on recycle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiViewAdapter2 extends RecyclerView.Adapter {
    /**
     * Equals the viewType value that selects preview-image mode.
     */
    public static final int TYPE_PREVIEW = 0x00;

    // Selects the list shown: 0 preview images, 1 fonts, 2 chips, 3 learning pages, otherwise banners.
    public final int viewType;
    /**
     * Per mode this is a PW_FullScreenActivity in preview mode, an Activity for font asset
     * loading, a Context for chip inflation and banner strings, or the list of page bitmaps in
     * learning mode.
     */
    public Object host;
    /**
     * The rows: preview items, font items, chip strings, page titles or banner type numbers. Every
     * mode except banners casts it to ArrayList.
     */
    public List items;
    /**
     * A BitmapPool in preview mode, read by onViewRecycled; the PageHolder in learning mode; the
     * fragment in banner mode.
     */
    public Object listener;

    /**
     * Only the mode is set here, and host, items and listener stay null. While items is null, font
     * and chip modes report zero rows, and the other modes read it without a null check.
     */
    public MultiViewAdapter2(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Banner mode. Each argument is checked with Preconditions2 before anything is stored; the
     * context goes into host and the fragment into listener.
     */
    public MultiViewAdapter2(Context ctx, List items, PlannerListFragment listner) {
        // 4 matches no case in getItemCount, onCreateViewHolder or onBindViewHolder, so those take
        // their default banner branches; getItemViewType has its own case 4.
        this.viewType = 0x00004;
        Preconditions2.checkNotNullParameter(ctx, "ctx");
        Preconditions2.checkNotNullParameter(items, "items");
        Preconditions2.checkNotNullParameter(listner, "listner");
        this.host = ctx;

        this.items = items;
        this.listener = listner;
    }

    /**
     * Picks the pro or free artwork and subtitle for an improve banner. Both the phone and the
     * tablet improve holders call it from onBindViewHolder with their banner image and subtitle
     * views, so the choice is remade on every bind.
     */
    public static final void bindImproveHeader(final MultiViewAdapter2 multiViewAdapter2, final ImageView imageView, final TextView textView) {
        // Banner mode stores a Context in host, and this cast and the string lookups below depend
        // on that.
        Context ctx = (Context) multiViewAdapter2.host;

        boolean isProUser = AppPreferences.getInstance().isBillingSupported();

        // getString reads the remote flag by its key. The cast needs target to hold a
        // CallbackRouter or null.
        CallbackRouter res5 = (CallbackRouter) PlannerHost.getInstance().target;
        // A config value that is not a whole number leaves the flag at 0.
        // With no config object the flag is 0, so only billing support can select the pro variant.
        int reward;
        try {
            reward = res5 != null ? Integer.parseInt(res5.getString("android_planwiz_user_interview_reward_free_user")) : 0;
        } catch (NumberFormatException e) {
            reward = 0;
        }
        String userInterviewReward = PlannerHost.getInstance().getUserInterviewReward();
        if (userInterviewReward.length() == 0) {
            userInterviewReward = "$50";
        }

        // Only the pro subtitle takes the reward as a format argument; the free subtitle is set
        // without it.
        String disc = userInterviewReward;
        // For example, a free user whose flag parses to 2 still gets the pro image and the reward
        // text.
        if (isProUser || reward == 2) {
            imageView.setImageResource(R.drawable.img_improve_pro);
            textView.setText(ctx.getString(R.string.help_us_improve_header_sub_title2, disc));
        } else {
            imageView.setImageResource(R.drawable.img_improve_free);
            textView.setText(ctx.getString(R.string.help_us_improve_header_sub_title));
        }

    }

    /**
     * In font mode each position is its own type, so a recycled holder is reused only at the same
     * position. Chip mode and preview mode use the superclass type.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
        case 1: {
            return i;
        }
        case 3: {
            // The slot after the last title is type 1. With 3 titles, positions 0 to 2 give 0 and
            // position 3 gives 1, which onCreateViewHolder inflates as the closing card.
            return i == ((ArrayList) this.items).size() ? 1 : 0;
        }
        case 2: {
            return super.getItemViewType(i);
        }
        case 4: {
            // Banner rows carry their type as a number, which onCreateViewHolder maps as 1 invite,
            // 2 sync and 3 improve. An entry that is not a Number throws ClassCastException.
            Object v2 = this.items.get(i);
            return ((Number) v2).intValue();
        }
        default: {
            return super.getItemViewType(i);
        }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
        case 1: {
            ArrayList list = (ArrayList) this.items;
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }
        case 3: {
            // One row more than the titles, for the closing card, so 3 titles give 4 rows. A null
            // list throws here.
            return ((ArrayList) this.items).size() + 1;
        }
        case 2: {
            ArrayList items = (ArrayList) this.items;
            return items == null ? 0 : items.size();
        }
        case 0: {
            // Preview mode reads items without a null check.
            return ((ArrayList) this.items).size();
        }
        default: {
            // Banner mode accepts any List, so no ArrayList cast is made.
            return this.items.size();
        }
        }
    }

    /**
     * Creates holders per mode. Banner mode picks a tablet or phone layout with
     * AppUtils2.isTablet, then looks up each required child in a fixed order and throws
     * NullPointerException naming the resource of the first missing id. Only some of the views
     * found go into the binding handed to the holder. A banner type other than 1, 2 or 3 throws
     * IllegalArgumentException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
        case 0: {
            View v = BundleUtils2.inflate(parent, R.layout.pw_full_preview_image_item, parent, false);
            return new PreviewImageHolder(this, v);
        }
        case 1: {
            // Inflated with the parent's context, so creating a font row does not touch host.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(FontLayouts.ob_font_sub_list, parent, false);
            FontCardHolder fontCardHolder = new FontCardHolder(v);
            // The views are looked up once here and stored on the holder, so binding does not
            // search for them again.
            fontCardHolder.container = (RelativeLayout) v.findViewById(FontIds.container);
            fontCardHolder.nameView = (TextView) v.findViewById(FontIds.text1);
            return fontCardHolder;
        }
        // Unlike font mode, chips inflate with the Context in host, which must be set before the
        // first row is created.
        case 2: {
            View v = LayoutInflater.from((Context) this.host)
                    .inflate(R.layout.pw_item_ai_assistant_chip, parent, false);
            ChipHolder chipHolder = new ChipHolder(v);
            chipHolder.chipText = (TextView) v.findViewById(R.id.txtChip);
            return chipHolder;
        }
        case 3: {
            RecyclerView.ViewHolder pageHolder;
            // Type 1 comes only from the slot after the last title. Its btnClose and restartNow
            // views get the two OnboardingClickListener codes during binding.
            if (type == 1) {
                View v = BundleUtils2.inflate(parent, R.layout.how_to_use_ready, parent, false);
                CardViewHolder2 viewHolder2 = new CardViewHolder2(v);
                viewHolder2.elasticCard = v.findViewById(R.id.btnClose);
                viewHolder2.titleView = v.findViewById(R.id.restartNow);
                pageHolder = viewHolder2;
            } else {
                View v = BundleUtils2.inflate(parent, R.layout.pw_fragment_learning_to_users_fragment, parent, false);
                // Image, title and page-number views are found once here, and binding checks each
                // for null before use.
                LearningPageHolder learningHolder = new LearningPageHolder(v);
                learningHolder.imageView = (ImageView) v.findViewById(R.id.imageView);
                learningHolder.titleView = (TextView) v.findViewById(R.id.page_title);
                learningHolder.pageNumberView = (TextView) v.findViewById(R.id.page_number);
                pageHolder = learningHolder;
            }
            return pageHolder;
        }
        default: {
            View bannerView;
            switch (type) {
            case 1: {
                if (AppUtils2.isTablet(parent.getContext())) {
                    bannerView = BundleUtils2.inflate(parent, R.layout.pw_view_invite_adapter_tab, parent, false);
                    // The shimmer view and the other checked children must all exist, though the
                    // binding keeps only the root, the container, the extra space and the close
                    // image.
                    ShimmerFrameLayout sh1 = (ShimmerFrameLayout) Preconditions2.findChildViewById(bannerView, R.id.Shimmer_view_container);
                    if (sh1 != null) {
                        LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerInviteAFriend);
                        if (container != null) {
                            View spaceExtra = Preconditions2.findChildViewById(bannerView, R.id.extraBottomSpaceView);
                            if (spaceExtra != null) {
                                LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.inviteAFriend);
                                if (layout != null) {
                                    ImageView image = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseInviteAFriend);
                                    if (image != null) {
                                        LinearLayout frame = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.ll);
                                        if (frame != null) {
                                            TextView text = (TextView) Preconditions2.findChildViewById(bannerView, R.id.txtInviteTitle);
                                            if (text != null) {
                                                TextView text2 = (TextView) Preconditions2.findChildViewById(bannerView, R.id.txtInviteTitleOff);
                                                if (text2 != null) {
                                                    MaterialCardView lay = (MaterialCardView) Preconditions2.findChildViewById(bannerView, R.id.up);
                                                    if (lay != null) {
                                                        return new InviteBannerTabHolder(this,
                                                                new BitmapPool((LinearLayout) bannerView, container, spaceExtra, image, 16));
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: " + bannerView.getResources()
                                                                .getResourceName(R.id.up));
                                                    }
                                                } else {
                                                    throw new NullPointerException(
                                                            "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.txtInviteTitleOff));
                                                }
                                            } else {
                                                throw new NullPointerException(
                                                        "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.txtInviteTitle));
                                            }
                                        } else {
                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ll));
                                        }
                                    } else {
                                        throw new NullPointerException(
                                                "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseInviteAFriend));
                                    }
                                } else {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.inviteAFriend));
                                }
                            } else {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.extraBottomSpaceView));
                            }
                        } else {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerInviteAFriend));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.Shimmer_view_container));
                    }
                } else {
                    // The phone layout checks the same views except extraBottomSpaceView. Its
                    // binding keeps the root, the container, the close image and the title text
                    // view that binding formats.
                    bannerView = BundleUtils2.inflate(parent, R.layout.pw_view_invite_adapter, parent, false);
                    ShimmerFrameLayout sh = (ShimmerFrameLayout) Preconditions2.findChildViewById(bannerView, R.id.Shimmer_view_container);
                    if (sh != null) {
                        LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerInviteAFriend);
                        if (container != null) {
                            LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.inviteAFriend);
                            if (layout != null) {
                                ImageView image = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseInviteAFriend);
                                if (image != null) {
                                    LinearLayout frame = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.ll);
                                    if (frame != null) {
                                        TextView text = (TextView) Preconditions2.findChildViewById(bannerView, R.id.txtInviteTitle);
                                        if (text != null) {
                                            TextView text2 = (TextView) Preconditions2.findChildViewById(bannerView, R.id.txtInviteTitleOff);
                                            if (text2 != null) {
                                                MaterialCardView lay = (MaterialCardView) Preconditions2.findChildViewById(bannerView, R.id.up);
                                                if (lay != null) {
                                                    return new InviteBannerHolder(this,
                                                            new ReminderDialogBinding((LinearLayout) bannerView, container, image, text));
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources()
                                                            .getResourceName(R.id.up));
                                                }
                                            } else {
                                                throw new NullPointerException(
                                                        "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.txtInviteTitleOff));
                                            }
                                        } else {
                                            throw new NullPointerException(
                                                    "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.txtInviteTitle));
                                        }
                                    } else {
                                        throw new NullPointerException(
                                                "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ll));
                                    }
                                } else {
                                    throw new NullPointerException(
                                            "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseInviteAFriend));
                                }
                            } else {
                                throw new NullPointerException(
                                        "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.inviteAFriend));
                            }
                        } else {
                            throw new NullPointerException(
                                    "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerInviteAFriend));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.Shimmer_view_container));
                    }
                }
            }
            case 2: {
                if (AppUtils2.isTablet(parent.getContext())) {
                    // The tablet and phone sync layouts require the same three views and differ
                    // only in layout and holder class; onBindViewHolder uses the class to pick
                    // listener codes.
                    bannerView = BundleUtils2.inflate(parent, R.layout.access_library_anywhere_tab, parent, false);
                    LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerSync);
                    if (container != null) {
                        ImageView image = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseSync);
                        if (image != null) {
                            LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.startNow);
                            if (layout != null) {
                                return new SyncBannerTabHolder(this, new LayoutHolder((LinearLayout) bannerView, container, image));
                            }
                            throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.startNow));
                        }
                        throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseSync));
                    }
                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerSync));
                }
                bannerView = BundleUtils2.inflate(parent, R.layout.access_library_anywhere, parent, false);
                LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerSync);
                if (container != null) {
                    ImageView image = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseSync);
                    if (image != null) {
                        LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.startNow);
                        if (layout != null) {
                            return new SyncBannerHolder(this, new LayoutHolder((LinearLayout) bannerView, container, image));
                        }
                        throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.startNow));
                    }
                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseSync));
                }
                throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerSync));
            }
            case 3: {
                if (AppUtils2.isTablet(parent.getContext())) {
                    // Both improve layouts build the same BannerBinding from the root, container,
                    // subtitle, banner image and close image.
                    bannerView = BundleUtils2.inflate(parent, R.layout.help_us_improve_banner_tab, parent, false);
                    LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerImprove);
                    if (container != null) {
                        TextView textView = (TextView) Preconditions2.findChildViewById(bannerView, R.id.helpUsImproveSubTitle);
                        if (textView != null) {
                            ImageView imageView = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.improveBanner);
                            if (imageView != null) {
                                ImageView image2 = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseImprove);
                                if (image2 != null) {
                                    LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.startNow);
                                    if (layout != null) {
                                        return new ImproveBannerTabHolder(this,
                                                new BannerBinding((LinearLayout) bannerView, container, textView, imageView, image2));
                                    }
                                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.startNow));
                                }
                                throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseImprove));
                            }
                            throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.improveBanner));
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.helpUsImproveSubTitle));
                    }
                    throw new NullPointerException(
                            "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerImprove));
                }
                // Only the phone layout must contain helpUsImproveHeader, though the binding does
                // not keep it.
                bannerView = BundleUtils2.inflate(parent, R.layout.help_us_improve_banner, parent, false);
                LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerImprove);
                if (container != null) {
                    LinearLayout layout2 = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.helpUsImproveHeader);
                    if (layout2 != null) {
                        TextView textView = (TextView) Preconditions2.findChildViewById(bannerView, R.id.helpUsImproveSubTitle);
                        if (textView != null) {
                            ImageView imageView = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.improveBanner);
                            if (imageView != null) {
                                ImageView image2 = (ImageView) Preconditions2.findChildViewById(bannerView, R.id.ivCloseImprove);
                                if (image2 != null) {
                                    LinearLayout layout = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.startNow);
                                    if (layout != null) {
                                        return new ImproveBannerHolder(this,
                                                new BannerBinding((LinearLayout) bannerView, container, textView, imageView, image2));
                                    }
                                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.startNow));
                                }
                                throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.ivCloseImprove));
                            }
                            throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.improveBanner));
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.helpUsImproveSubTitle));
                    }
                    throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.helpUsImproveHeader));
                }
                throw new NullPointerException("Missing required view with ID: " + bannerView.getResources().getResourceName(R.id.containerImprove));
            }
            default: {
                // Reached for any banner type other than 1, 2 or 3.
                throw new IllegalArgumentException("Invalid view type");
            }
            }
        }
        }
    }

    /**
     * Binds per mode using the same casts as creation. In learning and banner modes a holder of an
     * unexpected class is skipped; in the other modes it throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
        case 0: {
            final PreviewImageHolder vh = (PreviewImageHolder) holder;

            // A null preview entry leaves the holder's views and click listener as they were.
            final PreviewItem preview = (PreviewItem) ((ArrayList) this.items).get(position);
            if (preview != null) {
                final String image = preview.getSampleImage();
                float width = preview.getWidth();
                float height = preview.getHeight();
                // The ratio is width divided by height, so 1080 by 1920 gives 0.5625. A zero
                // height gives Infinity or NaN under float rules.
                vh.aspectView.setAspectRatio(width / height, width, height);
                // Only a non-empty path is resolved against the activity and loaded; otherwise no
                // image is loaded for this row.
                if (image != null && !image.isEmpty()) {
                    vh.loadImage(FileUtils.resolveImage((PW_FullScreenActivity) this.host, image));
                }

                // 3 dp converted to pixels and truncated to int: density 2.625 gives 7.875, so the
                // radius is 7.
                int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, ((PW_FullScreenActivity) this.host).getResources()
                        .getDisplayMetrics());
                vh.cardView.setRadius(radius);
                // The listener is rebuilt on every bind so that it carries this row's image path
                // and holder.
                vh.itemContainer.setOnClickListener(new SampleImageClickListener(this, 0, image, vh));
            }
            return;
        }
        case 1: {
            FontCardHolder cardHolder = (FontCardHolder) holder;
            FontItem fontItem = (FontItem) ((ArrayList) this.items).get(position);
            try {
                // A case-insensitive match is rewritten to exactly "Text", so "TEXT" is shown as
                // "Text".
                if (fontItem.getFontName().equalsIgnoreCase("Text")) {
                    FontConfigManager.getInstance().getClass();
                    fontItem.setFontName("Text");
                }
                TextView textView = cardHolder.nameView;
                textView.setText(fontItem.getFontName());
                // A typeface already on the item is used first. Otherwise loadTypeface is tried,
                // and its result is applied only when it is not null.
                if (fontItem.getTypeface() != null) {
                    textView.setTypeface(fontItem.getTypeface());
                } else {
                    Typeface typeface = this.loadTypeface(fontItem);
                    if (typeface != null) {
                        textView.setTypeface(typeface);
                    }
                }
            } catch (Throwable e) {
                // Any failure in naming or typeface loading is printed and swallowed, so the click
                // listener below is still set.
                e.printStackTrace();
            }

            cardHolder.container.setOnClickListener(new ActionClickListener(3, this, cardHolder));
            return;
        }
        case 2: {
            ChipHolder holder2 = (ChipHolder) holder;
            final String tip = (String) ((ArrayList) this.items).get(position);
            // The chip shows the text followed by a space and an arrow sign, while the listener
            // gets the bare text.
            holder2.chipText.setText(tip + " \u2197");
            holder2.itemView.setOnClickListener(new ActionClickListener2(1, this, tip));
            return;
        }
        case 3: {
            final ArrayList titles = (ArrayList) this.items;
            // Learning mode keeps the page bitmaps in host, parallel to the titles in items.
            final ArrayList drawables = (ArrayList) this.host;
            if (holder instanceof LearningPageHolder) {
                final TextView pageTitle = ((LearningPageHolder) holder).titleView;
                ImageView pageImage = ((LearningPageHolder) holder).imageView;
                // Each list is bounds-checked on its own, so titles and bitmaps may differ in
                // length; a missing entry leaves that view untouched.
                if (pageImage != null && drawables.size() > position) {
                    pageImage.setImageBitmap((Bitmap) drawables.get(position));
                }

                if (pageTitle != null && titles.size() > position) {
                    pageTitle.setText((CharSequence) titles.get(position));
                }

                final TextView pageNumber = ((LearningPageHolder) holder).pageNumberView;
                if (pageNumber != null) {
                    // Page numbers start at one, so position 0 shows 1.
                    pageNumber.setText("" + (position + 1));
                }
            } else if (holder instanceof CardViewHolder2) {
                ElasticCardView elasticCard = ((CardViewHolder2) holder).elasticCard;
                if (elasticCard != null) {
                    // Code 0 goes to the btnClose card and code 1 to the restartNow view.
                    elasticCard.setOnClickListener(new OnboardingClickListener(this, 0));
                }

                View titleView = ((CardViewHolder2) holder).titleView;
                if (titleView != null) {
                    titleView.setOnClickListener(new OnboardingClickListener(this, 1));
                }
            }

            return;
        }
        default: {
            // The row's type number goes into every listener built below, together with a code
            // chosen by the holder class.
            Object o = this.items.get(position);
            Number interviewReward = (Number) o;
            final int itemType = interviewReward.intValue();
            // BannerCloseListener codes differ for each holder class: improve 1 and 2, invite 3
            // and 4, sync 5 and 6, with phone before tablet. The sync action codes are 15 and 16,
            // and the DelayedAction codes 0 to 3 cover improve and invite.
            if (holder instanceof SyncBannerHolder) {
                SyncBannerHolder bannerHolder = (SyncBannerHolder) holder;
                LayoutHolder binding = bannerHolder.binding;
                View closeView = binding.imageView;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                closeView.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 5));
                binding.rightLayout.setOnClickListener(new ActionClickListener2(adapter, itemType, bannerHolder, 15));
            } else if (holder instanceof SyncBannerTabHolder) {
                SyncBannerTabHolder bannerHolder = (SyncBannerTabHolder) holder;
                LayoutHolder binding = bannerHolder.binding;
                View closeView = binding.imageView;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                closeView.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 6));
                binding.rightLayout.setOnClickListener(new ActionClickListener2(adapter, itemType, bannerHolder, 16));
            } else if (holder instanceof InviteBannerHolder) {
                InviteBannerHolder bannerHolder = (InviteBannerHolder) holder;
                ReminderDialogBinding binding = bannerHolder.binding;
                TextView giftADiscountText = (TextView) binding.titleView;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                String formatString = ((Context) adapter.host).getString(R.string.gift_a_discount);
                Preconditions2.checkNotNullExpressionValue(formatString, "getString(...)");
                // The figure is fixed at 50 and formatted into gift_a_discount; the copyOf call
                // passes that single argument on.
                int interviewDiscountGiveaway = 50;
                giftADiscountText.setText(String.format(formatString, Arrays.copyOf(new Object[]{interviewDiscountGiveaway}, 1)));
                ((ImageView) binding.closeView).setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 3));
                ((LinearLayout) binding.container).setOnClickListener(new DelayedAction(adapter, itemType, 2));
            } else if (holder instanceof InviteBannerTabHolder) {
                InviteBannerTabHolder bannerHolder = (InviteBannerTabHolder) holder;
                BitmapPool binding = bannerHolder.binding;
                // queue is cast to an ImageView for the close listener, and store is cast to a
                // LinearLayout for the action.
                View closeView = (ImageView) binding.queue;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                closeView.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 4));
                ((LinearLayout) binding.store).setOnClickListener(new DelayedAction(adapter, itemType, 3));
            } else if (holder instanceof ImproveBannerHolder) {
                ImproveBannerHolder bannerHolder = (ImproveBannerHolder) holder;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                BannerBinding binding = bannerHolder.binding;
                // Phone and tablet improve banners share bindImproveHeader.
                bindImproveHeader(adapter, binding.banner, binding.subTitle);
                binding.closeButton.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 1));
                binding.container.setOnClickListener(new DelayedAction(adapter, itemType, 0));
            } else if (holder instanceof ImproveBannerTabHolder) {
                ImproveBannerTabHolder bannerHolder = (ImproveBannerTabHolder) holder;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                BannerBinding binding = bannerHolder.binding;
                bindImproveHeader(adapter, binding.banner, binding.subTitle);
                binding.closeButton.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 2));
                binding.container.setOnClickListener(new DelayedAction(adapter, itemType, 1));
            }

            return;
        }
        }

    }

    /**
     * Only preview mode acts on recycle: it asks the BitmapPool in listener to clear the holder's
     * image view. A null holder, pool or image view is skipped.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (this.viewType) {
        case 0: {
            PreviewImageHolder previewHolder = (PreviewImageHolder) holder;
            if (previewHolder == null) {
                return;
            }

            BitmapPool loader = (BitmapPool) this.listener;
            if (loader == null) {
                return;
            }

            ImageView targetView = previewHolder.imageView;
            if (targetView != null) {
                loader.clearImage(targetView);
            }

            return;
        }
        default: {
            return;
        }
        }

    }

    public Typeface loadTypeface(FontItem item) {
        Typeface typefaceFromFile = null;
        try {
            item.getFontUrl();
            if (item.getFontUrl().startsWith("fonts/")) {
                AssetManager am = FontConfigManager.getInstance().getAssetManager((Activity) this.host);
                typefaceFromFile = Typeface.createFromAsset(am, item.getFontUrl());
            } else {
                typefaceFromFile = Typeface.createFromFile(item.getFontUrl().replace("file://", ""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            typefaceFromFile = Typeface.DEFAULT;
        }
        return typefaceFromFile;
    }

    /**
     * Learning-page mode. The titles are the rows, the images go into host, where binding reads
     * each entry as a Bitmap, and the PageHolder is kept in listener.
     */
    public MultiViewAdapter2(PageHolder listener, ArrayList titles, ArrayList images) {
        // 3 gives one row per title plus the closing card.
        this.viewType = 0x00003;
        this.listener = listener;
        this.items = titles;
        this.host = images;
    }

    /** Rebinds every row (the list changed as a whole); the callers' name for notifyDataSetChanged. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Banner mode for the other version's planner list (MultiTypeCardAdapter's header pager): the
     * same rows as {@link #MultiViewAdapter2(Context, List, PlannerListFragment)}, told to that
     * list's fragment.
     */
    public MultiViewAdapter2(Context ctx, List items, androidx.fragment.app.Fragment listner) {
        this.viewType = 0x00004;
        Preconditions2.checkNotNullParameter(ctx, "ctx");
        Preconditions2.checkNotNullParameter(items, "items");
        Preconditions2.checkNotNullParameter(listner, "listner");
        // The fields are stored as in the other banner constructor, so binding and
        // bindImproveHeader find the same objects.
        this.host = ctx;

        this.items = items;
        this.listener = listner;
    }
}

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

/**
 * MultiViewAdapter2's banner mode (invite, sync and improve banners, viewType 4), moved here
 * unchanged: its constructors take PlannerListFragment and YourPlannerFragment, and nothing
 * constructs either (the home list's banners are CardListAdapter's); its rows name listeners and
 * config members the running classes do not have. This file stays on left-out.txt.
 */
final class MultiViewAdapter2OtherVersion {
    static final class MultiViewAdapter2 {
    public final int viewType;
    public Object host;
    public List items;
    public Object listener;

    /**
     * Banner mode. Each entry in items is a Number that doubles as the row's view type: 1 invite,
     * 2 sync, 3 improve.
     */
    public MultiViewAdapter2(Context ctx, List items, PlannerListFragment listner) {
        this.viewType = 0x00004;
        Preconditions2.checkNotNullParameter(ctx, "ctx");
        Preconditions2.checkNotNullParameter(items, "items");
        Preconditions2.checkNotNullParameter(listner, "listner");
        this.host = ctx;

        this.items = items;
        this.listener = listner;
    }

    /**
     * Fills the improve banner's image and subtitle. The pro variant, with the reward amount,
     * shows when billing is supported or the remote reward flag equals 2; otherwise the free
     * variant without an amount is shown.
     */
    public static final void bindImproveHeader(final MultiViewAdapter2 multiViewAdapter2, final ImageView imageView, final TextView textView) {
        Context ctx = (Context) multiViewAdapter2.host;

        boolean isProUser = AppPreferences.getInstance().isBillingSupported();

        CallbackRouter res5 = (CallbackRouter) PlannerHost.getInstance().res;
        // Integer.parseInt throws NumberFormatException if the config value is not a whole number.
        // With no config object the flag is 0, so only billing support can select the pro variant.
        int reward = res5 != null ? Integer.parseInt(res5.getString("android_planwiz_user_interview_reward_free_user")) : 0;
        String userInterviewReward = PlannerHost.getInstance().getUserInterviewReward();
        // An empty reward string falls back to "$50", so the formatted subtitle never shows a
        // blank amount.
        if (userInterviewReward.length() == 0) {
            userInterviewReward = "$50";
        }

        String disc = userInterviewReward;
        if (isProUser || reward == 2) {
            imageView.setImageResource(R.drawable.img_improve_pro);
            textView.setText(ctx.getString(R.string.help_us_improve_header_sub_title2, disc));
        } else {
            imageView.setImageResource(R.drawable.img_improve_free);
            textView.setText(ctx.getString(R.string.help_us_improve_header_sub_title));
        }

    }

    /**
     * Banner mode for the other version's planner list (MultiTypeCardAdapter's header pager): the
     * same rows as {@link #MultiViewAdapter2(Context, List, PlannerListFragment)}, told to that
     * list's fragment.
     */
    public MultiViewAdapter2(Context ctx, List items, YourPlannerFragment listner) {
        this.viewType = 0x00004;
        Preconditions2.checkNotNullParameter(ctx, "ctx");
        Preconditions2.checkNotNullParameter(items, "items");
        Preconditions2.checkNotNullParameter(listner, "listner");
        this.host = ctx;

        this.items = items;
        this.listener = listner;
    }

    public int getItemViewType(int i) {
        switch (this.viewType) {
        case 4: {
            Object v2 = this.items.get(i);
            // Items must be Numbers here, or this throws ClassCastException. Values other than 1
            // to 3 fail later in onCreateViewHolder.
            return ((Number) v2).intValue();
        }
        }
        return 0;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (this.viewType) {
        // Banner mode and every unlisted mode land here. The row type picks the banner and tablets
        // get their own layout. Every lookup must succeed, even for views not handed to the
        // holder; a missing ID throws NullPointerException naming the resource.
        default: {
            View bannerView;
            switch (type) {
            case 1: {
                // Every path in this case returns or throws, so control never falls into case 2.
                if (AppUtils2.isTablet(parent.getContext())) {
                    // The tablet invite layout also requires extraBottomSpaceView, which the phone
                    // layout does not.
                    bannerView = BundleUtils2.inflate(parent, R.layout.pw_view_invite_adapter_tab, parent, false);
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
                bannerView = BundleUtils2.inflate(parent, R.layout.help_us_improve_banner, parent, false);
                LinearLayout container = (LinearLayout) Preconditions2.findChildViewById(bannerView, R.id.containerImprove);
                if (container != null) {
                    // The phone improve layout requires helpUsImproveHeader; the tablet layout
                    // above does not.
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
                // Row types outside 1 to 3 are rejected, so banner items must stay in that range.
                throw new IllegalArgumentException("Invalid view type");
            }
            }
        }
        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
        default: {
            Object o = this.items.get(position);
            Number interviewReward = (Number) o;
            // The item's number goes to every listener, together with a code that differs per
            // holder class, so phone and tablet buttons can be told apart.
            final int itemType = interviewReward.intValue();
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
                int interviewDiscountGiveaway = 50;
                // The discount is fixed at 50 and formatted into the localized string; the remote
                // reward is not used here.
                giftADiscountText.setText(String.format(formatString, Arrays.copyOf(new Object[]{interviewDiscountGiveaway}, 1)));
                ((ImageView) binding.closeView).setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 3));
                ((LinearLayout) binding.container).setOnClickListener(new DelayedAction(adapter, itemType, 2));
            } else if (holder instanceof InviteBannerTabHolder) {
                InviteBannerTabHolder bannerHolder = (InviteBannerTabHolder) holder;
                BitmapPool binding = bannerHolder.binding;
                View closeView = (ImageView) binding.closeView;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                closeView.setOnClickListener(new BannerCloseListener(bannerHolder, adapter, itemType, 4));
                ((LinearLayout) binding.store).setOnClickListener(new DelayedAction(adapter, itemType, 3));
            } else if (holder instanceof ImproveBannerHolder) {
                ImproveBannerHolder bannerHolder = (ImproveBannerHolder) holder;
                MultiViewAdapter2 adapter = bannerHolder.adapter;
                BannerBinding binding = bannerHolder.binding;
                // Phone and tablet improve banners both go through bindImproveHeader, so they
                // follow the same reward rules.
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
    }
}

package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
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
import com.planner.journal.R;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.PW_MyCardViewNew;
import com.ui.view.beforeafteranimation.PW_BeforeAfterAnimImageView;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * TemplateListAdapter's list types that no running code constructs, moved here unchanged: the bind
 * branches of listType 0 (tools; only CollectionsDialog builds it, and nothing constructs that
 * dialog), listType 2 (background colours) and listType 3 (folder designs; the folder screen
 * builds PlannerCardAdapter instead). The running type is 1 (favourite templates, SheetCallback). They sit in a nested class of the adapter's name, with its
 * fields, so they still parse. This file stays on left-out.txt.
 */
final class TemplateListAdapterOtherVersion {
    static final class TemplateListAdapter {
        public ArrayList items;
        public Object activity;
        public int selectedPosition;
        public int listType;
        public Object selectedColor;
        public Object imageLoader;

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String thumbUrl;
        switch (listType) {
            case 0:
                ToolViewHolder toolHolder = (ToolViewHolder) holder;
                ToolItem toolItem = (ToolItem) this.items.get(position);
                String iconUrl = toolItem.getIconUrl();
                LottieAnimationView lottieTool = toolHolder.lottieIcon;
                ShimmerFrameLayout toolShimmer = toolHolder.shimmerContainer;
                View placeholderView = toolHolder.shimmerCard;
                View retryView = toolHolder.retryView;
                TemplateListAdapter toolAdapter = toolHolder.adapter;
                // Holders are recycled, so the image view is shown and the Lottie view hidden
                // before the icon type is checked again.
                lottieTool.cancelAnimation();
                lottieTool.setVisibility(View.GONE);
                ImageView imgTool = toolHolder.toolIcon;
                imgTool.setVisibility(View.VISIBLE);
                if (iconUrl == null) {
                    toolHolder.hideLoading();
                } else {
                    String lowerUrl = iconUrl.toLowerCase();
                    // An icon URL ending in ".json" or containing ".lottie" is played as a Lottie
                    // animation. Any other URL goes through the image loader. The check ignores
                    // case.
                    if (!lowerUrl.endsWith(".json") && !lowerUrl.contains(".lottie")) {
                        try {
                            retryView.setVisibility(View.GONE);
                            placeholderView.setVisibility(View.VISIBLE);
                            toolShimmer.startShimmer();
                            toolShimmer.setVisibility(View.VISIBLE);
                            ((ImageLoader) toolAdapter.imageLoader).loadImage(imgTool, iconUrl, new ImageLoadCallback3(toolHolder, 7));
                        } catch (Throwable throwable) {
                            // Any failure while starting the image load falls back to the error
                            // state.
                            toolHolder.hideLoading();
                        }
                    } else {
                        // Lottie animation instead of a plain image
                        try {
                            retryView.setVisibility(View.GONE);
                            placeholderView.setVisibility(View.VISIBLE);
                            toolShimmer.startShimmer();
                            toolShimmer.setVisibility(View.VISIBLE);
                            imgTool.setVisibility(View.GONE);
                            lottieTool.setVisibility(View.VISIBLE);
                            lottieTool.removeAllLottieOnCompositionLoadedListener();
                            lottieTool.setAnimationFromUrl(iconUrl);
                            CompositionLoadedListener loadedListener = new CompositionLoadedListener(toolHolder, 2);
                            // If the composition is already set, the loaded callback runs at once.
                            // The listener is still added afterwards.
                            lottieTool.addLottieOnCompositionLoadedListener(loadedListener);
                            lottieTool.setFailureListener(new LottieFailureListener(toolHolder, 2));
                        } catch (Throwable throwable) {
                            toolHolder.hideLoading();
                            // If the Lottie setup fails, the error state is shown and the
                            // animation view is hidden again.
                            lottieTool.setVisibility(View.GONE);
                        }
                    }
                }
                int toolScreenWidth = toolAdapter.selectedPosition;
                toolHolder.clickArea.configure((Activity) toolAdapter.activity, toolScreenWidth);
                // 4.181185 is 1200/287, so the tool card keeps a 1200×287 shape.
                toolHolder.frontCard.setAspectRatio(4.181185F, 1200.0F, 287.0F);
                imgTool.setOnClickListener(new ToolClickListener(this, toolHolder, toolItem, 0));
                toolHolder.lottieIcon.setOnClickListener(new ToolClickListener(this, toolHolder, toolItem, 1));
                // The sticker tooltip is shown once. The flag is stored right after the tooltip is
                // posted, so later binds skip it even if the posted runnable never shows it.
                if (toolItem.getToolType().equalsIgnoreCase("stickers") && !((SharedPreferences) AppPreferences.getInstance().preferences).getBoolean("is_sticker_tooltip", false)) {
                    try {
                        Activity toolActivity = (Activity) this.activity;
                        AppUtils.activeTooltip = null;
                        imgTool.post(new ToolTipRunnable(toolActivity, imgTool, 6));
                        AppPreferences session = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) session.editor).putBoolean("is_sticker_tooltip", true);
                        ((SharedPreferences.Editor) session.editor).apply();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                return;
            case 2:
                if (holder instanceof ColorItemViewHolder) {
                    ColorItemViewHolder colorItemViewHolder = (ColorItemViewHolder) holder;
                    ImageView imgSelectRight = colorItemViewHolder.imgSelectRight;
                    View defaultBorder = colorItemViewHolder.layDefaultBorder;
                    View colorView = colorItemViewHolder.layColor;
                    int item = ((Integer) this.items.get(position)).intValue();
                    colorItemViewHolder.colorPickerView.setCardBackgroundColor(item);
                    // selectedPosition is compared with the adapter position. The check mark stays
                    // hidden in both branches, and only the borders mark the selection.
                    if (this.selectedPosition == position) {
                        colorView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imgSelectRight.setVisibility(8);
                    } else {
                        colorView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imgSelectRight.setVisibility(8);
                    }
                    colorItemViewHolder.itemView.setOnClickListener(new DispatchingClickListener(23, this, colorItemViewHolder));
                } else if (holder instanceof EmptyViewHolder) {
                    EmptyViewHolder emptyItemViewHolder = (EmptyViewHolder) holder;
                    emptyItemViewHolder.itemView.setVisibility(8);
                    // Zero width and height, together with GONE, make an empty entry take no space
                    // in the list.
                    emptyItemViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else if (holder instanceof StickerColorViewHolder) {
                    StickerColorViewHolder stickerColorViewHolder = (StickerColorViewHolder) holder;
                    View transBorder = stickerColorViewHolder.transBorderLayout;
                    View devider = stickerColorViewHolder.layDivider;
                    View defaultBorder = stickerColorViewHolder.layDefaultBorder;
                    View colorPicker = stickerColorViewHolder.cardColorPicker;
                    View canvasColorPicker = stickerColorViewHolder.cardCanvasColorPicker;
                    // Only the sticker row at position 0 shows the color pickers and the divider.
                    if (position == 0) {
                        canvasColorPicker.setVisibility(0);
                        colorPicker.setVisibility(0);
                        devider.setVisibility(0);
                    } else {
                        canvasColorPicker.setVisibility(8);
                        colorPicker.setVisibility(8);
                        devider.setVisibility(8);
                    }
                    // The transparent option is highlighted only when the selected color's old
                    // color equals EditorState.transparentColor. A null color or null old color
                    // counts as not transparent.
                    if (this.selectedColor == null || ((SvgColor) this.selectedColor).getOldColor() == null || AppUtils.colorToInt(((SvgColor) this.selectedColor).getOldColor()) != EditorState.transparentColor) {
                        transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border);
                    } else {
                        transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    }
                    // Arguments 0, 1 and 2 tell the shared listener which sticker option was
                    // tapped.
                    canvasColorPicker.setOnClickListener(new StickerOptionClickListener(this, 0));
                    defaultBorder.setOnClickListener(new StickerOptionClickListener(this, 1));
                    colorPicker.setOnClickListener(new StickerOptionClickListener(this, 2));
                }
                return;
            default:
                PW_FolderEditActivity my_folder_activity = (PW_FolderEditActivity) this.activity;
                if (this.items != null && this.items.size() > position) {
                    MultiPageJsonList journalDesign = (MultiPageJsonList) this.items.get(position);
                    if (journalDesign != null) {
                        if (holder instanceof MyDesignImageViewHolder) {
                            MyDesignImageViewHolder myDesignImageViewHolder = (MyDesignImageViewHolder) holder;
                            View layLockOverlay = myDesignImageViewHolder.layLockOverlay;
                            ImageView imgVwProSign = myDesignImageViewHolder.imgCoPlanIcon;
                            ShimmerFrameLayout shimmerFrameLayout2 = myDesignImageViewHolder.shimmer;
                            View layProSign = myDesignImageViewHolder.layProSign;
                            thumbUrl = null;
                            // The thumbnail and size come from the first source that has data:
                            // page data first, then the JSON page list, then the design's sample
                            // image.
                            if (journalDesign.getPageDataArrayList() != null && !journalDesign.getPageDataArrayList().isEmpty()) {
                                PageTemplate pageData = (PageTemplate) journalDesign.getPageDataArrayList().get(0);
                                if (pageData != null) {
                                    myDesignImageViewHolder.setSize(pageData.getWidth(), pageData.getHeight());
                                    if (pageData.getSampleImg() != null && !pageData.getSampleImg().isEmpty()) {
                                        thumbUrl = pageData.getSampleImg();
                                    }
                                }
                            } else if (journalDesign.getJsonListObjArrayList() != null && !journalDesign.getJsonListObjArrayList().isEmpty()) {
                                PageTemplate item2 = (PageTemplate) journalDesign.getJsonListObjArrayList().get(0);
                                if (item2 != null) {
                                    myDesignImageViewHolder.setSize(item2.getWidth(), item2.getHeight());
                                    if (item2.getSampleImg() != null && !item2.getSampleImg().isEmpty()) {
                                        thumbUrl = item2.getSampleImg();
                                    }
                                }
                            } else if (journalDesign.getSampleImage() != null && !journalDesign.getSampleImage().isEmpty()) {
                                if (journalDesign.getMultipleImages() != null && !journalDesign.getMultipleImages().isEmpty()) {
                                    try {
                                        // Width and height are read from the "0" entry of the
                                        // multiple-images JSON. If parsing fails, the error is
                                        // printed and the size is left as it was.
                                        JSONObject config = new JSONObject(journalDesign.getMultipleImages()).optJSONObject("0");
                                        if (config != null) {
                                            myDesignImageViewHolder.setSize(config.optInt("width"), config.optInt("height"));
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                } else {
                                    journalDesign.getSampleImage();
                                }
                                journalDesign.getSampleImage();
                                // Relative paths are resolved against the CDN base URL
                                thumbUrl = !journalDesign.getSampleImage().startsWith("http") ? AppConfig3.cdnUrl + journalDesign.getSampleImage() : "";
                                if (thumbUrl.isEmpty()) {
                                    thumbUrl = journalDesign.getSampleImage();
                                }
                            }
                            if (thumbUrl != null) {
                                if (shimmerFrameLayout2 != null) {
                                    shimmerFrameLayout2.startShimmer();
                                    shimmerFrameLayout2.setVisibility(0);
                                }
                                ImageLoader imageLoader2 = (ImageLoader) this.imageLoader;
                                if (imageLoader2 != null) {
                                    imageLoader2.loadImageWithOptions(myDesignImageViewHolder.imgDesign, thumbUrl, new DesignImageLoadCallback(myDesignImageViewHolder, 4), Priority.IMMEDIATE);
                                }
                            }
                            // Any non-null isOwner shows the co-plan icon, whatever its value.
                            if (journalDesign.getIsOwner() != null) {
                                if (imgVwProSign != null) {
                                    imgVwProSign.setVisibility(View.VISIBLE);
                                }
                            } else if (imgVwProSign != null) {
                                imgVwProSign.setVisibility(View.GONE);
                            }
                            MaterialCardView cardSync = myDesignImageViewHolder.cardSync;
                            if (cardSync != null) {
                                ImageView syncImage = myDesignImageViewHolder.syncImage;
                                if (syncImage != null) {
                                    LottieAnimationView syncingAnimation = myDesignImageViewHolder.syncingAnimation;
                                    if (syncingAnimation != null) {
                                        // Sync status is bound only when the sync card, sync image
                                        // and animation views all exist.
                                        bindSyncStatus(cardSync, syncImage, syncingAnimation, journalDesign, myDesignImageViewHolder.getBindingAdapterPosition());
                                    }
                                }
                            }
                            // The lock overlay and pro sign show only for locked templates when
                            // billing is not enabled.
                            if (journalDesign.isTemplateLocked() && !AppPreferences.getInstance().isBillingEnabled()) {
                                if (layLockOverlay != null) {
                                    layLockOverlay.setVisibility(View.VISIBLE);
                                }
                                if (layProSign != null) {
                                    layProSign.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (layLockOverlay != null) {
                                    layLockOverlay.setVisibility(View.GONE);
                                }
                                if (layProSign != null) {
                                    layProSign.setVisibility(View.GONE);
                                }
                            }
                            View btnMenu = myDesignImageViewHolder.btnMenu;
                            if (btnMenu != null) {
                                btnMenu.setOnClickListener(new FolderClickListener(this, journalDesign));
                            }
                            if (layProSign != null) {
                                layProSign.setOnClickListener(new DesignMenuClickListener(this, journalDesign, 1));
                            }
                            if (myDesignImageViewHolder.itemView != null) {
                                myDesignImageViewHolder.itemView.setOnClickListener(new ItemClickListener(this, journalDesign, position, 7));
                            }
                        } else if (holder instanceof PlannerCoverViewHolder) {
                            PlannerCoverViewHolder coverHolder = (PlannerCoverViewHolder) holder;
                            PW_MyCardViewNew cardLayout = coverHolder.frontHostLayout;
                            View layCoplanIcon = coverHolder.syncButton;
                            AppCompatImageView frontCardImage = coverHolder.frontCardImage;
                            View layEmptyCover = coverHolder.layEmptyCover;
                            ShimmerFrameLayout shimmerFrameLayout3 = coverHolder.shimmerContainer;
                            View layDeleteProSign = coverHolder.lockedLayout;
                            ImageView imgCoPlanIcon = coverHolder.coPlanImage;
                            View btnSinglePageOpenSettings = coverHolder.menuButton;
                            TextView coverNameText = coverHolder.coverNameText;
                            View imgProSign = coverHolder.unlockedButton;
                            if (journalDesign.isTemplateLocked() && !AppPreferences.getInstance().isBillingEnabled()) {
                                if (layDeleteProSign != null) {
                                    layDeleteProSign.setVisibility(View.VISIBLE);
                                }
                                if (imgProSign != null) {
                                    imgProSign.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (layDeleteProSign != null) {
                                    layDeleteProSign.setVisibility(View.GONE);
                                }
                                if (imgProSign != null) {
                                    imgProSign.setVisibility(View.GONE);
                                }
                            }
                            if (AppUtils.isTablet(my_folder_activity)) {
                                // 0.6896552 is 600/870 on tablets, and phones use 2/3.
                                cardLayout.setRatio(0.6896552f, 600.0f, 870.0f);
                            } else {
                                cardLayout.setRatio(2.0f / 3.0f, 600.0f, 900.0f);
                            }
                            if (journalDesign.getCoverImg() != null && !journalDesign.getCoverImg().isEmpty()) {
                                thumbUrl = journalDesign.getCoverImg();
                            } else {
                                thumbUrl = null;
                            }
                            if (NavigationUtils.isTitleHidden(journalDesign)) {
                                ErrorLogger.hide(coverNameText);
                            } else {
                                ErrorLogger.show(coverNameText);
                            }
                            if (journalDesign.getTemplateName() != null && !journalDesign.getTemplateName().isEmpty()) {
                                coverNameText.setText(journalDesign.getTemplateName());
                            }
                            String presentPlannerDesignId = journalDesign.getDesignId();
                            shimmerFrameLayout3.startShimmer();
                            layEmptyCover.setVisibility(View.VISIBLE);
                            // The image loader is created on first use if this list was built
                            // without one.
                            if (((ImageLoader) this.imageLoader) == null) {
                                this.imageLoader = new ImageLoader(my_folder_activity);
                            }
                            if (thumbUrl != null) {
                                ((ImageLoader) this.imageLoader).loadImageWithOptions(frontCardImage, thumbUrl, new SizeLoader(journalDesign, coverHolder, 7), Priority.IMMEDIATE);
                            } else if (journalDesign.getCoverColor() != null) {
                                // Without a cover image, a valid hex cover color fills the card
                                String selColor = journalDesign.getCoverColor();
                                // Only strings matching "#" followed by 6 or 8 hex digits are
                                // applied. Any other value leaves the empty placeholder and the
                                // shimmer running.
                                Pattern COLOR_PATTERN = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
                                if (COLOR_PATTERN.matcher(selColor).matches()) {
                                    shimmerFrameLayout3.stopShimmer();
                                    layEmptyCover.setVisibility(8);
                                    frontCardImage.setImageDrawable(new ColorDrawable(Color.parseColor(journalDesign.getCoverColor())));
                                }
                            }
                            btnSinglePageOpenSettings.setVisibility(View.VISIBLE);
                            btnSinglePageOpenSettings.setOnClickListener(new DesignMenuClickListener(this, journalDesign, 2));
                            if (journalDesign.getIsOwner() != null) {
                                if (imgCoPlanIcon != null) {
                                    imgCoPlanIcon.setVisibility(View.VISIBLE);
                                }
                            } else if (imgCoPlanIcon != null) {
                                imgCoPlanIcon.setVisibility(View.GONE);
                            }
                            if (layCoplanIcon != null && coverHolder.syncImage != null && coverHolder.syncingAnimation != null) {
                                layCoplanIcon.setVisibility(View.VISIBLE);
                                bindSyncStatus(coverHolder.syncButton, coverHolder.syncImage, coverHolder.syncingAnimation, journalDesign, coverHolder.getBindingAdapterPosition());
                            }
                            if (imgProSign != null) {
                                imgProSign.setOnClickListener(new DesignMenuClickListener(this, journalDesign, 3));
                            }
                            if (coverHolder.itemView != null) {
                                coverHolder.itemView.setOnClickListener(new ClickListener(this, 13, journalDesign, coverHolder));
                            }
                        } else if (holder instanceof FolderViewHolder) {
                            FolderViewHolder folderHolder = (FolderViewHolder) holder;
                            View btnMenu = folderHolder.btnMenu;
                            if (journalDesign.getCoverColor() != null && !journalDesign.getCoverColor().isEmpty()) {
                                ImageView frontCard = folderHolder.frontCard;
                                if (frontCard != null) {
                                    // The cover color tints the folder image by multiplying. It
                                    // must be a string Color.parseColor accepts, or this call
                                    // throws.
                                    frontCard.setColorFilter(new PorterDuffColorFilter(Color.parseColor(journalDesign.getCoverColor()), PorterDuff.Mode.MULTIPLY));
                                }
                            }
                            if (journalDesign.getTemplateName() != null && !journalDesign.getTemplateName().isEmpty()) {
                                TextView coverName = folderHolder.coverName;
                                if (coverName != null) {
                                    coverName.setText(journalDesign.getTemplateName());
                                }
                            }
                            if (btnMenu != null) {
                                btnMenu.setVisibility(View.VISIBLE);
                                btnMenu.setOnClickListener(new DesignMenuClickListener(this, journalDesign, 0));
                            }
                            folderHolder.itemView.setOnClickListener(new DispatchingClickListener(this, folderHolder, journalDesign));
                        } else if (holder instanceof MoveViewHolder) {
                            MoveViewHolder cardViewHolder3 = (MoveViewHolder) holder;
                            // 0.65217394 is 600/920.
                            cardViewHolder3.frontCard.setRatio(0.65217394f, 600.0f, 920.0f);
                        }
                    }
                }
                // This branch sits outside the null-item check, so the add-new card is set up even
                // when its list item is null.
                if (holder instanceof AddNewTabViewHolder) {
                    AddNewTabViewHolder addNewTabViewHolder = (AddNewTabViewHolder) holder;
                    PW_MyCardViewNew addNewCard = addNewTabViewHolder.frontCard;
                    addNewCard.setRatio(0.65217394f, 600.0f, 920.0f);
                    float density = addNewTabViewHolder.itemView.getResources().getDisplayMetrics().density;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addNewCard.getLayoutParams();
                    // Margins are given in dp and converted to pixels. For example, at density
                    // 2.0, 18dp becomes 36px and 17dp becomes 34px.
                    params.topMargin = (int) (18.0f * density);
                    params.rightMargin = (int) (17.0f * density);
                    addNewCard.setLayoutParams(params);
                    if (AppUtils.isTablet(my_folder_activity)) {
                        addNewCard.setBackgroundResource(R.drawable.bg_add_new_tab);
                        addNewCard.setForeground(FailureFactory.getDrawable(my_folder_activity, R.drawable.cover_ripple));
                    } else {
                        addNewCard.setBackgroundResource(R.drawable.bg_add_new);
                        addNewCard.setForeground(FailureFactory.getDrawable(my_folder_activity, R.drawable.cover_ripple));
                    }
                    addNewTabViewHolder.itemView.setOnClickListener(new ClickDispatcher2(0, this, addNewTabViewHolder));
                }
                return;
        }
    }
    }
}

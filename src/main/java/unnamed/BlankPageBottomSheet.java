/*
 * Lets the user set up a new blank page or planner (ratio, orientation, single or spread layout,
 * page type and background color), then builds a PageDesign of empty text pages and either passes
 * it to a ProTemplateListener or stores it as a new journal template and opens an editor. onCreate
 * reads an optional sample size and background from the arguments, onCreateView binds views and
 * grid spans, and onViewCreated loads ratios and colors from assets and wires three adapters that
 * report back through BlankPageListener. Choices live in shared fields that the click handler and
 * adapter callbacks update and that the use-template click reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as click listener for its own buttons and as the listener of all three adapters, so every
 * choice the user makes ends up in this instance's fields.
 */
public class BlankPageBottomSheet extends BaseBottomSheetFragment implements
        View.OnClickListener, BlankPageListener {

    /**
     * Set in onAttach, which runs before onCreate, so the helpers built in onCreate and every
     * later asset read and intent can use it as their context.
     */
    public Activity hostActivity;
    public DateFormats activityHelper;
    public JournalDataAccess saveService;
    /**
     * Both stay 0 when no size was passed; the spread, background, orientation and custom-ratio
     * setup runs only when both are above 0.
     */
    public float sampleWidth = 0;
    public float sampleHeight = 0;
    public int journalType = 1; // 1 for Pages, 2 for Planner
    /**
     * Background used when no palette color other than the first is chosen, the starting color of
     * the picker, and the picked_bg_color value in analytics.
     */
    public int pickedColor = Color.WHITE;

    public RecyclerView cyoRecycler;
    /**
     * Read from custom_ratio.json in onViewCreated, possibly with a "Custom" entry put in front;
     * ratioIndex indexes it, and onDestroy sets it to null.
     */
    public ArrayList<CustomRatio> customRatios = new ArrayList<>();
    /**
     * The sample's width over height rounded to three decimals, as text; it stays null without a
     * sample, and then no listed ratio matches it.
     */
    public String ratioString;
    /**
     * Ratio position that forces landscape: choosing it switches to landscape and the portrait
     * button is ignored while it is chosen; it moves from 1 to 2 when a Custom entry shifts the
     * list by one, so it keeps pointing at the same listed ratio.
     */
    public int defaultRatioIndex = 1;

    public RecyclerView pageTypeRecycler;
    /**
     * Rows in order blank, lined, grid, dot grid; gridStyleToIndex and the pageType switch in
     * onClick depend on this order.
     */
    public ArrayList<String> pageTypeNames = new ArrayList<>();

    public RecyclerView fontRecycler;

    public ImageView canvasPickerImage, closeButton, backButton;
    public ElasticCardView useTemplateCard;
    public TextView landscapeButton, portraitButton, singleButton, spreadButton, editTitleView;
    public LinearLayout mapTypeLayout;

    @Nullable
    public PlannerTabAdapter pageTypeAdapter;

    @Nullable
    public CustomRatioAdapter customRatioAdapter;

    @Nullable
    public ColorAdapter colorAdapter = null;
    /**
     * Palette parsed from create_colors.json; colorIndex points into it.
     */
    public final ArrayList<Integer> colorList = new ArrayList<>();

    /**
     * Chosen position in customRatios: 2 on phones from onCreate, then replaced by a matching
     * ratio or by 0 when a Custom entry is added.
     */
    public int ratioIndex = 0;
    /**
     * Holds the grid-style code from the arguments until a page-type row is tapped, after which it
     * holds that row's position.
     */
    public int gridStyle = 0;
    public int colorIndex = 0;

    /**
     * Holds a Configuration orientation constant; onViewCreated replaces the value set in onCreate
     * according to tablet or phone.
     */
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    public boolean isSpread = false;

    /**
     * Copied from the page-type adapter's size when the use-template button is clicked.
     */
    public float pageWidth, pageHeight;

    /**
     * pageType and bookName are updated by adapter callbacks; folderLinkId and editTitle are only
     * read here, the title shown when non-empty and the folder id stored and passed on when
     * non-empty.
     */
    public String pageType, bookName, folderLinkId, editTitle;

    /**
     * bgColorString and bgColorInt come from the arguments and pick the starting palette entry;
     * selectedBgColor is set only by onColorPicked and goes to analytics and the editor bundle.
     */
    public String bgColorString;
    public int bgColorInt;
    public int selectedBgColor;

    /**
     * Told on each close whether it came from the close or use-template path (true) or the back
     * button (false).
     */
    @Nullable
    public ToggleListener dismissCallback;

    /**
     * When set, the new design goes to it and nothing is stored and no editor is opened.
     */
    @Nullable
    public ProTemplateListener templateListener;

    public static final int DEFAULT_ORIENTATION_LANDSCAPE = 0;

    /**
     * Set on the first tap on the picker icon; further taps return early while it is true.
     */
    public boolean isPickerOpening = false;
    @Nullable
    public Handler mainHandler;
    @Nullable
    public DeferredTask pickerRunnable;
    /**
     * Hex colors from which a planner (journalType 2) gets a random cover color.
     */
    public final ArrayList<String> coverColors = new ArrayList<>();

    /**
     * Fragments are rebuilt through a public no-argument constructor, so the cover colors are
     * filled here rather than from arguments.
     */
    public BlankPageBottomSheet() {
        AppUtils.addAll(coverColors,
                "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        AppUtils.addAll(coverColors,
                "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        AppUtils.addAll(coverColors,
                "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        coverColors.add("#FF6F61");
        coverColors.add("#50C878");
        coverColors.add("#001F3F");
    }

    /**
     * Maps a stored grid-style code to its page-type row, the inverse of the name mapping in
     * onClick: code 1 (Dot Grid) gives row 3, 2 gives 2, 3 (Lined) gives 1, and any other code
     * gives row 0, blank.
     */
    public static int gridStyleToIndex(int i) {
        return switch (i) {
            case 1 -> 3;
            case 2 -> 2;
            case 3 -> 1;
            default -> 0;
        };
    }

    /**
     * Acts only while the fragment is added: notifies dismissCallback with the flag, dismisses
     * allowing state loss so a dismissal after state is saved does not throw, then runs onDestroy
     * to drop adapters, lists and the pending picker task; any Throwable is printed.
     */
    public void closeSheet(final boolean isPortrait) {
        try {
            if (isAdded()) {
                if (dismissCallback != null) {
                    dismissCallback.onToggled(isPortrait);
                }
                dismissAllowingStateLoss();
                onDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the new design with its size name, both colors as hex, page type and layout; is_from is
     * "new_page" for both journal types.
     */
    public void sendCreateDesignEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("size", bookName);
        bundle.putString("bg_color", AppUtils2.colorToHexString(selectedBgColor));
        bundle.putString("picked_bg_color", AppUtils2.colorToHexString(pickedColor));
        bundle.putString("is_from", "new_page");
        bundle.putString("page_type", pageType);
        bundle.putString("orientation", orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait");
        bundle.putString("spread", isSpread ? "spread" : "single");
        Analytics2.getInstance().logEvent(bundle, "create_blank_planner_design");
    }

    // ------------------------------------------------------------
    // onAttach / onCreate / onCreateView / onViewCreated
    // ------------------------------------------------------------

    @Override
    public void onAttach(@NonNull Activity host) {
        super.onAttach(host);
        hostActivity = host;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setFullHeight(true);
        activityHelper = new DateFormats(hostActivity);
        saveService = new JournalDataAccess(hostActivity);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, and only 2 selects the planner path, so a
            // missing type opens the pages editor.
            journalType = arguments.getInt("journal_type");
            sampleWidth = arguments.getFloat("sample_width");
            sampleHeight = arguments.getFloat("sample_height");

            // Phones start at ratio position 2; tablets keep 0 unless a matching ratio is found
            // later.
            if (AppUtils2.isContextAlive(hostActivity) && !AppUtils2.isTablet(hostActivity)) {
                ratioIndex = 2;
            }
            if (sampleWidth > 0 && sampleHeight > 0) {
                isSpread = arguments.getBoolean("background_is_spread");
                bgColorString = arguments.getString("background_color");

                if (bgColorString != null && !bgColorString.isEmpty()) {
                    bgColorInt = Color.parseColor(bgColorString);
                }
                gridStyle = arguments.getInt("background_grid_style");

                // Equal sides count as portrait, e.g. 1000x1000.
                if (sampleWidth > sampleHeight) {
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                } else {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                }
                // Both branches divide width by height, so a portrait sample such as 800x1200
                // gives about 0.667 and 1200x800 about 1.5; the matching loop compares each ratio
                // in both directions, so either form finds its entry.
                ratioString = sampleWidth > sampleHeight ? "" + AppUtils2.roundTo3Decimals(sampleWidth / sampleHeight)
                        : "" + AppUtils2.roundTo3Decimals(sampleWidth / sampleHeight);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_fragment_blank_page_and_book_bottom_dialog, container, false);
        View rootLayout = view.findViewById(R.id.rootView);
        View item = view.findViewById(R.id.recycler_pageType);
        View btn = view.findViewById(R.id.btnUseTemplate);
        // The insets listener needs all three views, so it is installed only when the layout has
        // them all.
        if (rootLayout != null && btn != null && item != null) {
            ViewCompatHelper.setOnApplyWindowInsetsListener(rootLayout, new WindowInsetsPaddingListener(rootLayout, item, btn, 2));
        }

        cyoRecycler = view.findViewById(R.id.recycler_cyo);
        pageTypeRecycler = view.findViewById(R.id.recycler_pageType);
        fontRecycler = view.findViewById(R.id.listAllFont);

        closeButton = view.findViewById(R.id.btnClose);
        backButton = view.findViewById(R.id.btnBack);
        landscapeButton = view.findViewById(R.id.landscape);
        portraitButton = view.findViewById(R.id.portrait);
        singleButton = view.findViewById(R.id.single);
        spreadButton = view.findViewById(R.id.spread);
        useTemplateCard = view.findViewById(R.id.btnUseTemplate);
        editTitleView = view.findViewById(R.id.txtEdit);
        canvasPickerImage = view.findViewById(R.id.imgCanvasPicker);
        mapTypeLayout = view.findViewById(R.id.layMapType);
        if (editTitleView != null) {
            if (editTitle != null && !editTitle.isEmpty()) {
                editTitleView.setText(editTitle);
            } else {
                editTitleView.setText(R.string.begin_new_book);
            }
        }

        // Cleared first so a recreated view does not append the four names a second time.
        if (pageTypeNames != null) {
            pageTypeNames.clear();
            pageTypeNames.add(getString(R.string.blank));
            pageTypeNames.add(getString(R.string.lined));
            pageTypeNames.add(getString(R.string.grid));
            pageTypeNames.add(getString(R.string.dot_grid));
        }

        if (canvasPickerImage != null) {
            canvasPickerImage.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (landscapeButton != null) {
            landscapeButton.setOnClickListener(this);
        }
        if (portraitButton != null) {
            portraitButton.setOnClickListener(this);
        }
        if (singleButton != null) {
            singleButton.setOnClickListener(this);
        }
        if (spreadButton != null) {
            spreadButton.setOnClickListener(this);
        }
        if (useTemplateCard != null) {
            useTemplateCard.setOnClickListener(this);
        }

        // On tablets the type bar is narrowed to 1200 divided by the screen density, rounded: at
        // density 2.0 that is 600 pixels.
        if (AppUtils2.isTablet(hostActivity)) {
            if (mapTypeLayout != null) {
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mapTypeLayout.getLayoutParams();
                layoutParams.width = (int) (1200 / hostActivity.getResources().getDisplayMetrics().density + 0.5f);
                mapTypeLayout.setLayoutParams(layoutParams);
            }

            // Spans follow the device's current orientation, not the page orientation field: 4
            // columns in landscape and 3 in portrait on tablets, 2 on phones, all vertical lists.
            int orientation1 = getResources().getConfiguration().orientation;
            GridLayoutManager layoutManager;
            if (orientation1 == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getContext(), 4, 1, false);
                if (pageTypeRecycler != null) {
                    pageTypeRecycler.setLayoutManager(layoutManager);
                }
            } else if (orientation1 == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getContext(), 3, 1, false);
                if (pageTypeRecycler != null) {
                    pageTypeRecycler.setLayoutManager(layoutManager);
                }
            }

        } else {
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, 1, false);
            if (pageTypeRecycler != null) {
                pageTypeRecycler.setLayoutManager(layoutManager);
            }
        }

        // Handler and task are kept so the click handler can post the task and onDestroy can
        // remove it.
        mainHandler = new Handler(Looper.getMainLooper());
        pickerRunnable = new DeferredTask(
                this, 2);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Opens the sheet fully expanded and keeps it hideable so it can be dragged away.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog mBottomSheetDialog) {
            final FrameLayout frameLayout = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                final BottomSheetBehavior<FrameLayout> bottomSheetBehavior = AppUtils.configureBottomSheets(frameLayout, BottomSheetBehavior.STATE_EXPANDED, frameLayout, true, frameLayout);
                bottomSheetBehavior.setHideable(true);
            }
        }

        if (customRatios != null) {
            customRatios.clear();
            if (AppUtils2.isContextAlive(hostActivity)) {
                // The parsed list must hold at least one ratio, since bookName is taken from the
                // first card.
                final String readAssetFile = AssetUtil.readAssetFile(hostActivity, "custom_ratio.json");
                final CustomRatioResponse data = GsonProvider.getGson().fromJson(readAssetFile, CustomRatioResponse.class);
                customRatios.addAll(data.getCustomRatio());
                bookName = customRatios.get(0).getCardName();
            }
        }

        // Each ratio is rounded as width over height and as height over width and compared as text
        // with ratioString; the first match wins, and with no sample nothing matches.
        boolean ratioFound = false;
        for (int i = 0; i < this.customRatios.size(); ++i) {
            final CustomRatio customRatio = this.customRatios.get(i);
            final String decimalValueForPWAndPH = "" + AppUtils2.roundTo3Decimals((float) customRatio.getWidth() * 1.0f / (float) customRatio.getHeight());
            final String decimalValueForPWAndPHReverse = "" + AppUtils2.roundTo3Decimals((float) customRatio.getHeight() * 1.0f / (float) customRatio.getWidth());
            if (decimalValueForPWAndPH.equalsIgnoreCase(ratioString) || decimalValueForPWAndPHReverse.equalsIgnoreCase(ratioString)) {
                ratioIndex = i;
                ratioFound = true;
                break;
            }
        }

        // The sample size is offered as an extra "Custom" ratio only when no listed ratio matches it
        if (!ratioFound && sampleWidth > 0 && sampleHeight > 0) {
            // Putting the custom entry first shifts every listed ratio by one, hence
            // defaultRatioIndex 2 and ratioIndex 0; e.g. an unmatched 1000x700 sample appears as
            // "Custom" with ratio "1000x700".
            CustomRatio customRatio = new CustomRatio();
            customRatio.setNo(-1);
            customRatio.setName("Custom");
            customRatio.setRatio((int) sampleWidth + "x" + (int) sampleHeight);
            customRatio.setWidth((int) sampleWidth);
            customRatio.setHeight((int) sampleHeight);
            this.customRatios.add(0, customRatio);
            defaultRatioIndex = 2;
            ratioIndex = 0;
        }

        if (AppUtils2.isContextAlive(hostActivity) && cyoRecycler != null) {
            Activity context = hostActivity;
            customRatioAdapter = new CustomRatioAdapter(new ImageLoader(context), context, cyoRecycler, customRatios);
            customRatioAdapter.listener = this;
            cyoRecycler.setAdapter(customRatioAdapter);
            // Set after the adapter is attached so the chosen ratio shows as selected once the
            // list binds.
            customRatioAdapter.selectedIndex = ratioIndex;
        }

        // Tablets start in landscape and phones in portrait, replacing the orientation onCreate
        // derived from the sample.
        if (AppUtils2.isActivityAlive(hostActivity) && AppUtils2.isTablet(hostActivity)) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            portraitButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            landscapeButton.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isSpread) {
            spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            singleButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            spreadButton.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each rgb value is normalised before parsing; the last entry equal to bgColorInt sets
        // colorIndex, and on any exception the colors read so far stay in the list and the error
        // is printed.
        ArrayList<Integer> arrayList = this.colorList;
        try {
            final JSONArray colorsArray = new JSONObject(AssetUtil.readAssetFile(hostActivity, "create_colors.json")).getJSONArray("colors");

            arrayList.clear();
            for (int i = 0; colorsArray != null && i < colorsArray.length(); i++) {
                final JSONObject colorsObj = colorsArray.getJSONObject(i);
                final int color = Color.parseColor(AppUtils2.normalizeHexColor(colorsObj.getString("rgb")));
                if (color == bgColorInt) {
                    colorIndex = i;
                }
                arrayList.add(color);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (AppUtils2.isContextAlive(hostActivity) && fontRecycler != null) {
            // The color palette is shown in fontRecycler.
            colorAdapter = new ColorAdapter(0, arrayList);
            colorAdapter.listener = this;
            fontRecycler.setAdapter(colorAdapter);
            colorAdapter.selectedPosition = colorIndex;
        }

        if (AppUtils2.isContextAlive(hostActivity) && pageTypeRecycler != null) {
            pageTypeAdapter = new PlannerTabAdapter(pageTypeNames);
            pageTypeAdapter.handler = this;
            pageTypeAdapter.setSpread(isSpread);
            // The stored grid code is turned into a row position before the list binds.
            pageTypeAdapter.selectedPosition = gridStyleToIndex(gridStyle);
            pageTypeRecycler.setAdapter(pageTypeAdapter);
            // Runs only after the page-type adapter exists, since it pushes the palette color into
            // that adapter.
            updateColorSelection();
        }

        // Placed after the adapter is created because both size methods write the page size into
        // it.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeSize();
        } else {
            applyPortraitSize();
        }

        // Posted so the scroll tasks run after the lists have laid out; the ratio list waits a
        // further 30 ms.
        if (pageTypeRecycler != null) {
            pageTypeRecycler.post(new ScrollToPositionTask(this, 0));
        }

        if (fontRecycler != null) {
            fontRecycler.post(new ScrollToPositionTask(this, 1));
        }

        if (cyoRecycler != null) {
            cyoRecycler.postDelayed(new ScrollToPositionTask(this, 2), 30);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Back reports false and close reports true to dismissCallback.
            case R.id.btnBack:
                closeSheet(false);
                break;

            case R.id.btnClose:
                closeSheet(true);
                break;

            case R.id.btnUseTemplate:
                // The page size comes from the adapter, which the size methods set from the chosen
                // ratio and orientation.
                if (pageTypeAdapter != null) {
                    float pageWidth = pageTypeAdapter.width;
                    float pageHeight = pageTypeAdapter.height;
                    this.pageHeight = pageHeight;
                    this.pageWidth = pageWidth;

                    PageDesign pageDesign = new PageDesign();
                    pageDesign.setPreviewOriginall(false);
                    pageDesign.setWidth(pageWidth);
                    pageDesign.setHeight(pageHeight);
                    pageDesign.setIsOffline(1);
                    pageDesign.setIsFree(1);
                    pageDesign.setIsEditSaved(false);
                    pageDesign.setSizeInPx(true);
                    pageDesign.setChanged(true);
                    pageDesign.setIsCYO(Boolean.TRUE);

                    BackgroundJson backgroundJsonObjectModel = new BackgroundJson();
                    try {
                        String colorHex;
                        // A palette color is used only for positions 1 to size minus 1; position 0
                        // or an out-of-range index falls back to pickedColor, e.g. colorIndex 0
                        // gives pickedColor as hex.
                        if (colorIndex > 0 && colorIndex < colorList.size()) {
                            colorHex = AppUtils2.toHexColor(colorList.get(colorIndex));
                        } else {
                            colorHex = AppUtils2.toHexColor(pickedColor);
                        }
                        backgroundJsonObjectModel.setBackgroundColor(colorHex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Page-type names map back to stored codes (Dot Grid 1, Grid 2, Lined 3); a
                    // null or other name gives 0, blank.
                    int gridStyleValue = 0;
                    if (pageType != null) {
                        switch (pageType) {
                            case "Dot Grid" -> gridStyleValue = 1;
                            case "Grid" -> gridStyleValue = 2;
                            case "Lined" -> gridStyleValue = 3;
                            default -> gridStyleValue = 0;
                        }
                    }
                    backgroundJsonObjectModel.setBackgroundGridStyle(gridStyleValue);
                    backgroundJsonObjectModel.setBackgroundIsSpread(isSpread);
                    pageDesign.setBackgroundJson(backgroundJsonObjectModel);

                    pageDesign.setFrameJson(new FrameJson());
                    pageDesign.setTextJson(new ArrayList<>());
                    pageDesign.setStickerJson(new ArrayList<>());
                    pageDesign.setSvgStickerJson(new ArrayList<>());

                    Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Roboto Mono Regular.ttf");
                    // Builds one page for single layout or two halves for a spread, each with an
                    // empty text block.
                    pageDesign.setPlannerJson(createPlannerPages(pageWidth, pageHeight, isSpread));

                    // The current time in milliseconds serves as the design's main id.
                    pageDesign.setMainUUID(String.valueOf(System.currentTimeMillis()));

                    // With a listener the design is handed over, logged and the sheet closed, and
                    // the storage and editor steps below are skipped.
                    if (templateListener != null) {
                        templateListener.onEditorPageAdded(pageDesign);
                        sendCreateDesignEvent();
                        closeSheet(true);
                        return;
                    }

                    final ArrayList<PageDesign> pageDesigns = new ArrayList<>();
                    pageDesigns.add(pageDesign);

                    final JournalTemplate journalTemplate = new JournalTemplate();
                    journalTemplate.setJsonListObjArrayList(pageDesigns);
                    journalTemplate.setShowLastEditDialog(true);
                    journalTemplate.setJournalType(journalType);
                    // The template name is read from the store's extra field right after the
                    // addUniqueName call.
                    DesignNameStore.getInstance().addUniqueName("Untitled", false);
                    journalTemplate.setTemplateName((String) DesignNameStore.getInstance().extra);

                    // Only planners get a random cover color; pages keep none.
                    if (journalType == 2) {
                        Random random = new Random();
                        journalTemplate.setCoverColor(coverColors.get(random.nextInt(coverColors.size())));
                    }

                    if (folderLinkId != null && !folderLinkId.isEmpty()) {
                        journalTemplate.setFolderLinkId(folderLinkId);
                    }

                    // Storage needs both helpers, which onDestroy sets to null, so a click after
                    // destroy stores nothing and only logs the event.
                    if (activityHelper != null && saveService != null) {
                        PlannerActionHandler.getInstance().assignCloneToSecondary(journalTemplate);
                        String insertedTemplateId = saveService.insertDesign(new DesignEntry(1, journalTemplate), true);
                        // A parsed id of -1 means nothing was stored, and no editor is opened.
                        int currentTemplateID = Integer.parseInt(insertedTemplateId);
                        if (currentTemplateID != -1) {
                            // The new planner syncs as every stored design does (the overview's
                            // syncDesignChanges after a save, the new folder's queueDesignUpload):
                            // a signed-in user's upload queue takes the stored row, which it sends
                            // once the user pays (the queue checks billing and the connection).
                            if (AppPreferences.getInstance().isUserSignedIn()) {
                                DesignRequests.queueDesignUpload(hostActivity, new FilePicker(hostActivity).loadDesignById(currentTemplateID, true), () -> { });
                            }
                            // Gives the page_layout value, e.g. "landscape spread" or "portrait
                            // single".
                            String ratio = orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
                            // The bundle's "orientation" key carries this pageSize constant, not
                            // the orientation field.
                            int size = AppConstants.pageSize;

                            if (AppUtils2.isContextAlive(hostActivity)) {
                                // Planners open the planner editor, which also gets the id, name
                                // and folder as direct intent extras; other types open the page
                                // editor with the bundle only.
                                if (journalType == 2) {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        ViewUtils.isNewDesign = true;

                                        Intent intent2 = new Intent(hostActivity, PW_YourPlannerEditActivity.class);
                                        intent2.putExtra("is_offline", 0);
                                        intent2.putExtra("is_come_from_my_design", true);
                                        intent2.putExtra("re_edit_id", currentTemplateID);
                                        intent2.putExtra("template_name", journalTemplate.getTemplateName());
                                        intent2.putExtra("folder_link_id", folderLinkId);

                                        Bundle designBundle = new Bundle();
                                        designBundle.putInt("orientation", size);
                                        designBundle.putInt("re_edit_id", currentTemplateID);
                                        designBundle.putInt("is_custom_design", 1);
                                        designBundle.putString("template_name", journalTemplate.getTemplateName());
                                        designBundle.putString("cover_img", journalTemplate.getCoverImg());
                                        designBundle.putString("cover_color", journalTemplate.getCoverColor());
                                        designBundle.putInt("journal_type", journalType);
                                        designBundle.putBoolean("is_blank_page", true);
                                        designBundle.putInt("selected_color", selectedBgColor);
                                        designBundle.putString("page_type", pageType);
                                        designBundle.putString("folder_link_id", folderLinkId);
                                        designBundle.putString("name", bookName);
                                        designBundle.putString("is_from", "new_planner");

                                        // Float concatenation gives text such as "1200.0*800.0".
                                        String pageSize = pageWidth + "*" + pageHeight;
                                        designBundle.putString("page_size", pageSize);
                                        designBundle.putString("template_type", "Planner");

                                        if (isSpread) {
                                            designBundle.putString("page_layout", ratio + " spread");
                                        } else {
                                            designBundle.putString("page_layout", ratio + " single");
                                        }

                                        // The template is assigned to the handler's primary slot
                                        // before the editor starts, as it was to the secondary
                                        // slot before the insert.
                                        PlannerActionHandler.getInstance().assignCloneToPrimary(journalTemplate);
                                        intent2.putExtra("bundle", designBundle);
                                        startActivity(intent2);
                                    }
                                } else {
                                    Intent intent = new Intent(hostActivity, PW_EditorActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(
                                            "orientation", size
                                    );
                                    bundle.putInt("re_edit_id", currentTemplateID);
                                    bundle.putInt("is_custom_design", 1);
                                    bundle.putString("template_name", journalTemplate.getTemplateName());
                                    bundle.putString("cover_img", journalTemplate.getCoverImg());
                                    bundle.putString("cover_color", journalTemplate.getCoverColor());
                                    bundle.putInt("journal_type", journalType);
                                    bundle.putBoolean("is_blank_page", true);
                                    bundle.putInt("selected_color", selectedBgColor);

                                    String pageSize = pageWidth + "*" + pageHeight;
                                    bundle.putString("page_size", pageSize);
                                    bundle.putString("page_type", pageType);
                                    bundle.putString("folder_link_id", folderLinkId);
                                    bundle.putString("name", bookName);
                                    bundle.putString("template_type", "Pages");
                                    bundle.putString("is_from", "new_page");

                                    if (isSpread) {
                                        bundle.putString("page_layout", ratio + " spread");
                                    } else {
                                        bundle.putString("page_layout", ratio + " single");
                                    }

                                    PlannerActionHandler.getInstance().assignCloneToPrimary(journalTemplate);
                                    intent.putExtra("bundle", bundle);
                                    startActivity(intent);
                                }

                                // The sheet closes after an editor is launched, and only while the
                                // host is alive.
                                closeSheet(true);
                            }
                        }
                    }
                    // Logged whether or not a design was stored.
                    sendCreateDesignEvent();
                }
                break;

            case R.id.imgCanvasPicker:
                // Taps are ignored while this is set, and the stored task is posted 500 ms after
                // the first tap.
                if (isPickerOpening) return;
                isPickerOpening = true;
                if (mainHandler != null && pickerRunnable != null) {
                    mainHandler.postDelayed(pickerRunnable, 500);
                }
                try {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        var builder = ColorPickerDialog.create(hostActivity);
                        if (builder != null) {
                            builder.callback = new BlankPageColorCallback(
                                    this, 5);
                            builder.showHexWithoutAlpha();
                            builder.setCancelable(false);

                            // The picker starts from the same color the background would use: the
                            // palette entry for positions above 0, otherwise pickedColor.
                            if (colorIndex > 0 && colorIndex < colorList.size()) {
                                builder.sentinelValue = colorList.get(colorIndex);
                            } else {
                                builder.sentinelValue = pickedColor;
                            }
                            builder.show();
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;

            case R.id.landscape:
                // Landscape can always be chosen; the page size is recomputed with width as the
                // longer side.
                orientation = Configuration.ORIENTATION_LANDSCAPE;
                landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                portraitButton.setBackgroundColor(Color.TRANSPARENT);
                applyLandscapeSize();
                break;

            case R.id.portrait:
                // Portrait is refused while the default ratio is chosen, so that ratio stays
                // landscape.
                if (ratioIndex != defaultRatioIndex) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                    portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                    landscapeButton.setBackgroundColor(Color.TRANSPARENT);
                    applyPortraitSize();
                }
                break;

            case R.id.single:
                // The adapter is told the layout so its preview cards show single pages.
                isSpread = false;
                singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                spreadButton.setBackgroundColor(Color.TRANSPARENT);
                if (pageTypeAdapter != null) {
                    pageTypeAdapter.setSpread(isSpread);
                }
                break;

            case R.id.spread:
                // The adapter is told the layout so its preview cards show a spread.
                isSpread = true;
                spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                singleButton.setBackgroundColor(Color.TRANSPARENT);
                if (pageTypeAdapter != null) {
                    pageTypeAdapter.setSpread(isSpread);
                }
                break;
        }
    }

    // ------------------------------------------------------------
    // onDestroy / onDestroyView
    // ------------------------------------------------------------

    @Override
    public void onDestroy() {
        // Releases adapters, lists and helpers, and removes the pending picker task so it cannot
        // run after destroy; each block checks for null first, so a second call after closeSheet
        // finds little left to clear.
        super.onDestroy();
        if (customRatioAdapter != null) {
            customRatioAdapter = null;
        }
        if (pageTypeAdapter != null) {
            pageTypeAdapter = null;
        }
        if (customRatios != null) {
            customRatios.clear();
            customRatios = null;
        }
        if (pageTypeNames != null) {
            pageTypeNames.clear();
            pageTypeNames = null;
        }
        if (activityHelper != null) {
            activityHelper = null;
        }
        if (saveService != null) {
            saveService = null;
        }
        if (colorAdapter != null) {
            colorAdapter = null;
        }

        if (mainHandler != null && pickerRunnable != null) {
            mainHandler.removeCallbacks(pickerRunnable);
            mainHandler = null;
            pickerRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching each list's adapter makes the list drop its reference; only the close button
        // has its listener cleared, the other views are just set to null.
        super.onDestroyView();
        if (cyoRecycler != null) {
            cyoRecycler.removeAllViews();
            cyoRecycler.setAdapter(null);
            cyoRecycler = null;
        }
        if (pageTypeRecycler != null) {
            pageTypeRecycler.removeAllViews();
            pageTypeRecycler.setAdapter(null);
            pageTypeRecycler = null;
        }
        if (fontRecycler != null) {
            fontRecycler.removeAllViews();
            fontRecycler.setAdapter(null);
            fontRecycler = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (useTemplateCard != null) {
            useTemplateCard = null;
        }
        if (landscapeButton != null) {
            landscapeButton = null;
        }
        if (portraitButton != null) {
            portraitButton = null;
        }
        if (singleButton != null) {
            singleButton = null;
        }
        if (spreadButton != null) {
            spreadButton = null;
        }
        if (editTitleView != null) {
            editTitleView = null;
        }
        if (mapTypeLayout != null) {
            mapTypeLayout = null;
        }
        if (canvasPickerImage != null) {
            canvasPickerImage = null;
        }
    }

    // ------------------------------------------------------------
    // onResume
    // ------------------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();

        // Only with billing enabled, the ratio and color lists are rebound on each resume so their
        // items redraw from current state.
        if (AppPreferences.getInstance().isBillingEnabled()) {
            if (customRatioAdapter != null) {
                customRatioAdapter.notifyDataSetChanged();
            }
            if (colorAdapter != null) {
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    // ------------------------------------------------------------
    // onRatioSelected / onColorSelected / onSelectionCleared
    // ------------------------------------------------------------

    public void applyLandscapeSize() {
        // Takes the chosen ratio, swaps sides so width is at least height, and writes the
        // truncated sizes to the page-type adapter: 800x1200 becomes 1200x800; nothing happens
        // when the list is empty or ratioIndex is past its end.
        float cardWidth;
        if (customRatios != null && !customRatios.isEmpty() && customRatios.size() > ratioIndex) {
            cardWidth = customRatios.get(ratioIndex).getWidth();
            float cardHeight = customRatios.get(ratioIndex).getHeight();

            if (cardHeight > cardWidth) {
                float temp = cardHeight;
                cardHeight = cardWidth;
                cardWidth = temp;
            }

            pageTypeAdapter.width = (int) cardWidth;
            pageTypeAdapter.height = (int) cardHeight;
            pageTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of applyLandscapeSize with height as the longer side: 1200x800 becomes 800x1200;
     * nothing happens for an empty list or an index past its end.
     */
    public void applyPortraitSize() {
        float cardWidth;
        if (customRatios != null && customRatios.size() > 0 && customRatios.size() > ratioIndex) {
            cardWidth = customRatios.get(ratioIndex).getWidth();
            float cardHeight = customRatios.get(ratioIndex).getHeight();

            if (cardWidth > cardHeight) {
                float temp = cardWidth;
                cardWidth = cardHeight;
                cardHeight = temp;
            }

            pageTypeAdapter.width = (int) cardWidth;
            pageTypeAdapter.height = (int) cardHeight;
            pageTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Paints the page-type cards with the palette color at colorIndex; nothing changes when the
     * palette is empty or the index is past its end, and pickedColor is not used here.
     */
    public void updateColorSelection() {
        if (!colorList.isEmpty() && colorList.size() > colorIndex) {
            int selectedColor = colorList.get(colorIndex);
            if (pageTypeAdapter != null) {
                pageTypeAdapter.cardColor = selectedColor;
                pageTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Choosing the default ratio forces landscape; any other ratio keeps the current orientation,
     * and the size is then recomputed for it, so for the default ratio the landscape size is
     * applied twice.
     */
    @Override
    public void onRatioSelected(int i) {
        ratioIndex = i;
        if (ratioIndex == defaultRatioIndex) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            portraitButton.setBackgroundColor(Color.TRANSPARENT);
            applyLandscapeSize();
        }

        customRatioAdapter.selectedIndex = ratioIndex;
        customRatioAdapter.notifyDataSetChanged();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeSize();
        } else {
            applyPortraitSize();
        }
    }

    @Override
    public void onColorSelected(int selectedPosition) {
        colorIndex = selectedPosition;
        colorAdapter.selectedPosition = selectedPosition;
        colorAdapter.notifyDataSetChanged();
        updateColorSelection();
    }

    @Override
    public void onColorPicked(int color) {
        selectedBgColor = color;
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onPageTypeSelected(int selectedPosition) {
        if (pageTypeRecycler != null) {
            pageTypeRecycler.smoothScrollToPosition(selectedPosition);
        }
        gridStyle = selectedPosition;
        pageTypeAdapter.selectedPosition = selectedPosition;
        pageTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageTypeNameSelected(final String pageType) {
        // Read by the use-template click, which maps the name to a grid code.
        this.pageType = pageType;
    }

    @Override
    public void onNameChanged(final String bookName) {
        // Becomes the size name in analytics and the editor bundle.
        this.bookName = bookName;
    }

    // ------------------------------------------------------------
    // onConfigurationChanged (to adjust GridLayoutManager spans)
    // ------------------------------------------------------------

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GridLayoutManager layoutManager;
        // Only tablets change spans on rotation, 4 in landscape and 3 in portrait; phones keep the
        // 2 columns set in onCreateView.
        if (AppUtils2.isTablet(hostActivity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getContext(), 4, 1, false);
                if (pageTypeRecycler != null) {
                    pageTypeRecycler.setLayoutManager(layoutManager);
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getContext(), 3, 1, false);
                if (pageTypeRecycler != null) {
                    pageTypeRecycler.setLayoutManager(layoutManager);
                }
            }
        }

    }

    /**
     * Builds one page at the given left offset and top 34 with the layer, pak and sticker indexes
     * all equal to index, holding one empty text block that fills the page in 31-size Roboto Mono
     * with 34-unit lines.
     */
    public static PlannerJson createBlankPage(float width, float height, float left, int index) {
        PlannerJson planner = new PlannerJson();
        planner.setLayerIndex(index);
        planner.setPakIndex(index);
        planner.setStickerIndex(index);
        planner.setWidth(width);
        planner.setHeight(height);
        planner.setDocWidth(width);
        planner.setDocHeight(height);
        planner.setLeft(left);
        planner.setTop(34f);
        planner.setAngle(0.0);
        planner.setVisible(true);
        planner.setOpacity(100);
        planner.setReEdited(true);

        ArrayList<PlannerText> plannerTexts = new ArrayList<>();
        PlannerText textItem = new PlannerText();

        float fontSize = 31f;
        int textWidth = Math.round(planner.getWidth());
        int textHeight = Math.round(planner.getHeight());
        float lineHeight = 34f;

        // Both counts floor height over 34 and are equal for non-negative sizes: a 732-high page
        // gives 21 lines.
        int fullLineCount = textHeight / 34;
        int svgLineCount = (int) (textHeight / lineHeight);

        textItem.setText("");
        textItem.setId(View.generateViewId());
        textItem.setSvgX(0f);
        textItem.setSvgY(0f);
        textItem.setSvgW(textWidth);
        textItem.setSvgH(textHeight);
        textItem.setSvgFontSize(fontSize);
        textItem.setSvgDy(1f);
        textItem.setReqLineHeight(lineHeight);
        textItem.setCurrIndex(0);
        textItem.setSvgLineCount(svgLineCount);
        textItem.setTextAlign(1);
        textItem.setFontName("fonts/Roboto Mono Regular.ttf");
        textItem.setFontColor(AppUtils2.toHexColor(Color.BLACK));
        textItem.setSize(fontSize);
        textItem.setBullet("");

        // Calculate svgBaseLine
        textItem.setSvgBaseLine((textHeight - fullLineCount * 34) / 2f + lineHeight - 2f);

        plannerTexts.add(textItem);
        planner.setPlannerTexts(plannerTexts);

        return planner;
    }

    /**
     * Keeps a 34-unit margin on every side, so 68 comes off the height and off each page's width;
     * spread width 2400 and height 800 give two 1132x732 pages at left 34 and 1234, single width
     * 1200 gives one 1132x732 page at left 34.
     */
    public static ArrayList<PlannerJson> createPlannerPages(float width, float height, boolean isSpread) {

        ArrayList<PlannerJson> roomDatabase = new ArrayList<>();
        float h = height - 68f;

        if (isSpread) {
            float w = width / 2;
            w = w - 68f;

            roomDatabase.add(createBlankPage(w, h, 34f, 0));
            roomDatabase.add(createBlankPage(w, h, 34f + (width / 2), 1));
        } else {
            float w = width - 68f;
            roomDatabase.add(createBlankPage(w, h, 34f, 0));
        }

        return roomDatabase;
    }

    /** The page-type row bound as selected names its type: kept as the sheet's page type. */
    @Override
    public void onPageTypeSelected(String pageType) {
        onPageTypeNameSelected(pageType);
    }

    /** A page-type row was tapped: its name becomes the sheet's page type. */
    @Override
    public void applyPageType(String pageType) {
        onPageTypeNameSelected(pageType);
    }

    /** A page-type row was tapped: the list selects and scrolls to it. */
    @Override
    public void setSelectedPosition(int position) {
        // Goes through the int overload, which also stores the position in gridStyle.
        onPageTypeSelected(position);
    }
}

/*
 * Runs a bottom-sheet dialog where the user sets up a new blank page or planner: page ratio,
 * landscape or portrait, single or spread, background colour and ruling style. onAttach keeps the
 * host activity, onCreate reads any sample page passed in, onCreateView binds the views, and
 * onViewCreated loads the ratio and colour lists from assets and builds the three adapters.
 * Selection callbacks and onClick change shared fields: ratioIndex, orientation, isSpread,
 * selectedColorIndex and pageType. They also write the chosen page width and height into the pages
 * adapter. The use-template button reads those back and builds a PageTemplate. It either hands the
 * template to a listener or saves it as a new design and opens an editor activity.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Serves as the click listener for every button in the sheet. It also receives callbacks from its
 * adapters and the colour picker: ratio, grid style, page type, name and colour selections.
 */
public class LayoutStyleFactory extends BaseBottomSheetFragment implements View.OnClickListener, ColorPickerListener {
    /**
     * Starting value for ratioIndex, which picks the first entry of customRatios unless
     * onViewCreated finds a better match.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Both helpers are created in onCreate and nulled in onDestroy. The save path in onClick runs
     * only while both are non-null.
     */
    public RowExistenceChecker rowChecker;
    public FilePicker filePicker;
    public ImageView canvasPickerButton, closeButton, backButton;
    public RecyclerView cyoRecycler, pageTypeRecycler, fontRecycler;
    public ElasticCardView useTemplateCard;

    public TextView landscapeButton, portraitButton, singleButton, spreadButton, titleText;

    public LinearLayout mapTypeLayout;
    public RatioPickerAdapter ratioAdapter;
    public PlannerPagesAdapter pagesAdapter;
    public Activity hostActivity;

    /**
     * Holds PageRatio entries read from custom_ratio.json. A "Custom" entry is inserted at
     * position 0 when the incoming sample size matches none of them. ratioIndex indexes this list.
     */
    public ArrayList customRatios = new ArrayList<>();
    /**
     * The order Blank, Lined, Grid, Dot Grid must stay as it is, because mapGridStyleToIndex and
     * the typeId switch in onClick assume positions 0 to 3 in this order.
     */
    public ArrayList pageTypeNames = new ArrayList<>();
    public ColorSwatchAdapter colorAdapter = null;
    /**
     * Colour ints parsed from create_colors.json. Index 0, or any index past the end, makes the
     * picker and the saved background use pickedBgColor instead of a list entry.
     */
    public final ArrayList colorValues = new ArrayList<>();

    public Handler mainHandler;
    /**
     * Posted 500 ms after the canvas picker opens. isPickerClickLocked stops a second tap from
     * opening another picker while the flag is set.
     */
    public DelayedRunnable4 pickerDelayedRunnable;
    public boolean isPickerClickLocked;

    public String backgroundColorHex;
    /**
     * Rounded width/height quotient of the incoming sample page, kept as text. It is compared as a
     * string against each ratio in onViewCreated, in both orientations.
     */
    public String targetRatio;
    /**
     * Set through onPageTypeSelected. The typeId switch in onClick compares it against the
     * literals "Grid", "Lined" and "Dot Grid"; null or any other text gives style 0.
     */
    public String pageType;
    public String folderLinkId;
    public String titleOverride;

    public int ratioIndex = INITIAL_INDEX;
    public int gridStyle = 0;
    public int selectedColorIndex = 0;
    /**
     * Position of the ratio entry for which portrait is refused and landscape is forced. It is 1
     * on tablets. It becomes 2 on phones in onCreate, and moves up by one when a custom entry is
     * inserted at the front in onViewCreated.
     */
    public int defaultRatioIndex = 1;

    /**
     * Parsed from the background_color argument. It preselects the matching swatch, and stays 0
     * when no colour was passed.
     */
    public int backgroundColorInt;

    public BooleanCallback dismissCallback;
    /**
     * Holds the colour reported by onColorPicked. Only the analytics event and the editor bundles
     * report it.
     */
    public int selectedColor;

    /**
     * pageWidth and pageHeight are copied from the pages adapter when the page is created. The
     * sample size comes from the arguments, and both values must be positive for it to count as an
     * incoming page.
     */
    public float pageWidth, pageHeight, sampleWidth = 0, sampleHeight = 0;
    /**
     * Uses the same codes as Configuration: 2 is landscape and 1 is portrait.
     */
    public int orientation = 2;
    public boolean isSpread = false;


    /**
     * Starts as the card name of the first ratio entry and is replaced through onNameChanged. It
     * is sent as "size" in analytics and as "name" in the editor bundles.
     */
    public String pageName;

    /**
     * A value of 2 routes creation to the planner editor and gives the design a random cover
     * colour. Any other value opens the page editor.
     */
    public int journalType = 1;
    /**
     * The int -1 is 0xFFFFFFFF, so until it is changed the fallback background is opaque white.
     */
    public int pickedBgColor = -1;
    public PlannerEditListener plannerEditListener;
    /**
     * Cover colour strings. A random one is chosen only when journalType is 2.
     */
    public final ArrayList coverColors = new ArrayList<>();


    public LayoutStyleFactory() {
        SharedHelpers.addFour(coverColors, "#FFD1DC", "#B1E1C1", "#AEDFF7", "#D8C4E8");
        SharedHelpers.addFour(coverColors, "#E2725B", "#8D964B", "#E7D5B4", "#6E7F80");
        SharedHelpers.addFour(coverColors, "#B0AFAF", "#333333", "#D4AF37", "#3F8CBD");
        coverColors.add("#FF6F61");
        coverColors.add("#50C878");
        coverColors.add("#001F3F");
    }

    /**
     * Converts a background grid-style code into a position in pageTypeNames. It is the inverse of
     * the typeId switch in onClick: 1 (Dot Grid) goes to 3, 2 (Grid) to 2, 3 (Lined) to 1, and
     * anything else to 0 (Blank).
     */
    public static int mapGridStyleToIndex(int gridStyle) {
        switch (gridStyle) {
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * Builds one planner sticker placed at top 34 and the given left edge. It holds one empty text
     * element ruled into 34-unit lines in a 31-size monospaced font. The same index is used as
     * layer, pack and sticker index. The leftover height below the last whole line is split evenly
     * above and below. For height 500: lineCount is 14, which uses 476, so 24 is left over, and
     * the baseline is 12 + 34 - 2 = 44.
     */
    public static PlannerSticker createPlannerSticker(float width, float height, float left, int stickerIndex) {
        PlannerSticker sticker = new PlannerSticker();
        sticker.setLayerIndex(stickerIndex);
        sticker.setPakIndex(stickerIndex);
        sticker.setStickerIndex(stickerIndex);

        sticker.setWidth(width);
        sticker.setHeight(height);
        sticker.setDocWidth(width);
        sticker.setDocHeight(height);
        sticker.setLeft(left);
        sticker.setTop(34f);
        sticker.setAngle(0d);
        sticker.setVisible(true);
        sticker.setOpacity(100);
        sticker.setReEdited(true);

        ArrayList<TextElement> textElements = new ArrayList<>();
        TextElement textElement = new TextElement();

        int roundedWidth = Math.round(sticker.getWidth());
        int roundedHeight = Math.round(sticker.getHeight());
        int lineHeight = 34;
        // Integer division drops the partial line. Its remainder is what centres the ruled block
        // in baselineOffset.
        int lineCount = roundedHeight / lineHeight;
        float fontSize = 31;
        float baselineOffset = ((roundedHeight - (lineCount * lineHeight)) / 2f) + lineHeight - 2f;

        textElement.setText("");
        textElement.setId(View.generateViewId());
        textElement.setSvgX(0f);
        textElement.setSvgY(0f);
        textElement.setSvgW(roundedWidth);
        textElement.setSvgH((float) roundedHeight);
        textElement.setSvgFontSize(fontSize);
        textElement.setSvgDy(1f);
        textElement.setReqLineHeight((float) lineHeight);
        textElement.setCurrIndex(0);
        // Float division truncated to int gives the same count as lineCount for any non-negative
        // height.
        textElement.setSvgLineCount((int) (roundedHeight / (float) lineHeight));
        textElement.setTextAlign(1);
        textElement.setFontName("fonts/Roboto Mono Regular.ttf");
        textElement.setFontColor(AppUtils2.hexColorFromInt(Color.BLACK));
        textElement.setSize(fontSize);
        textElement.setBullet("");
        textElement.setSvgBaseLine(baselineOffset);

        textElements.add(textElement);
        sticker.setPlannerTexts(textElements);

        return sticker;
    }

    /**
     * Keeps a 34-unit margin on every side of each sticker, which is why 68 is subtracted. A
     * spread gets one sticker per half, each with its own margins. Example: width 1200, height
     * 800, spread gives two stickers 532 by 732 at lefts 34 and 634. A single page gives one
     * sticker 1132 by 732 at left 34.
     */
    public static ArrayList createPlannerStickers(float width, float height, boolean isSpread) {
        ArrayList stickers = new ArrayList<>();

        float stickerHeight = height - 68f;

        if (isSpread) {
            float halfWidth = width / 2f;
            float stickerWidth = halfWidth - 68f;

            stickers.add(createPlannerSticker(stickerWidth, stickerHeight, 34f, 0));
            stickers.add(createPlannerSticker(stickerWidth, stickerHeight, 34f + halfWidth, 1));
        } else {
            float stickerWidth = width - 68f;
            stickers.add(createPlannerSticker(stickerWidth, stickerHeight, 34f, 0));
        }

        return stickers;
    }

    /**
     * Stores the tapped swatch index in this class and in the colour adapter. It then pushes the
     * matching colour to the pages adapter through applySelectedColor.
     */
    @Override
    public final void onColorSelected(int colorIndex) {
        selectedColorIndex = colorIndex;
        colorAdapter.selectedPosition = colorIndex;
        colorAdapter.notifyDataSetChanged();
        applySelectedColor();
    }

    @Override
    public final void onPickerClosed() {

    }

    /**
     * Does anything only while the fragment is attached. It tells dismissCallback first (true from
     * close or after creation, false from back), then dismisses without a state check, then runs
     * onDestroy directly. Every step in onDestroy is null-guarded, so a later lifecycle call to it
     * repeats nothing harmful. Any throwable is printed and swallowed.
     */
    public final void dismissDialog(boolean flag) {
        try {
            if (isAdded()) {
                if (dismissCallback != null) {
                    dismissCallback.onChanged(flag);
                }
                dismissAllowingStateLoss();
                onDestroy();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Logs the chosen size name, colours, page type, orientation ("landscape" for 2, otherwise
     * "portrait") and spread mode under create_blank_planner_design.
     */
    public final void sendCreateBlankEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("size", pageName);
        bundle.putString("bg_color", AppUtils2.toHexColor(selectedColor));
        bundle.putString("picked_bg_color", AppUtils2.toHexColor(pickedBgColor));
        bundle.putString("is_from", "new_page");
        bundle.putString("page_type", pageType);
        bundle.putString("orientation", orientation == 2 ? "landscape" : "portrait");
        bundle.putString("spread", isSpread ? "spread" : "single");
        Analytics2.getDefaultInstance().logEventAndTrack(bundle, "create_blank_planner_design");
    }

    /**
     * Does nothing when colours have not loaded or the index is past the end. Otherwise it copies
     * the chosen colour into the pages adapter's highlightColor.
     */
    public final void applySelectedColor() {
        if (!colorValues.isEmpty() && colorValues.size() > selectedColorIndex) {

            int selectedColorInt = (int) colorValues.get(selectedColorIndex);
            if (pagesAdapter != null) {
                pagesAdapter.highlightColor = selectedColorInt;
                pagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onColorPicked(int pickedColor) {
        selectedColor = pickedColor;
    }

    /**
     * Landscape sizing. The larger side of the selected ratio goes into itemMargin and the smaller
     * into normalViewType; onClick later reads these as page width and height. A 1080x1920 ratio
     * becomes width 1920, height 1080. An empty or too-short list leaves the adapter untouched.
     */
    public final void applyMinMaxSize() {
        if (customRatios != null && !customRatios.isEmpty() && customRatios.size() > ratioIndex) {

            int w = ((PageRatio) customRatios.get(ratioIndex)).getWidth();
            int h = ((PageRatio) customRatios.get(ratioIndex)).getHeight();
            if (h > w) {
                int width_copy = w;
                w = h;
                h = width_copy;
            }
            pagesAdapter.itemMargin = w;
            pagesAdapter.normalViewType = h;
            pagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Portrait sizing, the mirror of applyMinMaxSize. The smaller side becomes the width, so
     * 1920x1080 becomes width 1080, height 1920.
     */
    public final void applyMaxMinSize() {

        if (customRatios == null || customRatios.size() <= 0 || customRatios.size() <= ratioIndex) {
            return;
        }

        int w = ((PageRatio) customRatios.get(ratioIndex)).getWidth();
        int h = ((PageRatio) customRatios.get(ratioIndex)).getHeight();
        if (w > h) {
            int width_copy = h;
            h = w;
            w = width_copy;
        }
        pagesAdapter.itemMargin = w;
        pagesAdapter.normalViewType = h;
        pagesAdapter.notifyDataSetChanged();
    }

    /**
     * Choosing the default ratio entry forces landscape and updates both orientation buttons. The
     * size is then applied for whatever orientation is in force, so the pages adapter always
     * matches the new ratio.
     */
    @Override
    public final void onRatioSelected(int position) {
        ratioIndex = position;

        if (ratioIndex == defaultRatioIndex) {
            orientation = 2;
            landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            portraitButton.setBackgroundColor(Color.TRANSPARENT);
            applyMinMaxSize();
        }
        ratioAdapter.selectedIndex = ratioIndex;
        ratioAdapter.notifyDataSetChanged();

        if (orientation == 2) {
            applyMinMaxSize();
        } else {
            applyMaxMinSize();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Alias for colorValues, used by the picker and background-colour branches below.
        final ArrayList arrayList = colorValues;
        switch (id) {
            case R.id.btnBack:
                // Back reports false to dismissCallback, while close reports true.
                dismissDialog(false);
                return;
            case R.id.btnClose:
                dismissDialog(true);
                return;
            case R.id.single:
                // The spread flag is also passed to the pages adapter, so its previews change with
                // the button highlight.
                isSpread = false;
                singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                spreadButton.setBackgroundColor(Color.TRANSPARENT);
                if (pagesAdapter != null) {
                    pagesAdapter.setHighlightedAndRefresh(isSpread);
                    return;
                }
                return;
            case R.id.imgCanvasPicker:
                // The lock is set before anything else, so a second tap that arrives while the
                // dialog is being built is ignored.
                if (!isPickerClickLocked) {
                    isPickerClickLocked = true;
                    if (mainHandler != null && pickerDelayedRunnable != null) {
                        mainHandler.postDelayed(pickerDelayedRunnable, 500L);
                    }
                    try {
                        // The picker opens only while the host activity is alive and the fragment
                        // is attached. Any failure while building it is printed and the click
                        // ends.
                        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                            ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(hostActivity);
                            if (colorPickerDialog != null) {
                                colorPickerDialog.callback = new ColorPickCallback(this, 0);
                                colorPickerDialog.prepare();
                                colorPickerDialog.setCancelable(false);

                                // Index 0 or out of range falls back to pickedBgColor. For
                                // example, selectedColorIndex 0 opens at -1 (white), while 3 opens
                                // at colorValues.get(3).
                                if (selectedColorIndex <= 0 || selectedColorIndex >= arrayList.size()) {
                                    colorPickerDialog.sentinelValue = pickedBgColor;
                                } else {
                                    colorPickerDialog.sentinelValue = (int) arrayList.get(selectedColorIndex);
                                }
                                colorPickerDialog.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                }
                return;
            case R.id.landscape:
                orientation = 2;
                landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                portraitButton.setBackgroundColor(Color.TRANSPARENT);
                applyMinMaxSize();
                return;
            case R.id.portrait:
                // Portrait is refused while the default ratio entry is selected, so that entry
                // stays landscape. onRatioSelected enforces the same rule.
                if (this.ratioIndex != this.defaultRatioIndex) {
                    this.orientation = 1;
                    this.portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                    this.landscapeButton.setBackgroundColor(Color.TRANSPARENT);
                    applyMaxMinSize();
                    return;
                }
                return;
            case R.id.spread:
                isSpread = true;
                spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                singleButton.setBackgroundColor(Color.TRANSPARENT);
                if (pagesAdapter != null) {
                    pagesAdapter.setHighlightedAndRefresh(isSpread);
                    return;
                }
                return;
            case R.id.btnUseTemplate:

                if (pagesAdapter != null) {
                    // applyMinMaxSize or applyMaxMinSize left the page width and height in these
                    // two adapter fields, so the page gets the ratio and orientation currently
                    // shown.
                    float suggestedMinimumWidth = pagesAdapter.itemMargin;
                    float suggestedMinimumHeight = pagesAdapter.normalViewType;
                    pageHeight = suggestedMinimumHeight;
                    pageWidth = suggestedMinimumWidth;
                    PageTemplate pageTemplate = new PageTemplate();
                    pageTemplate.setPreviewOriginall(false);
                    pageTemplate.setWidth(suggestedMinimumWidth);
                    pageTemplate.setHeight(suggestedMinimumHeight);
                    pageTemplate.setIsOffline(1);
                    pageTemplate.setIsFree(1);
                    pageTemplate.setIsEditSaved(false);
                    pageTemplate.setSizeInPx(true);
                    pageTemplate.setChanged(true);
                    pageTemplate.setIsCYO(true);

                    BackgroundJson backgroundConfig = new BackgroundJson();
                    try {
                        // Uses the same fallback rule as the picker's initial colour. A conversion
                        // failure is printed, and the background colour is left unset.
                        backgroundConfig.setBackgroundColor(AppUtils2.hexColorFromInt((selectedColorIndex <= 0 || selectedColorIndex >= arrayList.size()) ? pickedBgColor : ((int) arrayList.get(selectedColorIndex))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Converts the page-type label into the grid-style code; this is the inverse
                    // of mapGridStyleToIndex. A null or unmatched label stays 0, which is blank.
                    int typeId = 0;
                    if (pageType != null) {
                        switch (pageType) {
                            case "Grid":
                                typeId = 2;
                                break;
                            case "Lined":
                                typeId = 3;
                                break;
                            case "Dot Grid":
                                typeId = 1;
                                break;
                        }
                    }
                    backgroundConfig.setBackgroundGridStyle(typeId);
                    backgroundConfig.setBackgroundIsSpread(isSpread);
                    pageTemplate.setBackgroundJson(backgroundConfig);

                    pageTemplate.setFrameJson(new FrameJson());
                    pageTemplate.setTextJson(new ArrayList<>());
                    pageTemplate.setStickerJson(new ArrayList<>());
                    pageTemplate.setSvgStickerJson(new ArrayList<>());
                    // The returned Typeface is not kept. The call only reads the same font asset
                    // that createPlannerSticker names in its text element.
                    Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Roboto Mono Regular.ttf");
                    pageTemplate.setPlannerJson(LayoutStyleFactory.createPlannerStickers(suggestedMinimumWidth, suggestedMinimumHeight, isSpread));
                    // The current time in milliseconds, as text, is used as the page UUID.
                    pageTemplate.setMainUUID(String.valueOf(System.currentTimeMillis()));

                    // When a listener is set, the template is handed to it, the event is logged
                    // and the sheet closes. No design is saved and no activity is started.
                    if (plannerEditListener != null) {
                        plannerEditListener.onPageCreated(pageTemplate);
                        sendCreateBlankEvent();
                        dismissDialog(true);
                        return;
                    }

                    // Otherwise the single page is wrapped in a new multi-page design named from
                    // TemplateSession's "Untitled" sequence.
                    ArrayList<PageTemplate> arrayList2 = new ArrayList<>();
                    arrayList2.add(pageTemplate);
                    MultiPageJsonList multiPageJsonList = new MultiPageJsonList();
                    multiPageJsonList.setJsonListObjArrayList(arrayList2);
                    multiPageJsonList.setShowLastEditDialog(true);
                    multiPageJsonList.setJournalType(journalType);
                    TemplateSession.getInstance().createName("Untitled", false);
                    multiPageJsonList.setTemplateName((String) TemplateSession.getInstance().generatedName);

                    if (journalType == 2) {
                        multiPageJsonList.setCoverColor((String) coverColors.get(new Random().nextInt(coverColors.size())));
                    }

                    if (folderLinkId != null && !folderLinkId.isEmpty()) {
                        multiPageJsonList.setFolderLinkId(folderLinkId);
                    }

                    // Saving needs both helpers. The design is stored as a backup before
                    // insertion, and insertDesign must return numeric text. A result of -1 means
                    // no editor is opened and the sheet stays up.
                    if (rowChecker != null && filePicker != null) {
                        ActionDispatcher2.getInstance().setBackupDesign(multiPageJsonList);
                        int designId = Integer.parseInt(filePicker.insertDesign(new ActionCallback(2, multiPageJsonList), true));
                        if (designId != -1) {
                            // The new design syncs as every stored design does (the overview's
                            // syncDesignChanges after a save, the new folder's queueDesignUpload):
                            // a signed-in user's upload queue takes the stored row, which it sends
                            // once the user pays (the queue checks billing and the connection).
                            if (AppPreferences.getInstance().isUserSignedIn()) {
                                DesignRequests.queueDesignUpload(hostActivity, filePicker.loadDesignById(designId, true), () -> { });
                            }
                            String orientationStr = orientation == 2 ? "landscape" : "portrait";
                            // This value goes into the bundles' "orientation" key. The chosen
                            // orientation itself travels in "page_layout" as text such as
                            // "landscape spread".
                            int rgba = ApiConstants.MIN_COUNT;
                            if (AppUtils2.isContextAlive(hostActivity)) {
                                // Planner journals open the planner edit activity with re-edit
                                // extras. The open-the-editor flag is set just before the activity
                                // starts.
                                if (journalType == 2) {
                                    if (AppUtils2.isContextAlive(hostActivity)) {
                                        EdgeToEdgeHelper.openEditorOnLaunch = true;
                                        Intent intent = new Intent(hostActivity, PW_YourPlannerEditActivity.class);
                                        intent.putExtra("is_offline", 0);
                                        intent.putExtra("is_come_from_my_design", true);
                                        intent.putExtra("re_edit_id", designId);
                                        intent.putExtra("template_name", multiPageJsonList.getTemplateName());
                                        intent.putExtra("folder_link_id", folderLinkId);

                                        Bundle bundle = new Bundle();
                                        bundle.putInt("orientation", rgba);
                                        bundle.putInt("re_edit_id", designId);
                                        bundle.putInt("is_custom_design", 1);
                                        bundle.putString("template_name", multiPageJsonList.getTemplateName());
                                        bundle.putString("cover_img", multiPageJsonList.getCoverImg());
                                        bundle.putString("cover_color", multiPageJsonList.getCoverColor());
                                        bundle.putInt("journal_type", journalType);
                                        bundle.putBoolean("is_blank_page", true);
                                        bundle.putInt("selected_color", selectedColor);
                                        bundle.putString("page_type", pageType);
                                        bundle.putString("folder_link_id", folderLinkId);
                                        bundle.putString("name", pageName);
                                        bundle.putString("is_from", "new_planner");
                                        // Float concatenation gives text such as "1920.0*1080.0".
                                        bundle.putString("page_size", pageWidth + "*" + pageHeight);
                                        bundle.putString("template_type", "Planner");
                                        if (isSpread) {
                                            bundle.putString("page_layout", orientationStr.concat(" spread"));
                                        } else {
                                            bundle.putString("page_layout", orientationStr.concat(" single"));
                                        }
                                        // The design copy is cached before startActivity, so it is
                                        // in place when the editor starts.
                                        ActionDispatcher2.getInstance().setDesignCopy(multiPageJsonList);
                                        intent.putExtra("bundle", bundle);
                                        startActivity(intent);
                                    }
                                } else {
                                    // Any other journal type opens the page editor with the same
                                    // design data, tagged "Pages" and "new_page".
                                    Intent intent2 = new Intent(hostActivity, PW_EditorActivity.class);

                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("orientation", rgba);
                                    bundle2.putInt("re_edit_id", designId);
                                    bundle2.putInt("is_custom_design", 1);
                                    bundle2.putString("template_name", multiPageJsonList.getTemplateName());
                                    bundle2.putString("cover_img", multiPageJsonList.getCoverImg());
                                    bundle2.putString("cover_color", multiPageJsonList.getCoverColor());
                                    bundle2.putInt("journal_type", journalType);
                                    bundle2.putInt("selected_color", selectedColor);
                                    bundle2.putString("page_size", pageWidth + "*" + pageHeight);
                                    bundle2.putString("page_type", pageType);
                                    bundle2.putString("folder_link_id", folderLinkId);
                                    bundle2.putString("name", pageName);
                                    bundle2.putString("template_type", "Pages");
                                    bundle2.putString("is_from", "new_page");
                                    if (isSpread) {
                                        bundle2.putString("page_layout", orientationStr.concat(" spread"));
                                    } else {
                                        bundle2.putString("page_layout", orientationStr.concat(" single"));
                                    }
                                    bundle2.putBoolean("is_blank_page", true);
                                    ActionDispatcher2.getInstance().setDesignCopy(multiPageJsonList);
                                    intent2.putExtra("bundle", bundle2);
                                    startActivity(intent2);
                                }
                                // The sheet closes only after an editor was launched, which needs
                                // a live host activity and a valid design id.
                                dismissDialog(true);
                            }
                        }
                    }

                    // The event is logged whenever the pages adapter exists, even when no save or
                    // launch happened.
                    sendCreateBlankEvent();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only tablets react. The page-type grid is rebuilt with 4 in landscape and 3 in portrait, the
     * same values onCreateView uses. Phones keep the layout set there.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTablet(this.hostActivity)) {
            if (configuration.orientation == 2) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, 1, false);
                if (this.pageTypeRecycler != null) {
                    this.pageTypeRecycler.setLayoutManager(gridLayoutManager);
                }
            } else if (configuration.orientation == 1) {
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3, 1, false);
                if (this.pageTypeRecycler != null) {
                    this.pageTypeRecycler.setLayoutManager(gridLayoutManager2);
                }
            }
        }
    }


    /**
     * Creates the save helpers from the host activity and reads the arguments. Phones use ratio
     * entry 2 as the default.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.BSDStyle);
        setFullHeight(true);
        this.rowChecker = new RowExistenceChecker(this.hostActivity);
        this.filePicker = new FilePicker(this.hostActivity);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.journalType = arguments.getInt("journal_type");
            this.sampleWidth = arguments.getFloat("sample_width");
            this.sampleHeight = arguments.getFloat("sample_height");
            if (AppUtils2.isContextAlive(this.hostActivity) && !AppUtils2.isTablet(this.hostActivity)) {
                this.defaultRatioIndex = 2;
            }
            // Both sample sides must be positive before the incoming page's spread flag, colour
            // and grid style are adopted. Orientation follows the longer side, so 1200 by 800
            // gives 2. targetRatio is built from 1200/800 = 1.5.
            if (this.sampleWidth > 0.0f && this.sampleHeight > 0.0f) {
                this.isSpread = arguments.getBoolean("background_is_spread");
                this.backgroundColorHex = arguments.getString("background_color");
                String str = this.backgroundColorHex;
                if (str != null && !str.isEmpty()) {
                    // The hex text must be a format Color.parseColor accepts, or the call throws.
                    this.backgroundColorInt = Color.parseColor(this.backgroundColorHex);
                }
                this.gridStyle = arguments.getInt("background_grid_style");
                this.orientation = this.sampleWidth > this.sampleHeight ? 2 : 1;
                this.targetRatio = "" + AppUtils2.roundTo3(this.sampleWidth / this.sampleHeight);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_blank_page_and_book_bottom_dialog, viewGroup, false);

        View rootView = inflate.findViewById(R.id.rootView);
        View pageTypeRecycler = inflate.findViewById(R.id.recycler_pageType);
        View buttonBarLayout = inflate.findViewById(R.id.btnUseTemplate);
        // The bottom-inset listener is attached only when the root, the page-type list and the
        // button all exist.
        if (!(rootView == null || buttonBarLayout == null || pageTypeRecycler == null)) {
            BottomInsetsListener insetsListener = new BottomInsetsListener(rootView, pageTypeRecycler, buttonBarLayout, 2);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
        }

        this.cyoRecycler = inflate.findViewById(R.id.recycler_cyo);
        this.pageTypeRecycler = inflate.findViewById(R.id.recycler_pageType);
        this.fontRecycler = inflate.findViewById(R.id.listAllFont);
        this.closeButton = inflate.findViewById(R.id.btnClose);
        this.backButton = inflate.findViewById(R.id.btnBack);
        this.landscapeButton = inflate.findViewById(R.id.landscape);
        this.portraitButton = inflate.findViewById(R.id.portrait);
        this.singleButton = inflate.findViewById(R.id.single);
        this.spreadButton = inflate.findViewById(R.id.spread);
        this.useTemplateCard = inflate.findViewById(R.id.btnUseTemplate);
        this.titleText = inflate.findViewById(R.id.txtEdit);
        this.canvasPickerButton = inflate.findViewById(R.id.imgCanvasPicker);
        this.mapTypeLayout = inflate.findViewById(R.id.layMapType);


        // The page form (journal type 1) is titled as a new page, not as a new book.
        if (this.journalType == 1 && (this.titleOverride == null || this.titleOverride.isEmpty())) {
            this.titleOverride = getString(R.string.add_new_page);
        }
        // A non-empty titleOverride replaces the default title text.
        if (this.titleText != null) {
            if (this.titleOverride == null || this.titleOverride.isEmpty()) {
                this.titleText.setText(R.string.begin_new_book);
            } else {
                this.titleText.setText(this.titleOverride);
            }
        }

        if (this.pageTypeNames != null) {
            this.pageTypeNames.clear();
            this.pageTypeNames.add(getString(R.string.blank));
            this.pageTypeNames.add(getString(R.string.lined));
            this.pageTypeNames.add(getString(R.string.grid));
            this.pageTypeNames.add(getString(R.string.dot_grid));
        }
        if (this.canvasPickerButton != null) {
            this.canvasPickerButton.setOnClickListener(this);
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        if (this.landscapeButton != null) {
            this.landscapeButton.setOnClickListener(this);
        }
        if (this.portraitButton != null) {
            this.portraitButton.setOnClickListener(this);
        }
        if (this.singleButton != null) {
            this.singleButton.setOnClickListener(this);
        }
        if (this.spreadButton != null) {
            this.spreadButton.setOnClickListener(this);
        }
        if (this.useTemplateCard != null) {
            this.useTemplateCard.setOnClickListener(this);
        }
        // Phones always use 2. On tablets the map-type panel is sized to 1200 divided by density,
        // rounded; density 2.0 gives 600 px. The grid then follows the current screen orientation,
        // as in onConfigurationChanged.
        if (!AppUtils2.isTablet(this.hostActivity)) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, 1, false);
            if (this.pageTypeRecycler != null) {
                this.pageTypeRecycler.setLayoutManager(gridLayoutManager);
            }
        } else {
            View view = this.mapTypeLayout;
            if (view != null) {
                // The cast requires the panel's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = (int) ((((float) 1200) / this.hostActivity.getResources().getDisplayMetrics().density) + 0.5f);
                this.mapTypeLayout.setLayoutParams(layoutParams);
            }
            int i = getResources().getConfiguration().orientation;
            if (i == 2) {
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4, 1, false);
                if (this.pageTypeRecycler != null) {
                    this.pageTypeRecycler.setLayoutManager(gridLayoutManager2);
                }
            } else if (i == 1) {
                GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3, 1, false);
                if (this.pageTypeRecycler != null) {
                    this.pageTypeRecycler.setLayoutManager(gridLayoutManager3);
                }
            }
        }

        // The handler and runnable exist only from here on, so the picker's delayed post is
        // skipped if a click arrives earlier. onDestroy removes any pending post.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.pickerDelayedRunnable = new DelayedRunnable4(this, 4);
        return inflate;
    }

    /**
     * Drops adapters, lists and helpers and removes the pending picker runnable. Every step is
     * null-guarded because dismissDialog may already have run this once.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.ratioAdapter != null) {
            this.ratioAdapter = null;
        }
        if (this.pagesAdapter != null) {
            this.pagesAdapter = null;
        }
        if (this.customRatios != null) {
            this.customRatios.clear();
            this.customRatios = null;
        }
        if (this.pageTypeNames != null) {
            this.pageTypeNames.clear();
            this.pageTypeNames = null;
        }
        if (this.rowChecker != null) {
            this.rowChecker = null;
        }
        if (this.filePicker != null) {
            this.filePicker = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
        if (!(this.mainHandler == null || this.pickerDelayedRunnable == null)) {
            this.mainHandler.removeCallbacks(this.pickerDelayedRunnable);
            this.mainHandler = null;
            this.pickerDelayedRunnable = null;
        }
    }

    /**
     * Detaches the three lists' adapters and drops all view references. Only the close button has
     * its click listener cleared.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.cyoRecycler != null) {
            this.cyoRecycler.removeAllViews();
            this.cyoRecycler.setAdapter(null);
            this.cyoRecycler = null;
        }
        if (this.pageTypeRecycler != null) {
            this.pageTypeRecycler.removeAllViews();
            this.pageTypeRecycler.setAdapter(null);
            this.pageTypeRecycler = null;
        }
        if (this.fontRecycler != null) {
            this.fontRecycler.removeAllViews();
            this.fontRecycler.setAdapter(null);
            this.fontRecycler = null;
        }
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }
        if (this.useTemplateCard != null) {
            this.useTemplateCard = null;
        }
        if (this.landscapeButton != null) {
            this.landscapeButton = null;
        }
        if (this.portraitButton != null) {
            this.portraitButton = null;
        }
        if (this.singleButton != null) {
            this.singleButton = null;
        }
        if (this.spreadButton != null) {
            this.spreadButton = null;
        }
        if (this.titleText != null) {
            this.titleText = null;
        }
        if (this.mapTypeLayout != null) {
            this.mapTypeLayout = null;
        }
        if (this.canvasPickerButton != null) {
            this.canvasPickerButton = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The ratio and colour adapters are touched only when AppPreferences reports billing
        // support.
        if (AppPreferences.getInstance().isBillingSupported()) {
            if (this.ratioAdapter != null) {
                this.ratioAdapter.notifyDataSetChanged();
            }
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // The bottom sheet's frame is found by id inside the dialog. It is passed to the helper
        // with 3, which is BottomSheetBehavior.STATE_EXPANDED.
        if (!(getDialog() == null || !(getDialog() instanceof BottomSheetDialog))) {
            FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                SharedHelpers.expandBottomSheet(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }

        if (this.customRatios != null) {
            this.customRatios.clear();

            // The ratio asset must yield at least one entry, because the first card name becomes
            // the default pageName.
            if (AppUtils2.isContextAlive(this.hostActivity)) {
                String ratioJson = AssetUtils.readAssetFile(this.hostActivity, "custom_ratio.json");
                AspectRatioSettings aspectRatioSettings = (AspectRatioSettings) GsonProvider.fromJson(JsonUtils.getGson(), AspectRatioSettings.class, ratioJson);
                this.customRatios.addAll(aspectRatioSettings.getCustomRatio());
                this.pageName = ((PageRatio) this.customRatios.get(0)).getCardName();
            }
        }


        // Searches for a ratio whose width/height or height/width, rounded and compared as text,
        // equals targetRatio; the first match becomes ratioIndex. With no sample, targetRatio is
        // null, nothing matches and ratioIndex stays 0. If a sample exists but nothing matches, a
        // "Custom" entry is inserted at 0, so ratioIndex 0 selects it. For example, a 2000x3000
        // entry matches a 1200x800 sample through its height ratio.
        int i = 0;
        while (true) {
            if (i >= this.customRatios.size()) {
                if (this.sampleWidth > 0.0f && this.sampleHeight > 0.0f) {
                    PageRatio pageRatio = new PageRatio();
                    pageRatio.setNo(-1);
                    pageRatio.setName("Custom");
                    pageRatio.setRatio(((int) this.sampleWidth) + "x" + ((int) this.sampleHeight));
                    pageRatio.setWidth((int) this.sampleWidth);
                    pageRatio.setHeight((int) this.sampleHeight);
                    this.customRatios.add(0, pageRatio);
                    this.defaultRatioIndex++;
                }
                break;
            }
            int width = ((PageRatio) this.customRatios.get(i)).getWidth();
            int height = ((PageRatio) this.customRatios.get(i)).getHeight();
            String widthRatio = "" + AppUtils2.roundTo3(1.0f * ((float) width) / ((float) height));
            String heightRatio = "" + AppUtils2.roundTo3(1.0f * ((float) height) / ((float) width));
            if (widthRatio.equalsIgnoreCase(this.targetRatio) || heightRatio.equalsIgnoreCase(this.targetRatio)) {
                this.ratioIndex = i;
                break;
            }
            i++;
        }
        if (AppUtils2.isContextAlive(this.hostActivity) && this.cyoRecycler != null) {
            this.ratioAdapter = new RatioPickerAdapter(new BitmapPool(this.hostActivity, 10), this.hostActivity, this.cyoRecycler, this.customRatios);
            this.ratioAdapter.listener = this;
            this.cyoRecycler.setAdapter(this.ratioAdapter);
            // The selection is set after the adapter is attached, so the preselected ratio is the
            // one the list shows.
            this.ratioAdapter.selectedIndex = this.ratioIndex;
        }

        // This overrides the orientation worked out in onCreate. Only a tablet in a landscape
        // screen starts in landscape; everything else starts in portrait.
        if (AppUtils2.isLandscapeScreen(this.hostActivity) && AppUtils2.isTablet(this.hostActivity)) {
            this.orientation = 2;
            this.landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.portraitButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.orientation = 1;
            this.portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.landscapeButton.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.isSpread) {
            this.spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.singleButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.spreadButton.setBackgroundColor(Color.TRANSPARENT);
        }

        // The list is cleared only after the JSON has parsed, so a bad asset keeps the previous
        // colours. A failure midway leaves the list partly filled.
        ArrayList arrayList = this.colorValues;
        JSONArray jSONArray = null;
        try {
            String colorsJson = AssetUtils.readAssetFile(this.hostActivity, "create_colors.json");
            jSONArray = new JSONObject(colorsJson).getJSONArray("colors");
            arrayList.clear();
            if (jSONArray != null) {
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    int parseColor = Color.parseColor(AppUtils2.normalizeHexColor(jSONArray.getJSONObject(i2).getString("rgb")));
                    // When several entries equal the incoming background colour, the last one
                    // wins. With no colour passed, only a fully transparent entry (0) would match.
                    if (parseColor == this.backgroundColorInt) {
                        this.selectedColorIndex = i2;
                    }
                    arrayList.add(parseColor);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (AppUtils2.isContextAlive(this.hostActivity) && this.fontRecycler != null) {
            this.colorAdapter = new ColorSwatchAdapter(0, arrayList);
            this.colorAdapter.listener = this;
            this.fontRecycler.setAdapter(this.colorAdapter);
            this.colorAdapter.selectedPosition = this.selectedColorIndex;
        }
        if (AppUtils2.isContextAlive(this.hostActivity) && this.pageTypeRecycler != null) {
            // The adapter's spread preview and selected ruling come from the incoming page,
            // through mapGridStyleToIndex. The colour is applied only once the adapter exists.
            this.pagesAdapter = new PlannerPagesAdapter(this.pageTypeNames);
            this.pagesAdapter.handler = this;
            this.pagesAdapter.setHighlightedAndRefresh(this.isSpread);
            this.pagesAdapter.selectedPosition = mapGridStyleToIndex(this.gridStyle);
            this.pageTypeRecycler.setAdapter(this.pagesAdapter);
            applySelectedColor();
        }

        // Must run after pagesAdapter is created, because both sizing methods write into it
        // without a null check.
        if (this.orientation == 2) {
            applyMinMaxSize();
        } else {
            applyMaxMinSize();
        }

        if (this.pageTypeRecycler != null) {
            // Two runnables run on the next loop pass after layout. The ratio list's runnable runs
            // 30 ms later.
            this.pageTypeRecycler.post(new PostRunnable(this, 0));
        }
        if (this.fontRecycler != null) {
            this.fontRecycler.post(new PostRunnable(this, 1));
        }
        if (this.cyoRecycler != null) {
            this.cyoRecycler.postDelayed(new PostRunnable(this, 2), 30);
        }
    }


    /**
     * The page-type list is asked to move to the tapped position. The position itself is stored in
     * gridStyle and in the adapter's selection.
     */
    @Override
    public final void onGridStyleSelected(int position) {
        if (this.pageTypeRecycler != null) {
            this.pageTypeRecycler.smoothScrollToPosition(position);
        }

        this.gridStyle = position;
        this.pagesAdapter.selectedPosition = position;
        this.pagesAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPageTypeSelected(String pageType) {
        // Only the label is kept. onClick converts it to a grid-style code when the page is built.
        this.pageType = pageType;
    }

    /** A page-type card was tapped (PlannerPagesAdapter's click): its name becomes the sheet's page type. */
    @Override
    public final void onPageSelected(String page) {
        onPageTypeSelected(page);
    }

    /** A page-type card was tapped: the list selects and scrolls to it. */
    @Override
    public final void onPositionSelected(int position) {
        onGridStyleSelected(position);
    }

    @Override
    public final void onNameChanged(String newName) {
        // The new name is used for the analytics "size" value and the editor bundles' "name".
        this.pageName = newName;
    }

    /** A blank page's planner JSON for its size and spread, as createPlannerStickers builds it. */
    public static ArrayList createPlannerJson(float width, float height, boolean isSpread) {
        return createPlannerStickers(width, height, isSpread);
    }

    /** The list position of a grid style code, under the page-style dialog's name (mapGridStyleToIndex). */
    public static int positionForStyle(int gridStyle) {
        return mapGridStyleToIndex(gridStyle);
    }
}

/*
 * Lets the user pick a page's size ratio, orientation, single or spread layout, ruling style and
 * background colour, then applies these to the page it was opened for. onCreate reads the page's
 * size, spread flag, colour and grid style from the arguments. onViewCreated loads the preset
 * ratios and the palette from assets, selects the entries matching those values and attaches three
 * adapters. Taps and adapter callbacks update the shared selection fields and push width, height,
 * colour and spread into the style adapter's preview. The use-template button passes the final
 * values to applyStyleToPage, which writes the page background, schedules a resize if the size
 * changed, and dismisses the sheet.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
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

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PageStyleDialog extends BaseBottomSheetFragment implements View.OnClickListener, ColorPickerListener {

    /**
     * View references are found in onCreateView and nulled in onDestroyView; taps on the buttons
     * are routed to onClick.
     */
    public ImageView canvasPickerButton;
    public ImageView closeButton;
    public TextView landscapeButton;
    public ElasticCardView useTemplateButton;
    public TextView portraitButton;
    public TextView singleButton;
    public TextView spreadButton;
    /**
     * Page ratios shown by ratioAdapter: the presets from custom_ratio.json, plus a custom entry
     * at index 0 when none matches the page. The list is cleared and nulled in onDestroy.
     */
    public ArrayList ratios = new ArrayList();

    public RecyclerView cyoRecycler;
    public RecyclerView pageTypeRecycler;
    public RecyclerView fontRecycler;
    /**
     * Names of the four ruling styles in display order (blank, lined, grid, dot grid). They are
     * filled in onCreateView and handed to styleAdapter.
     */
    public ArrayList labels = new ArrayList();
    public LinearLayout mapTypeLayout;
    public Activity activity;
    /**
     * Three adapters are created in onViewCreated: ratio cards, palette swatches, and the ruling
     * style preview, which also shows size, colour and spread.
     */
    public RatioPickerAdapter ratioAdapter;
    public ColorSwatchAdapter colorAdapter = null;

    public PageStyleAdapter styleAdapter;
    /**
     * Palette of parsed colour ints from create_colors.json. selectedColorIndex points into it, or
     * is -1 when the page colour is not in it.
     */
    public final ArrayList colors = new ArrayList<>();
    /**
     * Index into ratios of the chosen page size; the portrait and landscape helpers act only while
     * it lies inside ratios.
     */
    public int selectedRatioIndex = 0;
    /**
     * Ruling style, taken from the arguments or from onGridStyleChanged; during setup it is mapped
     * to an adapter position through LayoutStyleFactory.
     */
    public int gridStyle  = 0;
    public int selectedColorIndex  = 0;
    /**
     * Rounded width/height ratio of the sample size, as a string; onViewCreated compares it with
     * each preset in both orientations.
     */
    public String ratioKey;
    /**
     * Current page orientation as a Configuration constant; it decides whether applyPortraitSize
     * or applyLandscapeSize sizes the preview.
     */
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    public boolean spread = false;

    /**
     * Page dimensions from the arguments; they set the orientation, the ratio key and the size of
     * a custom ratio entry.
     */
    public float sampleWidth = 0;
    public float sampleHeight = 0;

    /**
     * Page colour string from the arguments and its parsed int; the int stays 0 when the string is
     * null or empty.
     */
    public String backgroundColor;
    public int backgroundColorValue;

    /**
     * Grid style used when no template name matches, and also the code of the first deferred
     * action posted in onViewCreated.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Ratio position for which portrait is refused and landscape is forced; it is 1 by default and
     * set to 2 in onViewCreated when a custom entry is inserted.
     */
    public int customRatioIndex = 1;

    /**
     * handler and pendingRunnable are created in onCreateView and removed in onDestroy; a canvas
     * picker tap posts pendingRunnable 500 ms later.
     */
    public Handler handler;
    public DelayedAction2 pendingRunnable;
    /**
     * While true, further canvas picker taps are ignored.
     */
    public boolean pickerBusy;


    /**
     * Seed colour for the picker when no swatch is selected; when it is not white, it is also the
     * colour applied in that case.
     */
    public int defaultColor = Color.WHITE;
    /**
     * Last template type name reported to this sheet; applyStyleToPage maps it to a grid style.
     */
    public String templateType;


    /**
     * Swatch tap: stores the index, redraws the swatches with the new highlight and recolours the
     * preview.
     */
    @Override
    public void onColorSelected(int i) {
        selectedColorIndex = i;
        this.colorAdapter.selectedPosition = i;
        this.colorAdapter.notifyDataSetChanged();
        applyColorToStyle();
    }

    /**
     * Pushes colors[selectedColorIndex] into the preview. When the index is -1 or past the end of
     * the palette it does nothing, so the preview keeps its last colour.
     */
    public void applyColorToStyle() {
        if(this.colors != null
                && this.colors.size() > 0
                && this.selectedColorIndex >= 0
                && this.colors.size() > this.selectedColorIndex){
            final int COLOR = (Integer) this.colors.get(this.selectedColorIndex);
            if(this.styleAdapter != null){
                this.styleAdapter.color = COLOR;
                this.styleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onReset() {

    }

    /**
     * Sizes the preview with the longer side of the selected ratio as the height: 1600x1200
     * becomes width 1200, height 1600, and a square is left as it is. It is skipped when
     * selectedRatioIndex is outside ratios, and styleAdapter must already exist.
     */
    private void applyPortraitSize() {
        if(this.ratios != null && this.ratios.size() > 0 && this.ratios.size() > this.selectedRatioIndex){
            int height = ((PageRatio) this.ratios.get(this.selectedRatioIndex)).getHeight();
            int width = ((PageRatio) this.ratios.get(this.selectedRatioIndex)).getWidth();
            if(width > height){
                int temp = height;
                height = width;
                width = temp;
            }
            this.styleAdapter.pageWidth = width;
            this.styleAdapter.pageHeight = height;
            this.styleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of applyPortraitSize: the longer side becomes the width, so 900x1600 becomes width
     * 1600, height 900.
     */
    private void applyLandscapeSize() {
        if(this.ratios != null && this.ratios.size() > 0 && this.ratios.size() > this.selectedRatioIndex){
            int height = ((PageRatio) this.ratios.get(this.selectedRatioIndex)).getHeight();
            int width = ((PageRatio) this.ratios.get(this.selectedRatioIndex)).getWidth();
            if(width < height){
                int temp = height;
                height = width;
                width = temp;
            }
            this.styleAdapter.pageWidth = width;
            this.styleAdapter.pageHeight = height;
            this.styleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A page-size card tapped (RatioAdapter tells its sheet through onRatioSelected): this sheet
     * takes the card's position as its page type, the ratio it sizes the page by.
     */
    @Override
    public void onRatioSelected(int position) {
        onPageTypeSelected(position);
    }

    /**
     * Stores the chosen ratio. Picking the custom position also forces landscape and its button
     * highlight. The ratio list is then redrawn with the new selection and the preview is sized
     * for the current orientation, so the custom case sizes it twice with the same result. Both
     * orientation buttons must exist.
     */
    @Override
    public void onPageTypeSelected(int position) {
        this.selectedRatioIndex = position;
        if(position == this.customRatioIndex){
            this.orientation = Configuration.ORIENTATION_LANDSCAPE;
            this.landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.portraitButton.setBackgroundColor(Color.TRANSPARENT);
            applyLandscapeSize();
        }
        this.ratioAdapter.selectedIndex = this.selectedRatioIndex;
        this.ratioAdapter.notifyDataSetChanged();

        if(this.orientation == Configuration.ORIENTATION_PORTRAIT)
            applyPortraitSize();
        else
            applyLandscapeSize();
    }

    /**
     * Keeps the host activity, which is later used for reading assets, building adapters and the
     * tablet check.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Dispatches by view id. Each orientation and layout button also moves the highlighted
     * background from the other button of its pair to itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnClose:
                try
                {
                    if(isAdded())
                    {
                        dismissAllowingStateLoss();
                        onDestroy();
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
                break;

            case R.id.portrait:
                // the custom ratio stays in landscape
                if (this.selectedRatioIndex != this.customRatioIndex) {
                    this.orientation = Configuration.ORIENTATION_PORTRAIT;
                    this.portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                    this.landscapeButton.setBackgroundColor(Color.TRANSPARENT);
                    applyPortraitSize();
                }
                break;
            case R.id.landscape:
                // Landscape is always allowed, including for the custom ratio.
                this.orientation = Configuration.ORIENTATION_LANDSCAPE;
                this.landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                this.portraitButton.setBackgroundColor(Color.TRANSPARENT);
                applyLandscapeSize();
                break;
            case R.id.single:
                // The style adapter is told directly, so the preview redraws as a single page or a
                // spread.
                this.spread = false;
                this.singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                this.spreadButton.setBackgroundColor(Color.TRANSPARENT);
                if (styleAdapter != null) {
                    styleAdapter.setSpread(spread);
                }
                break;
            case R.id.spread:
                this.spread = true;
                this.spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
                this.singleButton.setBackgroundColor(Color.TRANSPARENT);
                if (styleAdapter != null) {
                    styleAdapter.setSpread(spread);
                }
                break;

            case R.id.imgCanvasPicker:
                // pickerBusy blocks repeated taps. pendingRunnable is posted 500 ms later only
                // once onCreateView has created the handler.
                if(!this.pickerBusy){
                    this.pickerBusy = true;
                    if(this.handler != null && this.pendingRunnable != null)
                        this.handler.postDelayed(this.pendingRunnable, 500);
                    try {
                        if(AppUtils.isActivityValid(this.activity) && isAdded()) {
                            ColorPickerDialog picker = ColorPickerDialog.newInstance(activity);
                            if (picker != null) {
                                // The callback is built from this sheet and code 29. Because the
                                // picker is not cancelable, the back key and outside taps do not
                                // dismiss it.
                                picker.callback = new DialogCallback(this,
                                        29);
                                picker.prepare();
                                picker.setCancelable(false);
                                // Any palette index seeds the picker; -1 falls back to
                                // defaultColor.
                                if (this.selectedColorIndex >= 0
                                        && this.selectedColorIndex < this.colors.size())
                                    picker.sentinelValue = (Integer) colors.get(this.selectedColorIndex);
                                else
                                    picker.sentinelValue = defaultColor;
                                picker.show();
                            }
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btnUseTemplate:
                if(this.styleAdapter != null) {
                    // Width and height come from the preview adapter, so they reflect the last
                    // orientation or ratio applied.
                    final float width = this.styleAdapter.pageWidth;
                    final float height = this.styleAdapter.pageHeight;
                    final boolean spread = this.spread;
                    // Colour choice: the selected palette entry if there is one; otherwise the
                    // page's own colour while defaultColor is still white, else defaultColor. For
                    // example, index -1 with a white defaultColor gives backgroundColorValue.
                    final int color = this.selectedColorIndex >= 0 && this.selectedColorIndex < this.colors.size() ? (Integer) this.colors.get(this.selectedColorIndex) :
                            (this.defaultColor == Color.WHITE ? this.backgroundColorValue : this.defaultColor);
                    AppUtils.toHexColor(color);
                    // The other version's apply to a TemplateEditorHost stands unchanged in
                    // PageStyleDialogOtherVersion; in the running editor the page the dialog was
                    // opened for (eventHandler.editor) takes the chosen style.
                    if (this.eventHandler != null) {
                        // When no event handler was set, nothing is applied and the sheet stays
                        // open.
                        applyStyleToPage(this.eventHandler.editor, color, spread, width, height);
                    }
                }
                break;
        }
    }

    /**
     * On tablets the ruling style grid is rebuilt for the new orientation, with 4 columns in
     * landscape and 3 in portrait, as in onCreateView. Phones keep their existing layout manager.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(AppUtils.isTablet(activity)){
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, 1, false);
                pageTypeRecycler.setLayoutManager(gridLayoutManager);
            }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, 1, false);
                pageTypeRecycler.setLayoutManager(gridLayoutManager);
            }
        }
    }

    /**
     * Reads the page's values from the arguments before any view exists, so onViewCreated can
     * match presets and the palette against them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the sheet's theme.
        setStyle(0, R.style.BSDStyle);
        applyDialogMode(true);
        Bundle args = getArguments();
        if (args != null) {
            sampleWidth = args.getFloat("sample_width");
            sampleHeight = args.getFloat("sample_height");
            spread = args.getBoolean("background_is_spread");
            backgroundColor = args.getString("background_color");
            // Color.parseColor throws IllegalArgumentException on a malformed string; an absent or
            // empty string leaves the value at 0.
            if (backgroundColor != null && !backgroundColor.isEmpty())
                backgroundColorValue = Color.parseColor(backgroundColor);
            gridStyle = args.getInt("background_grid_style");


            // Equal sides count as portrait here; onViewCreated later treats them as landscape.
            if(sampleWidth > sampleHeight){
                this.orientation = Configuration.ORIENTATION_LANDSCAPE;
            }else {
                this.orientation = Configuration.ORIENTATION_PORTRAIT;
            }
            // This is float division, so a zero height gives Infinity (or NaN for 0/0) instead of
            // throwing.
            this.ratioKey = "" + AppUtils.roundRatio(sampleWidth / sampleHeight);
        }

    }

    /**
     * Inflates the sheet, wires the clicks and the ruling style grid, and creates the handler;
     * adapters are attached later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.pw_fragment_page_style_update_dialog, viewGroup, false);
        // Get the root view and relevant views
        View rootLayout = rootView.findViewById(R.id.rootView);
        View bottomSection = rootView.findViewById(R.id.recycler_pageType);

        View actionContainer = rootView.findViewById(R.id.btnUseTemplate);
        // Insets are handled only when the root, the bottom recycler and the action button all
        // exist.
        if (rootLayout != null && actionContainer != null && bottomSection != null) {
            InsetsListener insetsListener = new InsetsListener(rootLayout,
                    bottomSection, actionContainer,3);
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            WindowInsetsHelper.setInsetsListener(rootLayout, insetsListener);
        }

        this.cyoRecycler = rootView.findViewById(R.id.recycler_cyo);
        this.pageTypeRecycler = rootView.findViewById(R.id.recycler_pageType);
        this.fontRecycler = rootView.findViewById(R.id.listAllFont);
        this.closeButton = rootView.findViewById(R.id.btnClose);
        this.landscapeButton = rootView.findViewById(R.id.landscape);
        this.portraitButton = rootView.findViewById(R.id.portrait);
        this.singleButton = rootView.findViewById(R.id.single);
        this.spreadButton = rootView.findViewById(R.id.spread);
        this.useTemplateButton = rootView.findViewById(R.id.btnUseTemplate);
        this.canvasPickerButton = rootView.findViewById(R.id.imgCanvasPicker);
        this.mapTypeLayout = rootView.findViewById(R.id.layMapType);
        // The four labels are re-added each time the view is created; clearing them first avoids
        // duplicates when the view is recreated.
        if(this.labels != null){
            this.labels.clear();
            this.labels.add(getString(R.string.blank));
            this.labels.add(getString(R.string.lined));
            this.labels.add(getString(R.string.grid));
            this.labels.add(getString(R.string.dot_grid));
        }
        if (null != this.canvasPickerButton) {
            this.canvasPickerButton.setOnClickListener(this);
        }
        if (null != this.closeButton) {
            this.closeButton.setOnClickListener(this);
        }
        if (null != this.landscapeButton) {
            this.landscapeButton.setOnClickListener(this);
        }
        if (null != this.portraitButton) {
            this.portraitButton.setOnClickListener(this);
        }
        if (null != this.singleButton) {
            this.singleButton.setOnClickListener(this);
        }
        if (null != this.spreadButton) {
            this.spreadButton.setOnClickListener(this);
        }
        if (null != this.useTemplateButton) {
            this.useTemplateButton.setOnClickListener(this);
        }

        // Two columns are used on phones.
        int spanCount = 2;
        // Wider layout and more columns on tablets
        if (AppUtils.isTablet(activity)) {

            if (null != this.mapTypeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mapTypeLayout.getLayoutParams();
                // Width is 1200 divided by the screen density, plus 0.5 and truncated: at density
                // 2 that is 600.5, which becomes 600.
                params.width = (int) (1200 / activity.getResources().getDisplayMetrics().density + 0.5f);
                this.mapTypeLayout.setLayoutParams(params);
            }

            // Adjust span count based on orientation
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 4;
                // The third argument, 1, is GridLayoutManager.VERTICAL, and the layout is not
                // reversed.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
                pageTypeRecycler.setLayoutManager(gridLayoutManager);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                spanCount = 3;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
                pageTypeRecycler.setLayoutManager(gridLayoutManager);
            }
        }else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, 1, false);
            pageTypeRecycler.setLayoutManager(gridLayoutManager);
        }

        // Created here, so the picker delay is posted only once the view exists; both are released
        // in onDestroy.
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingRunnable = new DelayedAction2(this, 3);

        return rootView;
    }


    /**
     * Releases lists, adapters and the pending runnable. Removing the callback first stops a
     * queued pendingRunnable from running after destruction. labels and ratios are set to null,
     * not just cleared.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if(this.labels != null){
            this.labels.clear();
            this.labels = null;
        }
        if (this.handler != null && this.pendingRunnable != null) {
            this.handler.removeCallbacks(pendingRunnable);
            this.pendingRunnable = null;
            this.handler = null;
        }
        if(this.ratioAdapter != null){
            this.ratioAdapter = null;
        }

        if(this.styleAdapter != null){
            this.styleAdapter = null;
        }

        if(this.ratios != null){
            this.ratios.clear();
            this.ratios = null;
        }

        if(this.colorAdapter != null){
            this.colorAdapter = null;
        }
    }

    /**
     * Ruling style tapped: the same position is used as the scroll target, the stored style and
     * the adapter's highlighted item. styleAdapter must exist.
     */
    @Override public void onGridStyleChanged(int gridStyle) {
        if(this.pageTypeRecycler != null)
            this.pageTypeRecycler.smoothScrollToPosition(gridStyle);
        this.gridStyle = gridStyle;
        this.styleAdapter.selectedPosition = gridStyle;
        this.styleAdapter.notifyDataSetChanged();
    }

    /**
     * Detaches adapters and drops view references so the destroyed views are not held on to; only
     * the close button also has its listener cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clean up RecyclerViews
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
        // Clean up Buttons
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (useTemplateButton != null) {
            useTemplateButton = null;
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
        // Clean up Layout
        if (mapTypeLayout != null) {
            mapTypeLayout.removeAllViews();
            mapTypeLayout = null;
        }

        if (canvasPickerButton != null) {
            canvasPickerButton = null;
        }
    }

    @Override public void onFilterChanged(String backgroundDataFilter) {

    }

    /**
     * Records the latest template name; only applyStyleToPage reads it.
     */
    @Override public void onTemplateTypeChanged(String templateType) {
        this.templateType = templateType;
    }

    /**
     * Builds the sheet's state once views exist. It expands the sheet, loads the ratios and
     * matches the page's ratio, sets the orientation and layout highlights, loads the palette,
     * creates the three adapters, sizes the preview and picks the colour selection. The order
     * matters: ratios must be loaded before ratioAdapter is built, and styleAdapter must exist
     * before the size and colour steps write into it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if(getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            FrameLayout bottomSheet = ((BottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // Expands the sheet and keeps it draggable, and hideable by swiping down.
                BottomSheetHelper.expandBottomSheet(bottomSheet,
                        3, bottomSheet).setDraggable(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }

        }

        if(this.ratios != null)
        {
            this.ratios.clear();
            if(AppUtils.isActivityValid(activity)) {
                // The parsed list replaces any previous entries, because the list was just
                // cleared, so recreating the view does not duplicate them.
                String myData = AssetReader.readAsset(activity, "custom_ratio.json");
                CustomRatioList wrapper =
                        (CustomRatioList) CalendarUtils2.fromJson(JsonUtils.getGson(), CustomRatioList.class, myData);
                this.ratios.addAll(wrapper.getCustomRatio());
            }
        }

        int index = 0;

        // Linear search for the first preset whose ratio matches the page in either orientation. A
        // 1200x1600 preset matches a 1600x1200 page, because its height/width key equals the
        // page's width/height key.
        while (index < this.ratios.size()){
            final PageRatio photo = (PageRatio) this.ratios.get(index);
            final int widthRatio = photo.getWidth();
            final int heightRatio = photo.getHeight();

            // The 1.0f factor avoids integer division; a preset with a zero side gives Infinity.
            final float widthRatioValue = 1.0f * widthRatio / heightRatio;
            final float heightRatioValue = 1.0f * heightRatio / widthRatio;

            final String ratioWHKey = "" + AppUtils.roundRatio(widthRatioValue);
            final String ratioHWKey = "" + AppUtils.roundRatio(heightRatioValue);

            if(ratioWHKey.equalsIgnoreCase(this.ratioKey) || ratioHWKey.equalsIgnoreCase(this.ratioKey)) {
                this.selectedRatioIndex = index;
                break;
            }
            index++;
        }

        // No preset matches the sample size: add it as a custom ratio in front
        if (index >= this.ratios.size()) {
            // index equals the size only when the loop ran out without a match, which includes an
            // empty list. selectedRatioIndex keeps its earlier value, which on a fresh sheet is 0,
            // the inserted entry.
            PageRatio custom = new PageRatio();
            custom.setNo(-1);
            custom.setName("Custom");
            // Sizes are truncated to ints, so 1600.7 by 1200.2 gives the label 1600x1200.
            custom.setRatio((int) this.sampleWidth + "x" + (int) this.sampleHeight);
            custom.setWidth((int) this.sampleWidth);
            custom.setHeight((int) this.sampleHeight);
            this.ratios.add(0, custom);
            this.customRatioIndex = 2;
        }


        if (AppUtils.isActivityValid(activity) && null != this.cyoRecycler)
        {
            BitmapPool bitmapPool = new BitmapPool(this.activity, 10);
            ArrayList list = this.ratios;
            this.ratioAdapter = new RatioPickerAdapter(  bitmapPool,this.activity,this.cyoRecycler, list);
            this.ratioAdapter.listener = this;
            this.ratioAdapter.selectedIndex = this.selectedRatioIndex;
            this.cyoRecycler.setAdapter(this.ratioAdapter);
        }

        // Portrait is chosen only when the page is taller and the custom position is not selected.
        // Equal sides or the custom ratio give landscape, which overrides onCreate's choice for
        // square pages.
        if(this.sampleHeight > this.sampleWidth && this.selectedRatioIndex != this.customRatioIndex){
            this.orientation = Configuration.ORIENTATION_PORTRAIT;
            this.portraitButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.landscapeButton.setBackgroundColor(Color.TRANSPARENT);
        }else {
            this.orientation = Configuration.ORIENTATION_LANDSCAPE;
            this.landscapeButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.portraitButton.setBackgroundColor(Color.TRANSPARENT);
        }

        if(this.spread)
        {
            this.spreadButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.singleButton.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            this.singleButton.setBackgroundResource(R.drawable.ob_bg_remover_fill_rounded_human);
            this.spreadButton.setBackgroundColor(Color.TRANSPARENT);
        }

        // A failure before the clear keeps the previous palette; a failure during the loop keeps
        // the colours added so far. Either way the error is only printed.
        try {
            String data =  AssetReader.readAsset(this.activity, "create_colors.json");
            JSONObject jObject = new JSONObject(data);
            final JSONArray jsonArray = jObject.getJSONArray("colors");
            colors.clear();
            if(jsonArray != null)
            {
                for (int i = 0; i < jsonArray.length(); i++) {
                    final String rgb = jsonArray.getJSONObject(i).getString("rgb");
                    final int color = Color.parseColor(AppUtils.normalizeColor(rgb));
                    // An index set here is replaced below by the first indexOf match, or by -1.
                    if(color == this.backgroundColorValue)
                    {
                        this.selectedColorIndex = i;
                    }
                    colors.add(color);
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        if (AppUtils.isActivityValid(activity) && null != this.fontRecycler)
        {
            this.colorAdapter = new ColorSwatchAdapter(0, colors);
            this.colorAdapter.listener = this;
            this.fontRecycler.setAdapter(this.colorAdapter);
            this.colorAdapter.selectedPosition = this.selectedColorIndex;
        }


        if (AppUtils.isActivityValid(activity) && null != this.pageTypeRecycler) {
            this.styleAdapter = new PageStyleAdapter(this.labels);
            this.styleAdapter.handler = this;
            this.styleAdapter.setSpread(this.spread);
            // The stored grid style is turned into an adapter position by LayoutStyleFactory
            // rather than used as one directly.
            this.styleAdapter.selectedPosition = LayoutStyleFactory.positionForStyle(this.gridStyle);
            this.pageTypeRecycler.setAdapter(this.styleAdapter);
            applyColorToStyle();
        }


        // Sizes the preview for the orientation chosen above, now that styleAdapter exists.
        if(this.orientation == Configuration.ORIENTATION_PORTRAIT)
            applyPortraitSize();
        else
            applyLandscapeSize();

        // Three deferred actions with codes 0, 1 and 2; the last waits 30 ms. All three recyclers
        // must be non-null here.
        this.pageTypeRecycler.post(new DelayedAction2(this, DEFAULT_VALUE));
        this.fontRecycler.post(new DelayedAction2(this, 1));
        this.cyoRecycler.postDelayed(new DelayedAction2(this, 2), 30);

        // Takes the first palette entry equal to the page colour. When there is none, the
        // selection is cleared to -1 and the preview shows the page colour itself, so no swatch is
        // highlighted. The match branch needs colorAdapter to exist.
        final int index_ = this.colors.indexOf(this.backgroundColorValue);
        if(index_ != -1) {
            this.selectedColorIndex = index_;
            this.colorAdapter.selectedPosition = index_;
            this.colorAdapter.notifyDataSetChanged();
            applyColorToStyle();
        }
        else {
            this.selectedColorIndex = -1;
            if(this.colorAdapter != null) {
                this.colorAdapter.selectedPosition = -1;
                this.colorAdapter.notifyDataSetChanged();
            }
            if(this.styleAdapter != null) {
                this.styleAdapter.color = this.backgroundColorValue;
                this.styleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The running editor's page that opened this dialog (EditorClickListener, "page style"): its
     * event handler, whose page takes the chosen style.
     */
    public EditorEventHandler eventHandler;

    /**
     * "Use template" in the running editor: the chosen colour, spread and the grid style of the
     * chosen template type ("Lined" 3, "Dot Grid" 1, "Grid" 2, else DEFAULT_VALUE) become the
     * page's background, as the other version's apply writes them into the page's BackgroundJson
     * (PageStyleDialogOtherVersion); the page shows the colour with no image or gradient and counts
     * as edited (PageFragment.applyBackgroundColor). A width and height other than the page's
     * (the orientation or ratio picked) resize the page. The dialog then closes.
     */
    public final void applyStyleToPage(PageFragment page, int color, boolean spread, float width, float height) {
        // Any other template name, or none, keeps DEFAULT_VALUE.
        int gridStyle = DEFAULT_VALUE;
        if (this.templateType != null) {
            switch (this.templateType) {
                case "Lined":
                    gridStyle = 3;
                    break;
                case "Dot Grid":
                    gridStyle = 1;
                    break;
                case "Grid":
                    gridStyle = 2;
                    break;
            }
        }
        if (page != null && page.currentData != null) {
            // A page without background data gets a fresh BackgroundJson before any field is
            // written.
            if (page.currentData.getBackgroundJson() == null) {
                page.currentData.setBackgroundJson(new BackgroundJson());
            }
            page.currentData.getBackgroundJson().setBackgroundIsSpread(spread);
            page.currentData.getBackgroundJson().setBackgroundGridStyle(gridStyle);
            page.applyBackgroundColor(color);
            // Marks the page as having unsaved edits.
            page.currentData.setIsEditSaved(false);
            // A new size (the orientation or ratio picked here): as the other version's sheet does,
            // the page snaps to its minimum zoom and is rebuilt at that size 100 ms later (the page
            // resize, EditorLayoutTask).
            if (page.zoomLayout != null && width > 0 && height > 0
                    && (width != page.currentData.getWidth() || height != page.currentData.getHeight())) {
                // Runs only for positive sizes that differ from the page's stored width or height.
                // The page is hidden and the zoom is set with a 1 ms animation while the resize is
                // pending.
                page.zoomLayout.setVisibility(View.INVISIBLE);
                page.zoomLayout.setZoomAnimationDuration(1);
                page.zoomLayout.setScale(page.zoomLayout.getMinZoom());
                page.zoomLayout.postDelayed(new EditorLayoutTask(page, width, height), 100);
            }
        }
        // The sheet is dismissed only if it is still attached; a failure is printed, and the style
        // already written to the page stays applied.
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a color-picker dialog where a color is built from a hue bar, a saturation/value box, an
 * opacity bar, red/green/blue/alpha fields, hex fields and a preset list read from a JSON asset.
 * Picker callbacks and editor actions funnel into setColorFromArgb, which moves the pickers and
 * then calls updateColor; updateColor recomputes argbColor, hexColor, rgbArgb and the channel
 * values, rewrites the fields, refreshes the preview and syncs the preset selection. While
 * updateColor writes the fields it clears fieldsReady, and postHexUpdate and non-Done
 * handleEditorInput calls do nothing until it is set again. Save passes the color to the callback
 * and dismisses; dismiss and onDetachedFromWindow both run releaseViews then reset, which drop
 * views, listeners, handlers and the context, so an instance is not meant to be shown again
 * afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatHorizontalScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerCompatScrollView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerOpacityPicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerRootView;
import com.talrono.obcolorpicker.ui.view.ObColorPickerSatValPicker;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The dialog itself implements every listener interface, so each picker, field and button
 * registers this one instance and all callbacks land on its shared color state.
 */
public final class ColorPickerDialog extends Dialog implements HueListener, OpacityListener, TextView.OnEditorActionListener, SatValListener, View.OnClickListener {
    /**
     * Used both as the dialog theme in the constructor and by create to wrap the caller's context
     * in a ThemedContext.
     */
    public static final int themeResId = ColorPickerStyleIds.ColorPicker_Light;

    /**
     * postHexUpdate posts hexUpdateTask on this handler with a 500 ms delay and cancelHexUpdate
     * removes it; reset removes any pending post before nulling both fields.
     */
    public Handler handler;
    public HexUpdateTask hexUpdateTask;
    /**
     * In the shown code this pair is only created in the constructor and cancelled and dropped in
     * reset.
     */
    public Handler presetHandler;
    public PresetUpdateTask presetTask;


    /**
     * The field postHexUpdate inspects; updateColor moves its cursor to the end after rewriting
     * text, and handleEditorInput sets it back to null when done.
     */
    public EditText focusedEditText;
    /**
     * False while updateColor is rewriting the fields and true once it finishes; reset sets it
     * false again.
     */
    public boolean fieldsReady;
    /**
     * Set by showHexWithoutAlpha; picks which hex field is written and read, and makes hexColor
     * RGB-only instead of ARGB.
     */
    public boolean withoutAlphaMode;
    /**
     * onHueChanged applies a new hue only while this is true; reset sets it false.
     */
    public boolean satValReady;
    /**
     * Last hue passed to onHueChanged, stored even when the box is not ready; reset sets it to -1.
     */
    public int hueValue;
    public ColorDrawable backgroundDrawable;




    /**
     * Only one of scrollView and horizontalScrollView is set, depending on which type the layout
     * places under R.id.scrollView; the other stays null.
     */
    public ObColorPickerRootView rootView;
    public ObColorPickerCompatScrollView scrollView;
    public ObColorPickerCompatHorizontalScrollView horizontalScrollView;
    public ObColorPickerHuePicker huePicker;
    public ObColorPickerSatValPicker satValPicker;
    public ObColorPickerOpacityPicker opacityPicker;



    public ImageView satValBox, newColorImage, oldColorImage;

    public TextView btnSave;
    public ImageView btnClose;

    public TextView txtDialogTitle, txtPreview, txtSelectColor, txtGradientPreset, txtA, txtHex, txtRed, txtGreen, txtBlue, txtCurrentColor, txtNewColor;

    public EditText hexEdit, hexWithoutAlphaEdit, redEdit, greenEdit, blueEdit, alphaEdit;
    public LinearLayout opacityLayout;

    public View toolbarShadow, previewShadow, colorPickerShadow;


    /**
     * Preset colors from the asset, each normalized with toRgbHexString and upper-cased, so
     * updateColor's lookup built the same way can find them with indexOf.
     */
    public final ArrayList<String> colorList = new ArrayList<>();
    public RecyclerView gradientColorList;
    public ColorAdapter colorAdapter;
    /**
     * Index of the selected preset, with -1 meaning none; updateColor uses -1 to decide whether to
     * look the current color up in the presets.
     */
    public int selectedPosition = -1;
    /**
     * Only one of these two managers is created, chosen by orientation in the constructor.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;


    /**
     * It contains currently generated Color in the form of Argb Integer.
     **/
    public int  argbColor = Color.parseColor("#ff0000ff");
    /** It contains currently generated Color in the form of ARGB Hex string. **/
    public String  hexColor = "#ff0000ff";
    /** It contains RGB color Value in the form of Integer. **/
    public int rgbArgb = Color.parseColor("#0000ff");
    /** It contains RGB color Value in the form of Hex string. **/
    public String rgbHex = "#0000ff";
    /** It contains the hex string of the selected preset color, used to keep the preset list selection in sync. **/
    public String lastArgbHex;
    /** It contains opacity value of generated color in the form of integer which is ranging from 0 to 255. **/
    public int opacity = 255;
    /** It contains red value of generated color in the form of integer. **/
    public int redValue;
    /** It contains green value of generated color in the form of integer. **/
    public int greenValue;
    /** It contains blue value of generated color in the form of integer. **/
    public int blueValue;
    /** It contains alpha value of generated color in the form of integer. **/
    public int alphaValue;

    public int sentinelValue = 9999;


    /**
     * Stays -1 if the constructor returns early or the dialog has no window; otherwise holds the
     * configuration's orientation.
     */
    public int orientation = -1;


    public boolean enabled = true;

    /**
     * It contains context (activity) object of current class.
     **/
    public ThemedContext activity;
    /**
     * It contains callback object that has the callback functionality to current class, so that we can get the generated color values.
     **/
    public ColorPickerListener callback;


    /**
     * Wires every view and listener and loads presets; if the context is not valid it returns
     * right after super, leaving all view fields null, which is why the other methods null-check
     * them.
     */
    public ColorPickerDialog(ThemedContext mActivity) {
        super(mActivity, themeResId);
        activity = mActivity;
        if(!GsonProvider.isValidContext(activity)) {

            return;
        }

        // requestFeature must run before setContentView below, as Android rejects window features
        // once content has been added.
        if (getWindow() != null) {
            orientation = mActivity.getResources().getConfiguration().orientation;
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // 1 is Configuration.ORIENTATION_PORTRAIT, so the soft keyboard starts hidden only in
            // portrait.
            if (orientation == 1) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }


        // Both handlers are bound to the looper of the thread running the constructor, normally
        // the main thread, so posted tasks touch views on that thread.
        handler = new Handler();
        hexUpdateTask = new HexUpdateTask(this, 26);
        presetHandler = new Handler();
        presetTask = new PresetUpdateTask(20, this, mActivity);
        // Inflated with no parent and set as the whole content, so the findViewById calls below
        // search this layout.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.ob_solid_color_picker_dialog_root, null));

        huePicker = findViewById(R.id.hueBar);
        opacityPicker = findViewById(R.id.opacityBar);
        opacityLayout = findViewById(R.id.opacityLay);
        satValBox = findViewById(R.id.imgSatValBox);
        newColorImage = findViewById(R.id.imgNewSolidColor);
        oldColorImage = findViewById(R.id.imgOldSolidColor);
        btnSave = findViewById(R.id.btnSave);
        btnClose = findViewById(R.id.btnClose);
        rootView = findViewById(R.id.colorPickerRoot);

        txtDialogTitle = findViewById(R.id.txtDialogTitle );
        txtPreview = findViewById(R.id.txtPreview );
        txtSelectColor = findViewById(R.id.txtSelectColor );
        txtGradientPreset = findViewById(R.id.txtGradientPreset );
        txtA = findViewById(R.id.txtA );
        txtHex = findViewById(R.id.txtHex );
        txtRed = findViewById(R.id.txtRed );
        txtGreen = findViewById(R.id.txtGreen );
        txtBlue = findViewById(R.id.txtBlue );
        txtCurrentColor = findViewById(R.id.txtCurrentColor );
        txtNewColor = findViewById(R.id.txtNewColor );

        toolbarShadow = findViewById(R.id.toolbarShadowView );
        previewShadow = findViewById(R.id.previewShadowView );
        colorPickerShadow = findViewById(R.id.colorPickerShadowView);


        gradientColorList = findViewById(R.id.listAllGradientColors);

        redEdit = findViewById(R.id.etColorRed  );
        greenEdit = findViewById(R.id.etColorGreen );
        blueEdit = findViewById(R.id.etColorBlue);
        alphaEdit = findViewById(R.id.etColorAlpha);
        hexEdit = findViewById(R.id.etColorHexCode);
        hexWithoutAlphaEdit = findViewById(R.id.etColorHexCodeWithoutAlpha);
        // Only the four channel fields get a ColorValueFilter; the two hex fields accept text
        // unfiltered and are checked when applied.
        redEdit.setFilters(new InputFilter[]{new ColorValueFilter()});
        greenEdit.setFilters(new InputFilter[]{new ColorValueFilter()});
        blueEdit.setFilters(new InputFilter[]{new ColorValueFilter()});
        alphaEdit.setFilters(new InputFilter[]{new ColorValueFilter()});

        // Whichever scroll type the layout uses is stored; the pickers below receive both
        // references, one of them null.
        View scrollViewChild = findViewById(R.id.scrollView);
        if (scrollViewChild instanceof ObColorPickerCompatScrollView) {
            scrollView = (ObColorPickerCompatScrollView) scrollViewChild;
        } else if (scrollViewChild instanceof ObColorPickerCompatHorizontalScrollView) {
            horizontalScrollView = (ObColorPickerCompatHorizontalScrollView) scrollViewChild;
        }


        huePicker.setOnHuePickedListener(this);
        // A 0 to 360 range matches hue degrees, so progress can be fed straight to HSVToColor and
        // set from colorToHSV's hue.
        huePicker.setMax(360);
        huePicker.setRefreshOnStopProgress(true);
        huePicker.setObColorPickerCompatScrollView(scrollView);
        huePicker.setColorPickerCompatHorizontalScrollView(horizontalScrollView);

        opacityPicker.setOnOpacityPickedListener(this);
        opacityPicker.setObColorPickerCompatScrollView(scrollView);
        opacityPicker.setColorPickerCompatHorizontalScrollView(horizontalScrollView);

        redEdit.setOnEditorActionListener(this);
        greenEdit.setOnEditorActionListener(this);
        blueEdit.setOnEditorActionListener(this);
        alphaEdit.setOnEditorActionListener(this);
        hexEdit.setOnEditorActionListener(this);
        hexWithoutAlphaEdit.setOnEditorActionListener(this);

        this.btnSave.setOnClickListener(this);
        this.btnClose.setOnClickListener(this);
        satValPicker = findViewById(R.id.satValBox);
        satValPicker.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 4));
        satValPicker.setOnColorSelectedListener(this);
        satValPicker.setObColorPickerCompatScrollView(scrollView);
        satValPicker.setColorPickerCompatHorizontalScrollView(horizontalScrollView);


        // Each watcher gets an index for its field: 0 full hex, 1 hex without alpha, 2 blue, 3
        // green, 4 red, 5 alpha.
        hexEdit.addTextChangedListener(new ColorChannelWatcher(this, 0));
        hexWithoutAlphaEdit.addTextChangedListener(new ColorChannelWatcher(this, 1));
        blueEdit.addTextChangedListener(new ColorChannelWatcher(this, 2));
        greenEdit.addTextChangedListener(new ColorChannelWatcher(this, 3));
        redEdit.addTextChangedListener(new ColorChannelWatcher(this, 4));
        alphaEdit.addTextChangedListener(new ColorChannelWatcher(this, 5));


        // Dark and light branches style the same views and differ only in the resources used; with
        // no rootView none of this styling is applied.
        if( null != rootView &&  GsonProvider.isValidContext(activity)) {
            if (rootView.darkTheme) {
                {// for Edit Text
                    hexEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));
                    hexWithoutAlphaEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));
                    redEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));
                    greenEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));
                    blueEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));
                    alphaEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_dark_theme));

                    hexEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    hexWithoutAlphaEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    redEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    greenEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    blueEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    alphaEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtA.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtHex.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtRed.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtGreen.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtBlue.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtCurrentColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));
                    txtNewColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Dark_Theme_Color));

                    // Text Color
                    txtPreview.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Dark_Theme_Color));
                    txtSelectColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Dark_Theme_Color));
                    txtGradientPreset.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Dark_Theme_Color));

                    toolbarShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_dark_theme));
                    previewShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_dark_theme));
                    colorPickerShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_dark_theme));

                }
            } else {

                    {// for Edit Text
                        hexEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));
                        hexWithoutAlphaEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));
                        redEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));
                        greenEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));
                        blueEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));
                        alphaEdit.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_bg_dialog_edittext_light_theme));

                        hexEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        hexWithoutAlphaEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        redEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        greenEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        blueEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        alphaEdit.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));


                        txtA.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtHex.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtRed.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtGreen.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtBlue.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtCurrentColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));
                        txtNewColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerEditText_Light_Theme_Color));

                        // Text Color
                        txtPreview.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Light_Theme_Color));
                        txtSelectColor.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Light_Theme_Color));
                        txtGradientPreset.setTextColor(ContextColors.getColor(activity, R.color.obColorPickerGroupTitleText_Light_Theme_Color));

                        toolbarShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_light_theme));
                        previewShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_light_theme));
                        colorPickerShadow.setBackground(ContextColors.getDrawable(activity, R.drawable.ob_color_picker_toolbar_dropshadow_light_theme));
                    }
            }
        }




        // Preset loading and the list setup are skipped entirely for an invalid context, leaving
        // colorList empty and the RecyclerView without an adapter.
        if (GsonProvider.isValidContext(activity)) {
            try {

                JSONArray jsonArray = null;






                String strJson="";


                try {
                    // The whole asset is read in one call using available() as its size; a read
                    // failure is only logged, and the parse below then runs on whatever text was
                    // read, with any parse error landing in the outer catch.
                    InputStream is = activity.getAssets().open("obColorPickerColors.json");
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    strJson = new String(buffer, "UTF-8");
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }



                // Expects a top-level object whose "colors" array holds objects with an "rgb"
                // string; a bad entry stops the loop but keeps the colors already added.
                JSONObject jsonObject1 = new JSONObject(strJson);

                jsonArray = jsonObject1.getJSONArray("colors");

                 if (null != jsonArray) {

                     for (int i = 0; i < jsonArray.length(); i++) {
                         JSONObject data = jsonArray.getJSONObject(i);
                         // Normalizing and upper-casing here keeps entries comparable with the key
                         // updateColor builds when it searches the presets.
                         colorList.add(GsonProvider.toRgbHexString(data.getString("rgb")).toUpperCase());


                     }
                 }

            } catch (Throwable ex) {
                ex.printStackTrace();
            }

            // The adapter shares colorList directly, so later changes to the list, such as reset
            // clearing it, are what the adapter sees.
            ClickListener clickListener = new ClickListener(this, 25);
            colorAdapter = new ColorAdapter(clickListener, colorList);
            // Portrait gets a single horizontal row of swatches; any other orientation gets a
            // one-column vertical grid.
            if (ColorPickerDialog.this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                linearLayoutManager = new LinearLayoutManager(gradientColorList.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gradientColorList.setLayoutManager(linearLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(gradientColorList.getContext(), 1);
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                gradientColorList.setLayoutManager(gridLayoutManager);
            }

            gradientColorList.setAdapter(this.colorAdapter);
        }

    }


    /**
     * Debounces typed input: the update is posted 500 ms later, but only when fieldsReady is true
     * and the focused field has text, so text written by updateColor never schedules it; an
     * earlier pending post is not removed here, cancelHexUpdate does that.
     */
    public static void postHexUpdate(ColorPickerDialog dialog) {
        if (dialog.handler != null) {
            if (dialog.hexUpdateTask != null && dialog.focusedEditText != null) {
                if (dialog.fieldsReady && dialog.focusedEditText.getText() != null && !dialog.focusedEditText.getText().toString().isEmpty()) {

                    // In RGB-only mode the six-digit hex field posts only at exactly 6 characters,
                    // e.g. "00FF" posts nothing and "00FF00" posts; any other focused field posts
                    // whenever it has text.
                    if (dialog.withoutAlphaMode) {
                        if (dialog.focusedEditText.getId() != dialog.hexWithoutAlphaEdit.getId()) {
                            dialog.handler.postDelayed(dialog.hexUpdateTask, 500L);
                        } else {
                            if (dialog.focusedEditText.getText()!=null && dialog.focusedEditText.getText().length() == 6) {
                                dialog.handler.postDelayed(dialog.hexUpdateTask, 500L);
                            }
                            return;
                        }
                    } else {
                        // With alpha the full hex field posts only at exactly 8 characters,
                        // matching the digits setHexText writes; the channel fields post on any
                        // non-empty text.
                        if (dialog.focusedEditText.getId() == dialog.hexEdit.getId()) {
                            if ( dialog.focusedEditText.getText() != null &&dialog.focusedEditText.getText().length() == 8) {
                                dialog.handler.postDelayed(dialog.hexUpdateTask, 500L);
                            }

                            return;
                        } else {
                            dialog.handler.postDelayed(dialog.hexUpdateTask, 500L);
                        }
                    }
                }
            }
        }
    }


    /**
     * Removes every pending post of hexUpdateTask; does nothing once reset has nulled the handler
     * or task.
     */
    public static void cancelHexUpdate(ColorPickerDialog dialog) {
        if (dialog.handler != null && dialog.hexUpdateTask != null) {
            dialog.handler.removeCallbacks(dialog.hexUpdateTask);
        }
    }




    /**
     * Returns null for an invalid context, so callers must check the result before using it.
     */
    public static ColorPickerDialog create(Context context) {
        if( GsonProvider.isValidContext(context)) {
            ThemedContext mActivity = new ThemedContext(context, themeResId);
            return new ColorPickerDialog(mActivity);
        } else {
            return null;
        }
    }

    /**
     * Clears focus only when all six fields still exist, and does nothing after releaseViews has
     * nulled them.
     */
    public final void clearEditFocus() {

        if(null == alphaEdit || null == blueEdit)
        {
            return ;
        }

        if (redEdit != null && greenEdit != null && hexEdit != null && hexWithoutAlphaEdit != null) {
            redEdit.clearFocus();
            greenEdit.clearFocus();
            blueEdit.clearFocus();
            alphaEdit.clearFocus();
            hexEdit.clearFocus();
            hexWithoutAlphaEdit.clearFocus();
        }
    }


    /**
     * This method is to release the view on destroy this view.
     **/
    public final void releaseViews() {

        //release save btn
        if (btnSave != null) {
            // Listeners are detached before each reference is dropped so views that outlive the
            // dialog no longer call back into it.
            btnSave.setOnClickListener(null);
            btnSave = null;
        }
        //release close btn
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (txtHex != null) {
            txtHex = null;
        }
        if (txtA != null) {
            txtA = null;
        }
        if (txtRed != null) {
            txtRed = null;
        }
        if (txtGreen != null) {
            txtGreen = null;
        }
        if (txtBlue != null) {
            txtBlue = null;
        }
        if (txtDialogTitle != null) {
            txtDialogTitle = null;
        }
        if (txtPreview != null) {
            txtPreview = null;
        }
        if (txtCurrentColor != null) {
            txtCurrentColor = null;
        }
        if (txtNewColor != null) {
            txtNewColor = null;
        }

        if (txtGradientPreset != null) {
            txtGradientPreset = null;
        }

        if (txtSelectColor != null) {
            txtSelectColor = null;
        }

        if (newColorImage != null) {
            newColorImage = null;
        }
        if (oldColorImage != null) {
            oldColorImage = null;
        }
        if (focusedEditText != null) {
            focusedEditText = null;
        }

        if (blueEdit != null) {
            blueEdit.setOnClickListener(null);
            blueEdit.setOnEditorActionListener(null);
            blueEdit.addTextChangedListener(null);
            blueEdit = null;
        }
        if (alphaEdit != null) {
            alphaEdit.setOnClickListener(null);
            alphaEdit.setOnEditorActionListener(null);
            alphaEdit.addTextChangedListener(null);
            alphaEdit = null;
        }
        if (greenEdit != null) {
            greenEdit.setOnClickListener(null);
            greenEdit.setOnEditorActionListener(null);
            greenEdit.addTextChangedListener(null);
            greenEdit = null;
        }
        if (redEdit != null) {
            redEdit.setOnClickListener(null);
            redEdit.setOnEditorActionListener(null);
            redEdit.addTextChangedListener(null);
            redEdit = null;
        }
        if (hexEdit != null) {
            hexEdit.setOnClickListener(null);
            hexEdit.setOnEditorActionListener(null);
            hexEdit.addTextChangedListener(null);
            hexEdit = null;
        }
        if (hexWithoutAlphaEdit != null) {
            hexWithoutAlphaEdit.setOnClickListener(null);
            hexWithoutAlphaEdit.setOnEditorActionListener(null);
            hexWithoutAlphaEdit.addTextChangedListener(null);
            hexWithoutAlphaEdit = null;
        }


        if (opacityLayout != null) {
            // Children are removed before the reference is dropped, detaching the opacity views
            // from this layout.
            opacityLayout.removeAllViews();
            opacityLayout = null;
        }

        if (toolbarShadow != null) {
            toolbarShadow = null;
        }

        if (previewShadow != null) {
            previewShadow = null;
        }

        if (colorPickerShadow != null) {
            colorPickerShadow = null;
        }


        if (gradientColorList != null) {
            // Detaching the adapter first stops the RecyclerView from keeping it and its click
            // listener.
            gradientColorList.setAdapter(null);
            gradientColorList = null;
        }
        if (colorAdapter != null) {
            colorAdapter = null;
        }


        if (huePicker != null) {
            huePicker.setOnHuePickedListener(null);
            huePicker = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (horizontalScrollView != null) {
            horizontalScrollView.removeAllViews();
            horizontalScrollView = null;
        }
        if (opacityPicker != null) {
            opacityPicker.setOnOpacityPickedListener(null);
            opacityPicker = null;
        }
        if (backgroundDrawable != null) {
            backgroundDrawable = null;
        }
        if (satValBox != null) {
            satValBox = null;
        }

        // The picker's scroll and listener references are cleared through its setters, then its
        // internal fields are cleared directly.
        if (satValPicker != null) {
            satValPicker.setColorPickerCompatHorizontalScrollView(null);
            satValPicker.setObColorPickerCompatScrollView(null);
            satValPicker.setOnColorSelectedListener(null);
            ObColorPickerSatValPicker picker = satValPicker;
            picker.verticalGradient = null;
            picker.horizontalGradient = null;
            picker.canvas = null;
            picker.selectorView = null;
            picker.compatScrollView = null;
            picker.compatHorizontalScrollView = null;
            picker.context = null;
            // The bitmap is recycled only when present and not yet recycled, before the reference
            // is dropped, so its pixel memory is released now.
            Bitmap bitmap = picker.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                picker.bitmap.recycle();
            }
            picker.bitmap = null;
            Paint paint = picker.paint;
            if (paint != null) {
                paint.reset();
            }
            picker.paint = null;
            picker.removeAllViews();
            picker.needCallBack = true;
            if (picker.colorSelectedListener != null) {
                picker.colorSelectedListener = null;
            }
            satValPicker = null;
        }
    }


    /**
     * This method is to reset all the variable of this class.
     **/
    public final void reset() {

        // Dropping callback and activity here means dismiss must call onFinish before reset, and
        // later calls that need activity fail isValidContext.
        if (callback != null) {
            callback = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (gridLayoutManager != null) {
            gridLayoutManager = null;
        }

        if (linearLayoutManager != null) {
            linearLayoutManager = null;
        }
        if (colorList != null) {
            colorList.clear();

        }
        // Pending hex updates are removed before the handler is dropped so a delayed task cannot
        // run after teardown; this happens only when both handler and task are still set.
        if (handler != null && hexUpdateTask != null) {
            handler.removeCallbacks(hexUpdateTask);
            handler = null;
            hexUpdateTask = null;
        }
        // Same for the preset task, cancelled only when both it and its handler remain.
        if (presetHandler != null && presetTask != null) {
            presetHandler.removeCallbacks(presetTask);
            presetHandler = null;
            presetTask = null;
        }

        // Color state returns to opaque white with every channel 255, no preset selected and the
        // alpha mode off.
        satValReady = false;
        hueValue = -1;

        fieldsReady = false;
        focusedEditText = null;
        hexColor = "#ffffffff";

        alphaValue = 255;
        blueValue = 255;
        greenValue = 255;
        redValue = 255;

        selectedPosition = -1;
        withoutAlphaMode = false;
    }

    /**
     * This method is to dismiss the dialog.
     * **/
    @Override
    public final void dismiss() {
        // super.dismiss runs first, then onFinish while callback is still set, then teardown;
        // reversing the last two would null the callback before it is told.
        super.dismiss();

        if (callback != null) {
            callback.onFinish();
        }
        releaseViews();
        reset();
    }

    /**
     * Normalizes the typed hex for the current mode and parses it; Color.parseColor throws on bad
     * input, which is caught and logged before setHexText, so the field and color stay as they
     * were.
     */
    public final void applyHexString(String hexString) {
        try {
            String normalized = withoutAlphaMode ? GsonProvider.toRgbHexString(hexString) : GsonProvider.toArgbHexString(hexString);
            int color = Color.parseColor(normalized);

            // Shows the normalized form, so setColorFromArgb is later called with false and does
            // not rewrite the hex text again.
            setHexText(normalized);

            // With the opacity bar hidden, an eight-digit entry has its alpha digits removed and
            // the color is reparsed from the remaining six.
            if (opacityPicker != null && opacityPicker.getVisibility() != View.VISIBLE && hexString.length() == 8) {
                String noAlpha = GsonProvider.removeAlphaHex(hexString);
                color = withoutAlphaMode ? Color.parseColor(GsonProvider.toRgbHexString(noAlpha)) : Color.parseColor(GsonProvider.toArgbHexString(noAlpha));
            }

            setColorFromArgb(color, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to RGB-only mode: hides the opacity bar, its layout and the full hex field, and
     * shows the six-digit field; from then on updateColor stores hexColor without alpha.
     */
    public final void showHexWithoutAlpha() {

        {
            withoutAlphaMode = true;
            if (opacityPicker != null) {
                opacityPicker.setVisibility(View.GONE);
            }

            if (opacityLayout != null) {
                opacityLayout.setVisibility(View.GONE);
            }

            if (hexEdit != null && hexWithoutAlphaEdit != null) {
                hexEdit.setVisibility(View.GONE);
                hexWithoutAlphaEdit.setVisibility(View.VISIBLE);
            }


        }

    }

    /** Applies a newly picked hue to the saturation/value box and the generated color. **/
    public final void onHueChanged(int hueValue) {

        // The hue is kept even when the box is not ready; the colour is recomputed only when all
        // pickers exist and satValReady is true.
        this.hueValue = hueValue;

        if (satValBox != null && opacityPicker != null && satValPicker != null && satValReady) {
            if (satValBox.getVisibility() != View.VISIBLE) {
                satValBox.setVisibility(View.VISIBLE);
            }

            // The box background shows the pure hue at full saturation and value, e.g. hue 120
            // gives opaque green.
            int newColor = Color.HSVToColor(new float[]{hueValue, 1.0F, 1.0F});
            satValBox.setBackgroundColor(newColor);
            // Combines the new hue with the saturation and value the box last stored; HSVToColor
            // returns an opaque color, and alpha comes from the opacity bar's progress passed
            // next.
            int pickedColor = Color.HSVToColor(new float[]{hueValue, satValPicker.satValHsv[1], satValPicker.satValHsv[2]});
            updateColor(pickedColor, opacityPicker.getProgress(), satValPicker.canUpdateHexVal, false);
        }
    }

    /**
     * Handles text input events for editing color values.
     *
     * @param editTextView  The EditText view triggering the event.
     * @param isActionGo    True if the "Done" action is triggered on the keyboard.
     */
    public final void handleEditorInput(TextView editTextView, boolean isActionGo) {
        // isActionGo is true when called for the Done key; other calls are ignored unless
        // fieldsReady is set and the field has text.
        if (editTextView == null || !GsonProvider.isValidContext(activity)) return;

        if (!isActionGo && (!fieldsReady || editTextView.getText() == null || editTextView.getText().toString().isEmpty())) return;

        int id = editTextView.getId();
        int newColor = -1;

        if (id == R.id.etColorRed || id == R.id.etColorGreen || id == R.id.etColorBlue || id == R.id.etColorAlpha) {
            if (redEdit != null && greenEdit != null && blueEdit != null && alphaEdit != null) {

                if (!editTextView.getText().toString().isEmpty()) {
                    // parseChannel gets 255 as its second argument for the alpha field and 0 for
                    // the others; the result is then clamped to 0 to 255, e.g. 300 becomes 255.
                    int value = ColorChannelWatcher.parseChannel(editTextView.getText().toString(), id == R.id.etColorAlpha ? 255 : 0);
                    if (value < 0) {
                        value = 0;
                    } else if (value > 255) {
                        value = 255;
                    }

                    if (isActionGo) {
                        clearEditFocus();
                    }

                    // Only the edited channel changes and the others come from the stored values,
                    // e.g. red 200 with alpha 255, green 0, blue 255 gives argb(255, 200, 0, 255).
                    if (id == R.id.etColorRed) {
                        newColor = Color.argb(alphaValue, value, greenValue, blueValue);
                    } else if (id == R.id.etColorGreen) {
                        newColor = Color.argb(alphaValue, redValue, value, blueValue);
                    } else if (id == R.id.etColorBlue) {
                        newColor = Color.argb(alphaValue, redValue, greenValue, value);
                    } else if (id == R.id.etColorAlpha) {
                        newColor = Color.argb(value, redValue, greenValue, blueValue);
                    }

                    if (isActionGo) {
                        Preconditions.hideKeyboard(activity, editTextView);
                    }

                    Integer.toHexString(newColor);
                    // Passing true lets the pickers refresh the hex field so it matches the
                    // channel just typed.
                    setColorFromArgb(newColor, true, false);
                } else {
                    // Reached only on Done with an empty channel field.
                    Toast.makeText(activity, Strings.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.etColorHexCode) {
            // Hex text is trimmed before checking; an empty field shows the same message as an
            // empty channel.
            String hexString = editTextView.getText().toString().trim();
            if (hexString == null || hexString.isEmpty()) {
                Toast.makeText(activity, Strings.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (isActionGo) {
                    clearEditFocus();
                }

                applyHexString(hexString);

                if (isActionGo) {
                    Preconditions.hideKeyboard(activity, editTextView);
                }
            }
        } else if (id == R.id.etColorHexCodeWithoutAlpha) {
            String hexString = editTextView.getText().toString().trim();
            if (hexString == null || hexString.isEmpty()) {
                Toast.makeText(activity, Strings.obColorPickerEditTextHexStringErrorMessage, Toast.LENGTH_SHORT).show();
            } else {
                if (isActionGo) {
                    clearEditFocus();
                }

                applyHexString(hexString);

                if (isActionGo) {
                    Preconditions.hideKeyboard(activity, editTextView);
                }
            }
        }

        // Runs after every branch that passes the initial checks, so the next typed character sets
        // a new focused field.
        focusedEditText = null;
    }





    /**
     * This method is to updateColor.
     * @param mColorValue is a integer value of color.
     * @param mOpacity is a integer value of transparent color.
     * @param mShowHex is a boolean value of true or false.
     **/
    public final void updateColor(int mColorValue, int mOpacity, boolean mShowHex, boolean isFromOnTextChange) {

        // Integer.toHexString drops leading zeros; if the remaining RGB digits are fewer than six,
        // zeros are prepended, e.g. "ff" becomes "0000ff".
        String mRgbValue = Integer.toHexString(mColorValue);
        mRgbValue = GsonProvider.removeAlphaHex(mRgbValue);

        if(mRgbValue.length() < 6) {
            StringBuilder sb = new StringBuilder(mRgbValue);
            for(int i = sb.length(); i < 6; i++) {
                sb.insert(0, "0");
            }
            mRgbValue = sb.toString();
        }

        rgbHex = GsonProvider.toRgbHexString(mRgbValue);

        rgbArgb = Color.parseColor(rgbHex);


        opacity = mOpacity;


        // RGB comes from mColorValue and alpha from mOpacity, e.g. 0xFF3366CC with opacity 128
        // gives 0x803366CC; a low alpha yields fewer than eight hex digits, so the loop below pads
        // them.
        int selectedColor = Color.argb(mOpacity, Color.red(mColorValue), Color.green(mColorValue), Color.blue(mColorValue));

        String mArgbValue = Integer.toHexString(selectedColor);
        if(mArgbValue.length() < 8) {
            StringBuilder sb = new StringBuilder(mArgbValue);
            for(int i = sb.length(); i < 8; i++) {
                sb.insert(0, "0");
            }
            mArgbValue = sb.toString();
        }

        // In RGB-only mode the stored hex omits alpha, which is why Save parses it with
        // toRgbHexString in that mode.
        if(withoutAlphaMode){
            hexColor = rgbHex;
        } else {
            hexColor = GsonProvider.toArgbHexString(mArgbValue);

        }

        argbColor = selectedColor;

        // Sync the preset list selection with the new color
        if (!isFromOnTextChange && selectedPosition != -1 && !lastArgbHex.equals(GsonProvider.removeAlphaHex(mArgbValue)) && colorAdapter != null) {
            int position = selectedPosition;
            ColorViewHolder holder = (ColorViewHolder) ((RecyclerView) colorAdapter.recyclerView).findViewHolderForAdapterPosition(position);
            colorAdapter.selectedPosition = -1;
            if (holder != null) {
                holder.selectionIndicator.setVisibility(View.GONE);
                holder.colorBorder.setBackgroundResource(R.drawable.ob_color_picker_selectborder_transperant);
            }
            selectedPosition = -1;
        } else if (selectedPosition == -1) {
            if (colorAdapter != null && gradientColorList != null) {
                String tempColorStr = GsonProvider.removeAlphaHex(mArgbValue);
                tempColorStr= GsonProvider.toRgbHexString(tempColorStr).toUpperCase();
                colorAdapter.selectedPosition = colorAdapter.colors.indexOf(tempColorStr);
                colorAdapter.notifyDataSetChanged();
            }
        }

        redValue = Color.red(selectedColor);
        greenValue = Color.green(selectedColor);
        blueValue = Color.blue(selectedColor);
        alphaValue = Color.alpha(selectedColor);

        // fieldsReady stays false while the fields are rewritten, so postHexUpdate and non-Done
        // handleEditorInput calls ignore the changes those setText calls cause.
        fieldsReady = false;

        if (mShowHex) {
            setHexText(hexColor);
        }

        if (blueEdit != null && redEdit != null && greenEdit != null && alphaEdit != null) {
            redEdit.setText(String.valueOf(redValue));
            greenEdit.setText(String.valueOf(greenValue));
            blueEdit.setText(String.valueOf(blueValue));
            alphaEdit.setText(String.valueOf(alphaValue));
        }

        // Rewriting text would otherwise leave the cursor away from the end of the field being
        // typed in.
        if (focusedEditText != null) {
            focusedEditText.setSelection(focusedEditText.getText().length());
        }

        if (newColorImage != null) {
            newColorImage.setBackgroundColor(selectedColor);
        }
        fieldsReady = true;
    }


    /**
     * Moves the hue, saturation/value and opacity pickers to the given color.
     * @param color is the color in ARGB format.
     * @param canUpdateHex whether the pickers may update the hex field.
     * @param isFromOnTextChange whether the change comes from typed text.
     **/
    public final void setColorFromArgb(int color, boolean canUpdateHex, boolean isFromOnTextChange) {
        // colorToHSV gives hue in 0 to 360 and saturation and value in 0 to 1; saturation and
        // value are written into the box's array before updateHue reads them.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        if (huePicker != null && satValPicker != null && opacityPicker != null) {
            satValPicker.setCanUpdateHexVal(canUpdateHex);
            opacityPicker.setCanUpdateHexVal(canUpdateHex);
            float[] pickerHsv = satValPicker.satValHsv;
            pickerHsv[1] = hsv[1];
            pickerHsv[2] = hsv[2];
            satValPicker.pendingInitialColor = true;
            // The hue listener is removed while progress is set so onHueChanged does not fire and
            // recompute from stale values; hue is truncated, e.g. 210.7 becomes 210.
            if (huePicker.getProgress() != (int) hsv[0]) {
                huePicker.setOnHuePickedListener(null);
                huePicker.setProgress((int) hsv[0]);
                huePicker.setOnHuePickedListener(this);
            }
            // The opacity listener is removed for the same reason while the bar is moved to the
            // color's alpha.
            opacityPicker.setOnOpacityPickedListener(null);
            opacityPicker.setProgress(Color.alpha(color));
            opacityPicker.setOnOpacityPickedListener(this);
            // If the bar does not report the requested alpha and the call is not from typing, the
            // box is told to update with true and updateColor is skipped here.
            if (!isFromOnTextChange && opacityPicker.getProgress() != Color.alpha(color)) {
                satValPicker.updateHue(hsv[0], true);
                return;
            }
            // Otherwise the box updates with false and updateColor uses the bar's progress as
            // opacity.
            satValPicker.updateHue(hsv[0], false);
            updateColor(color, opacityPicker.getProgress(), satValPicker.canUpdateHexVal, isFromOnTextChange);
        }
    }

    /**
     * Shows the hex string, without "#", in the hex field that is in use.
     * @param hexString is the hex string of the color.
     **/
    public final void setHexText(String hexString) {
        // Strips every "#" and writes to the field of the current mode, e.g. "#FF3366CC" shows as
        // "FF3366CC"; null shows as empty text.
        String text = "";
        if (hexString != null) {
            text = hexString.replace("#", "");
        }
        if (withoutAlphaMode) {
            if (hexWithoutAlphaEdit != null) {
                hexWithoutAlphaEdit.setText(text);
                return;
            }
        } else {
            if (hexEdit != null) {
                hexEdit.setText(text);
            }
        }
    }



    /**
     * This method is to show dialog.
     **/
    @Override
    public final void show() {

        // Calling show while already showing is ignored; the window is set to full width and
        // content height before it appears.
        if (this.isShowing()) {
            return;
        }
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    /**
     * This method is use to set title in the header
     * @param titleStringResId is a int value of strings xml.
     **/
    @Override
    public final void setTitle(int titleStringResId) {
        // The title is resolved through activity; an empty string is ignored, and nothing happens
        // once releaseViews or reset has dropped the view or context.
        if (ColorPickerDialog.this.txtDialogTitle != null && GsonProvider.isValidContext(activity)) {
            String title = activity.getString(titleStringResId);
            if (title != null && !title.isEmpty()) {
                txtDialogTitle.setText(title);
            }
        }

    }

    /**
     * This method is perform on click events.
     * @param view is a View object
     **/
    @Override
    public final void onClick(View view) {
        int mClickTargetId = view.getId();
        // Focus leaves every field before either button acts.
        clearEditFocus();
        if (mClickTargetId == R.id.btnSave) {
            if (callback != null) {
                // The callback gets the ARGB int and hex string first, then the RGB-only int with
                // the 0 to 255 opacity.
                callback.onMessage(argbColor, hexColor);
                callback.onProgress(rgbArgb, opacity);
            }

            GsonProvider.toArgbHexString(hexColor);
            GsonProvider.toRgbHexString(hexColor);

            if (GsonProvider.isValidContext(activity)) {

                // The saved color is parsed from hexColor in the form the current mode stores,
                // RGB-only or ARGB.
                if(withoutAlphaMode){
                    AdHelper.saveSelectedColor(activity,  Color.parseColor(GsonProvider.toRgbHexString(hexColor)));
                } else {
                    AdHelper.saveSelectedColor(activity,  Color.parseColor(GsonProvider.toArgbHexString(hexColor)));
                }
            }

            // dismiss then calls onFinish and tears the dialog down, so nothing here should run
            // after it.
            dismiss();
        } else if (mClickTargetId == R.id.btnClose) {
            dismiss();
        }

    }

    /**
     * This method is to apply text change functionality on edit text box.
     * @param textView is a tect view.
     * @param actionId is a integer value.
     * @param keyEvent is used for key event.
     * @return true if this has been consumed.
     **/
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done is consumed; other actions return false so the system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handleEditorInput(textView, true);
            return true;
        } else {
            return false;
        }

    }

    /**
     * This method is to release the view on detached from the window .
     **/
    @Override
    public final void onDetachedFromWindow() {
        // Runs the same teardown as dismiss; both methods null-check each field, so running them
        // twice is tolerated.
        super.onDetachedFromWindow();
        releaseViews();
        reset();
    }

    /** The check mark of the preset swatch last picked, hidden once the colour is moved off it. */
    public View indicatorView;
    /** Whether the current colour is a picked preset swatch. */
    public boolean isItemSelected;


    /** No preset colour shows as selected (the page opens the picker this way for a new colour). */
    public final void clearSelection() {
        // With selectedPosition back at -1, the next updateColor takes its lookup branch and marks
        // a matching preset if one exists.
        selectedPosition = -1;
        if (colorAdapter != null) {
            colorAdapter.selectedPosition = -1;
        }
    }


    /** The page sheets' name for create: a picker for the activity. */
    public static ColorPickerDialog newInstance(android.app.Activity activity) {
        // Same as create, so it also returns null for an invalid activity.
        return create(activity);
    }

    /** The page sheets' setup step before show, as the blank-page sheet does: hex shown without alpha. */
    public final void prepare() {
        // Call before a color is set so updateColor builds hexColor in RGB-only form and writes
        // the six-digit field.
        showHexWithoutAlpha();
    }
}

/*
 * Collects the resource ids of the color picker dialog's views as public static int constants,
 * each copied from the R.id entry of the same name. The class holds no state and no methods, and
 * because it is abstract it cannot be instantiated directly, so it serves only as a namespace for
 * these ids.
 */
package unnamed;

import com.planner.journal.R;

/**
 * View ids used by the color picker dialog.
 */
public abstract class ColorPickerIds {
    /**
     * Each constant reads its R.id value by name, so renaming or removing an id in the layout
     * resources breaks compilation here rather than failing at runtime. The hex code has two ids,
     * one with alpha and one without, beside a separate alpha field.
     */
    public final static int etColorBlue = R.id.etColorBlue;
    public final static int etColorGreen = R.id.etColorGreen;
    public final static int etColorRed = R.id.etColorRed;
    public final static int etColorHexCode = R.id.etColorHexCode;
    public final static int etColorHexCodeWithoutAlpha = R.id.etColorHexCodeWithoutAlpha;
    public final static int etColorAlpha = R.id.etColorAlpha;

    /**
     * Each value is taken from R on its own, so the constants are independent of one another and
     * of their order. Adding an id means adding one line of the same form.
     */
    public final static int txtLinearDegree = R.id.txtLinearDegree;
    public final static int txtRadialDegree = R.id.txtRadialDegree;
    public final static int txtDialogTitle = R.id.txtDialogTitle;
    public final static int scrollView = R.id.scrollView;
    public final static int btnSave = R.id.btnSave;
    public final static int btnClose = R.id.btnClose;
    public final static int txtColorPicker = R.id.txtColorPicker;
    public final static int colorPickerRoot = R.id.colorPickerRoot;
    public final static int opacityLay = R.id.opacityLay;
    public final static int toolbarShadowView = R.id.toolbarShadowView;
    public final static int txtRed = R.id.txtRed;
    public final static int txtGreen = R.id.txtGreen;
    public final static int txtBlue = R.id.txtBlue;
    public final static int previewShadowView = R.id.previewShadowView;
    public final static int txtCurrentColor = R.id.txtCurrentColor;
    public final static int txtNewColor = R.id.txtNewColor;
    /**
     * vertical and horizontal are R.id values like the others, not orientation constants, so they
     * should not be compared with or passed as layout orientations.
     */
    public final static int vertical = R.id.vertical;
    public final static int hueBar = R.id.hueBar;
    public final static int opacityBar = R.id.opacityBar;
    public final static int txtSelectColor = R.id.txtSelectColor;
    public final static int multipleColorScrollView = R.id.multipleColorScrollView;
    public final static int colorSlider = R.id.colorSlider;
    public final static int txtHex = R.id.txtHex;
    public final static int txtA = R.id.txtA;
    public final static int txtX = R.id.txtX;
    public final static int txtY = R.id.txtY;
    /**
     * The X and Y transaction ids form two parallel sets of txt, control and lay entries.
     */
    public final static int txtXTransaction = R.id.txtXTransaction;
    public final static int xTransactionControl = R.id.xTransactionControl;
    public final static int txtYTransaction = R.id.txtYTransaction;
    public final static int yTransactionControl = R.id.yTransactionControl;
    public final static int layXTransaction = R.id.layXTransaction;
    public final static int layYTransaction = R.id.layYTransaction;
    public final static int imgPreviewGradient = R.id.imgPreviewGradient;
    public final static int imgSelectGradient = R.id.imgSelectGradient;
    public final static int txtGradientPreset = R.id.txtGradientPreset;
    public final static int chkReverse = R.id.chkReverse;
    public final static int containerColorCode = R.id.containerColorCode;
    public final static int listAllGradientColors = R.id.listAllGradientColors;
    public final static int txtStyle = R.id.txtStyle;
    /**
     * Linear, radial and sweep gradients each get the same three ids: a btnLay, a txtColor and an
     * imgSelected entry.
     */
    public final static int btnLayLinearGradient = R.id.btnLayLinearGradient;
    public final static int txtColorLinear = R.id.txtColorLinear;
    public final static int imgSelectedLinearGradient = R.id.imgSelectedLinearGradient;
    public final static int btnLayRadialGradient = R.id.btnLayRadialGradient;
    public final static int txtColorRadial = R.id.txtColorRadial;
    public final static int imgSelectedRadialGradient = R.id.imgSelectedRadialGradient;
    public final static int btnLaySweepGradient = R.id.btnLaySweepGradient;
    public final static int txtColorSweep = R.id.txtColorSweep;
    public final static int imgSelectedSweepGradient = R.id.imgSelectedSweepGradient;
    public final static int laySelectGradient = R.id.laySelectGradient;
    public final static int btnLinearGradientRotation = R.id.btnLinearGradientRotation;
    public final static int imgRemoveColor = R.id.imgRemoveColor;
    public final static int imgSelectRight = R.id.imgSelectRight;
    public final static int layColor1 = R.id.layColor1;
    public final static int imgAddNewColor = R.id.imgAddNewColor;
    public final static int colorPickerShadowView = R.id.colorPickerShadowView;
    public final static int txtPreview = R.id.txtPreview;
    public final static int layGradientColorView = R.id.layGradientColorView;
    public final static int styleShadowView = R.id.styleShadowView;
    public final static int layGradient = R.id.layGradient;
    /**
     * tabView1 and tabView are two distinct ids; neither is an alias of the other.
     */
    public final static int tabView1 = R.id.tabView1;
    public final static int tabView = R.id.tabView;
    public final static int horizontal = R.id.horizontal;
    public final static int radialControl = R.id.radialControl;
    public final static int layRadialRadius = R.id.layRadialRadius;
    public final static int layLinearDegree = R.id.layLinearDegree;
    public final static int layRotationDegree = R.id.layRotationDegree;
    /**
     * The solid color preview keeps separate ids for the old and the new color images, mirroring
     * txtCurrentColor and txtNewColor above.
     */
    public final static int imgOldSolidColor = R.id.imgOldSolidColor;
    public final static int imgNewSolidColor = R.id.imgNewSolidColor;
    public final static int satValBox = R.id.satValBox;
    public final static int imgSatValBox = R.id.imgSatValBox;
    public final static int proLabel = R.id.proLabel;
}

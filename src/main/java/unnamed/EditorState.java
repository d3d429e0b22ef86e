package unnamed;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

/**
 * The editor's shared state: the properties of the sticker or text now selected (size, angle,
 * style, colours), the canvas and touch positions, the undo/redo navigation flags and a few
 * one-shot markers. The editor screens write it when the selection changes and the option
 * panels read it to show the current values.
 */
public final class EditorState {

    /** Text of the selected text sticker. */
    public static float fontSize;
    public static String fontName;
    public static int textStyle;
    public static int textAlign;
    public static int alignment;
    public static float lineSpacing;
    public static float autoAlignment;
    /** The selected text's bullet symbol; empty when it has none (TextEditFragment writes "" then). */
    public static String bullet = "";
    public static boolean underline;
    public static boolean isTextBold;
    public static boolean isTextItalic;
    public static boolean isStrike;
    /** -2 when the text has no colour of its own. */
    public static int color = -2;
    public static double angle;

    /** The selected sticker. */
    public static int stickerType;
    public static int currentStickerType;
    public static float width;
    public static float height;
    public static int opacity;
    public static double stickerAngle;
    public static float rotation;
    public static float appliedRotation;
    public static ArrayList<SvgColor> svgColors = new ArrayList<>();

    /** The page background (a colour string or int, and a gradient or null). */
    public static Object backgroundColor;
    public static Object gradientColor;

    /** Colour picker presets. */
    public static int defaultColor;
    public static int presetColor;
    public static String presetColorHex;
    public static int transparentColor;

    /** Canvas, touch and mode. */
    public static int canvasWidth;
    public static float touchX;
    public static float touchY;
    public static float touchDownX;
    public static float touchDownY;
    public static boolean fitToWidth;
    public static boolean isTextSelectionMode;
    public static boolean isTextEditMode;
    public static int imageSource;

    /** Undo/redo navigation. */
    public static int currentIndex;
    public static boolean canGoBack;
    public static boolean canGoForward;
    public static boolean backVisible;
    public static boolean forwardVisible;

    /** Font picker selection; -1 for none. */
    public static int selectedFontPosition = -1;
    public static int selectedCatalogPosition = -1;

    /** One-shot markers. */
    public static boolean isPrinted;
    public static boolean openedFromSetting;

    private EditorState() {
    }

    /** True for a usable context; an activity must not be finishing or destroyed. */
    public static boolean isContextValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    public static boolean isValidContext(Context context) {
        return isContextValid(context);
    }

    // Text-sticker state the text tools share.
    public static float maxTextSize;
    public static float lastTextSize;
    public static int lastTextColor;
    public static String lastFontPath;
    public static boolean autoAlignActive;
    /** Where along the text's width a rotated sticker's edit box sits, in percent. */
    public static float textOffsetPercent;
    public static boolean isInteractionLocked;
    public static boolean useTextEditorDialog;

    /**
     * A temporary view over characters start to end of a text sticker's edit text, in the
     * coordinates of the container the edit text sits in (the text sticker's sticker container,
     * where the anchor is added next to it), so a floating menu can be opened over that text
     * (DispatchTask kinds 18 and 19), as ViewUtils.createHighlightView places one over a planner
     * field's text. Offsets are clamped to the text.
     */
    public static android.view.View createAnchorView(android.content.Context context, android.view.View item,
                                                     android.widget.EditText editText, int start, int end) {
        android.view.View anchor = new android.view.View(context);
        int length = editText.getText() == null ? 0 : editText.getText().length();
        start = Math.max(0, Math.min(start, length));
        end = Math.max(start, Math.min(end, length));
        float left = 0.0F;
        float top = 0.0F;
        float right = editText.getWidth();
        float bottom = editText.getHeight();
        android.text.Layout layout = editText.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(start);
            left = layout.getPrimaryHorizontal(start);
            right = layout.getLineForOffset(end) == line ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
            top = layout.getLineTop(line) + editText.getTotalPaddingTop() - editText.getScrollY();
            bottom = layout.getLineBottom(line) + editText.getTotalPaddingTop() - editText.getScrollY();
            left += editText.getTotalPaddingLeft();
            right += editText.getTotalPaddingLeft();
        }
        // The edit text's own transform and offset bring the range into its container.
        float[] points = {Math.min(left, right), top, Math.max(left, right), bottom};
        editText.getMatrix().mapPoints(points);
        for (int i = 0; i < points.length; i += 2) {
            points[i] += editText.getLeft();
            points[i + 1] += editText.getTop();
        }
        int width = Math.max(1, Math.round(Math.abs(points[2] - points[0])));
        int height = Math.max(1, Math.round(Math.abs(points[3] - points[1])));
        anchor.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, height));
        anchor.setX(Math.min(points[0], points[2]));
        anchor.setY(Math.min(points[1], points[3]));
        return anchor;
    }
}

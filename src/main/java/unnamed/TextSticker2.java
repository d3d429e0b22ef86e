/*
 * Renders an editable text sticker. resizeText lays out the spannable text into a StaticLayout,
 * and draw paints it: draw fills the background with bgPaint, lets drawTextEffects draw the shadow
 * and outline passes, and then draws the layout with the fill that drawTextEffects leaves on
 * textPaint. Style setters only store values; onChangeTextBG and drawTextEffects turn them into
 * paint settings. Width and height depend on CURRANT_TEXT_TYPE, the auto-align progress and the
 * last outline width. Reminder, hyperlink and calendar ranges are kept in lists, and reminders and
 * links also as spans. The add methods split ranges that overlap a new one, and the update methods
 * shift ranges after edits.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.planner.journal.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class TextSticker2 extends Sticker {
    /**
     * Blur kinds accepted by applyMaskFilter. Any other value leaves textPaint with no mask filter
     * at all.
     */
    public static final int NORMAL_BLUR = 1;
    public static final int INNER_BLUR = 2;
    public static final int OUTER_BLUR = 3;
    /**
     * Outline styles that drawTextEffects reads from STROKE_TYPE. setStrokeStyle stores any int,
     * and a value outside 1 to 4 simply draws no outline pass.
     */
    public static final int STROKE_LINE = 1;
    public static final int STROKE_DASH = 2;
    public static final int STROKE_DOT = 3;
    public static final int STROKE_TRIANGLE = 4;
    /**
     * Case styles returned by getTextStyle and kept in CURRANT_TEXT_STYLE. The value 0 stands for
     * text that matches none of them.
     */
    public static final int TEXT_STYLE_UPPERCASE = 1;
    public static final int TEXT_STYLE_LOWERCASE = 2;
    public static final int TEXT_STYLE_TITLECASE = 3;
    /**
     * Dot and dash pattern lengths, given for a text size of TEXT_OFFSET pixels. drawTextEffects
     * multiplies them by maxTextSizePixels / TEXT_OFFSET and converts the result with
     * DimensionUtils2.toPixels. With a 120 px maximum size, a dash of 4 becomes 8 and its gap of 9
     * becomes 18 before conversion. These fields are static and mutable, so a change affects every
     * sticker.
     */
    public static float DOT_SIZE = 0.1f;
    public static float DOT_GAP = 8.0f;
    public static float DASH_SIZE = 4.0f;
    public static float DASH_GAP = 9.0f;
    /**
     * mStrokeSize is divided by STROKE_OFFSET before scaling. The default size 7.69 therefore
     * becomes 3.076 units of outline width per TEXT_OFFSET pixels of text.
     */
    public static float STROKE_OFFSET = 2.5f;
    public static float TEXT_OFFSET = 60.0f;
    /**
     * Display density. It is static and shared by every sticker; the constructor overwrites it
     * only while the activity is alive, and otherwise the last stored value stays.
     */
    public static float density;
    private int ROTATION_TYPE;
    /**
     * Font size used only to derive the blur radius in applyMaskFilter, which is one tenth of it.
     */
    private float orgFontSize;
    /**
     * The layout that draw paints. It is null until resizeText builds it; while it is null, draw
     * renders only the background and measureTextHeight falls back to font metrics.
     */
    public StaticLayout staticLayout;
    private final Context context;
    private final TextPaint textPaint;
    private final Paint bgPaint;
    private final Rect realBounds;
    /**
     * Target area checked by resizeText: an empty rect makes resizeText return without building a
     * layout. Only the setDrawable methods set it.
     */
    private final Rect textRect;
    /**
     * Reused by draw on every frame so that no Rect is allocated per draw; it is reset to the
     * current width and height each time.
     */
    private final Rect textBackground;
    private TextPaint oldTextPaint;
    private Drawable drawable;
    /**
     * Scratch rectangle that getTextBounds fills in computeAutoAlignWidth and measureTextHeight.
     */
    private Rect bounds = new Rect();
    private float textSize;
    private Camera camera;
    private Matrix cameraMatrix;
    /**
     * Size limits in pixels. The maximum starts at 128 dp and is replaced by setMaxTextSize.
     * drawTextEffects uses it as the scale for shadow offsets, outline width and dash lengths, so
     * those effects grow with the text size.
     */
    private float minTextSizePixels;
    private float maxTextSizePixels;
    private Layout.Alignment alignment;
    private boolean isJustified = false;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isStrike = false;
    /**
     * Passed straight to every StaticLayout. setLineSpacing stores the extra spacing as the user
     * value plus one pixel.
     */
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    /**
     * Padding in pixels. It is added to the summed character width in computeTextWidth, to the
     * font-metrics height in measureTextHeight, and to the result of getTextHeightPixels.
     */
    private int borderPd = 10;
    private String mFontPath;
    private int mTypeFacePos;
    private Typeface textTypeface;
    private float mLineSpacingAdd = 0.0f;
    private float mLetterSpacingAdd = 0.0f;
    private float mOpacity = 100.0f;
    private float mShadowProgress = 0.0f;
    private boolean isCapsOn = false;
    private String originalText;
    private SpannableStringBuilder text;
    private boolean selectedFromMyFont = false;
    /**
     * Alignment code: 1 normal, 2 centre, 3 opposite, 4 justified. This is the value that
     * getEditedTextSticker and toTextJson export.
     */
    private int mAlignment = 2;
    /**
     * The value -2 marks that no solid text colour is chosen, because a gradient or texture is
     * active. The exporters skip the colour, or replace it with white, when they see this value.
     */
    private int mTextColor = -2;
    private Integer isTextGradientLinerHorizontal;
    private boolean isUnderline = false;
    /**
     * Case style found by the last getTextStyle call or set by setTextStyle.
     */
    public int CURRANT_TEXT_STYLE = 0;
    /**
     * Curve in degrees. Its sign picks CURRANT_TEXT_TYPE in setTextCurve, and
     * computeAutoAlignWidth forces it back to 0 whenever it runs.
     */
    private float mTextCurve = 0.0f;
    /**
     * Layout mode: 0 plain, 1 positive curve, 2 negative curve, 3 zero curve or auto alignment. It
     * chooses how getWidth and getHeight measure, and it swaps the axes that the shadow nudge
     * methods move.
     */
    private int CURRANT_TEXT_TYPE = 0;
    /**
     * Width limit taken from the editor canvas when the sticker is created. computeTextWidth
     * clamps the text to this value minus 100 pixels. It sets the field to 0 as soon as the text
     * fits, and after that no clamping happens again for this sticker.
     */
    private float CURRENT_WIDTH = EditorState.canvasWidth;
    /**
     * The value 2 marks auto-aligned text; getWidth and computeTextWidth set it. computeTextWidth
     * clamps only when this is 1 or 2, or when the editor's auto-align flag is on.
     */
    private int currentType = 3;
    /**
     * Curve geometry. text_width is the one-line text width and curve_radius the arc radius, both
     * from setTextCurve; sagment_height is the height getHeight reports for curved text.
     */
    private float text_width = 0.0f;
    private float curve_radius = 0.0f;
    private double sagment_height = 0;
    private double sagment_width = 0;
    private Rect boundsForTextSize = new Rect();
    /**
     * Pixels taken off the longest line when auto-aligning. setTextAutoAlignment computes it from
     * the progress percent.
     */
    private float mTextProgress = 0.0f;
    /**
     * Auto-align strength in percent, from 0 to 100. A value above 0 makes getWidth use
     * computeAutoAlignWidth, and it makes the font, size and spacing setters recompute
     * mTextProgress.
     */
    private float autoAlignmentProgress = 0.0f;
    private int initialTextWidth = 0;
    private int newTextWidth = 0;
    private float MAX_PROGRESS = 100.0f;
    /**
     * Cached longest-line width, refreshed by computeAutoAlignWidth, getActualTextWidth and
     * setTextAutoAlignment.
     */
    private float MAX_MULTILINE_TX_WIDTH = 0.0f;
    /**
     * Step by which incX, incY, decX and decY move the shadow offset.
     */
    private float DEFAULT_TEXT_SHADOW = 5.0f;
    /**
     * Shadow offsets and blur radius are stored in units for a 60 px font and scaled by
     * maxTextSizePixels / 60 when drawn. mShadowOpacity is a percent, and the colour -16777216 is
     * opaque black, 0xFF000000.
     */
    private float mShadowDx = 5.0f;
    private float mShadowDy = 5.0f;
    private int mShadowOpacity = 50;
    private float mShadowRadius = 0.0f;
    private int mShadowColor = -16777216;
    private String mTextureImage = "";
    /**
     * Outline colour (opaque black by default), outline opacity in percent, and outline size in
     * the units described at STROKE_OFFSET.
     */
    private int mStrokeColor = -16777216;
    private int mStrokeAlpha = 100;
    private float mStrokeSize = 7.69f;
    /**
     * Outline width in pixels from the last dash, line or dot pass in drawTextEffects. getWidth
     * adds it twice and getHeight once so the outline is not clipped. The sticker's size can
     * therefore change after its first draw.
     */
    private float strokeSizeByTextSize = 0.0f;
    private int mBgAlpha = 255;
    private float mYAngle = 0.0f;
    private float mXAngle = 0.0f;
    private int gradientType;
    /**
     * The value -1 means no angle was chosen. A linear gradient then falls back to the horizontal
     * or vertical flag, and a radial gradient with radius -1 uses its default radius.
     */
    private float gradientAngle = -1.0f;
    private float gradientRadius = -1.0f;
    private int isGradientFree = 1;
    private int mBgColor = -2;
    private String bgTextureImage = "";
    private String bgImage = "";
    private int bgGradientType;
    private int isBgGradientLinerHorizontal;
    private float bgGradientAngle = -1.0f;
    private float bgGradientRadius = -1.0f;
    private int isBgGradientFree = 1;
    /**
     * Fill source for the text: 0 solid colour, 1 gradient, 2 texture. setTextColor, setGradient
     * and setTexture switch it, and drawTextEffects branches on it.
     */
    private int SHADER_TYPE = 2;
    /**
     * Background source: 0 none, 1 solid colour, 2 gradient, 3 texture. onChangeTextBG switches on
     * it.
     */
    private int BG_SHADER_TYPE = 0;
    public int STROKE_TYPE = 1;
    private boolean isStrokeEnable = false;
    private int maskType = 0;
    private boolean isShadowEnable = false;
    /**
     * Shared by every shader builder in this class. Each builder resets it before use, so no
     * builder's scale or rotation leaks into the next one.
     */
    private Matrix shaderMatrix = new Matrix();
    /**
     * Texture scale codes for the text and the background. The bitmap shader builders map 1 to
     * 0.7, 2 to 0.9, 3 to 1.1, 4 to 1.3 and 5 to 1.6; any other code leaves the texture unscaled.
     */
    private int textureType = 3;
    private int bgTextureType = 3;
    private int bgGradientColorList[];
    private int textGradientColorList[];
    private int newTextBgAlpha;
    /**
     * Lists of reminder, link and calendar ranges. Reminders and links also exist as spans on
     * text, while calendar ranges live only in the list. The public getters return cloned copies
     * of these lists.
     */
    private ArrayList<Reminder2> multipleReminders = new ArrayList<>();
    private ArrayList<TextHighlight> hyperLinkArrayList = new ArrayList<>();
    private ArrayList<TextHighlight> calendarEventArrayList = new ArrayList<>();
    /**
     * Bullet or numbering marker. An empty string means no list formatting.
     */
    private String symbolBullet = "";
    /**
     * Widest bullet found by findLeadingMargin, which then applies it to every bullet span as the
     * leading margin.
     */
    private int maxBulletMargin = 0;
    private int listBulletColor = Color.BLACK;


    /**
     * Snapshots written by the store...ForBackUp methods and put back by the restore... methods,
     * which then reset them to empty lists.
     */
    ArrayList<Reminder2> multipleRemindersArrayListForBackUp = new ArrayList<>();
    ArrayList<TextHighlight> hyperLinkArrayListForBackUp = new ArrayList<>();
    ArrayList<TextHighlight> calendarEventArrayListForBackUp = new ArrayList<>();
    /**
     * Copy of textPaint made in the constructor. Only its text size is read, by
     * getCurveLinerShaderByAngle, so later size changes on textPaint do not reach it.
     */
    private TextPaint newTextPaint;

    /**
     * Uses the built-in transparent background drawable, whose intrinsic size then gives the size
     * of a sticker with no text.
     */
    public TextSticker2(Activity context) {
        this(context, null);
    }

    /**
     * drawable is assigned before the rects are built. With no text yet, getWidth and getHeight
     * return the drawable's intrinsic size, so building the rects first would dereference a null
     * drawable.
     */
    public TextSticker2(Activity context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        if (drawable == null) {
            this.drawable = ColorUtils.getDrawable(context, R.drawable.sticker_transparent_background);
        }

        // Every layout is built on textPaint. Later changes that drawTextEffects makes to this
        // paint therefore show up in what staticLayout draws.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        oldTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        textRect = new Rect(0, 0, getWidth(), getHeight());
        textBackground = new Rect(0, 0, getWidth(), getHeight());

        // These are 6 dp and 128 dp in pixels; at density 2.0 they are 12 and 256.
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, context.getResources().getDisplayMetrics());

        alignment = Layout.Alignment.ALIGN_CENTER;
        newTextPaint = new TextPaint(textPaint);

        // The background paint starts transparent, so a sticker without background styling draws
        // no box.
        bgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.TRANSPARENT);
        // Density is read only while the activity is still usable; otherwise the static field
        // keeps its previous value.
        if (AppUtils2.isContextAlive(context)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            density = displayMetrics.density;
        }
    }


    /**
     * Copies each entry with clone(). An entry whose clone fails is logged and left out, and a
     * null list gives an empty list. The getters and backup methods use these copies so that
     * outside edits do not reach the live list.
     */
    public static ArrayList cloneCalendarEvents(ArrayList<TextHighlight> calendarEventArrayList) {
        ArrayList<TextHighlight> clonedList = new ArrayList<>();
        if (calendarEventArrayList != null)
            for (TextHighlight calendarEvent : calendarEventArrayList) {
                try {
                    clonedList.add(calendarEvent.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        return clonedList;
    }

    /**
     * Same copying rules as cloneCalendarEvents, applied to hyperlink entries.
     */
    public static ArrayList cloneHyperLinks(ArrayList<TextHighlight> hyperLinkArrayList) {
        ArrayList<TextHighlight> clonedList = new ArrayList<>();
        if (hyperLinkArrayList != null)
            for (TextHighlight highlight : hyperLinkArrayList) {
                try {
                    clonedList.add(highlight.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        return clonedList;
    }

    /**
     * Same copying rules as cloneCalendarEvents, applied to reminders.
     */
    public static ArrayList cloneMultipleReminders(ArrayList<Reminder2> multipleReminders) {
        ArrayList<Reminder2> clonedList = new ArrayList<>();
        if (multipleReminders != null)
            for (Reminder2 reminder : multipleReminders) {
                try {
                    clonedList.add(reminder.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        return clonedList;
    }

    /**
     * Returns the colour with its alpha lowered to opacityPercent (0 to 100), but never raised
     * above the colour's own alpha. The RGB channels are kept.
     */
    public static int withOpacity(float opacityPercent, int hexColor) {
        // The colour's alpha is turned into a truncated percent. For alpha 128: 128 / 2.55 =
        // 50.19, which becomes 50.
        int productPercentage = (int) (Color.alpha(hexColor) / 2.55);
        // The smaller percent wins and is turned back into 0 to 255. With the 50 above: opacity 80
        // gives round(50 × 2.55) = 128, and opacity 30 gives round(76.5) = 77.
        int calculatedOpacity = (int) ((productPercentage < opacityPercent)
                ? Math.round(productPercentage * 2.55) : (Math.round(opacityPercent * 2.55)));

        return Color.argb(calculatedOpacity, Color.red(hexColor), Color.green(hexColor), Color.blue(hexColor));
    }

    /**
     * Lowercases everything, then uppercases the first non-whitespace character after each run of
     * whitespace. "hELLO wORLD" becomes "Hello World". Only whitespace separates words, so
     * "o'neil-smith" becomes "O'neil-smith". A null input returns null.
     */
    public static String toTitleCase(String source) {
        if (source == null)
            return null;
        // Lowercasing first means that every character not at a word start ends up lowercase; the
        // later lowercase call only repeats this for characters that lowercasing changed.
        StringBuilder sb = new StringBuilder(source.toLowerCase());
        boolean capitalizeNext = true;
        int length = sb.length();
        for (int i = 0; i < length; i++) {

            char current = sb.charAt(i);
            if (capitalizeNext) {
                // Leading whitespace is skipped while capitalizeNext stays set, so "  ab" becomes
                // "  Ab".
                if (!Character.isWhitespace(current)) {
                    sb.setCharAt(i, Character.toTitleCase(current));
                    capitalizeNext = false;
                }
            } else if (Character.isWhitespace(current)) {
                capitalizeNext = true;
            } else {
                sb.setCharAt(i, Character.toLowerCase(current));
            }
        }
        return sb.toString();
    }

    /**
     * Puts one BulletMarginSpan over each line of output, using line lengths as text offsets.
     * output must therefore have the same line structure as the current text. For "ab\ncd" the
     * spans cover 0..2 and 3..5.
     */
    public void addBulletSpanOnText(String output) {
        int startIndex = 0;
        int endIndex = 0;
        int lineCount = 0;
        // String.split drops trailing empty strings, so trailing newlines produce no spans.
        String[] lines = output.split("\n");
        for (String line : lines) {
            lineCount++;
            // every line after the first starts behind the previous line's newline
            startIndex = (lineCount == 1) ? 0 : endIndex + 1;
            endIndex = startIndex + line.length();

            final String bulletText = getSymbolBullet();
            if (getText() != null) {
                Drawable d = ColorUtils.getDrawable(context, R.drawable.ic_text_checklist_right);
                BulletMarginSpan span = new BulletMarginSpan(d, lineCount, getAlignment());
                span.bulletText = bulletText;
                // Each span copies textPaint as it is now, so its bullet matches the current font
                // and size. Later paint changes reach the span only when setListBullet rebuilds
                // the spans.
                span.bulletPaint.set(textPaint);
                span.bulletPaint.setColor(getListBulletColor());
                // A span is attached only when AppUtils2.isInRange accepts its range against the
                // text length, so a line that does not fit the current text gets no bullet.
                if (AppUtils2.isInRange(startIndex, endIndex, text.length()))
                    text.setSpan(span, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // Runs after every span exists, so all margins can be set to the widest bullet.
        findLeadingMargin(output);
    }

    /**
     * Builds the displayed text by prefixing each non-empty line with the marker chosen in
     * symbolBullet. Empty lines are kept but not numbered, so counting resumes on the next filled
     * line. With marker "1.", "a\n\nb" becomes "1. a\n\n2. b".
     */
    public String addBulletsNo(String output) {
        String finalBulletStr = output;
        // A null or empty marker returns the input unchanged.
        if (getSymbolBullet() != null && !getSymbolBullet().isEmpty()) {
            String[] lines = output.split("\n");
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            int lineCount = 1;
            // 65 is the code of 'A'. It is cast to char for the "A." and "A)" markers and advances
            // by one per filled line.
            int num = 65;
            // Character.forDigit(num2, radix) yields 'a' onward from 10, which gives the lowercase
            // letter markers.
            int num2 = 10;
            // Each line after the first begins with "\n". The first line appends "" when empty, so
            // the number of lines in the output always equals the number after the split.
            for (int indexNum = 0; indexNum < lines.length; indexNum++) {
                String line = lines[indexNum];

                // A marker not listed among these cases appends nothing for any line, so the
                // result is an empty string.
                switch (getSymbolBullet()) {
                    case "-":
                    case "\u25E6":
                    case "\u2022":
                    case "\u25AA":
                    case "\u27A0":
                    case "\u279D":
                    case "\u27A3":
                    case "\u274F":
                    case "\u2756":
                    case "\u2726":
                    case "\u2713":
                    case "*":
                    case "\u00bb":
                        // Symbol markers are the same for every line, so only the first-line and
                        // empty-line cases differ here.
                        if (indexNum == 0) {
                            if (!line.isEmpty())
                                spannable.append(getSymbolBullet() + " " + line);
                            else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty())
                                spannable.append("\n" + getSymbolBullet() + " " + line);
                            else
                                spannable.append("\n");
                        }
                        break;
                    // Numeric markers share lineCount with the roman markers; only the case that
                    // matches the marker ever advances it.
                    case "1.":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(lineCount + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + lineCount + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    // Letter markers advance num once per filled line, giving A, B, C in order.
                    case "A.":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(((char) num) + ". " + line);
                                num++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + ((char) num) + ". " + line);
                                num++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "a.":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(Character.forDigit(num2, 36) + ". " + line);
                                num2++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + Character.forDigit(num2, 36) + ". " + line);
                                num2++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    // Roman markers pass the running line count to RomanNumerals2 to get the
                    // numeral.
                    case "I.":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(RomanNumerals2.toLowerRoman(lineCount) + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + RomanNumerals2.toLowerRoman(lineCount) + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "i.":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(RomanNumerals2.toRoman(lineCount) + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + RomanNumerals2.toRoman(lineCount) + ". " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "1)":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(lineCount + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + lineCount + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "A)":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(((char) num) + ") " + line);
                                num++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + ((char) num) + ") " + line);
                                num++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "a)":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(Character.forDigit(num2, 36) + ") " + line);
                                num2++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + Character.forDigit(num2, 36) + ") " + line);
                                num2++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "I)":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(RomanNumerals2.toLowerRoman(lineCount) + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + RomanNumerals2.toLowerRoman(lineCount) + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                    case "i)":
                        if (indexNum == 0) {
                            if (!line.isEmpty()) {
                                spannable.append(RomanNumerals2.toRoman(lineCount) + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("");
                        } else {
                            if (!line.isEmpty()) {
                                spannable.append("\n" + RomanNumerals2.toRoman(lineCount) + ") " + line);
                                lineCount++;
                            } else
                                spannable.append("\n");
                        }
                        break;
                }
            }
            // The builder carries no spans, so only its string form is returned.
            finalBulletStr = spannable.toString();
        }
        return finalBulletStr;
    }


    /**
     * Adds a link over newlyAddedHyperLink's range. First, every existing link, reminder and
     * calendar range that overlaps the new range is trimmed: ranges fully covered are dropped,
     * ranges strictly containing it are split, and ranges overlapping one edge keep their outside
     * part. Then the new LinkSpan is attached and the text is pushed into editText. For an
     * existing link 2..10 and a new link 4..6, the old link becomes 2..4 and 6..10.
     */
    public void addHyperlink(EditText editText, TextHighlight newlyAddedHyperLink) {

        if (hyperLinkArrayList == null) {
            hyperLinkArrayList = new ArrayList<>();
        }
        if (getText() != null) {
            SpannableStringBuilder spannableString = getText();
            LinkSpan[] existing = spannableString.getSpans(0, spannableString.length(), LinkSpan.class);
            // A null link gives 0..0, which the equality test below rejects.
            int startSelection = newlyAddedHyperLink != null ? newlyAddedHyperLink.startLocation : 0;
            int endSelection = newlyAddedHyperLink != null ? newlyAddedHyperLink.endLocation : 0;
            // An empty, reversed or out-of-range selection returns here, before editText is
            // updated.
            if (startSelection == endSelection) return;
            if (startSelection < 0 || endSelection < 0 || endSelection > text.length()) return;
            if (startSelection >= endSelection)
                return;
            // Positions are read from each span's linkStyle, not from getSpanStart, so the stored
            // ranges must agree with where the spans sit.
            if (existing != null) {
                search:
                for (LinkSpan spanObj : existing) {
                    TextHighlight textHighlight = spanObj.linkStyle;
                    TextHighlight oldLinkStyle = spanObj.linkStyle;
                    int spanStart = textHighlight.startLocation;
                    int spanEnd = textHighlight.endLocation;
                    // The overlap test is half-open: ranges that only touch are left alone. An
                    // existing 5..8 and a new 8..10 give 8 < 8, which is false, so they are
                    // skipped.
                    if (!(endSelection > spanStart && startSelection < spanEnd)) {
                        continue;
                    }
                    // In this branch the new range covers the old link. Its entry is removed by
                    // equals and its span is detached.
                    if (startSelection <= spanStart && endSelection >= spanEnd) {
                        // Fully covered
                        hyperLinkArrayList.remove(textHighlight);
                        text.removeSpan(spanObj);
                    } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                        // Nested
                        if (startSelection == spanStart) {
                            // The new range starts where the old link starts, so only the part
                            // after the new range, endSelection..spanEnd, survives as a clone.
                            try {
                                TextHighlight rightHyperlink = textHighlight.clone();
                                rightHyperlink.startLocation = endSelection;
                                rightHyperlink.endLocation = spanEnd;

                                // Entries are removed by uniqueId, not by identity, so every list
                                // entry for the old link goes, including clones stored earlier.
                                Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                while (iter.hasNext()) {
                                    String id = iter.next().uniqueId;
                                    if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                        iter.remove();
                                    }
                                }
                                text.removeSpan(spanObj);

                                LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                hyperLinkArrayList.add(rightHyperlink);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (endSelection == spanEnd) {

                            // The new range ends where the old link ends, so only
                            // spanStart..startSelection survives.
                            try {
                                TextHighlight leftHyperlink = textHighlight.clone();
                                leftHyperlink.startLocation = spanStart;
                                leftHyperlink.endLocation = startSelection;

                                Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                while (iter.hasNext()) {
                                    String id = iter.next().uniqueId;
                                    if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                        iter.remove();
                                    }
                                }
                                text.removeSpan(spanObj);

                                LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                hyperLinkArrayList.add(leftHyperlink);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // The new range lies strictly inside the old link. The left piece
                            // keeps the old uniqueId; the right piece gets a fresh UUID so the two
                            // pieces stay distinct in the list and in later removals by id.
                            try {
                                TextHighlight leftHyperlink = textHighlight.clone();
                                leftHyperlink.endLocation = startSelection;

                                // textHighlight and oldLinkStyle are the same object, so both
                                // clones start from identical fields. Each piece then changes only
                                // its inner edge.
                                TextHighlight rightHyperlink = oldLinkStyle.clone();
                                rightHyperlink.uniqueId = UUID.randomUUID().toString();
                                rightHyperlink.startLocation = endSelection;

                                Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                while (iter.hasNext()) {
                                    String id = iter.next().uniqueId;
                                    if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                        iter.remove();
                                    }
                                }
                                text.removeSpan(spanObj);

                                // Apply new spans

                                LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                hyperLinkArrayList.add(leftHyperlink);
                                hyperLinkArrayList.add(rightHyperlink);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                        // Left selected
                        try {

                            // The new range overlaps the old link's start, as with a new 0..5 on
                            // an old 2..10, so the old link keeps 5..10.
                            TextHighlight rightHyperlink = textHighlight.clone();
                            rightHyperlink.startLocation = endSelection;
                            rightHyperlink.endLocation = spanEnd;

                            Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                            while (iter.hasNext()) {
                                String id = iter.next().uniqueId;
                                if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                    iter.remove();
                                }
                            }
                            text.removeSpan(spanObj);

                            LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                            text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hyperLinkArrayList.add(rightHyperlink);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                        // Right selected
                        try {

                            // The new range overlaps the old link's end, as with a new 8..12 on an
                            // old 2..10, so the old link keeps 2..8.
                            TextHighlight leftHyperlink = textHighlight.clone();
                            leftHyperlink.startLocation = spanStart;
                            leftHyperlink.endLocation = startSelection;

                            Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                            while (iter.hasNext()) {
                                String id = iter.next().uniqueId;
                                if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                    iter.remove();
                                }
                            }
                            text.removeSpan(spanObj);

                            LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                            text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hyperLinkArrayList.add(leftHyperlink);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            {//reminders
                // Reminders are trimmed with the same cases, but in place. Each Reminder2 gets new
                // bounds, is written back through updateMultipleReminder, and the same span object
                // is moved with setSpan, which repositions a span already attached to the text.
                ReminderSpan[] spanObjReminder = spannableString.getSpans(0, spannableString.length(), ReminderSpan.class);

                // The span array is searched only when the reminder list is non-empty, so spans
                // without list entries are left alone.
                if (multipleReminders != null && !multipleReminders.isEmpty()) {
                    if (spanObjReminder != null) {
                        // This loop has no separate overlap test. A reminder that does not overlap
                        // the new range matches none of the four conditions and is skipped.
                        for (ReminderSpan spanObj : spanObjReminder) {
                            Reminder2 reminder = spanObj.reminder;
                            if (reminder == null) {
                                continue;
                            }
                            int spanStart = reminder.getStartLocation();
                            int spanEnd = reminder.getEndLocation();

                            // A fully covered reminder is deleted through removeMultipleReminder.
                            // That call also detaches its span and sets editText's text, ahead of
                            // the final setText.
                            if (startSelection <= spanStart && endSelection >= spanEnd) {
                                // Fully covered
                                removeMultipleReminder(editText, reminder.getReminderId());
                            } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                                // Nested
                                if (startSelection == spanStart) {
                                    // Start-aligned case: the reminder shrinks to the part after
                                    // the new range.
                                    reminder.setStartLocation(endSelection);
                                    reminder.setEndLocation(spanEnd);
                                    updateMultipleReminder(reminder);
                                    text.setSpan(spanObj, reminder.getStartLocation(), reminder.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else if (endSelection == spanEnd) {
                                    reminder.setStartLocation(spanStart);
                                    reminder.setEndLocation(startSelection);
                                    updateMultipleReminder(reminder);
                                    text.setSpan(spanObj, reminder.getStartLocation(), reminder.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    // The strictly-inside case keeps the left part in the original
                                    // reminder.
                                    reminder.setStartLocation(spanStart);
                                    reminder.setEndLocation(startSelection);
                                    updateMultipleReminder(reminder);
                                    text.setSpan(spanObj, reminder.getStartLocation(), reminder.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // The right part becomes a cloned reminder with an id taken
                                    // from the clock. It is added through addMultipleReminder,
                                    // which runs its own overlap handling for its range and
                                    // updates editText.
                                    Reminder2 reminder1 = null;
                                    try {
                                        reminder1 = reminder.clone();
                                        reminder1.setStartLocation(endSelection);
                                        reminder1.setEndLocation(spanEnd);
                                        reminder1.setReminderId((int) Math.abs(System.currentTimeMillis()));
                                        addMultipleReminder(editText, reminder1);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                                // Left selected
                                reminder.setStartLocation(endSelection);
                                // A reminder whose start is covered keeps endSelection..spanEnd;
                                // the right-side case below keeps spanStart..startSelection.
                                reminder.setEndLocation(spanEnd);
                                updateMultipleReminder(reminder);
                                text.setSpan(spanObj, reminder.getStartLocation(), reminder.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                                // Right selected
                                reminder.setStartLocation(spanStart);
                                reminder.setEndLocation(startSelection);
                                updateMultipleReminder(reminder);
                                text.setSpan(spanObj, reminder.getStartLocation(), reminder.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
                // Calendar ranges exist only in the list, so they are trimmed without touching
                // spans.
                if (calendarEventArrayList != null && !calendarEventArrayList.isEmpty()) {
                    ArrayList<TextHighlight> removeSet = new ArrayList<>();
                    ArrayList<TextHighlight> addSet = new ArrayList<>();

                    // Changes are collected in removeSet and addSet and applied after the loop.
                    // Changing the list inside this for-each loop would throw
                    // ConcurrentModificationException.
                    for (TextHighlight textHighlight : calendarEventArrayList) {
                        int spanStart = textHighlight.startLocation;
                        int spanEnd = textHighlight.endLocation;

                        // Same half-open overlap test as for links.
                        if (endSelection > spanStart && startSelection < spanEnd) {
                            // Overlap exists

                            if (startSelection <= spanStart && endSelection >= spanEnd) {
                                // Fully covered
                                removeSet.add(textHighlight);
                            } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                                // Nested
                                if (startSelection == spanStart) {
                                    try {
                                        TextHighlight rightHyperlink = textHighlight.clone();
                                        rightHyperlink.startLocation = endSelection;
                                        rightHyperlink.endLocation = spanEnd;
                                        removeSet.add(textHighlight);
                                        addSet.add(rightHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (endSelection == spanEnd) {

                                    try {
                                        TextHighlight leftHyperlink = textHighlight.clone();
                                        leftHyperlink.startLocation = spanStart;
                                        leftHyperlink.endLocation = startSelection;
                                        removeSet.add(textHighlight);
                                        addSet.add(leftHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    // When a calendar range is split, both pieces keep every field
                                    // of the original, including any id, because only the list
                                    // records them.
                                    try {
                                        TextHighlight leftHyperlink = textHighlight.clone();
                                        leftHyperlink.endLocation = startSelection;
                                        TextHighlight rightHyperlink = textHighlight.clone();
                                        rightHyperlink.startLocation = endSelection;

                                        removeSet.add(textHighlight);
                                        addSet.add(leftHyperlink);
                                        addSet.add(rightHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                                // Left selected
                                try {
                                    TextHighlight rightHyperlink = textHighlight.clone();
                                    rightHyperlink.startLocation = endSelection;
                                    rightHyperlink.endLocation = spanEnd;
                                    removeSet.add(textHighlight);
                                    addSet.add(rightHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                                // Right selected
                                try {
                                    TextHighlight leftHyperlink = textHighlight.clone();
                                    leftHyperlink.startLocation = spanStart;
                                    leftHyperlink.endLocation = startSelection;
                                    removeSet.add(textHighlight);
                                    addSet.add(leftHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // removeAll matches by equals, so each original range is removed before its
                    // pieces are appended.
                    calendarEventArrayList.removeAll(removeSet);
                    calendarEventArrayList.addAll(addSet);
                }
            }
            // The new span is drawn with a background highlight, and the very object passed in is
            // stored both in the span and in the list. Later shifts by updateMultipleHyperLinks
            // therefore move both.
            if (newlyAddedHyperLink != null) {
                LinkSpan newSpan = new LinkSpan(newlyAddedHyperLink, context);
                newSpan.bgHighlight = true;
                text.setSpan(newSpan, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hyperLinkArrayList.add(newlyAddedHyperLink);
            }
        }

        // Pushes the rebuilt text into the editor so the new and trimmed spans show up there.
        if (editText != null) {
            editText.setText(getText());
        }
    }

    /**
     * Adds newlyAddedReminder over its own range and mirrors addHyperlink. Overlapping reminder
     * spans are dropped, shortened or split, existing links and calendar ranges overlapping the
     * range are trimmed with the same rules, and then a highlighted ReminderSpan is attached.
     * Unlike addHyperlink, a null argument does nothing at all, and editText is updated only when
     * the reminder is added.
     */
    public void addMultipleReminder(EditText editText, Reminder2 newlyAddedReminder) {

        if (multipleReminders == null) {
            multipleReminders = new ArrayList<>();
        }

        // Both the text and the new reminder must exist, and the range must be non-empty,
        // non-negative and inside the text; otherwise nothing changes.
        if (getText() != null && newlyAddedReminder != null) {
            SpannableStringBuilder spannableString = getText();
            ReminderSpan[] existing = spannableString.getSpans(0, spannableString.length(), ReminderSpan.class);
            int startSelection = newlyAddedReminder.getStartLocation();
            int endSelection = newlyAddedReminder.getEndLocation();
            if (startSelection == endSelection) return;
            if (startSelection < 0 || endSelection < 0 || endSelection > text.length()) return;
            if (startSelection >= endSelection) {
                return;
            }
            if (existing != null) {
                search:
                for (ReminderSpan spanObj : existing) {
                    // Overlapping reminders are replaced by clones rather than changed in place,
                    // so list entries held elsewhere keep their old bounds.
                    Reminder2 oldReminder = spanObj.reminder;
                    int spanStart = oldReminder.getStartLocation();
                    int spanEnd = oldReminder.getEndLocation();
                    if (!(endSelection > spanStart && startSelection < spanEnd)) {
                        continue;
                    }
                    // A fully covered reminder is removed from the list by equals, and its span is
                    // detached.
                    if (startSelection <= spanStart && endSelection >= spanEnd) {
                        // Fully covered
                        multipleReminders.remove(spanObj.reminder);
                        text.removeSpan(spanObj);
                    } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                        // Nested
                        if (startSelection == spanStart) {
                            try {
                                // Start-aligned case: a clone keeps endSelection..spanEnd. The old
                                // entry and span are removed before the clone's span is attached.
                                Reminder2 reminder1 = spanObj.reminder.clone();
                                reminder1.setStartLocation(endSelection);
                                reminder1.setEndLocation(spanEnd);
                                multipleReminders.remove(spanObj.reminder);
                                text.removeSpan(spanObj);
                                // Apply new spans
                                ReminderSpan rightSpan = new ReminderSpan(reminder1, context);
                                text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                multipleReminders.add(reminder1);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (endSelection == spanEnd) {

                            try {
                                Reminder2 reminder1 = spanObj.reminder.clone();
                                reminder1.setStartLocation(spanStart);
                                reminder1.setEndLocation(startSelection);
                                multipleReminders.remove(spanObj.reminder);
                                text.removeSpan(spanObj);
                                // Apply new spans
                                ReminderSpan rightSpan = new ReminderSpan(reminder1, context);
                                text.setSpan(rightSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                multipleReminders.add(reminder1);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // The strictly-inside case: the left clone keeps the old id and ends
                            // at startSelection, while the right clone starts at endSelection.
                            try {
                                Reminder2 reminder1 = spanObj.reminder.clone();
                                reminder1.setEndLocation(startSelection);

                                // The right clone gets a clock-based id so that
                                // removeMultipleReminder, which matches by id, can tell the two
                                // pieces apart.
                                Reminder2 reminder2 = spanObj.reminder.clone();
                                reminder2.setReminderId((int) Math.abs(System.currentTimeMillis()));
                                reminder2.setStartLocation(endSelection);

                                multipleReminders.remove(spanObj.reminder);
                                text.removeSpan(spanObj);

                                // Apply new spans
                                ReminderSpan leftSpan = new ReminderSpan(reminder1, context);
                                text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ReminderSpan rightSpan = new ReminderSpan(reminder2, context);
                                text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                multipleReminders.add(reminder1);
                                multipleReminders.add(reminder2);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                        // Left selected
                        try {

                            Reminder2 reminder1 = spanObj.reminder.clone();
                            reminder1.setStartLocation(endSelection);
                            reminder1.setEndLocation(spanEnd);

                            multipleReminders.remove(spanObj.reminder);
                            text.removeSpan(spanObj);

                            // Apply new spans
                            ReminderSpan rightSpan = new ReminderSpan(reminder1, context);
                            text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            multipleReminders.add(reminder1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                        // Right selected
                        try {

                            Reminder2 reminder1 = spanObj.reminder.clone();
                            reminder1.setStartLocation(spanStart);
                            reminder1.setEndLocation(startSelection);

                            multipleReminders.remove(spanObj.reminder);
                            text.removeSpan(spanObj);

                            // Apply new spans
                            ReminderSpan leftSpan = new ReminderSpan(reminder1, context);
                            text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            multipleReminders.add(reminder1);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            {//hyperLink
                // Links overlapping the reminder's range are trimmed exactly as in addHyperlink.
                // The half-open test below keeps links that only touch the range.
                if (hyperLinkArrayList == null) {
                    hyperLinkArrayList = new ArrayList<>();
                }
                if (getText() != null) {
                    LinkSpan[] spanObjHyperLink = spannableString.getSpans(0, spannableString.length(), LinkSpan.class);
                    if (spanObjHyperLink != null) {
                        for (LinkSpan spanObj : spanObjHyperLink) {
                            TextHighlight textHighlight = spanObj.linkStyle;
                            TextHighlight oldLinkStyle = spanObj.linkStyle;
                            int spanStart = textHighlight.startLocation;
                            int spanEnd = textHighlight.endLocation;

                            // Links are checked for overlap first; the four cases below then match
                            // those in addHyperlink one for one.
                            if (endSelection > spanStart && startSelection < spanEnd) {
                                // Overlap exists

                                if (startSelection <= spanStart && endSelection >= spanEnd) {
                                    // Fully covered
                                    hyperLinkArrayList.remove(textHighlight);
                                    text.removeSpan(spanObj);
                                } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                                    // Nested
                                    if (startSelection == spanStart) {
                                        try {
                                            TextHighlight rightHyperlink = textHighlight.clone();
                                            rightHyperlink.startLocation = endSelection;
                                            rightHyperlink.endLocation = spanEnd;

                                            Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                            while (iter.hasNext()) {
                                                String id = iter.next().uniqueId;
                                                if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                                    iter.remove();
                                                }
                                            }
                                            text.removeSpan(spanObj);
                                            // Apply new spans
                                            LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                            text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            hyperLinkArrayList.add(rightHyperlink);

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (endSelection == spanEnd) {
                                        try {
                                            TextHighlight leftHyperlink = textHighlight.clone();
                                            leftHyperlink.startLocation = spanStart;
                                            leftHyperlink.endLocation = startSelection;
                                            Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                            while (iter.hasNext()) {
                                                String id = iter.next().uniqueId;
                                                if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                                    iter.remove();
                                                }
                                            }
                                            text.removeSpan(spanObj);
                                            // Apply new spans
                                            LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                            text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            hyperLinkArrayList.add(leftHyperlink);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    } else {
                                        try {
                                            TextHighlight leftHyperlink = textHighlight.clone();
                                            leftHyperlink.endLocation = startSelection;

                                            TextHighlight rightHyperlink = oldLinkStyle.clone();
                                            rightHyperlink.uniqueId = UUID.randomUUID().toString();
                                            rightHyperlink.startLocation = endSelection;

                                            Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                            while (iter.hasNext()) {
                                                String id = iter.next().uniqueId;
                                                if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                                    iter.remove();
                                                }
                                            }
                                            text.removeSpan(spanObj);
                                            // Apply new spans
                                            LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                            text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                            text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            hyperLinkArrayList.add(leftHyperlink);
                                            hyperLinkArrayList.add(rightHyperlink);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                                    // Left selected
                                    try {
                                        TextHighlight rightHyperlink = textHighlight.clone();
                                        rightHyperlink.startLocation = endSelection;
                                        rightHyperlink.endLocation = spanEnd;

                                        Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                        while (iter.hasNext()) {
                                            String id = iter.next().uniqueId;
                                            if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                                iter.remove();
                                            }
                                        }
                                        text.removeSpan(spanObj);
                                        // Apply new spans
                                        LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                        text.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        hyperLinkArrayList.add(rightHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                                    // Right selected
                                    try {
                                        TextHighlight leftHyperlink = textHighlight.clone();
                                        leftHyperlink.startLocation = spanStart;
                                        leftHyperlink.endLocation = startSelection;

                                        Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                        while (iter.hasNext()) {
                                            String id = iter.next().uniqueId;
                                            if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                                iter.remove();
                                            }
                                        }
                                        text.removeSpan(spanObj);
                                        // Apply new spans
                                        LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                        text.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        hyperLinkArrayList.add(leftHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            {//calendar
                // Calendar ranges are collected into side lists and applied after the loop, for
                // the same reason as in addHyperlink.
                if (calendarEventArrayList != null && !calendarEventArrayList.isEmpty()) {
                    ArrayList<TextHighlight> removeSet = new ArrayList<>();
                    ArrayList<TextHighlight> addSet = new ArrayList<>();

                    for (TextHighlight textHighlight : calendarEventArrayList) {
                        int spanStart = textHighlight.startLocation;
                        int spanEnd = textHighlight.endLocation;

                        if (endSelection > spanStart && startSelection < spanEnd) {
                            // Overlap exists

                            if (startSelection <= spanStart && endSelection >= spanEnd) {
                                // Fully covered
                                removeSet.add(textHighlight);
                            } else if (startSelection >= spanStart && endSelection <= spanEnd) {
                                // Nested
                                if (startSelection == spanStart) {
                                    try {
                                        TextHighlight rightHyperlink = textHighlight.clone();
                                        rightHyperlink.startLocation = endSelection;
                                        rightHyperlink.endLocation = spanEnd;
                                        removeSet.add(textHighlight);
                                        addSet.add(rightHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else if (endSelection == spanEnd) {

                                    try {
                                        TextHighlight leftHyperlink = textHighlight.clone();
                                        leftHyperlink.startLocation = spanStart;
                                        leftHyperlink.endLocation = startSelection;
                                        removeSet.add(textHighlight);
                                        addSet.add(leftHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    try {
                                        TextHighlight leftHyperlink = textHighlight.clone();
                                        leftHyperlink.endLocation = startSelection;
                                        TextHighlight rightHyperlink = textHighlight.clone();
                                        rightHyperlink.startLocation = endSelection;

                                        removeSet.add(textHighlight);
                                        addSet.add(leftHyperlink);
                                        addSet.add(rightHyperlink);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else if (startSelection < spanStart && endSelection > spanStart && endSelection <= spanEnd) {
                                // Left selected
                                try {
                                    TextHighlight rightHyperlink = textHighlight.clone();
                                    rightHyperlink.startLocation = endSelection;
                                    rightHyperlink.endLocation = spanEnd;
                                    removeSet.add(textHighlight);
                                    addSet.add(rightHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (startSelection >= spanStart && startSelection < spanEnd && endSelection > spanEnd) {
                                // Right selected
                                try {
                                    TextHighlight leftHyperlink = textHighlight.clone();
                                    leftHyperlink.startLocation = spanStart;
                                    leftHyperlink.endLocation = startSelection;
                                    removeSet.add(textHighlight);
                                    addSet.add(leftHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    calendarEventArrayList.removeAll(removeSet);
                    calendarEventArrayList.addAll(addSet);
                }

            }
            // The new reminder's span gets a background highlight. The same object goes into the
            // span and the list, so later shifts by updateMultipleReminders move both.
            ReminderSpan newSpan = new ReminderSpan(newlyAddedReminder, context);
            newSpan.highlightBackground = true;
            text.setSpan(newSpan, startSelection, endSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            multipleReminders.add(newlyAddedReminder);
            // A null editText is allowed; the sticker's own text is updated either way.
            if (editText != null) {
                editText.setText(text);
            }
        }

    }

    /**
     * Replaces any blur on textPaint with the chosen kind and returns this for chaining.
     */
    public TextSticker2 applyMaskFilter(int maskType) {
        this.maskType = maskType;
        BlurMaskFilter mBlur = null;
        // The radius is one tenth of the original font size, so a 40 px font gives a 4 px blur.
        // BlurMaskFilter requires a positive radius, so setOrgFontSize must have been given a size
        // above zero before a blur kind is chosen.
        float radius = (getOrgFontSize() / 10.0f);
        // The filter is cleared first, so an unknown kind acts as a removal.
        textPaint.setMaskFilter(null);
        switch (maskType) {
            case NORMAL_BLUR:
                mBlur = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                textPaint.setMaskFilter(mBlur);
                break;
            case INNER_BLUR:
                mBlur = new BlurMaskFilter(radius, BlurMaskFilter.Blur.INNER);
                textPaint.setMaskFilter(mBlur);
                break;
            case OUTER_BLUR:
                mBlur = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
                textPaint.setMaskFilter(mBlur);
                break;
        }
        return this;
    }

    /**
     * Changes all calendar ranges at once. A colour of 0 means "set only the underline flag"; any
     * other colour is stored as an ARGB hex string and the underline flag is left alone. Only the
     * list entries change.
     */
    public void changeCalendarLinkTextProperty(int color, boolean onUnderlineClick) {

        if (calendarEventArrayList != null && !calendarEventArrayList.isEmpty()) {
            for (TextHighlight textHighlight : calendarEventArrayList) {
                if (color == 0)
                    textHighlight.isUnderline = onUnderlineClick;
                else
                    textHighlight.color = AppUtils2.formatArgbHex(color);
            }
        }
    }

    /**
     * Opacity takes precedence: a value of 0 or more sets only link opacity. A negative opacity
     * selects the underline change when color is 0, and the colour change otherwise. The same list
     * entries are used by spans that addHyperlink created.
     */
    public void changeHyperLinkTextProperty(int color, boolean onUnderlineClick, float opactiy) {
        if (hyperLinkArrayList != null && !hyperLinkArrayList.isEmpty()) {
            for (TextHighlight textHighlight : hyperLinkArrayList) {
                if (opactiy >= 0)
                    textHighlight.hyperlinkOpacity = opactiy;
                else if (color == 0)
                    textHighlight.isUnderline = onUnderlineClick;
                else
                    textHighlight.hyperlinkColor = AppUtils2.formatArgbHex(color);
            }
        }
    }

    /**
     * Applies the same precedence as changeHyperLinkTextProperty, to the reminder list and to
     * every ReminderSpan on the text.
     */
    public void changeReminderTextProperty(int color, boolean onUnderlineClick, float opacity) {
        ArrayList<Reminder2> multipleRemindersLocal = getMultipleReminders();
        if (multipleRemindersLocal != null && !multipleRemindersLocal.isEmpty()) {
            for (Reminder2 reminderTextItem : multipleRemindersLocal) {
                if (opacity >= 0)
                    reminderTextItem.setReminderOpacity(opacity);
                else if (color == 0)
                    reminderTextItem.setReminderUnderline(onUnderlineClick);
                else
                    reminderTextItem.setReminderColor(AppUtils2.formatArgbHex(color));
            }
            // getMultipleReminders returned clones, so this replaces the list with new objects.
            // From then on the list entries and the spans' reminders are separate objects carrying
            // the same values.
            multipleReminders = multipleRemindersLocal;
        }
        // Spans are updated separately because their Reminder2 objects are no longer the ones in
        // the list.
        if (getText() != null) {
            SpannableStringBuilder spannableString = getText();
            ReminderSpan[] existing = spannableString.getSpans(0, spannableString.length(), ReminderSpan.class);
            for (ReminderSpan spanObj : existing) {
                Reminder2 reminder = spanObj.reminder;
                if (opacity >= 0)
                    reminder.setReminderOpacity(opacity);
                else if (color == 0)
                    reminder.setReminderUnderline(onUnderlineClick);
                else
                    reminder.setReminderColor(AppUtils2.formatArgbHex(color));
                spanObj.reminder = reminder;
            }
        }

    }

    /**
     * Returns the auto-aligned width. This is the longest line (including any bullet margin) minus
     * mTextProgress, but never less than half the text's bounds height. With a longest line of 300
     * and a height of 40: progress 120 gives 180, while progress 290 would give 10, so the 20
     * floor is returned.
     */
    public final int computeAutoAlignWidth() {
        // Auto alignment and curving exclude each other, so computing an auto-align width cancels
        // any curve.
        mTextCurve = 0;
        int textWidth = 0;
        // Subpixel positioning stays on for the paint from here on, which affects every later
        // measurement and draw.
        textPaint.setSubpixelText(true);

        if (getText() != null && !getText().toString().isEmpty()) {
            textPaint.getTextBounds(getText().toString(), 0, getText().toString().length(), bounds);
            // Half of the bounds height serves as the floor for a narrowed width.
            textWidth = bounds.height() / 2;
            // With empty text, initialTextWidth keeps whatever value the previous call left.
            initialTextWidth = (int) (MAX_MULTILINE_TX_WIDTH = measureMultilineWidth());
        }
        // Worked example for the longest line of 300: progress 120 gives a new width of 180.
        newTextWidth = Math.round(initialTextWidth - mTextProgress);
        // Only a positive progress that leaves more than the floor returns the narrowed width.
        if (mTextProgress > 0.0f && newTextWidth <= initialTextWidth && newTextWidth > textWidth)
            return newTextWidth;
        // Zero progress returns the full width. A negative progress, or one narrowing past the
        // floor, returns the floor.
        if (mTextProgress == 0.0f) {
            textWidth = initialTextWidth;
        }
        return textWidth;
    }

    /**
     * Nudges the shadow one step. For curved text the axes are swapped: type 2 moves dy down, type
     * 1 moves dy up, and any other type moves dx left. incX does the opposite of each case.
     */
    public TextSticker2 decX() {
        if (CURRANT_TEXT_TYPE == 2)
            mShadowDy -= DEFAULT_TEXT_SHADOW;
        else if (CURRANT_TEXT_TYPE == 1)
            mShadowDy += DEFAULT_TEXT_SHADOW;
        else
            mShadowDx -= DEFAULT_TEXT_SHADOW;
        return this;
    }

    /**
     * Same axis swap as decX: type 2 raises dx, type 1 lowers dx, and any other type lowers dy.
     */
    public TextSticker2 decY() {
        if (CURRANT_TEXT_TYPE == 2)
            mShadowDx += DEFAULT_TEXT_SHADOW;
        else if (CURRANT_TEXT_TYPE == 1)
            mShadowDx -= DEFAULT_TEXT_SHADOW;
        else
            mShadowDy -= DEFAULT_TEXT_SHADOW;
        return this;
    }

    /**
     * Draws background, effects and text inside one save/restore. Any throwable is logged, so a
     * failing frame draws what it had drawn so far and does not crash.
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            canvas.save();
            // The sticker's own matrix places, rotates and scales everything below, so all later
            // coordinates are in the sticker's box starting at 0,0.
            canvas.concat(getMatrix());
            // The background rect is resized from the current width and height on every frame, so
            // it follows text and outline changes. bgPaint's gradient coordinates stay as they
            // were when onChangeTextBG built them.
            textBackground.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(textBackground, bgPaint);
            switch (CURRANT_TEXT_TYPE) {
                case 0:
                    // drawTextEffects draws the shadow and outline passes itself and leaves
                    // textPaint set up as the fill. staticLayout, built on that same paint, then
                    // draws the fill.
                    drawTextEffects(canvas);
                    int translateX = textRect.left;
                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }
                    canvas.restore();
                    break;
                case 3:
                    drawTextEffects(canvas);
                    int translateY = textRect.left;
                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }
                    canvas.restore();
                    break;
                default:
                    drawTextEffects(canvas);
                    int translateZ = textRect.left;
                    if (staticLayout != null) {
                        staticLayout.draw(canvas);
                    }
                    canvas.restore();
                    break;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Decodes a bitmap from the app assets. It returns null when opening or decoding fails, and it
     * always closes the stream in finally.
     */
    public final Bitmap loadAssetBitmap(String assetFile) {
        InputStream bitmapInputStream = null;
        Bitmap bitmapImage = null;
        try {
            bitmapInputStream = context.getAssets().open(assetFile);
            bitmapImage = BitmapFactory.decodeStream(bitmapInputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing has its own try block, so a close failure is logged without hiding the
            // decoded bitmap.
            try {
                if (bitmapInputStream != null) {
                    bitmapInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmapImage;
    }

    /**
     * Width of the text drawn as a single line, as curved text uses. An empty text falls back to
     * the drawable's intrinsic width.
     */
    public final int measureTextWidth() {
        if (text != null && text.length() > 0) {
            String trimmedString = getText().toString();
            boolean noNewLineFound = trimmedString != null ? !trimmedString.contains("\n") : true;
            if (noNewLineFound) {
                return Math.round(textPaint.measureText(getText().toString()));
            }
            // Newlines are measured as spaces, so "ab\ncd" has the width of "ab cd".
            String measureString = String.copyValueOf(getText().toString().toCharArray());
            measureString = measureString.replace("\n", " ");
            return Math.round(textPaint.measureText(measureString));
        }
        // A null or empty text uses the placeholder drawable, which the constructor always sets.
        return drawable.getIntrinsicWidth();
    }

    /**
     * Measures every BulletMarginSpan's bullet and gives all of them the widest value as their
     * leading margin, so that the text of each line starts at the same x.
     */
    public void findLeadingMargin(String output) {
        if (getText() != null) {
            SpannableStringBuilder spannableString = getText();
            // Spans are searched over the length of output, not of the text, so output must match
            // the text it was applied to.
            BulletMarginSpan[] spans = spannableString.getSpans(0, output.length(), BulletMarginSpan.class);
            if (spans.length > 0) {
                // Reset to 0 before measuring, so margins from an earlier, wider bullet do not
                // linger.
                int longestText = maxBulletMargin = 0;
                for (int i = 0; i < spans.length; i++) {
                    float b = spans[i].measureBulletWidth();
                    if (b > longestText) {
                        longestText = (int) b;
                    }
                }
                maxBulletMargin = longestText;
                for (int i = 0; i < spans.length; i++) {
                    spans[i].leadingMargin = maxBulletMargin;
                }
            }
        }
    }

    /**
     * Longest line width, plus the first bullet span's leading margin and 5 extra pixels when
     * bullets exist. A longest line of 200 with a margin of 30 gives 235. A null text gives 0.
     */
    public final float measureMultilineWidth() {
        float result = 0;
        if (getText() != null) {
            String multilingetext = getText().toString();
            if (getText().length() > 0) {
                BulletMarginSpan[] spans = getText().getSpans(0, getText().length(), BulletMarginSpan.class);
                if (spans != null && spans.length > 0) {
                    BulletMarginSpan span = spans[0];
                    if (span != null) {
                        // The first span's margin stands for all of them because findLeadingMargin
                        // makes every margin equal.
                        result = measureLongestLine(multilingetext) + span.leadingMargin + 5;
                    } else {
                        result = measureLongestLine(multilingetext);
                    }
                } else {
                    result = measureLongestLine(multilingetext);
                }
            } else {
                result = measureLongestLine(multilingetext);
            }
        }
        return result;
    }

    /**
     * Same as measureMultilineWidth, but also caches the result in MAX_MULTILINE_TX_WIDTH.
     */
    public float getActualTextWidth() {
        if (getText() != null) {
            float maxLineWd = measureMultilineWidth();
            MAX_MULTILINE_TX_WIDTH = maxLineWd;
            return maxLineWd;
        }
        return 0;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getBgTextureImage() {
        return bgTextureImage;
    }

    public Bitmap getBitmap(String path) {

        try {
            return BitmapFactory.decodeFile(path.replace("file://", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    public Shader getBitmapShader(String file) {
        Bitmap bitmap = null;
        if (file.startsWith("file://")) {
            bitmap = getBitmap(file);
        } else {
            bitmap = loadAssetBitmap(file);
        }
        if (bitmap != null) {
            shaderMatrix.reset();
            // The scale comes from textureType; each case corresponds to an entry in the
            // code-to-scale list at the texture type field.
            switch (textureType) {
                case 4:
                    shaderMatrix.postScale(1.3f, 1.3f);
                    break;
                case 5:
                    shaderMatrix.postScale(1.6f, 1.6f);
                    break;
                case 2:
                    shaderMatrix.postScale(0.9f, 0.9f);

                    break;
                case 1:
                    shaderMatrix.postScale(0.7f, 0.7f);

                    break;
                case 3:
                    shaderMatrix.postScale(1.1f, 1.1f);
                    break;
            }
            // REPEAT tiles the texture across the whole text box. The shader uses the local matrix
            // to apply the scale.
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shader.setLocalMatrix(shaderMatrix);
            return shader;
        } else {
            return null;
        }
    }

    public ArrayList<TextHighlight> getCalendarEventArrayList() {
        return cloneCalendarEvents(calendarEventArrayList);
    }

    public Integer getCurrentType() {
        return currentType;
    }

    /**
     * A vertical gradient one text-height long, mirrored beyond that and rotated about the origin
     * by currentAngle. It reads newTextPaint's text size.
     */
    public Shader getCurveLinerShaderByAngle(float currentAngle, int[] colors) {
        shaderMatrix.reset();
        Shader shader = new LinearGradient(0, 0, 0, newTextPaint.getTextSize(), textGradientColorList, null, Shader.TileMode.MIRROR);
        shaderMatrix.setRotate(currentAngle);
        shader.setLocalMatrix(shaderMatrix);
        return shader;
    }

    /**
     * A sweep gradient centred on the origin, rotated about the origin by finalAngle.
     */
    public Shader getCurveSweepShaderByAngle(float finalAngle, int[] colors) {
        shaderMatrix.reset();
        Shader shader = new SweepGradient(0, 0, colors, null);
        shaderMatrix.postRotate(finalAngle);
        shader.setLocalMatrix(shaderMatrix);

        return shader;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Builds a TextSticker that snapshots this sticker for re-editing. The text is originalText,
     * before bullets were added. Flags are stored as 0 or 1, and the reminder, link and calendar
     * lists are cloned.
     */
    public TextSticker getEditedTextSticker() {
        TextSticker textSticker = new TextSticker();
        textSticker.setId(getId());
        textSticker.setUniqueIdForReminder(getUniqueIdForReminder());
        // originalText is used, so the numbering added by addBulletsNo is not saved twice.
        textSticker.setText(originalText);
        textSticker.setSize(getTextSize());
        textSticker.setStickerIndex(getIndex());
        textSticker.setTextAlign(getAlignment());
        textSticker.setFontName(getFontPath());
        textSticker.setSelectedFromMyFont(selectedFromMyFont);
        textSticker.setOpacity((int) getOpacity());
        textSticker.setShadowDistance(getShadowProgress());
        textSticker.setLine_spacing(getLineSpacing());
        textSticker.setLatter_spacing(getLetterSpacing());
        textSticker.setUnderline(getUnderline());
        textSticker.setTextStyle(getTextStyle(originalText));
        // A NaN angle would break the stored value, so it is written as 0.
        double a = getCurrentAngle();
        textSticker.setAngle(Double.isNaN(a) ? 0 : a);
        // The sentinel -2, which means a gradient or texture is active, leaves the colour unset.
        // toTextJson writes white in that case instead.
        if (getTextColor() != -2)
            textSticker.setColor(AppUtils2.formatArgbHex(getTextColor()));
        textSticker.setFlipHorizontal(isFlippedHorizontally());
        textSticker.setFlipVertical(isFlippedVertically());
        if (isBold)
            textSticker.setIsTextBold(1);
        else
            textSticker.setIsTextBold(0);
        if (isItalic)
            textSticker.setIsTextItalic(1);
        else
            textSticker.setIsTextItalic(0);
        if (isStrike)
            textSticker.setIsTextStrike(1);
        else
            textSticker.setIsTextStrike(0);
        textSticker.setAutoAlignment(getTextAutoAlignment());
        textSticker.setBullet(getSymbolBullet());
        if (getTextColorStart() != null && !getTextColorStart().isEmpty())
            textSticker.setStartTextColor(AppUtils2.normalizeHexColor(getTextColorStart()));
        if (getTextStartFontPath() != null && !getTextStartFontPath().isEmpty())
            textSticker.setStartFontPath(getTextStartFontPath());
        // Only this exporter marks the result as re-edited and copies the id, the reminder id and
        // the my-font flag.
        textSticker.setReEdited(true);
        textSticker.setStickerVisible(isStickerVisible());
        textSticker.setStickerLock(isStickerLock());

        // Each getter returns clones, so the exported sticker does not share range objects with
        // this one.
        textSticker.setMultipleReminders(getMultipleReminders());
        textSticker.setHyperLinks(getHyperLinkArrayList());
        textSticker.setCalendarEvents(getCalendarEventArrayList());

        return textSticker;
    }

    public String getFontPath() {
        return mFontPath;
    }

    /**
     * Height of the sticker. Curved text (types 1 and 2) reports sagment_height, or the drawable's
     * height when empty. Every other type reports the text height plus the outline width once.
     */
    @Override
    public int getHeight() {
        int height = 0;
        switch (CURRANT_TEXT_TYPE) {
            // Cases 2 and 1 are identical and differ from the default only in ignoring the outline
            // width.
            case 2:
                if (text == null || text.length() <= 0) {
                    height = drawable.getIntrinsicHeight();
                } else
                    height = (int) sagment_height;
                break;
            case 1:
                if (text == null || text.length() <= 0) {
                    height = drawable.getIntrinsicHeight();
                } else
                    height = (int) sagment_height;
                break;
            // Plain and auto-aligned text: a layout height of 120 with an outline of 6.15 gives
            // 120 + round(6.15) = 126.
            default:
                height = measureTextHeight();
                int toRound = Math.round(strokeSizeByTextSize);
                height = height + toRound;
                break;
        }
        return height;
    }

    public ArrayList<TextHighlight> getHyperLinkArrayList() {
        return cloneHyperLinks(hyperLinkArrayList);
    }

    public float getLetterSpacing() {
        return mLetterSpacingAdd;
    }

    public float getLineSpacing() {
        return mLineSpacingAdd;
    }

    /**
     * Builds a linear gradient across the sticker box for an angle in degrees. The eight compass
     * angles map straight to edge-to-edge or corner-to-corner lines: 0 is left to right, 90 is top
     * to bottom, and 225 runs from the bottom right to the top left. Any other angle rotates the
     * top-left-to-bottom-right diagonal about the box centre.
     */
    public Shader getLinerShaderByAngle(float currentAngle, int[] colors) {
        Shader shader = null;
        // LinearGradient needs at least two colours, so a null or single-colour array returns null
        // and leaves the text without a shader.
        if (colors != null && colors.length > 1) {
            shaderMatrix.reset();
            // Angles are compared exactly, so 90.0001 takes the rotation path.
            if (currentAngle == 0f) {
                return new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 45f) {
                return new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 90f) {
                return new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 135f) {
                return new LinearGradient(getWidth(), 0, 0, getHeight(), colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 180f) {
                return new LinearGradient(getWidth(), 0, 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 225f) {
                return new LinearGradient(getWidth(), getHeight(), 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 270f) {
                return new LinearGradient(0, getHeight(), 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else if (currentAngle == 315f) {
                return new LinearGradient(0, getHeight(), getWidth(), 0, colors, null, Shader.TileMode.CLAMP);
            } else {
                // Only this path uses shaderMatrix. The compass cases return before touching it
                // beyond the reset.
                shader = new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
                shaderMatrix.postRotate(currentAngle, getWidth() / 2, getHeight() / 2);
                shader.setLocalMatrix(shaderMatrix);

            }
        }
        return shader;
    }

    public int getListBulletColor() {
        return listBulletColor;
    }

    /**
     * Width in whole pixels of the widest single character. setTextAutoAlignment uses it so that
     * auto-align never narrows the text below one character.
     */
    public int getMaxWidthFromCharacters(String input) {
        int maxWidthFromChar = 0;
        String trimmedString = input;
        if (trimmedString != null && !trimmedString.isEmpty()) {
            // split("") yields one string per char, and Java 8 and later drop the leading empty
            // string. "Wi" is measured as "W" and "i".
            String[] array = trimmedString.split("");
            for (String obj : array) {
                int c = Math.abs(Math.round(textPaint.measureText(obj)));
                if (c > maxWidthFromChar) {
                    maxWidthFromChar = c;
                }
            }
        }
        return maxWidthFromChar;
    }

    public float getMinTextSizePixels() {
        return minTextSizePixels;
    }

    public ArrayList<Reminder2> getMultipleReminders() {
        return cloneMultipleReminders(multipleReminders);
    }

    public float getOpacity() {
        return mOpacity;
    }

    public float getOrgFontSize() {
        return orgFontSize;
    }

    public String getOriginalText() {
        return originalText;
    }

    /**
     * Scales the source by half in each dimension and recycles it, so the caller must not use bm
     * afterwards.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

        int width = bm.getWidth();
        int height = bm.getHeight();
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(0.5f, 0.5f);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true);
        // Recycling frees the source's pixels right away instead of waiting for garbage
        // collection.
        bm.recycle();
        return resizedBitmap;

    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public float getShadowDx() {
        return mShadowDx;
    }

    public float getShadowDy() {
        return mShadowDy;
    }

    public float getShadowOpacity() {
        return mShadowOpacity;
    }

    public float getShadowProgress() {
        return mShadowProgress;
    }

    public float getShadowRadius() {
        return mShadowRadius;
    }

    public Integer getStrokeColor() {
        return mStrokeColor;
    }

    public Integer getStrokeOpcity() {
        return mStrokeAlpha;
    }

    public Integer getStrokeOriginalSize() {
        return (int) mStrokeSize;
    }

    public Integer getStrokeType() {
        return STROKE_TYPE;
    }

    /**
     * A sweep gradient centred in the sticker box and rotated about that centre by finalAngle.
     * Integer division places the centre at the lower whole pixel.
     */
    public Shader getSweepShaderByAngle(float finalAngle, int[] colors) {
        shaderMatrix.reset();
        Shader shader = new SweepGradient(getWidth() / 2, getHeight() / 2, colors, null);
        shaderMatrix.postRotate(finalAngle, getWidth() / 2, getHeight() / 2);
        shader.setLocalMatrix(shaderMatrix);
        return shader;
    }

    @Override
    public String getSymbolBullet() {
        return symbolBullet;
    }

    @Override
    public SpannableStringBuilder getText() {
        return text;
    }

    public float getTextAutoAlignment() {
        return autoAlignmentProgress;
    }

    public Shader getTextBgBitmapShader(String file) {
        Bitmap bitmap = null;
        if (file.startsWith("file://")) {
            bitmap = getBitmap(file);
        } else {
            bitmap = loadAssetBitmap(file);
        }
        if (bitmap != null) {
            shaderMatrix.reset();
            switch (bgTextureType) {
                case 4:
                    shaderMatrix.postScale(1.3f, 1.3f);
                    break;
                case 5:
                    shaderMatrix.postScale(1.6f, 1.6f);
                    break;
                case 2:
                    shaderMatrix.postScale(0.9f, 0.9f);
                    break;
                case 1:
                    shaderMatrix.postScale(0.7f, 0.7f);
                    break;
                case 3:
                    shaderMatrix.postScale(1.1f, 1.1f);
                    break;
            }
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            shader.setLocalMatrix(shaderMatrix);
            return shader;
        } else {
            return null;
        }
    }

    public float getTextBgGradientAngle() {
        return bgGradientAngle;
    }

    public int[] getTextBgGradientColor() {
        return bgGradientColorList;
    }

    public int getTextBgGradientLinerHorizontal() {
        return isBgGradientLinerHorizontal;
    }

    public float getTextBgGradientRadius() {
        return bgGradientRadius;
    }

    public int getTextBgGradientType() {
        return bgGradientType;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextCurve() {
        return mTextCurve;
    }

    public float getTextGradientAngle() {
        return gradientAngle;
    }

    public int[] getTextGradientColor() {
        return textGradientColorList;
    }

    public int getTextGradientLinerHorizontal() {
        return isTextGradientLinerHorizontal;
    }

    public float getTextGradientRadius() {
        return gradientRadius;
    }

    public int getTextGradientType() {
        return gradientType;
    }

    /**
     * Lays out source at availableWidth with normal alignment and the current line spacing, and
     * returns the layout height plus borderPd.
     */
    public int getTextHeightPixels(CharSequence source, int availableWidth, float spacing) {
        StaticLayout staticLayout = new StaticLayout(source, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return staticLayout.getHeight() + borderPd;
    }

    @Override
    public TextPaint getTextPaint() {
        return textPaint;
    }

    public float getTextSize() {
        return textSize;
    }

    /*This function checks the text style of text that given string has uppercase or lowercase
     *
     * @param input
     *     string text
     *
     * @return Integer
     *     style of text uppercase 1 , lowercase 2, title case 3*/
    public int getTextStyle(String input) {
        // The checks run in order, so text without cased letters, such as "123", counts as
        // uppercase. "Hello World" gives 3. A null input throws. The result is also stored in
        // CURRANT_TEXT_STYLE.
        if (input.equals(input.toUpperCase())) {
            CURRANT_TEXT_STYLE = TEXT_STYLE_UPPERCASE;
        } else if (input.equals(input.toLowerCase())) {
            CURRANT_TEXT_STYLE = TEXT_STYLE_LOWERCASE;
        } else if (input.equals(toTitleCase(input))) {
            CURRANT_TEXT_STYLE = TEXT_STYLE_TITLECASE;
        } else {
            CURRANT_TEXT_STYLE = 0;
        }
        return CURRANT_TEXT_STYLE;
    }

    public String getTextTexture() {
        return mTextureImage;
    }

    public Typeface getTextTypeFace() {
        return textTypeface;
    }

    public int getTypefacePos() {
        return mTypeFacePos;
    }

    public Boolean getUnderline() {
        return isUnderline;
    }

    /**
     * Width of the sticker by layout mode. Plain and auto-aligned text add the outline width on
     * both sides: 300 with an outline of 6.15 gives 300 + round(12.3) = 312.
     */
    @Override
    public int getWidth() {
        int width = 0;
        switch (CURRANT_TEXT_TYPE) {
            case 0:
                // In plain mode, a positive auto-align progress also marks currentType as 2 and
                // uses the narrowed width.
                if (getTextAutoAlignment() > 0.0f) {
                    setCurrentType(2);
                    width = computeAutoAlignWidth();
                    width = width + Math.round(strokeSizeByTextSize * 2);
                } else {
                    width = computeTextWidth();
                    width = width + Math.round(strokeSizeByTextSize * 2);
                }
                break;
            case 3:
                width = computeAutoAlignWidth();
                width = width + Math.round(strokeSizeByTextSize * 2);
                break;
            // Curved text uses the one-line width from measureTextWidth, without outline padding.
            case 1:
                width = measureTextWidth();
                break;
            case 2:
                width = measureTextWidth();
                break;
            default:
                width = computeTextWidth();
                width = width + Math.round(strokeSizeByTextSize * 2);
                break;
        }
        return width;
    }

    /**
     * Height of the text. Once a layout exists its height is returned; before that, the height is
     * the font-metrics line height plus borderPd. For top -40, bottom 10 and leading 0 that gives
     * 50 + 10 = 60.
     */
    public final int measureTextHeight() {
        if (text != null && text.length() > 0) {
            textPaint.getTextBounds(text.toString(), 0, text.length(), bounds);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // bottom minus top spans the full ascent and descent of one line, so this height suits
            // only single-line text.
            int result = (int) (metrics.bottom - metrics.top + metrics.leading);
            // The layout's height includes every line and the line spacing, so it replaces the
            // estimate above.
            if (staticLayout != null) {
                return staticLayout.getHeight();
            }
            return result + borderPd;
        } else
            return drawable.getIntrinsicHeight();
    }

    /**
     * Sets the paint's text size to 0 but keeps textSize, which showSticker passes back through
     * setMaxTextSize.
     */
    public TextSticker2 hideSticker() {
        textPaint.setTextSize(0);
        return this;
    }

    /**
     * Natural text width, clamped to the canvas width when auto-align applies. Clamping also
     * derives autoAlignmentProgress. An empty text returns the drawable's width.
     */
    public final int computeTextWidth() {
        if (text != null && text.length() > 0) {
            Rect bounds = new Rect();
            int count = text.length();
            float[] widths = new float[count];
            int textWidths = textPaint.getTextWidths(text, 0, count, widths);
            int txtHeight = bounds.height();
            int txtWidth = bounds.width();
            int substring_width = 0;
            // Once a layout exists, the longest-line width is used, so explicit newlines count.
            if (staticLayout != null) {
                substring_width = (int) measureMultilineWidth();
            } else {
                // Without a layout, each character width is rounded after adding 0.5, and the sum
                // gets borderPd added. Widths 10.2 and 8.6 give 11 + 9 + 10 = 30.
                for (int i = 0; i < textWidths; i++) {
                    substring_width += Math.round(widths[i] + 0.5f);
                }
                substring_width += borderPd;
            }
            // This call also refreshes MAX_MULTILINE_TX_WIDTH.
            float actualTextWidth = getActualTextWidth();
            // Clamping happens only while CURRENT_WIDTH is non-zero, the text is within 100 px of
            // it, and the text is already auto-aligned or the editor's auto-align flag is on.
            if (CURRENT_WIDTH != 0 && substring_width >= CURRENT_WIDTH - 100 && getCurrentType() != null && (getCurrentType() == 2 || getCurrentType() == 1 || EditorState.autoAlignActive)) {
                setCurrentType(2);
                substring_width = (int) (CURRENT_WIDTH - 100);
                // The fraction of the text that stays visible, in percent. With CURRENT_WIDTH 1080
                // and an actual width of 1500, the width becomes 980 and percent = 980 / 15 =
                // 65.33.
                float percent = substring_width / (actualTextWidth / 100.0f);
                // Progress is normally the complement, round(34.67) = 35. When the sticker is
                // rotated below -45 or to 135 degrees or more, the percent itself, 65, is used.
                if (!(getCurrentAngle() < -45.0f) && !(getCurrentAngle() >= 135.0f))
                    autoAlignmentProgress = Math.round((100.0f - percent));
                else
                    autoAlignmentProgress = Math.round((percent));
                // Keeps the progress within 0 to 100 when the clamped width exceeds the measured
                // one.
                if (autoAlignmentProgress < 0) {
                    autoAlignmentProgress = 0;
                } else if (autoAlignmentProgress > 100)
                    autoAlignmentProgress = 100;

            } else {
                // Text that fits turns clamping off for good and clears the global auto-align
                // flag.
                CURRENT_WIDTH = 0;
                autoAlignmentProgress = 0.0f;
                EditorState.autoAlignActive = false;
            }
            return substring_width;
        } else
            return drawable.getIntrinsicWidth();

    }

    /**
     * Opposite of decX: type 2 raises dy, type 1 lowers dy, and any other type raises dx.
     */
    public TextSticker2 incX() {
        if (CURRANT_TEXT_TYPE == 2)
            mShadowDy += DEFAULT_TEXT_SHADOW;
        else if (CURRANT_TEXT_TYPE == 1)
            mShadowDy -= DEFAULT_TEXT_SHADOW;
        else
            mShadowDx += DEFAULT_TEXT_SHADOW;
        return this;
    }

    /**
     * Opposite of decY: type 2 lowers dx, type 1 raises dx, and any other type raises dy.
     */
    public TextSticker2 incY() {
        if (CURRANT_TEXT_TYPE == 2)
            mShadowDx -= DEFAULT_TEXT_SHADOW;
        else if (CURRANT_TEXT_TYPE == 1)
            mShadowDx += DEFAULT_TEXT_SHADOW;
        else
            mShadowDy += DEFAULT_TEXT_SHADOW;
        return this;
    }

    public boolean isBoldText() {
        return isBold;
    }

    public boolean isCapsOn() {
        return isCapsOn;
    }

    public boolean isItalicText() {
        return isItalic;
    }

    public boolean isJustified() {
        return isJustified;
    }

    public Boolean isShadowEnable() {
        return isShadowEnable;
    }

    public boolean isStrikeText() {
        return isStrike;
    }

    public Boolean isStrokeEnable() {
        return isStrokeEnable;
    }

    /**
     * Width of the widest line, rounded to whole pixels. A null or empty string gives 0.
     */
    public final int measureLongestLine(String string) {
        if (string == null || string.isEmpty()) return 0;
        float max = 0;
        // split drops trailing empty lines; they would measure 0 anyway.
        String[] lines = string.split("\n");
        for (String line : lines) {
            float maxLineWd = Math.abs(Math.round(textPaint.measureText(line)));
            if (maxLineWd > max) {
                max = (int) maxLineWd;
            }

        }
        return (int) max;
    }

    /**
     * Runs three stages on textPaint. It draws the shadow pass, then the outline pass, and then
     * configures the fill (colour, gradient or texture) without drawing it. draw then paints the
     * fill through staticLayout, which holds this same paint. Nothing is drawn without a layout,
     * but the fill is still configured.
     */
    public final void drawTextEffects(Canvas canvas) {
        if (isShadowEnable && staticLayout != null) {
            // Stored offsets are relative to a 60 px font. An mShadowDx of 5 at a 120 px maximum
            // size gives 10 before conversion to pixels.
            float newShadowDx = mShadowDx * maxTextSizePixels / 60;
            float newShadowDy = mShadowDy * maxTextSizePixels / 60;
            float newShadowRadius = mShadowRadius * maxTextSizePixels / 60;
            // DimensionUtils2.toPixels converts the scaled values for the current display.
            newShadowDx = DimensionUtils2.toPixels(context, newShadowDx);
            newShadowDy = DimensionUtils2.toPixels(context, newShadowDy);
            newShadowRadius = DimensionUtils2.toPixels(context, newShadowRadius);
            // Any radius between 0 and 1.6 is raised to 1.6, while exactly 0 stays 0. A radius of
            // 0.8 becomes 1.6, and 2.4 stays.
            newShadowRadius = newShadowRadius <= 1.6f ? (newShadowRadius == 0 ? 0 : 1.6f) : newShadowRadius;
            // Paint.setShadowLayer removes the shadow when the radius is 0. A hard shadow is
            // therefore drawn by painting the layout once, shifted by the offsets, in the shadow
            // colour.
            if (newShadowRadius == 0) {
                // The shadow uses the lower of its own opacity and the text opacity, so a shadow
                // at 50 on text at 100 draws at 50.
                if (mShadowOpacity < mOpacity) {
                    textPaint.setShader(null);
                    textPaint.clearShadowLayer();
                    canvas.save();
                    canvas.translate(newShadowDx, newShadowDy);
                    textPaint.setColor(withOpacity(mShadowOpacity, mShadowColor));
                    staticLayout.draw(canvas);
                    canvas.restore();
                } else {
                    textPaint.setShader(null);
                    textPaint.clearShadowLayer();
                    canvas.save();
                    canvas.translate(newShadowDx, newShadowDy);
                    textPaint.setColor(withOpacity(mOpacity, mShadowColor));
                    staticLayout.draw(canvas);
                    canvas.restore();
                }
            } else if (mShadowOpacity < mOpacity) {
                textPaint.setShader(null);
                textPaint.setShadowLayer(newShadowRadius, newShadowDx, newShadowDy, withOpacity(mShadowOpacity, mShadowColor));
                staticLayout.draw(canvas);
            } else {
                textPaint.setShader(null);
                textPaint.setShadowLayer(newShadowRadius, newShadowDx, newShadowDy, withOpacity(mOpacity, mShadowColor));
                staticLayout.draw(canvas);
            }
        } else if (mShadowProgress != 0 && staticLayout != null) {
            // Legacy shadow from setOldShadow's progress. Progress 40 gives 0.4, a black shadow
            // with radius 4 and offsets 2 by 2.
            textPaint.setShader(null);
            textPaint.setStyle(Paint.Style.FILL);
            float shadowProgress = mShadowProgress * .01f;
            float dx = shadowProgress * 5;
            textPaint.setShadowLayer(shadowProgress * 10, dx, dx, Color.BLACK);
            staticLayout.draw(canvas);
        } else textPaint.setShadowLayer(0, 0, 0, Color.BLACK);
        // Whatever the shadow pass did, the shader and shadow layer are cleared so the outline and
        // fill passes draw without them.
        textPaint.setShader(null);
        textPaint.setShader(null);
        textPaint.clearShadowLayer();
        // The outline pass switches the paint to STROKE and sets strokeSizeByTextSize, which
        // getWidth and getHeight add afterwards.
        if (isStrokeEnable && staticLayout != null) {
            switch (STROKE_TYPE) {
                // Stamps a small triangle of side mStrokeSize every mStrokeSize pixels along the
                // glyph outlines, turned to follow the path. This style leaves the stroke width
                // and strokeSizeByTextSize as they were.
                case STROKE_TRIANGLE:
                    textPaint.clearShadowLayer();
                    textPaint.setStyle(Paint.Style.STROKE);
                    int tR = Color.red(mStrokeColor);
                    int tG = Color.green(mStrokeColor);
                    int tB = Color.blue(mStrokeColor);
                    TextPaint strokeTrianglePaint = textPaint;
                    // This style uses the raw stroke size in pixels, with no scaling by text size.
                    float sw = mStrokeSize;
                    final Path p = new Path();
                    p.moveTo(-sw / 2, -sw / 2);
                    p.lineTo(sw / 2, -sw / 2);
                    p.lineTo(0, sw / 2);
                    p.close();
                    // strokeTrianglePaint refers to textPaint itself, so the path effect lands on
                    // the shared paint and is cleared after the outline pass.
                    strokeTrianglePaint.setPathEffect(new PathDashPathEffect(p, sw, 0, PathDashPathEffect.Style.ROTATE));
                    // Outline opacity is capped by the text opacity, the same rule the other
                    // styles write as if/else.
                    textPaint.setColor(withOpacity(Math.min(mStrokeAlpha, mOpacity), mStrokeColor));
                    textPaint.setShader(null);
                    staticLayout.draw(canvas);
                    break;
                // Dashed outline. The width is maxTextSizePixels × (mStrokeSize / 2.5) / 60: with
                // a 120 px maximum and the default size, 120 × 3.076 / 60 = 6.15 before
                // conversion.
                case STROKE_DASH:
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeCap(Paint.Cap.SQUARE);
                    textPaint.setStrokeJoin(Paint.Join.MITER);
                    if (mStrokeAlpha < mOpacity) {
                        textPaint.setColor(withOpacity(mStrokeAlpha, mStrokeColor));
                    } else
                        textPaint.setColor(withOpacity(mOpacity, mStrokeColor));
                    // size is 0 only when mStrokeSize is 0. The outline is then skipped, but
                    // strokeSizeByTextSize still becomes 0.
                    float size = mStrokeSize / STROKE_OFFSET;
                    strokeSizeByTextSize = maxTextSizePixels * size / TEXT_OFFSET;
                    strokeSizeByTextSize = DimensionUtils2.toPixels(context, strokeSizeByTextSize);
                    // Dash and gap scale with text size: 8 and 18 at a 120 px maximum, before
                    // conversion.
                    float dxS = maxTextSizePixels * DASH_SIZE / TEXT_OFFSET;
                    float gapS = maxTextSizePixels * DASH_GAP / TEXT_OFFSET;
                    dxS = DimensionUtils2.toPixels(context, dxS);
                    gapS = DimensionUtils2.toPixels(context, gapS);
                    float dashIntervals[] = {dxS, gapS};
                    // The phase equals the gap, so the pattern starts offset by one gap along each
                    // outline.
                    textPaint.setPathEffect(new DashPathEffect(dashIntervals, gapS));
                    // A zero width would draw a one-pixel hairline, so the pass is skipped.
                    if (size != 0) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
                // Solid outline with mitered corners and no path effect.
                case STROKE_LINE:
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeJoin(Paint.Join.MITER);
                    textPaint.setPathEffect(null);
                    if (mStrokeAlpha < mOpacity) {
                        textPaint.setColor(withOpacity(mStrokeAlpha, mStrokeColor));
                    } else
                        textPaint.setColor(withOpacity(mOpacity, mStrokeColor));
                    float lineStroke = mStrokeSize / STROKE_OFFSET;
                    // Truncated to an int before dividing: 120 × 3.076 = 369.12 becomes 369, and
                    // 369 / 60 = 6.15.
                    int lineTxtSize = (int) (maxTextSizePixels * lineStroke);
                    strokeSizeByTextSize = ((float) lineTxtSize / TEXT_OFFSET);
                    strokeSizeByTextSize = DimensionUtils2.toPixels(context, strokeSizeByTextSize);
                    if (lineStroke != 0) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
                // Dotted outline. Round caps turn each near-zero dash into a round dot as wide as
                // the stroke.
                case STROKE_DOT:
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeCap(Paint.Cap.ROUND);
                    textPaint.setStrokeJoin(Paint.Join.ROUND);
                    if (mStrokeAlpha < mOpacity) {
                        textPaint.setColor(withOpacity(mStrokeAlpha, mStrokeColor));
                    } else textPaint.setColor(withOpacity(mOpacity, mStrokeColor));
                    float ds = mStrokeSize / STROKE_OFFSET;
                    strokeSizeByTextSize = maxTextSizePixels * ds / TEXT_OFFSET;
                    strokeSizeByTextSize = DimensionUtils2.toPixels(context, strokeSizeByTextSize);
                    // Dots are 0.1 long with gaps of 8 at a 60 px font, so at 120 px the intervals
                    // are 0.2 and 16 before conversion, with phase 0.
                    float dxST = maxTextSizePixels * DOT_SIZE / TEXT_OFFSET;
                    float gapST = maxTextSizePixels * DOT_GAP / TEXT_OFFSET;
                    dxST = DimensionUtils2.toPixels(context, dxST);
                    gapST = DimensionUtils2.toPixels(context, gapST);
                    float dashIntervalsS[] = {dxST, gapST};
                    // Phase 0 starts each outline with a dot.
                    textPaint.setPathEffect(new DashPathEffect(dashIntervalsS, 0));
                    if (ds != 0) {
                        textPaint.setStrokeWidth(strokeSizeByTextSize);
                        staticLayout.draw(canvas);
                    }
                    break;
            }
        }
        // The outline's path effect is cleared so that it does not dash the fill.
        textPaint.setShader(null);
        textPaint.setPathEffect(null);
        int shaderType = SHADER_TYPE;
        Shader shader = null;
        // Fill setup. The shader chosen here is applied at the end and used by draw's final layout
        // pass.
        if (shaderType != 0) {
            if (shaderType == 1) {
                textPaint.clearShadowLayer();
                textPaint.setStyle(Paint.Style.FILL);
                // Linear gradient: an explicit angle wins. Otherwise the horizontal flag picks
                // left-to-right, and any other value picks top-to-bottom.
                if (gradientType == 0) {
                    if (gradientAngle != -1) {
                        shader = getLinerShaderByAngle(gradientAngle, textGradientColorList);
                    } else if (isTextGradientLinerHorizontal == 1) {
                        shader = new LinearGradient(0, 0, getWidth(), 0, textGradientColorList, null, Shader.TileMode.CLAMP);
                    } else {
                        shader = new LinearGradient(0, 0, 0, getHeight(), textGradientColorList, null, Shader.TileMode.CLAMP);
                    }
                } else if (gradientType == 1) {
                    // Custom radial: the radius is gradientRadius percent of the shorter side, so
                    // a 200×100 box at 80 gives 80. A radius of 0 goes to the default branch,
                    // since RadialGradient needs a positive radius.
                    if (gradientRadius != -1 && gradientRadius != 0) {
                        float rx = getWidth() / 2;
                        float ry = getHeight() / 2;
                        // For a box wider than tall this is the height; otherwise it is the width.
                        float radius = getWidth() > getHeight() ? getHeight() : gradientRadius != 0 ? getWidth() : getWidth();
                        radius = (radius * gradientRadius) / 100;
                        shader = new RadialGradient(rx, ry, radius, textGradientColorList, null, Shader.TileMode.CLAMP);
                    } else {
                        // Default radial, centred in the box.
                        float rx = getWidth() / 2;
                        float ry = getHeight() / 2;
                        // Integer division decides very wide boxes. 400×100 gives 4, above 3, so
                        // the radius is 300 and after halving 150; 200×100 gives 2, so it is 100
                        // and after halving 50; a box taller than wide uses its width.
                        float radius = getWidth() > getHeight() ? (getWidth() / getHeight() > 3 ? getWidth() - getHeight() : getHeight()) : getWidth();
                        radius = (int) radius / 2;
                        shader = new RadialGradient(rx, ry, radius, textGradientColorList, null, Shader.TileMode.CLAMP);
                    }
                } else if (gradientType == 2) {
                    // Sweep gradient about the box centre, rotated by gradientAngle.
                    shader = getSweepShaderByAngle(gradientAngle, textGradientColorList);
                }
                // Gradients take their alpha from the text opacity, so 80 gives 204.
                textPaint.setAlpha((int) (mOpacity * 2.55));
            } else if (shaderType == 2) {
                // FILL is set only for a non-empty texture name.
                if (mTextureImage != null && !mTextureImage.isEmpty()) {
                    textPaint.clearShadowLayer();
                    textPaint.setStyle(Paint.Style.FILL);
                }
                shader = getBitmapShader(mTextureImage);
                textPaint.setAlpha((int) (mOpacity * 2.55));

            }
        } else {
            // Solid colour. The paint gets the colour's own ARGB and no shader.
            textPaint.setStyle(Paint.Style.FILL);
            int a = Color.alpha(mTextColor);
            int r = Color.red(mTextColor);
            int g = Color.green(mTextColor);
            int b = Color.blue(mTextColor);
            textPaint.setARGB(a, r, g, b);
            // Opacity can only lower the colour's alpha. An opaque colour at opacity 60 drops to
            // 153, while a colour at 40 percent alpha keeps its 102.
            if (mOpacity < (int) (a / 2.55))
                textPaint.setAlpha((int) (mOpacity * 2.55));
        }
        // Left on textPaint for draw's final pass. It is null for a solid colour and for a texture
        // that failed to load.
        textPaint.setShader(shader);
    }

    /**
     * Configures bgPaint from BG_SHADER_TYPE, the same way drawTextEffects configures the text
     * fill. Gradient coordinates come from the current width and height, so this must run again
     * after the size changes for the gradient to keep fitting the box.
     */
    public void onChangeTextBG() {
        bgPaint.setShader(null);
        Shader shaderBg = null;
        // Type 0 and any unknown type leave bgPaint's colour as it is, with no shader.
        switch (BG_SHADER_TYPE) {
            case 1:
                int a = Color.alpha(mBgColor);
                int r = Color.red(mBgColor);
                int g = Color.green(mBgColor);
                int b = Color.blue(mBgColor);
                // The background alpha as a truncated percent: alpha 255 gives 100.
                newTextBgAlpha = (int) (a / 2.55);
                bgPaint.setStyle(Paint.Style.FILL);
                bgPaint.setARGB(a, r, g, b);
                // As with text, opacity only lowers the colour's alpha.
                if (mOpacity < (int) (a / 2.55))
                    bgPaint.setAlpha((int) (mOpacity * 2.55));
                break;
            case 2:
                {
                    // White makes the paint opaque before setAlpha applies the opacity; the shader
                    // supplies the visible colours.
                    bgPaint.setStyle(Paint.Style.FILL);
                    bgPaint.setColor(Color.WHITE);
                    if (bgGradientType == 0) {
                        if (bgGradientAngle != -1) {
                            shaderBg = getLinerShaderByAngle(bgGradientAngle, bgGradientColorList);
                        } else if (isBgGradientLinerHorizontal == 1) {
                            shaderBg = new LinearGradient(0, 0, getWidth(), 0, bgGradientColorList, null, Shader.TileMode.CLAMP);
                        } else {
                            shaderBg = new LinearGradient(0, 0, 0, getHeight(), bgGradientColorList, null, Shader.TileMode.CLAMP);
                        }
                    } else if (bgGradientType == 1) {
                        // Radial with a chosen radius: bgGradientRadius percent of the shorter
                        // side, so a 200×100 box at 50 gives 50.
                        if (bgGradientRadius != -1) {
                            float radius = getWidth() > getHeight() ? getHeight() : getWidth();
                            radius = (radius * bgGradientRadius) / 100;
                            shaderBg = new RadialGradient(getWidth() / 2, getHeight() / 2, radius, bgGradientColorList, null, Shader.TileMode.CLAMP);
                        } else {
                            // Default radius, computed the same way as for the text gradient.
                            float radius = getWidth() > getHeight() ? (getWidth() / getHeight() > 3 ? getWidth() - getHeight() : getHeight()) : getWidth();
                            radius = (int) radius / 2;
                            shaderBg = new RadialGradient(getWidth() / 2, getHeight() / 2, radius, bgGradientColorList, null, Shader.TileMode.CLAMP);
                        }
                    } else if (bgGradientType == 2) {
                        shaderBg = getSweepShaderByAngle(bgGradientAngle, bgGradientColorList);
                    }
                    bgPaint.setAlpha((int) (mOpacity * 2.55));
                }
                break;
            case 3:
                {
                    // With an empty texture name, no shader is set, but the opacity below is still
                    // applied.
                    if (bgTextureImage != null && !bgTextureImage.isEmpty()) {
                        bgPaint.setStyle(Paint.Style.FILL);
                        bgPaint.setColor(Color.WHITE);
                        bgPaint.setFilterBitmap(true);
                        bgPaint.setAntiAlias(true);
                        shaderBg = getTextBgBitmapShader(bgTextureImage);
                    }
                    bgPaint.setAlpha((int) (mOpacity * 2.55));
                }
                break;
            default:
                break;
        }
        // The shader is always replaced here, so one set by setBgImg lasts only until the next
        // call.
        bgPaint.setShader(shaderBg);
    }

    /**
     * Drops the drawable after the base release. An empty sticker measures itself from that
     * drawable, so it must not be measured afterwards.
     */
    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


    /**
     * Removes the link formatting from a selection that lies wholly inside one link. The list and
     * the sticker's spans are updated, and the parts of the link outside the selection survive.
     * newUniqueId names the right piece when the link is split in two.
     */
    public void removeHyperLink(int startSelection, int endSelection, String newUniqueId) {

        if (hyperLinkArrayList != null && !hyperLinkArrayList.isEmpty()) {
            if (getText() != null) {
                SpannableStringBuilder spannableString = getText();
                LinkSpan[] spanObjHyperLink = spannableString.getSpans(0, spannableString.length(), LinkSpan.class);
                // Only a non-empty, non-reversed selection inside the text is handled.
                if (startSelection != endSelection && startSelection >= 0 && endSelection >= 0 && endSelection <= text.length() && startSelection < endSelection) {
                    if (spanObjHyperLink != null) {
                        search:
                        for (LinkSpan spanObj : spanObjHyperLink) {
                            TextHighlight textHighlight = spanObj.linkStyle;
                            TextHighlight oldLinkStyle = spanObj.linkStyle;
                            int spanStart = textHighlight.startLocation;
                            int spanEnd = textHighlight.endLocation;
                            // Links that only partly overlap the selection are skipped.
                            if (!(startSelection >= spanStart && endSelection <= spanEnd)) {
                                continue;
                            }
                            // A selection starting at the link's start keeps only the part after
                            // it. If it also ends at the link's end, nothing is re-added, which
                            // removes the whole link.
                            if (startSelection == spanStart) {

                                try {
                                    TextHighlight rightHyperlink = textHighlight.clone();
                                    rightHyperlink.startLocation = endSelection;
                                    rightHyperlink.endLocation = spanEnd;

                                    Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                    while (iter.hasNext()) {
                                        String id = iter.next().uniqueId;
                                        if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                            iter.remove();
                                        }
                                    }
                                    spannableString.removeSpan(spanObj);
                                    // Apply new spans
                                    if (endSelection != spanEnd) {
                                        // Re-added only when a non-empty right part remains.
                                        LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                        spannableString.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        hyperLinkArrayList.add(rightHyperlink);
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else if (endSelection == spanEnd) {

                                try {
                                    TextHighlight leftHyperlink = textHighlight.clone();
                                    leftHyperlink.startLocation = spanStart;
                                    leftHyperlink.endLocation = startSelection;

                                    Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                    while (iter.hasNext()) {
                                        String id = iter.next().uniqueId;
                                        if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                            iter.remove();
                                        }
                                    }
                                    spannableString.removeSpan(spanObj);
                                    // Apply new spans

                                    LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                    spannableString.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    hyperLinkArrayList.add(leftHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            } else {
                                // A selection strictly inside the link splits it. The left piece
                                // keeps the old id, and the right piece takes the caller's id.
                                try {
                                    TextHighlight leftHyperlink = textHighlight.clone();
                                    leftHyperlink.endLocation = startSelection;

                                    TextHighlight rightHyperlink = oldLinkStyle.clone();
                                    rightHyperlink.uniqueId = newUniqueId;
                                    rightHyperlink.startLocation = endSelection;

                                    Iterator<TextHighlight> iter = hyperLinkArrayList.iterator();
                                    while (iter.hasNext()) {
                                        String id = iter.next().uniqueId;
                                        if (id != null && id.equals(oldLinkStyle.uniqueId)) {
                                            iter.remove();
                                        }
                                    }
                                    spannableString.removeSpan(spanObj);
                                    // Apply new spans
                                    LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                    spannableString.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                    spannableString.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    hyperLinkArrayList.add(leftHyperlink);
                                    hyperLinkArrayList.add(rightHyperlink);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Same removal rules as the other removeHyperLink, but applied to the spans of editText's
     * Editable. hyperLinkArrayList is not changed here, although it must be non-empty for anything
     * to happen.
     */
    public void removeHyperLink(EditText editText, int startSelection, int endSelection, String newUniqueId) {

        if (hyperLinkArrayList != null && !hyperLinkArrayList.isEmpty()) {
            if (editText != null && editText.getText() != null) {
                // Offsets are checked against the editor's length, not the sticker's text.
                Editable spannableString = editText.getText();
                LinkSpan[] spanObjHyperLink = spannableString.getSpans(0, spannableString.length(), LinkSpan.class);
                if (startSelection != endSelection && startSelection >= 0 && endSelection >= 0 && endSelection <= spannableString.length() && startSelection < endSelection) {
                    if (spanObjHyperLink != null) {
                        for (LinkSpan spanObj : spanObjHyperLink) {
                            {
                                TextHighlight textHighlight = spanObj.linkStyle;
                                int spanStart = textHighlight.startLocation;
                                int spanEnd = textHighlight.endLocation;

                                if (startSelection >= spanStart && endSelection <= spanEnd) {
                                    // Nested
                                    if (startSelection == spanStart) {

                                        try {
                                            TextHighlight rightHyperlink = textHighlight.clone();
                                            rightHyperlink.startLocation = endSelection;
                                            rightHyperlink.endLocation = spanEnd;

                                            // A start-aligned selection detaches the link and
                                            // re-adds only a non-empty right part.
                                            spannableString.removeSpan(spanObj);
                                            // Apply new spans
                                            if (endSelection != spanEnd) {
                                                LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                                spannableString.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            }

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else if (endSelection == spanEnd) {

                                        try {
                                            TextHighlight leftHyperlink = textHighlight.clone();
                                            leftHyperlink.startLocation = spanStart;
                                            leftHyperlink.endLocation = startSelection;

                                            spannableString.removeSpan(spanObj);
                                            // Apply new spans

                                            LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                            spannableString.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    } else {
                                        try {
                                            TextHighlight leftHyperlink = textHighlight.clone();
                                            leftHyperlink.endLocation = startSelection;

                                            TextHighlight rightHyperlink = spanObj.linkStyle.clone();
                                            rightHyperlink.uniqueId = newUniqueId;
                                            rightHyperlink.startLocation = endSelection;

                                            spannableString.removeSpan(spanObj);
                                            // Apply new spans
                                            LinkSpan leftSpan = new LinkSpan(leftHyperlink, context);
                                            spannableString.setSpan(leftSpan, spanStart, startSelection, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            LinkSpan rightSpan = new LinkSpan(rightHyperlink, context);
                                            spannableString.setSpan(rightSpan, endSelection, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns off blur and records that no mask kind is active.
     */
    public void removeMaskFilter() {
        maskType = 0;
        textPaint.setMaskFilter(null);
    }

    /**
     * Removes the first reminder with this id from the list and detaches the first span carrying
     * it. It then pushes the text into editText when one is given.
     */
    public void removeMultipleReminder(EditText editText, int reminderId) {
        // The break right after remove ends the iteration, so changing the list inside the
        // for-each loop does not throw ConcurrentModificationException.
        for (Reminder2 obj : multipleReminders) {
            if (obj.getReminderId() == reminderId) {
                multipleReminders.remove(obj);
                break;
            }
        }
        if (getText() != null) {
            SpannableStringBuilder spannableString = getText();
            ReminderSpan[] spanObjReminder = spannableString.getSpans(0, spannableString.length(), ReminderSpan.class);
            // getSpans never returns null, so an empty text just skips this loop.
            for (ReminderSpan spanObj : spanObjReminder) {
                if (spanObj.reminder.getReminderId() == reminderId) {
                    spannableString.removeSpan(spanObj);
                    break;
                }
            }
        }
        // Done even when nothing matched, so the editor shows the sticker's current text.
        if (editText != null) {
            editText.setText(text);
        }

    }

    /**
     * Copies each old span's highlight flag onto the current reminder spans, matched by position.
     * spanObjReminder must have at least as many entries as the text has ReminderSpans, in the
     * same order.
     */
    public void replaceIsBgColorFromOld(ReminderSpan[] spanObjReminder) {
        if (getText() != null) {
            SpannableStringBuilder spannableStr = getText();
            ReminderSpan[] span = spannableStr.getSpans(0, spannableStr.length(), ReminderSpan.class);
            int rI = 0;
            for (ReminderSpan obj : span) {
                obj.highlightBackground = spanObjReminder[rI].highlightBackground;
                rI++;
            }
        }
    }


    /**
     * Rebuilds staticLayout from the current text, paint, alignment and spacing, wrapping at
     * getWidth(). Under auto-align that width is the narrowed one, so the lines wrap to it.
     */
    public TextSticker2 resizeText() {
        int availableWidth = textRect.width();
        int maxHeight = textRect.height();
        CharSequence text = getText();

        // Nothing is built for empty text, an empty textRect or a non-positive maximum size; the
        // old layout is kept.
        if (text == null || text.length() <= 0 || maxHeight <= 0 || availableWidth <= 0 || maxTextSizePixels <= 0) {
            return this;
        }

        // Build StaticLayout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and up, justified text uses the builder with inter-word justification,
            // simple line breaking and no font padding. Other text uses the StaticLayout
            // constructor, with padding.
            if (isJustified) {
                staticLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, getWidth())
                        .setAlignment(alignment)
                        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                        .setIncludePad(false)
                        .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
                        .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD)
                        .build();
            } else {
                staticLayout = new StaticLayout(getText(), textPaint, getWidth(),
                        alignment, lineSpacingMultiplier, lineSpacingExtra, true);
            }
        } else {
            // Below API 35, the builder is used for all text. Justified text sets only the
            // justification mode, so its alignment stays the builder's default.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(getText(), 0, getText().length(), textPaint, getWidth());
            if (isJustified) {
                builder.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            } else {
                builder.setAlignment(alignment);
            }
            builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            // Font padding adds room above the first line and below the last, and this room is
            // included in the layout height that getHeight reports.
            builder.setIncludePad(true);
            staticLayout = builder.build();
        }

        return this;
    }

    /**
     * Puts the calendar snapshot back as clones and then clears the snapshot. An empty snapshot
     * changes nothing.
     */
    public void restoreCalendarEventArrayListForBackUp() {
        if (calendarEventArrayListForBackUp != null && !calendarEventArrayListForBackUp.isEmpty()) {
            setCalendarEventArrayList(cloneCalendarEvents(calendarEventArrayListForBackUp));
            calendarEventArrayListForBackUp = new ArrayList<>();
        }
    }

    /**
     * Puts the link snapshot back through setHyperlinks, which also attaches a LinkSpan per entry,
     * and then clears the snapshot.
     */
    public void restoreHyperLinkArrayListForBackUp() {
        if (hyperLinkArrayListForBackUp != null && !hyperLinkArrayListForBackUp.isEmpty()) {
            setHyperlinks(cloneHyperLinks(hyperLinkArrayListForBackUp));
            hyperLinkArrayListForBackUp = new ArrayList<>();
        }
    }

    /**
     * Puts the reminder snapshot back through setMultipleReminders, which attaches spans, and then
     * clears the snapshot.
     */
    public void restoreMultipleRemindersFromBackUp() {
        if (multipleRemindersArrayListForBackUp != null && !multipleRemindersArrayListForBackUp.isEmpty()) {
            setMultipleReminders(cloneMultipleReminders(multipleRemindersArrayListForBackUp));
            multipleRemindersArrayListForBackUp = new ArrayList<>();
        }
    }


    public void setAllCaps(boolean isAllCaps) {
        this.isCapsOn = isAllCaps;
    }

    /**
     * alpha here is a percent from 0 to 100, unlike setBgOpacity, which takes 0 to 255. A value of
     * 40 gives a paint alpha of 102.
     */
    @Override
    public TextSticker2 setAlpha(int alpha) {
        mOpacity = alpha;
        // The fill setup in drawTextEffects reapplies mOpacity on the next draw, so this value
        // mainly matters until then.
        textPaint.setAlpha((int) (alpha * 2.55));
        // The background alpha is raised only when its colour is not exactly Color.TRANSPARENT, so
        // an unset background stays invisible.
        if (bgPaint.getColor() != Color.TRANSPARENT) {
            bgPaint.setAlpha((int) (alpha * 2.55));
        } else {
            bgPaint.setAlpha(0);
        }
        mBgAlpha = (int) (alpha * 2.55);
        return this;
    }

    /**
     * Switches the background to a solid colour and clears the texture and gradient, so the
     * exporters see only one background source.
     */
    public TextSticker2 setBgColor(int newBgColor) {
        BG_SHADER_TYPE = 1;
        mBgColor = newBgColor;
        bgTextureImage = "";
        bgGradientColorList = null;
        onChangeTextBG();
        return this;
    }

    /**
     * A null or empty path switches the type to texture but leaves the paint unchanged until the
     * next onChangeTextBG.
     */
    public TextSticker2 setBgImage(String path) {
        BG_SHADER_TYPE = 3;
        if (path != null && !path.isEmpty()) {
            mBgColor = -2;
            bgGradientColorList = null;
            bgTextureImage = path;
            bgImage = "";
            onChangeTextBG();
        }
        return this;
    }

    /**
     * Applies a stretched, non-repeating bitmap background directly. BG_SHADER_TYPE is not
     * changed, so the next onChangeTextBG replaces it.
     */
    public TextSticker2 setBgImg(Bitmap bitmap) {
        bgPaint.setColor(Color.WHITE);
        Shader shaderBg = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bgPaint.setShader(shaderBg);
        return this;
    }

    /**
     * Raw 0 to 255 alpha on the background paint; no stored opacity is updated.
     */
    public TextSticker2 setBgOpacity(int alpha) {
        bgPaint.setAlpha(alpha);
        return this;
    }

    /**
     * Same as setBgImage, but also stores the texture scale code.
     */
    public TextSticker2 setBgTexture(String path, int type) {
        BG_SHADER_TYPE = 3;
        if (path != null && !path.isEmpty()) {
            bgTextureImage = path;
            bgTextureType = type;
            mBgColor = -2;
            bgGradientColorList = null;
            bgImage = "";
            onChangeTextBG();
        }
        return this;
    }

    /**
     * Sets or clears synthetic bold through the paint flag. The flag thickens glyphs on any
     * typeface, even one without a bold style.
     */
    public TextSticker2 setBoldText(boolean isBold) {
        this.isBold = isBold;
        if (isBold) {
            textPaint.setFlags(textPaint.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        } else {
            // FAKE_BOLD_TEXT_FLAG is 0x20. The test makes sure the flag is set before the XOR
            // clears it, because XOR alone would set it if it were off.
            if ((textPaint.getFlags() & Paint.FAKE_BOLD_TEXT_FLAG) == 32) {
                textPaint.setFlags(textPaint.getFlags() ^ Paint.FAKE_BOLD_TEXT_FLAG);
            }
        }
        return this;
    }

    public void setBorderPd(int y) {
        borderPd = y;
    }

    /**
     * Rebuilds the text from originalText with numbering or symbols added. It runs only after a
     * layout exists and when a marker and original text are set.
     */
    public void setBullet_() {
        if (this.staticLayout != null && getSymbolBullet() != null && !getSymbolBullet().isEmpty() && getOriginalText() != null) {
            String output = addBulletsNo(getOriginalText());
            // setText creates a new builder, so every span on the old text is dropped, including
            // links, reminders and bullet spans.
            setText(output);
            // Curved text (currentType 1) needs its radius recomputed for the new width.
            if (currentType == 1) {
                setTextCurve(mTextCurve);
            }
        }
    }

    public void setCalendarEventArrayList(ArrayList<TextHighlight> calendarEventArrayList) {
        this.calendarEventArrayList = calendarEventArrayList;
    }

    /**
     * Stores the type; the value 2 marks auto-aligned text for computeTextWidth.
     */
    public TextSticker2 setCurrentType(Integer type) {
        currentType = type;
        return this;
    }

    /**
     * Sets the drawable and fixes textRect to the given size, which resizeText checks before
     * building a layout.
     */
    @Override
    public Sticker setDrawable(Drawable drawable, float textWidth, float textHeight) {
        this.drawable = drawable;
        textRect.set(0, 0, (int) textWidth, (int) textHeight);
        return this;
    }

    /**
     * Sets textRect from the sticker's current measured size instead.
     */
    @Override
    public TextSticker2 setDrawable(Drawable drawable) {
        this.drawable = drawable;
        textRect.set(0, 0, getWidth(), getHeight());
        return this;
    }

    /**
     * Switches the text fill to a gradient. i selects linear (0), radial (1) or sweep (2). angle
     * and radius use -1 for "not chosen". The colour array is kept by reference, so later changes
     * to it affect drawing.
     */
    public TextSticker2 setGradient(int[] intArray, int i, int isHorizontal, final float angle, final float radius, final int isFill) {
        SHADER_TYPE = 1;
        textGradientColorList = intArray;
        gradientType = i;
        gradientAngle = angle;
        gradientRadius = radius;
        isTextGradientLinerHorizontal = isHorizontal;
        isGradientFree = isFill;
        mTextColor = -2;
        mTextureImage = "";
        return this;
    }

    /**
     * Replaces the link list with the given entries and attaches a LinkSpan for each, using the
     * same objects. text must exist and each range must fit it.
     */
    public void setHyperlinks(final ArrayList<TextHighlight> highlightArrayList1) {
        if (hyperLinkArrayList == null) {
            hyperLinkArrayList = new ArrayList<>();
        }
        // The list is cleared before addAll, so the argument must be a different list from the
        // internal one or everything would be lost.
        hyperLinkArrayList.clear();
        hyperLinkArrayList.addAll(highlightArrayList1);
        // Existing LinkSpans on the text are not detached here.
        for (TextHighlight obj : hyperLinkArrayList) {
            LinkSpan newSpan = new LinkSpan(obj, context);
            text.setSpan(newSpan, obj.startLocation, obj.endLocation, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Records the italic flag. A skew is applied only when a font path and text exist; otherwise
     * the paint is left alone.
     */
    public TextSticker2 setItalicText(boolean isItalic) {
        this.isItalic = isItalic;
        // A skew of -0.25 slants glyphs to the right, as synthetic italic does.
        if (mFontPath != null && !mFontPath.isEmpty() && getText() != null) {
            if (isItalic) {
                textPaint.setTextSkewX(-0.25f);
            } else {
                textPaint.setTextSkewX(0);
            }
        }
        return this;
    }

    /**
     * Takes effect at the next resizeText; setTextAlign(int) also resets it.
     */
    public void setJustifyAlign(boolean isJustify) {
        isJustified = isJustify;
    }

    /**
     * Sets letter spacing from a slider value and recomputes auto-align or curve geometry, since
     * both depend on measured widths.
     */
    public TextSticker2 setLetterSpacing(float progress) {
        // Letter spacing is in em, so 10 gives 0.2 em, a fifth of the text size between letters.
        textPaint.setLetterSpacing(progress * 0.02f);
        mLetterSpacingAdd = progress;
        //update texts letter spacing
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f)
            setTextAutoAlignment(autoAlignmentProgress);
        else {
            if (mTextCurve != 0.0f)
                setTextCurve(mTextCurve);
        }
        return this;
    }

    /**
     * mult becomes the line-height multiplier and add becomes the extra pixels plus one. Adding 4
     * gives 5 px per line.
     */
    public TextSticker2 setLineSpacing(float add, float mult) {
        lineSpacingMultiplier = mult;
        // The extra pixel is always added, even when add is 0.
        lineSpacingExtra = 1.0f * add + 1.0f;
        mLineSpacingAdd = add;
        return this;
    }

    /**
     * Replaces all bullet spans with fresh ones built from the lines of originalText. It needs an
     * existing layout and a non-null marker and original text.
     */
    public void setListBullet() {
        if (this.staticLayout != null && getSymbolBullet() != null && getOriginalText() != null) {
            String output;
            symbolBullet = getSymbolBullet();
            output = getOriginalText();
            if (getText() != null) {
                SpannableStringBuilder spannableString = getText();
                // Old spans are removed first so that each line carries one bullet span.
                BulletMarginSpan[] spanObjReminder = spannableString.getSpans(0, spannableString.length(), BulletMarginSpan.class);
                if (spanObjReminder != null) {
                    for (BulletMarginSpan spanObj : spanObjReminder) {
                        spannableString.removeSpan(spanObj);
                    }
                }
            }
            // Line offsets come from originalText, so its lines must have the same lengths as the
            // current text's.
            addBulletSpanOnText(output);
        }
    }

    public void setListBulletColor(int color) {
        listBulletColor = color;
    }

    /**
     * Sets the working text size, updates the scale for shadows and outlines, and recomputes
     * auto-align or curve geometry, since widths changed.
     */
    public TextSticker2 setMaxTextSize(float size) {
        textSize = size;
        textPaint.setTextSize(size);
        maxTextSizePixels = textPaint.getTextSize();
        //update texts Maximum Text Size
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f) {
            setTextAutoAlignment(autoAlignmentProgress);

        } else {
            if (mTextCurve != 0.0f)
                setTextCurve(mTextCurve);
        }
        return this;
    }

    /**
     * Only stored; nothing in this class clamps to it.
     */
    public TextSticker2 setMinTextSize(float minTextSizePixelValue) {
        minTextSizePixels = minTextSizePixelValue;
        return this;
    }

    /**
     * Replaces the reminder list with the given entries and attaches a ReminderSpan for each,
     * using the same objects. The argument must not be the internal list, which is cleared first,
     * and text must exist.
     */
    public void setMultipleReminders(ArrayList<Reminder2> multipleRemindersLocal) {

        if (multipleReminders == null) {
            multipleReminders = new ArrayList<>();
        }
        multipleReminders.clear();
        multipleReminders.addAll(multipleRemindersLocal);
        for (Reminder2 obj : multipleReminders) {
            ReminderSpan newSpan = new ReminderSpan(obj, context);
            text.setSpan(newSpan, obj.getStartLocation(), obj.getEndLocation(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Converts a legacy shadow amount into the current shadow model. It enables a black shadow
     * with blur radius progress × 0.1 and 5,5 offsets. A progress of 0 changes nothing.
     */
    public TextSticker2 setOldShadow(float mShadowProgress, int mShadowColor) {
        if (mShadowProgress != 0) {
            // Progress 50 gives a radius of 5.
            float shadow = 0.01f * mShadowProgress * 10;
            try {
                this.mShadowProgress = mShadowProgress;
                this.mShadowColor = Color.BLACK;
                isShadowEnable = true;
                mShadowRadius = shadow;
                mShadowDx = 5.0f;
                mShadowDy = 5.0f;
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return this;
    }

    public void setOrgFontSize(float s) {
        orgFontSize = s;
    }

    public TextSticker2 setOriginalText(String text) {
        originalText = text;
        return this;
    }

    /**
     * Sets every shadow value explicitly. mShadowProgress is zeroed so that drawTextEffects never
     * takes the legacy path. The shadow is drawn only once setShadowEnable(true) is also called.
     */
    public TextSticker2 setShadow(final float dx, final float dy, final double radius, final int shadowColor, final int opacity) {
        try {
            mShadowColor = shadowColor;
            mShadowOpacity = opacity;
            mShadowDx = dx;
            mShadowDy = dy;
            mShadowRadius = (float) radius;
            // Offsets and radius are in units for a 60 px font and get scaled when drawn.
            mShadowProgress = 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Radius in units for a 60 px font. Drawn values below 1.6 px, other than 0, are raised to
     * 1.6.
     */
    public void setShadowBlur(final float shadowBlur) {
        try {
            this.mShadowRadius = shadowBlur;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public TextSticker2 setShadowColor(int i) {
        mShadowColor = i;
        return this;
    }

    public void setShadowEnable(boolean bool) {
        isShadowEnable = bool;
    }

    public void setShadowOpacity(int i) {
        mShadowOpacity = i;
    }

    /**
     * Sets or clears the strike-through paint flag, checking that it is set before clearing it
     * with XOR, as setBoldText does.
     */
    public TextSticker2 setStrikeText(boolean isStrike) {
        this.isStrike = isStrike;
        if (isStrike) {
            textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            if ((textPaint.getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == Paint.STRIKE_THRU_TEXT_FLAG) {
                textPaint.setFlags(textPaint.getFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        return this;
    }

    public TextSticker2 setStrokeColor(int i) {
        mStrokeColor = i;
        return this;
    }

    /**
     * Selects the dashed outline; its width comes from setStrokeSize.
     */
    public TextSticker2 setStrokeDash(int progress) {
        STROKE_TYPE = TextSticker2.STROKE_DASH;
        return this;
    }

    public TextSticker2 setStrokeDot(int progress) {
        STROKE_TYPE = TextSticker2.STROKE_DOT;
        return this;
    }

    public void setStrokeEnable(boolean bool) {
        isStrokeEnable = bool;
    }

    public TextSticker2 setStrokeLine(int progress) {
        STROKE_TYPE = TextSticker2.STROKE_LINE;
        return this;
    }

    public TextSticker2 setStrokeOpacity(int i) {
        mStrokeAlpha = i;
        return this;
    }

    public TextSticker2 setStrokeSize(float size) {
        mStrokeSize = size;
        return this;
    }

    /**
     * Stores any int. Values outside the STROKE_ constants draw no outline.
     */
    public TextSticker2 setStrokeStyle(int shader) {
        STROKE_TYPE = shader;
        return this;
    }

    public TextSticker2 setStrokeTriangle(int progress) {
        STROKE_TYPE = TextSticker2.STROKE_TRIANGLE;
        return this;
    }

    @Override
    public void setSymbolBullet(String symbolBullet) {
        this.symbolBullet = symbolBullet;
    }

    /**
     * Replaces the text with a span-free builder. Range lists are untouched, so their spans must
     * be attached again by the list setters.
     */
    public TextSticker2 setText(String text) {
        this.text = new SpannableStringBuilder(text);
        return this;
    }

    /**
     * Sets the layout alignment directly, without changing mAlignment or the justified flag.
     */
    public TextSticker2 setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Maps an alignment code to layout alignment, applies AlignmentUtils to the text's spans, and
     * stores the code. Code 4 keeps ALIGN_NORMAL and sets justification, and unknown codes fall
     * back to normal. The layout changes only after resizeText.
     */
    public void setTextAlign(final int align) {
        try {
            isJustified = false;
            mAlignment = align;
            alignment = Layout.Alignment.ALIGN_NORMAL;
            // Paragraph spans are updated even for codes that the switch below ignores.
            if (getText() != null)
                AlignmentUtils.applyAlignment(getText(), align);
            // Justification is cleared first, so only code 4 leaves it on.
            switch (align) {
                case 1:
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                    break;
                case 2:
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    break;
                case 3:
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
                // Justified text keeps ALIGN_NORMAL, which resizeText pairs with inter-word
                // justification.
                case 4:
                    isJustified = true;
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on auto-align mode and turns progress (0 to 100) into the pixels to remove from the
     * longest line. The text always stays at least one widest character wide. With empty text only
     * the mode changes.
     */
    public TextSticker2 setTextAutoAlignment(float progress) {
        // Set even when the text is empty, so getWidth switches to computeAutoAlignWidth right
        // away.
        CURRANT_TEXT_TYPE = 3;
        if (getText() != null && !getText().toString().isEmpty()) {
            String trimmedString = getText().toString();
            float maxTexWidth = 0;
            // Multi-line text is measured by its longest line plus any bullet margin; a single
            // line is measured whole.
            if (trimmedString != null && trimmedString.contains("\n")) {
                maxTexWidth = measureMultilineWidth();
                MAX_MULTILINE_TX_WIDTH = maxTexWidth;
            } else {
                maxTexWidth = Math.abs(Math.round(textPaint.measureText(trimmedString)));
            }
            // With a width of 400 and progress 50: 400 / 100 × 50 = 200 pixels to remove.
            float textWidth = maxTexWidth / MAX_PROGRESS * progress;
            // With a widest character of 30, at most 370 may be removed, so progress 95, which
            // would remove 380, is held to 370.
            float maxWidth = maxTexWidth - getMaxWidthFromCharacters(trimmedString);
            if (textWidth > maxWidth) {//max personalised text width
                textWidth = maxWidth;
            }
            // Zero or negative progress removes nothing.
            if (progress > 0) {
                this.mTextProgress = textWidth;
            } else {
                this.mTextProgress = 0.0f;
            }
            this.autoAlignmentProgress = progress;
        }
        return this;
    }

    /**
     * Switches the background to a gradient, clears the colour and textures, and rebuilds bgPaint
     * at once. The arguments follow setGradient.
     */
    public TextSticker2 setTextBgGradient(int[] intArray, int i, int isHorizontal, final float angle, final float radius, final int isFill) {
        BG_SHADER_TYPE = 2;
        bgGradientType = i;
        bgGradientColorList = intArray;
        isBgGradientLinerHorizontal = isHorizontal;
        bgGradientRadius = radius;
        bgGradientAngle = angle;
        isBgGradientFree = isFill;
        mBgColor = -2;
        bgTextureImage = "";
        bgImage = "";
        onChangeTextBG();
        return this;
    }

    /**
     * Switches the text fill to a solid colour and clears texture and gradient. getText() must be
     * non-null here, since its length is read.
     */
    public TextSticker2 setTextColor(int textColor) {
        SHADER_TYPE = 0;
        mTextColor = textColor;
        mTextureImage = "";
        textGradientColorList = null;
        // The returned spans are not used.
        SpannableStringBuilder spannableString = getText();
        spannableString.getSpans(0, spannableString.length(), BulletMarginSpan.class);
        return this;
    }

    /**
     * Sets the curve in degrees and the mode from its sign, then computes the arc radius as
     * one-line width divided by the angle in radians. A width of 314 at 90 degrees (1.5708 rad)
     * gives a radius of about 199.9. A curve of 0 returns to mode 3 and leaves the geometry as it
     * was.
     */
    public TextSticker2 setTextCurve(float degree) {
        mTextCurve = degree;
        if (mTextCurve > 0.0f)
            CURRANT_TEXT_TYPE = 1;
        else if (mTextCurve < 0.0f) {
            CURRANT_TEXT_TYPE = 2;
            degree = Math.abs(mTextCurve);
        } else
            CURRANT_TEXT_TYPE = 3;

        // degrees to radians
        float angel = (float) (degree * 0.0174532925199444);
        // A zero angle would divide by zero, so the geometry is computed only for a real curve;
        // text must be non-null then.
        if (angel != 0.0) {
            String trimmedString = getText().toString();
            // Newlines are measured as spaces, because curved text runs as one line.
            if (trimmedString != null && !trimmedString.contains("\n")) {
                text_width = Math.round(textPaint.measureText(getText().toString()));
            } else {
                trimmedString = String.copyValueOf(getText().toString().toCharArray()).replace("\n", " ");
                text_width = Math.round(textPaint.measureText(trimmedString));
            }
            // Arc length equals radius times angle, so the radius is the width over the angle.
            curve_radius = text_width / angel;
        }
        return this;
    }

    /**
     * Any code other than 1, 2 or 3 leaves the style as it was.
     */
    public void setTextStyle(int i) {
        switch (i) {
            case 1:
                CURRANT_TEXT_STYLE = TEXT_STYLE_UPPERCASE;
                break;
            case 2:
                CURRANT_TEXT_STYLE = TEXT_STYLE_LOWERCASE;
                break;
            case 3:
                CURRANT_TEXT_STYLE = TEXT_STYLE_TITLECASE;
                break;
        }

    }

    /**
     * Recomputes whichever geometry is active, auto-align or curve, after the text or its style
     * changed. With neither, nothing happens.
     */
    public TextSticker2 setTextWithAutoAlignMent() {
        //update texts auto align type
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f)
            setTextAutoAlignment(autoAlignmentProgress);
        else if (mTextCurve != 0.0f)
            setTextCurve(mTextCurve);
        return this;
    }

    /**
     * Puts a fixed black-to-green vertical gradient on the paint. drawTextEffects replaces the
     * shader on the next draw.
     */
    public TextSticker2 setTexture() {
        Shader linear = new LinearGradient(0, 0, 0, getHeight(), Color.BLACK, Color.GREEN, Shader.TileMode.MIRROR);
        textPaint.setShader(linear);
        return this;
    }


    /**
     * Switches the text fill to a texture and stores its scale code; a null or empty name changes
     * nothing.
     */
    public TextSticker2 setTexture(String textureStr, int type) {
        if (textureStr != null && !textureStr.isEmpty()) {
            SHADER_TYPE = 2;
            mTextureImage = textureStr;
            textureType = type;
            mTextColor = -2;
            textGradientColorList = null;
        }
        return this;
    }

    /**
     * Sets the font and recomputes auto-align or curve geometry, since glyph widths change with
     * it.
     */
    public TextSticker2 setTypeface(int position, String path, Typeface typeface, boolean selectedFromMyFont) {
        this.selectedFromMyFont = selectedFromMyFont;
        this.textTypeface = typeface;
        // When the current typeface is italic, the italic style is kept on the new one.
        if (textPaint.getTypeface() != null && textPaint.getTypeface().isItalic()) {
            textPaint.setTypeface(Typeface.create(textTypeface, Typeface.ITALIC));
        } else {
            textPaint.setTypeface(typeface);
        }

        this.mTypeFacePos = position;
        this.mFontPath = path;
        //update texts type face
        if (autoAlignmentProgress > 0.0f && mTextCurve == 0.0f)
            setTextAutoAlignment(autoAlignmentProgress);
        else if (mTextCurve != 0.0f)
            setTextCurve(mTextCurve);
        return this;
    }

    /**
     * Sets the font without recomputing auto-align or curve geometry; callers must do that when
     * widths matter.
     */
    public TextSticker2 setTypeface(String path, Typeface typeface) {
        this.textTypeface = typeface;
        textPaint.setTypeface(textTypeface);
        this.mFontPath = path;
        return this;
    }

    /**
     * Underlines through the paint flag, so the whole text is underlined.
     */
    public TextSticker2 setUnderline(boolean isUnderLine) {
        textPaint.setUnderlineText(isUnderLine);
        isUnderline = isUnderLine;
        return this;
    }

    /**
     * Restores the size that hideSticker zeroed, through setMaxTextSize.
     */
    public TextSticker2 showSticker() {
        setMaxTextSize(getTextSize());
        return this;
    }


    /**
     * Saves a cloned snapshot, so later edits to the live list do not change it.
     */
    public void storeCalendarEventArrayListForBackUp() {
        calendarEventArrayListForBackUp = cloneCalendarEvents(calendarEventArrayList);
    }

    public void storeHyperLinkArrayListForBackUp() {
        hyperLinkArrayListForBackUp = cloneHyperLinks(hyperLinkArrayList);
    }

    public void storeMultipleRemindersForBackUp() {
        multipleRemindersArrayListForBackUp = cloneMultipleReminders(multipleReminders);
    }

    /**
     * Builds a TextSticker for saving with the given text. When no solid colour is set it writes
     * white as the colour; it does not write the id, the reminder id or the re-edit flag.
     */
    public TextSticker toTextJson(String text) {
        TextSticker textSticker = new TextSticker();
        textSticker.setText(text);
        textSticker.setSize(getTextSize());
        textSticker.setStickerIndex(getIndex());
        textSticker.setTextAlign(getAlignment());
        textSticker.setFontName(getFontPath());
        textSticker.setOpacity((int) getOpacity());
        textSticker.setLine_spacing(getLineSpacing());
        textSticker.setLatter_spacing(getLetterSpacing());
        textSticker.setStickerVisible(isStickerVisible());
        textSticker.setStickerLock(isStickerLock());
        textSticker.setShadowDistance(getShadowProgress());
        textSticker.setUnderline(getUnderline());
        textSticker.setTextStyle(getTextStyle(text));
        double a = getCurrentAngle();
        textSticker.setAngle(Double.isNaN(a) ? 0 : a);
        // -2 means a gradient or texture is active, and white is written in its place.
        if (getTextColor() != -2)
            textSticker.setColor(AppUtils2.formatArgbHex(getTextColor()));
        else
            textSticker.setColor(AppUtils2.formatArgbHex(Color.WHITE));
        textSticker.setFlipHorizontal(isFlippedHorizontally());
        textSticker.setFlipVertical(isFlippedVertically());
        if (isBold)
            textSticker.setIsTextBold(1);
        else
            textSticker.setIsTextBold(0);
        if (isItalic)
            textSticker.setIsTextItalic(1);
        else
            textSticker.setIsTextItalic(0);
        if (isStrike)
            textSticker.setIsTextStrike(1);
        else
            textSticker.setIsTextStrike(0);
        textSticker.setAutoAlignment(getTextAutoAlignment());
        textSticker.setBullet(getSymbolBullet());
        if (getTextColorStart() != null && !getTextColorStart().isEmpty())
            textSticker.setStartTextColor(AppUtils2.normalizeHexColor(getTextColorStart()));
        if (getTextStartFontPath() != null && !getTextStartFontPath().isEmpty())
            textSticker.setStartFontPath(getTextStartFontPath());

        textSticker.setMultipleReminders(getMultipleReminders());
        textSticker.setHyperLinks(getHyperLinkArrayList());
        textSticker.setCalendarEvents(getCalendarEventArrayList());

        return textSticker;
    }

    /**
     * Shifts calendar ranges after an edit at editTextPositions that deleted deletedCount
     * characters and then inserted insertedCount. Ranges are half-open start..end and are changed
     * in place; a range that is wholly deleted is removed. For 10..20: inserting 3 at 5 gives
     * 13..23, inserting 3 at 15 gives 10..23, and inserting at 10 or at 20 leaves the new text
     * outside the range.
     */
    public void updateMultipleCalendarEvents(int editTextPositions, int deletedCount, int insertedCount) {
        if (calendarEventArrayList != null && !calendarEventArrayList.isEmpty()) {
            // End of the deleted span in the old text. Deleting 4 at 12 gives 16.
            final int deleteEnd = editTextPositions + deletedCount;

            Iterator<TextHighlight> iterator = calendarEventArrayList.iterator();
            while (iterator.hasNext()) {
                TextHighlight link = iterator.next();
                // Null entries are skipped and left in the list.
                if (link == null) continue;

                int startLoc = link.startLocation;
                int endLoc = link.endLocation;

                // === CASE: INSERTION ===
                if (insertedCount != 0) {
                    // Apply a deletion that came with the insertion
                    if (deletedCount != 0 && endLoc > editTextPositions) {
                        // For a replace, the deletion is applied first. Deleting 2 at 12 from
                        // 10..20 gives 10..18, and inserting 5 at 12 then gives 10..23.
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            // Characters removed from inside the range. Deleting 4 at 12 from
                            // 10..20 removes 12..16, so 4 of them.
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                // A deletion that starts before the range pulls its start back to
                                // the deletion point. Deleting 5 at 8 from 10..20 gives 8..15.
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                // A range with nothing left, such as 10..20 after deleting 12
                                // characters at 8, is removed.
                                iterator.remove();
                                continue;
                            }
                        }
                    }

                    // Shift based on insert
                    if (editTextPositions <= startLoc) {
                        // An insert at or before the start moves the whole range, so text typed at
                        // the very start is not absorbed.
                        startLoc += insertedCount;
                        endLoc += insertedCount;
                    } else if (editTextPositions < endLoc) {
                        // An insert strictly inside the range grows it; an insert at the end does
                        // not.
                        endLoc += insertedCount;
                    }
                }

                // === CASE: DELETION ONLY ===
                else {
                    // A deletion wholly after the range (at or past its end) leaves it unchanged.
                    // Deleting 3 at 2 from 10..20 gives 7..17.
                    if (endLoc > editTextPositions) {
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                }

                // === APPLY NEW POSITIONS ===
                link.startLocation = startLoc;
                // Positions are written back to the same objects. Links and reminders added by the
                // add methods are the objects their spans hold, so those spans see the new ranges
                // too.
                link.endLocation = endLoc;
            }
        }
    }


    /**
     * Applies the rules of updateMultipleCalendarEvents to the link list. Entries created by
     * addHyperlink are the same objects their LinkSpans hold, so the overlap logic reads the
     * shifted positions.
     */
    public void updateMultipleHyperLinks(int editTextPositions, int deletedCount, int insertedCount) {
        if (hyperLinkArrayList != null && !hyperLinkArrayList.isEmpty()) {
            final int deleteEnd = editTextPositions + deletedCount;

            Iterator<TextHighlight> iterator = hyperLinkArrayList.iterator();
            while (iterator.hasNext()) {
                TextHighlight link = iterator.next();
                if (link == null) continue;

                int startLoc = link.startLocation;
                int endLoc = link.endLocation;

                // === CASE: INSERTION ===
                if (insertedCount != 0) {
                    // Apply a deletion that came with the insertion
                    if (deletedCount != 0 && endLoc > editTextPositions) {
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }

                    // Shift based on insert
                    if (editTextPositions <= startLoc) {
                        startLoc += insertedCount;
                        endLoc += insertedCount;
                    } else if (editTextPositions < endLoc) {
                        endLoc += insertedCount;
                    }
                }

                // === CASE: DELETION ONLY ===
                else {
                    if (endLoc > editTextPositions) {
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                }

                // === APPLY NEW POSITIONS ===
                link.startLocation = startLoc;
                link.endLocation = endLoc;
            }
        }
    }


    /**
     * Replaces the first list entry whose id matches with newReminder, keeping the old entry's
     * colour. An unknown id changes nothing.
     */
    public void updateMultipleReminder(Reminder2 newReminder) {
        if (multipleReminders != null && !multipleReminders.isEmpty()) {
            int i = 0;
            while (i < multipleReminders.size()) {
                Reminder2 reminder = multipleReminders.get(i);
                // Ids are compared as ints, so two entries with the same id are treated as one and
                // only the first is replaced.
                if (reminder.getReminderId() == newReminder.getReminderId()) {
                    // The stored colour is carried over, so trimming a reminder never resets its
                    // colour.
                    newReminder.setReminderColor(reminder.getReminderColor());
                    multipleReminders.set(i, newReminder);
                    break;
                }
                i++;
            }
        }
    }


    /**
     * Applies the rules of updateMultipleCalendarEvents to the reminder list, through the getters
     * and setters of Reminder2.
     */
    public void updateMultipleReminders(int editTextPositions, int deletedCount, int insertedCount) {
        if (multipleReminders != null && !multipleReminders.isEmpty()) {
            final int deleteEnd = editTextPositions + deletedCount;

            Iterator<Reminder2> iterator = multipleReminders.iterator();
            while (iterator.hasNext()) {
                Reminder2 reminder = iterator.next();
                if (reminder == null) continue;

                int startLoc = reminder.getStartLocation();
                int endLoc = reminder.getEndLocation();

                // === CASE: INSERTION ===
                if (insertedCount != 0) {
                    // Apply a deletion that came with the insertion
                    if (deletedCount != 0 && endLoc > editTextPositions) {
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }

                    // Shift based on insert
                    if (editTextPositions <= startLoc) {
                        startLoc += insertedCount;
                        endLoc += insertedCount;
                    } else if (editTextPositions < endLoc) {
                        endLoc += insertedCount;
                    }
                }

                // === CASE: DELETION ONLY ===
                else {
                    if (endLoc > editTextPositions) {
                        if (startLoc >= deleteEnd) {
                            // Deletion happened before this range
                            startLoc -= deletedCount;
                            endLoc -= deletedCount;
                        } else {
                            // Deletion overlaps this range
                            int deletedOverlapStart = Math.max(editTextPositions, startLoc);
                            int deletedOverlapEnd = Math.min(deleteEnd, endLoc);
                            int deletedOverlap = Math.max(0, deletedOverlapEnd - deletedOverlapStart);

                            // Position adjustment
                            if (startLoc >= editTextPositions) {
                                int deletionAfterRangeStart = startLoc - editTextPositions;
                                startLoc -= deletionAfterRangeStart;
                                endLoc = (endLoc - deletionAfterRangeStart - deletedOverlap);
                            } else {
                                startLoc -= 0;
                                endLoc -= deletedOverlap;
                            }

                            // If deleted completely
                            if (startLoc >= endLoc) {
                                iterator.remove();
                                continue;
                            }
                        }
                    }
                }

                // === APPLY NEW POSITIONS ===
                reminder.setStartLocation(startLoc);
                reminder.setEndLocation(endLoc);
            }
        }
    }

    /**
     * Resizes the background rect to the current width and height between draws; draw also does
     * this on every frame.
     */
    public TextSticker2 updateTextBGBound() {
        textBackground.set(0, 0, getWidth(), getHeight());
        return this;
    }
}

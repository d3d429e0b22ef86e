package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the stickers a card draws (text, image, drawing, washi tape): the transform matrix that
 * places the sticker on the card, its flip, lock and visibility state, and the saved fields
 * (id, index, type, url, SVG) that the sticker view copies to and from the sticker json.
 */
public abstract class Sticker implements Cloneable {

    /** Links and calendar events attached to the sticker, saved with it in the page json. */
    public ArrayList<HyperLink> hyperLinks = new ArrayList<>();
    public ArrayList<TextHighlight> calendarEvents = new ArrayList<>();
    private Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private boolean stickerLock;
    private boolean stickerVisible = true;
    private boolean drawingSticker;
    private int id;
    private Integer index = -1;
    private int stickerType;
    private Integer isFree;
    private String url;
    private String uploadedImg;
    private String uniqueIdForReminder;
    private float stickerXpos;
    private float stickerYpos;
    private float stickerAngle;
    private float stickerFirstTimeDrawWidth;
    private float stickerFirstTimeDrawHeight;
    private GifDrawableType svg;
    private ArrayList<SvgColor> svgColorList;
    private List<DrawingPathData> pathDrawingData;
    private StickerView resizeableView;
    private View view;
    /** Colour of the SVG part being edited, set by subclasses that recolour one part. */
    protected SvgColor currentSvgColor;
    /** Start colour and font of a text sticker's template, kept to restore the original look. */
    protected String textColorStart;
    protected String textStartFontPath;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract SpannableStringBuilder getText();

    public abstract TextPaint getTextPaint();

    public abstract Sticker setAlpha(int alpha);

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setDrawable(Drawable drawable, float width, float height);

    /** Sets the drawn size; the sticker types with their own bounds override it. */
    public Sticker setStickerWidthAndHeight(float width, float height) {
        return setDrawable(getDrawable(), width, height);
    }

    /** The bullet symbol of a text sticker's list; other stickers have none. */
    public String getSymbolBullet() {
        return null;
    }

    /** Only text stickers keep a bullet symbol; others ignore it. */
    public void setSymbolBullet(String symbolBullet) {
    }

    /** Drops the links to views so a removed sticker does not keep them alive. */
    public void release() {
        resizeableView = null;
        view = null;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /** Bounds in the sticker's own coordinates, before the matrix. */
    public RectF getBound() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** The corners left-top, right-top, left-bottom, right-bottom mapped through the matrix. */
    public float[] getMappedBoundPoints() {
        float[] corners = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        float[] mapped = new float[8];
        matrix.mapPoints(mapped, corners);
        return mapped;
    }

    public PointF getCenterPoint() {
        PointF center = new PointF();
        getCenterPoint(center);
        return center;
    }

    public void getCenterPoint(PointF dst) {
        dst.set(getWidth() * 1f / 2, getHeight() * 1f / 2);
    }

    /** Writes the centre, mapped through the matrix onto the card, into dst. */
    public void getMappedCenterPoint(PointF dst, float[] mappedPoints, float[] src) {
        getCenterPoint(dst);
        src[0] = dst.x;
        src[1] = dst.y;
        matrix.mapPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    /** Scale of the matrix along x (the length of its first column). */
    public float getCurrentScale() {
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    /** Horizontal scale of the matrix (length of its x axis), whatever the rotation. */
    public float getCurrentScaleX() {
        return getCurrentScale();
    }

    /** Vertical scale of the matrix (length of its y axis), whatever the rotation. */
    public float getCurrentScaleY() {
        matrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSKEW_X], 2) + Math.pow(matrixValues[Matrix.MSCALE_Y], 2));
    }

    public float getCurrentWidth() {
        return getCurrentScale() * getWidth();
    }

    public float getCurrentHeight() {
        return getCurrentScale() * getHeight();
    }

    /** Rotation of the matrix in degrees. */
    public float getCurrentAngle() {
        matrix.getValues(matrixValues);
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]));
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public Sticker setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
        return this;
    }

    public boolean isStickerFlipHorizontally() {
        return flippedHorizontally;
    }

    public boolean isStickerFlipVertically() {
        return flippedVertically;
    }

    public void setStickerFlipHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
    }

    public void setStickerFlipVertically(boolean flipped) {
        flippedVertically = flipped;
    }

    public boolean isStickerLock() {
        return stickerLock;
    }

    public void setStickerLock(boolean stickerLock) {
        this.stickerLock = stickerLock;
    }

    public boolean isStickerVisible() {
        return stickerVisible;
    }

    public void setStickerVisible(boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    public boolean isDrawingSticker() {
        return drawingSticker;
    }

    public void setDrawingSticker(boolean drawingSticker) {
        this.drawingSticker = drawingSticker;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploadedImg() {
        return uploadedImg;
    }

    public void setUploadedImg(String uploadedImg) {
        this.uploadedImg = uploadedImg;
    }

    public String getUniqueIdForReminder() {
        return uniqueIdForReminder;
    }

    public void setUniqueIdForReminder(String uniqueIdForReminder) {
        this.uniqueIdForReminder = uniqueIdForReminder;
    }

    public float getStickerXpos() {
        return stickerXpos;
    }

    public void setStickerXpos(float stickerXpos) {
        this.stickerXpos = stickerXpos;
    }

    public float getStickerYpos() {
        return stickerYpos;
    }

    public void setStickerYpos(float stickerYpos) {
        this.stickerYpos = stickerYpos;
    }

    public float getStickerAngle() {
        return stickerAngle;
    }

    public void setStickerAngle(float stickerAngle) {
        this.stickerAngle = stickerAngle;
    }

    public float getStickerFirstTimeDrawWidth() {
        return stickerFirstTimeDrawWidth;
    }

    public void setStickerFirstTimeDrawWidth(float stickerFirstTimeDrawWidth) {
        this.stickerFirstTimeDrawWidth = stickerFirstTimeDrawWidth;
    }

    public float getStickerFirstTimeDrawHeight() {
        return stickerFirstTimeDrawHeight;
    }

    public void setStickerFirstTimeDrawHeight(float stickerFirstTimeDrawHeight) {
        this.stickerFirstTimeDrawHeight = stickerFirstTimeDrawHeight;
    }

    public GifDrawableType getSVG() {
        return svg;
    }

    public void setSVG(GifDrawableType svg) {
        this.svg = svg;
    }

    public ArrayList<SvgColor> getSVGColorList() {
        return svgColorList;
    }

    public void setSVGColorList(ArrayList<SvgColor> svgColorList) {
        this.svgColorList = svgColorList;
    }

    public SvgColor getCurrentSVGColor() {
        return currentSvgColor;
    }

    public String getTextColorStart() {
        return textColorStart;
    }

    public String getTextStartFontPath() {
        return textStartFontPath;
    }

    public List<DrawingPathData> getPathDrawingData() {
        return pathDrawingData;
    }

    public void setPathDrawingData(List<DrawingPathData> pathDrawingData) {
        this.pathDrawingData = pathDrawingData;
    }

    public StickerView getResizeableView() {
        return resizeableView;
    }

    public void setResizeableView(StickerView resizeableView) {
        this.resizeableView = resizeableView;
    }

    /** The canvas view that draws this sticker. */
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /** Copies the sticker with its own matrix and lists; null if copying fails. */
    @Override
    public Sticker clone() {
        try {
            Sticker copy = (Sticker) super.clone();
            copy.matrix = new Matrix(matrix);
            copy.hyperLinks = new ArrayList<>(hyperLinks);
            copy.calendarEvents = new ArrayList<>(calendarEvents);
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /** Sets the colour the text started with (read back by getTextColorStart). */
    public void setTextColorStart(String textColorStart) {
        this.textColorStart = textColorStart;
    }

    /** Sets the font path the text started with (read back by getTextStartFontPath). */
    public void setTextStartFontPath(String textStartFontPath) {
        this.textStartFontPath = textStartFontPath;
    }

    /** The centre mapped through the matrix onto the card, as a new point. */
    public PointF getMappedCenterPoint() {
        PointF center = new PointF();
        getMappedCenterPoint(center, new float[2], new float[2]);
        return center;
    }


    /** The colour of the sticker's SVG the user picked last (getCurrentSVGColor reads it). */
    public void setCurrentSVGColor(SvgColor svgColor) {
        this.currentSvgColor = svgColor;
    }
}

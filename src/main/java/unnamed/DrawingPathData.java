/*
 * Holds one drawing entry: its Path, paint data, bounds, base matrix, optional bitmap and ids. It
 * also converts the Path to and from space-separated M/L text, so the shape can pass through
 * serialization while the Path field itself is transient. originalPath and pathString describe the
 * same shape and are kept in step on demand. getOriginalPath rebuilds the Path from text when it
 * is null or empty, getPathString builds text only when none exists, and setOriginalPath and
 * transform rewrite the text at once. transform applies one Matrix to the path, bounds, stroke
 * width and base matrix together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.PathParser;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrawingPathData implements Serializable , Cloneable {

    /**
     * -1 is both the starting value and the one clearAllMemory restores.
     */
    @Expose
    @SerializedName("currentDrawingType")
    private int currentDrawingType = -1;

    /**
     * Transient, so Java serialization drops it and only isBitmapPath records whether one was set;
     * setBitmap updates that flag from whether this is null.
     */
    public transient Bitmap bitmap;

    /**
     * Transient, so across Java serialization the shape lives only in pathString, which
     * getOriginalPath parses back into a Path when this is null or empty.
     */
    @Expose
    @SerializedName("originalPath")
    private transient Path originalPath;

    /**
     * When non-null, every transform call post-concatenates its matrix here, so this holds all
     * transforms applied since it was set.
     */
    public transient Matrix baseMatrix;

    /**
     * Tokens such as M12.5,30.0 and L13.0,31.25 joined by single spaces, with coordinates rounded
     * to three decimals by internalPathToData.
     */
    @Expose
    @SerializedName("drawPath")
    private String pathString;

    /**
     * getFinalRectF replaces a null here with an empty RectF, so that getter never returns null,
     * even after clearAllMemory or setFinalRectF(null).
     */
    @Expose
    @SerializedName("finalRectF")
    private transient RectF finalRectF = new RectF();

    @Expose
    @SerializedName("isEraserOn")
    private boolean isEraserOn = false;

    @Expose
    @SerializedName("obDrawingPaintData")
    private ObDrawingPaintData obDrawingPaintData;

    @Expose
    @SerializedName("path_id")
    private Integer pathId;

    @Expose
    @SerializedName("stickerId")
    private Integer stickerId = -1;

    @Expose
    @SerializedName("stickerRotation")
    private float stickerRotation = 0f;

    /**
     * Not transient, so it survives Java serialization even though the bitmap does not; setBitmap
     * and setBitmapPath both write it.
     */
    @Expose
    @SerializedName("is_bitmap_path")
    private boolean isBitmapPath = false;

    public transient boolean modified = false;

    /**
     * Can be null despite the default of 1, because setStartDrawCount accepts null;
     * getStartDrawCount turns null back into 1 and stores it.
     */
    @Expose
    @SerializedName("startDrawCount")
    private Integer startDrawCount = 1;

    /**
     * Drops the path, bounds and paint data and resets the type and eraser flag. pathString,
     * bitmap, baseMatrix, ids and sticker values are left as they are, so getOriginalPath can
     * still rebuild the shape from the kept text afterwards.
     */
    public void clearAllMemory(){
        currentDrawingType = -1;

        if (originalPath != null) {
            // Resetting before dropping empties the Path object itself, so any other holder of
            // this same Path, such as an earlier caller of getOriginalPath, sees it emptied too.
            originalPath.reset();
            originalPath = null;
        }

        if (finalRectF != null) {
            finalRectF.setEmpty();
            finalRectF = null;
        }
        isEraserOn = false;

        if (obDrawingPaintData != null) {
            // After the reference is dropped, getObPaint throws NullPointerException until
            // setObDrawingPaintData supplies new paint data.
            obDrawingPaintData.refreshAllValues();
            obDrawingPaintData = null;

        }
    }

    @Override
    public DrawingPathData clone() throws CloneNotSupportedException {
        // super.clone copies references; Path, RectF, Matrix and ObDrawingPaintData are replaced below so
        // the copy can be changed without touching this one. The bitmap stays shared.
        DrawingPathData copy = (DrawingPathData) super.clone();

        // super.clone has already copied these primitive and Integer values, so these assignments
        // leave them unchanged.
        copy.currentDrawingType = this.currentDrawingType;
        copy.startDrawCount = this.startDrawCount;
        copy.pathId = this.pathId;
        copy.stickerId = this.stickerId;
        copy.isEraserOn = this.isEraserOn;
        copy.stickerRotation = this.stickerRotation;

        if (this.originalPath != null) {
            copy.originalPath = new Path(this.originalPath);
        }

        if (this.finalRectF != null) {
            copy.finalRectF = new RectF(this.finalRectF);
        }

        if (this.obDrawingPaintData != null) {
            copy.obDrawingPaintData = new ObDrawingPaintData(this.obDrawingPaintData);
        }

        copy.pathString = this.pathString;
        copy.bitmap = this.bitmap;


        if (this.baseMatrix != null) {
            // A separate Matrix matters because transform post-concatenates onto baseMatrix in
            // place; sharing it would let a transform on the copy move this one too.
            copy.baseMatrix = new Matrix(this.baseMatrix);
        }

        copy.isBitmapPath = this.isBitmapPath;
        copy.modified = this.modified;

        return copy;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getCurrentDrawingType() {
        return currentDrawingType;
    }

    public RectF getFinalRectF() {
        if (finalRectF == null) {
            finalRectF = new RectF();
        }
        return finalRectF;
    }

    public ObDrawingPaintData getObDrawingPaintData() {
        return obDrawingPaintData;
    }

    /**
     * Delegates to the paint data with no null check, so it throws NullPointerException whenever
     * obDrawingPaintData is null.
     */
    public Paint getObPaint(Paint paint) {
        return obDrawingPaintData.getPaint(paint);
    }

    /**
     * Returns the live field, not a copy, so transform and callers edit it in place. Returns null
     * when neither a Path nor text is present, and an empty Path is replaced by the parsed text
     * whenever text exists.
     */
    public Path getOriginalPath() {
        if ((originalPath == null || originalPath.isEmpty()) && pathString != null && !pathString.isEmpty()) {
            originalPath = internalPathFromData(pathString);
        }
        return originalPath;
    }

    public Integer getPathId() {
        return pathId;
    }

    /**
     * Text is built only when none exists, so edits made directly on the Path after the text was
     * set are not reflected until setOriginalPath or transform rewrites it.
     */
    public String getPathString() {
        if (pathString == null && originalPath != null && !originalPath.isEmpty()) {
            pathString = internalPathToData(originalPath);
        }
        return pathString;
    }

    public Integer getStartDrawCount() {
        if (startDrawCount == null) {
            startDrawCount = 1;
        }
        return startDrawCount;
    }

    public Integer getStickerId() {
        return stickerId;
    }

    public float getStickerRotation() {
        return stickerRotation;
    }

    /**
     * Parses path text; always returns a Path, empty when nothing can be read.
     * PathParser.createPathFromPathData is tried first and the hand parser only runs if it throws.
     */
    public Path internalPathFromData(String data) {
        // This fresh empty Path is what null or blank input gets back.
        Path path = new Path();
        if (data == null) return path;
        
        String trimmedData = data.trim();
        if (trimmedData.isEmpty()) return path;

        try {
            // Text written by internalPathToData is valid SVG path data, so this call normally
            // succeeds, and the hand parser below, with its 0.5 thinning and contour closing, does
            // not run.
            path = PathParser.createPathFromPathData(trimmedData);
            return path;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        
        try {
            // Each whitespace-separated token is either a bare M or L, or an x,y pair, optionally
            // prefixed by M or L, as in M10,20.
            String[] parts = trimmedData.split("\\s+");
            float lastX = 0, lastY = 0, startX = 0, startY = 0;
            boolean isFirstPoint = true;
            boolean hasLineToEnd = false;
            char currentCommand = ' ';
            
            for (String part : parts) {
                if (part != null && !part.trim().isEmpty()) {
                    String trimmedPart = part.trim();
                    
                    if (trimmedPart.equalsIgnoreCase("M") || trimmedPart.equalsIgnoreCase("L")) {
                        currentCommand = Character.toUpperCase(trimmedPart.charAt(0));
                        continue;
                    }
                    
                    // A prefixed token is split into its command and pair, e.g. l5,6 becomes
                    // command L with pair 5,6; a pair such as 10,20 starts with a digit and keeps
                    // the current command.
                    char partCommand = Character.toUpperCase(trimmedPart.charAt(0));
                    if (partCommand == 'M' || partCommand == 'L') {
                        currentCommand = partCommand;
                        if (trimmedPart.length() > 1) {
                            trimmedPart = trimmedPart.substring(1);
                        } else {
                            continue;
                        }
                    }

                    // Tokens with fewer than two comma parts are skipped, and parts past the
                    // second are ignored.
                    String[] coords = trimmedPart.split(",");
                    if (coords.length >= 2) {
                        float x, y;

                        try {
                            x = Float.parseFloat(coords[0].trim());
                            y = Float.parseFloat(coords[1].trim());
                        } catch (NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                            continue;
                        }

                        // Handle commands
                        if (currentCommand == 'M') {
                            // If this isn't the first point and the last point wasn't a LineTo,
                            // we need to add a LineTo before the next MoveTo
                            if (!isFirstPoint && !hasLineToEnd) {
                                // For example, M3,4 M10,10 L20,20 gives moveTo(3,4), lineTo(3,4),
                                // moveTo(10,10), lineTo(20,20), turning the lone first point into
                                // a zero-length line.
                                path.lineTo(startX, startY);
                            }
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                            hasLineToEnd = false;
                            isFirstPoint = false;
                        } else if (currentCommand == 'L') {
                            if (isFirstPoint) {
                                // A LineTo as the first command is treated as a MoveTo
                                path.moveTo(x, y);
                                startX = x;
                                startY = y;
                                isFirstPoint = false;
                            } else {
                                // Only add LineTo if the point moved by more than 0.5
                                if (Math.abs(x - lastX) > 0.5f || Math.abs(y - lastY) > 0.5f) {
                                    path.lineTo(x, y);
                                    hasLineToEnd = true;
                                } else {
                                    // Skipping here leaves lastX and lastY on the last kept point,
                                    // so small steps are measured from it. After 10,10 the pair
                                    // 10.3,10.4 is dropped, and 10.6,10 is drawn because x moved
                                    // by 0.6.
                                    continue;
                                }
                            }
                        }

                        // This also runs for pairs read before any M or L, which update the last
                        // point without drawing anything.
                        lastX = x;
                        lastY = y;
                    }
                }
            }
            
            // Close the path if it doesn't end with a LineTo
            if (!isFirstPoint && !hasLineToEnd) {
                path.lineTo(startX, startY);
            }
        } catch (Exception exception) {
            // Whatever was built before the error is returned.
            exception.printStackTrace();
        }
        
        return path;
    }

    /**
     * Turns a Path into space-separated M/L tokens, flattening curves into points, with an M at
     * each contour start. Returns an empty string for null, and a single point for a non-empty
     * path that yields nothing else.
     */
    public String internalPathToData(Path path) {
        if (path == null) {
            return "";
        }

        StringBuilder dataString = new StringBuilder();
        try {
            // forceClosed is false, so contours are measured as drawn, without a closing edge
            // added back to their start.
            PathMeasure pathMeasure = new PathMeasure(path, false);

            do {
                Path segment = new Path();
                // Copies the current contour into a new Path that begins with a moveTo, so
                // approximate sees one contour at a time.
                pathMeasure.getSegment(0, pathMeasure.getLength(), segment, true);

                // A contour of zero length produces one M token at its start position, when
                // PathMeasure reports one, in place of a point list.
                if (segment.isEmpty() && pathMeasure.getLength() == 0) {
                    float[] singlePoint = new float[2];
                    boolean hasPoint = pathMeasure.getPosTan(0, singlePoint, null);
                    if (hasPoint) {
                        // Three-decimal rounding: 12.34567 becomes Math.round(12345.67) = 12346
                        // and then 12.346.
                        float x = Math.round(singlePoint[0] * 1000f) / 1000f;
                        float y = Math.round(singlePoint[1] * 1000f) / 1000f;
                        dataString.append("M").append(x).append(",").append(y).append(" ");
                    }
                    continue;
                }

                // Flattens curves into points no more than 0.1 off the true shape; each contour's
                // first point becomes M and the rest become L.
                float[] points = segment.approximate(0.1f);
                boolean isFirstPoint = true;

                for (int i = 0; i < points.length; i += 3) { // Each point takes three floats, x and y follow the first
                    float x = Math.round(points[i + 1] * 1000f) / 1000f; // Use index+1 for X
                    float y = Math.round(points[i + 2] * 1000f) / 1000f; // Use index+2 for Y

                    if (isFirstPoint) {
                        dataString.append("M").append(x).append(",").append(y).append(" ");
                        isFirstPoint = false;
                    } else {
                        dataString.append("L").append(x).append(",").append(y).append(" ");
                    }
                }
            } while (pathMeasure.nextContour());
        } catch (Exception exception) {
            // Sampling below starts again from the first contour and appends to dataString as it
            // stands.
            exception.printStackTrace();

            // Fallback: sample every contour of the path
            PathMeasure pathMeasure = new PathMeasure(path, false);
            float[] coords = new float[2];

            do {
                float length = pathMeasure.getLength();

                if (length == 0) {
                    boolean hasPoint = pathMeasure.getPosTan(0, coords, null);
                    if (hasPoint) {
                        float x = Math.round(coords[0] * 1000f) / 1000f;
                        float y = Math.round(coords[1] * 1000f) / 1000f;
                        dataString.append("M").append(x).append(",").append(y).append(" ");
                    }
                } else {
                    float pos = 0f;
                    boolean firstPoint = true;
                    // Sample the path at regular intervals
                    float step = 0.5f;

                    // Samples every 0.5 along the length: a contour of length 2 gives points at 0,
                    // 0.5, 1, 1.5 and 2, and the end point is then added once more below.
                    while (pos <= length) {
                        boolean hasPoint = pathMeasure.getPosTan(pos, coords, null);
                        if (hasPoint) {
                            float x = Math.round(coords[0] * 1000f) / 1000f;
                            float y = Math.round(coords[1] * 1000f) / 1000f;

                            if (firstPoint) {
                                dataString.append("M").append(x).append(",").append(y).append(" ");
                                firstPoint = false;
                            } else {
                                dataString.append("L").append(x).append(",").append(y).append(" ");
                            }
                        }
                        pos += step;
                    }

                    // Ensure the last point is included
                    boolean hasPoint = pathMeasure.getPosTan(length, coords, null);
                    // The end point is appended separately because the 0.5 steps stop short of it
                    // when the length is not a multiple of 0.5; for example, length 1.8 stops at
                    // 1.5.
                    if (hasPoint) {
                        float x = Math.round(coords[0] * 1000f) / 1000f;
                        float y = Math.round(coords[1] * 1000f) / 1000f;
                        dataString.append("L").append(x).append(",").append(y).append(" ");
                    }
                }
            } while (pathMeasure.nextContour());
        }

        // Ensure we always have a valid path string
        if (dataString.toString().trim().isEmpty() && !path.isEmpty()) {
            // As last resort, use bounds center point
            RectF bounds = new RectF();
            // For example, bounds from 0,0 to 10,4 give the single token M5.0,2.0.
            path.computeBounds(bounds, true);
            float x = Math.round(bounds.centerX() * 1000f) / 1000f;
            float y = Math.round(bounds.centerY() * 1000f) / 1000f;
            dataString.append("M").append(x).append(",").append(y).append(" ");
        }

        // trim removes the trailing space left by the last token.
        return dataString.toString().trim();
    }

    public boolean isBitmapPath() {
        return isBitmapPath;
    }

    public boolean isEraserOn() {
        return isEraserOn;
    }

    public boolean isModified() {
        return modified;
    }

    public void setBaseMatrix(Matrix baseMatrix) {
        this.baseMatrix = baseMatrix;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Any non-null bitmap marks this as a bitmap path, and passing null clears the mark.
        this.isBitmapPath = bitmap != null;
    }

    public void setBitmapPath(boolean isBitmap) {
        this.isBitmapPath = isBitmap;
    }

    public void setCurrentDrawingType(int currentDrawingType) {
        this.currentDrawingType = currentDrawingType;
    }

    public void setEraserOn(boolean eraserOn) {
        isEraserOn = eraserOn;
    }

    public void setFinalRectF(RectF finalRectF) {
        this.finalRectF = finalRectF;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setObDrawingPaintData(ObDrawingPaintData obDrawingPaintData) {
        this.obDrawingPaintData = obDrawingPaintData;
    }

    /**
     * The Path is stored by reference and its text is regenerated at once; null clears both, so
     * getOriginalPath then returns null.
     */
    public void setOriginalPath(Path originalPath) {
        this.originalPath = originalPath;

        if (originalPath != null) {
            pathString = internalPathToData(originalPath);
        } else {
            pathString = null;
        }

    }

    public void setPathId(Integer pathId) {
        this.pathId = pathId;
    }

    public void setStartDrawCount(Integer startDrawCount) {
        this.startDrawCount = startDrawCount;
    }

    public void setStickerId(Integer stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerRotation(float stickerRotation) {
        this.stickerRotation = stickerRotation;
    }

    @Override
    public String toString() {
        // The Path is shown only as null, empty or hasData, and the text is cut to its first 20
        // characters plus an ellipsis.
        return "ObDrawingPathData{" +
                "currentDrawingType=" + currentDrawingType +
                ", originalPath=" + (originalPath == null ? "null" : (originalPath.isEmpty() ? "empty" : "hasData")) +
                ", pathString='" + (pathString != null ? (pathString.length() > 20 ? pathString.substring(0, 20) + "..." : pathString) : "null") + '\'' +
                ", finalRectF=" + finalRectF +
                ", isEraserOn=" + isEraserOn +
                ", obDrawingPaintData=" + obDrawingPaintData +
                ", pathId=" + pathId +
                ", stickerId=" + stickerId +
                ", isModified=" + modified +
                ", startDrawCount=" + startDrawCount +
                '}';
    }

    /**
     * Applies one matrix to every geometric value held: path, bounds, stroke width and base
     * matrix.
     */
    public void transform(Matrix matrix) {
        // Going through the getter rebuilds a text-only path before transforming, so the change is
        // not lost when originalPath is unset.
        Path currentPath = getOriginalPath();
        if (currentPath != null && !currentPath.isEmpty()) {
            currentPath.transform(matrix);
            pathString = internalPathToData(currentPath);
        }

        if (finalRectF != null) {
            // mapRect stores the bounding box of the mapped rectangle, so under rotation the
            // rectangle grows rather than turning.
            matrix.mapRect(finalRectF);
        }

        if (obDrawingPaintData != null) {
            float[] scaleArray = new float[9];
            matrix.getValues(scaleArray);

            // The stroke scale is the length of the mapped x unit vector. A uniform scale of 1.5
            // gives 1.5, so width 4 becomes 6; a 90 degree rotation with scale 2 gives sqrt(0 + 4)
            // = 2. Only the x axis is measured.
            final float scaleX2 = scaleArray[Matrix.MSCALE_X];
            final float skewY2 = scaleArray[Matrix.MSKEW_Y];
            final float matrixScale = (float) Math.sqrt(scaleX2 * scaleX2 + skewY2 * skewY2);

            // A scale of exactly 1, or a zero-length vector, leaves the width unchanged.
            if (matrixScale > 0 && matrixScale != 1f) {
                obDrawingPaintData.setStrokeWidth(obDrawingPaintData.getStrokeWidth() * matrixScale);
            }
        }

        if (baseMatrix != null) {
            // postConcat applies the new matrix after the transforms already held in baseMatrix.
            baseMatrix.postConcat(matrix);
        }
    }
}
